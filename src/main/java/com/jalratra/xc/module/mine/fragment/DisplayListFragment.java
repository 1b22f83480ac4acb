/*
 * Shows the goods one user has on sale. create stores the user id in the arguments, initView reads
 * it back, and loadData asks the presenter for the whole list for that id in a single request.
 * getListSuccess fills the list and two summary texts or shows the empty view; getListFailed shows
 * the error view. Tapping a row opens the sell detail screen for that item's id.
 */
package com.jalratra.xc.module.mine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.kennyc.view.MultiStateView;
import com.jalratra.xc.R;
import com.jalratra.xc.core.base.BaseFragment;
import com.jalratra.xc.module.main.activity.SellDetailActivity;
import com.jalratra.xc.module.main.adapter.DisplayListAdapter;
import com.jalratra.xc.module.main.view.DisplayListView;
import com.jalratra.xc.module.mine.presenter.DisplayListPresenter;
import com.jalratra.xc.module.seller.model.SellOrderListBean;
import com.jalratra.xc.ui.toast.ToastMaker;
import com.jalratra.xc.utils.ArrayUtils;
import com.jalratra.xc.utils.BigDecimalUtil;
import com.jalratra.xc.utils.ClickHelper;
import com.jalratra.xc.utils.MultiStateUtils;

import java.util.List;

public class DisplayListFragment extends BaseFragment<DisplayListPresenter> implements DisplayListView {


    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.goodsNumTv)
    TextView goodsNumTv;
    @BindView(R.id.volumeTv)
    TextView volumeTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private DisplayListAdapter mAdapter;
    //用户id
    protected String userId;


    @Override
    protected DisplayListPresenter initPresenter() {
        return new DisplayListPresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_display;
    }

    @Override
    protected void initView() {
        // Without arguments userId stays null, and loadData then sends no request.
        if (getArguments() != null) {
            userId = getArguments().getString("userId");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter = new DisplayListAdapter());


        //出售列表的item点击
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            SellOrderListBean item = mAdapter.getItem(position);
            if (item == null) return;

            ClickHelper.onlyFirstIgnoreView(view, view1 -> {
                SellDetailActivity.start(getContext(), item.getId());

            });
        });



        // Shows the loading view here because loadData does not switch to it itself.
        MultiStateUtils.setEmptyAndErrorClick(msv, () -> {
            MultiStateUtils.toLoading(msv);
            loadData();
        });


    }

    @Override
    protected void loadData() {

        // With an empty or null userId no request is sent, so neither callback runs.
        if (!TextUtils.isEmpty(userId)) {
            presenter.getListData(userId);
        }
    }

    public static DisplayListFragment create(String userId) {
        DisplayListFragment discoverFragment = new DisplayListFragment();
        Bundle bundle = new Bundle();
        // Stored with putSerializable but read in initView with getString; this works because the
        // stored value is a String under the same "userId" key.
        bundle.putSerializable("userId", userId);
        discoverFragment.setArguments(bundle);
        return discoverFragment;
    }


    @Override
    public void getListSuccess(int code, List<SellOrderListBean> list) {
        // An empty list shows the empty view and leaves the counts and adapter data as they were.
        if (ArrayUtils.isEmpty(list)) {
            MultiStateUtils.toEmpty(msv,true);
        } else {
            MultiStateUtils.toContent(msv);
            //成交单数
            double sumAmount = 0.00;
            for (SellOrderListBean orderListBean:list){
                // Adds each item's saleCount: items with counts 3 and 5 give a total of 8, shown
                // through BigDecimalUtil.format as the completed-order count, while goodsNumTv
                // shows the list size of 2.
                sumAmount += orderListBean.getSaleCount();

            }
            goodsNumTv.setText(String.format("出售中（%s）",list.size()));
            volumeTv.setText(String.format("成交%s单", BigDecimalUtil.format(sumAmount)));
            mAdapter.setList(list);
            // The whole list arrives in one response, so load-more is ended right after the data
            // is set.
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void getListFailed(int errorCode, String errorMsg) {
        ToastMaker.showShort(errorMsg);
        MultiStateUtils.toError(msv, true);
    }
}
