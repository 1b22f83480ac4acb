/*
 * Shrinks a bitmap by a fixed factor and softens it with repeated box blurs. transform scales the
 * input, copies its pixels into an int array, runs PASSES rounds of boxBlur over rows and then
 * columns, and writes the pixels into a pooled bitmap of the small size. equals, hashCode and
 * updateDiskCacheKey depend only on scale, so Glide treats instances with equal scale as the same
 * transformation.
 */
package com.jalratra.xc.core.glide.transformation;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Scales the bitmap down by scale (0.2f: to a fifth) and blurs it with a few box-blur passes.
 */
public class BlurTransformation extends BitmapTransformation {

    private static final String ID = "com.jalratra.xc.core.glide.transformation.BlurTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));
    /**
     * Half-width of the averaging window: up to 8 pixels on each side plus the centre, so 17
     * pixels in the middle of a line.
     */
    private static final int RADIUS = 8;
    private static final int PASSES = 3;

    private final float scale;

    public BlurTransformation(float scale) {
        this.scale = scale;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Output size is the input times scale, rounded and never below 1: a 1080x1920 input at
        // 0.2 gives 216x384, so the result ignores outWidth and outHeight.
        int width = Math.max(1, Math.round(toTransform.getWidth() * scale));
        int height = Math.max(1, Math.round(toTransform.getHeight() * scale));
        Bitmap small = Bitmap.createScaledBitmap(toTransform, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] temp = new int[pixels.length];
        // Rows go from pixels into temp, then columns from temp back into pixels, so the result
        // always ends in pixels.
        for (int i = 0; i < PASSES; i++) {
            boxBlur(pixels, temp, width, height, true);
            boxBlur(temp, pixels, width, height, false);
        }
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        // createScaledBitmap can hand back the input itself when the size is unchanged; that
        // bitmap belongs to Glide and is not recycled here.
        if (small != toTransform) {
            small.recycle();
        }
        return result;
    }

    /**
     * One box-blur pass along rows (horizontal) or columns, from src into dst.
     */
    private static void boxBlur(int[] src, int[] dst, int width, int height, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                // Near the ends the window is clipped and count drops: at i = 0 it covers 0..8 and
                // averages 9 pixels.
                int from = Math.max(0, i - RADIUS);
                int to = Math.min(length - 1, i + RADIUS);
                for (int k = from; k <= to; k++) {
                    int color = src[horizontal ? line * width + k : k * width + line];
                    a += color >>> 24;
                    r += (color >> 16) & 0xFF;
                    g += (color >> 8) & 0xFF;
                    b += color & 0xFF;
                    count++;
                }
                dst[horizontal ? line * width + i : i * width + line] =
                        ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).scale == scale;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + Float.floatToIntBits(scale);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        messageDigest.update(ByteBuffer.allocate(4).putFloat(scale).array());
    }
}
