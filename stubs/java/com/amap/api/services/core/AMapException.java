// Stand-in for AMap search (com.amap.api.services.core): the result codes that a search hands its listener.
package com.amap.api.services.core;

public class AMapException {
    public static final int CODE_AMAP_SUCCESS = 1000;
}
