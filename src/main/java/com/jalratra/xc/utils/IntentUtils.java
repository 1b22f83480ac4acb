/*
 * Starts a direct phone call with ACTION_CALL and a tel: URI built from the given number.
 */
package com.jalratra.xc.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 常用Intent跳转
 */
public class IntentUtils {

    /**
     * 拨打电话（调用方已申请CALL_PHONE权限）
     */
    public static void dialingPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        // Starting an activity from a non-Activity context without NEW_TASK throws, so the flag is
        // added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
