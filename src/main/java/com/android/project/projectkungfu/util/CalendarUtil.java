/*
 * Builds month grids for a calendar view as lists of Integer, with the day of month in each cell
 * and 0 for a blank. The year and month are joined into "yyyy-MM" text and parsed into a
 * GregorianCalendar set to the 1st. The weekday of the 1st gives the number of leading blanks, and
 * the day count decides where trailing padding begins. One method lays weeks out Monday first; the
 * other lays them out Sunday first and drops an all-blank fifth row. Both print the grid to
 * standard output.
 */
package com.android.project.projectkungfu.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class CalendarUtil {

    /**
     * 从周一开始，遍历每月天数
     *
     * @param mon
     * @param year
     * @return
     */
    public static ArrayList<Integer> getCalenderFromMon(int mon, int year) {
        // Returns a month grid of 35 cells, or 42 when the month needs a sixth row, with 0 for
        // blank cells and the day of month elsewhere. If the text does not parse, the list comes
        // back empty.
        ArrayList<Integer> days = new ArrayList<Integer>(); // 用于装载日期的list
        Calendar cal;
        // 将传参转为String类型
        String years = String.valueOf(year);
        String months = String.valueOf(mon);
        // 创建日期格式化对象
        DateFormat format = new SimpleDateFormat("yyyy-MM");
        Date date; // 日期对象
        try {
            // 将String类型的日期字符串转化为Date
            date = format.parse(years + "-" + months);
            // 将获取的日期赋值给日历
            cal = new GregorianCalendar();
            cal.setTime(date);
            // 将日期设为当月1号
            cal.set(cal.DAY_OF_MONTH, 1);
            // 这里解释下：calendar.getActualMaximum(calendar.DAY_OF_MONTH);
            // calendar.DAY_OF_MONTH为本月第多少天，calendar.getActualMaximum为获取最大值,这里即获取这个月的天数
            int daycount = cal.getActualMaximum(cal.DAY_OF_MONTH);
            // 1日之前空出的位置数
            int dayNumber = 0;
            // 这里是确定日历上的1日位置，这里从周一开始，周日在最后一列
            for (int i = 0; i < (cal.get(cal.DAY_OF_WEEK) + 5) % 7; i++) {
                // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), and (d + 5) % 7 maps Monday to
                // 0 blanks and Sunday to 6, so a month starting on Wednesday (4) gets 2 leading
                // zeros.
                days.add(0); // 在日历上添加0
                dayNumber++; // 前空出数
            }
            // 遍历日历集合，日历排列为35个位置，需要第六行时为42个
            int cells = dayNumber + daycount > 35 ? 42 : 35;
            // This loop adds cells - dayNumber entries, so the list ends with exactly cells
            // entries. For example, a 31-day month starting on Saturday has 5 blanks, and 5 + 31 =
            // 36 > 35, so it gets 42 cells.
            for (int i = 1; i <= (cells - dayNumber); i++) {
                // 当当前的天小于当月总天数时
                if (i <= daycount) {
                    days.add(i); // 添加当月存在的天
                } else if (dayNumber != 7) {
                    days.add(0); // 后面的天以0占位
                }
            }

            // Printing is output only and does not change the returned list.
            for (int c : days) {
                System.out.print(c + ",");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return days;
    }

    /**
     * 从周日开始，遍历每月天数
     *
     * @param mon
     * @param year
     * @return
     */
    public ArrayList<Integer> getCalenderFromSun(int mon, int year) {
        ArrayList<Integer> days = new ArrayList<Integer>(); // 用于装载日期的list
        Calendar cal;
        // 将传参转为String类型
        String years = String.valueOf(year);
        String months = String.valueOf(mon);
        // 创建日期格式化对象
        DateFormat format = new SimpleDateFormat("yyyy-MM");
        Date date; // 日期对象
        try {
            // 将String类型的日期字符串转化为Date
            date = format.parse(years + "-" + months);
            // 将获取的日期赋值给日历
            cal = new GregorianCalendar();


            cal.setTime(date);
            // 将日期设为当月1号
            cal.set(cal.DAY_OF_MONTH, 1);
            // 这里解释下：calendar.getActualMaximum(calendar.DAY_OF_MONTH);
            // calendar.DAY_OF_MONTH为本月第多少天，calendar.getActualMaximum为获取最大值,这里即获取这个月的天数
            int daycount = cal.getActualMaximum(cal.DAY_OF_MONTH);
            // 1日之前空出的位置数
            int dayNumber = 0;
            // 这里是确定日历上的1日位置
            for (int i = 1; i < cal.get(cal.DAY_OF_WEEK); i++) {
                // Sunday (1) gives 0 leading blanks and Saturday (7) gives 6, so a month starting
                // on Tuesday (3) gets 2.
                days.add(0); // 在日历上添加0
                dayNumber++; // 前空出数
            }
            // 遍历日历集合，日历排列为35个位置，需要第六行时为42个
            int cells = dayNumber + daycount > 35 ? 42 : 35;
            // As in the Monday-first grid, the list reaches exactly cells entries after this loop.
            for (int i = 1; i <= (cells - dayNumber); i++) {
                // 当当前的天小于当月总天数时
                if (i <= daycount) {
                    days.add(i); // 添加当月存在的天
                } else {
                    days.add(0); // 后面的天以0占位
                }

            }

            int tempEnd = 0;
            int cNum = 0;
            // 统计最后一行中的空位
            for (int i = 28; i < days.size(); i++) {
                // Index 28 starts the fifth row, so this counts the blanks from the fifth row to
                // the end of the grid.
                if (days.get(i) == 0) {
                    cNum ++;
                }
            }

            // 最后一行全空时去掉最后一行
            if (cNum == 7) {
                tempEnd = 35;
                // The loop runs seven times (i from 29 to 35), and each removal at index 28 shifts
                // the next cell down, so the whole fifth row goes. A count of 7 occurs only when 0
                // blanks plus 28 days fill exactly four rows, as in a 28-day February starting on
                // Sunday, which leaves 28 cells.
                for (int i = 29; i <= tempEnd; i++) {
                    days.remove(28);
                }
            }

            // Digits are printed with no separators; this is output only.
            for (int c : days) {
                System.out.print(c);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return days;
    }

}
