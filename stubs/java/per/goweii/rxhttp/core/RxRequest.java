// Stand-in for goweii RxHttp: one request; runs on io, answers on the main thread, splits the
// response by RequestSetting.getSuccessCode() into onSuccess/onFailed and exceptions into onError.
package per.goweii.rxhttp.core;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import per.goweii.rxhttp.request.base.BaseResponse;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class RxRequest<T> {

    /** Lifecycle of a request: onStart before it is sent, then onError (exceptions only), then onFinish. */
    public interface Listener {
        void onStart();

        void onError(ExceptionHandle handle);

        void onFinish();
    }

    /** The answer: code == success code goes to onSuccess, any other code to onFailed with the server's msg. */
    public interface ResultCallback<T> {
        void onSuccess(int code, T data);

        void onFailed(int code, String msg);
    }

    private final Observable<? extends BaseResponse<T>> observable;
    private Listener listener;

    RxRequest(Observable<? extends BaseResponse<T>> observable) {
        this.observable = observable;
    }

    public RxRequest<T> listener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public Disposable request(ResultCallback<T> callback) {
        if (listener != null) {
            listener.onStart();
        }
        int successCode = RxHttp.getRequestSetting().getSuccessCode();
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == successCode) {
                        callback.onSuccess(response.getCode(), response.getData());
                    } else {
                        callback.onFailed(response.getCode(), response.getMsg());
                    }
                }, e -> {
                    Log.w("RxHttp", "request failed", e);
                    if (listener != null) {
                        listener.onError(new ExceptionHandle(e));
                        listener.onFinish();
                    }
                }, () -> {
                    if (listener != null) {
                        listener.onFinish();
                    }
                });
    }
}
