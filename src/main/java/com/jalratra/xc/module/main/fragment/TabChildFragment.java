/*
 * Shows one label's posts as a two-column staggered grid, fetched page by page through the
 * presenter's getRecommendList. A first-page load starts when the fragment becomes visible, when a
 * login event arrives while it is shown, or on a retry click on the empty or error view.
 * Pull-to-refresh and load-more use the same request. The shared pageNum decides whether a result
 * replaces or extends the list, and whether a failure shows the error view or the load-more
 * footer. getListSuccess sizes every cell before handing the items to the adapter. Only the page
 * whose position matches a ScrollTopEvent scrolls back to the top.
 */
package com.jalratra.xc.module.main.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.kennyc.view.MultiStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalratra.xc.R;
import com.jalratra.xc.common.XCConfig;
import com.jalratra.xc.core.base.BaseFragment;
import com.jalratra.xc.core.utils.SmartRefreshUtils;
import com.jalratra.xc.event.LoginEvent;
import com.jalratra.xc.event.ScrollTopEvent;
import com.jalratra.xc.module.main.activity.DynamicDetailActivity;
import com.jalratra.xc.module.main.activity.TopicDetailActivity;
import com.jalratra.xc.module.main.activity.VideoDetailActivity;
import com.jalratra.xc.module.main.adapter.MainTabRvAdapter;
import com.jalratra.xc.module.main.model.CommentBean;
import com.jalratra.xc.module.main.model.DynamicListBean;
import com.jalratra.xc.module.main.model.HomeListBean;
import com.jalratra.xc.module.main.model.LabelBean;
import com.jalratra.xc.module.main.presenter.MainPresenter;
import com.jalratra.xc.module.main.view.MainView;
import com.jalratra.xc.ui.toast.ToastMaker;
import com.jalratra.xc.utils.ClickHelper;
import com.jalratra.xc.utils.MultiStateUtils;
import com.jalratra.xc.utils.RvScrollTopUtils;
import com.jalratra.xc.utils.UserUtils;
import com.jalratra.xc.widget.StaggeredDividerItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabChildFragment extends BaseFragment<MainPresenter> implements MainView {

    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private SmartRefreshUtils mSmartRefreshUtils;
    private MainTabRvAdapter mAdapter;

    /**
     * Next page to request: reset to 1 before every first-page load and raised only after a
     * success, so load-more asks for the page after the last one received.
     */
    private int pageNum = 1;

    private String labelName;
    private int sortType = 1;
    /**
     * Page index passed to create, matched against ScrollTopEvent so that only one of the sibling
     * pages reacts; stays -1 until initView reads the arguments.
     */
    private int mPosition = -1;

    /**
     * The keys "data", "sortType" and "position" must match the ones initView reads back.
     */
    public static TabChildFragment create(LabelBean labelBean, int sortType,int position) {
        TabChildFragment fragment = new TabChildFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", labelBean);
        bundle.putInt("sortType", sortType);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        if (isDetached()) {
            return;
        }
        // A hidden or not user-visible page skips the reload, so a login triggers a request only
        // for the page that is shown.
        if (isHidden() || !getUserVisibleHint()) {
            return;
        }
        getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScrollTopEvent(ScrollTopEvent event) {
        // The event carries both a class and a page position, and both must match before this page
        // scrolls.
        if (!getClass().equals(event.getClazz())) {
            return;
        }
        if (mPosition != event.getPosition()) {
            return;
        }
        if (!isAdded() || isDetached()) {
            return;
        }
        RvScrollTopUtils.smoothScrollTop(recyclerView);
    }

    @Override
    protected MainPresenter initPresenter() {
        return new MainPresenter();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_main_tab;
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            LabelBean labelBean = (LabelBean) getArguments().getSerializable("data");
            sortType = getArguments().getInt("sortType", 1);
            mPosition = getArguments().getInt("position", -1);
            if (labelBean != null) {
                labelName = labelBean.getName();
            }
        }
        // Two columns with GAP_HANDLING_NONE, so the layout manager does not move items between
        // columns by itself; the scroll listener below re-spreads them when needed.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);
        // Without an item animator, the notifyItemChanged after a collect redraws the row without
        // an animation.
        recyclerView.setItemAnimator(null);
        recyclerView.addItemDecoration(new StaggeredDividerItemDecoration(getContext(), 5f, 2));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Sized 2 to match the span count: one first completely visible position per
                // column.
                int[] firstVisibleItems = new int[2];
                layoutManager.findFirstCompletelyVisibleItemPositions(firstVisibleItems);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (firstVisibleItems[0] == 1 || firstVisibleItems[1] == 1) {
                        //可见的第一个是1的话，手动重置依次firstVisibleItems，避免顶部有空隙或遮挡
                        layoutManager.invalidateSpanAssignments();
                    }
                }
            }
        });
        mAdapter = new MainTabRvAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // Load-more stays off until the first page arrives (getListSuccess turns it on), so it
        // cannot fire before any data is shown.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        // pageNum already points past the last page received, so it is passed unchanged; false
        // marks the request as not a refresh.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> presenter.getRecommendList(labelName, sortType, pageNum, false));
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            DynamicListBean item = mAdapter.getItem(position);
            if (item == null) {
                return;
            }
            ClickHelper.onlyFirstIgnoreView(view, view2 -> {
                // Items whose getImg_type is "img" open the image detail; every other type opens
                // the video detail.
                if (item.getImg_type().equals("img")) {//图片
                    DynamicDetailActivity.start(getContext(), item.getId(), false);
                } else {
                    VideoDetailActivity.start(getContext(), item.getId(), false);
                }
            });
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Collecting goes ahead only when doIfLogin returns true; the position travels through
            // the presenter and comes back in collectSuccess.
            if (UserUtils.getInstance().doIfLogin(getContext())) {
                DynamicListBean item = mAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                presenter.collect(item, 0, position);
            }
        });
        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        // Refresh resets to page 1 and passes true, and unlike getData it does not switch the
        // state view to loading.
        mSmartRefreshUtils.setRefreshListener(() -> {
            pageNum = 1;
            presenter.getRecommendList(labelName, sortType, pageNum, true);
        });
        MultiStateUtils.setEmptyAndErrorClick(msv, this::getData);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onVisible(boolean isVisible) {
        super.onVisible(isVisible);
        if (isVisible) {
            getData();
        }
    }

    /**
     * Shared by onVisible, the login event and the empty/error retry click: show the loading
     * state, then request page 1.
     */
    private void getData() {
        MultiStateUtils.toLoading(msv);
        pageNum = 1;
        presenter.getRecommendList(labelName, sortType, pageNum, false);
    }

    /**
     * Only a host of type TopicDetailActivity receives the total; any other host ignores it.
     */
    private void setTopDetailContentTotal(String total) {
        FragmentActivity activity = getActivity();
        if (activity instanceof TopicDetailActivity) {
            ((TopicDetailActivity) activity).setContentTotal(total);
        }
    }

    @Override
    public void getListSuccess(int code, HomeListBean data, boolean isAppend) {
        setTopDetailContentTotal(String.valueOf(data.getTotal()));
        List<DynamicListBean> list = data.getList();
        for (DynamicListBean dynamicListBean : list) {
            int realWidth = XCConfig.halfScreenWidth;
            dynamicListBean.setRealWidth(realWidth);
            // Scales the item to half the screen width, for example 540 / 1080 = 0.5. A height of
            // 1600 then gives 800, and that result is checked against the caps below. When
            // getHeight is null, the type's cap is used as the raw height.
            double scale = realWidth * 1.0 / dynamicListBean.getWidth();
            boolean isImg = dynamicListBean.getImg_type().equals("img");
            int height = isImg ? XCConfig.imageMaxHeight : XCConfig.maxHeight;
            if (dynamicListBean.getHeight() != null) {
                height = dynamicListBean.getHeight();
            }
            int realheight = (int) (height * scale);
            // A result above the cap for its type, or zero, becomes the cap; a result under
            // minHeight is raised to minHeight. A zero width gives an infinite or NaN scale, which
            // the int cast also sends to the cap.
            if (realheight > (isImg ? XCConfig.imageMaxHeight : XCConfig.maxHeight) || realheight == 0) {
                if (isImg) {
                    realheight = XCConfig.imageMaxHeight;
                } else {
                    realheight = XCConfig.maxHeight;
                }
            } else if (realheight < XCConfig.minHeight) {
                realheight = XCConfig.minHeight;
            }
            dynamicListBean.setRealHeight(realheight);
        }
        // pageNum still holds the page just received here, because the increment comes only after
        // the end check.
        if (pageNum == 1) {
            mAdapter.setList(list);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
            if (list.isEmpty()) {
                MultiStateUtils.toEmpty(msv, true);
            } else {
                MultiStateUtils.toContent(msv);
            }
        } else {
            mAdapter.addData(list);
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
        // Assumes 20 items per page. With a total of 45: page 1 gives 20, page 2 gives 40, page 3
        // gives 60 ≥ 45, so load-more ends after page 3.
        if (pageNum * 20 >= data.getTotal()) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
        pageNum++;
        mSmartRefreshUtils.success();
    }

    @Override
    public void getListFailed(int code, String error) {
        ToastMaker.showShort(error);
        mSmartRefreshUtils.fail();
        // pageNum is not advanced on failure, so a retry or the next load-more asks for the same
        // page again.
        if (pageNum == 1) {
            MultiStateUtils.toError(msv, true);
        } else {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void collectSuccess(int code, int result, int position) {
        // Redraws only the collected row; the returned result value is not read here.
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void collectFailed(int code, String error) {
        ToastMaker.showShort(error);
    }

    @Override
    public void getCommentListSuccess(int code, CommentBean data) {

    }

    @Override
    public void getCommentListFailed(int code, String error) {

    }

    @Override
    public void addCommentSuccess(int code, String content) {

    }

    @Override
    public void addCommentFailed(int code, String error) {

    }

    @Override
    public void delCommentSuccess(int code, String message) {

    }

    @Override
    public void delCommentFailed(int code, String error) {

    }
}
