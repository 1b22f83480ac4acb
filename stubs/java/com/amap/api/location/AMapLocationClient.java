// Stand-in for AMap location (com.amap.api.location): a device whose position comes from a setting,
// system property "xc.location" = "lat,lng[,city[,cityCode[,address]]]" (default: 天山镇, 阿鲁科尔沁旗,
// 赤峰市). "off" (or a value that can't be read) gives no fix: error code 12. Fixes arrive on the
// main thread, once or every interval as the option says, until stopLocation.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    public static final String LOCATION_PROPERTY = "xc.location";
    private static final String DEFAULT_LOCATION = "43.8795,120.0652,赤峰市,0476,内蒙古自治区赤峰市阿鲁科尔沁旗天山镇罕山大街";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            if (option.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, option.getInterval());
            }
            if (listener != null) {
                listener.onLocationChanged(readFix());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        started = true;
        handler.post(report);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation readFix() {
        String value = System.getProperty(LOCATION_PROPERTY, DEFAULT_LOCATION).trim();
        String[] parts = value.split(",", 5);
        try {
            double lat = Double.parseDouble(parts[0].trim());
            double lng = Double.parseDouble(parts[1].trim());
            boolean address = option.isNeedAddress();
            // Every readable setting yields error code 0 at once, whatever the mode, timeout or
            // mock options say, while AMap's fix depends on those options and on GPS, network and
            // permissions.
            return new AMapLocation(0, "success", lat, lng,
                    address ? part(parts, 2) : "", address ? part(parts, 3) : "", address ? part(parts, 4) : "");
        } catch (RuntimeException e) {
            return new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION,
                    "no location fix (" + LOCATION_PROPERTY + "=" + value + ")", 0, 0, "", "", "");
        }
    }

    private static String part(String[] parts, int index) {
        return parts.length > index ? parts[index].trim() : "";
    }
}
