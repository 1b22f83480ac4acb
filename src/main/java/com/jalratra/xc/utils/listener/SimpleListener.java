/*
 * Single-method callback that signals completion without passing any data.
 */
package com.jalratra.xc.utils.listener;

/**
 * 无参数回调
 */
public interface SimpleListener {
    void onResult();
}
