/*
 * Shows the user's bill records page by page. loadData and pull-to-refresh set pageNum back to 1
 * and request that page from BillListPresenter. Reaching the end of the list asks for the current
 * pageNum through the adapter's load-more module. getListSuccess replaces or appends rows based on
 * pageNum and then advances it. getListFailed leaves pageNum unchanged, so a retry asks for the
 * same page.
 */
package com.jalratra.xc.module.mine.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.kennyc.view.MultiStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalratra.xc.R;
import com.jalratra.xc.core.base.BaseActivity;
import com.jalratra.xc.core.utils.SmartRefreshUtils;
import com.jalratra.xc.module.mine.adapter.BillListAdapter;
import com.jalratra.xc.module.mine.model.BillListBean;
import com.jalratra.xc.module.mine.presenter.BillListPresenter;
import com.jalratra.xc.module.mine.view.BillListView;
import com.jalratra.xc.ui.toast.ToastMaker;
import com.jalratra.xc.utils.MultiStateUtils;

import java.util.List;

import per.goweii.statusbarcompat.StatusBarCompat;

public class BillListActivity extends BaseActivity<BillListPresenter> implements BillListView {

    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    private SmartRefreshUtils mSmartRefreshUtils;
    private BillListAdapter listAdapter;
    /**
     * The next page to request. At 1 the next result replaces the list; higher values append to
     * it.
     */
    private int pageNum = 1;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BillListActivity.class));
    }

    @Override
    protected BillListPresenter initPresenter() {
        return new BillListPresenter();
    }

    @Override
    protected void initView() {
        StatusBarCompat.setIconMode(this, true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        listAdapter = new BillListAdapter();
        recyclerView.setAdapter(listAdapter);
        listAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // Load-more stays off until getListSuccess turns it on after the first page, so it cannot
        // fire before any rows exist.
        listAdapter.getLoadMoreModule().setEnableLoadMore(false);
        // Load-more does not trigger when the loaded rows do not fill the screen.
        listAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        listAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> presenter.getBillList(pageNum));
        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        mSmartRefreshUtils.setRefreshListener(() -> {
            pageNum = 1;
            presenter.getBillList(pageNum);
        });
        MultiStateUtils.setEmptyAndErrorClick(msv, this::loadData);
    }

    @Override
    protected void loadData() {
        MultiStateUtils.toLoading(msv);
        pageNum = 1;
        presenter.getBillList(pageNum);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_list;
    }

    @Override
    public void getListSuccess(int code, BillListBean data) {
        List<BillListBean.ListBean> list = data.getList();
        // pageNum is read before the increment below, so a page 1 result replaces the list and any
        // later page is appended.
        if (pageNum == 1) {
            listAdapter.setList(list);
            listAdapter.getLoadMoreModule().setEnableLoadMore(true);
            if (list.isEmpty()) {
                MultiStateUtils.toEmpty(msv, true);
            } else {
                MultiStateUtils.toContent(msv);
            }
        } else {
            listAdapter.addData(list);
            listAdapter.getLoadMoreModule().loadMoreComplete();
        }
        // Compares the loaded row count with the total. For example, 45 loaded and total 45, so
        // loading ends.
        if (listAdapter.getData().size() >= data.getTotal()) {
            listAdapter.getLoadMoreModule().loadMoreEnd();
        }
        // Advances only on success. For example, page 1 loads, pageNum becomes 2, and the next
        // load-more requests page 2.
        pageNum++;
        mSmartRefreshUtils.success();
    }

    @Override
    public void getListFailed(int code, String msg) {
        ToastMaker.showShort(msg);
        mSmartRefreshUtils.fail();
        // A failed first page or refresh shows the error state. A failed later page only marks
        // load-more as failed, and the loaded rows stay.
        if (pageNum == 1) {
            MultiStateUtils.toError(msv, true);
        } else {
            listAdapter.getLoadMoreModule().loadMoreFail();
        }
    }
}
