// Stand-in for goweii RxHttp: the request setting the app hands to RxHttp.initRequest.
package per.goweii.rxhttp.request.setting;

public interface RequestSetting {

    /** Base URL of every Api service, ending with "/". */
    String getBaseUrl();

    /** The BaseResponse code that means success; any other code goes to onFailed. */
    int getSuccessCode();

    /** Connect/read/write timeout in milliseconds. */
    long getTimeout();
}
