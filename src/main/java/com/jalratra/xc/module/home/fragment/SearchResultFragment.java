/*
 * Shows one tab of search results for a keyword: tab 0 lists posts in a two-column staggered grid,
 * and any other tab lists users in a single column. initView reads the tab index and keyword from
 * the arguments set by create, then wires pull-to-refresh, load-more, item clicks and the retry
 * view so that each calls the presenter's search with the current pageNum. The presenter answers
 * through searchAllSuccess, searchUserSuccess or searchFailed. setData replaces or appends the
 * list depending on pageNum and then advances it, so pageNum is state shared between requests and
 * their responses. The MultiStateView switches between loading, content, empty and error.
 */
package com.jalratra.xc.module.home.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kennyc.view.MultiStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalratra.xc.R;
import com.jalratra.xc.common.XCConfig;
import com.jalratra.xc.core.base.BaseFragment;
import com.jalratra.xc.core.utils.SmartRefreshUtils;
import com.jalratra.xc.module.home.adapter.SearchForUserAdapter;
import com.jalratra.xc.module.home.model.ResultForUserBean;
import com.jalratra.xc.module.home.model.SearchResultBean;
import com.jalratra.xc.module.home.presenter.SearchResultPresenter;
import com.jalratra.xc.module.home.view.SearchResultView;
import com.jalratra.xc.module.main.activity.DynamicDetailActivity;
import com.jalratra.xc.module.main.activity.VideoDetailActivity;
import com.jalratra.xc.module.main.adapter.MainTabRvAdapter;
import com.jalratra.xc.module.main.model.DynamicListBean;
import com.jalratra.xc.module.mine.activity.UserDetailActivity;
import com.jalratra.xc.ui.toast.ToastMaker;
import com.jalratra.xc.utils.ClickHelper;
import com.jalratra.xc.utils.MultiStateUtils;
import com.jalratra.xc.utils.UserUtils;
import com.jalratra.xc.utils.display.DisplayInfoUtils;
import com.jalratra.xc.widget.StaggeredDividerItemDecoration;

import java.util.List;

/***
 * 搜索结果界面
 */
public class SearchResultFragment extends BaseFragment<SearchResultPresenter> implements SearchResultView {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.msv)
    MultiStateView msv;

    private BaseQuickAdapter mAdapter;
    private SmartRefreshUtils mSmartRefreshUtils;
    /**
     * The page the next request asks for. Refresh and search reset it to 1, and setData increments
     * it after each successful page, so a response while it is 1 replaces the list and later
     * responses append.
     */
    private int pageNum = 1;//页数

    private int tabIndex = 0;
    private String keyWord;//关键字

    /**
     * Arguments are kept by the framework when the fragment is recreated, so initView reads the
     * tab and keyword from there instead of relying on fields.
     */
    public static SearchResultFragment create(int tabIndex, String keyWord) {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", tabIndex);
        bundle.putString("keyWord", keyWord);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected SearchResultPresenter initPresenter() {
        return new SearchResultPresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_search_result;
    }

    @Override
    protected void initView() {
        // Without arguments, tabIndex stays 0 (the post grid) and keyWord stays null.
        if (getArguments() != null) {
            tabIndex = getArguments().getInt("index");
            keyWord = getArguments().getString("keyWord");
        }
        //刷新控制类
        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        //仅滑动模式
        mSmartRefreshUtils.pureScrollMode();
        // Pull-to-refresh restarts at the first page and passes true, so setData replaces the list
        // instead of appending.
        mSmartRefreshUtils.setRefreshListener(() -> {
            pageNum = 1;
            presenter.search(tabIndex, pageNum, keyWord, true);
        });
        // Without an item animator, notifyItemChanged in collectSuccess redraws the cell in place
        // with no change animation.
        rv.setItemAnimator(null);
        if (tabIndex == 0) {
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            rv.setLayoutManager(layoutManager);
            rv.addItemDecoration(new StaggeredDividerItemDecoration(getContext(), 5f, 2));
            rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    // The array has two slots to match the grid's two spans. When scrolling stops
                    // and position 1 is the first fully visible item of either column, the span
                    // assignments are invalidated so the grid lays the items out again.
                    int[] firstVisibles = new int[2];
                    layoutManager.findFirstCompletelyVisibleItemPositions(firstVisibles);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && (firstVisibles[0] == 1 || firstVisibles[1] == 1))
                        layoutManager.invalidateSpanAssignments();
                }
            });
            mAdapter = new MainTabRvAdapter();
            // A child click reaches the presenter only when doIfLogin returns true. The position
            // is passed along so collectSuccess can redraw that row.
            mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (UserUtils.getInstance().doIfLogin(getContext())) {
                    DynamicListBean item = (DynamicListBean) mAdapter.getItem(position);
                    if (item == null) return;
                    presenter.collect(item, 0, position);
                }
            });
        } else {
            srl.setPadding(0, (int) DisplayInfoUtils.getInstance().dp2px(5f), 0, 0);
            rv.setLayoutManager(new LinearLayoutManager(getContext()));
            mAdapter = new SearchForUserAdapter();
        }
        // Load-more starts disabled, and setData enables it after the first page arrives, so the
        // footer cannot request page 2 before any result exists.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        // Uses pageNum as setData left it, which is already the next page, and passes false so the
        // result is appended.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> presenter.search(tabIndex, pageNum, keyWord, false));
        // Tab 0 opens the post's detail screen and tab 1 opens the user's page. Any other index
        // does nothing on click, even though it shows the user adapter.
        mAdapter.setOnItemClickListener((adapter, view, position) -> ClickHelper.onlyFirstIgnoreView(view, view1 -> {
            switch (tabIndex) {
                case 0:
                    DynamicListBean item = (DynamicListBean) mAdapter.getItem(position);
                    if (item == null) return;
                    // Only an img_type of "img" opens the image detail screen; every other value
                    // opens the video detail screen.
                    if (item.getImg_type().equals("img")) {
                        DynamicDetailActivity.start(getContext(), item.getId(), false);
                    } else {
                        VideoDetailActivity.start(getContext(), item.getId(), false);
                    }
                    break;
                case 1:
                    ResultForUserBean userItem = (ResultForUserBean) mAdapter.getItem(position);
                    if (userItem == null) return;
                    UserDetailActivity.start(getContext(), userItem.getUser_id());
                    break;
            }
        }));
        rv.setAdapter(mAdapter);
        // Tapping the empty or error view repeats the search with the current keyword, which shows
        // the loading state again.
        MultiStateUtils.setEmptyAndErrorClick(msv, () -> search(keyWord));
    }

    @Override
    protected void loadData() {
        search(keyWord);
    }

    /**
     * Returns early when the fragment is not added. Otherwise it shows loading, stores the keyword
     * and asks for page 1 as a refresh.
     */
    public void search(String keyWord) {
        if (!isAdded()) return;
        MultiStateUtils.toLoading(msv);
        this.keyWord = keyWord;
        pageNum = 1;
        presenter.search(tabIndex, pageNum, this.keyWord, true);
    }

    @Override
    public void searchAllSuccess(int page_num, SearchResultBean<DynamicListBean> datas, boolean isRefresh) {
        // Both success callbacks ignore page_num and isRefresh; setData relies on the fragment's
        // own pageNum.
        setData(datas);
    }

    @Override
    public void searchUserSuccess(int page_num, SearchResultBean<ResultForUserBean> datas, boolean isRefresh) {
        setData(datas);
    }

    /**
     * For tab 0, each post gets a display height scaled to half the screen width. For example, if
     * halfScreenWidth were 540 and a post were 1080 by 1600, the scale is 0.5 and realHeight is
     * 800, which is then capped at the maximum for its type or raised to minHeight. When the post
     * has no height, the type's maximum is scaled instead.
     */
    private void setData(SearchResultBean datas) {
        if (tabIndex == 0) {
            for (DynamicListBean item : (List<DynamicListBean>) datas.getList()) {
                item.setRealWidth(XCConfig.halfScreenWidth);
                // Multiplying by 1.0 forces floating-point division; integer division would give 0
                // for any post wider than half the screen.
                double scale = XCConfig.halfScreenWidth * 1.0 / item.getWidth();
                boolean isImage = item.getImg_type().equals("img");
                int height = isImage ? XCConfig.imageMaxHeight : XCConfig.maxHeight;
                if (item.getHeight() != null) height = item.getHeight();
                int realHeight = (int) (height * scale);
                //如果真实高度超过最大高度则使用最大高度
                if (realHeight > (isImage ? XCConfig.imageMaxHeight : XCConfig.maxHeight) || realHeight == 0) {
                    realHeight = isImage ? XCConfig.imageMaxHeight : XCConfig.maxHeight;
                } else {
                    //如果真实高度小于最小高度，则使用最小高度
                    if (realHeight < XCConfig.minHeight) realHeight = XCConfig.minHeight;
                }
                item.setRealHeight(realHeight);
            }
        }
        // The first page replaces the list, enables load-more, and shows the empty view if the
        // list is null or empty.
        if (pageNum == 1) {
            mAdapter.setList(datas.getList());
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
            if (datas.getList() == null || datas.getList().isEmpty()) {
                MultiStateUtils.toEmpty(msv, true);
            } else {
                MultiStateUtils.toContent(msv);
            }
        } else {
            mAdapter.addData(datas.getList());
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
        //没有更多了
        if (pageNum * 20 >= datas.getTotal()) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
        // Advances even after the last page, so the next load-more or refresh response is treated
        // as a follow-on page unless search or refresh resets it first.
        pageNum++;
        mSmartRefreshUtils.success();
    }

    @Override
    public void searchFailed(int code, String message) {
        ToastMaker.showShort(message);
        mSmartRefreshUtils.fail();
        mAdapter.getLoadMoreModule().loadMoreFail();
        if (pageNum == 1) {
            MultiStateUtils.toError(msv, true);
        }
    }

    @Override
    public void collectSuccess(int usingType, int extra, int position) {
        // Only the row at the clicked position is rebound.
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void collectFailed(int code, String message) {
        ToastMaker.showShort(message);
    }

}
