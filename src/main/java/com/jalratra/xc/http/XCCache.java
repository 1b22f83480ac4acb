/*
 * Stores JSON strings by key in a DiskLruCache under the app cache dir, with every method
 * synchronized on the one instance. getInstance only builds the object; openDiskLruCache must run
 * before get or save, which otherwise return null and do nothing, as they also do after a failed
 * open.
 */
package com.jalratra.xc.http;

import android.util.Log;

import com.bumptech.glide.disklrucache.DiskLruCache;
import com.jalratra.xc.utils.Utils;

import java.io.File;
import java.io.IOException;

/**
 * Disk cache of request results (JSON strings by key), in the app's cache dir.
 */
public class XCCache {

    private static final String TAG = "XCCache";
    private static final String DIR_NAME = "xc_cache";
    /**
     * 10 * 1024 * 1024 = 10485760 bytes; DiskLruCache evicts old entries beyond that.
     */
    private static final long MAX_SIZE = 10 * 1024 * 1024;

    private static XCCache sInstance;

    private DiskLruCache mDiskLruCache;

    public static synchronized XCCache getInstance() {
        if (sInstance == null) {
            sInstance = new XCCache();
        }
        return sInstance;
    }

    /**
     * Keys of cached results (DiskLruCache keys: [a-z0-9_-]).
     */
    public static class CacheKey {
        public static String TOP_LABELS() {
            return "top_labels";
        }
    }

    /**
     * Opens the cache, or reopens it (after "clear cache" deleted its files).
     */
    public synchronized void openDiskLruCache() {
        // An open cache is closed before reopening, so only one DiskLruCache holds the directory.
        try {
            if (mDiskLruCache != null && !mDiskLruCache.isClosed()) {
                mDiskLruCache.close();
            }
            File dir = new File(Utils.getAppContext().getCacheDir(), DIR_NAME);
            // App version 1 and one value per entry; get and save always use index 0.
            mDiskLruCache = DiskLruCache.open(dir, 1, 1, MAX_SIZE);
        } catch (IOException e) {
            Log.w(TAG, "open failed", e);
            mDiskLruCache = null;
        }
    }

    /**
     * The value saved under key, or null.
     */
    public synchronized String get(String key) {
        if (mDiskLruCache == null) {
            return null;
        }
        try {
            DiskLruCache.Value value = mDiskLruCache.get(key);
            return value == null ? null : value.getString(0);
        } catch (IOException e) {
            Log.w(TAG, "get failed: " + key, e);
            return null;
        }
    }

    public synchronized void save(String key, String json) {
        if (mDiskLruCache == null) {
            return;
        }
        DiskLruCache.Editor editor = null;
        try {
            // edit gives null while another edit of the same key is open; the save is then
            // dropped.
            editor = mDiskLruCache.edit(key);
            if (editor == null) {
                return;
            }
            editor.set(0, json);
            editor.commit();
            mDiskLruCache.flush();
        } catch (IOException e) {
            Log.w(TAG, "save failed: " + key, e);
        } finally {
            if (editor != null) {
                // Aborts the edit if an exception stopped it before commit, so the entry is not
                // left locked.
                editor.abortUnlessCommitted();
            }
        }
    }
}
