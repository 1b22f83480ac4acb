/*
 * Shows a paged feed of posts from followed users, each with a bottom-sheet comment list.
 * getAttentionList fetches a feed page. getListSuccess then sizes each post, turns its cached
 * comments into a two-level tree and replaces or appends adapter data, while pageNum tracks the
 * next page. One CommentListAdapter is reused by every comment sheet: the sheet's RecyclerView
 * carries the feed position as a tag, and clickPosition and commentPageNum let the comment
 * callbacks write loaded comments back into that post. Login and follow events, becoming visible,
 * pull-to-refresh and the empty or error view all restart loading from page 1.
 */
package com.jalratra.xc.module.main.fragment;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.kennyc.view.MultiStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalratra.xc.R;
import com.jalratra.xc.common.ScrollTop;
import com.jalratra.xc.common.XCConfig;
import com.jalratra.xc.core.base.BaseActivity;
import com.jalratra.xc.core.base.BaseFragment;
import com.jalratra.xc.core.utils.SmartRefreshUtils;
import com.jalratra.xc.event.FollowEvent;
import com.jalratra.xc.event.LoginEvent;
import com.jalratra.xc.event.SelectMainTabEvent;
import com.jalratra.xc.module.main.activity.DynamicDetailActivity;
import com.jalratra.xc.module.main.activity.VideoDetailActivity;
import com.jalratra.xc.module.main.adapter.MainFollowRvAdapter;
import com.jalratra.xc.module.main.adapter.comment.CommentListAdapter;
import com.jalratra.xc.module.main.dialog.CommentEditDialog;
import com.jalratra.xc.module.main.dialog.CommonShareDialog;
import com.jalratra.xc.module.main.model.CommentBean;
import com.jalratra.xc.module.main.model.DynamicListBean;
import com.jalratra.xc.module.main.model.HomeListBean;
import com.jalratra.xc.module.main.presenter.MainPresenter;
import com.jalratra.xc.module.main.view.MainView;
import com.jalratra.xc.ui.dialog.TipDialog;
import com.jalratra.xc.ui.toast.ToastMaker;
import com.jalratra.xc.utils.ClickHelper;
import com.jalratra.xc.utils.CopyUtils;
import com.jalratra.xc.utils.ImageLoader;
import com.jalratra.xc.utils.MultiStateUtils;
import com.jalratra.xc.utils.RvScrollTopUtils;
import com.jalratra.xc.utils.UserUtils;
import com.jalratra.xc.utils.listener.OnClickListener2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.dialog.DialogLayer;

/**
 * 关注
 */
public class MainFollowFragment extends BaseFragment<MainPresenter> implements MainView, ScrollTop {
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Feed adapter; its load-more stays off until the first page succeeds and getListSuccess turns
     * it on.
     */
    private MainFollowRvAdapter mAdapter;
    /**
     * Shown instead of posts when the feed response is null-flagged; tapping it posts
     * SelectMainTabEvent(1).
     */
    private View header;
    /**
     * Feed position whose comment sheet is in use, set from a feed child click or from the sheet's
     * tag; -1 means none and stops getCommentListSuccess from writing back into a post.
     */
    private int clickPosition = -1;
    /**
     * Next feed page to request, starting at 1; it advances only after a successful page, so a
     * failed load-more retries the same page.
     */
    private int pageNum = 1;
    /**
     * Next comment page to request; it is recomputed from the cached comments when a sheet opens
     * and set to 1 after adding or deleting a comment, so the list reloads from the start.
     */
    private int commentPageNum = 2;
    /**
     * Title of the most recently opened comment sheet, kept so the comment callback can refresh
     * its count.
     */
    private TextView dialogTitleTv;
    /**
     * Shared by every comment sheet; it is attached to each new sheet's RecyclerView in turn.
     */
    private CommentListAdapter commentListAdapter;
    private SmartRefreshUtils mSmartRefreshUtils;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        if (isDetached()) return;
        // Reloads on login only while this tab is actually shown; a hidden tab reloads later
        // through onVisible.
        if (isHidden() || !getUserVisibleHint()) return;
        getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowChangeEvent(FollowEvent event) {
        if (isDetached()) return;
        // Unlike login, a follow change reloads the feed whether or not the tab is visible.
        getData();
    }

    public static MainFollowFragment create() {
        return new MainFollowFragment();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_main_follow;
    }

    @Override
    protected MainPresenter initPresenter() {
        return new MainPresenter();
    }

    @Override
    protected void initView() {
        // With no item animator, the in-place updates from notifyItemChanged and
        // notifyDataSetChanged redraw without change animations.
        recyclerView.setItemAnimator(null);
        mAdapter = new MainFollowRvAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        //设置加载更多
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // pageNum already points past the last loaded page here, because getListSuccess
            // increments it after each success.
            presenter.getAttentionList(pageNum, false);
        });
        // Inflated without a parent, so it is attached only when getListSuccess adds it as an
        // adapter header.
        header = LayoutInflater.from(getContext()).inflate(R.layout.layout_header_follow_empty, null);
        header.setOnClickListener(new OnClickListener2() {
            @Override
            public void onClick2(View v) {
                new SelectMainTabEvent(1).post();
            }
        });
        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        mSmartRefreshUtils.setRefreshListener(() -> {
            // Refresh restarts paging, with the feed at page 1 and comments back at their default
            // of page 2, and passes true as the refresh flag, unlike getData.
            pageNum = 1;
            commentPageNum = 2;
            presenter.getAttentionList(pageNum, true);
        });
        //空页面或者错误页面的点击事件
        MultiStateUtils.setEmptyAndErrorClick(msv, () -> {
            getData();
        });
        //评论列表
        commentListAdapter = new CommentListAdapter();
        // Comment load-more also starts disabled; the comment sheet turns it on when the post has
        // more comments than the adapter holds.
        commentListAdapter.getLoadMoreModule().setAutoLoadMore(true);
        commentListAdapter.getLoadMoreModule().setEnableLoadMore(false);
        commentListAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        commentListAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // The tag is the feed position stored when the sheet was opened, so the next page is
            // fetched for that post's id.
            int position = (int) commentListAdapter.getRecyclerView().getTag(R.id.commentList);
            presenter.getCommentList(commentPageNum, mAdapter.getItem(position).getId());
        });
        //评论列表点击事件
        commentListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (UserUtils.getInstance().doIfLogin(getContext())) {
                // Records which post the sheet belongs to, so the later comment reload can update
                // that post.
                clickPosition = (int) commentListAdapter.getRecyclerView().getTag(R.id.commentList);
                BaseNode baseNode = commentListAdapter.getItem(position);
                if (baseNode == null) return;
                if (baseNode instanceof CommentBean.ListBean) {
                    CommentBean.ListBean listBean = (CommentBean.ListBean) baseNode;
                    // The comment's level (1 for top-level, 2 for a reply) is passed as the
                    // collect type with the comment's adapter position; collectSuccess uses that
                    // type to decide whether the comment list redraws too.
                    presenter.collect(listBean, listBean.getCommentLevel(), position);
                }
            }
        });
        commentListAdapter.setOnItemClickListener((adapter, view, position) -> {
            BaseNode baseNode = commentListAdapter.getItem(position);
            if (baseNode == null) return;
            if (baseNode instanceof CommentBean.ListBean) {
                CommentBean.ListBean listBean = (CommentBean.ListBean) baseNode;
                CommentEditDialog.show(getContext(), listBean, content -> {
                    // Tapping a comment opens the editor as a reply: it posts to the comment's
                    // post, under its comment_id, addressed to its author.
                    presenter.addComment(listBean.getHome_id(), content, listBean.getComment_id(), listBean.getUser_id());
                });
            }
        });
        commentListAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            clickPosition = (int) commentListAdapter.getRecyclerView().getTag(R.id.commentList);
            BaseNode baseNode = commentListAdapter.getItem(position);
            if (baseNode == null) return true;
            if (baseNode instanceof CommentBean.ListBean) {
                CommentBean.ListBean listBean = (CommentBean.ListBean) baseNode;
                // Level-1 comments are deleted as parents and any other level as replies.
                showLongPressDialog(listBean.getCommentLevel() == 1, listBean);
            }
            // Returning true consumes the long press, so the ordinary item click does not fire as
            // well.
            return true;
        });
        //Item点击
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            DynamicListBean dynamicListBean = (DynamicListBean) mAdapter.getItem(position);
            if (dynamicListBean == null) return;
            ClickHelper.onlyFirstIgnoreView(view, view1 -> {
                // Posts whose img_type is exactly "img" open the picture detail; any other value
                // opens the video detail.
                if (dynamicListBean.getImg_type().equals("img")) {
                    DynamicDetailActivity.start(getContext(), dynamicListBean.getId(), false);
                } else {
                    VideoDetailActivity.start(getContext(), dynamicListBean.getId(), false);
                }
            });
        });
        //喜欢点击
        mAdapter.setLikeClickListener((item, position) -> {
            if (UserUtils.getInstance().doIfLogin(getContext())) {
                presenter.collect(item, 0, position);
            }
        });
        //View点击事件
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Stored before the null check, so the comment callbacks know which post the sheet was
            // opened for.
            clickPosition = position;
            DynamicListBean dynamicListBean = (DynamicListBean) mAdapter.getItem(position);
            if (dynamicListBean == null) return;
            switch (view.getId()) {
                //评论
                case R.id.commentLayout:
                case R.id.commentTv:
                    AnyLayer.dialog(getContext())
                            .contentView(R.layout.layout_dialog_comment)
                            .backgroundColorRes(R.color.dialog_bg)
                            .gravity(Gravity.BOTTOM)
                            .cancelableOnTouchOutside(true)
                            .cancelableOnClickKeyBack(true)
                            .animStyle(DialogLayer.AnimStyle.BOTTOM)
                            .bindData(layer -> {
                                // The avatar beside the input is filled only for a logged-in user.
                                if (UserUtils.getInstance().isLogin()) {
                                    ImageLoader.userIcon(layer.getView(R.id.headImg), UserUtils.getInstance().getLoginBean().getPhoto());
                                }
                                dialogTitleTv = layer.getView(R.id.titleTv);
                                dialogTitleTv.setText(String.format("共%s条评论", dynamicListBean.getComment_number()));
                                RecyclerView mCommentRv = layer.getView(R.id.commentList);
                                // The sheet's list carries the feed position, which the comment
                                // adapter's listeners read back.
                                mCommentRv.setTag(R.id.commentList, position);
                                // Next comment page follows the pages of 20 already cached on the item.
                                commentPageNum = dynamicListBean.getComments().size() / 20 + 1;
                                mCommentRv.setItemAnimator(null);
                                mCommentRv.setLayoutManager(new LinearLayoutManager(getContext()));
                                mCommentRv.setAdapter(commentListAdapter);
                                commentListAdapter.setList(dynamicListBean.getComments());
                                // Load-more is turned on only while fewer comments are shown than
                                // the post's comment_number and no earlier load has reached the
                                // end. For example, 20 shown of "45" turns it on, and 45 of "45"
                                // ends it. comment_number must parse as an integer or parseInt
                                // throws.
                                if (commentListAdapter.getDataSize() < Integer.parseInt(dynamicListBean.getComment_number()) && !dynamicListBean.isCommentLoadEnd()) {
                                    commentListAdapter.getLoadMoreModule().setEnableLoadMore(true);
                                } else {
                                    commentListAdapter.getLoadMoreModule().loadMoreEnd();
                                }
                            })
                            .onClick((layer, v) -> CommentEditDialog.show(getContext(), null, content -> {
                                // An empty comment_id posts a top-level comment on the post
                                // itself, addressed to the post's author.
                                presenter.addComment(dynamicListBean.getId(), content, "", dynamicListBean.getUser_id());
                            }), R.id.commentTv)
                            .onClickToDismiss(R.id.closeIv)
                            .show();
                    break;
                //分享
                case R.id.shareIv:
                    // Sharing needs the host activity's api field, so it is skipped when the host
                    // is not a BaseActivity.
                    if (getActivity() instanceof BaseActivity) {
                        BaseActivity activity = (BaseActivity) getActivity();
                        CommonShareDialog.shareDialog(getContext(), activity.api);
                    }
                    break;
            }
        });
    }

    /**
     * Nothing loads here; the feed is fetched from onVisible and the event handlers.
     */
    @Override
    protected void loadData() {
    }

    @Override
    protected void onVisible(boolean isVisibleToUser) {
        super.onVisible(isVisibleToUser);
        // Each time the tab becomes visible, the feed reloads from page 1 and replaces what was
        // shown.
        if (isVisibleToUser) {
            getData();
        }
    }

    private void getData() {
        // Shows the loading state, then resets both page counters and requests page 1 without the
        // refresh flag.
        MultiStateUtils.toLoading(msv);
        pageNum = 1;
        commentPageNum = 2;
        presenter.getAttentionList(pageNum, false);
    }

    /**
     * Bottom sheet with copy, reply, delete and cancel for one comment; isParentDelete picks the
     * delete type passed to delComment, 1 for a top-level comment and 2 for a reply.
     */
    private void showLongPressDialog(boolean isParentDelete, CommentBean.ListBean commentData) {
        AnyLayer.dialog(getContext())
                .contentView(R.layout.layout_common_delete_dialog)
                .backgroundColorRes(R.color.dialog_bg)
                .cancelableOnClickKeyBack(true)
                .cancelableOnTouchOutside(true)
                .outsideTouchedToDismiss(true)
                .gravity(Gravity.BOTTOM)
                .bindData(layer -> {
                    ((TextView) layer.getView(R.id.commentContent)).setText(commentData.getContent());
                    String userId = UserUtils.getInstance().getUserId();
                    // The delete button and its divider show only when the comment's author id
                    // equals the logged-in user's id.
                    layer.getView(R.id.line).setVisibility(commentData.getUser_id().equals(userId) ? View.VISIBLE : View.GONE);
                    layer.getView(R.id.deleteTv).setVisibility(!commentData.getUser_id().equals(userId) ? View.GONE : View.VISIBLE);
                })
                .onClick((layer, v) -> {
                    switch (v.getId()) {
                        case R.id.copyTv:
                            CopyUtils.copyText(commentData.getContent());
                            ToastMaker.showShort("内容已复制");
                            break;
                        case R.id.deleteTv:
                            // Deletion asks for confirmation first, while the sheet itself closes
                            // right after this switch.
                            TipDialog.with(getContext())
                                    .message("确认删除此评论？")
                                    .onYes(v1 -> {
                                        presenter.delComment(isParentDelete ? 1 : 2, commentData.getId(), commentData.getHome_id());
                                    })
                                    .show();
                            break;
                        case R.id.replyTv:
                            // Closes the sheet before the editor opens, so the two dialogs do not
                            // stack.
                            layer.dismiss();
                            CommentEditDialog.show(getContext(), commentData, content -> {
                                // The post's home_id, so the sheet reloads that post's comments.
                                presenter.addComment(commentData.getHome_id(), content, commentData.getComment_id(), commentData.getUser_id());
                            });
                            break;
                    }
                    // Runs after every listed button, so copy, reply and delete all close the
                    // sheet.
                    layer.dismiss();
                }, R.id.deleteTv, R.id.replyTv, R.id.copyTv)
                .onClickToDismiss(R.id.cancelTv)
                .show();

    }

    @Override
    public void getListSuccess(int code, HomeListBean homeListBean, boolean isRefresh) {
        // Adds the empty-feed header at most once, checked through the header count, and removes
        // it as soon as a response is not null-flagged.
        if (homeListBean.isNull()) {
            if (mAdapter.getHeaderLayoutCount() <= 0) {
                mAdapter.addHeaderView(header);
            }
        } else {
            mAdapter.removeHeaderView(header);
        }
        List<DynamicListBean> data = homeListBean.getList();
        for (DynamicListBean dynamicListData : data) {
            //实际宽度
            dynamicListData.setRealWidth(XCConfig.fullScreenWidth);
            //比例
            double scale = XCConfig.fullScreenWidth * 1.0 / dynamicListData.getWidth();
            int height = XCConfig.maxHeight;
            // A missing height falls back to maxHeight before scaling.
            if (dynamicListData.getHeight() != null) {
                height = (int) dynamicListData.getHeight();
            }
            //实际高度
            int realHeight = (int) (height * scale);
            // Heights above maxHeight or equal to 0 become maxHeight, and heights below minHeight
            // become minHeight, so each card stays within that range.
            if (realHeight > XCConfig.maxHeight || realHeight == 0) {
                realHeight = XCConfig.maxHeight;
            } else if (realHeight < XCConfig.minHeight) {
                realHeight = XCConfig.minHeight;
            }
            dynamicListData.setRealHeight(realHeight);
            //评论数据解析
            List<BaseNode> commentList = new ArrayList<>();
            // Marks cached comments as level 1 and their replies as level 2, copying the parent's
            // home_id onto each reply; the comment sheet later shows these same beans from
            // getComments.
            for (CommentBean.ListBean commentData1 : dynamicListData.getComments()) {
                List<BaseNode> childList = new ArrayList<>();
                for (CommentBean.ListBean commentData2 : commentData1.getCommentList2()) {
                    commentData2.setHome_id(commentData1.getHome_id());
                    commentData2.setCommentLevel(2);
                    childList.add(commentData2);
                }
                commentData1.setCommentLevel(1);
                commentData1.setChildNode(childList);
                commentList.add(commentData1);
            }
        }
        // Page 1 replaces the list and turns on load-more; later pages append and complete the
        // current load-more.
        if (pageNum == 1) {
            mAdapter.setList(data);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
            if (data.isEmpty()) {
                MultiStateUtils.toEmpty(msv, true);
            } else {
                MultiStateUtils.toContent(msv);
            }
        } else {
            mAdapter.addData(data);
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
        //无更多数据
        if (pageNum * 20 >= homeListBean.getTotal()) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
        // Advanced only on success; the load-more listener requests this value next.
        pageNum++;
        mSmartRefreshUtils.success();
    }

    @Override
    public void getListFailed(int code, String msg) {
        ToastMaker.showShort(msg);
        mSmartRefreshUtils.fail();
        // pageNum is still 1 when a first-page load fails, so the whole view shows the error
        // state; a failed later page only marks load-more as failed.
        if (pageNum == 1) {
            MultiStateUtils.toError(msv, true);
        } else {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void getCommentListSuccess(int code, CommentBean commentBean) {
        // Builds the same two-level tree as getListSuccess for the fetched page of comments.
        List<BaseNode> dataNotes = new ArrayList<>();
        for (CommentBean.ListBean commentData : commentBean.getList()) {
            List<BaseNode> childList = new ArrayList<>();
            for (CommentBean.ListBean commentData2 : commentData.getCommentList2()) {
                commentData2.setHome_id(commentData.getHome_id());
                commentData2.setCommentLevel(2);
                childList.add(commentData2);
            }
            commentData.setCommentLevel(1);
            commentData.setChildNode(childList);
            dataNotes.add(commentData);
        }
        // Page 1, as after adding or deleting a comment, replaces the sheet's list; other pages
        // append.
        if (commentPageNum == 1) {
            commentListAdapter.setList(dataNotes);
        } else {
            commentListAdapter.addData(dataNotes);
            commentListAdapter.getLoadMoreModule().loadMoreComplete();
        }
        DynamicListBean item = null;
        // Writes the result back into the post the sheet belongs to, so reopening the sheet shows
        // the loaded comments and count without a new request.
        if (clickPosition != -1) {
            item = mAdapter.getData().get(clickPosition);
            if (item != null) {
                // The post's count becomes the number of comments now in the sheet's adapter.
                item.setComment_number(String.valueOf(commentListAdapter.getDataSize()));
                if (commentPageNum == 1) {
                    item.setComments(commentBean.getList());
                } else {
                    item.getComments().addAll(commentBean.getList());
                }
            }
            mAdapter.notifyDataSetChanged();
        }
        // Uses the same page-of-20 end rule as the feed; marking the post as ended keeps load-more
        // off when its sheet is reopened.
        if (commentPageNum * 20 >= commentBean.getTotal()) {
            if (item != null) {
                item.setCommentLoadEnd(true);
            }
            commentListAdapter.getLoadMoreModule().loadMoreEnd();
        }
        // Set only once a comment sheet has been opened; it updates that sheet's title count.
        if (dialogTitleTv != null) {
            dialogTitleTv.setText(String.format("共%s条评论", commentListAdapter.getDataSize()));
        }
        // Incremented after every successful page, including a page-1 reload.
        commentPageNum++;
    }

    @Override
    public void getCommentListFailed(int code, String msg) {
        ToastMaker.showShort(msg);
        // commentPageNum is not advanced on failure, so the next load-more retries the same page.
        commentListAdapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void addCommentSuccess(int code, String id) {
        // Reloads comments from page 1 with the id given to this callback, which rebuilds the
        // sheet and the post's cached comments.
        commentPageNum = 1;
        presenter.getCommentList(commentPageNum, id);
    }

    @Override
    public void addCommentFailed(int code, String msg) {
        ToastMaker.showShort(msg);
    }

    @Override
    public void delCommentSuccess(int code, String id) {
        // Same page-1 reload as after adding a comment.
        commentPageNum = 1;
        presenter.getCommentList(commentPageNum, id);
    }

    @Override
    public void delCommentFailed(int code, String msg) {
        ToastMaker.showShort(msg);
    }

    @Override
    public void collectSuccess(int code, int type, int position) {
        mAdapter.notifyItemChanged(position);
        // Type 0 comes from the feed like button; types 1 and 2 come from comments, so the comment
        // list also redraws the item at that position.
        if (type == 1 || type == 2) {
            commentListAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void collectFailed(int code, String msg) {
        ToastMaker.showShort(msg);
    }

    @Override
    public void scrollTop() {
        // Reachable through ScrollTop while the fragment is not attached; it returns without
        // scrolling then.
        if (!isAdded() || isDetached()) return;
        RvScrollTopUtils.smoothScrollTop(recyclerView);
    }
}
