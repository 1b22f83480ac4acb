/*
 * Measures and empties the app's internal and external cache directories, using the application
 * Context from Utils. getTotalCacheSize sums both trees recursively and formats the byte count in
 * 1024-based units. clearAllCache deletes everything inside both directories but keeps the
 * directories themselves. Both walk the file system, so they should run off the main thread.
 */
package com.jalratra.xc.utils.file;

import android.content.Context;

import com.jalratra.xc.utils.Utils;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 应用缓存（内部与外部缓存目录）的大小与清除。耗时操作，在子线程调用
 */
public class CacheUtils {

    /**
     * 缓存总大小，如 "0K"、"12.5KB"、"3.21MB"
     */
    public static String getTotalCacheSize() {
        Context context = Utils.getAppContext();
        long size = getFolderSize(context.getCacheDir());
        // getExternalCacheDir can return null when external storage is unavailable, and
        // getFolderSize counts null as 0.
        size += getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    /**
     * 清除所有缓存
     */
    public static void clearAllCache() {
        Context context = Utils.getAppContext();
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
    }

    /**
     * A file counts its length and a directory counts the sum of its children. A null from
     * listFiles, as on an I/O error, counts as empty.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteChildren(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Children are emptied first because File.delete fails on a directory that still
                // has contents.
                deleteChildren(child);
            }
            child.delete();
        }
    }

    private static String getFormatSize(long size) {
        // For example, 1536 bytes is 1.5 KB and shows as "1.5KB". Anything under 1024 bytes shows
        // as "0K".
        double kb = size / 1024d;
        if (kb < 1) {
            return "0K";
        }
        double mb = kb / 1024d;
        if (mb < 1) {
            return scale(kb) + "KB";
        }
        double gb = mb / 1024d;
        if (gb < 1) {
            return scale(mb) + "MB";
        }
        return scale(gb) + "GB";
    }

    private static String scale(double value) {
        // Rounds half up to two decimals and strips trailing zeros, so 2.0 becomes "2".
        // toPlainString keeps 100.00 as "100" instead of 1E+2.
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
