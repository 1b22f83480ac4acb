/*
 * Bridges XCApi observables to the app's RequestListener through RxHttp. request relays each
 * RxHttp callback one to one, adding an onFailed after onError. cacheAndNetList also reads a JSON
 * list from XCCache on start and delivers it before the network answer, writes successful network
 * lists back under the same key, and suppresses failures once cached data has been shown; the two
 * paths share one boolean flag across callbacks.
 */
package com.jalratra.xc.http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import per.goweii.rxhttp.core.RxHttp;
import per.goweii.rxhttp.core.RxLife;
import per.goweii.rxhttp.core.RxRequest;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

/**
 * Base of the *Request classes: runs an XCApi call and reports it to a RequestListener. A network
 * or parse exception goes to onError and also to onFailed(ApiCode.ERROR, message), so views leave
 * their loading state.
 */
public class BaseRequest {

    private static final Gson GSON = new Gson();

    /**
     * Returns the Disposable so the caller can cancel; nothing here disposes it.
     */
    public static <T> Disposable request(Observable<XCResponse<T>> observable, RequestListener<T> listener) {
        return RxHttp.request(observable)
                .listener(new RxRequest.Listener() {
                    @Override
                    public void onStart() {
                        listener.onStart();
                    }

                    @Override
                    public void onError(ExceptionHandle handle) {
                        listener.onError(handle);
                        listener.onFailed(XCApi.ApiCode.ERROR, handle.getMsg());
                    }

                    @Override
                    public void onFinish() {
                        listener.onFinish();
                    }
                })
                .request(new RxRequest.ResultCallback<T>() {
                    @Override
                    public void onSuccess(int code, T data) {
                        listener.onSuccess(code, data);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        listener.onFailed(code, msg);
                    }
                });
    }

    /**
     * Delivers the cached list first (if there is one), then the network list, which is saved as
     * the new cache. A failure is reported only when no cached list was delivered.
     */
    public static <T> void cacheAndNetList(RxLife rxLife, Observable<XCResponse<List<T>>> observable,
                                           String cacheKey, Class<T> itemClass,
                                           RequestListener<List<T>> listener) {
        // Gson needs the full List<itemClass> type; a bare List.class would give maps instead of T
        // items.
        Type type = TypeToken.getParameterized(List.class, itemClass).getType();
        // A one-element array so the anonymous callbacks can set and read the same flag.
        boolean[] fromCache = {false};
        rxLife.add(RxHttp.request(observable)
                .listener(new RxRequest.Listener() {
                    @Override
                    public void onStart() {
                        listener.onStart();
                        // With a cached list the order is onStart, onSuccess(SUCCESS, cached),
                        // then onSuccess(network) or just onError, then onFinish, so a listener
                        // can see onSuccess twice.
                        List<T> cached = readCache(cacheKey, type);
                        if (cached != null) {
                            fromCache[0] = true;
                            listener.onSuccess(XCApi.ApiCode.SUCCESS, cached);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle handle) {
                        listener.onError(handle);
                        // A failure after a cached delivery is hidden so the shown data stays;
                        // onError is still called.
                        if (!fromCache[0]) {
                            listener.onFailed(XCApi.ApiCode.ERROR, handle.getMsg());
                        }
                    }

                    @Override
                    public void onFinish() {
                        listener.onFinish();
                    }
                })
                .request(new RxRequest.ResultCallback<List<T>>() {
                    @Override
                    public void onSuccess(int code, List<T> data) {
                        // A null list is still passed on but never overwrites the cache.
                        if (data != null) {
                            // Saved under the same key readCache uses, replacing the previous
                            // entry.
                            XCCache.getInstance().save(cacheKey, GSON.toJson(data));
                        }
                        listener.onSuccess(code, data);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!fromCache[0]) {
                            listener.onFailed(code, msg);
                        }
                    }
                }));
    }

    /**
     * Returns null for a missing key or for JSON that Gson cannot parse as the list type, so a bad
     * entry behaves like no cache.
     */
    private static <T> List<T> readCache(String cacheKey, Type type) {
        String json = XCCache.getInstance().get(cacheKey);
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
