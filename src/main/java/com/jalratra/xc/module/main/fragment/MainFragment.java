/*
 * Hosts two swipeable pages, a follow feed and a tab page, in a ViewPager under an action bar that
 * carries a tab indicator, a search button and a media button. The media button opens a gallery
 * picker and hands the picked items to PublishActivity. The shown page changes on a swipe, an
 * indicator tap or a SelectMainTabEvent from EventBus. A second quick tap on the same tab, or a
 * call to scrollTop, is passed on to the current page if that page implements ScrollTop. Both of
 * those paths read mAdapter, so they only work once initView has built it.
 */
package com.jalratra.xc.module.main.fragment;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.jalratra.xc.R;
import com.jalratra.xc.common.ScrollTop;
import com.jalratra.xc.core.adapter.FixedFragmentPagerAdapter;
import com.jalratra.xc.core.base.BaseFragment;
import com.jalratra.xc.core.base.BasePresenter;
import com.jalratra.xc.event.SelectMainTabEvent;
import com.jalratra.xc.http.GlideEngine;
import com.jalratra.xc.module.home.activity.SearchActivity;
import com.jalratra.xc.module.main.activity.PublishActivity;
import com.jalratra.xc.utils.MagicIndicatorUtils;
import com.jalratra.xc.utils.listener.OnClickListener2;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.ActionBarEx;

public class MainFragment extends BaseFragment implements ScrollTop {

    private static final int REQUEST_CROP_VIDEO = 1000;

    /**
     * Injected by the generated binding; initView looks up the search button, the media button and
     * the indicator (id mi) inside it.
     */
    @BindView(R.id.ab)
    ActionBarEx ab;
    @BindView(R.id.vpTab)
    ViewPager vp;

    /**
     * Built in initView, and read by scrollTop and notifyScrollTop to find the fragment on the
     * current page.
     */
    private FixedFragmentPagerAdapter mAdapter;

    /**
     * Holds the time of the previous indicator tap. Because it starts at 0, the very first tap is
     * always far more than 500 ms from it and never counts as a double tap.
     */
    private long lastClickTime = 0;
    private int lastClickPos = 0;

    public static MainFragment create() {
        return new MainFragment();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_main;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Runs on the main thread because it changes the ViewPager. EventBus only delivers this
     * because isRegisterEventBus returns true. The tab index is passed to the pager as it arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectMainTab(SelectMainTabEvent event) {
        // A detached fragment has no page to switch, so the event is dropped.
        if (isDetached()) return;

        if (event != null) {
            int tabIndex = event.getTabIndex();
            vp.setCurrentItem(tabIndex);
        }
    }

    @Override
    protected void initView() {
        ab.getView(R.id.action_bar_fixed_magic_indicator_iv_search).setOnClickListener(new OnClickListener2() {
            @Override
            public void onClick2(View v) {
                SearchActivity.start(getContext());
            }
        });
        ab.getView(R.id.action_bar_fixed_magic_indicator_iv_media).setOnClickListener(new OnClickListener2() {
            @Override
            public void onClick2(View v) {
                // The picker is given a callback rather than a request code, so results arrive in
                // onResult and not in onActivityResult. It allows up to 9 items, at most one of
                // them a video. Picked videos must be 3 to 600 s long, recording stops at 60 s,
                // the grid has 4 columns and loads pages of 20, and cropping and compression are
                // off.
                PictureSelector.create(MainFragment.this)
                        .openGallery(PictureMimeType.ofAll())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .selectionMode(2)
                        .isPageStrategy(true, 20)
                        .isSingleDirectReturn(true)
                        .isWeChatStyle(true)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .maxSelectNum(9)
                        .minSelectNum(0)
                        .maxVideoSelectNum(1)
                        .minVideoSelectNum(0)
                        .videoMaxSecond(600)
                        .videoMinSecond(3)
                        .imageSpanCount(4)
                        .openClickSound(false)
                        .recordVideoSecond(60)
                        .previewEggs(true)
                        .isGif(true)
                        .previewImage(true)
                        .previewVideo(true)
                        .enablePreviewAudio(false)
                        .enableCrop(false)
                        .setPictureWindowAnimationStyle(PictureWindowAnimationStyle.ofCustomWindowAnimationStyle(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out))
                        .cutOutQuality(75)
                        .freeStyleCropEnabled(true)
                        .circleDimmedLayer(false)
                        .setCircleStrokeWidth(1)
                        .rotateEnabled(true)
                        .scaleEnabled(true)
                        .isDragFrame(true)
                        .hideBottomControls(false)
                        .compress(false)
                        .compressFocusAlpha(true)
                        .minimumCompressSize(300)
                        .videoQuality(0)
                        .compressQuality(75)
                        .synOrAsy(true)
                        .isMultipleSkipCrop(true)
                        .isMultipleRecyclerAnimation(true)
                        .isReturnEmpty(true)
                        .isAndroidQTransform(true)
                        .setRequestedOrientation(-1)
                        .isOriginalImageControl(false)
                        .isUseCustomCamera(true)
                        .setButtonFeatures(259)
                        .isWithVideoImage(false)
                        .isMaxSelectEnabledMask(true)
                        .isAutomaticTitleRecyclerTop(true)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                // The whole selected list goes straight to the publish screen. A
                                // cancel does nothing.
                                PublishActivity.start(getContext(), result);
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            }
        });

        // Uses the child fragment manager because the pages live inside this fragment.
        mAdapter = new FixedFragmentPagerAdapter(getChildFragmentManager());
        // The titles pair with the fragments by position: the first title with MainFollowFragment
        // and the second with TabFragment.
        mAdapter.setTitles("关注", "推荐");
        mAdapter.setFragmentList(MainFollowFragment.create(), TabFragment.create());
        vp.setAdapter(mAdapter);
        MagicIndicator magicIndicator = ab.getView(R.id.mi);
        // Each indicator tap reports the tapped index, which goes to the double-tap check.
        MagicIndicatorUtils.commonNavigator(magicIndicator, vp, mAdapter, integer -> notifyScrollTop(integer));
        // Opens on the second page, index 1, and keeps both pages retained so that switching does
        // not recreate them.
        vp.setCurrentItem(1);
        vp.setOffscreenPageLimit(2);
    }

    @Override
    public void scrollTop() {
        // Skipped when the fragment is not attached, because the pager and adapter may not be
        // usable then.
        if (!isAdded() || isDetached()) return;
        Fragment fragment = mAdapter.getItem(vp.getCurrentItem());
        if (fragment instanceof ScrollTop) {
            ((ScrollTop) fragment).scrollTop();
        }
    }

    // A second tap on the same tab within 500 ms scrolls the current page to the top
    private void notifyScrollTop(int pos) {
        // For example, a tap on index 1 at 10 000 ms after one on index 1 at 9 700 ms gives a 300
        // ms gap, which is within 500, so the current page scrolls. The same tap after a tap on
        // index 0 does not scroll.
        long now = System.currentTimeMillis();
        if (lastClickPos == pos && now - lastClickTime <= 500) {
            Fragment fragment = mAdapter.getItem(vp.getCurrentItem());
            if (fragment instanceof ScrollTop) {
                ((ScrollTop) fragment).scrollTop();
            }
        }
        // Every tap is recorded, scroll or not. A third quick tap is therefore measured from the
        // second one, so it can trigger again.
        lastClickPos = pos;
        lastClickTime = now;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
