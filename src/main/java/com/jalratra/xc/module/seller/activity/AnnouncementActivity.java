/*
 * Shows a paged list of announcements in a RecyclerView, inside a pull-to-refresh layout and a
 * multi-state container for the loading, empty and error views. loadData and pull-to-refresh both
 * restart at page 1, and the adapter's load-more callback asks the presenter for the page held in
 * pageNum. getListSuccess and getListFailed use pageNum to decide whether to replace or append
 * rows and which state to show. Tapping an item that has an H5 link opens that link in
 * WebActivity.
 */
package com.jalratra.xc.module.seller.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.kennyc.view.MultiStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalratra.xc.R;
import com.jalratra.xc.core.base.BaseActivity;
import com.jalratra.xc.core.utils.SmartRefreshUtils;
import com.jalratra.xc.module.mine.activity.WebActivity;
import com.jalratra.xc.module.seller.adapter.AnnouncementListAdapter;
import com.jalratra.xc.module.seller.model.AnnouncementListBean;
import com.jalratra.xc.module.seller.presenter.AnnouncementPresenter;
import com.jalratra.xc.module.seller.view.AnnouncementListView;
import com.jalratra.xc.ui.toast.ToastMaker;
import com.jalratra.xc.utils.ClickHelper;
import com.jalratra.xc.utils.MultiStateUtils;

import java.util.List;

import per.goweii.statusbarcompat.StatusBarCompat;

/**
 * description：公告列表
 */
public class AnnouncementActivity extends BaseActivity<AnnouncementPresenter> implements AnnouncementListView {

    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView recyclerView;

    private AnnouncementListAdapter mAdapter;
    private SmartRefreshUtils mSmartRefreshUtils;
    /**
     * Next page to request. It is reset to 1 on refresh and advanced only after a successful load,
     * so a failed page is requested again on retry.
     */
    private int pageNum = 1;

    public static void start(Context context) {
        Intent intent = new Intent(context, AnnouncementActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected AnnouncementPresenter initPresenter() {
        return new AnnouncementPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_announcement;
    }

    @Override
    protected void initView() {
        StatusBarCompat.setIconMode(this, true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new AnnouncementListAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // Load-more starts disabled and is switched on in getListSuccess once the first page has
        // been shown.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> presenter.getAnnouncementList(pageNum));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            AnnouncementListBean.ListBean bean = mAdapter.getItem(position);
            if (bean == null) {
                return;
            }
            // Tapping an item without H5 content does nothing.
            if (!TextUtils.isEmpty(bean.getContentH5())) {
                ClickHelper.onlyFirstIgnoreView(view, v -> {
                    WebActivity.start(getContext(), bean.getTitle(), bean.getContentH5());
                });
            }
        });
        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        // A pull restarts at page 1, so the success handler replaces the rows instead of appending
        // to them.
        mSmartRefreshUtils.setRefreshListener(() -> {
            pageNum = 1;
            presenter.getAnnouncementList(pageNum);
        });
        // The empty and error views retry through loadData, which shows the loading state and
        // restarts at page 1.
        MultiStateUtils.setEmptyAndErrorClick(msv, this::loadData);
    }

    @Override
    protected void loadData() {
        MultiStateUtils.toLoading(msv);
        pageNum = 1;
        presenter.getAnnouncementList(pageNum);
    }

    @Override
    public void getListSuccess(int code, AnnouncementListBean bean) {
        List<AnnouncementListBean.ListBean> list = bean.getList();
        // Page 1 replaces the rows and picks the empty or content state; later pages are appended
        // and end the current load-more.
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
        // Assumes 20 rows per page. With a total of 45, pages 1 and 2 give 20 and 40, which are
        // still below the total; page 3 gives 60 and ends load-more.
        if (pageNum * 20 >= bean.getTotal()) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
        // Advancing only after the checks above keeps pageNum equal to the page just handled while
        // those checks run.
        pageNum += 1;
        mSmartRefreshUtils.success();
    }

    @Override
    public void getListFailed(int code, String message) {
        ToastMaker.showShort(message);
        mSmartRefreshUtils.fail();
        // A failed first page switches to the error view; a failed later page marks load-more as
        // failed and keeps the rows already shown.
        if (pageNum == 1) {
            MultiStateUtils.toError(msv, true);
        } else {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }
}
