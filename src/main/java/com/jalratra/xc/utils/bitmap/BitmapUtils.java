/*
 * Encodes a Bitmap as PNG into a byte array and can recycle the source afterwards.
 */
package com.jalratra.xc.utils.bitmap;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap工具
 */
public class BitmapUtils {

    /**
     * Bitmap转PNG字节数组（微信分享缩略图）
     *
     * @param needRecycle 转换后是否回收bitmap
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value is ignored. Recycling comes only after compress
        // has read the pixels.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
