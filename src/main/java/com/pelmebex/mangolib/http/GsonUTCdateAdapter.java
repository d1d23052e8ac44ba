/*
 * Converts Date values to and from one fixed UTC text pattern with millisecond precision. Each
 * adapter instance shares a single SimpleDateFormat.
 */
package com.pelmebex.mangolib.http;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date与UTC的ISO 8601字符串互转，例如 2017-10-01T08:30:00.000Z
 */
public class GsonUTCdateAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {

    private final DateFormat dateFormat;

    public GsonUTCdateAdapter() {
        // The Z is a quoted literal, not a zone letter: parsing only accepts a trailing Z, and the
        // zone comes from the next line.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        // Without this, a device at UTC+8 would print 08:30 UTC as 16:30, still ending in Z.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    // SimpleDateFormat不是线程安全的，所以两个方法都加锁
    @Override
    public synchronized JsonElement serialize(Date date, Type type, JsonSerializationContext context) {
        return new JsonPrimitive(dateFormat.format(date));
    }

    @Override
    public synchronized Date deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        try {
            return dateFormat.parse(json.getAsString());
        } catch (ParseException e) {
            // A malformed date string fails the whole fromJson call as a JsonParseException.
            throw new JsonParseException(e);
        }
    }
}
