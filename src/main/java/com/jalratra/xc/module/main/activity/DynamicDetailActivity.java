/*
 * Shows one post loaded by the id passed to start: loadData asks the presenter for the detail, and
 * getDetailSuccess stores it in dynamicData and calls setData to fill the author row, banner,
 * goods row and topic tags. setData then requests the first comment page and the goods price,
 * whose callbacks add to the views setData built. Comments are fetched page by page with pageNum
 * and turned into a two-level tree for CommentListAdapter; adding or deleting a comment reloads
 * from page 1. Likes on the post and on comments both go through presenter.collect, and
 * collectSuccess uses the type to decide what to refresh.
 */
package com.jalratra.xc.module.main.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.jalratra.xc.R;
import com.jalratra.xc.common.XCConfig;
import com.jalratra.xc.core.base.BaseActivity;
import com.jalratra.xc.event.FollowEvent;
import com.jalratra.xc.event.SelectTabEvent;
import com.jalratra.xc.http.GlideEngine;
import com.jalratra.xc.module.main.adapter.comment.CommentListAdapter;
import com.jalratra.xc.module.main.dialog.CommentEditDialog;
import com.jalratra.xc.module.main.dialog.CommonShareDialog;
import com.jalratra.xc.module.main.model.CommentBean;
import com.jalratra.xc.module.main.model.DynamicListBean;
import com.jalratra.xc.module.main.model.LabelBean;
import com.jalratra.xc.module.main.presenter.DynamicDetailPresenter;
import com.jalratra.xc.module.main.view.DynamicDetailView;
import com.jalratra.xc.module.mine.activity.UserDetailActivity;
import com.jalratra.xc.ui.dialog.TipDialog;
import com.jalratra.xc.ui.toast.ToastMaker;
import com.jalratra.xc.utils.BigDecimalUtil;
import com.jalratra.xc.utils.CopyUtils;
import com.jalratra.xc.utils.ImageLoader;
import com.jalratra.xc.utils.UserUtils;
import com.jalratra.xc.utils.display.DisplayInfoUtils;
import com.jalratra.xc.utils.listener.OnClickListener2;
import com.jalratra.xc.widget.Spanny;
import com.jalratra.xc.widget.like.LikeButton;
import com.jalratra.xc.widget.like.OnLikeListener;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.dialog.DialogLayer;
import per.goweii.statusbarcompat.StatusBarCompat;

/*
 *
 *     @description 动态详情
 */


public class DynamicDetailActivity extends BaseActivity<DynamicDetailPresenter> implements DynamicDetailView {


    @BindView(R.id.shareTv)
    TextView shareTv;
    @BindView(R.id.headImg)
    ImageView headImg;
    @BindView(R.id.authorName)
    TextView authorName;
    @BindView(R.id.attentionTv)
    TextView attentionTv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.collectView)
    LikeButton collectView;
    @BindView(R.id.collectTv)
    TextView collectTv;
    @BindView(R.id.commentTv)
    TextView commentTv;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.disLikeTv)
    TextView disLikeTv;
    @BindView(R.id.indicator)
    RectangleIndicator indicator;
    @BindView(R.id.descTv)
    TextView descTv;
    @BindView(R.id.topicFlagLayout)
    LinearLayout topicFlagLayout;
    @BindView(R.id.addressTv)
    TextView addressTv;
    @BindView(R.id.skuLayout)
    LinearLayout skuLayout;
    @BindView(R.id.customUserHeadIv)
    RoundedImageView customUserHeadIv;
    @BindView(R.id.commentCountTv)
    TextView commentCountTv;
    @BindView(R.id.commentList)
    RecyclerView commentList;

    /**
     * Post id read from the intent in initView; when null or empty, every request guarded by
     * TextUtils.isEmpty below is skipped, so nothing loads.
     */
    private String dynamicId;

    /**
     * Writes both extras under the same keys initView reads back; isFromDetail = true makes a tap
     * on the author avatar finish this screen instead of opening the author profile.
     */
    public static void start(Context context, String dynamicId, boolean isFromDetail) {
        Intent starter = new Intent(context, DynamicDetailActivity.class);
        starter.putExtra("dynamicId", dynamicId);
        starter.putExtra("isFromDetail", isFromDetail);
        context.startActivity(starter);
    }

    /**
     * Next comment page to request: starts at 1, is advanced after each successful page and reset
     * to 1 after a comment is added or deleted, so the next response replaces the list.
     */
    private int pageNum = 1;

    /**
     * Null until getDetailSuccess; click handlers check it, while followSuccess and collectSuccess
     * read it directly and so rely on the detail having arrived first.
     */
    private DynamicListBean dynamicData;

    /**
     * Read from the intent; chooses what a tap on the author avatar does in onClick2.
     */
    private boolean isFromDetail;

    private CommentListAdapter commentListAdapter;

    @Override
    protected DynamicDetailPresenter initPresenter() {
        return new DynamicDetailPresenter();
    }

    /**
     * Builds the comment list, its click handlers and the post like button, then reads the intent
     * extras; those extras must be set before loadData or the load-more callback can send any
     * request.
     */
    @Override
    protected void initView() {
        StatusBarCompat.setIconMode(this, true);
        if (UserUtils.getInstance().isLogin()) {
            ImageLoader.userIcon(customUserHeadIv, (UserUtils.getInstance().getLoginBean().getPhoto()));
        }
        commentList.setLayoutManager(new LinearLayoutManager(getContext()));
        commentList.setItemAnimator(null);
        commentListAdapter = new CommentListAdapter();
        // Load more starts disabled and is switched on only in getCommentListSuccess, so the empty
        // list shown before the first page cannot trigger a request on its own.
        commentListAdapter.getLoadMoreModule().setAutoLoadMore(true);
        commentListAdapter.getLoadMoreModule().setEnableLoadMore(false);
        commentListAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        // Asks for the page in pageNum, which getCommentListSuccess has already moved past the
        // last page received.
        commentListAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            if (!TextUtils.isEmpty(dynamicId)) {
                presenter.getCommentList(pageNum, dynamicId);
            }
        });
        // A child view click likes or unlikes a comment after the login check; the comment level
        // is passed as the collect type and the adapter position goes along so collectSuccess can
        // refresh just that row.
        commentListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (UserUtils.getInstance().doIfLogin(getContext())) {
                BaseNode item = commentListAdapter.getItem(position);
                if (null == item) {
                    return;
                }
                if (item instanceof CommentBean.ListBean) {
                    CommentBean.ListBean mCommentBean = (CommentBean.ListBean) item;
                    presenter.collect(mCommentBean, mCommentBean.getCommentLevel(), position);
                }
            }
        });
        // Tapping a comment opens the reply editor; the reply is posted to the comment's home_id
        // with its comment_id as parent and its author as the user replied to.
        commentListAdapter.setOnItemClickListener((adapter, view, position) -> {
            BaseNode item = commentListAdapter.getItem(position);
            if (null == item) {
                return;
            }
            if (item instanceof CommentBean.ListBean) {
                CommentBean.ListBean mCommentBean = (CommentBean.ListBean) item;
                CommentEditDialog.show(getContext(), mCommentBean, content ->
                        presenter.addComment(mCommentBean.getHome_id(),
                                content, mCommentBean.getComment_id(),
                                mCommentBean.getUser_id()));
            }
        });
        // Returning true consumes the long press, including when the item is null, so the normal
        // item click does not also open the reply editor.
        commentListAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            BaseNode item = commentListAdapter.getItem(position);
            if (null == item) {
                return true;
            }
            if (item instanceof CommentBean.ListBean) {
                CommentBean.ListBean mCommentBean = (CommentBean.ListBean) item;
                showLongPressDialog(mCommentBean.getCommentLevel() == 1, mCommentBean);
            }
            return true;
        });
        commentList.setAdapter(commentListAdapter);
        // Liked and unLiked send the same call with type 0 and position -1; the button does not
        // pick the new state itself, and collectSuccess resets it from dynamicData.
        collectView.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                if (UserUtils.getInstance().doIfLogin(getContext())) {
                    if (null != dynamicData) {
                        presenter.collect(dynamicData, 0, -1);
                    }
                }
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                if (UserUtils.getInstance().doIfLogin(getContext())) {
                    if (null != dynamicData) {
                        presenter.collect(dynamicData, 0, -1);
                    }
                }
            }
        });
        if (null != getIntent()) {
            isFromDetail = getIntent().getBooleanExtra("isFromDetail", false);
            dynamicId = getIntent().getStringExtra("dynamicId");
        }
    }

    /**
     * Fills every header view from one detail object and ends by requesting the first comment page
     * and the goods price; null input leaves the screen untouched.
     */
    private void setData(DynamicListBean data) {
        if (null == data) {
            return;
        }
        ImageLoader.userIcon(headImg, data.getUser_photo());
        // The follow button is hidden when the author is the logged-in user, so nobody can follow
        // themselves.
        attentionTv.setVisibility(data.getUser_id().equals(UserUtils.getInstance().getUserId()) ? View.GONE : View.VISIBLE);
        // isFollow 1 means already followed; the selected state and the label switch together, and
        // followSuccess updates both the same way.
        attentionTv.setText(data.isFollow() == 1 ? "已关注" : "关注");
        attentionTv.setSelected(data.isFollow() == 1);
        authorName.setText(data.getUser_name());
        // An auth_status of 2 adds a badge to the right of the name; any other value clears all
        // compound drawables.
        if (data.getAuth_status() == 2) {
            authorName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_place_of_origin, 0);
        } else {
            authorName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        titleTv.setText(data.getTitle());
        descTv.setText(data.getContent());
        collectTv.setText(data.getNice_number());
        // This second setText replaces the first; a count of exactly "0" shows a word instead of
        // the number, and any other value, empty included, is shown as is.
        collectTv.setText(!TextUtils.isEmpty(data.getNice_number()) && data.getNice_number().equals("0") ? "喜欢" : data.getNice_number());
        collectView.setLiked(data.getNice_status() == 1);
        time.setText(data.getCreate_time());
        addressTv.setVisibility(TextUtils.isEmpty(data.getAddress()) ? View.GONE : View.VISIBLE);
        addressTv.setText(data.getAddress());
        // 动态设置轮播图的高度
        banner.post(() -> {
            // Runs after the banner is laid out; scales the first image's aspect ratio to full
            // screen width. Example: width 1080, height 1440, fullScreenWidth 1080 gives 1440,
            // then clamped into the min and max banner heights.
            int width = data.getWidth();
            int height = data.getHeight();
            int target = (int) (height * (1d * XCConfig.fullScreenWidth / width));
            // A height of 0 gives target 0, and a width of 0 gives an infinite or NaN ratio that
            // the int cast turns into Integer.MAX_VALUE or 0; all of these fall back to
            // bannerMaxHeight.
            if (target > XCConfig.bannerMaxHeight || target == 0) {
                target = XCConfig.bannerMaxHeight;
            } else {
                if (target < XCConfig.bannerMinHeight) {
                    target = XCConfig.bannerMinHeight;
                }
            }
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
            layoutParams.width = XCConfig.fullScreenWidth;
            layoutParams.height = target;
            banner.setLayoutParams(layoutParams);
        });

        List<String> imgs = data.getImgs();
        // Builds preview entries with both the path and the Android Q path set to the remote URL,
        // for the full-screen viewer opened from a banner tap.
        List<LocalMedia> selectList = new ArrayList<>();
        selectList.clear();
        for (String img : imgs) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setAndroidQToPath(img);
            localMedia.setPath(img);
            selectList.add(localMedia);
        }
        BannerImageAdapter bannerImageAdapter = new BannerImageAdapter<String>(data.getImgs()) {
            @Override
            public void onBindView(BannerImageHolder holder, String url, int position, int size) {
                // CENTER_INSIDE keeps the whole image visible when the clamped banner height
                // differs from the image ratio.
                holder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                ImageLoader.banner(holder.imageView, url);
            }
        };
        // The indicator is the separate view from the layout, passed with false so the banner does
        // not add it to itself.
        banner.setAdapter(bannerImageAdapter)
                .setIndicator(indicator, false)
                .setIndicatorWidth((int) BannerUtils.dp2px(7), (int) BannerUtils.dp2px(14))
                .setIndicatorHeight((int) BannerUtils.dp2px(7))
                .setIndicatorGravity(IndicatorConfig.Direction.CENTER)
                .setIndicatorSelectedColor(Color.parseColor("#921722"))
                .setIndicatorNormalColor(Color.parseColor("#D8D8D8"))
                .setIndicatorSpace((int) BannerUtils.dp2px(4))
                .setIndicatorRadius((int) BannerUtils.dp2px(3))
                .setOnBannerListener((o, position) -> {
                    // Opens the full-screen preview starting at the tapped image.
                    if (!selectList.isEmpty()) {
                        PictureSelector.create(this)
                                .themeStyle(R.style.picture_default_style)
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .isNotPreviewDownload(true)
                                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                                .openExternalPreview(position, selectList);
                    }
                });
        // Dots are shown only when there are two or more images.
        indicator.setVisibility(data.getImgs().size() > 1 ? View.VISIBLE : View.GONE);
        // A goods_grass of -1 means the post has no goods; otherwise a fresh icon-and-text row
        // replaces whatever skuLayout held.
        if (data.getGoods_grass() != -1) {
            skuLayout.removeAllViews();
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.image(imageView,
                    (int) DisplayInfoUtils.getInstance().dp2px(30),
                    (int) DisplayInfoUtils.getInstance().dp2px(30), R.mipmap.ic_goods_common_icon);
            TextView textView = new TextView(getContext());
            // Any type other than 2 shows type, weight and level; type 2 leaves out the level.
            if (data.getGoods_grass() != 2) {
                textView.setText(String.format("%s - %s - %s", data.getGrassType(), data.getWeight(), data.getLevel()));
            } else {
                textView.setText(String.format("%s - %s", data.getGrassType(), data.getWeight()));
            }
            textView.setTextColor(getResources().getColor(R.color.color_333333));
            textView.setTextSize(10);
            textView.setLineSpacing(2, 1f);
            textView.setPadding((int) DisplayInfoUtils.getInstance().dp2px(9), 0, 0, 0);
            // Tapping the row opens MainActivity with 1 and posts a SelectTabEvent carrying the
            // post's goods type, weight and level.
            skuLayout.setOnClickListener(new OnClickListener2() {
                @Override
                public void onClick2(View v) {
                    MainActivity.start(DynamicDetailActivity.this.getContext(), 1);
                    new SelectTabEvent(data.getGoods_grass(), data.getGoods_weight(), data.getGoods_level()).post();
                }
            });
            // Order matters: the icon is child 0 and the text child 1, which getSkuPriceSuccess
            // looks up by index.
            skuLayout.addView(imageView);
            skuLayout.addView(textView);
            skuLayout.setVisibility(View.VISIBLE);
        } else {
            skuLayout.setVisibility(View.GONE);
        }
        // Tags are rebuilt from scratch; each gets a 10dp right margin and opens
        // TopicDetailActivity for its label.
        topicFlagLayout.removeAllViews();
        for (LabelBean topic : data.getLabel_names()) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_dynamic_topic_flag, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.rightMargin = (int) DisplayInfoUtils.getInstance().dp2px(10);
            view.setLayoutParams(params);
            TextView type = view.findViewById(R.id.type);
            type.setText(topic.getName());
            view.setOnClickListener(new OnClickListener2() {
                @Override
                public void onClick2(View v) {
                    TopicDetailActivity.start(DynamicDetailActivity.this.getContext(), topic);
                }
            });
            topicFlagLayout.addView(view);
        }
        // Comments are requested only once the detail is stored, so getCommentListSuccess can
        // stamp the author id of the post onto every comment.
        if (!TextUtils.isEmpty(dynamicId)) {
            presenter.getCommentList(pageNum, dynamicId);
        }
        // The price is requested even when goods_grass is -1; the answer is then ignored because
        // skuLayout has no text child at index 1.
        presenter.getSkuPrice(data.getGoods_grass(), data.getGoods_weight(), data.getGoods_level());
    }

    /**
     * isOneLevel selects the delete type: 1 for a top-level comment, 2 for a reply.
     */
    private void showLongPressDialog(boolean isOneLevel, CommentBean.ListBean mCmmentBean) {
        // Bottom sheet for a long-pressed comment: copy and reply are open to all, while delete
        // and its separator line show only when the comment's user id matches the logged-in user.
        AnyLayer.dialog(getContext())
                .contentView(R.layout.layout_common_delete_dialog)
                .backgroundColorRes(R.color.dialog_bg)
                .cancelableOnClickKeyBack(true)
                .cancelableOnTouchOutside(true)
                .outsideTouchedToDismiss(true)
                .gravity(Gravity.BOTTOM)
                .bindData(layer -> {
                    TextView commentContent = layer.getView(R.id.commentContent);
                    commentContent.setText(mCmmentBean.getContent());

                    View lineView = layer.getView(R.id.line);
                    String userId = UserUtils.getInstance().getUserId();
                    lineView.setVisibility(mCmmentBean.getUser_id().equals(userId) ? View.VISIBLE : View.GONE);
                    View deleteTv = layer.getView(R.id.deleteTv);
                    deleteTv.setVisibility(mCmmentBean.getUser_id().equals(userId) ? View.VISIBLE : View.GONE);
                })
                .onClick((layer, v) -> {
                            switch (v.getId()) {
                                case R.id.copyTv:
                                    CopyUtils.copyText(mCmmentBean.getContent());
                                    ToastMaker.showShort("内容已复制");
                                    break;
                                case R.id.replyTv:
                                    layer.dismiss();
                                    // Closes the sheet before opening the editor; the reply uses
                                    // the same targets as a plain tap on the comment.
                                    CommentEditDialog.show(getContext(), mCmmentBean, content ->
                                            presenter.addComment(mCmmentBean.getHome_id(),
                                                    content, mCmmentBean.getComment_id(), mCmmentBean.getUser_id()));
                                    break;
                                case R.id.deleteTv:
                                    // Delete asks for confirmation first; on yes the delete type
                                    // is 1 for a top-level comment and 2 for a reply, and
                                    // delCommentSuccess then reloads page 1.
                                    TipDialog.with(getContext())
                                            .message("确认删除此评论？")
                                            .onYes(dialog -> presenter.delComment(isOneLevel ? 1 : 2, mCmmentBean.getId())).show();
                                    break;
                            }
                            // Runs after every handled button, so the sheet also closes when the
                            // delete confirmation or the copy toast is shown.
                            layer.dismiss();
                        }
                        , R.id.deleteTv, R.id.replyTv, R.id.copyTv)
                .onClickToDismiss(R.id.cancelTv)
                .show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_detail;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (banner != null) {
            banner.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (banner != null) {
            banner.start();
        }
    }

    /**
     * Loads nothing when no id came with the intent; everything else on the screen follows from
     * this one request.
     */
    @Override
    protected void loadData() {
        if (!TextUtils.isEmpty(dynamicId)) {
            presenter.getDynamicDetail(dynamicId);
        }
    }

    /**
     * ButterKnife sends clicks on these ids here, and this method passes them on to the base class
     * handler.
     */
    @Override
    @OnClick({R.id.icBack, R.id.attentionTv, R.id.shareTv, R.id.disLikeTv,
            R.id.collectLayout, R.id.commentTv, R.id.headImg,
            R.id.editCommentTv, R.id.commentTvOne})
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    protected void onClick2(View view) {
        switch (view.getId()) {
            case R.id.headImg:
                // When opened from a detail screen, the avatar returns to the previous screen
                // instead of opening the author profile.
                if (isFromDetail) {
                    finish();
                } else {
                    if (dynamicData != null) {
                        UserDetailActivity.start(getContext(), dynamicData.getUser_id());
                    }
                }
                break;
            case R.id.icBack:
                finish();
                break;
            case R.id.collectLayout:
                // Clicking the like button itself sends the tap through the OnLikeListener set in
                // initView, so the whole area behaves the same as the button.
                collectView.performClick();
                break;
            case R.id.disLikeTv:
                // The report sheet makes no request: confirming only shows a toast when logged in,
                // then closes the sheet.
                AnyLayer.dialog(getContext())
                        .contentView(R.layout.layout_dialog_dislike)
                        .backgroundColorRes(R.color.dialog_bg)
                        .gravity(Gravity.BOTTOM)
                        .animStyle(DialogLayer.AnimStyle.BOTTOM)
                        .cancelableOnTouchOutside(true)
                        .cancelableOnClickKeyBack(true)
                        .onClick((layer, view2) -> {
                            if (UserUtils.getInstance().doIfLogin(getContext())) {
                                ToastMaker.showShort("已收到举报");
                            }
                            layer.dismiss();
                        }, R.id.confirmTv)
                        .onClickToDismiss(new int[]{R.id.cancelTv})
                        .show();
                break;
            case R.id.shareTv:
                CommonShareDialog.shareDialog(this, api);
                break;
            // All three entry points open a new top-level comment; the empty parent id sets it
            // apart from a reply, which passes a comment_id.
            case R.id.commentTv:
            case R.id.editCommentTv:
            case R.id.commentTvOne:
                if (null != dynamicData) {
                    CommentEditDialog.show(getContext(), null, content ->
                            presenter.addComment(dynamicData.getId(), content, "", dynamicData.getUser_id()));
                }
                break;
            case R.id.attentionTv:
                if (UserUtils.getInstance().doIfLogin(getContext())) {
                    if (null != dynamicData) {
                        // Sends the state wanted next: 0 to unfollow when already following, 1 to
                        // follow otherwise.
                        presenter.follow(dynamicData.getUser_id(), dynamicData.isFollow() == 1 ? 0 : 1);
                    }
                }
                break;
        }
    }

    @Override
    public void getDetailSuccess(int code, DynamicListBean data) {
        // Stored before setData so the requests setData starts can rely on dynamicData in their
        // callbacks.
        dynamicData = data;
        setData(data);
    }

    @Override
    public void getDetailFailed(int code, String msg) {
        ToastMaker.showShort(msg);
    }


    /**
     * Turns a page of comments into a two-level tree: top-level entries get level 1, and their
     * replies get level 2 plus the parent's home_id, which is then used to post replies to
     * replies.
     */
    @Override
    public void getCommentListSuccess(int code, CommentBean data) {
        List<BaseNode> list = new ArrayList<>();
        for (CommentBean.ListBean parentNode : data.getList()) {
            if (dynamicData != null) {
                parentNode.setDynamicUserId(dynamicData.getUser_id());
            }
            List<BaseNode> childList = new ArrayList<>();
            for (CommentBean.ListBean childNode : parentNode.getCommentList2()) {
                childNode.setHome_id(parentNode.getHome_id());
                if (dynamicData != null) {
                    childNode.setDynamicUserId(dynamicData.getUser_id());
                }
                childNode.setCommentLevel(2);
                childList.add(childNode);
            }
            parentNode.setCommentLevel(1);
            parentNode.setChildNode(childList);
            list.add(parentNode);
        }
        // Page 1 replaces the list, so a reload after adding or deleting drops old rows; later
        // pages are appended.
        if (pageNum == 1) {
            commentListAdapter.setList(list);
        } else {
            commentListAdapter.addData(list);
        }
        // First point where load more is turned on, now that real data is present.
        commentListAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // Ends paging once the pages seen cover the total. Example: pageNum 1 with total 20 gives
        // 20 >= 20, so paging ends; total 21 gives 20 < 21, and the next load asks for page 2.
        if (pageNum * 20 >= data.getTotal()) {
            commentListAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            commentListAdapter.getLoadMoreModule().loadMoreComplete();
        }
        // The count shown is the adapter's data size after this page is merged, not
        // data.getTotal(); on an empty first page a word is shown instead of 0.
        commentTv.setText(pageNum == 1 && commentListAdapter.getDataSize() == 0 ? "评论"
                : String.valueOf(commentListAdapter.getDataSize()));
        commentCountTv.setText(String.format("共%s条评论", commentListAdapter.getDataSize()));
        // Advanced only after a successful page, so a failed request keeps pageNum and the next
        // load-more retries the same page.
        pageNum++;
    }

    @Override
    public void addCommentSuccess(int code, String msg) {
        // A new comment reloads from page 1 so it shows up in place, and the counts are
        // recomputed.
        if (!TextUtils.isEmpty(dynamicId)) {
            pageNum = 1;
            presenter.getCommentList(pageNum, dynamicId);
        }
    }

    @Override
    public void getCommentListFailed(int code, String msg) {
        // Puts the load-more footer into its failed state; pageNum is left unchanged.
        ToastMaker.showShort("获取评论信息失败！");
        commentListAdapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void addCommentFailed(int code, String msg) {
        ToastMaker.showShort(msg);
    }

    @Override
    public void delCommentSuccess(int code, String msg) {
        // As with adding, a delete reloads the first page and replaces the list.
        if (!TextUtils.isEmpty(dynamicId)) {
            pageNum = 1;
            presenter.getCommentList(pageNum, dynamicId);
        }
    }

    @Override
    public void delCommentFailed(int code, String msg) {
        ToastMaker.showShort(msg);
    }

    @Override
    public void followSuccess(int code, int status) {
        // The event carries the server status, while the local flag is simply flipped; the toast,
        // label and selected state all follow the flipped flag.
        new FollowEvent(status == 1).post();
        if (dynamicData.isFollow() == 1) {
            dynamicData.setIsFollow(0);
        } else {
            dynamicData.setIsFollow(1);
        }
        ToastMaker.showShort(dynamicData.isFollow() == 1 ? "关注成功" : "取消关注成功");
        attentionTv.setText(dynamicData.isFollow() == 1 ? "已关注" : "关注");
        attentionTv.setSelected(dynamicData.isFollow() == 1);
    }

    @Override
    public void followFailed(int code, String msg) {
        ToastMaker.showShort(msg);
    }

    /**
     * Adds a price line under the goods text built in setData: the unit is "根" when the text
     * contains "鲜草" and "克" otherwise. Example: a text "A - B" with data "12" becomes "A - B" plus
     * a second line with the formatted 12 and the unit.
     */
    @Override
    public void getSkuPriceSuccess(int code, String data) {
        // Returns when the view is gone or the price is empty, so the goods row is left as it is.
        if (skuLayout == null || TextUtils.isEmpty(data)) return;
        TextView child = (TextView) skuLayout.getChildAt(1);
        if (null == child) {
            return;
        }
        String content = child.getText().toString();
        String unit;
        if (content.contains("鲜草")) {
            unit = "根";
        } else {
            unit = "克";
        }
        child.setText(new Spanny(content)
                .append(String.format("\n行情价 ¥%s/%s", BigDecimalUtil.format(Double.parseDouble(data), 0), unit)));
    }

    @Override
    public void collectSuccess(int code, int type, int position) {
        // Type 0 is the post itself: the count and like state are read back from dynamicData; any
        // other type is a comment level, and only that comment's row is redrawn.
        if (type == 0) {
            collectTv.setText(!TextUtils.isEmpty(dynamicData.getNice_number()) && dynamicData.getNice_number().equals("0") ? "喜欢" : dynamicData.getNice_number());
            collectView.setLiked(dynamicData.getNice_status() == 1);
        } else {
            commentListAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void collectFailed(int code, String msg) {
        ToastMaker.showShort(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the banner after the base class has finished its own teardown.
        if (banner != null) banner.destroy();
    }
}
