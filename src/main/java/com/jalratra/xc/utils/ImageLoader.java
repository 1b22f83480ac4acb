package com.jalratra.xc.utils;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.jalratra.xc.R;
import com.jalratra.xc.core.glide.GlideHelper;
import com.jalratra.xc.core.glide.transformation.BlurTransformation;
import com.jalratra.xc.utils.listener.SimpleCallback;

/**
 * 图片加载工具类
 */
public class ImageLoader {

    /**
     * 加载网络图片
     *
     * @param imageView 需要加载图片的图片控件
     * @param path      图片地址
     */
    public static void image(ImageView imageView, String path) {
        // Same request options as banner: cache on, no placeholder or error image.
        GlideHelper.with(imageView.getContext())
                .cache(true)
                .load(path)
                .into(imageView);
    }

    /**
     * 加载网络图片
     *
     * @param imageView     需要加载图片的图片控件
     * @param width, height 指定图片大小
     * @param path          图片地址
     */
    public static void image(ImageView imageView, int width, int height, String path) {
        // Width and height are passed to GlideHelper as override sizes for the decoded image.
        GlideHelper.with(imageView.getContext())
                .overrideWidth(width)
                .overrideHeight(height)
                .cache(true)
                .load(path)
                .into(imageView);
    }

    /**
     * 加载本地图片
     *
     * @param imageView     需要加载图片的图片控件
     * @param width, height 指定图片大小
     * @param drawable      本地图片/图标 资源索引
     */
    public static void image(ImageView imageView, int width, int height, int drawable) {
        GlideHelper.with(imageView.getContext())
                .overrideWidth(width)
                .overrideHeight(height)
                .cache(true)
                .load(drawable)
                .into(imageView);
    }

    /**
     * 加载网络图片
     *
     * @param imageView   需要加载图片的图片控件
     * @param drawableErr 加载失败图片/图标资源索引
     * @param drawableBg  加载中占位图片/图标资源索引
     * @param path        图片地址
     */
    public static void image(ImageView imageView, String path, int drawableErr, int drawableBg) {
        // The error image is used when loading fails. The placeholder is shown while the request
        // is running.
        GlideHelper.with(imageView.getContext())
                .errorHolder(drawableErr)
                .placeHolder(drawableBg)
                .cache(true)
                .load(path)
                .into(imageView);
    }

    /**
     * 加载网络图片，并返回bitmap对象
     *
     * @param imageView 需要加载图片的图片控件
     * @param path      图片地址
     * @param callback  回调函数
     */
    public static void image(ImageView imageView, String path, SimpleCallback<Bitmap> callback) {
        // The view only supplies a Context. The bitmap goes to the callback and is not set into
        // imageView.
        GlideHelper.with(imageView.getContext())
                .cache(true)
                .asBitmap()
                .load(path)
                .getBitmap(callback);
    }

    /**
     * 加载网络gif动画
     *
     * @param imageView 需要加载图片的图片控件
     * @param path      图片地址
     */
    public static void gif(ImageView imageView, String path) {
        // asGif is set before load so the result is decoded as an animation, not a still frame.
        GlideHelper.with(imageView.getContext())
                .asGif()
                .cache(true)
                .load(path)
                .into(imageView);
    }

    /**
     * 加载banner图片
     *
     * @param imageView 需要加载图片的图片控件
     * @param path      图片地址
     */
    public static void banner(ImageView imageView, String path) {
        GlideHelper.with(imageView.getContext())
                .cache(true)
                .load(path)
                .into(imageView);
    }

    /**
     * 加载用户头像
     *
     * @param imageView 需要加载图片的图片控件
     * @param path      图片地址
     */
    public static void userIcon(ImageView imageView, String path) {
        // The default head image covers both the loading and the failed state, so the avatar slot
        // is never blank.
        GlideHelper.with(imageView.getContext())
                .errorHolder(R.mipmap.ic_default_round_user_head)
                .placeHolder(R.mipmap.ic_default_round_user_head)
                .cache(true)
                .load(path)
                .into(imageView);
    }

    /**
     * 加载用户头像
     *
     * @param imageView 需要加载图片的图片控件
     * @param uri       图片地址
     */
    public static void userIcon(ImageView imageView, Uri uri) {
        // Unlike the String overload, no placeholder or error image is set.
        GlideHelper.with(imageView.getContext())
                .cache(true)
                .load(uri)
                .into(imageView);
    }

    /**
     * 加载模糊背景
     *
     * @param imageView 需要加载图片的图片控件
     * @param path      图片地址
     */
    public static void userBlur(ImageView imageView, String path, float scale) {
        // A null or empty path skips loading and clears the view to a transparent color, replacing
        // any earlier image.
        if (TextUtils.isEmpty(path)) {
            imageView.setImageResource(R.color.transparent);
        } else {
            // scale is passed straight to BlurTransformation. The Uri and resource overloads
            // always use 0.2f.
            GlideHelper.with(imageView.getContext())
                    .cache(true)
                    .load(path)
                    .transformation(new BlurTransformation(scale))
                    .into(imageView);
        }
    }

    /**
     * 加载模糊背景
     *
     * @param imageView 需要加载图片的图片控件
     * @param uri       图片uri
     */
    public static void userBlur(ImageView imageView, Uri uri) {
        // A null uri clears the view to transparent instead of starting a request.
        if (null == uri) {
            imageView.setImageResource(R.color.transparent);
        } else {
            GlideHelper.with(imageView.getContext())
                    .cache(true)
                    .load(uri)
                    .transformation(new BlurTransformation(0.2f))
                    .into(imageView);
        }
    }

    /**
     * 加载模糊背景
     *
     * @param imageView 需要加载图片的图片控件
     * @param id        本地图片res
     */
    public static void userBlur(ImageView imageView, int id) {
        GlideHelper.with(imageView.getContext())
                .cache(true)
                .load(id)
                .transformation(new BlurTransformation(0.2f))
                .into(imageView);
    }

}
