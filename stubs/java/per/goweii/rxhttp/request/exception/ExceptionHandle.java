// Stand-in for goweii RxHttp: turns a request's Throwable into a code and a human-readable message.
package per.goweii.rxhttp.request.exception;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import org.json.JSONException;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.text.ParseException;

import retrofit2.HttpException;

public class ExceptionHandle {

    public static final int UNKNOWN = -1;
    public static final int PARSE_ERROR = -2;
    public static final int NETWORK_ERROR = -3;
    public static final int TIMEOUT_ERROR = -4;

    private final Throwable exception;
    private final int code;
    private final String msg;

    public ExceptionHandle(Throwable e) {
        exception = e;
        if (e instanceof HttpException) {
            // HTTP status other than 2xx: the status is the code.
            code = ((HttpException) e).code();
            msg = "网络请求失败(" + code + ")";
        } else if (e instanceof JsonParseException || e instanceof MalformedJsonException
                || e instanceof JSONException || e instanceof ParseException) {
            code = PARSE_ERROR;
            msg = "数据解析错误";
        } else if (e instanceof SocketTimeoutException) {
            code = TIMEOUT_ERROR;
            msg = "网络连接超时";
        } else if (e instanceof IOException) {
            code = NETWORK_ERROR;
            msg = "网络连接失败";
        } else {
            code = UNKNOWN;
            msg = "未知错误";
        }
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Throwable getException() {
        return exception;
    }
}
