/*
 * Computes a request sign string. Each overload gathers key/value pairs into a TreeMap so keys
 * come out in ascending String order. sign joins them as key=value separated by &, and md5 hashes
 * the UTF-8 bytes to 32 lowercase hex characters. Model objects are first turned into a JSON tree
 * with the shared Gson.
 */
package com.pelmebex.mangolib.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelmebex.mangolib.GsonManager;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求的伪数字签名：把参与签名的键值按键名排序拼成 key=value&key=value，取MD5的小写十六进制。
 * 服务端只把它当作不透明的字符串。
 */
public class SecurityUtils {

    private static SecurityUtils instance;

    private SecurityUtils() {
    }

    public static synchronized SecurityUtils getInstance() {
        if (instance == null) {
            instance = new SecurityUtils();
        }
        return instance;
    }

    /**
     * 单个键值，键名也参与签名，例如 ("userid", id)
     */
    public String getSecurity(String key, String value) {
        Map<String, String> values = new TreeMap<>();
        values.put(key, value);
        return sign(values);
    }

    /**
     * 一组键值
     */
    public String getSecurity(Map<String, String> map) {
        // Copying into a TreeMap sorts the pairs whatever order the caller's map keeps.
        return sign(new TreeMap<>(map));
    }

    /**
     * 请求model：取它已赋值的字段（sign除外），空字符串的字段不参与
     */
    public String getSecurity(Object model) {
        return getSecurity(model, false);
    }

    /**
     * withEmpty为true时值为空字符串的字段也参与签名
     */
    public String getSecurity(Object model, boolean withEmpty) {
        Map<String, String> values = new TreeMap<>();
        // Gson leaves out null fields by default, so only fields that are set appear. The model
        // must serialize to a JSON object, or getAsJsonObject throws.
        JsonObject json = GsonManager.getInstance().getGson().toJsonTree(model).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            if ("sign".equals(entry.getKey())) {
                continue;
            }
            JsonElement element = entry.getValue();
            // Primitives give their plain text, so the number 5 gives 5 with no quotes; nested
            // objects and arrays give their compact JSON text.
            String value = element.isJsonPrimitive() ? element.getAsString() : element.toString();
            if (value.isEmpty() && !withEmpty) {
                continue;
            }
            values.put(entry.getKey(), value);
        }
        return sign(values);
    }

    private String sign(Map<String, String> sortedValues) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : sortedValues.entrySet()) {
            // For example, {a=1, b=x} becomes a=1&b=x before hashing.
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return md5(builder.toString());
    }

    private String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking gives the unsigned value 0..255, and %02x pads it to two digits, so 10
                // becomes 0a.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is one of the digests every Java platform must provide.
            throw new IllegalStateException(e);
        }
    }
}
