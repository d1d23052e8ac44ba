/*
 * Formats a double as text with two (save2Num) or one (saveOneNum) digits after the decimal
 * separator, adding a leading zero where the pattern leaves none.
 */
package com.android.project.projectkungfu.util;

import java.text.DecimalFormat;

public class NumUtils {
    public static String save2Num(double num){
        DecimalFormat decimalFormat = new DecimalFormat("" + "#.00");
        String s = decimalFormat.format(num);
        if (".00".equals(s)){
            s="0.00";
        }
        // The pattern drops a zero integer part, e.g. 0.5 gives ".50"; this prefixes "0" to give
        // "0.50", using the locale's separator so a comma locale gets "0,50".
        if (s.substring(0, s.indexOf(decimalFormat.getDecimalFormatSymbols().getDecimalSeparator())).length() <= 0) {
            s = "0" + s;
        }
        return s;
    }

    public static String saveOneNum(double num){
        DecimalFormat decimalFormat = new DecimalFormat("" + "#.0");
        String s = decimalFormat.format(num);
        if (".0".equals(s)){
            s="0.0";
        }
        if (s.substring(0, s.indexOf(decimalFormat.getDecimalFormatSymbols().getDecimalSeparator())).length() <= 0) {
            s = "0" + s;
        }
        return s;
    }
}
