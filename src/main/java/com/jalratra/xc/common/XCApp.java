/*
 * Application subclass whose onCreate sets up global services in a fixed order: app context and
 * utilities, the RxHttp client with its base URL and success code, the card sizes in XCConfig, the
 * disk cache, refresh defaults, and an activity-tracking callback. Analytics, share and push setup
 * follow last. Shared static state is the application context and a list of live activities, which
 * ActivityStack keeps from each creation to its destruction. exitApp finishes that list newest
 * first.
 */
package com.jalratra.xc.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.jalratra.xc.core.base.BaseActivity;
import com.jalratra.xc.http.XCCache;
import com.jalratra.xc.utils.Utils;
import com.jalratra.xc.utils.display.DisplayInfoUtils;
import com.jalratra.xc.widget.refresh.XCRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import per.goweii.rxhttp.core.RxHttp;
import per.goweii.rxhttp.request.setting.DefaultRequestSetting;

/**
 * The Application: sets up requests, caches, sizes, refresh defaults, analytics, share and push,
 * and keeps the stack of open activities for exitApp().
 */
public class XCApp extends Application {

    /**
     * Server base URL, overridable with the system property xc.baseUrl.
     */
    public static final String DEFAULT_BASE_URL = "https://api.xc.example/";
    private static final String UMENG_APP_KEY = "YOUR_UMENG_APPKEY";
    private static final String UMENG_CHANNEL = "official";
    private static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";

    /**
     * Set in onCreate, so getAppContext returns null before then.
     */
    private static Context sAppContext;
    /**
     * Activities in creation order, added and removed by the ActivityStack lifecycle callbacks.
     */
    private static final List<Activity> sActivities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        sAppContext = getApplicationContext();
        // Starts the list empty before the lifecycle callback begins filling it.
        sActivities.clear();
        Utils.init(this);
        RxHttp.init(this);
        // Base URL is the xc.baseUrl system property when set, else DEFAULT_BASE_URL; 200 is the
        // success code handed to RxHttp.
        RxHttp.initRequest(new DefaultRequestSetting() {
            @Override
            public String getBaseUrl() {
                return System.getProperty("xc.baseUrl", DEFAULT_BASE_URL);
            }

            @Override
            public int getSuccessCode() {
                return 200;
            }
        });
        // Card sizes are computed here, before any screen can read them from XCConfig.
        initSizes();
        XCCache.getInstance().openDiskLruCache();
        XCRefreshLayout.init();
        registerActivityLifecycleCallbacks(new ActivityStack());
        // preInit is called before init with the same key and channel.
        UMConfigure.preInit(this, UMENG_APP_KEY, UMENG_CHANNEL);
        UMConfigure.init(this, UMENG_APP_KEY, UMENG_CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        PlatformConfig.setWeixin(BaseActivity.WX_APP_ID, WX_APP_SECRET);
        JPushInterface.init(this);
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    /**
     * Finishes every open activity.
     */
    public static void exitApp() {
        // Loops over a copy, so removals made by onActivityDestroyed cannot disturb the loop; the
        // newest activity is finished first.
        List<Activity> activities = new ArrayList<>(sActivities);
        for (int i = activities.size() - 1; i >= 0; i--) {
            activities.get(i).finish();
        }
        // Cleared at once; later onActivityDestroyed calls then find nothing to remove.
        sActivities.clear();
    }

    /**
     * Card sizes from the screen width: the staggered grid has two columns and three 5dp gaps.
     */
    private void initSizes() {
        DisplayInfoUtils display = DisplayInfoUtils.getInstance();
        int width = display.getWidthPixels();
        XCConfig.fullScreenWidth = width;
        // Example: width 1080 with 15dp = 45px at density 3 gives (1080 - 45) / 2 = 517 px per
        // column.
        XCConfig.halfScreenWidth = (width - (int) display.dp2px(15)) / 2;
        // Multiplying before the integer division, 517 gives max 689, image max 861 and min 344.
        XCConfig.maxHeight = XCConfig.halfScreenWidth * 4 / 3;
        XCConfig.imageMaxHeight = XCConfig.halfScreenWidth * 5 / 3;
        XCConfig.minHeight = XCConfig.halfScreenWidth * 2 / 3;
        // Banner clamps use the full width: 1080 gives 1440 and 720.
        XCConfig.bannerMaxHeight = width * 4 / 3;
        XCConfig.bannerMinHeight = width * 2 / 3;
    }

    /**
     * Only creation and destruction change the list; the other callbacks are empty.
     */
    private static class ActivityStack implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            sActivities.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            sActivities.remove(activity);
        }
    }
}
