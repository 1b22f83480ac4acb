// Stand-in for goweii RxHttp: holds the app context and RequestSetting, and starts requests (see RxRequest).
package per.goweii.rxhttp.core;

import android.content.Context;

import io.reactivex.Observable;
import per.goweii.rxhttp.request.Api;
import per.goweii.rxhttp.request.base.BaseResponse;
import per.goweii.rxhttp.request.setting.RequestSetting;

public class RxHttp {

    private static Context appContext;
    private static RequestSetting requestSetting;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }

    /** Sets the base URL/success code; Api services built before are dropped so they pick up the new URL. */
    public static void initRequest(RequestSetting setting) {
        requestSetting = setting;
        Api.clearCache();
    }

    public static RequestSetting getRequestSetting() {
        if (requestSetting == null) {
            throw new IllegalStateException("RxHttp.initRequest(RequestSetting) was not called");
        }
        return requestSetting;
    }

    public static <T> RxRequest<T> request(Observable<? extends BaseResponse<T>> observable) {
        return new RxRequest<>(observable);
    }
}
