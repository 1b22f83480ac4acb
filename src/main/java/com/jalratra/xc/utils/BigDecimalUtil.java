/*
 * Exact decimal arithmetic and formatting for amounts and quantities. Doubles are converted with
 * BigDecimal.valueOf, so 0.1 is used as exactly 0.1. Results return as doubles or plain strings,
 * never in scientific notation.
 */
package com.jalratra.xc.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额、数量的精确计算与格式化
 */
public class BigDecimalUtil {

    /**
     * 最多保留两位小数，去掉末尾的0，如 12.50 -> "12.5"，3.0 -> "3"
     */
    public static String format(double value) {
        // HALF_UP rounds 2.345 to 2.35. stripTrailingZeros can turn 100 into 1E+2, and
        // toPlainString prints it back as "100".
        BigDecimal bd = BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        // Any value that rounds to zero, such as 0.001, prints as "0".
        return bd.compareTo(BigDecimal.ZERO) == 0 ? "0" : bd.toPlainString();
    }

    /**
     * 保留scale位小数（四舍五入），如 format(2.5, 2) -> "2.50"
     */
    public static String format(double value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static double add(double v1, double v2) {
        // add(0.1, 0.2) returns 0.3 rather than the 0.30000000000000004 of plain double addition.
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }

    /**
     * 两个数字字符串相乘；不是数字的按0计算
     */
    public static double mul(String v1, String v2) {
        // mul("2.5", "4") gives 10.0, and mul("abc", "4") gives 0.0.
        return toBigDecimal(v1).multiply(toBigDecimal(v2)).doubleValue();
    }

    /**
     * 整数部分加千分位逗号，如 "1234567.5" -> "1,234,567.5"
     */
    public static String addComma(String number) {
        // Null or empty input is returned as is. Other input is not validated, so non-digit
        // characters are grouped like digits.
        if (number == null || number.isEmpty()) {
            return number;
        }
        String sign = "";
        String intPart = number;
        String decimalPart = "";
        // The minus sign is removed first so it is not counted as a digit.
        if (intPart.startsWith("-")) {
            sign = "-";
            intPart = intPart.substring(1);
        }
        int dot = intPart.indexOf('.');
        if (dot >= 0) {
            decimalPart = intPart.substring(dot);
            intPart = intPart.substring(0, dot);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < intPart.length(); i++) {
            // A comma goes before position i when the digits left form a multiple of three. For
            // "1234567" that is at i = 1 (6 left) and i = 4 (3 left), giving 1,234,567.
            if (i > 0 && (intPart.length() - i) % 3 == 0) {
                sb.append(',');
            }
            sb.append(intPart.charAt(i));
        }
        return sign + sb + decimalPart;
    }

    private static BigDecimal toBigDecimal(String value) {
        try {
            // Catching Exception covers null input, which fails in trim, as well as text that is
            // not a number; both yield zero.
            return new BigDecimal(value.trim());
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }
}
