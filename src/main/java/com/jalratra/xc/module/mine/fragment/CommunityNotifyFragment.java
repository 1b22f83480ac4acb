/*
 * Shows community notifications one page at a time. loadData and pull-to-refresh reset pageNum to
 * 1 and request that page, and the load-more listener requests the current pageNum. getListSuccess
 * and getListFailed receive the presenter's results. pageNum is the shared state: each successful
 * response advances it to the next page, and a value of 1 marks a first-page response. Tapping a
 * row opens a detail screen chosen by the message type.
 */
package com.jalratra.xc.module.mine.fragment;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.kennyc.view.MultiStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalratra.xc.R;
import com.jalratra.xc.core.base.BaseFragment;
import com.jalratra.xc.core.utils.SmartRefreshUtils;
import com.jalratra.xc.module.main.activity.DynamicDetailActivity;
import com.jalratra.xc.module.main.activity.VideoDetailActivity;
import com.jalratra.xc.module.mine.activity.UserDetailActivity;
import com.jalratra.xc.module.mine.adapter.CommunityNotifyListAdapter;
import com.jalratra.xc.module.mine.model.CommunityNotifyMsgBean;
import com.jalratra.xc.module.mine.model.SystemMsgBean;
import com.jalratra.xc.module.mine.presenter.CommunityNotifyPresenter;
import com.jalratra.xc.module.mine.view.CommunityNotifyView;
import com.jalratra.xc.ui.toast.ToastMaker;
import com.jalratra.xc.utils.ClickHelper;
import com.jalratra.xc.utils.MultiStateUtils;

import per.goweii.statusbarcompat.StatusBarCompat;

/**
 * 社区通知
 */
public class CommunityNotifyFragment extends BaseFragment<CommunityNotifyPresenter> implements CommunityNotifyView {

    public static CommunityNotifyFragment create() {
        return new CommunityNotifyFragment();
    }

    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private CommunityNotifyListAdapter mAdapter;
    private SmartRefreshUtils mSmartRefreshUtils;
    /**
     * The page the next request will ask for; 1 means a first-page load is in progress.
     */
    private int pageNum = 1;


    @Override
    protected CommunityNotifyPresenter initPresenter() {
        return new CommunityNotifyPresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_community_notify;
    }

    @Override
    protected void initView() {
        StatusBarCompat.setIconMode(this, true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter = new CommunityNotifyListAdapter());
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // Load-more starts disabled, so it cannot fire before the first page arrives;
        // getListSuccess enables it once page 1 is shown.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        // Lets load-more trigger even when the loaded rows do not fill the screen, so a short
        // first page still pulls page 2 until loadMoreEnd stops it.
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() ->{
            // Asks for whatever pageNum currently holds, which the last success has already
            // advanced.
            presenter.getCommunityNotifyMsg(pageNum,false);
        });
        //通知列表的item点击
        mAdapter.setOnItemClickListener((adapter,view,position)->{
            CommunityNotifyMsgBean.ListBean item = mAdapter.getItem(position);
            if (item == null) return;

            ClickHelper.onlyFirstIgnoreView(view,view1 -> {
                // Types 0 and 1 open a content detail screen and type 2 opens the user's profile,
                // each with client_id. Any other type does nothing.
                switch (item.getMsg_type()){
                    case 0://0表示视频点赞
                    case 1://1表示视频评论
                        // The emptiness check comes before equals, so a null dynamic_type never
                        // dereferences. Only "img" opens the gallery detail; null, empty or any
                        // other value opens the video detail.
                        if (!TextUtils.isEmpty(item.getDynamic_type())&&item.getDynamic_type().equals("img")){
                            //图集
                            DynamicDetailActivity.start(getContext(),item.getClient_id(),false);
                        }else {
                            //视频
                            VideoDetailActivity.start(getContext(),item.getClient_id(),false);
                        }
                        break;
                    case 2://2表示被关注
                        UserDetailActivity.start(getContext(),item.getClient_id());
                        break;
                }



            });
        });

        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        mSmartRefreshUtils.setRefreshListener(() ->{
            pageNum = 1;
            // Refresh resets to page 1, so its response replaces the list instead of appending to
            // it.
            presenter.getCommunityNotifyMsg(pageNum,true);
        });
        // Retry from the empty or error view goes through loadData, which shows loading and
        // restarts at page 1.
        MultiStateUtils.setEmptyAndErrorClick(msv, this::loadData);

    }

    @Override
    protected void loadData() {
        MultiStateUtils.toLoading(msv);
        pageNum = 1;
        presenter.getCommunityNotifyMsg(pageNum,false);
    }

    @Override
    public void getListSuccess(int code, CommunityNotifyMsgBean bean, boolean isRefresh) {


        // A first-page response, from loadData or refresh, replaces the adapter data and enables
        // load-more; an empty or null list switches to the empty view.
        if (pageNum == 1) {
            mAdapter.setList(bean.getList());
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
            if (bean.getList()==null||bean.getList().isEmpty()){
                MultiStateUtils.toEmpty(msv, true);
            }else {
                MultiStateUtils.toContent(msv);
            }
        } else {
            // Later pages are appended and the load-more spinner is released.
            mAdapter.addData(bean.getList());
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
        //已加载条数>=总数 表示加载完成了
        if (mAdapter.getData().size()>=bean.getTotal()) {
            // With a total of 45, loading ends once 45 items are loaded.
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
        // Advanced only on success. After page 1 it becomes 2, so the next load-more asks for page
        // 2.
        pageNum++;
        // Called on every success, including load-more pages, so a pending refresh indicator is
        // always finished.
        mSmartRefreshUtils.success();

    }

    @Override
    public void getListSuccess(int code, SystemMsgBean bean) {

    }

    @Override
    public void getListFailed(int errorCode, String errorMsg) {
        ToastMaker.showShort(errorMsg);
        mSmartRefreshUtils.fail();
        // pageNum is not advanced on failure. A failed first page shows the error view, while a
        // failed later page marks load-more failed so a retry asks for the same page.
        if (pageNum == 1){
            MultiStateUtils.toError(msv,true);
        } else {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }


}
