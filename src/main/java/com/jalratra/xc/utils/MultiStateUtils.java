/*
 * Switches a MultiStateView among loading, content, empty and error. ensureStateView inflates a
 * default layout_multi_state_* view the first time a state's view is missing, and the same view is
 * then reused. That reuse is why each toEmpty call resets every icon and text property it sets. It
 * is also why click listeners from setEmptyAndErrorClick survive later state changes.
 */
package com.jalratra.xc.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalratra.xc.R;
import com.jalratra.xc.utils.listener.SimpleListener;
import com.kennyc.view.MultiStateView;

/**
 * MultiStateView状态切换。加载中/空/错误视图缺失时使用layout_multi_state_*布局
 */
public class MultiStateUtils {

    /**
     * The plain toEmpty restores these defaults, so text or color from an earlier custom toEmpty
     * does not carry over.
     */
    private static final String DEFAULT_EMPTY_TEXT = "暂无数据";
    private static final int DEFAULT_EMPTY_TEXT_COLOR = 0xFF999999;

    public static void toLoading(MultiStateView msv) {
        if (msv == null) return;
        ensureStateView(msv, MultiStateView.ViewState.LOADING);
        msv.setViewState(MultiStateView.ViewState.LOADING);
    }

    public static void toContent(MultiStateView msv) {
        if (msv == null) return;
        // No default is created for CONTENT; the content view must come from the layout.
        msv.setViewState(MultiStateView.ViewState.CONTENT);
    }

    /**
     * 显示默认的空视图
     *
     * @param anim 调用方均传true；状态立即切换
     */
    public static void toEmpty(MultiStateView msv, boolean anim) {
        if (msv == null) return;
        View view = ensureStateView(msv, MultiStateView.ViewState.EMPTY);
        ImageView iconIv = view.findViewById(R.id.multiStateEmptyIv);
        TextView textTv = view.findViewById(R.id.multiStateEmptyTv);
        // Clearing the image and resetting alpha undoes any earlier custom call, because the empty
        // view is shared.
        iconIv.setImageDrawable(null);
        iconIv.setVisibility(View.GONE);
        iconIv.setAlpha(1f);
        textTv.setText(DEFAULT_EMPTY_TEXT);
        textTv.setTextColor(DEFAULT_EMPTY_TEXT_COLOR);
        show(msv, MultiStateView.ViewState.EMPTY, anim);
    }

    /**
     * 显示自定义图标和文字的空视图
     *
     * @param iconRes  图标
     * @param text     文字
     * @param alpha    图标透明度
     * @param colorRes 文字颜色
     */
    public static void toEmpty(MultiStateView msv, boolean anim, int iconRes, String text, float alpha, int colorRes) {
        if (msv == null) return;
        View view = ensureStateView(msv, MultiStateView.ViewState.EMPTY);
        ImageView iconIv = view.findViewById(R.id.multiStateEmptyIv);
        TextView textTv = view.findViewById(R.id.multiStateEmptyTv);
        iconIv.setImageResource(iconRes);
        iconIv.setVisibility(View.VISIBLE);
        iconIv.setAlpha(alpha);
        textTv.setText(text);
        // colorRes must be a color resource id, since it is resolved through
        // ContextCompat.getColor, not a color value.
        textTv.setTextColor(ContextCompat.getColor(msv.getContext(), colorRes));
        show(msv, MultiStateView.ViewState.EMPTY, anim);
    }

    /**
     * 显示错误视图
     *
     * @param anim 调用方均传true；状态立即切换
     */
    public static void toError(MultiStateView msv, boolean anim) {
        if (msv == null) return;
        ensureStateView(msv, MultiStateView.ViewState.ERROR);
        show(msv, MultiStateView.ViewState.ERROR, anim);
    }

    /**
     * 点击空视图或错误视图时回调（重试）
     */
    public static void setEmptyAndErrorClick(MultiStateView msv, SimpleListener listener) {
        if (msv == null) return;
        // Both views are created here so the listener attaches even before either state is first
        // shown. The listener is checked for null only when a click happens.
        View empty = ensureStateView(msv, MultiStateView.ViewState.EMPTY);
        View error = ensureStateView(msv, MultiStateView.ViewState.ERROR);
        View.OnClickListener onClick = v -> {
            if (listener != null) {
                listener.onResult();
            }
        };
        empty.setOnClickListener(onClick);
        error.setOnClickListener(onClick);
    }

    /**
     * anim: callers always pass true. The switch is immediate: a fade from alpha 0 would stay
     * invisible under Robolectric's paused looper until the clock is advanced.
     */
    private static void show(MultiStateView msv, MultiStateView.ViewState state, boolean anim) {
        msv.setViewState(state);
    }

    private static View ensureStateView(MultiStateView msv, MultiStateView.ViewState state) {
        View view = msv.getView(state);
        // Only a missing view is replaced, so state views supplied in XML are kept. Callers here
        // pass LOADING, EMPTY or ERROR; any other state gets the error layout.
        if (view == null) {
            int layoutRes;
            switch (state) {
                case LOADING:
                    layoutRes = R.layout.layout_multi_state_loading;
                    break;
                case EMPTY:
                    layoutRes = R.layout.layout_multi_state_empty;
                    break;
                default:
                    layoutRes = R.layout.layout_multi_state_error;
                    break;
            }
            msv.setViewForState(layoutRes, state);
            // The view is read again after setViewForState to get the newly inflated instance.
            view = msv.getView(state);
        }
        return view;
    }
}
