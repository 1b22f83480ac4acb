package com.jalratra.xc.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 资源获取工具类
 */
public class ResUtils {

    /**
     * 获取Resources
     *
     * @return Resources
     */
    public static Resources getResources() {
        // Every lookup goes through the application context, so activity themes and configuration
        // do not apply.
        return Utils.getAppContext().getResources();
    }

    /**
     * 获取对应资源ID的Drawable
     *
     * @param id 资源id
     * @return 返回Drawable
     */
    public static Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(Utils.getAppContext(), id);
    }

    /**
     * 获取资源ID对应的文本字符
     *
     * @param id 资源id
     * @return 返回文本字符
     */
    public static String getString(int id) {
        return getResources().getString(id);
    }

    /**
     * 获取对应资源ID的颜色
     *
     * @param id 资源id
     * @return 返回颜色
     */
    @Deprecated
    public static int getColor(int id) {
        // Resolves against the application context. The Context and View overloads use that
        // object's resources instead.
        return ContextCompat.getColor(Utils.getAppContext(), id);
    }

    /**
     * 获取对应资源ID的颜色
     *
     * @param id 资源id
     * @return 返回颜色
     */
    public static int getColor(Context context, int id) {
        // Uses the given context's resources, so that context's configuration decides the value.
        return context.getResources().getColor(id);
    }

    /**
     * 获取对应资源ID的颜色
     *
     * @param id 资源id
     * @return 返回颜色
     */
    public static int getColor(View view, int id) {
        return view.getContext().getResources().getColor(id);
    }

    /**
     * 获取dimens的尺寸
     *
     * @param id 资源id
     * @return 返回尺寸
     */
    public static float getDimens(int id) {
        // getDimension returns pixels already scaled for density. Pass the result with the pixel
        // unit when setting sizes.
        return getResources().getDimension(id);
    }

    /**
     * 获取资源ID对应的字符数组
     *
     * @param id 资源id
     * @return 字符数组
     */
    public static String[] getStringArray(int id) {
        return getResources().getStringArray(id);
    }

    /**
     * 获取资源ID对应的boolean
     *
     * @param id 资源id
     * @return boolean
     */
    public static boolean getBoolean(int id) {
        return getResources().getBoolean(id);
    }

    /**
     * 获取资源ID对应的int数值
     *
     * @param id 资源id
     * @return 返回int数值
     */
    public static int getInteger(int id) {
        return getResources().getInteger(id);
    }

    /**
     * 获取对应Assets目录下文件内容字符串
     *
     * @param path 文件路径
     * @return 返回文件内容字符串
     */
    public static String getAssets(String path) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = Utils.getAppContext().getAssets();
            // Decodes with the platform default charset. A missing asset raises IOException, and
            // the method returns "".
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(path)))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    // readLine strips line breaks, so the lines are joined with no separator between
                    // them.
                    stringBuilder.append(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

}
