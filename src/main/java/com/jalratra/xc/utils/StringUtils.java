/*
 * Strips whitespace with regular expressions; null input gives an empty string.
 */
package com.jalratra.xc.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    public static String removeAllBank(String str) {
        String strTemp = "";
        if (str != null) {
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            strTemp = m.replaceAll("");
        }
        return strTemp;
    }

    public static String removeAllBank(String str, int count) {
        String strTemp = "";
        if (str != null) {
            // Runs of at least count whitespace characters, and each single tab, CR or LF, become
            // one space; shorter space runs stay.
            Pattern p = Pattern.compile("\\s{" + count + ",}|\t|\r|\n");
            Matcher m = p.matcher(str);
            strTemp = m.replaceAll(" ");
        }
        return strTemp;
    }
}
