/*
 * Single-method callback that hands one result of type E to the listener.
 */
package com.jalratra.xc.utils.listener;

/**
 * 带一个结果参数的回调
 */
public interface SimpleCallback<E> {
    void onResult(E data);
}
