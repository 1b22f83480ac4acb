/*
 * Shows a seller's store overview (valuation, rank, percentile) and stock by grass type, and
 * reloads both through StoreManagePresenter on every onResume. The presenter answers through the
 * StoreManageView callbacks. getDataSuccess fills the header, and getStockListSuccess splits one
 * stock list into the hay and fresh lists kept in fields and sets the two cut-grass counters. The
 * tab listener swaps which list the adapter shows, or switches to the cut-grass layout for the
 * last tab, and rewrites the five grade labels for that tab. Taps on cells with stock, or on
 * counters, open StockDetailActivity for that item.
 */
package com.jalratra.xc.module.seller.activity;

import android.content.Context;
import android.content.Intent;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.jalratra.xc.R;
import com.jalratra.xc.core.base.BaseActivity;
import com.jalratra.xc.module.seller.adapter.StockListAdapter;
import com.jalratra.xc.module.seller.model.SkuStockBean;
import com.jalratra.xc.module.seller.model.StoreOverviewBean;
import com.jalratra.xc.module.seller.presenter.StoreManagePresenter;
import com.jalratra.xc.module.seller.view.StoreManageView;
import com.jalratra.xc.ui.toast.ToastMaker;
import com.jalratra.xc.utils.BigDecimalUtil;
import com.jalratra.xc.utils.ClickHelper;
import com.jalratra.xc.widget.FullyGridLayoutManager;
import com.jalratra.xc.widget.Spanny;

import java.util.ArrayList;
import java.util.List;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.statusbarcompat.StatusBarCompat;

public class StoreManageActivity extends BaseActivity<StoreManagePresenter> implements StoreManageView{

    @BindView(R.id.abc)
    ActionBarCommon abc;

    @BindView(R.id.valuationTv)
    TextView valuationTv;//商城估值
    @BindView(R.id.rankTv)
    TextView rankTv;//排名
    @BindView(R.id.percentageTv)
    TextView percentageTv;//超出用户百分比

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    /**
     * Tab order matters: positions 0 and 1 pick the hay and fresh lists, and the last position
     * (titles.length - 1) is treated as the cut-grass tab.
     */
    private String[] titles = new String[]{"干草", "鲜草", "断草"};

    @BindView(R.id.normalGrassLayout)
    View normalGrassLayout;
    @BindView(R.id.cutGrassLayout)
    View cutGrassLayout;
    //常规库存
    @BindView(R.id.levelOneTv)
    TextView levelOneTv;//特级
    @BindView(R.id.levelTwoTv)
    TextView levelTwoTv;//一级
    @BindView(R.id.levelThreeTv)
    TextView levelThreeTv;//二级
    @BindView(R.id.levelFourTv)
    TextView levelFourTv;//三级
    @BindView(R.id.levelFiveTv)
    TextView levelFiveTv;//四级

    //断草
    @BindView(R.id.middleCountTv)
    TextView middleCountTv;//中等弯造型断草数量
    @BindView(R.id.bigCountTv)
    TextView bigCountTv;//大弯造型断草数量

    @BindView(R.id.stockRv)
    RecyclerView stockRv;
    private StockListAdapter listAdapter;
    /**
     * Filled from the last stock response and reused on each tab switch, so switching tabs does
     * not reload data.
     */
    private List<SkuStockBean> hayGrassStockList = new ArrayList<>();
    private List<SkuStockBean> freshGrassStockList = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, StoreManageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected StoreManagePresenter initPresenter() {
        return new StoreManagePresenter();
    }

    @Override
    protected void initView() {
        StatusBarCompat.setIconMode(this, true);
        // Right-text taps open StoreOrderListActivity on its first page, since start(context)
        // passes index 0.
        abc.setOnRightTextClickListener(v -> ClickHelper.onlyFirstIgnoreView(v, v1 -> {
            StoreOrderListActivity.start(getContext());
        }));
        // Labels are filled before any tab exists, using the position-0 wording so the first tab's
        // text shows from the start.
        setWeightLevelText(0);
        for (String title : titles) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(title);
            tabLayout.addTab(tab);
        }
        // Tabs are added before this listener is registered, so the automatic selection of the
        // first added tab never reaches this code while listAdapter is still null.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The last tab hides the graded list and shows the cut-grass counters; the
                // adapter's list is left unchanged here.
                if (tab.getPosition() == titles.length - 1) {
                    normalGrassLayout.setVisibility(View.GONE);
                    cutGrassLayout.setVisibility(View.VISIBLE);
                } else {
                    if (tab.getPosition() == 0) {
                        listAdapter.setList(hayGrassStockList);
                    } else if (tab.getPosition() == 1) {
                        listAdapter.setList(freshGrassStockList);
                    }
                    setWeightLevelText(tab.getPosition());
                    normalGrassLayout.setVisibility(View.VISIBLE);
                    cutGrassLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Five columns per row, matching the five grade labels.
        stockRv.setLayoutManager(new FullyGridLayoutManager(getContext(), 5, RecyclerView.VERTICAL, false));
        listAdapter = new StockListAdapter();
        stockRv.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            SkuStockBean item = listAdapter.getItem(position);
            if (item == null) return;
            // Cells with zero or negative stock ignore taps; only stock above 0 opens the detail
            // screen.
            if (item.getStock() > 0) {
                ClickHelper.onlyFirstIgnoreView(view, v -> {
                    StockDetailActivity.start(getContext(), item);
                });
            }
        });
    }

    /**
     * Position 0 shows pieces-per-gram figures and any other position shows grams-per-piece
     * figures, with the figure shrunk to text_9sp on a second line under the grade name. For
     * example, selectPosition 0 gives levelOneTv "特级\n1.6根/克", and selectPosition 1 gives
     * "特级\n1.2克/根".
     */
    private void setWeightLevelText(int selectPosition) {
        levelOneTv.setText(
                new Spanny("特级\n")
                        .append(selectPosition == 0 ? "1.6根/克" : "1.2克/根", new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.text_9sp)))
        );
        levelTwoTv.setText(
                new Spanny("一级\n")
                        .append(selectPosition == 0 ? "2根/克" : "1克/根", new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.text_9sp)))
        );
        levelThreeTv.setText(
                new Spanny("二级\n")
                        .append(selectPosition == 0 ? "3根/克" : "0.8克/根", new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.text_9sp)))
        );
        levelFourTv.setText(
                new Spanny("三级\n")
                        .append(selectPosition == 0 ? "4根/克" : "0.6克/根", new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.text_9sp)))
        );
        levelFiveTv.setText(
                new Spanny("四级\n")
                        .append(selectPosition == 0 ? "5根/克" : "0.4克/根", new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.text_9sp)))
        );
    }

    /**
     * Loading is done in onResume instead, so nothing happens here.
     */
    @Override
    protected void loadData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, not just the first, so values changed on screens
        // opened from here show when the user comes back.
        presenter.getStoreOverviewData();
        presenter.getStoreSkuStock();
    }

    @OnClick({R.id.commitInStoreApplyTv, R.id.middleCountTv, R.id.bigCountTv})
    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void onClick2(View v) {
        // middleCountTv and bigCountTv carry the SkuStockBean set as their tag by setCutGrassData.
        // A null tag means no matching cut-grass item has arrived, so the tap does nothing.
        switch (v.getId()) {
            case R.id.commitInStoreApplyTv:
                InStoreActivity.start(getContext());
                break;
            case R.id.middleCountTv:
                SkuStockBean bean2 = (SkuStockBean) middleCountTv.getTag();
                if (bean2 != null) {
                    StockDetailActivity.start(getContext(), bean2);
                }
                break;
            case R.id.bigCountTv:
                SkuStockBean bean = (SkuStockBean) bigCountTv.getTag();
                if (bean != null) {
                    StockDetailActivity.start(getContext(), bean);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void getDataSuccess(int pageFlag, StoreOverviewBean storeOverviewBean) {
        // A null overview leaves the header as it was; pageFlag is not used.
        if (storeOverviewBean != null) {
            // The "¥ " prefix is drawn at text_16sp, and the formatted store count gets comma
            // grouping.
            valuationTv.setText(
                    new Spanny("¥ ", new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.text_16sp)))
                            .append(BigDecimalUtil.addComma(BigDecimalUtil.format(storeOverviewBean.getStoreCount())))
            );
            rankTv.setText(BigDecimalUtil.format(storeOverviewBean.getStore_sort()));
            // "%%" prints a literal percent sign, so a formatted value of 85 yields "超出85%平台用户".
            percentageTv.setText(String.format("超出%s%%平台用户", BigDecimalUtil.format(storeOverviewBean.getStoreCent())));
        }
    }

    @Override
    public void getDataFailed(int pageFlag, String msg) {
        ToastMaker.showShort(msg);
    }

    @Override
    public void getStockListSuccess(int grassType, List<SkuStockBean> list) {
        // grassType is ignored and the whole list is re-split each time. Tab 1 gets the fresh
        // list, and any other position gets the hay list, including the cut-grass tab and no
        // selection (-1).
        setNormalGrassList(list);
        setCutGrassData(list);
        listAdapter.setList(tabLayout.getSelectedTabPosition() == 1 ? freshGrassStockList : hayGrassStockList);
    }

    @Override
    public void getStockListFailed(int grassType, String msg) {
    }

    private void setNormalGrassList(List<SkuStockBean> list) {
        // Both lists are cleared first so a reload replaces them rather than appending.
        // category_grass 0 goes to hay and 1 goes to fresh; other values, such as 2, are left out.
        hayGrassStockList.clear();
        freshGrassStockList.clear();
        for (SkuStockBean stockBean : list) {
            if (stockBean.getCategory_grass() == 0) {
                hayGrassStockList.add(stockBean);
            } else if (stockBean.getCategory_grass() == 1) {
                freshGrassStockList.add(stockBean);
            }
        }
    }

    private void setCutGrassData(List<SkuStockBean> list) {
        // Only category_grass 2 items count: category_weight 0 feeds bigCountTv, 1 feeds
        // middleCountTv, and other weights are skipped. A later duplicate overwrites an earlier
        // one. Zero stock shows blank, and stock 12 with unit "kg" shows "12kg". The bean is kept
        // as the view's tag for onClick2.
        for (SkuStockBean skuStockBean : list) {
            if (skuStockBean.getCategory_grass() == 2 && skuStockBean.getCategory_weight() == 0) {
                bigCountTv.setText(skuStockBean.getStock() == 0 ? "" : String.format("%s%s", skuStockBean.getStock(), skuStockBean.getUnit()));
                bigCountTv.setTag(skuStockBean);
            } else if (skuStockBean.getCategory_grass() == 2 && skuStockBean.getCategory_weight() == 1) {
                middleCountTv.setText(skuStockBean.getStock() == 0 ? "" : String.format("%s%s", skuStockBean.getStock(), skuStockBean.getUnit()));
                middleCountTv.setTag(skuStockBean);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_manage;
    }
}
