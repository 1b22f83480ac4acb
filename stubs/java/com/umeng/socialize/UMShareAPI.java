// Stand-in for Umeng Share (com.umeng.socialize): WeChat sign-in. WeChat is checked for on the device;
// it is not installed here, and without it (or without the real SDK) sign-in reports an error.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static final String WEIXIN_PACKAGE = "com.tencent.mm";
    /** The served Umeng common SDK looks for this field to take the share SDK as a version it works with. */
    private static final boolean isZyb = true;

    private final Context context;
    private UMShareConfig config = new UMShareConfig();

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI(context);
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(WEIXIN_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Answers on the main thread: onStart, then onError (WeChat sign-in can't be had here). */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        String message = isInstall(activity, platform) ? "微信授权不可用" : "未安装微信，无法授权";
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            listener.onStart(platform);
            listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE, new Throwable(message));
        });
    }

    public void release() {
    }
}
