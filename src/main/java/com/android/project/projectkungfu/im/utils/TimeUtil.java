/*
 * Turns timestamps into display strings, with a coarser format the further the time lies from now.
 * getTimeStr and getChatTimeStr take epoch seconds and move one Calendar backward through fixed
 * cutoffs: today's midnight, yesterday's midnight, then January 1. Each returns at the first
 * cutoff the time falls after, and the chat variant adds the clock time. The year, month, day and
 * yesterday labels come from string resources through App.getContext(), so that context must be
 * available when these run. getTimeString instead takes milliseconds and uses one fixed pattern.
 */
package com.android.project.projectkungfu.im.utils;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.application.App;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {
    private TimeUtil() {
    }

    public static String getTimeStr(long time) {

        if (time == 0)
            return "";

        Calendar calTime = Calendar.getInstance();
        // The argument is in seconds, and multiplying by 1000 gives the milliseconds Calendar
        // expects, so 1700000000 becomes 1700000000000.
        calTime.setTimeInMillis(time * 1000);
        Date dateCurrent = calTime.getTime();
        Calendar calNow = Calendar.getInstance();
        // Only hour and minute move to 23:59 and the current seconds stay, so at a current second
        // of 10, a time of 23:59:50 today counts as later than today and gets the full date.
        calNow.set(Calendar.HOUR_OF_DAY, 23);
        calNow.set(Calendar.MINUTE, 59);
        if (calNow.before(calTime)) //在今天后
        {
            return new SimpleDateFormat("yyyy" + App.getContext().getResources().getString(R.string.time_year) + "MM" + App.getContext().getResources().getString(R.string.time_month) + "dd" + App.getContext().getResources().getString(R.string.time_day)).format(dateCurrent);
        }
        // Rewinding to 00:00:00.000 makes the check strict, so a time of exactly midnight is not
        // today and falls into the yesterday branch.
        calNow.set(Calendar.HOUR_OF_DAY, 0);
        calNow.set(Calendar.MINUTE, 0);
        calNow.set(Calendar.SECOND, 0);
        calNow.set(Calendar.MILLISECOND, 0);
        if (calNow.before(calTime)) //在今天
        {
            return new SimpleDateFormat("HH:mm").format(dateCurrent);
        }
        // calNow is now yesterday's midnight; at 10:00 on the 5th, a time of 20:00 on the 4th
        // passes this check and shows the yesterday label.
        calNow.add(Calendar.DATE, -1);
        if (calNow.before(calTime)) //在昨天
        {
            return App.getContext().getResources().getString(R.string.time_yesterday);
        }
        // Step back to today's midnight first, so even on January 1 this cutoff is the current
        // year's January 1.
        calNow.add(Calendar.DATE, 1);
        // With day 1 and month 0, calNow becomes this year's January 1 at 00:00; later times show
        // only month and day, and earlier ones fall through to the full date.
        calNow.set(Calendar.DAY_OF_MONTH, 1);
        calNow.set(Calendar.MONTH, 0);
        if (calNow.before(calTime))//在今年
        {
            return new SimpleDateFormat("M" + App.getContext().getResources().getString(R.string.time_month) + "d" + App.getContext().getResources().getString(R.string.time_day)).format(dateCurrent);
        }
        return new SimpleDateFormat("yyyy" + App.getContext().getResources().getString(R.string.time_year) + "MM" + App.getContext().getResources().getString(R.string.time_month) + "dd" + App.getContext().getResources().getString(R.string.time_day)).format(dateCurrent);

    }

    /**
     * Uses the same cutoffs as getTimeStr, but every label except the future one carries HH:mm.
     */
    public static String getChatTimeStr(long time) {

        if (time == 0)
            return "";

        Calendar calTime = Calendar.getInstance();
        calTime.setTimeInMillis(time * 1000);
        Date dateCurrent = calTime.getTime();
        Calendar calNow = Calendar.getInstance();

        // Any time at or after the current instant, rather than after 23:59 as in getTimeStr, gets
        // the full date with no clock time.
        if (!calNow.after(calTime)) //不早于现在
        {
            return new SimpleDateFormat("yyyy" + App.getContext().getResources().getString(R.string.time_year) + "MM" + App.getContext().getResources().getString(R.string.time_month) + "dd" + App.getContext().getResources().getString(R.string.time_day)).format(dateCurrent);
        }
        calNow.set(Calendar.HOUR_OF_DAY, 0);
        calNow.set(Calendar.MINUTE, 0);
        calNow.set(Calendar.SECOND, 0);
        calNow.set(Calendar.MILLISECOND, 0);
        if (calNow.before(calTime)) //在今天
        {
            return new SimpleDateFormat("HH:mm").format(dateCurrent);
        }
        calNow.add(Calendar.DATE, -1);
        if (calNow.before(calTime)) //在昨天
        {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            return App.getContext().getResources().getString(R.string.time_yesterday) + " " + sdf.format(dateCurrent);
        }
        // Steps back to today's midnight before jumping to January 1, as getTimeStr does.
        calNow.add(Calendar.DATE, 1);
        calNow.set(Calendar.DAY_OF_MONTH, 1);
        calNow.set(Calendar.MONTH, 0);
        if (calNow.before(calTime))//在今年
        {
            return new SimpleDateFormat("M" + App.getContext().getResources().getString(R.string.time_month) + "d" + App.getContext().getResources().getString(R.string.time_day) + " HH:mm").format(dateCurrent);
        }
        return new SimpleDateFormat("yyyy" + App.getContext().getResources().getString(R.string.time_year) + "MM" + App.getContext().getResources().getString(R.string.time_month) + "dd" + App.getContext().getResources().getString(R.string.time_day) + " HH:mm").format(dateCurrent);

    }

    /**
     * Takes milliseconds, not seconds, and has no zero check, so 0 formats as the epoch in the
     * device time zone.
     */
    public static String getTimeString(long timestamp) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(timestamp);
    }
}
