/*
 * Formats epoch milliseconds as "yyyy-MM-dd" in the default time zone and measures the time left
 * until the end of a day. distance24 finds 23:59:59 of the stamp's calendar day and returns the
 * milliseconds remaining. nextDayEnd reuses distance24 after moving the stamp forward one day.
 */
package com.android.project.projectkungfu.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class DateUtils {

    public static String currentToYMD() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(System.currentTimeMillis());
    }


    public static String longTimeToYMD(long value) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(value);
    }

    public static long distance24(long timeStamp) {
        long endTime;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String times = sdf.format(timeStamp);
        SimpleDateFormat sdfEnd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Parsing the date text plus " 23:59:59" gives that day's last second, so a stamp at
            // 22:00:00.000 yields 7,199,000 ms. A parse failure returns 0.
            endTime = sdfEnd.parse(times + " 23:59:59").getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        return endTime - timeStamp;
    }

    public static long nextDayEnd(long value) {
        // Adding 86,400,000 ms moves to the next calendar day. Adding distance24 of that value
        // lands on 23:59:59 of that day, because value + (endTime - value) equals endTime.
        value = value + 24 * 60 * 60 * 1000;
        return value + distance24(value);
    }
}
