/*
 * Counts how many days remain until an end timestamp, rounding a partial day up, with the result
 * capped by task type.
 */
package com.android.project.projectkungfu.util;

public class TimeUtils {
    public final static int RUN_TASK = 1;//跑步签到
    public final static int REDUCE_WEIGHT_TASK = 2;//减肥称量

    /**
     * 签到或者称重时间差
     *
     * @param time 结束时间
     * @param type 签到或者称重
     * @return 天数
     */
    public static int currentToEndTime(long time, int type) {
        int day = 0;
        long curTime = System.currentTimeMillis();//获取系统时间
        long detime = time - curTime;
        // An end time that is now or already past yields 0.
        if (detime > 0) {
            day = (int) (detime / TimerUtils.ONE_DAY_MILLI);
            double r = detime % TimerUtils.ONE_DAY_MILLI;
            if (r > 0) {
                if (type == RUN_TASK) {
                    // Example: 2.5 days left gives day 2 plus a remainder, so 3. If day is already
                    // 7 for RUN_TASK (or 15 for any other type), it is not incremented, so 7.5
                    // days for a run yields 7.
                    if (day == 7) {
                        day = 7;
                    } else {
                        day = day + 1;
                    }
                } else {
                    if (day == 15) {
                        day = 15;
                    } else {
                        day = day + 1;
                    }
                }
            }
        }
        return day;
    }
}
