/*
 * Shows a paged list of system messages with pull-to-refresh and load-more. loadData, refresh and
 * load-more all request the page given by pageNum from the presenter. The replies reach
 * getListSuccess or getListFailed, which use pageNum == 1 to tell the first page from later ones,
 * and on success pageNum moves on. Load-more stays off until the first page arrives. The
 * community-message callback with three arguments does nothing here.
 */
package com.jalratra.xc.module.mine.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.kennyc.view.MultiStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalratra.xc.R;
import com.jalratra.xc.core.base.BaseFragment;
import com.jalratra.xc.core.utils.SmartRefreshUtils;
import com.jalratra.xc.module.mine.adapter.SystemMsgListAdapter;
import com.jalratra.xc.module.mine.model.CommunityNotifyMsgBean;
import com.jalratra.xc.module.mine.model.SystemMsgBean;
import com.jalratra.xc.module.mine.presenter.CommunityNotifyPresenter;
import com.jalratra.xc.module.mine.view.CommunityNotifyView;
import com.jalratra.xc.ui.toast.ToastMaker;
import com.jalratra.xc.utils.ClickHelper;
import com.jalratra.xc.utils.MultiStateUtils;

import per.goweii.statusbarcompat.StatusBarCompat;

public class SystemNotifyFragment extends BaseFragment<CommunityNotifyPresenter> implements CommunityNotifyView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.msv)
    MultiStateView msv;
    private SmartRefreshUtils mSmartRefreshUtils;
    private SystemMsgListAdapter mAdapter;
    /**
     * The next page to request; 1 means the first page, which replaces the list instead of
     * extending it.
     */
    private int pageNum = 1;

    public static SystemNotifyFragment create() {
        return new SystemNotifyFragment();
    }

    @Override
    protected CommunityNotifyPresenter initPresenter() {
        return new CommunityNotifyPresenter();
    }

    @Override
    protected void initView() {
        StatusBarCompat.setIconMode(this, true);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new SystemMsgListAdapter();
        recyclerView.setAdapter(mAdapter);

        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // Kept off until the first page succeeds, so load-more cannot run before the list is
        // populated.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        // Lets a short first page still trigger a load-more request.
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);

        // Uses pageNum as already advanced by the previous success, so it asks for the page after
        // the last one loaded.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> presenter.getSystemNotifyMsg(pageNum));
        mAdapter.setOnItemClickListener((adapter, view, position) ->{
            SystemMsgBean.ListBean item = mAdapter.getItem(position);

            // Positions with no item are ignored.
            if(item == null) return;

            ClickHelper.onlyFirstIgnoreView(view, v -> {
                    });
        });

        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        mSmartRefreshUtils.setRefreshListener(() -> {
            // Resetting to 1 makes the reply replace the list and go through the first-page
            // branch.
            pageNum = 1;
            presenter.getSystemNotifyMsg(pageNum);
        });

        // Tapping the empty or error view reruns loadData, which starts again from page 1.
        MultiStateUtils.setEmptyAndErrorClick(msv, this::loadData);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_community_notify;
    }

    @Override
    protected void loadData() {
        // Shows the loading state before the first-page request.
        MultiStateUtils.toLoading(msv);
        pageNum = 1;
        presenter.getSystemNotifyMsg(pageNum);
    }

    @Override
    public void getListFailed(int code, String msg) {
        ToastMaker.showShort(msg);
        mSmartRefreshUtils.fail();
        // pageNum is not advanced on failure, so a retry asks for the same page. The error state
        // replaces the list only on the first page.
        if (pageNum == 1) {
            MultiStateUtils.toError(msv, true);
        } else {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void getListSuccess(int code, SystemMsgBean msgBean) {
        if (pageNum == 1) {
            // The first page replaces any existing list and turns load-more on.
            mAdapter.setList(msgBean.getList());
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
            // A null or empty first page shows the empty state.
            if(msgBean.getList() == null || msgBean.getList().isEmpty()) {
                MultiStateUtils.toEmpty(msv, true);
            } else {
                MultiStateUtils.toContent(msv);
            }
        } else {
            mAdapter.addData(msgBean.getList());
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }

        // Compares the loaded item count with the total. For example, 55 loaded and total 55, so
        // loading ends.
        if (mAdapter.getData().size() >= msgBean.getTotal()) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
        // Example: after page 1 succeeds pageNum becomes 2, so the next load-more asks for page 2.
        pageNum++;
        mSmartRefreshUtils.success();
    }

    @Override
    public void getListSuccess(int code, CommunityNotifyMsgBean msgBean,boolean isFirstLoad) {

    }

}
