/*
 * Shows a paged two-column grid of dynamic posts filtered by the categories of a GoodsDetailBean
 * passed in the start intent. initView reads that bean, builds the staggered grid, adapter and
 * refresh layout, and wires every trigger (first load, pull-to-refresh, load-more, retry) to
 * presenter.getChoiceListData with the bean's three category values. Responses come back through
 * getListSuccess and getListFailed, which share pageNum with those triggers: pageNum is reset to 1
 * before a fresh load and incremented only after a successful page. Item taps open a detail
 * screen, and child taps ask the presenter to collect the item once the user is logged in.
 */
package com.jalratra.xc.module.main.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.kennyc.view.MultiStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalratra.xc.R;
import com.jalratra.xc.common.XCConfig;
import com.jalratra.xc.core.base.BaseActivity;
import com.jalratra.xc.core.utils.SmartRefreshUtils;
import com.jalratra.xc.module.main.adapter.MainTabRvAdapter;
import com.jalratra.xc.module.main.model.DynamicListBean;
import com.jalratra.xc.module.main.model.GoodsDetailBean;
import com.jalratra.xc.module.main.model.HomeListBean;
import com.jalratra.xc.module.main.presenter.DynamicListPresenter;
import com.jalratra.xc.module.main.view.DynamicListView;
import com.jalratra.xc.ui.toast.ToastMaker;
import com.jalratra.xc.utils.ClickHelper;
import com.jalratra.xc.utils.MultiStateUtils;
import com.jalratra.xc.utils.UserUtils;
import com.jalratra.xc.widget.StaggeredDividerItemDecoration;

import java.util.List;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.statusbarcompat.StatusBarCompat;

public class DynamicListActivity extends BaseActivity<DynamicListPresenter> implements DynamicListView {
    @BindView(R.id.abc)
    ActionBarCommon abc;
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private SmartRefreshUtils mSmartRefreshUtils;
    private MainTabRvAdapter mAdapter;
    /**
     * Next page to request; 1 means the response replaces the list and controls the page-wide
     * empty/error state.
     */
    private int pageNum = 1;
    /**
     * Stays null if the activity was started without the extra; loadData then shows the empty
     * state and no request is ever made.
     */
    private GoodsDetailBean detailData;

    public static void start(Context context, GoodsDetailBean data) {
        Intent intent = new Intent(context, DynamicListActivity.class);
        // The bean travels as a Serializable extra, matching the getSerializableExtra cast in
        // initView.
        intent.putExtra("detailData", data);
        context.startActivity(intent);
    }

    @Override
    protected DynamicListPresenter initPresenter() { return new DynamicListPresenter(); }

    @Override
    protected int getLayoutId() { return R.layout.activity_dynamic_list; }

    @Override
    protected void initView() {
        StatusBarCompat.setIconMode(this, true);
        if (getIntent() != null) {
            detailData = (GoodsDetailBean) getIntent().getSerializableExtra("detailData");
        }
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With GAP_HANDLING_NONE the layout manager does not rebalance columns by itself, so the
        // scroll listener below triggers that step manually.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);
        recyclerView.addItemDecoration(new StaggeredDividerItemDecoration(getContext(), 5, 2));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //当前状态为停止滑动
                int[] into = new int[2];
                // Fills into with the first fully visible position in each of the two spans.
                layoutManager.findFirstCompletelyVisibleItemPositions(into);
                // When scrolling stops with item 1 at the top of either column, span assignments
                // are recomputed so items can move between columns and the uneven gap near the top
                // is closed.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (into[0] == 1 || into[1] == 1)) {
                    layoutManager.invalidateSpanAssignments();
                }
            }
        });
        mAdapter = new MainTabRvAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // Load-more stays off until the first page succeeds; getListSuccess turns it on, which
        // also ensures detailData is non-null when the listener below runs.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        // Requests pageNum, which getListSuccess has already moved past the last page loaded.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> presenter.getChoiceListData(pageNum, detailData.getCategory_grass(), detailData.getCategory_weight(), detailData.getCategory_level()));
        mAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            DynamicListBean data = mAdapter.getItem(position);
            if (data == null) return;
            ClickHelper.onlyFirstIgnoreView(itemView, v -> {
                // An img_type of "img" opens the image detail screen; any other value, video
                // included, opens the video one, and a null img_type would throw here.
                if (data.getImg_type().equals("img")) {
                    DynamicDetailActivity.start(getContext(), data.getId(), false);
                } else {
                    VideoDetailActivity.start(getContext(), data.getId(), false);
                }
            });
        });
        mAdapter.setOnItemChildClickListener((adapter, itemView, position) -> {
            // doIfLogin decides whether to proceed; the collect call is made only when it returns
            // true.
            if (UserUtils.getInstance().doIfLogin(getContext())) {
                DynamicListBean data = mAdapter.getItem(position);
                if (data == null) return;
                // The position goes to the presenter so collectSuccess can refresh that same row.
                presenter.collect(data, 0, position);
            }
        });
        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        mSmartRefreshUtils.setRefreshListener(() -> {
            if (detailData != null) {
                pageNum = 1;
                presenter.getChoiceListData(pageNum, detailData.getCategory_grass(), detailData.getCategory_weight(), detailData.getCategory_level());
            }
        });
        // Tapping the empty or error view reruns loadData, which shows the loading state and
        // restarts from page 1.
        MultiStateUtils.setEmptyAndErrorClick(msv, this::loadData);
    }

    @Override
    protected void loadData() {
        if (detailData != null) {
            MultiStateUtils.toLoading(msv);
            pageNum = 1;
            presenter.getChoiceListData(pageNum, detailData.getCategory_grass(), detailData.getCategory_weight(), detailData.getCategory_level());
        } else {
            MultiStateUtils.toEmpty(msv, true);
        }
    }

    @Override
    public void getListSuccess(int code, HomeListBean entity) {
        List<DynamicListBean> list = entity.getList();
        for (DynamicListBean bean : list) {
            // Each item is sized to half the screen width, and its height is scaled by the same
            // factor and then clamped. Example: if halfScreenWidth were 540 and an image were 1080
            // wide and 1600 high, scale is 0.5 and cHE is 800; a cap below 800 would be used
            // instead, and a result under minHeight is raised to minHeight.
            bean.setRealWidth(XCConfig.halfScreenWidth);
            double scale = XCConfig.halfScreenWidth * 1.00 / bean.getWidth();
            //---用原高适配
            int height = bean.getImg_type().equals("img") ? XCConfig.imageMaxHeight : XCConfig.maxHeight;
            if (bean.getHeight() != null) height = bean.getHeight();
            int cHE = (int) (height * scale);
            // A zero result also falls back to the cap; with a numeric width of 0 the scale is
            // infinite, which casts to Integer.MAX_VALUE (or 0 when height is 0), so either way
            // the cap is used.
            int realHeight = (cHE > (bean.getImg_type().equals("img") ? XCConfig.imageMaxHeight : XCConfig.maxHeight) || cHE == 0) ?
                    (bean.getImg_type().equals("img") ? XCConfig.imageMaxHeight : XCConfig.maxHeight) :
                    (cHE < XCConfig.minHeight ? XCConfig.minHeight : cHE);
            bean.setRealHeight(realHeight);
        }
        // Page 1 replaces the list and decides between the empty and content states; later pages
        // append and only end the load-more spinner.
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
        // Assumes 20 items per page. Example: with total 45, pages 1 and 2 give 20 and 40, still
        // below 45, and page 3 gives 60, so load-more ends after the third page.
        if (pageNum * 20 >= entity.getTotal()) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
        // Incremented only after success, so after a failure the next load-more or retry asks for
        // the same page again.
        pageNum++;
        mSmartRefreshUtils.success();
    }

    @Override
    public void getListFailed(int code, String msg) {
        ToastMaker.showShort(msg);
        mSmartRefreshUtils.fail();
        // A failed first page replaces the grid with the error view; a failed later page only
        // marks load-more as failed and keeps the items already shown.
        if (pageNum == 1) {
            MultiStateUtils.toError(msv, true);
        } else {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void collectSuccess(int code, int flag, int position) {
        // Redraws only the collected row; the adapter's item is what the presenter received, so it
        // is assumed to carry the updated state.
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void collectFailed(int code, String msg) {
        ToastMaker.showShort(msg);
    }
}
