/*
 * Shows a topic passed in the launch intent under a collapsing header, with two tabs of
 * TabChildFragment content, a follow toggle and a publish entry. initView() fills the header from
 * the topic and wires up the tabs and the fading driven by scrolling. loadData() asks
 * TopicDetailPresenter for the follow state, and getSuccess() stores it in isFollow. A follow
 * click sends the opposite state to the presenter, and followSuccess() flips isFollow locally and
 * updates both follow labels. Publish opens a media picker and hands the chosen items and the
 * topic to PublishActivity.
 */
package com.jalratra.xc.module.main.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.jalratra.xc.R;
import com.jalratra.xc.core.adapter.FixedFragmentPagerAdapter;
import com.jalratra.xc.core.base.BaseActivity;
import com.jalratra.xc.http.GlideEngine;
import com.jalratra.xc.module.main.dialog.CommonShareDialog;
import com.jalratra.xc.module.main.fragment.TabChildFragment;
import com.jalratra.xc.module.main.model.LabelBean;
import com.jalratra.xc.module.main.presenter.TopicDetailPresenter;
import com.jalratra.xc.module.main.view.TopicDetailView;
import com.jalratra.xc.ui.toast.ToastMaker;
import com.jalratra.xc.utils.ImageLoader;
import com.jalratra.xc.utils.UserUtils;

import java.util.List;

import per.goweii.actionbarex.ActionBarEx;
import per.goweii.statusbarcompat.StatusBarCompat;

public class TopicDetailActivity extends BaseActivity<TopicDetailPresenter> implements TopicDetailView {

    /**
     * The topic travels as a Serializable extra under "data", which initView() reads back with
     * getSerializableExtra.
     */
    public static void start(Context context, LabelBean topic) {
        Intent starter = new Intent(context, TopicDetailActivity.class);
        starter.putExtra("data", topic);
        context.startActivity(starter);
    }

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ab)
    ActionBarEx ab;
    @BindView(R.id.topBgIv)
    ImageView topBgIv;
    @BindView(R.id.headImg)
    ImageView headImg;
    @BindView(R.id.infoLayout)
    View infoLayout;
    @BindView(R.id.contentCount)
    TextView contentCount;
    @BindView(R.id.topicTitle)
    TextView topicTitle;
    @BindView(R.id.topicDesc)
    TextView topicDesc;
    @BindView(R.id.attentionTv)
    TextView attentionTv;
    @BindView(R.id.publishNowTv)
    TextView publishNowTv;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vpTab)
    ViewPager vp;

    /**
     * followTv is the compact follow label inside the action bar; it mirrors attentionTv's text
     * and forwards its clicks to it.
     */
    private TextView followTv;
    private FixedFragmentPagerAdapter mAdapter;

    /**
     * Follow state from the presenter, where 1 shows the followed label; it stays null until
     * getSuccess() runs, and follow clicks are ignored while it is null.
     */
    private Integer isFollow;
    private LabelBean topic;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_detail;
    }

    @Override
    protected TopicDetailPresenter initPresenter() {
        return new TopicDetailPresenter();
    }

    @Override
    protected void initView() {
        StatusBarCompat.setIconMode(this, false);
        // The avatar appears only for a logged-in user with login data; otherwise headImg keeps
        // the visibility set in the layout.
        if (UserUtils.getInstance().isLogin() && UserUtils.getInstance().getLoginBean() != null) {
            headImg.setVisibility(View.VISIBLE);
            ImageLoader.userIcon(headImg, UserUtils.getInstance().getLoginBean().getPhoto());
        }
        TextView titleTv = ab.getView(R.id.titleTv);
        followTv = ab.getView(R.id.followTv);
        topic = (LabelBean) getIntent().getSerializableExtra("data");
        // With no topic extra the header stays empty, loadData() requests nothing and both tabs
        // are created with a null topic.
        if (topic != null) {
            titleTv.setText(topic.getName());
            ImageLoader.image(topBgIv, topic.getImg());
            topicTitle.setText(topic.getName());
            topicDesc.setText(String.format("在这里分享你的%s！", topic.getName()));
        }
        ab.getView(R.id.icBack).setOnClickListener(v -> finish());
        ab.getView(R.id.shareIv).setOnClickListener(v -> CommonShareDialog.shareDialog(this, api));
        // Routing through performClick lets the action bar label reuse attentionTv's debounced
        // click path and its login check.
        followTv.setOnClickListener(v -> attentionTv.performClick());
        mAdapter = new FixedFragmentPagerAdapter(getSupportFragmentManager());
        mAdapter.setTitles("最新", "最热");
        // Fragments pair with the titles by position, so the first title belongs to
        // TabChildFragment.create(topic, 1, 0).
        mAdapter.setFragmentList(
                TabChildFragment.create(topic, 1, 0),
                TabChildFragment.create(topic, 2, 1));
        vp.setAdapter(mAdapter);
        tabLayout.setupWithViewPager(vp);
        // Progress is the scrolled distance over the full scroll range. The title and follow label
        // show only once the remaining range is no more than the action bar's height, while the
        // info block and attentionTv fade out all the way. Example: range 600 and bar height 150
        // give a threshold of 450; offset -300 gives progress 0.5, a hidden title and info alpha
        // 0.5; offset -500 gives progress about 0.83, title alpha 0.83 and info alpha about 0.17.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            float total = Math.abs(verticalOffset * 1.0f);
            float tempValue = appBarLayout.getTotalScrollRange() - ab.getHeight();
            float progress = total / appBarLayout.getTotalScrollRange();
            if (total >= tempValue) {
                titleTv.setAlpha(progress);
                followTv.setAlpha(progress);
            } else {
                titleTv.setAlpha(0f);
                followTv.setAlpha(0f);
            }
            infoLayout.setAlpha(1 - progress);
            attentionTv.setAlpha(1 - progress);
        });
    }


    /**
     * Takes the count as text and labels it as a content count; the null check skips the update
     * once the view binding has cleared contentCount.
     */
    public void setContentTotal(String total) {
        if (contentCount != null) {
            contentCount.setText(String.format("%s条内容", total));
        }
    }

    @Override
    protected void loadData() {
        if (topic != null) {
            // Only the follow state is requested here; getSuccess() is where the answer fills
            // isFollow.
            presenter.getFollowState(topic.getId());
        }
    }

    @OnClick({R.id.publishNowTv, R.id.attentionTv})
    @Override
    public void onClick(View v) {
        // The override carries the @OnClick binding for both views and passes the view on to
        // BaseActivity.onClick.
        super.onClick(v);
    }


    @Override
    protected void onClick2(View v) {
        switch (v.getId()) {
            case R.id.attentionTv:
                // Nothing is sent unless doIfLogin returns true and isFollow is known. The
                // presenter receives the wanted new state: 0 when the current value is 1, and 1
                // otherwise.
                if (UserUtils.getInstance().doIfLogin(getContext())) {
                    if (topic != null && isFollow != null) {
                        presenter.follow(topic.getId(), isFollow == 1 ? 0 : 1);
                    }
                }
                break;
            case R.id.publishNowTv:
                // Allows multiple selection of up to 9 images and at most 1 video of 3 to 600
                // seconds, with camera capture and 60-second recording. The result goes straight
                // to PublishActivity with the current topic, and cancelling does nothing.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofAll())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .selectionMode(PictureConfig.MULTIPLE)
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
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .isOriginalImageControl(false)
                        .isUseCustomCamera(true)
                        .setButtonFeatures(259)
                        .isWithVideoImage(false)
                        .isMaxSelectEnabledMask(true)
                        .isAutomaticTitleRecyclerTop(true)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                PublishActivity.start(getContext(), result, topic);
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                break;
        }
    }

    @Override
    public void followSuccess(int action, String data) {
        // Success flips isFollow locally instead of reading action or data; this depends on
        // isFollow being set, which the null check in onClick2 ensures before a request is sent.
        if (isFollow == 1) {
            isFollow = 0;
            ToastMaker.showShort("取消关注成功");
        } else {
            isFollow = 1;
            ToastMaker.showShort("关注成功");
        }
        attentionTv.setText(isFollow == 1 ? "已关注" : "关注");
        followTv.setText(isFollow == 1 ? "已关注" : "关注");
    }

    @Override
    public void followFailed(int code, String msg) {
        ToastMaker.showShort(msg);
    }

    @Override
    public void getSuccess(int action, Integer data) {
        // Both labels are set from the fetched value, so attentionTv and followTv show the same
        // state.
        this.isFollow = data;
        attentionTv.setText(isFollow == 1 ? "已关注" : "关注");
        followTv.setText(isFollow == 1 ? "已关注" : "关注");
    }

    /**
     * A failed state request leaves isFollow null, which keeps follow clicks from sending
     * anything.
     */
    @Override
    public void getFailed(int code, String msg) {

    }


}
