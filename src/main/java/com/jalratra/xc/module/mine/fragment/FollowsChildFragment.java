/*
 * Shows one paged list (followed users, followed topics or fans), chosen by the index passed to
 * create and read back in initView. loadData and pull-to-refresh both set pageNum to 1 and ask the
 * presenter for that page. The presenter answers through getListSuccess or getListFailed, which
 * replace or append rows, switch the MultiStateView and advance pageNum. Tapping a row's child
 * view asks the presenter to unfollow or toggle a follow. A successful change posts a FollowEvent
 * and reloads from page one, and tapping the row itself opens topic or user detail.
 */
package com.jalratra.xc.module.mine.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.kennyc.view.MultiStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalratra.xc.R;
import com.jalratra.xc.core.base.BaseFragment;
import com.jalratra.xc.core.utils.SmartRefreshUtils;
import com.jalratra.xc.event.FollowEvent;
import com.jalratra.xc.module.main.activity.TopicDetailActivity;
import com.jalratra.xc.module.main.model.LabelBean;
import com.jalratra.xc.module.mine.activity.UserDetailActivity;
import com.jalratra.xc.module.mine.adapter.FollowAndFansListAdapter;
import com.jalratra.xc.module.mine.model.FollowAndFansBean;
import com.jalratra.xc.module.mine.presenter.FollowAndFansPresenter;
import com.jalratra.xc.module.mine.view.FollowAndFansView;
import com.jalratra.xc.ui.toast.ToastMaker;
import com.jalratra.xc.utils.ClickHelper;
import com.jalratra.xc.utils.MultiStateUtils;

import per.goweii.statusbarcompat.StatusBarCompat;

public class FollowsChildFragment extends BaseFragment<FollowAndFansPresenter> implements FollowAndFansView {

    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView recyclerView;

    private FollowAndFansListAdapter mAdapter;
    /**
     * Next page to request: reset to 1 before each full reload and raised only after a successful
     * response, so a failed load-more asks for the same page again.
     */
    private int pageNum = 1;
    /**
     * Selects the list type: 0 uses follow_user_id, 1 uses label ids and topic detail, -1 uses
     * fans_user_id; any other value makes both click handlers do nothing.
     */
    private int index;
    private SmartRefreshUtils mSmartRefreshUtils;

    /**
     * The index travels in the arguments bundle, which Android restores when the fragment is
     * recreated, so initView can read it back.
     */
    public static FollowsChildFragment create(int index) {
        FollowsChildFragment fragment = new FollowsChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected FollowAndFansPresenter initPresenter() {
        return new FollowAndFansPresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.include_refresh_recyclerview;
    }

    @Override
    protected void initView() {
        StatusBarCompat.setIconMode(this, true);
        if (getArguments() != null) {
            // Stays 0 when there are no arguments, and falls back to 0 when the key is absent.
            index = getArguments().getInt("index", 0);
        }
        recyclerView.setBackgroundColor(getResources().getColor(R.color.background));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new FollowAndFansListAdapter(index);
        recyclerView.setAdapter(mAdapter);

        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // Load-more starts off and is switched on only after a first page arrives, so the empty
        // adapter cannot trigger a page request before the initial load.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        // pageNum already points at the next page here, because getListSuccess increments it after
        // each page.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> presenter.getListData(index, pageNum));
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            FollowAndFansBean.ListBean bean = mAdapter.getItem(position);
            if (bean == null) return;
            if (index == 1) {
                // Topics go through follow with the label id, while followed users go through
                // updateFollowState with the followed user's id; both pass 0.
                presenter.follow(bean.getLabel_id(), 0);
            } else if (index == 0) {
                presenter.updateFollowState(bean.getFollow_user_id(), 0);
            } else if (index == -1) {
                // Toggles against the current mutual state: getMutualFollow 0 sends 1, and any
                // other value (for example 1) sends 0.
                presenter.updateFollowState(bean.getFans_user_id(), bean.getMutualFollow() == 0 ? 1 : 0);
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            FollowAndFansBean.ListBean bean = mAdapter.getItem(position);
            if (bean == null) {
                return;
            }
            ClickHelper.onlyFirstIgnoreView(view, v -> {
                if (index == 1) {
                    // The topic screen takes a LabelBean, so one is built from the row; the row's
                    // top_count becomes label_count.
                    LabelBean labelBean = new LabelBean();
                    labelBean.setId(bean.getLabel_id());
                    labelBean.setName(bean.getName());
                    labelBean.setImg(bean.getImg());
                    labelBean.setLabel_count(bean.getTop_count());
                    TopicDetailActivity.start(getContext(), labelBean);
                } else if (index == 0) {
                    UserDetailActivity.start(getContext(), bean.getFollow_user_id());
                } else if (index == -1) {
                    UserDetailActivity.start(getContext(), bean.getFans_user_id());
                }
            });
        });
        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        // Unlike loadData, refresh resets the page without switching the MultiStateView to
        // loading, so the current rows stay visible while it runs.
        mSmartRefreshUtils.setRefreshListener(() -> {
            pageNum = 1;
            presenter.getListData(index, pageNum);
        });
        // Tapping the empty or error state reruns a full first-page load.
        MultiStateUtils.setEmptyAndErrorClick(msv, this::loadData);
    }

    @Override
    protected void loadData() {
        MultiStateUtils.toLoading(msv);
        pageNum = 1;
        presenter.getListData(index, pageNum);
    }

    @Override
    public void getListSuccess(int index, FollowAndFansBean data) {
        // pageNum 1 means this response answers loadData or a refresh, so the rows are replaced
        // rather than appended.
        if (pageNum == 1) {
            mAdapter.setList(data.getList());
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
            // An empty first page shows the empty state instead of an empty list.
            if (data.getList() == null || data.getList().isEmpty()) {
                MultiStateUtils.toEmpty(msv, true);
            } else {
                MultiStateUtils.toContent(msv);
            }
        } else {
            mAdapter.addData(data.getList());
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
        // Compares the loaded row count with the total. For example, 35 loaded and total 35, so
        // load-more ends.
        if (mAdapter.getData().size() >= data.getTotal()) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
        // Runs after the first page too: after page 1 succeeds, the next load-more requests page
        // 2.
        pageNum++;
        mSmartRefreshUtils.success();
    }

    @Override
    public void getListFailed(int index, String msg) {
        ToastMaker.showShort(msg);
        mSmartRefreshUtils.fail();
        // A first-page failure replaces the screen with the error state; a later-page failure
        // marks load-more failed and leaves the loaded rows and pageNum as they were.
        if (pageNum == 1) {
            MultiStateUtils.toError(msv, true);
        } else {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void updateFollowStateSuccess(int index, String msg) {
        // Tests the field, not the parameter, so the fixed toast is skipped on the fans list,
        // where the action may add a follow rather than remove one.
        if (this.index != -1) {
            ToastMaker.showShort("取消关注成功");
        }
        new FollowEvent().post();
        // Reloads from page one so the changed row is refetched rather than edited in place.
        loadData();
    }

    @Override
    public void updateFollowStateFailed(int index, String msg) {
        // On failure only the message is shown; the list is left unchanged.
        ToastMaker.showShort(msg);
    }
}
