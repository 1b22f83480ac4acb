/*
 * Backs the settings screen: logs the user out on the server and removes the push alias, and reads
 * or clears the on-disk cache off the main thread. Logout goes through MineRequest with a loading
 * dialog. Cache work is wrapped in a one-shot Observable that runs on the io scheduler and
 * delivers to the main thread. Both cache methods report through getCacheSizeSuccess, so the view
 * shows the new size the same way after a read or a clear.
 */
package com.jalratra.xc.module.mine.presenter;

import com.jalratra.xc.common.XCApp;
import com.jalratra.xc.core.base.BasePresenter;
import com.jalratra.xc.http.RequestListener;
import com.jalratra.xc.http.XCCache;
import com.jalratra.xc.jpush.TagAliasOperatorHelper;
import com.jalratra.xc.module.mine.model.MineRequest;
import com.jalratra.xc.module.mine.view.SettingView;
import com.jalratra.xc.utils.UserUtils;
import com.jalratra.xc.utils.file.CacheUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import per.goweii.rxhttp.request.base.BaseBean;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class SettingPresenter extends BasePresenter<SettingView> {

    public SettingPresenter() {
    }

    /**
     * 退出登录
     */
    public void logout() {
        addToRxLife(MineRequest.logout(new RequestListener<BaseBean>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, BaseBean response) {
                // 极光推送去掉别名
                TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                // 3: delete action
                tagAliasBean.action = 3;
                // The shared static sequence counter is bumped before use, so this alias request
                // carries a number distinct from the ones earlier handed to handleAction.
                TagAliasOperatorHelper.sequence++;
                // The alias removed is the current user id. It is read here, before the view's
                // logoutSuccess runs.
                tagAliasBean.alias = UserUtils.getInstance().getUserId();
                tagAliasBean.isAliasAction = true;
                // Alias removal runs even if the view has detached. Only the view callback below
                // depends on isAttach().
                TagAliasOperatorHelper.getInstance().handleAction(XCApp.getAppContext(), TagAliasOperatorHelper.sequence, tagAliasBean);
                if (isAttach()) {
                    getBaseView().logoutSuccess(code, response);
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (isAttach()) {
                    getBaseView().logoutFailed(code, errorMsg);
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle e) {
            }
        }));
    }

    /**
     * 获取缓存大小
     */
    public void getCacheSize() {
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            String cacheSize = CacheUtils.getTotalCacheSize();
            // The emitter sends a single value and never calls onComplete. The disposed check
            // keeps a late result from being pushed after the subscription was dropped.
            if (!emitter.isDisposed()) {
                emitter.onNext(cacheSize);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The Disposable is handed to addToRxLife here, the same way request subscriptions
                // are, because subscribe with an Observer returns nothing to store.
                addToRxLife(d);
            }

            @Override
            public void onNext(String cacheSize) {
                if (isAttach()) {
                    getBaseView().getCacheSizeSuccess(cacheSize);
                }
            }

            // If CacheUtils throws inside the emitter, RxJava routes the exception here, and the
            // view then gets no size update.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 清除缓存
     */
    public void clearCache() {
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            // The size is read after clearing but before the disk LRU cache is reopened, so the
            // value sent is the size of whatever the clear left behind.
            CacheUtils.clearAllCache();
            String cacheSize = CacheUtils.getTotalCacheSize();
            XCCache.getInstance().openDiskLruCache();
            if (!emitter.isDisposed()) {
                emitter.onNext(cacheSize);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addToRxLife(d);
            }

            @Override
            public void onNext(String cacheSize) {
                if (isAttach()) {
                    getBaseView().getCacheSizeSuccess(cacheSize);
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }


}
