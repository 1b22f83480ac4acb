// Stand-in for goweii RxHttp: collects a screen's request Disposables and disposes them all on destroy().
package per.goweii.rxhttp.core;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class RxLife {

    private final CompositeDisposable disposables = new CompositeDisposable();

    private RxLife() {
    }

    public static RxLife create() {
        return new RxLife();
    }

    public void add(Disposable disposable) {
        if (disposable != null) {
            disposables.add(disposable);
        }
    }

    public void destroy() {
        disposables.dispose();
    }
}
