/*
 * Date and duration formatting helpers. Timestamp formatters build a new SimpleDateFormat on each
 * call and format epoch milliseconds in the device's default time zone. Duration formatters split
 * elapsed time into zero-padded clock text; runningTimeText chooses between getMinitusAndSeconds
 * and getTime(long) based on length. canRunning combines getHour and getTime24 to decide whether a
 * run may start after a check-in. Other helpers compute today's 18:00 and next midnight and count
 * remaining days until an end time.
 */
package com.android.project.projectkungfu.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.ocpsoft.prettytime.PrettyTime;

public class TimerUtils {

    public static final int RUN_TASK = 1;//跑步签到
    public static final int REDUCE_WEIGHT_TASK = 2;//减肥称量

    public static String getTimeAllData(long data) {
        SimpleDateFormat sdfYMdHs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdfYMdHs.format(new Date(data));
    }

    public static String getTimeToMinute(long data) {
        SimpleDateFormat sdfYMdHs = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdfYMdHs.format(new Date(data));
    }

    public static String getTimeToHour(long data) {
        SimpleDateFormat sdfYMdHs = new SimpleDateFormat("yyyy-MM-dd HH");
        return sdfYMdHs.format(new Date(data));
    }

    public static String getTimeNoYear(long data) {
        SimpleDateFormat sdfYMdHs = new SimpleDateFormat("MM-dd  HH:mm:ss");
        return sdfYMdHs.format(new Date(data));
    }

    public static String getTimeToDay(long data) {
        SimpleDateFormat sdfYMdHs = new SimpleDateFormat("yyyy-MM-dd");
        return sdfYMdHs.format(new Date(data));
    }

    public static String getTimeStyle2(long data) {
        SimpleDateFormat sdfYMdHs = new SimpleDateFormat("yyyyMMdd");
        return sdfYMdHs.format(new Date(data));
    }

    public static String getCurrentHourAndMin(long data) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(new Date(data));
    }

    public static String getTimeMonthAndDay(long data) {
        SimpleDateFormat sdfYMdHs = new SimpleDateFormat("MM-dd");
        return sdfYMdHs.format(new Date(data));
    }

    public static String getHour(long times) {
        SimpleDateFormat simpleDateFormatH = new SimpleDateFormat("HH");// 24小时制
        return simpleDateFormatH.format(new Date(times));
    }

    public static String getMonth(long data) {
        SimpleDateFormat sdfYMdHs = new SimpleDateFormat("MM");
        return sdfYMdHs.format(new Date(data));

    }

    public static String getYear(long currentTime) {
        SimpleDateFormat sdfYMdHs = new SimpleDateFormat("yy");
        return sdfYMdHs.format(new Date(currentTime));
    }

    public static String getCompleteYear(long currentTime) {
        SimpleDateFormat sdfYMdHs = new SimpleDateFormat("yyyy");
        return sdfYMdHs.format(new Date(currentTime));
    }

    public static String getDays(long currentTime) {
        SimpleDateFormat sdfYMdHs = new SimpleDateFormat("dd");
        return sdfYMdHs.format(new Date(currentTime));
    }

    /**
     * Formats only the minute and second fields of the timestamp, so a duration of an hour or more
     * wraps around.
     */
    public static String getMinitusAndSeconds(long time) {
        SimpleDateFormat simpleDateFormatH = new SimpleDateFormat("mm:ss");
        return simpleDateFormatH.format(new Date(time));
    }

    public static String getHourMinitusAndSeconds(long t) {
        SimpleDateFormat simpleDateFormatH = new SimpleDateFormat("HH:mm:ss");// 24小时制
        return simpleDateFormatH.format(new Date(t));
    }

    /**
     * Splits milliseconds by integer division and pads each part to two digits. Hours are not
     * capped. For example, 3,725,000 ms gives 1 h, 2 min, 5 s, which is "01:02:05"; 100 hours
     * gives "100:00:00".
     */
    public static String getTime(long t) {
        long hour = t / 3600000;
        long minute = (t - hour * 3600000) / (1000 * 60);
        long seconds = (t - hour * 3600000 - minute * 1000 * 60) / 1000;
        String hs = hour + "";
        String ms = minute + "";
        String ss = seconds + "";
        if (hs.length() == 1)
            hs = "0" + hs;
        if (ms.length() == 1)
            ms = "0" + ms;
        if (ss.length() == 1)
            ss = "0" + ss;
        return hs + ":" + ms + ":" + ss;
    }

    /**
     * The input is in seconds. For example, 65 gives minute "1" and seconds "5", which is
     * "01’05”". Any value of zero or below shows 00’00”.
     */
    public static String getRunningPauseTime(long t) {
        String time;
        if (t <= 0) {
            time = "00’00”";
        } else {
            String minute = t / 60 + "";
            String seconds = t % 60 + "";
            if (minute.length() <= 1) {
                if (seconds.length() <= 1) {
                    time = "0" + minute + "’0" + seconds + "”";
                } else {
                    time = "0" + minute + "’" + seconds + "”";
                }
            } else {
                if (seconds.length() <= 1) {
                    time = minute + "’0" + seconds + "”";
                } else {
                    time = minute + "’" + seconds + "”";
                }
            }
        }
        return time;
    }

    /**
     * 跑步时间
     *
     * @param t MS
     */
    public static String getRunningTime(long t) {
        String s;
        // Anything up to one second is shown as zero. For example, 3,661,000 ms is 3661 s, which
        // is 1 h, 1 min, 1 s, shown as "01:01:01". Hour values of four or more digits are replaced
        // by "00:".
        if (t <= 1000) {
            s = "00:00:00";
        } else {
            long time = t / 1000;
            String hour = time / 3600 + "";
            String minute = (time % 3600) / 60 + "";
            String seconds = (time % 3600) % 60 + "";

            if (hour.length() <= 1) {
                s = "0" + hour + ":";
            } else if (hour.length() > 3) {
                s = "" + "00:";
            } else {
                s = hour + ":";
            }

            if (minute.length() <= 1) {
                s = s + "0" + minute + ":";
            } else if (minute.length() > 2) {
                s = s + "00:";
            } else {
                s = s + minute + ":";
            }

            if (seconds.length() <= 1) {
                s = s + "0" + seconds;
            } else if (seconds.length() > 2) {
                s = s + "0";
            } else {
                s = s + seconds;
            }
        }
        return s;
    }

    /**
     * 86,400,000 ms. The cast makes the multiplication run in long arithmetic.
     */
    public static final long ONE_DAY_MILLI = (long) 24 * 60 * 60 * 1000;

    public static String runningTimeText(long t) {
        String str;
        // The threshold 60 * 60 * 1000 is 3,600,000 ms, i.e. one hour. Below it only
        // minutes and seconds are shown.
        if (t <= 1000) {
            // One second or less is shown as zero minutes and zero seconds.
            str = "00:00";
        } else if (t < 60 * 60 * 1000) {
            str = TimerUtils.getMinitusAndSeconds(t);
        } else {
            str = TimerUtils.getTime(t);
        }
        return str;
    }

    /**
     * Parses a yyyyMMdd string as local midnight and returns its epoch milliseconds as a decimal
     * string. Returns null when parsing fails.
     */
    public static String getTime(String date) {
        String times = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        try {
            Date d;
            d = format.parse(date);

            long l = d.getTime();
            String str = String.valueOf(l);
            times = str;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return times;
    }

    /**
     * 格式化时间戳
     */
    public static String cleverFormatDate(String timeStp) {
        String cleverTime = "";
        // Null or empty input returns this fixed word. A non-numeric string makes parseLong throw
        // NumberFormatException.
        if (TextUtils.isEmpty(timeStp)) {
            return "已经";
        }
        long longTimeStp = Long.parseLong(timeStp);
        // PrettyTime renders the timestamp as a relative phrase in Chinese, measured from the
        // current time.
        PrettyTime prettyTime = new PrettyTime(Locale.CHINA);
        cleverTime = prettyTime.format(new Date(longTimeStp));
        return cleverTime;
    }

    /**
     * 是否可以开始跑步
     */
    public static boolean canRunning(long time) {
        long currentTime = System.currentTimeMillis();
        // A check-in time in the future never allows a run. A check-in before 18:00 local allows
        // one at once; a later check-in requires waiting until getTime24.
        if (time > currentTime) {
            return false;
        }
        if (Integer.parseInt(TimerUtils.getHour(time)) < 18) {//签到时间小于18点，可以在当前时间开始跑步
            return true;
        } else {//签到时间大于18点，则在当天剩余时间为零点就可以破晓跑
            return currentTime >= getTime24(time);
        }
    }

    /***
     *
     * 获取当天剩余的时间戳
     * @param time 签到时间
     */
    public static long getTime24(long time) {
        // Rounds up to the next whole UTC day, then subtracts 8 hours, which lands on local
        // midnight for a UTC+8 zone. Example: a check-in at 20:00 UTC+8 is 12:00 UTC; it rounds to
        // 00:00 UTC, which is 08:00 local the next day, and minus 8 h gives 00:00 local. A time
        // exactly on a UTC day boundary still gains a full day.
        time = time + (ONE_DAY_MILLI - time % ONE_DAY_MILLI);//当前时间加上第二天刨除的时间
        time = time - (long) 8 * 60 * 60 * 1000; //减去8小时，零时就跑步生效
        return time;
    }

    /**
     * 获取当前时间的24点
     */
    public static long getTimesnight() {
        Calendar todayStart = Calendar.getInstance();
        // A lenient Calendar rolls hour 24 over to 00:00 of the next day in local time.
        todayStart.set(Calendar.HOUR_OF_DAY, 24);
        todayStart.set(Calendar.SECOND, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.MILLISECOND, 0);
        return todayStart.getTimeInMillis();
    }

    /**
     * 获取当前时间的18点
     */
    public static long getTimes18night() {
        Calendar todayStart = Calendar.getInstance();
        // Returns 18:00:00.000 of today in local time.
        todayStart.set(Calendar.HOUR_OF_DAY, 18);
        todayStart.set(Calendar.SECOND, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.MILLISECOND, 0);
        return todayStart.getTimeInMillis();
    }

    /**
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return 剩余天数
     */
    public static int currentToEndTime(long startTime, long endTime, int type) {
        int day = 0;
        long curTime = System.currentTimeMillis();//获取系统时间
        long detime = endTime - curTime;
        // Ceiling of the remaining days, with no cap. For example, 1.2 days left gives 2, exactly
        // 3 days gives 3, and a past end time gives 0.
        double r = detime % TimerUtils.ONE_DAY_MILLI;
        if (detime > 0) {
            if (r != 0) {
                day = (int) (detime / TimerUtils.ONE_DAY_MILLI) + 1;
            } else {
                day = (int) (detime / TimerUtils.ONE_DAY_MILLI);
            }
        }
        return day;
    }
}
