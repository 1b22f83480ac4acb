// Stand-in for AMap location (com.amap.api.location): one location fix; error code 0 means a fix.
package com.amap.api.location;

/**
 * AMap's class extends android.location.Location, but this one does not, so Location's other
 * getters, such as getAccuracy, are absent.
 */
public class AMapLocation {
    /** The device has no fix to give. */
    public static final int ERROR_CODE_FAILURE_LOCATION = 12;

    private final int errorCode;
    private final String errorInfo;
    private final double latitude;
    private final double longitude;
    private final String city;
    private final String cityCode;
    private final String address;

    AMapLocation(int errorCode, String errorInfo, double latitude, double longitude,
                 String city, String cityCode, String address) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.cityCode = cityCode;
        this.address = address;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAddress() {
        return address;
    }
}
