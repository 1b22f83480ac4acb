/*
 * Shows one video post: it plays the video, shows author, topics, a goods row with a market price,
 * the like count and a paged two-level comment list, and it handles like, follow, comment, reply,
 * delete and share. The flow is split in steps: initView wires the widgets and reads the post id
 * from the Intent, loadData asks the presenter for the detail, and getDetailSuccess stores it in
 * dynamicData and calls setData. setData then asks for the goods price and the first comment page.
 * Each presenter result comes back through the DynamicDetailView callbacks below, which update the
 * views and the shared pageNum and dynamicData state.
 */
package com.jalratra.xc.module.main.activity;

import android.content.Context;
import android.content.Intent;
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
import com.jalratra.xc.R;
import com.jalratra.xc.core.base.BaseActivity;
import com.jalratra.xc.event.FollowEvent;
import com.jalratra.xc.event.SelectTabEvent;
import com.jalratra.xc.module.main.adapter.comment.CommentListAdapter;
import com.jalratra.xc.module.main.dialog.CommentEditDialog;
import com.jalratra.xc.module.main.dialog.CommonShareDialog;
import com.jalratra.xc.module.main.model.CommentBean;
import com.jalratra.xc.module.main.model.DynamicListBean;
import com.jalratra.xc.module.main.model.LabelBean;
import com.jalratra.xc.module.main.presenter.DynamicDetailPresenter;
import com.jalratra.xc.module.main.view.DynamicDetailView;
import com.jalratra.xc.module.mine.activity.UserDetailActivity;
import com.jalratra.xc.ui.toast.ToastMaker;
import com.jalratra.xc.utils.AppUtils;
import com.jalratra.xc.utils.ArrayUtils;
import com.jalratra.xc.utils.BigDecimalUtil;
import com.jalratra.xc.utils.CopyUtils;
import com.jalratra.xc.utils.ImageLoader;
import com.jalratra.xc.utils.NetUtils;
import com.jalratra.xc.utils.SettingUtils;
import com.jalratra.xc.utils.UserUtils;
import com.jalratra.xc.utils.display.DisplayInfoUtils;
import com.jalratra.xc.utils.listener.OnClickListener2;
import com.jalratra.xc.widget.CustomVideoController;
import com.jalratra.xc.widget.ExpandableTextView;
import com.jalratra.xc.widget.like.LikeButton;
import com.jalratra.xc.widget.like.OnLikeListener;
import com.yc.kernel.impl.ijk.IjkPlayerFactory;
import com.yc.video.config.VideoPlayerConfig;
import com.yc.video.player.VideoPlayer;
import com.yc.video.player.VideoViewManager;

import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.dialog.DialogLayer;

public class VideoDetailActivity extends BaseActivity<DynamicDetailPresenter> implements DynamicDetailView {
    @BindView(R.id.videoPlayer)
    VideoPlayer mVideoPlayer;
    @BindView(R.id.headImg)
    ImageView headImg;
    @BindView(R.id.authorName)
    TextView authorName;
    @BindView(R.id.attentionTv)
    TextView attentionTv;
    @BindView(R.id.topicFlagLayout)
    LinearLayout topicFlagLayout;
    @BindView(R.id.contentTv)
    ExpandableTextView contentTv;
    @BindView(R.id.commentTv)
    TextView commentTv;
    @BindView(R.id.collectView)
    LikeButton collectView;
    @BindView(R.id.collectTv)
    TextView collectTv;
    @BindView(R.id.shareTv)
    TextView shareTv;
    @BindView(R.id.maskingLayout)
    View maskingLayout;
    @BindView(R.id.timeAndAddressTv)
    TextView timeAndAddressTv;
    @BindView(R.id.skuLayout)
    LinearLayout skuLayout;

    /**
     * Post id taken from the Intent; the detail and every comment-list request use it.
     */
    private String dynamicId;
    /**
     * Next comment page to request; it starts at 1, goes up after each loaded page and goes back
     * to 1 after a comment is added or deleted.
     */
    private int pageNum = 1;
    /**
     * When true, tapping the avatar closes this screen instead of opening the author's profile.
     */
    private boolean isFromDetail;

    private CustomVideoController controller;

    /**
     * Null until the detail loads; the handlers that need it check for null first, except
     * followSuccess and collectSuccess, which run only after a request made with it.
     */
    private DynamicListBean dynamicData;
    private CommentListAdapter commentListAdapter;
    /**
     * Title of the comment dialog. It stays null until that dialog is first opened, so
     * getCommentListSuccess updates it only when set.
     */
    private TextView dialogTitleTv;


    /**
     * Opens this screen. The extra keys "dynamicId" and "isFromDetail" must match the ones
     * initView reads back.
     */
    public static void start(Context context, String id, boolean isFromDetail) {
        Intent starter = new Intent(context, VideoDetailActivity.class);
        starter.putExtra("dynamicId", id);
        starter.putExtra("isFromDetail", isFromDetail);
        context.startActivity(starter);
    }


    @Override
    protected DynamicDetailPresenter initPresenter() {
        return new DynamicDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    @Override
    protected void initView() {
        // Sets the player config through the static VideoViewManager, so it applies to players
        // app-wide and not only to this one.
        VideoViewManager.setConfig(VideoPlayerConfig.newBuilder()
                .setLogEnabled(false)
                .setPlayerFactory(IjkPlayerFactory.create())//使用ijk
                .setAdaptCutout(true) // 是否考虑刘海屏，针对全面屏刘海屏有效
                .build());
        // The text width is the screen width minus 80dp. On a 1080px screen at density 3 that is
        // 1080 - 240 = 840px. The expandable text needs this width to work out where one collapsed
        // line ends.
        int width = DisplayInfoUtils.getInstance().getWidthPixels() - AppUtils.dp2px(VideoDetailActivity.this, 80);
        contentTv.initWidth(width);
        contentTv.setMaxLines(1);
        contentTv.setHasAnimation(true);
        contentTv.setCloseInNewLine(true);
        contentTv.setOpenSuffixColor(Color.parseColor("#797979"));
        contentTv.setCloseSuffixColor(Color.parseColor("#797979"));

        controller = new CustomVideoController(this);
        // Keeps the player from changing orientation by itself.
        controller.setEnableOrientation(false);
        mVideoPlayer.setController(controller);

        commentListAdapter = new CommentListAdapter();
        // Load-more stays off until the first page arrives; getCommentListSuccess turns it on.
        // This stops a load-more call from firing before page 1 has loaded.
        commentListAdapter.getLoadMoreModule().setAutoLoadMore(true);
        commentListAdapter.getLoadMoreModule().setEnableLoadMore(false);
        commentListAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        // Like the other comment requests, this uses dynamicId, so later pages load even when the
        // detail failed.
        commentListAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> presenter.getCommentList(pageNum, dynamicId));
        // A child view click likes or unlikes a comment. The comment's level and adapter position
        // go with the request so collectSuccess can redraw just that row.
        commentListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (!UserUtils.getInstance().doIfLogin(getContext())) {
                return;
            }
            BaseNode baseNode = commentListAdapter.getItem(position);
            if (baseNode == null) {
                return;
            }
            if (baseNode instanceof CommentBean.ListBean) {
                CommentBean.ListBean data = (CommentBean.ListBean) baseNode;
                presenter.collect(data, data.getCommentLevel(), position);
            }
        });
        // Tapping a comment opens the editor as a reply to it.
        commentListAdapter.setOnItemClickListener((adapter, view, position) -> {
            BaseNode baseNode = commentListAdapter.getItem(position);
            if (baseNode == null) {
                return;
            }
            if (baseNode instanceof CommentBean.ListBean) {
                CommentBean.ListBean data = (CommentBean.ListBean) baseNode;
                CommentEditDialog.show(getContext(), data, content -> {
                    presenter.addComment(data.getHome_id(), content, data.getComment_id(), data.getUser_id());
                });
            }
        });
        // A long press opens the copy, reply and delete sheet; level 1 marks a top-level comment.
        // It returns true even for a missing item, so the event is always consumed.
        commentListAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            BaseNode baseNode = commentListAdapter.getItem(position);
            if (baseNode == null) {
                return true;
            }
            if (baseNode instanceof CommentBean.ListBean) {
                CommentBean.ListBean data = (CommentBean.ListBean) baseNode;
                showLongPressDialog(data.getCommentLevel() == 1, data);
            }
            return true;
        });
        // Both like and unlike send the same request. Type 0 with position -1 means the post
        // itself, and collectSuccess uses that type to refresh the header.
        collectView.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                if (!UserUtils.getInstance().doIfLogin(getContext())) {
                    return;
                }
                if (dynamicData != null) {
                    presenter.collect(dynamicData, 0, -1);
                }
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                if (!UserUtils.getInstance().doIfLogin(getContext())) {
                    return;
                }
                if (dynamicData != null) {
                    presenter.collect(dynamicData, 0, -1);
                }
            }
        });
        // The Intent is read at the end of initView; loadData needs dynamicId to be set by then.
        if (getIntent() != null) {
            isFromDetail = getIntent().getBooleanExtra("isFromDetail", false);
            dynamicId = getIntent().getStringExtra("dynamicId");
        }
    }

    /**
     * Fills the screen from a loaded post. It also starts the goods price and first comment page
     * requests, whose callbacks fill in the rest.
     */
    private void setData(DynamicListBean dynamicData) {
        // The first entry of imgs is used as the video URL; if the list is empty, no URL is set.
        if (dynamicData.getImgs().size() > 0) {
            mVideoPlayer.setUrl(dynamicData.getImgs().get(0));
        }
        if (!TextUtils.isEmpty(dynamicData.getCover())) {
            ImageLoader.image(controller.getThumb(), dynamicData.getCover());
        }
        // Starts on its own only when getNetWorkStates returns 1 and the auto-play setting is on.
        // The 300 ms post waits until after the URL and views have been set.
        if (NetUtils.getNetWorkStates() == 1 && SettingUtils.getInstance().isWifiAutoPlayVideo()) {
            mVideoPlayer.postDelayed(() -> mVideoPlayer.start(), 300);
        }
        ImageLoader.userIcon(headImg, dynamicData.getUser_photo());
        // The follow button is hidden on the viewer's own post. isFollow 1 means already followed,
        // and selected state gives that look.
        attentionTv.setVisibility(dynamicData.getUser_id().equals(UserUtils.getInstance().getUserId()) ? View.GONE : View.VISIBLE);
        attentionTv.setText(dynamicData.isFollow() == 1 ? "已关注" : "关注");
        attentionTv.setSelected(dynamicData.isFollow() == 1);
        authorName.setText(dynamicData.getUser_name());
        // Auth status 2 adds a badge at the end of the name; any other value clears it.
        if (dynamicData.getAuth_status() == 2) {
            authorName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_place_of_origin, 0);
        } else {
            authorName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        // The row is hidden only when both values are empty. Otherwise both are printed with a
        // wide gap, even if one of them is empty.
        if (TextUtils.isEmpty(dynamicData.getCreate_time()) && TextUtils.isEmpty(dynamicData.getAddress())) {
            timeAndAddressTv.setVisibility(View.GONE);
        } else {
            timeAndAddressTv.setVisibility(View.VISIBLE);
            timeAndAddressTv.setText(String.format("%s      %s", dynamicData.getCreate_time(), dynamicData.getAddress()));
        }
        // Old flags are cleared first, so calling setData again does not stack duplicate topics.
        topicFlagLayout.removeAllViews();
        if (ArrayUtils.isEmpty(dynamicData.getLabel_names())) {
            topicFlagLayout.setVisibility(View.GONE);
        } else {
            topicFlagLayout.setVisibility(View.VISIBLE);
            for (LabelBean topic : dynamicData.getLabel_names()) {
                // Each topic flag drops its normal background and padding and uses white text;
                // tapping it opens that topic.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_dynamic_topic_flag, null);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.rightMargin = (int) DisplayInfoUtils.getInstance().dp2px(10);
                view.setLayoutParams(layoutParams);

                View parentLayout = view.findViewById(R.id.parentLayout);
                parentLayout.setBackgroundResource(R.color.transparent);
                parentLayout.setPadding(0, 0, 0, 0);

                TextView typeTv = view.findViewById(R.id.type);
                typeTv.setTextColor(Color.WHITE);
                typeTv.setText(topic.getName());
                view.setOnClickListener(new OnClickListener2() {
                    @Override
                    public void onClick2(View v) {
                        TopicDetailActivity.start(getContext(), topic);
                    }
                });
                topicFlagLayout.addView(view);
            }
        }
        // A goods_grass of -1 means no goods row. For 2 the text leaves out the level, so it reads
        // "type - weight" instead of "type - weight - level".
        if (dynamicData.getGoods_grass() != -1) {
            // The icon is added first and the text second; getSkuPriceSuccess relies on the text
            // being child 1.
            skuLayout.removeAllViews();
            ImageView skuIconImg = new ImageView(getContext());
            skuIconImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            skuIconImg.setBackgroundColor(Color.WHITE);
            ImageLoader.image(skuIconImg,
                    (int) DisplayInfoUtils.getInstance().dp2px(27),
                    (int) DisplayInfoUtils.getInstance().dp2px(27),
                    R.mipmap.ic_goods_common_icon);

            TextView skuInfoTv = new TextView(getContext());
            if (dynamicData.getGoods_grass() != 2) {
                skuInfoTv.setText(String.format("%s - %s - %s",
                        dynamicData.getGrassType(),
                        dynamicData.getWeight(),
                        dynamicData.getLevel()));
            } else {
                skuInfoTv.setText(String.format("%s - %s",
                        dynamicData.getGrassType(),
                        dynamicData.getWeight()));
            }
            skuInfoTv.setTextColor(getResources().getColor(R.color.white));
            skuInfoTv.setTextSize(10);
            skuInfoTv.setPadding((int) DisplayInfoUtils.getInstance().dp2px(9),
                    0, 0, 0);
            // Goes to tab 1 of the main screen and posts the post's goods type, weight and level
            // so that tab can select them.
            skuLayout.setOnClickListener(new OnClickListener2() {
                @Override
                public void onClick2(View v) {
                    MainActivity.start(getContext(), 1);
                    new SelectTabEvent(dynamicData.getGoods_grass(),
                            dynamicData.getGoods_weight(),
                            dynamicData.getGoods_level()).post();
                }
            });

            skuLayout.addView(skuIconImg);
            skuLayout.addView(skuInfoTv);
            skuLayout.setVisibility(View.VISIBLE);
        } else {
            skuLayout.setVisibility(View.GONE);
        }
        // The price is asked for even when goods_grass is -1. In that case the row has no
        // children, and the callback finds no text view.
        presenter.getSkuPrice(dynamicData.getGoods_grass(),
                dynamicData.getGoods_weight(),
                dynamicData.getGoods_level());
        contentTv.setOriginalText(dynamicData.getContent());
        // The dim mask shows only while the text is open; tapping the mask closes it again through
        // onClick2.
        contentTv.setOpenAndCloseCallback(new ExpandableTextView.OpenAndCloseCallback() {
            @Override
            public void onOpen() {
                maskingLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onClose() {
                maskingLayout.setVisibility(View.GONE);
            }
        });
        // A count of "0" shows the word label instead of a number; any other value, empty ones
        // included, is shown as is.
        collectTv.setText(!TextUtils.isEmpty(dynamicData.getNice_number()) && dynamicData.getNice_number().equals("0") ? "喜欢" : dynamicData.getNice_number());
        collectView.setLiked(dynamicData.getNice_status() == 1);
        // The first comment page is requested only after the detail loads, so each comment can be
        // tagged with the post author's id.
        if (!TextUtils.isEmpty(dynamicId)) {
            presenter.getCommentList(pageNum, dynamicId);
        }
    }

    /**
     * Nothing is requested without a post id, and the screen stays empty.
     */
    @Override
    protected void loadData() {
        if (!TextUtils.isEmpty(dynamicId)) {
            presenter.getDynamicDetail(dynamicId);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only a playing video on pause. On resume, any video not playing is resumed.
        if (mVideoPlayer != null && mVideoPlayer.isPlaying()) {
            mVideoPlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoPlayer != null && !mVideoPlayer.isPlaying()) {
            mVideoPlayer.resume();
        }
    }

    /**
     * ButterKnife binds these ids to this click method, and onClick2 below switches on the same
     * ids.
     */
    @OnClick({R.id.commentTv, R.id.shareTv, R.id.collectTv, R.id.headImg, R.id.attentionTv, R.id.editCommentTv, R.id.maskingLayout})
    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void onClick2(View v) {
        switch (v.getId()) {
            case R.id.headImg:
                if (isFromDetail) {
                    finish();
                    return;
                }
                if (dynamicData != null) {
                    UserDetailActivity.start(getContext(), dynamicData.getUser_id());
                }
                break;
            // Tapping the count acts as a tap on the like button, so it runs the same like
            // listener.
            case R.id.collectTv:
                collectView.performClick();
                break;
            // Opens the comment list in a bottom sheet. The sheet reuses the activity's adapter,
            // so loaded pages and load-more carry over between openings.
            case R.id.commentTv:
                AnyLayer.dialog(getContext())
                        .contentView(R.layout.layout_dialog_comment)
                        .backgroundColorRes(R.color.dialog_bg)
                        .gravity(Gravity.BOTTOM)
                        .cancelableOnTouchOutside(true)
                        .cancelableOnClickKeyBack(true)
                        .animStyle(DialogLayer.AnimStyle.BOTTOM)
                        .bindData(layer -> {
                            if (UserUtils.getInstance().isLogin()) {
                                ImageLoader.userIcon((ImageView) layer.getView(R.id.headImg),
                                        UserUtils.getInstance().getLoginBean().getPhoto());
                            }
                            dialogTitleTv = layer.getView(R.id.titleTv);
                            RecyclerView commentList = layer.getView(R.id.commentList);
                            // Turning off item animations avoids change animations when a single
                            // row is refreshed after a like.
                            commentList.setItemAnimator(null);
                            commentList.setLayoutManager(new LinearLayoutManager(getContext()));
                            commentList.setAdapter(commentListAdapter);
                            dialogTitleTv.setText(String.format("共%s条评论", commentListAdapter.getDataSize()));
                        })
                        .onClick((layer, v1) -> {
                            if (dynamicData != null) {
                                // A new top-level comment: the parent comment id is empty, and the
                                // post author's id goes with it.
                                CommentEditDialog.show(getContext(), null, content -> presenter.addComment(dynamicData.getId(), content, "", dynamicData.getUser_id()));
                            }
                        }, R.id.commentTv)
                        .onClickToDismiss(R.id.closeIv)
                        .show();
                break;
            case R.id.editCommentTv:
                if (dynamicData != null) {
                    CommentEditDialog.show(getContext(), null, content -> presenter.addComment(dynamicData.getId(), content, "", dynamicData.getUser_id()));
                }
                break;
            case R.id.shareTv:
                CommonShareDialog.shareDialog(VideoDetailActivity.this, api);
                break;
            // Sends type 1 to follow when not followed yet and 0 to unfollow; followSuccess flips
            // the local state.
            case R.id.attentionTv:
                if (!UserUtils.getInstance().doIfLogin(getContext())) {
                    return;
                }
                if (dynamicData != null) {
                    presenter.follow(dynamicData.getUser_id(), dynamicData.isFollow() != 1 ? 1 : 0);
                }
                break;
            // The mask is only visible while the text is open, so this closes it.
            case R.id.maskingLayout:
                if (contentTv != null) {
                    contentTv.switchOpenClose();
                }
                break;
            default:
                break;
        }
    }

    /**
     * isFirst tells a top-level comment from a reply; the delete request sends type 1 for it and 2
     * for a reply.
     */
    private void showLongPressDialog(boolean isFirst, CommentBean.ListBean data) {
        AnyLayer.dialog(getContext())
                .contentView(R.layout.layout_common_delete_dialog)
                .backgroundColorRes(R.color.dialog_bg)
                .cancelableOnClickKeyBack(true)
                .cancelableOnTouchOutside(true)
                .outsideTouchedToDismiss(true)
                .gravity(Gravity.BOTTOM)
                .bindData(layer -> {
                    TextView commentContent = layer.getView(R.id.commentContent);
                    commentContent.setText(data.getContent());
                    String userId = UserUtils.getInstance().getUserId();
                    // The divider and delete button show only when the comment's user id matches
                    // the logged-in user.
                    layer.getView(R.id.line).setVisibility(data.getUser_id().equals(userId) ? View.VISIBLE : View.GONE);
                    layer.getView(R.id.deleteTv).setVisibility(data.getUser_id().equals(userId) ? View.VISIBLE : View.GONE);
                })
                .onClick((layer, v) -> {
                    switch (v.getId()) {
                        case R.id.deleteTv:
                            presenter.delComment(isFirst ? 1 : 2, data.getId());
                            break;
                        case R.id.copyTv:
                            CopyUtils.copyText(data.getContent());
                            ToastMaker.showShort("内容已复制");
                            break;
                        case R.id.replyTv:
                            // The sheet closes before the editor opens; the dismiss after the
                            // switch also covers delete and copy.
                            layer.dismiss();
                            CommentEditDialog.show(getContext(), data, content -> {
                                // A reply names the post by home_id and joins the thread of comment_id.
                                presenter.addComment(data.getHome_id(), content, data.getComment_id(), data.getUser_id());
                            });
                            break;
                        default:
                            break;
                    }
                    layer.dismiss();
                }, R.id.deleteTv, R.id.replyTv, R.id.copyTv)
                .onClickToDismiss(R.id.cancelTv)
                .show();
    }


    /**
     * Stores the post before setData, since the handlers read dynamicData.
     */
    @Override
    public void getDetailSuccess(int code, DynamicListBean data) {
        dynamicData = data;
        setData(data);
    }

    @Override
    public void getDetailFailed(int code, String msg) {
        ToastMaker.showShort(msg);
    }

    /**
     * Turns a page into a two-level tree. Each top-level comment is level 1 and its replies are
     * level 2 children, which take the parent's home_id so a reply to them names the same post.
     */
    @Override
    public void getCommentListSuccess(int code, CommentBean data) {
        List<CommentBean.ListBean> nodes = new ArrayList<>();
        for (CommentBean.ListBean item : data.getList()) {
            if (dynamicData != null) {
                item.setDynamicUserId(dynamicData.getUser_id());
            }
            final List<BaseNode> reply = new ArrayList<>();
            for (CommentBean.ListBean data1 : item.getCommentList2()) {
                data1.setHome_id(item.getHome_id());
                if (dynamicData != null) {
                    data1.setDynamicUserId(dynamicData.getUser_id());
                }
                data1.setCommentLevel(2);
                reply.add(data1);
            }
            item.setCommentLevel(1);
            item.setChildNode(reply);
            nodes.add(item);
        }
        // Page 1 replaces the list, as after a post or delete reload; later pages are added to the
        // end.
        if (pageNum == 1) {
            commentListAdapter.setList(nodes);
        } else {
            commentListAdapter.addData(nodes);
        }
        commentListAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // Assumes 20 comments per page. With a total of 45: page 1 gives 20 < 45 and page 2 gives
        // 40 < 45, so both complete; page 3 gives 60 >= 45, so loading ends.
        if (pageNum * 20 >= data.getTotal()) {
            commentListAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            commentListAdapter.getLoadMoreModule().loadMoreComplete();
        }
        // Shows the word label only when the first page is empty; otherwise it shows the adapter's
        // data size.
        commentTv.setText(pageNum == 1 && commentListAdapter.getDataSize() == 0 ? "评论" : String.valueOf(commentListAdapter.getDataSize()));
        if (dialogTitleTv != null) {
            dialogTitleTv.setText(String.format("共%s条评论", commentListAdapter.getDataSize()));
        }
        // Goes up only on success, so after loadMoreFail the next try asks for the same page
        // again.
        pageNum++;
    }

    @Override
    public void getCommentListFailed(int code, String msg) {
        commentListAdapter.getLoadMoreModule().loadMoreFail();
    }

    /**
     * After a comment is added, the list reloads from page 1 so the new comment shows in its
     * place.
     */
    @Override
    public void addCommentSuccess(int code, String msg) {
        if (!TextUtils.isEmpty(dynamicId)) {
            pageNum = 1;
            presenter.getCommentList(pageNum, dynamicId);
        }
    }

    @Override
    public void addCommentFailed(int code, String msg) {
        ToastMaker.showShort(msg);
    }

    /**
     * Deleting also reloads from page 1 instead of removing the row locally.
     */
    @Override
    public void delCommentSuccess(int code, String msg) {
        if (!TextUtils.isEmpty(dynamicId)) {
            pageNum = 1;
            presenter.getCommentList(pageNum, dynamicId);
        }
    }

    @Override
    public void delCommentFailed(int code, String msg) {
        ToastMaker.showShort(msg);
    }

    /**
     * The sticky event carries the new follow state to other screens. The local flag is flipped,
     * not refetched, and the toast and button read the flipped value.
     */
    @Override
    public void followSuccess(int code, int type) {
        new FollowEvent(type == 1).postSticky();
        if (dynamicData.isFollow() == 1) {
            dynamicData.setIsFollow(0);
        } else {
            dynamicData.setIsFollow(1);
        }
        ToastMaker.showShort(dynamicData.isFollow() == 1 ? "关注成功" :
                "取消关注成功");
        attentionTv.setText(dynamicData.isFollow() == 1 ? "已关注" : "关注");
        attentionTv.setSelected(dynamicData.isFollow() == 1);
    }

    @Override
    public void followFailed(int code, String msg) {
        ToastMaker.showShort(msg);
    }

    /**
     * Adds a market price line under the goods text. The unit is 根 when the text contains 鲜草 and 克
     * otherwise. The price string is parsed as a double and passed to BigDecimalUtil.format with
     * 0.
     */
    @Override
    public void getSkuPriceSuccess(int code, String data) {
        if (skuLayout == null || TextUtils.isEmpty(data)) {
            return;
        }
        // getChildAt returns null when the row has fewer than two children, so with no goods row
        // the price is ignored.
        TextView textView = (TextView) skuLayout.getChildAt(1);
        if (textView != null) {
            String skuInfo = textView.getText().toString();
            String u = "克";
            if (skuInfo.contains("鲜草")) {
                u = "根";
            }
            textView.setText(String.format("%s\n行情价 ¥%s/%s", skuInfo, BigDecimalUtil.format(Double.parseDouble(data), 0), u));
        }
    }

    /**
     * Type 0 is the post, so the header is redrawn from dynamicData's like count and status. Any
     * other type is a comment, and only its row at the given position is redrawn.
     */
    @Override
    public void collectSuccess(int code, int dynamicType, int position) {
        if (dynamicType == 0) {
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
        // Releases the player and drops the reference, so the null checks in onPause and onResume
        // skip it afterwards.
        if (mVideoPlayer != null) {
            mVideoPlayer.release();
            mVideoPlayer = null;
        }
    }
}
