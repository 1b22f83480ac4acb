/*
 * Shows price quotations for one of three product kinds, chosen by the "index" argument (0, 1 or
 * 2), as a line chart with week/month/year tabs above a list of records. initView reads the index
 * and shows either the five weight rows plus four appearance rows (index 0 or 1) or a two-option
 * picker (index 2), applies the first option of each, then builds the chart, tabs and list.
 * loadData sends both requests to the presenter with the current index, weightLevel and
 * appearanceLevel. The callbacks fill the list and cache the quotation in chartData, and a tab
 * change redraws from that cache without a new request. Tapping an option updates the levels,
 * reloads both requests and rewrites the trend title.
 */
package com.jalratra.xc.module.main.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.kennyc.view.MultiStateView;
import com.jalratra.xc.R;
import com.jalratra.xc.core.base.BaseFragment;
import com.jalratra.xc.module.main.adapter.RecordListAdapter;
import com.jalratra.xc.module.main.model.QuotationBean;
import com.jalratra.xc.module.main.model.RecordListBean;
import com.jalratra.xc.module.main.presenter.QuotationPresenter;
import com.jalratra.xc.module.main.view.QuotationView;
import com.jalratra.xc.module.mine.activity.WebActivity;
import com.jalratra.xc.ui.toast.ToastMaker;
import com.jalratra.xc.utils.AppUtils;
import com.jalratra.xc.utils.MultiStateUtils;
import com.jalratra.xc.utils.display.DisplayInfoUtils;
import com.jalratra.xc.utils.listener.OnClickListener2;
import com.jalratra.xc.widget.ChartMarkerView;
import com.jalratra.xc.widget.Spanny;

import java.util.ArrayList;
import java.util.List;

public class QuotationFragment extends BaseFragment<QuotationPresenter> implements QuotationView {


    @BindView(R.id.lineChart)
    LineChart lineChart;
    /**
     * Tab titles, added in this order, so tab positions 0, 1 and 2 select the week, month and year
     * series in setChartData.
     */
    private String[] tabTitles = {"7天", "一个月", "一年"};
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.levelOneLayout)
    LinearLayout levelOneLayout;
    @BindView(R.id.levelOneTv)
    TextView levelOneTv;
    @BindView(R.id.levelOneDetailTv)
    TextView levelOneDetailTv;
    @BindView(R.id.levelTwoLayout)
    LinearLayout levelTwoLayout;
    @BindView(R.id.levelTwoTv)
    TextView levelTwoTv;
    @BindView(R.id.levelTwoDetailTv)
    TextView levelTwoDetailTv;
    @BindView(R.id.levelThreeLayout)
    LinearLayout levelThreeLayout;
    @BindView(R.id.levelThreeTv)
    TextView levelThreeTv;
    @BindView(R.id.levelThreeDetailTv)
    TextView levelThreeDetailTv;
    @BindView(R.id.levelFourLayout)
    LinearLayout levelFourLayout;
    @BindView(R.id.levelFourTv)
    TextView levelFourTv;
    @BindView(R.id.levelFourDetailTv)
    TextView levelFourDetailTv;
    @BindView(R.id.levelFiveLayout)
    LinearLayout levelFiveLayout;
    @BindView(R.id.levelFiveTv)
    TextView levelFiveTv;
    @BindView(R.id.levelFiveDetailTv)
    TextView levelFiveDetailTv;
    @BindView(R.id.cutGrassLayout)
    LinearLayout cutGrassLayout;
    @BindView(R.id.bigCutGrassLayout)
    LinearLayout bigCutGrassLayout;
    @BindView(R.id.cutGrassBigTv)
    TextView cutGrassBigTv;
    @BindView(R.id.smallCutGrassLayout)
    LinearLayout smallCutGrassLayout;
    @BindView(R.id.cutGrassSmallTv)
    TextView cutGrassSmallTv;
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.recordList)
    RecyclerView recordList;
    @BindView(R.id.trendTv)
    TextView trendTv;
    @BindView(R.id.conditionLevelOneTv)
    TextView conditionLevelOneTv;
    @BindView(R.id.conditionLevelTwoTv)
    TextView conditionLevelTwoTv;
    @BindView(R.id.conditionLevelThreeTv)
    TextView conditionLevelThreeTv;
    @BindView(R.id.conditionLevelFourTv)
    TextView conditionLevelFourTv;
    @BindView(R.id.conditionLevelLayout)
    LinearLayout conditionLevelLayout;
    @BindView(R.id.normalGrassLayout)
    LinearLayout normalGrassLayout;
    @BindView(R.id.weightClassTv)
    TextView weightClassTv;
    @BindView(R.id.conditionLevelPrefixTv)
    TextView conditionLevelPrefixTv;
    @BindView(R.id.cutGrassTips)
    TextView cutGrassTips;

    /**
     * Product kind from the arguments, 0 when absent. Values 0 and 1 use the level layouts and 2
     * uses the two-option picker, and getGrassType, getWeight, getLevel and the detail texts all
     * branch on it.
     */
    private int index = 0;
    private RecordListAdapter recordListAdapter;

    /**
     * Factory that puts the product kind into the arguments, so initView can read it back after
     * the fragment is recreated.
     */
    public static QuotationFragment create(int index) {
        QuotationFragment quotationFragment = new QuotationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        quotationFragment.setArguments(bundle);

        return quotationFragment;
    }

    @Override
    protected QuotationPresenter initPresenter() {
        return new QuotationPresenter();
    }

    /**
     * Zero-based weight option (position - 1): 0 to 4 for the five rows, or 0 to 1 for the
     * two-option picker. Sent to the presenter and mapped to text by getWeight.
     */
    private int weightLevel;
    /**
     * Zero-based appearance option, 0 to 3, set only by setConditionLevelState. For index 2 that
     * method is never called, so this stays at 0.
     */
    private int appearanceLevel;

    @Override
    protected void initView() {
        if (getArguments() != null) {
            index = getArguments().getInt("index", 0);
        }
        // Rows for the five weight levels and four appearance levels appear only for kinds 0 and
        // 1. The two-option picker appears only for kind 2.
        normalGrassLayout.setVisibility(index < 2 ? View.VISIBLE : View.GONE);
        conditionLevelPrefixTv.setVisibility(index < 2 ? View.VISIBLE : View.GONE);
        conditionLevelLayout.setVisibility(index < 2 ? View.VISIBLE : View.GONE);
        cutGrassLayout.setVisibility(index > 1 ? View.VISIBLE : View.GONE);
        // The first option is selected before setTrendTitleTv runs, so the first title and
        // loadData use weightLevel 0 and appearanceLevel 0.
        if (index < 2) {
            setNormalLevelLayoutState(1);
            setConditionLevelState(1);
        } else {
            setCutGrassLayoutState(1);
        }
        initChart();
        initTabLayout();
        setTrendTitleTv();
        recordList.setLayoutManager(new LinearLayoutManager(getContext()));
        recordListAdapter = new RecordListAdapter();
        recordList.setAdapter(recordListAdapter);
        // Retry from the empty or error state reloads only the record list, not the chart.
        MultiStateUtils.setEmptyAndErrorClick(msv, () -> {
            MultiStateUtils.toLoading(msv);
            presenter.getRecordData(index, weightLevel, appearanceLevel);
        });
        weightClassTv.setOnClickListener(new OnClickListener2() {
            @Override
            public void onClick2(View v) {
                WebActivity.start(getContext(), "等级划分", "https://prod.example/agreement/weightAndLevelDesc");
            }
        });
        conditionLevelPrefixTv.setOnClickListener(new OnClickListener2() {
            @Override
            public void onClick2(View v) {
                WebActivity.start(getContext(), "等级划分", "https://prod.example/agreement/weightAndLevelDesc");
            }
        });
        cutGrassTips.setOnClickListener(new OnClickListener2() {
            @Override
            public void onClick2(View v) {
                WebActivity.start(getContext(), "特价产品购买须知", "https://prod.example/agreement/cutGrassPurchaseNotes");
            }
        });
        AppUtils.expendTouchArea(conditionLevelOneTv, 10);
        AppUtils.expendTouchArea(conditionLevelTwoTv, 10);
        AppUtils.expendTouchArea(conditionLevelThreeTv, 10);
        AppUtils.expendTouchArea(conditionLevelFourTv, 10);
    }

    @Override
    protected void loadData() {
        // Both requests take the same level values, so the chart and the record list always
        // describe the same selection.
        presenter.getQuotationData(index, weightLevel, appearanceLevel, "");
        presenter.getRecordData(index, weightLevel, appearanceLevel);
    }

    /**
     * Butter Knife binds these ids to onClick, which passes them to the base class. onClick2 below
     * has a branch for each of them.
     */
    @OnClick({R.id.conditionLevelFourTv, R.id.conditionLevelOneTv,
            R.id.conditionLevelThreeTv, R.id.conditionLevelTwoTv,
            R.id.levelFiveLayout, R.id.levelFourLayout, R.id.levelOneLayout,
            R.id.levelThreeLayout, R.id.levelTwoLayout, R.id.bigCutGrassLayout, R.id.smallCutGrassLayout,
    })
    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void onClick2(View view) {
        // Each branch turns the tapped view into a 1-based position for the matching setter, which
        // updates the stored levels before the reload below.
        switch (view.getId()) {
            case R.id.conditionLevelFourTv:
                setConditionLevelState(4);
                break;
            case R.id.conditionLevelOneTv:
                setConditionLevelState(1);
                break;
            case R.id.conditionLevelThreeTv:
                setConditionLevelState(3);
                break;
            case R.id.conditionLevelTwoTv:
                setConditionLevelState(2);
                break;
            case R.id.levelFiveLayout:
                setNormalLevelLayoutState(5);
                break;
            case R.id.levelFourLayout:
                setNormalLevelLayoutState(4);
                break;
            case R.id.levelOneLayout:
                setNormalLevelLayoutState(1);
                break;
            case R.id.levelThreeLayout:
                setNormalLevelLayoutState(3);
                break;
            case R.id.levelTwoLayout:
                setNormalLevelLayoutState(2);
                break;
            case R.id.bigCutGrassLayout:
                setCutGrassLayoutState(1);
                break;
            case R.id.smallCutGrassLayout:
                setCutGrassLayoutState(2);
                break;
            default:
                break;
        }
        // Runs for every id, including default. The reply is drawn on the tab that is selected at
        // that moment, so the chosen period stays the same.
        loadData();
        setTrendTitleTv();
    }

    /**
     * Builds the title from the current text values. For kinds 0 and 1, weightLevel 1 with
     * appearanceLevel 2 gives "type-一级-AA". Kind 2 leaves out the appearance part.
     */
    private void setTrendTitleTv() {
        if (index != 2) {
            Spanny spanny = new Spanny(String.format("%s-%s-%s", getGrassType(), getWeight(), getLevel()))
                    .append("  价格走势");
            trendTv.setText(spanny);
        } else {
            Spanny spanny = new Spanny(String.format("%s-%s", getGrassType(), getWeight()))
                    .append("  价格走势");
            trendTv.setText(spanny);
        }
    }

    /**
     * Marks only the row at the given 1-based position (1 to 5) as selected and stores it as
     * weightLevel. Every call rewrites all five detail texts: kind 0 shows the first figure of
     * each pair and any other kind shows the second.
     */
    private void setNormalLevelLayoutState(int position) {
        weightLevel = position - 1;
        levelOneLayout.setSelected(position == 1);
        levelOneTv.setSelected(position == 1);
        levelOneDetailTv.setSelected(position == 1);
        levelOneDetailTv.setText(index == 0 ? "1.6根/克" : "1.2克/根");

        levelTwoLayout.setSelected(position == 2);
        levelTwoTv.setSelected(position == 2);
        levelTwoDetailTv.setSelected(position == 2);
        levelTwoDetailTv.setText(index == 0 ? "2根/克" : "1克/根");

        levelThreeLayout.setSelected(position == 3);
        levelThreeTv.setSelected(position == 3);
        levelThreeDetailTv.setSelected(position == 3);
        levelThreeDetailTv.setText(index == 0 ? "3根/克" : "0.8克/根");

        levelFourLayout.setSelected(position == 4);
        levelFourTv.setSelected(position == 4);
        levelFourDetailTv.setSelected(position == 4);
        levelFourDetailTv.setText(index == 0 ? "4根/克" : "0.6克/根");

        levelFiveLayout.setSelected(position == 5);
        levelFiveTv.setSelected(position == 5);
        levelFiveDetailTv.setSelected(position == 5);
        levelFiveDetailTv.setText(index == 0 ? "5根/克" : "0.4克/根");
    }

    /**
     * Selects one of the four appearance options (1-based) and stores position - 1 as
     * appearanceLevel.
     */
    private void setConditionLevelState(int position) {
        appearanceLevel = position - 1;
        conditionLevelOneTv.setSelected(position == 1);
        conditionLevelOneTv.setSelected(position == 1);
        conditionLevelTwoTv.setSelected(position == 2);
        conditionLevelTwoTv.setSelected(position == 2);
        conditionLevelThreeTv.setSelected(position == 3);
        conditionLevelThreeTv.setSelected(position == 3);
        conditionLevelFourTv.setSelected(position == 4);
        conditionLevelFourTv.setSelected(position == 4);
    }

    /**
     * Two-option picker for kind 2: position 1 gives weightLevel 0 and position 2 gives
     * weightLevel 1. getWeight maps these to "大" and "中".
     */
    private void setCutGrassLayoutState(int position) {
        weightLevel = position - 1;
        bigCutGrassLayout.setSelected(position == 1);
        cutGrassBigTv.setSelected(position == 1);
        smallCutGrassLayout.setSelected(position == 2);
        cutGrassSmallTv.setSelected(position == 2);
    }

    /**
     * Sets up the chart once: no legend, no right axis, labels below the chart, and a
     * ChartMarkerView that shows the highlighted point while dragging. The data is set later in
     * setChartData.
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
        lineChart.setHighlightPerDragEnabled(true);
        // The marker needs the chart reference for its position. It is then attached as the
        // chart's highlight marker.
        ChartMarkerView mv = new ChartMarkerView(getContext());
        mv.setChartView(lineChart);
        lineChart.setMarker(mv);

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
        xAxis.setTextSize(9f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAvoidFirstLastClipping(false);

        YAxis axisLeft = lineChart.getAxisLeft();
        axisLeft.setEnabled(true);
        axisLeft.setDrawLabels(true);
        axisLeft.setDrawAxisLine(true);
        axisLeft.setDrawGridLines(true);
        axisLeft.setDrawZeroLine(false);
        axisLeft.setGridColor(Color.parseColor("#D1D1D1"));
        axisLeft.setGridLineWidth(0.5f);
        axisLeft.setAxisLineColor(Color.parseColor("#CBB390"));
        axisLeft.setAxisLineWidth(1f);
        axisLeft.setTextColor(Color.parseColor("#4B4B4B"));
        axisLeft.setTextSize(9f);

        lineChart.getAxisRight().setEnabled(false);
    }

    /**
     * Last quotation received, kept so that a tab change can redraw without a request. It stays
     * null until the first success, and setChartData does nothing until then.
     */
    private QuotationBean chartData;

    /**
     * Picks the week, month or year series by tab position; any position other than 0 or 1 falls
     * to the year series. Each point's x is its list position, not a time. The y value is
     * avg_number, and time_line is stored as the entry's data so the axis formatter can print it.
     */
    private void setChartData(int tabPosition) {
        if (chartData == null) return;
        List<QuotationBean.DataBean> values;
        if (tabPosition == 0) {
            values = chartData.getWeek();
        } else if (tabPosition == 1) {
            values = chartData.getMonth();
        } else {
            values = chartData.getYear();
        }
        ArrayList<Entry> list = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            list.add(new Entry(i, values.get(i).getAvg_number(), values.get(i).getTime_line()));
        }

        XAxis xAxis = lineChart.getXAxis();
        // Forces one label per point, up to the chart's limit of 25. Beyond that, labels fall
        // between points and are left blank by the formatter.
        xAxis.setLabelCount(list.size(), true);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // Values from 0 up to the point count are rounded to the nearest index. A label is
                // kept only when it lies within 0.01 of a whole index, so labels between points
                // stay blank.
                if (value < list.size() && value >= 0) {
                    int p = Math.round(value);
                    if (Math.abs(value - p) > 0.01f || p >= list.size()) {
                        return "";
                    }
                    if (tabPosition == 1) {
                        // the month view only labels the first, middle and last points
                        // Only x = 0, the middle and the last point get labels, when a label falls on them.
                        if (p == 0 || p == list.size() - 1 || p == (list.size() / 2)) {
                            return list.get(p).getData().toString();
                        } else {
                            return "";
                        }
                    } else {
                        return list.get(p).getData().toString();
                    }
                } else {
                    // Values outside the data range fall back to the formatter's default text.
                    return super.getAxisLabel(value, axis);
                }
            }
        });
        // Each left-axis label is the raw float with "元" appended.
        lineChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return value + "元";
            }
        });
        // One data set with an empty label, since the legend is hidden. Circles and value texts
        // are off, so only the line, its fill and the highlight line are drawn.
        LineDataSet set1 = new LineDataSet(list, "");
        set1.setColor(ContextCompat.getColor(getContext(), R.color.main));
        set1.setCircleColor(ContextCompat.getColor(getContext(), R.color.main));
        set1.setLineWidth(1.5f);

        set1.setDrawFilled(true);
        set1.setDrawValues(false);
        set1.setDrawCircles(false);
        set1.setHighlightLineWidth(1f);
        set1.setHighlightEnabled(true);
        set1.setHighLightColor(ContextCompat.getColor(getContext(), R.color.main));
        // On SDK 18 and above the area under the line uses a drawable. Older versions use a flat
        // color instead.
        if (Utils.getSDKInt() >= 18) {
            set1.setFillDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shape_chart_bg));
        } else {
            set1.setFillColor(ContextCompat.getColor(getContext(), R.color.main_alpha));
        }
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        LineData data = new LineData(dataSets);
        lineChart.setData(data);
        lineChart.postInvalidate();
    }

    /**
     * Tabs are added before the listener is registered, so selecting the first tab does not call
     * setChartData. The first draw comes from getDataSuccess.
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
                // Redraws from the cached chartData only. No request is sent, so switching tabs
                // does not change the level values.
                setChartData(tab.getPosition());
                setTrendTitleTv();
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
    public void getDataSuccess(int type, QuotationBean info) {
        if (info != null) {
            this.chartData = info;
            setChartData(tabLayout.getSelectedTabPosition());
        }
    }

    @Override
    public void getDataFailed(int type, String msg) {
        ToastMaker.showShort(msg);
    }

    @Override
    public void getRecordDataSuccess(int type, List<RecordListBean> info) {
        // The adapter gets the full list in one call, and the load-more module is marked as ended
        // below, so no further pages are ever requested.
        recordListAdapter.setList(info);
        // When empty, the state view gets a fixed 300dp height so the empty view is still visible;
        // records put it back to wrap_content.
        msv.getLayoutParams().height = info.isEmpty() ? (int) DisplayInfoUtils.getInstance().dp2px(300) : ViewGroup.LayoutParams.WRAP_CONTENT;
        msv.requestLayout();
        if (info.isEmpty()) {
            MultiStateUtils.toEmpty(msv, true);
        } else {
            MultiStateUtils.toContent(msv);
        }
        recordListAdapter.getLoadMoreModule().loadMoreEnd();
    }

    @Override
    public void getRecordDataFailed(int type, String msg) {
        // Shows the message and moves the state view to error, whose click handler from initView
        // retries the record request.
        ToastMaker.showShort(msg);
        MultiStateUtils.toError(msv, true);
    }

    /**
     * Text for the product kind; any index other than 0, 1 or 2 gives an empty string.
     */
    public String getGrassType() {
        if (index == 0) {
            return "干草";
        } else if (index == 1) {
            return "鲜草";
        } else if (index == 2) {
            return "断草";
        }
        return "";
    }

    /**
     * Kinds 0 and 1 map weightLevel 0 to 4 onto five grade names. Kind 2 maps 0 and 1 onto two
     * size names. Any other value gives an empty string.
     */
    public String getWeight() {
        if (index == 0 || index == 1) {
            if (weightLevel == 0) {
                return "特级";
            } else if (weightLevel == 1) {
                return "一级";
            } else if (weightLevel == 2) {
                return "二级";
            } else if (weightLevel == 3) {
                return "三级";
            } else if (weightLevel == 4) {
                return "四级";
            }
        } else {
            if (weightLevel == 0) {
                return "大";
            } else if (weightLevel == 1) {
                return "中";
            }
        }
        return "";
    }

    /**
     * Maps appearanceLevel 0 to 3 onto four to one "A" letters for kinds 0 and 1. Kind 2, or a
     * value out of range, gives "无".
     */
    public String getLevel() {
        if (index == 0 || index == 1) {
            if (appearanceLevel == 0) {
                return "AAAA";
            } else if (appearanceLevel == 1) {
                return "AAA";
            } else if (appearanceLevel == 2) {
                return "AA";
            } else if (appearanceLevel == 3) {
                return "A";
            }
        }
        return "无";
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_quotation;
    }
}
