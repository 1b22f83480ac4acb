/*
 * Builds a string of count random ASCII letters, each independently upper or lower case; a zero or
 * negative count gives an empty string.
 */
package com.jalratra.xc.utils;

/**
 * 随机字母生成工具类
 */
public class RandomUtils {

    /**
     * 获取随机字符
     *
     * @param count 生成字符个数
     * @return 返回随机字符串
     */
    public static String randomLetter(int count) {
        StringBuilder number = new StringBuilder();
        int maxIndex = 26;
        for (int i = 0; i < count; i++) {
            int index = (int) (Math.random() * maxIndex);
            // 97 is 'a' and 65 is 'A', so index 3 gives 'd' or 'D'.
            char letter = (char) ((Math.random() > 0.5 ? 97 : 65) + index);
            number.append(letter);
        }
        return number.toString();
    }

}
