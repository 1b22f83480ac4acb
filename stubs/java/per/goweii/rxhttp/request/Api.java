// Stand-in for goweii RxHttp: builds Retrofit services (OkHttp + Gson + RxJava2 adapter) against
// RxHttp's RequestSetting base URL, one per service class.
package per.goweii.rxhttp.request;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import per.goweii.rxhttp.core.RxHttp;
import per.goweii.rxhttp.request.setting.RequestSetting;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Api {

    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    protected static synchronized <T> T api(Class<T> clazz) {
        Object service = SERVICES.get(clazz);
        if (service == null) {
            RequestSetting setting = RxHttp.getRequestSetting();
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(setting.getTimeout(), TimeUnit.MILLISECONDS)
                    .readTimeout(setting.getTimeout(), TimeUnit.MILLISECONDS)
                    .writeTimeout(setting.getTimeout(), TimeUnit.MILLISECONDS)
                    .build();
            service = new Retrofit.Builder()
                    .baseUrl(setting.getBaseUrl())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(clazz);
            SERVICES.put(clazz, service);
        }
        return clazz.cast(service);
    }

    /** Drops the built services (RxHttp.initRequest calls it when the setting changes). */
    public static synchronized void clearCache() {
        SERVICES.clear();
    }
}
