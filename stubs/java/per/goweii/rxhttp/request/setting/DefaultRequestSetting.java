// Stand-in for goweii RxHttp: a RequestSetting with a default timeout; the app gives base URL and success code.
package per.goweii.rxhttp.request.setting;

public abstract class DefaultRequestSetting implements RequestSetting {

    @Override
    public long getTimeout() {
        return 10_000;
    }
}
