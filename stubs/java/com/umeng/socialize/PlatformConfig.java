// Stand-in for Umeng Share (com.umeng.socialize): keeps the WeChat app id set at start-up (the callback page uses it).
package com.umeng.socialize;

public class PlatformConfig {
    private static String weixinAppId;

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
    }

    public static String getWeixinAppId() {
        return weixinAppId;
    }
}
