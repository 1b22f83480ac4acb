/*
 * Generic presenter that stores the attached view and an RxLife holding the request disposables
 * started for it. attach sets both, and detach destroys the RxLife and clears the view. The
 * loading helpers forward to the view only while it is attached, so a callback arriving after
 * detach does nothing.
 */
package com.jalratra.xc.core.base;

import com.jalratra.xc.core.mvp.MvpPresenter;

import io.reactivex.disposables.Disposable;
import per.goweii.rxhttp.core.RxLife;

/**
 * Holds the attached view and the requests started for it; detach disposes them.
 */
public class BasePresenter<V extends BaseView> implements MvpPresenter<V> {

    private V baseView;
    private RxLife rxLife;

    @Override
    public void attach(V view) {
        baseView = view;
        // Each attach starts a new RxLife, replacing any earlier one without destroying it.
        rxLife = RxLife.create();
    }

    @Override
    public void detach() {
        // The destroyed RxLife is kept: a request added after detach is disposed at once.
        if (rxLife != null) {
            rxLife.destroy();
        }
        baseView = null;
    }

    public V getBaseView() {
        return baseView;
    }

    public boolean isAttach() {
        return baseView != null;
    }

    public RxLife getRxLife() {
        // Created on demand, so requests added before attach still have a holder.
        if (rxLife == null) {
            rxLife = RxLife.create();
        }
        return rxLife;
    }

    public void addToRxLife(Disposable disposable) {
        getRxLife().add(disposable);
    }

    public void showLoadingDialog() {
        if (isAttach()) {
            baseView.showLoadingDialog();
        }
    }

    public void dismissLoadingDialog() {
        if (isAttach()) {
            baseView.dismissLoadingDialog();
        }
    }

    public void showLoadingBar() {
        if (isAttach()) {
            baseView.showLoadingBar();
        }
    }

    public void dismissLoadingBar() {
        if (isAttach()) {
            baseView.dismissLoadingBar();
        }
    }
}
