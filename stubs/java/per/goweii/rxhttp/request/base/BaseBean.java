// Stand-in for goweii RxHttp: empty Serializable marker for response data beans.
package per.goweii.rxhttp.request.base;

import java.io.Serializable;

public class BaseBean implements Serializable {
}
