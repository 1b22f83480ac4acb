// Stand-in for goweii RxHttp: the code/msg/data envelope every response implements.
package per.goweii.rxhttp.request.base;

public interface BaseResponse<E> {

    int getCode();

    void setCode(int code);

    E getData();

    void setData(E data);

    String getMsg();

    void setMsg(String msg);
}
