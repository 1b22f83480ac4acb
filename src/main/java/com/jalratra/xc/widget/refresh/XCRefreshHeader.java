/*
 * Draws a pull-to-refresh header for SmartRefreshLayout from two images. While the user drags, a
 * hand image steps through 39 numbered drawables chosen by the drag offset. Once refreshing
 * starts, a head image plays a looping frame animation taken from its layout background instead.
 * The isOnRefreshing flag links the two phases: onStateChanged sets it on entering Refreshing,
 * which makes onMoving ignore drags. The flag is cleared either by a canceled pull or by the
 * runnable that onFinish posts. onFinish times that runnable from the start time onStartAnimator
 * records.
 */
package com.jalratra.xc.widget.refresh;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.jalratra.xc.R;
import com.jalratra.xc.utils.display.DisplayInfoUtils;

public class XCRefreshHeader extends SimpleComponent implements RefreshHeader {

    /**
     * Frame animation that is the head image's background; initView sums its frame durations once
     * into duration.
     */
    private AnimationDrawable animaition;

    /**
     * Header height in pixels (74dp converted), also used as the base for the drag steps in
     * onMoving.
     */
    private int minimumHeight = 0;

    /**
     * True from entering Refreshing until the finish runnable or a canceled pull clears it; while
     * true, onMoving leaves both images untouched.
     */
    private boolean isOnRefreshing = false;

    /**
     * 刷新动画开始的时间
     */
    private long startTime;
    /**
     * 动画时长
     */
    private int duration = 0;

    /**
     * Shown only during a refresh; its background is the animation held in animaition.
     */
    private ImageView mIvHead;
    /**
     * Shown while dragging; onMoving swaps its background among the numbered drawables according
     * to the offset.
     */
    private ImageView mIvHand;

    public XCRefreshHeader(Context context) {
        this(context, null);
    }

    public XCRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Builds the child views once per instance; animaition must be read from the head view before
     * its frame durations can be summed.
     */
    private void initView(Context context){
        minimumHeight = (int) DisplayInfoUtils.getInstance().dp2px(74.0F);
        setMinimumHeight(minimumHeight);

        // Full width and content height, centered within the header.
        LayoutParams mTempParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mTempParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        View container = inflate(context, R.layout.layout_custom_refresh_header, null);
        mIvHead = (ImageView) container.findViewById(R.id.customRefreshHeadIv);
        mIvHand = (ImageView) container.findViewById(R.id.customRefreshHandIv);

        // The head image's background in the inflated layout must be an AnimationDrawable,
        // otherwise this cast throws during construction.
        animaition = (AnimationDrawable) mIvHead.getBackground();
        // Hidden until the Refreshing state, so only the hand shows during a drag.
        mIvHead.setVisibility(GONE);

        addView(container, mTempParams);

        // Sums every frame into one full cycle, e.g. 12 frames of 100 ms give duration 1200;
        // onFinish uses it to let the cycle play out.
        for (int i = 0; i < animaition.getNumberOfFrames(); i++) {
            duration += animaition.getDuration(i);
        }
    }


    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

        // Without this return, the offsets reported during and just after a refresh would bring
        // the hand image back over the head animation.
        if(isOnRefreshing){
            return;
        }
        mIvHead.setVisibility(GONE);
        mIvHand.setVisibility(View.VISIBLE);

        // minimumHeight / 30 is integer division done before widening to float, so the step is
        // truncated: at 222 px, mt is 7.0, not 7.4.
        float mt = minimumHeight / 30; // 计算每刷新动画分辨率
        // The ranges share their boundaries and the first match wins, so with mt = 7, offset 7
        // gives icon_1, offset 8 gives icon_2 and offset 150 (147 to 154) gives icon_22; a
        // negative offset or one above 39 * mt (273) matches no branch and keeps the last
        // drawable.
        if ((offset >= mt * 0) && (offset <= mt * 1)) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.ic_refresh_icon_1));
        } else if ((offset >= mt * 1) && (offset <= mt * 2)) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.ic_refresh_icon_2));
        } else if ((offset >= mt * 2) && (offset <= mt * 3)) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.ic_refresh_icon_3));
        } else if ((offset >= mt * 3) && (offset <= mt * 4)) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.ic_refresh_icon_4));
        } else if ((offset >= mt * 4) && (offset <= mt * 5)) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.ic_refresh_icon_5));
        } else if ((offset >= mt * 5) && (offset <= mt * 6)) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.ic_refresh_icon_6));
        } else if ((offset >= mt * 6) && (offset <= mt * 7)) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.ic_refresh_icon_7));
        } else if ((offset >= mt * 7) && (offset <= mt * 8)) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.ic_refresh_icon_8));
        } else if ((offset >= mt * 8) && (offset <= mt * 9)) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.ic_refresh_icon_9));
        } else if ((offset >= mt * 9) && (offset <= mt * 10)) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.ic_refresh_icon_10));
        } else if ((offset >= mt * 10) && (offset <= mt * 11)) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.ic_refresh_icon_11));
        } else if ((offset >= mt * 11) && (offset <= mt * 12)) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.ic_refresh_icon_12));
        } else if ((offset >= mt * 12) && (offset <= mt * 13)) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.ic_refresh_icon_13));
        } else if ((offset >= mt * 13) && (offset <= mt * 14)) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.ic_refresh_icon_14));
        } else if ((offset >= mt * 14) && (offset <= mt * 15)) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.ic_refresh_icon_15));
        } else if ((offset >= mt * 15) && (offset <= mt * 16)) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.ic_refresh_icon_16));
        } else if ((offset >= mt * 16) && (offset <= mt * 17)) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.ic_refresh_icon_17));
        } else if ((offset >= mt * 17) && (offset <= mt * 18)) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.ic_refresh_icon_18));
        } else if ((offset >= mt * 18) && (offset <= mt * 19)) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.ic_refresh_icon_19));
        } else if ((offset >= mt * 19) && (offset <= mt * 20)) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.ic_refresh_icon_20));
        } else if ((offset >= mt * 20) && (offset <= mt * 21)) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.ic_refresh_icon_21));
        } else if ((offset >= mt * 21) && (offset <= mt * 22)) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.ic_refresh_icon_22));
        } else if ((offset >= mt * 22) && (offset <= mt * 23)) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.ic_refresh_icon_23));
        } else if ((offset >= mt * 23) && (offset <= mt * 24)) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.ic_refresh_icon_24));
        } else if ((offset >= mt * 24) && (offset <= mt * 25)) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.ic_refresh_icon_25));
        } else if ((offset >= mt * 25) && (offset <= mt * 26)) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.ic_refresh_icon_26));
        } else if ((offset >= mt * 26) && (offset <= mt * 27)) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.ic_refresh_icon_27));
        } else if ((offset >= mt * 27) && (offset <= mt * 28)) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.ic_refresh_icon_28));
        } else if ((offset >= mt * 28) && (offset <= mt * 29)) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.ic_refresh_icon_29));
        } else if ((offset >= mt * 29) && (offset <= mt * 30)) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.ic_refresh_icon_30));
        } else if ((offset >= mt * 30) && (offset <= mt * 31)) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.ic_refresh_icon_31));
        } else if ((offset >= mt * 31) && (offset <= mt * 32)) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.ic_refresh_icon_32));
        } else if ((offset >= mt * 32) && (offset <= mt * 33)) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.ic_refresh_icon_33));
        } else if ((offset >= mt * 33) && (offset <= mt * 34)) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.ic_refresh_icon_34));
        } else if ((offset >= mt * 34) && (offset <= mt * 35)) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.ic_refresh_icon_35));
        } else if ((offset >= mt * 35) && (offset <= mt * 36)) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.ic_refresh_icon_36));
        } else if ((offset >= mt * 36) && (offset <= mt * 37)) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.ic_refresh_icon_37));
        } else if ((offset >= mt * 37) && (offset <= mt * 38)) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.ic_refresh_icon_38));
        } else if ((offset >= mt * 38) && (offset <= mt * 39)) {
            mIvHand.setBackground(getResources().getDrawable(R.drawable.ic_refresh_icon_39));
        }

        if (animaition == null) {
        }
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // Recorded so onFinish can tell how much of the animation cycle is left.
        startTime = System.currentTimeMillis();
        // animation start
        animaition.setOneShot(false);
        // Looping keeps the frames running until the runnable posted by onFinish stops them.
        animaition.start();
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // Remaining part of one cycle: with duration 1200 and 500 ms elapsed, time is 700; after
        // 2000 ms it is -800, and the Handler treats a negative delay as zero.
        long time = System.currentTimeMillis() - startTime;
        time = duration - time;
        // The animation stops and the flag clears only after this delay, so onMoving keeps
        // ignoring offsets while the header closes.
        postDelayed(new Runnable() {

            @Override
            public void run() {
                // animation stop
                animaition.stop();
                isOnRefreshing = false;
            }
        }, time);
        // The same remaining time goes back to the refresh layout as the length of the finish
        // step.
        return (int) time;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // The colors passed in are ignored; the background is always the app's background color.
        this.setBackgroundColor(getResources().getColor(R.color.background));
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {

        // Translate: the header moves down together with the content as the user pulls.
        return SpinnerStyle.Translate;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
                break;
            case PullDownToRefresh:

                break;
            case Refreshing:
                // Set before the animation starts so onMoving stops swapping the hand image from
                // here on.
                isOnRefreshing = true;
                mIvHead.setVisibility(View.VISIBLE);
                mIvHand.setVisibility(GONE);

                animaition.start();
                animaition.setOneShot(false);
                break;
            case PullDownCanceled:
                // Clearing the flag and stopping any running animation lets the next drag show the
                // hand frames again.
                isOnRefreshing = false;
                if (animaition.isRunning()) {
                    animaition.stop();
                }
                break;
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
