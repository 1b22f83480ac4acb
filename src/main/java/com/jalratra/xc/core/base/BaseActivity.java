/*
 * Abstract AppCompatActivity that fixes each screen's setup order: create and register the WeChat
 * api, call initWindow, set the layout, and bind views with ButterKnife. It then creates and
 * attaches the optional presenter, registers with EventBus when asked, and runs initView and
 * loadData. onDestroy detaches, unregisters, unbinds and clears loading before calling super. As a
 * BaseView it offers a lazily created loading dialog and a counted progress bar over the content
 * view, and it splits clicks into an undebounced hook and a debounced one.
 */
package com.jalratra.xc.core.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.jalratra.xc.core.mvp.MvpPresenter;
import com.jalratra.xc.ui.dialog.LoadingDialog;
import com.jalratra.xc.utils.ClickHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every screen. onCreate runs initWindow, setContentView(getLayoutId()), the ButterKnife
 * binding, initPresenter and attach, the EventBus registration, then initView and loadData.
 */
public abstract class BaseActivity<P extends MvpPresenter> extends AppCompatActivity
        implements BaseView, View.OnClickListener {

    /**
     * WeChat app id (placeholder).
     */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * Null when initPresenter returns null, so subclasses must check before use.
     */
    protected P presenter;
    /**
     * WeChat api, read by share dialogs (also from fragments of other packages).
     */
    public IWXAPI api;

    private Unbinder mUnbinder;
    private LoadingDialog mLoadingDialog;
    private ProgressBar mLoadingBar;
    /**
     * Number of open showLoadingBar calls; the bar hides when it falls to zero.
     */
    private int mLoadingBarCount = 0;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the layout and the presenter, so initView and loadData can already use
        // it.
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
        initWindow();
        setContentView(getLayoutId());
        // Binding needs the inflated layout, so it follows setContentView; initView runs later and
        // can use the bound fields.
        mUnbinder = ButterKnife.bind(this);
        presenter = initPresenter();
        if (presenter != null) {
            presenter.attach(this);
        }
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
        // Runs after the presenter is attached and EventBus is registered, so loadData can start
        // requests and receive events.
        initView();
        loadData();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detach();
        }
        // The isRegistered check skips unregister for an activity that never registered.
        if (isRegisterEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        // Hides the dialog and the bar so neither outlives the activity.
        clearLoading();
        super.onDestroy();
    }

    /**
     * Runs before setContentView: the content is laid out under a transparent status bar (the
     * title bars leave room for it).
     */
    protected void initWindow() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    protected abstract int getLayoutId();

    /**
     * May return null when the screen has no presenter.
     */
    protected abstract P initPresenter();

    protected abstract void initView();

    protected abstract void loadData();

    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Clicks go first to onClick1 undebounced; if it does not consume them, to onClick2 through
     * the ClickHelper debounce.
     */
    @Override
    public void onClick(View v) {
        if (onClick1(v)) {
            return;
        }
        ClickHelper.onlyFirstIgnoreView(v, view -> onClick2(view));
    }

    /**
     * @return true if the click is consumed
     */
    protected boolean onClick1(View v) {
        return false;
    }

    protected void onClick2(View v) {
    }

    @Override
    public void showLoadingDialog() {
        if (mLoadingDialog == null) {
            // Created once per activity and reused by later calls.
            mLoadingDialog = LoadingDialog.with(this);
        }
        mLoadingDialog.show();
    }

    @Override
    public void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showLoadingBar() {
        if (mLoadingBar == null) {
            // The bar is added once, centered over the content view, and is only shown or hidden
            // afterwards.
            ViewGroup content = findViewById(android.R.id.content);
            mLoadingBar = new ProgressBar(this);
            content.addView(mLoadingBar, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        mLoadingBarCount++;
        mLoadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoadingBar() {
        // Example: two shows then one dismiss leave the count at 1 and the bar visible, and a
        // second dismiss hides it; extra dismisses are clamped to 0, so a later show counts from 1
        // again.
        mLoadingBarCount--;
        if (mLoadingBarCount <= 0) {
            mLoadingBarCount = 0;
            if (mLoadingBar != null) {
                mLoadingBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void clearLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.clear();
        }
        // Resets the count so unmatched shows cannot keep the bar up after the next show and
        // dismiss.
        mLoadingBarCount = 0;
        if (mLoadingBar != null) {
            mLoadingBar.setVisibility(View.GONE);
        }
    }
}
