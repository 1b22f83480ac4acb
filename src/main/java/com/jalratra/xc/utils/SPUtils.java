/*
 * Wraps one private SharedPreferences file per instance, with boolean and String get, save and
 * remove.
 */
package com.jalratra.xc.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences封装，一个实例对应一个文件
 */
public class SPUtils {

    private final SharedPreferences sp;

    private SPUtils(String spName) {
        // getSharedPreferences returns the same cached object for a given name, so several
        // wrappers of one file share state.
        sp = Utils.getAppContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public static SPUtils newInstance(String spName) {
        return new SPUtils(spName);
    }

    public boolean get(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public String get(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void save(String key, boolean value) {
        // apply writes to disk in the background, but a get right after already sees the new value
        // in memory.
        sp.edit().putBoolean(key, value).apply();
    }

    public void save(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
