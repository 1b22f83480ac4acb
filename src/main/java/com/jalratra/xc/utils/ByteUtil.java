/*
 * Helpers for check digits and byte formatting: computing a Luhn check digit for a number given
 * without it, and writing bytes as uppercase hex.
 */
package com.jalratra.xc.utils;

/**
 * 字节与校验相关工具
 */
public class ByteUtil {

    /**
     * Luhn算法：计算不含校验位的卡号应有的校验位
     */
    public static int doLuhn(String number) {
        int sum = 0;
        // The rightmost given digit is doubled first because the check digit will be appended to
        // its right.
        boolean doubleIt = true;
        for (int i = number.length() - 1; i >= 0; i--) {
            // Any non-digit character throws. An empty string returns 0, and null throws
            // NullPointerException.
            int n = number.charAt(i) - '0';
            if (n < 0 || n > 9) {
                throw new NumberFormatException("not a digit: " + number.charAt(i));
            }
            if (doubleIt) {
                n *= 2;
                // Subtracting 9 equals summing the digits of the doubled value: 7 doubles to 14,
                // which counts as 5.
                if (n > 9) {
                    n -= 9;
                }
            }
            sum += n;
            doubleIt = !doubleIt;
        }
        // For "7992739871" the sum is 67, giving (10 - 7) % 10 = 3. The outer % 10 turns a sum
        // already divisible by 10 into 0.
        return (10 - sum % 10) % 10;
    }

    /**
     * 字节数组转16进制字符串（大写）
     */
    public static String ConverByteToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xFF stops negative bytes from sign-extending, so byte -1 prints as
            // "FF".
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
