/*
 * Shows one goods item for sale: the seller, the category levels, price, stock, quota and deal
 * count, a price-trend line chart switched by three tabs, and up to nine picked image or video
 * posts. The goods id arrives in the start intent, and loadData asks SellDetailPresenter for the
 * detail. The presenter answers through the GoodsDetailView callbacks. Each detail result is
 * stored in detailData and drawn by setData, which also requests the quotation and the post list
 * while those are still empty. Quotation results are cached in chartData and drawn for whichever
 * tab is selected, and tab switches redraw from that cached copy. A submitted-order event reloads
 * the detail.
 */
package com.jalratra.xc.module.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.tools.ScreenUtils;
import com.jalratra.xc.R;
import com.jalratra.xc.common.XCConfig;
import com.jalratra.xc.core.base.BaseActivity;
import com.jalratra.xc.event.OrderSubmitSuccessEvent;
import com.jalratra.xc.module.main.adapter.SaleChoiceImageAdapter;
import com.jalratra.xc.module.main.model.DynamicListBean;
import com.jalratra.xc.module.main.model.GoodsDetailBean;
import com.jalratra.xc.module.main.model.GoodsTypeBean;
import com.jalratra.xc.module.main.model.HomeListBean;
import com.jalratra.xc.module.main.model.QuotationBean;
import com.jalratra.xc.module.main.presenter.SellDetailPresenter;
import com.jalratra.xc.module.main.view.GoodsDetailView;
import com.jalratra.xc.module.mine.activity.UserDetailActivity;
import com.jalratra.xc.module.mine.activity.WebActivity;
import com.jalratra.xc.module.order.activity.SubmitOrderActivity;
import com.jalratra.xc.ui.toast.ToastMaker;
import com.jalratra.xc.utils.ArrayUtils;
import com.jalratra.xc.utils.BigDecimalUtil;
import com.jalratra.xc.utils.ClickHelper;
import com.jalratra.xc.utils.ImageLoader;
import com.jalratra.xc.utils.UserUtils;
import com.jalratra.xc.widget.ChartMarkerView;
import com.jalratra.xc.widget.FullyGridLayoutManager;
import com.jalratra.xc.widget.Spanny;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.statusbarcompat.StatusBarCompat;

public class SellDetailActivity extends BaseActivity<SellDetailPresenter> implements GoodsDetailView {
    private static final String TAG = SellDetailActivity.class.getSimpleName();
    @BindView(R.id.abc)
    ActionBarCommon abc;
    @BindView(R.id.grassTypeTv)
    TextView grassTypeTv;
    @BindView(R.id.weightLevelTv)
    TextView weightLevelTv;
    @BindView(R.id.appearanceLevelTv)
    TextView appearanceLevelTv;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.stockTv)
    TextView stockTv;
    @BindView(R.id.quotaTv)
    TextView quotaTv;
    @BindView(R.id.volumeTv)
    TextView volumeTv;
    @BindView(R.id.priceTv)
    TextView priceTv;
    @BindView(R.id.trendTv)
    TextView trendTv;
    @BindView(R.id.lineChart)
    LineChart lineChart;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.recommendChoiceTv)
    TextView recommendChoiceTv;
    @BindView(R.id.publishTv)
    TextView publishTv;
    @BindView(R.id.choiceRv)
    RecyclerView choiceRv;
    /**
     * Tab titles for 7 days, one month and one year; their positions 0, 1 and 2 pick the week,
     * month and year series in setChartData.
     */
    private String[] tabTitles = {"7天", "一个月", "一年"};
    /**
     * Quotation result, kept after a successful load. While it is null, setChartData draws nothing
     * and setData keeps requesting it.
     */
    private QuotationBean chartData;
    /**
     * Latest goods detail, set by getGoodsInfoSuccess. It stays null until the first detail
     * arrives, so the avatar, publish and buy branches check it first.
     */
    private GoodsDetailBean detailData;
    private SaleChoiceImageAdapter choiceImageAdapter;
    /**
     * Read from the "goodsId" extra in initView. If it is null or empty, neither loadData nor the
     * order event requests a detail.
     */
    private String goodsId;

    /**
     * Opens this screen for one goods item. The id travels as the "goodsId" extra that initView
     * reads back.
     */
    public static void start(Context context, String goodsId) {
        Intent intent = new Intent(context, SellDetailActivity.class);
        intent.putExtra("goodsId", goodsId);
        context.startActivity(intent);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * 下单成功的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderSubmitEvent(OrderSubmitSuccessEvent event) {
        if (event != null) {
            if (!TextUtils.isEmpty(goodsId)) {
                // After any submitted order the detail is fetched again, passing false where the
                // first load passes true, so stock, quota and deal count refresh. The chart and
                // the post grid are not requested again, because setData only asks for them while
                // they are still empty.
                presenter.getSaleDetail(goodsId, false);
            }
        }
    }

    @Override
    protected SellDetailPresenter initPresenter() {
        return new SellDetailPresenter();
    }

    @Override
    protected void initView() {
        StatusBarCompat.setIconMode(this, true);
        // The action bar's right icon opens the customer-service contact page in WebActivity.
        abc.setOnRightIconClickListener(v -> {
            WebActivity.start(getContext(), "客服联系方式", "https://app.example/agreement/customerServiceContact");
        });
        initChart();
        initTabLayout();
        initChoiceRv();
        // goodsId is read after the widget setup, which does not use it; loadData and the order
        // event do.
        if (getIntent() != null) {
            goodsId = getIntent().getStringExtra("goodsId");
        }
    }

    /**
     * Reports an analytics event with the page title, the viewer id, the seller id taken from
     * detailData, and the passed sku id and price. detailData must already be set, and
     * getGoodsInfoSuccess assigns it before calling setData.
     */
    protected void umEvent(String sku_id, String sku_sell_price) {
        Map<String, Object> liveParam = new HashMap();
        liveParam.put("page_title", XCConfig.UM_EVENT_ID_DESC_ARRAY[0]);
        liveParam.put("page_view_user_id", UserUtils.getInstance().getUserId());
        liveParam.put("page_seller_user_id", detailData.getUser_id());
        liveParam.put("page_sku_id", sku_id);
        liveParam.put("page_sku_sell_price", sku_sell_price);
        MobclickAgent.onEventObject(this, XCConfig.UM_EVENT_ID_ARRAY[0], liveParam);
    }

    /**
     * Lays the posts out in a three-column grid with 15dp spacing. Tapping a post whose img_type
     * is "img" opens the dynamic detail; any other type opens the video detail.
     */
    private void initChoiceRv() {
        FullyGridLayoutManager layoutManager =
                new FullyGridLayoutManager(getContext(), 3, FullyGridLayoutManager.VERTICAL, false);
        choiceRv.setLayoutManager(layoutManager);
        choiceRv.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(getContext(), 15),
                false));
        choiceImageAdapter = new SaleChoiceImageAdapter();
        choiceRv.setAdapter(choiceImageAdapter);
        choiceImageAdapter.setOnItemClickListener((adapter, view, position) -> {
            DynamicListBean item = choiceImageAdapter.getItem(position);
            if (item == null) {
                return;
            }
            ClickHelper.onlyFirstIgnoreView(view, v -> {
                if (item.getImg_type().equals("img")) {
                    DynamicDetailActivity.start(getContext(), item.getId(), false);
                } else {
                    VideoDetailActivity.start(getContext(), item.getId(), false);
                }
            });
        });
    }

    /**
     * Fills every text view from one detail and also logs the analytics event, sending the store
     * id as the sku id. The three category ids in the detail also drive the quotation request and
     * the post-list request.
     */
    private void setData(GoodsDetailBean data) {
        umEvent(data.getStore_id(), String.valueOf(data.getPrice()));
        // Each level view shows its value enlarged to 18sp, with its label on a second line (here
        // 品类, category).
        grassTypeTv.setText(new Spanny(data.getGrassType(), new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.text_18sp))).append("\n品类"));
        weightLevelTv.setText(new Spanny(data.getWeight(), new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.text_18sp))).append("\n重量等级"));
        appearanceLevelTv.setText(new Spanny(data.getLevel(), new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.text_18sp))).append("\n品相等级"));
        // grass category 2 leaves the appearance level out of the trend title
        if (data.getCategory_grass() != 2) {
            Spanny spanny = new Spanny(String.format("%s-%s-%s", data.getGrassType(), data.getWeight(), data.getLevel()))
                    .append("  价格走势");
            trendTv.setText(spanny);
        } else {
            Spanny spanny = new Spanny(String.format("%s-%s", data.getGrassType(), data.getWeight()))
                    .append("  价格走势");
            trendTv.setText(spanny);
        }
        ImageLoader.userIcon(image, data.getUser_photo());
        titleTv.setText(data.getUser_name());
        // Only auth_status 2 puts the badge drawable at the end of the seller name. Any other
        // value clears it, which matters when a refreshed detail has a different status.
        if (data.getAuth_status() == 2) {
            titleTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_place_of_origin, 0);
        } else {
            titleTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        // The price reads as a bold ¥-prefixed formatted figure, followed by a "/unit" suffix in
        // 12sp.
        priceTv.setText(new Spanny("¥" + BigDecimalUtil.format(data.getPrice()), new StyleSpan(Typeface.BOLD)).append("/" + data.getUnit(), new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.text_12sp))));
        // The unit is appended directly to the value; for example, stock 20 with unit g gives
        // 库存：20g, and the quota line follows the same pattern.
        stockTv.setText(String.format("库存：%s%s", data.getStock(), data.getUnit()));
        quotaTv.setText(String.format("限额：%s%s", data.getQuota(), data.getUnit()));
        volumeTv.setText(String.format("成交%s单", BigDecimalUtil.format(data.getSaleCount())));
        // Both requests depend on nothing being cached yet. If an earlier quotation request
        // failed, chartData is still null, so the next detail load asks for it again.
        if (chartData == null) {
            presenter.getQuotationData(data.getCategory_grass(), data.getCategory_weight(), data.getCategory_level(), goodsId);
        }
        if (ArrayUtils.isEmpty(choiceImageAdapter.getData())) {
            presenter.getChoiceListData(data.getCategory_grass(), data.getCategory_weight(), data.getCategory_level());
        }
    }

    /**
     * Sets the chart's fixed look once: white background, no description or legend, dragging
     * allowed, a marker view attached, an x axis at the bottom and only the left y axis shown. The
     * data and the per-tab label formatters are added later in setChartData.
     */
    private void initChart() {
        lineChart.setNoDataText("近期没有数据");
        lineChart.setBackgroundColor(Color.WHITE);
        lineChart.getDescription().setEnabled(false);
        lineChart.setTouchEnabled(true);
        lineChart.setDrawGridBackground(false);
        lineChart.setGridBackgroundColor(Color.TRANSPARENT);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(false);
        lineChart.setPinchZoom(true);

        lineChart.setDrawMarkers(true);
        // The highlight follows the finger while dragging, so the marker moves with it.
        lineChart.setHighlightPerDragEnabled(true);
        ChartMarkerView markerView = new ChartMarkerView(this);
        markerView.setChartView(lineChart);
        lineChart.setMarker(markerView); // Set the marker to the chart
        lineChart.getLegend().setEnabled(false);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setDrawLabels(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setAxisLineColor(Color.parseColor("#CBB390"));
        xAxis.setAxisLineWidth(1f);
        xAxis.setDrawGridLines(true);
        xAxis.setGridLineWidth(0.5f);
        xAxis.setGridColor(Color.parseColor("#D1D1D1"));
        xAxis.setTextColor(Color.parseColor("#4B4B4B"));
        xAxis.setTextSize(9);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAvoidFirstLastClipping(false);

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setEnabled(true);
        leftAxis.setDrawLabels(true);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setGridColor(Color.parseColor("#D1D1D1"));
        leftAxis.setGridLineWidth(0.5f);
        leftAxis.setAxisLineColor(Color.parseColor("#CBB390"));
        leftAxis.setAxisLineWidth(1f);
        leftAxis.setTextColor(Color.parseColor("#4B4B4B"));
        leftAxis.setTextSize(9);

        lineChart.getAxisRight().setEnabled(false);
    }

    /**
     * Draws one series from the cached quotation. Position 0 uses week, 1 uses month, and any
     * other value (2, or -1 when no tab is selected) uses year. Does nothing while chartData is
     * null.
     */
    private void setChartData(final int tabPosition) {
        if (chartData == null) {
            return;
        }
        List<QuotationBean.DataBean> value;
        if (tabPosition == 0) {
            value = chartData.getWeek();
        } else if (tabPosition == 1) {
            value = chartData.getMonth();
        } else {
            value = chartData.getYear();
        }
        final List<Entry> values = new ArrayList<>();
        for (int i = 0; i < value.size(); i++) {
            // Each point's x is its index in the list and its y is the average price; its time
            // label is carried as entry data for the x-axis formatter.
            values.add(new Entry(i, value.get(i).getAvg_number(), value.get(i).getTime_line()));
        }
        XAxis xAxis = lineChart.getXAxis();
        // One forced label per point, together with granularity 1, keeps labels on whole indices,
        // so each label maps back to a list entry.
        xAxis.setLabelCount(values.size(), true);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // Values outside 0..size-1 fall back to the default label, which keeps the
                // values.get calls below in range.
                if (value >= values.size() || value < 0) {
                    return super.getAxisLabel(value, axis);
                }
                if (tabPosition == 1) {
                    // the month view only labels the first, middle and last points
                    int index = (int) value;
                    // With 30 points only indices 0, 15 and 29 get a label; with 4 points, indices
                    // 0, 2 and 3 do.
                    if (index == 0 || index == values.size() - 1 || index == values.size() / 2) {
                        return values.get(index).getData().toString();
                    } else {
                        return "";
                    }
                } else {
                    return values.get((int) value).getData().toString();
                }

            }
        });
        // Left-axis values get a 元 suffix on the raw float; for example, 12.5 becomes "12.5元".
        lineChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return value + "元";
            }
        });
        LineDataSet set1 = new LineDataSet(values, "");
        set1.setColor(ContextCompat.getColor(getContext(), R.color.main));
        set1.setCircleColor(ContextCompat.getColor(getContext(), R.color.main));
        set1.setLineWidth(1.5f);
        set1.setDrawFilled(true);
        set1.setDrawValues(false);
        set1.setDrawCircles(false);
        set1.setHighlightLineWidth(1);
        set1.setHighlightEnabled(true);

        set1.setHighLightColor(ContextCompat.getColor(getContext(), R.color.main));
        // This chart library supports drawable fills only from API 18; older devices get the
        // main_alpha colour as a flat fill.
        if (Utils.getSDKInt() >= 18) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.shape_chart_bg);
            set1.setFillDrawable(drawable);
        } else {
            set1.setFillColor(ContextCompat.getColor(getContext(), R.color.main_alpha));
        }
        ArrayList<ILineDataSet> iLineDataSets = new ArrayList<>();
        iLineDataSets.add(set1);
        LineData data = new LineData(iLineDataSets);

        // Setting new data replaces the previous tab's series, and postInvalidate schedules the
        // redraw.
        lineChart.setData(data);
        lineChart.postInvalidate();
    }


    /**
     * Adds the three tabs in title order and redraws the chart on each new selection; reselecting
     * the current tab does nothing.
     */
    private void initTabLayout() {
        for (String title : tabTitles) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(title);
            tabLayout.addTab(tab);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setChartData(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void loadData() {
        // The first detail request passes true, unlike the refresh after an order.
        if (!TextUtils.isEmpty(goodsId)) {
            presenter.getSaleDetail(goodsId, true);
        }
    }

    @Override
    @OnClick({R.id.image, R.id.publishTv, R.id.sloganLayout, R.id.lookMoreLayout, R.id.buyNowTv})
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void onClick2(View view) {
        // Branches on the clicked view's id. The avatar, publish and buy branches do nothing until
        // detailData has loaded.
        switch (view.getId()) {
            case R.id.image:
                if (detailData != null) {
                    UserDetailActivity.start(getContext(), detailData.getUser_id());
                }
                break;
            case R.id.publishTv:
                if (detailData != null) {
                    // Publishing starts from the same three category ids as this goods item, with
                    // null as the first argument.
                    GoodsTypeBean typeBean = new GoodsTypeBean(detailData.getCategory_grass(),
                            detailData.getCategory_weight(),
                            detailData.getCategory_level());
                    PublishActivity.start(getContext(), null, typeBean);
                }
                break;
            case R.id.sloganLayout:
                WebActivity.start(getContext(), "先鉴别后发货",
                        "https://app.example/agreement/slogan");
                break;
            case R.id.lookMoreLayout:
                DynamicListActivity.start(getContext(), detailData);
                break;
            case R.id.buyNowTv:
                // Buying requires a login, a loaded detail, a seller other than the current user,
                // and a stock at least equal to the quota. Quota 5 with stock 3 shows the restock
                // toast; quota 3 with stock 3 opens the order screen.
                if (UserUtils.getInstance().doIfLogin(getContext())) {
                    if (detailData != null) {
                        if (detailData.getUser_id().equals(UserUtils.getInstance().getUserId())) {
                            ToastMaker.showShort("您不能购买自己的商品");
                            return;
                        }
                        if (detailData.getQuota() > detailData.getStock()) {
                            ToastMaker.showShort("库存不足，等待卖家补货");
                            return;
                        }
                        SubmitOrderActivity.start(getContext(), detailData);
                    }
                }
                break;
        }
    }

    @Override
    public void getGoodsInfoSuccess(int what, GoodsDetailBean data) {
        // Stored before setData runs, because umEvent and the click handlers read detailData.
        detailData = data;
        setData(data);
    }

    @Override
    public void getGoodsInfoFailed(int type, String msg) {
        ToastMaker.showShort(msg);
    }

    @Override
    public void getDataSuccess(int type, QuotationBean data) {
        // A null result leaves any earlier chart data in place. Otherwise the chart is drawn for
        // whichever tab is selected at that moment.
        if (data != null) {
            chartData = data;
            setChartData(tabLayout.getSelectedTabPosition());
        }
    }

    @Override
    public void getDataFailed(int type, String msg) {
        ToastMaker.showShort(msg);
    }

    @Override
    public void getListSuccess(int type, HomeListBean data) {
        if (data != null) {
            List<DynamicListBean> list = data.getList();
            // Only the first nine posts fill the three-column grid, while the heading still shows
            // the full total from the response. For example, 25 posts give nine cells and the
            // heading 开箱精选（25）.
            if (list.size() > 9) {
                list = list.subList(0, 9);
            }
            choiceImageAdapter.setList(list);
            recommendChoiceTv.setText(String.format("开箱精选（%s）", data.getTotal()));
        }
    }

    @Override
    public void getListFailed(int type, String msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sell_detail;
    }

    @Override
    protected void onDestroy() {
        // The analytics event is sent before the base class teardown runs.
        MobclickAgent.onEvent(this, XCConfig.UM_EVENT_ID_ARRAY[9]);
        super.onDestroy();
    }
}
