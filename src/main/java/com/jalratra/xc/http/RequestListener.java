package com.jalratra.xc.http;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

/**
 * Callbacks of one request, in order: onStart, then onSuccess or onFailed (an exception also
 * gives onError before onFailed), then onFinish.
 */
public interface RequestListener<E> {

    void onStart();

    void onSuccess(int code, E data);

    void onFailed(int code, String msg);

    void onError(ExceptionHandle handle);

    void onFinish();
}
