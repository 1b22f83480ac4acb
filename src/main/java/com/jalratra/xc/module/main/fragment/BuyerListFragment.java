/*
 * Shows a paged list of goods for one tab, filtered by weight, condition and sort order. The tab
 * index from the arguments picks the filter panel: below 2 it shows five weight levels and four
 * condition levels, otherwise two cut-grass options. Filter taps, event-bus events, the sort
 * popup, pull-to-refresh and first visibility all reset pageNum to 1 and ask the presenter for
 * data using the index, weightLevel, appearanceLevel and sortType fields. getListSuccess and
 * getListFailed fill the adapter, switch the multi-state view and move pageNum forward. Load-more
 * sends the same fields with the current pageNum.
 */
package com.jalratra.xc.module.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kennyc.view.MultiStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalratra.xc.R;
import com.jalratra.xc.core.base.BaseFragment;
import com.jalratra.xc.core.utils.SmartRefreshUtils;
import com.jalratra.xc.event.OrderSubmitSuccessEvent;
import com.jalratra.xc.event.SelectTabEvent;
import com.jalratra.xc.module.main.activity.SellDetailActivity;
import com.jalratra.xc.module.main.adapter.GrassBuyListAdapter;
import com.jalratra.xc.module.main.model.GoodListBean;
import com.jalratra.xc.module.main.model.SortBean;
import com.jalratra.xc.module.main.presenter.BuyerListPresenter;
import com.jalratra.xc.module.main.view.BuyerListView;
import com.jalratra.xc.module.mine.activity.UserDetailActivity;
import com.jalratra.xc.module.mine.activity.WebActivity;
import com.jalratra.xc.ui.toast.ToastMaker;
import com.jalratra.xc.utils.AppUtils;
import com.jalratra.xc.utils.ClickHelper;
import com.jalratra.xc.utils.MultiStateUtils;
import com.jalratra.xc.utils.listener.OnClickListener2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.popup.PopupLayer;

public class BuyerListFragment extends BaseFragment<BuyerListPresenter> implements BuyerListView {
    @BindView(R.id.normalGrassLayout)
    LinearLayout normalGrassLayout;
    @BindView(R.id.conditionLevelPrefixTv)
    TextView conditionLevelPrefixTv;
    @BindView(R.id.conditionLevelLayout)
    LinearLayout conditionLevelLayout;
    @BindView(R.id.cutGrassLayout)
    LinearLayout cutGrassLayout;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.sloganLayout)
    View sloganLayout;


    @BindView(R.id.levelOneLayout)
    LinearLayout levelOneLayout;
    @BindView(R.id.levelTwoLayout)
    LinearLayout levelTwoLayout;
    @BindView(R.id.levelThreeLayout)
    LinearLayout levelThreeLayout;
    @BindView(R.id.levelFourLayout)
    LinearLayout levelFourLayout;
    @BindView(R.id.levelFiveLayout)
    LinearLayout levelFiveLayout;

    @BindView(R.id.levelOneTv)
    TextView levelOneTv;
    @BindView(R.id.levelTwoTv)
    TextView levelTwoTv;
    @BindView(R.id.levelThreeTv)
    TextView levelThreeTv;
    @BindView(R.id.levelFourTv)
    TextView levelFourTv;
    @BindView(R.id.levelFiveTv)
    TextView levelFiveTv;

    @BindView(R.id.levelOneDetailTv)
    TextView levelOneDetailTv;
    @BindView(R.id.levelTwoDetailTv)
    TextView levelTwoDetailTv;
    @BindView(R.id.levelThreeDetailTv)
    TextView levelThreeDetailTv;
    @BindView(R.id.levelFourDetailTv)
    TextView levelFourDetailTv;
    @BindView(R.id.levelFiveDetailTv)
    TextView levelFiveDetailTv;

    @BindView(R.id.conditionLevelOneTv)
    TextView conditionLevelOneTv;
    @BindView(R.id.conditionLevelTwoTv)
    TextView conditionLevelTwoTv;
    @BindView(R.id.conditionLevelThreeTv)
    TextView conditionLevelThreeTv;
    @BindView(R.id.conditionLevelFourTv)
    TextView conditionLevelFourTv;

    @BindView(R.id.bigCutGrassLayout)
    LinearLayout bigCutGrassLayout;
    @BindView(R.id.smallCutGrassLayout)
    LinearLayout smallCutGrassLayout;

    @BindView(R.id.cutGrassBigTv)
    TextView cutGrassBigTv;
    @BindView(R.id.cutGrassSmallTv)
    TextView cutGrassSmallTv;

    @BindView(R.id.weightClassTv)
    TextView weightClassTv;
    @BindView(R.id.cutGrassTips)
    TextView cutGrassTips;

    @BindView(R.id.sortLayout)
    View sortLayout;
    @BindView(R.id.sortTv)
    TextView sortTv;


    /**
     * Next page to request. It is reset to 1 on every full reload and moves forward only in
     * getListSuccess, so after a failure the same page number is requested again.
     */
    private int pageNum = 1;
    private int index = 0; //标签索引，小于2时显示普通等级，否则显示剪草
    /**
     * Zero-based weight filter, shared by both panels: setNormalLevelLayoutState stores 0 to 4
     * here, and setCutGrassLayoutState stores 0 or 1.
     */
    private int weightLevel = 0;
    /**
     * Zero-based condition filter from 0 to 3, set only by setConditionLevelState, so on cut-grass
     * tabs it keeps its last value, 0 by default.
     */
    private int appearanceLevel = 0;
    /**
     * Holds the selected SortBean's sort value, which initSortList makes equal to its position in
     * sortArray; 0 is the first entry.
     */
    private int sortType = 0;

    /**
     * The order is significant, because each entry's position becomes the sort code sent to the
     * presenter.
     */
    private String[] sortArray = new String[]{"默认综合", "库存从低到高", "库存从高到低", "销量从高到低", "销量从低到高"};
    /**
     * Built once in initView and passed to every sort popup, so the selected entry is kept between
     * popups.
     */
    private List<SortBean> sortList = new ArrayList<>();

    private GrassBuyListAdapter mAdapter;
    private SmartRefreshUtils mSmartRefreshUtils;

    /**
     * Stores the tab index in the arguments bundle, where initView reads it back.
     */
    public static BuyerListFragment create(int index) {
        BuyerListFragment buyerSellFragment = new BuyerListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        buyerSellFragment.setArguments(bundle);
        return buyerSellFragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSkuClickEvent(SelectTabEvent event) {
        // Skips the event once the fragment is detached, because the bound views and the presenter
        // call would then be used without a host.
        if (isDetached()) return;

        if (event != null) {
            if (index == event.getTabIndex()) {
                int type = event.getWeightIndex();
                int code = event.getLevelIndex();

                if (index != 2) {
                    setNormalLevelLayoutState(++type);
                    setConditionLevelState(++code);
                } else {
                    setCutGrassLayoutState(++type);
                }

                getData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderSubmitEvent(OrderSubmitSuccessEvent event) {
        if (isDetached()) return;

        if (event != null) {
            getData();
        }
    }

    @Override
    protected BuyerListPresenter initPresenter() {
        return new BuyerListPresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_buyer_list;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        // Without arguments, index stays 0 and the fragment behaves as the first tab.
        if (getArguments() != null) {
            index = getArguments().getInt("index", 0);
        }

        // Exactly one filter panel is visible: the weight and condition rows for index 0 or 1, or
        // the cut-grass row for index 2 and above.
        normalGrassLayout.setVisibility(index < 2 ? View.VISIBLE : View.GONE);
        conditionLevelPrefixTv.setVisibility(index < 2 ? View.VISIBLE : View.GONE);
        conditionLevelLayout.setVisibility(index < 2 ? View.VISIBLE : View.GONE);
        cutGrassLayout.setVisibility(index > 1 ? View.VISIBLE : View.GONE);

        // Selects the first option in each visible row, which sets every filter field to 0 before
        // the first request.
        if (index < 2) {
            setNormalLevelLayoutState(1);
            setConditionLevelState(1);
        } else {
            setCutGrassLayoutState(1);
        }

        initSortList();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new GrassBuyListAdapter();
        recyclerView.setAdapter(mAdapter);
        // Load-more starts disabled and is switched on in getListSuccess after page 1 arrives.
        // Disabling it for pages that do not fill the screen stops a short first page from
        // requesting page 2 at once.
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        // Unlike getData, this does not reset pageNum, so it asks for the page after the last one
        // loaded, using whatever filters are current.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> presenter.getListData(pageNum, index, weightLevel, appearanceLevel, sortType));
        // A tap on an item's child view opens the seller's profile by user id. A tap on the item
        // itself, below, opens the listing detail by item id.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            GoodListBean.ListBean data = mAdapter.getItem(position);
            if (data == null) return;
            ClickHelper.onlyFirstIgnoreView(view, view1 -> UserDetailActivity.start(getContext(), data.getUser_id()));
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            GoodListBean.ListBean data = mAdapter.getItem(position);
            if (data == null) return;
            ClickHelper.onlyFirstIgnoreView(view, view1 -> SellDetailActivity.start(getContext(), data.getId()));
        });

        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        // Pull-to-refresh reloads page 1 without switching the multi-state view to loading, so the
        // current list stays on screen while it refreshes.
        mSmartRefreshUtils.setRefreshListener(() -> {
            pageNum = 1;
            presenter.getListData(pageNum, index, weightLevel, appearanceLevel, sortType);
        });

        // Tapping the empty or error view retries with a full reload.
        MultiStateUtils.setEmptyAndErrorClick(msv, () -> getData());

        // The weight label and the condition prefix label open the same level-description page.
        weightClassTv.setOnClickListener(new OnClickListener2() {
            @Override
            public void onClick2(View v) {
                WebActivity.start(getContext(), "等级划分", "https://prod.service.example/agreement/weightAndLevelDesc");
            }
        });

        conditionLevelPrefixTv.setOnClickListener(new OnClickListener2() {
            @Override
            public void onClick2(View v) {
                WebActivity.start(getContext(), "等级划分", "https://prod.service.example/agreement/weightAndLevelDesc");
            }
        });

        sloganLayout.setOnClickListener(new OnClickListener2() {
            @Override
            public void onClick2(View v) {
                WebActivity.start(getContext(), "先鉴别后发货", "https://prod.service.example/agreement/slogan");
            }
        });

        cutGrassTips.setOnClickListener(new OnClickListener2() {
            @Override
            public void onClick2(View v) {
                WebActivity.start(getContext(), "特价产品购买须知", "https://prod.service.example/agreement/cutGrassPurchaseNotes");
            }
        });

        AppUtils.expendTouchArea(conditionLevelOneTv, 10);
        AppUtils.expendTouchArea(conditionLevelTwoTv, 10);
        AppUtils.expendTouchArea(conditionLevelThreeTv, 10);
        AppUtils.expendTouchArea(conditionLevelFourTv, 10);
    }

    /**
     * Each entry's sort code is its array index, and only the first starts selected, which matches
     * the initial sortType of 0.
     */
    private void initSortList() {
        for (int i = 0; i < sortArray.length; i++) {
            sortList.add(new SortBean(i, sortArray[i], i == 0));
        }
    }

    /**
     * Left empty: the first request is made from onVisible instead.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void onVisible(boolean isFirstVisible) {
        super.onVisible(isFirstVisible);
        // Only the first time the fragment becomes visible triggers a load; later visibility
        // changes keep the list already shown.
        if (isFirstVisible) {
            getData();
        }
    }

    /**
     * Full reload: it shows the loading state, restarts from page 1 and requests with the current
     * filter fields.
     */
    private void getData() {
        MultiStateUtils.toLoading(msv);
        pageNum = 1;
        presenter.getListData(pageNum, index, weightLevel, appearanceLevel, sortType);
    }

    @Override
    @OnClick({R.id.levelOneLayout, R.id.levelTwoLayout, R.id.levelThreeLayout, R.id.levelFourLayout, R.id.levelFiveLayout, R.id.conditionLevelOneTv, R.id.conditionLevelTwoTv, R.id.conditionLevelThreeTv, R.id.conditionLevelFourTv, R.id.bigCutGrassLayout, R.id.smallCutGrassLayout})
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void onClick2(View view) {
        // Each case passes a one-based option number to the matching setter. Any other id changes
        // no filter but still reaches getData.
        switch (view.getId()) {
            case R.id.levelOneLayout:
                setNormalLevelLayoutState(1);
                break;
            case R.id.levelTwoLayout:
                setNormalLevelLayoutState(2);
                break;
            case R.id.levelThreeLayout:
                setNormalLevelLayoutState(3);
                break;
            case R.id.levelFourLayout:
                setNormalLevelLayoutState(4);
                break;
            case R.id.levelFiveLayout:
                setNormalLevelLayoutState(5);
                break;
            case R.id.conditionLevelOneTv:
                setConditionLevelState(1);
                break;
            case R.id.conditionLevelTwoTv:
                setConditionLevelState(2);
                break;
            case R.id.conditionLevelThreeTv:
                setConditionLevelState(3);
                break;
            case R.id.conditionLevelFourTv:
                setConditionLevelState(4);
                break;
            case R.id.bigCutGrassLayout:
                setCutGrassLayoutState(1);
                break;
            case R.id.smallCutGrassLayout:
                setCutGrassLayoutState(2);
                break;
        }

        // Every handled tap reloads from page 1, even when the tapped option was already selected.
        getData();
    }

    @OnClick({R.id.sortLayout, R.id.sortTv, R.id.sortIv})
    public void onSortClick() {
        AnyLayer.popup(sortLayout)
                .direction(PopupLayer.Align.Direction.VERTICAL)
                .horizontal(PopupLayer.Align.Horizontal.CENTER)
                .vertical(PopupLayer.Align.Vertical.BELOW)
                .inside(true)
                .contentView(R.layout.layout_buyer_sort_pop)
                .backgroundColorRes(R.color.dialog_bg)
                .bindData(l -> {
                    RecyclerView recyclerView = l.getView(R.id.recyclerView);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    // Renders each SortBean with its key text, coloured with the main colour and
                    // showing the selection flag only when selected.
                    BaseQuickAdapter<SortBean, BaseViewHolder> adapter = new BaseQuickAdapter<SortBean, BaseViewHolder>(R.layout.rv_item_sort_popup_layout, sortList) {
                        @Override
                        protected void convert(BaseViewHolder baseViewHolder, SortBean sortBean) {
                            TextView sortNameTv = baseViewHolder.getView(R.id.sortNameTv);
                            sortNameTv.setText(sortBean.getKey());
                            sortNameTv.setTextColor(sortBean.isSelected() ? ContextCompat.getColor(getContext(), R.color.main) : ContextCompat.getColor(getContext(), R.color.color_333333));
                            baseViewHolder.setGone(R.id.selectFlag, !sortBean.isSelected());
                        }
                    };
                    recyclerView.setAdapter(adapter);

                    adapter.setOnItemClickListener((adapter1, view, position) -> {
                        SortBean sortBean = adapter.getItem(position);
                        if (sortBean == null) return;

                        // Tapping the entry that is already selected does nothing and leaves the
                        // popup open.
                        if (!sortBean.isSelected()) {
                            // Clears every entry before selecting the tapped one, so exactly one
                            // stays selected in the shared list.
                            for (SortBean item : adapter.getData()) {
                                item.setSelected(false);
                            }

                            sortBean.setSelected(true);
                            sortType = sortBean.getSort();
                            sortTv.setText(sortBean.getKey());
                            adapter.notifyDataSetChanged();

                            // The popup is dismissed first, then a full reload runs with the new
                            // sortType.
                            l.dismiss();
                            getData();
                        }
                    });
                })
                .show();
    }

    /**
     * Takes a one-based level from 1 to 5 and stores it zero-based, so 3 gives weightLevel 2. Each
     * level's layout, title and detail text are selected only when they match. The detail labels
     * use one set of texts on tab 0 and another set on all other tabs. A value outside 1 to 5
     * selects nothing but is still stored.
     */
    private void setNormalLevelLayoutState(int weightType) {
        weightLevel = weightType - 1;

        levelOneLayout.setSelected(weightType == 1);
        levelOneTv.setSelected(weightType == 1);
        levelOneDetailTv.setSelected(weightType == 1);
        levelOneDetailTv.setText(index == 0 ? "1.6根/克" : "1.2克/根");

        levelTwoLayout.setSelected(weightType == 2);
        levelTwoTv.setSelected(weightType == 2);
        levelTwoDetailTv.setSelected(weightType == 2);
        levelTwoDetailTv.setText(index == 0 ? "2根/克" : "1克/根");

        levelThreeLayout.setSelected(weightType == 3);
        levelThreeTv.setSelected(weightType == 3);
        levelThreeDetailTv.setSelected(weightType == 3);
        levelThreeDetailTv.setText(index == 0 ? "3根/克" : "0.8克/根");

        levelFourLayout.setSelected(weightType == 4);
        levelFourTv.setSelected(weightType == 4);
        levelFourDetailTv.setSelected(weightType == 4);
        levelFourDetailTv.setText(index == 0 ? "4根/克" : "0.6克/根");

        levelFiveLayout.setSelected(weightType == 5);
        levelFiveTv.setSelected(weightType == 5);
        levelFiveDetailTv.setSelected(weightType == 5);
        levelFiveDetailTv.setText(index == 0 ? "5根/克" : "0.4克/根");
    }

    /**
     * Takes a one-based condition from 1 to 4 and stores it zero-based in appearanceLevel, so 4
     * gives 3. Only the matching label is selected.
     */
    private void setConditionLevelState(int code) {
        appearanceLevel = code - 1;

        conditionLevelOneTv.setSelected(code == 1);
        conditionLevelOneTv.setSelected(code == 1);

        conditionLevelTwoTv.setSelected(code == 2);
        conditionLevelTwoTv.setSelected(code == 2);

        conditionLevelThreeTv.setSelected(code == 3);
        conditionLevelThreeTv.setSelected(code == 3);

        conditionLevelFourTv.setSelected(code == 4);
        conditionLevelFourTv.setSelected(code == 4);
    }

    /**
     * Type 1 selects the big option and type 2 the small one, storing weightLevel 0 or 1.
     */
    private void setCutGrassLayoutState(int type) {
        weightLevel = type - 1;

        bigCutGrassLayout.setSelected(type == 1);
        cutGrassBigTv.setSelected(type == 1);
        smallCutGrassLayout.setSelected(type == 2);
        cutGrassSmallTv.setSelected(type == 2);
    }

    @Override
    public void getListSuccess(int index, GoodListBean data) {
        // On tab 1, a closed status replaces the list with a tip in the empty view. It returns
        // before pageNum moves, after finishing the refresh.
        if (this.index == 1 && data.getIs_open() == 0) {
            MultiStateUtils.toEmpty(msv, true, R.mipmap.ic_fresh_grass_open_status_tips_icon, getString(R.string.fresh_grass_open_status_tips), 1f, R.color.color_333333);
            mSmartRefreshUtils.success();
            return;
        }

        // Page 1 replaces the adapter's data and enables load-more. Later pages append and finish
        // the current load-more.
        List<GoodListBean.ListBean> list = data.getList();
        if (pageNum == 1) {
            mAdapter.setList(list);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);

            // An empty first page shows the empty view; otherwise the content is shown.
            if (list.isEmpty()) {
                MultiStateUtils.toEmpty(msv, true);
            } else {
                MultiStateUtils.toContent(msv);
            }
        } else {
            mAdapter.addData(list);
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }

        // Assumes 20 items per page. With a total of 45, the checks run 20 < 45, then 40 < 45,
        // then 60 ≥ 45, which ends load-more after page 3. A total of 0 ends it right after page
        // 1.
        if (pageNum * 20 >= data.getTotal()) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }

        // Advances only after a successful page, so the next load-more requests the following
        // page.
        pageNum++;
        mSmartRefreshUtils.success();
    }

    @Override
    public void getListFailed(int index, String errorMsg) {
        ToastMaker.showShort(errorMsg);
        mSmartRefreshUtils.fail();
        if (pageNum == 1) {
            MultiStateUtils.toError(msv, true);
        } else {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }
}
