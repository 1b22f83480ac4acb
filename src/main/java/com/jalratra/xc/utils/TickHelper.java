/*
 * Counts down on an RxJava interval and passes each remaining count to its java.util.Observable
 * observers on the Android main thread. start subscribes into a CompositeDisposable that is
 * created on first use; cancel, restart, resetCountFinish and destory clear it. isCountFinish
 * becomes true when a count of 0 arrives or resetCountFinish runs.
 */
package com.jalratra.xc.utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Observable;
import java.util.concurrent.TimeUnit;

public class TickHelper extends Observable {

    private int MAX_COUNT_TIME = 60;//最多重复次数
    private int interval = 1;
    private TimeUnit unit = TimeUnit.SECONDS;//单位

    private io.reactivex.Observable<Long> mObservableCountTime = null;
    private Consumer<Long> mConsumerCountTime = null;

    private boolean isCountFinish = true;

    private CompositeDisposable mCompositeDisposable = null;

    protected CompositeDisposable getDisposable(){
        if (mCompositeDisposable == null){
            mCompositeDisposable = new CompositeDisposable();
        }
        return mCompositeDisposable;
    }

    public TickHelper(int maxCount, int interval, TimeUnit unit) {
        this.MAX_COUNT_TIME = maxCount;
        this.interval = interval;
        this.unit = unit;
        mObservableCountTime = io.reactivex.Observable.interval(interval, unit, Schedulers.io())
                .take(maxCount)
                .map(aLong -> (maxCount - (aLong + 1)));
        mConsumerCountTime = aLong -> {
            isCountFinish =  aLong <= 0;
            // java.util.Observable notifies only after setChanged, so this call must come first.
            setChanged();
            notifyObservers(aLong);
        };
    }

    public void start(){
        // Each call adds another subscription, so without cancel or restart first, observers
        // receive every count twice.
        isCountFinish = false;
        getDisposable().add(mObservableCountTime
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumerCountTime));
    }

    public void cancel(){
        isCountFinish = false;
        getDisposable().clear();
    }

    public void restart(){
        cancel();
        start();
    }

    public void destory(){
        cancel();
        deleteObservers();
        mCompositeDisposable = null;
    }

    public boolean isCountFinish(){
        return isCountFinish;
    }

    public void resetCountFinish(){
        isCountFinish = true;
        getDisposable().clear();
    }




}
