/*
 * Formats doubles as text with one decimal.
 */
package com.android.project.projectkungfu.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class NumberRuningStringUtils {

    /**
     * 保留一位小数，四舍五入，不分组，所以结果还能再转回double
     */
    public static String formatDoublePointOne(double num) {
        // Locale.US fixes the separator to a dot whatever the device locale: 12345.67 formats as
        // 12345.7 and 2.25 as 2.3.
        DecimalFormat decimalFormat = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        return decimalFormat.format(num);
    }
}
