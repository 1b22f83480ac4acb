package com.jalratra.xc.core.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jalratra.xc.core.mvp.MvpPresenter;
import com.jalratra.xc.ui.dialog.LoadingDialog;
import com.jalratra.xc.utils.ClickHelper;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every fragment. onCreateView inflates getLayoutRes() and binds it; then the presenter is
 * attached, EventBus registered, and initView and loadData run. onVisible reports each time the
 * fragment becomes visible to the user.
 */
public abstract class BaseFragment<P extends MvpPresenter> extends Fragment
        implements BaseView, View.OnClickListener {

    protected P presenter;

    private Unbinder mUnbinder;
    private LoadingDialog mLoadingDialog;
    private boolean mViewReady = false;
    private boolean mFirstVisible = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutRes(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter lives as long as the fragment; a recreated view keeps it.
        if (presenter == null) {
            presenter = initPresenter();
            if (presenter != null) {
                presenter.attach(this);
            }
        }
        if (isRegisterEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        loadData();
        mViewReady = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        checkVisible();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            checkVisible();
            checkChildrenVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            checkVisible();
            checkChildrenVisible();
        }
    }

    @Override
    public void onDestroyView() {
        mViewReady = false;
        // A new view starts empty, so its first appearance counts as first again.
        mFirstVisible = true;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        clearLoading();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }

    protected abstract int getLayoutRes();

    /**
     * May return null when the fragment has no presenter.
     */
    protected abstract P initPresenter();

    protected abstract void initView();

    protected abstract void loadData();

    protected boolean isRegisterEventBus() {
        return false;
    }

    /**
     * Called each time the fragment becomes visible to the user (resumed, its pager page selected
     * or shown, and its parents visible too).
     *
     * @param isFirstVisible true the first time since the view was created
     */
    protected void onVisible(boolean isFirstVisible) {
    }

    private void checkVisible() {
        if (!mViewReady || !isResumed() || !isVisibleToUser()) {
            return;
        }
        boolean first = mFirstVisible;
        mFirstVisible = false;
        onVisible(first);
    }

    @SuppressWarnings("deprecation")
    private boolean isVisibleToUser() {
        Fragment fragment = this;
        while (fragment != null) {
            if (fragment.isHidden() || !fragment.getUserVisibleHint()) {
                return false;
            }
            fragment = fragment.getParentFragment();
        }
        return true;
    }

    /**
     * Child fragments that waited for this one to appear check their own visibility again.
     */
    private void checkChildrenVisible() {
        if (!isAdded()) {
            return;
        }
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof BaseFragment) {
                BaseFragment<?> baseChild = (BaseFragment<?>) child;
                baseChild.checkVisible();
                baseChild.checkChildrenVisible();
            }
        }
    }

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
        if (getContext() == null) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog.with(getContext());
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
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity<?>) getActivity()).showLoadingBar();
        }
    }

    @Override
    public void dismissLoadingBar() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity<?>) getActivity()).dismissLoadingBar();
        }
    }

    @Override
    public void clearLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.clear();
        }
    }
}
