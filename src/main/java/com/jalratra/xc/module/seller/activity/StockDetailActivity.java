/*
 * Shows one stock item's details and a paged list of its stock records. The item arrives as an
 * intent extra written by start and read in initView, which fills the header texts and sets up the
 * list and its load-more footer. Every onResume resets to page 1 and asks the presenter for
 * records. The results come back through getListSuccess and getListFailed, which share the pageNum
 * counter with the load-more listener: a success advances it, and a failure leaves it as it is, so
 * a retry asks for the same page. Two buttons open other screens for the same item.
 */
package com.jalratra.xc.module.seller.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kennyc.view.MultiStateView;
import com.jalratra.xc.R;
import com.jalratra.xc.core.base.BaseActivity;
import com.jalratra.xc.module.seller.adapter.StockRecordListAdapter;
import com.jalratra.xc.module.seller.model.SkuStockBean;
import com.jalratra.xc.module.seller.model.StockRecordListBean;
import com.jalratra.xc.module.seller.presenter.StockDetailPresenter;
import com.jalratra.xc.module.seller.view.StockDetailView;
import com.jalratra.xc.ui.toast.ToastMaker;
import com.jalratra.xc.utils.BigDecimalUtil;
import com.jalratra.xc.utils.MultiStateUtils;
import com.jalratra.xc.widget.Spanny;

import java.util.List;

import per.goweii.statusbarcompat.StatusBarCompat;

/**
 * 描述：库存详情
 */
public class StockDetailActivity extends BaseActivity<StockDetailPresenter> implements StockDetailView {

    @BindView(R.id.grassTypeTv)
    TextView grassTypeTv;
    @BindView(R.id.weightLevelTv)
    TextView weightLevelTv;
    @BindView(R.id.appearanceLevelTv)
    TextView appearanceLevelTv;
    @BindView(R.id.stockTv)
    TextView stockTv;
    @BindView(R.id.totalValuationTv)
    TextView totalValuationTv;
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.recordRv)
    RecyclerView recordRv;

    private SkuStockBean skuData;
    /**
     * The next page to request; 1 means the list is replaced, and a larger value means the rows
     * are appended.
     */
    private int pageNum = 1;

    /**
     * The key must match the one initView reads back with getSerializableExtra.
     */
    public static void start(Context context, SkuStockBean data) {
        Intent intent = new Intent(context, StockDetailActivity.class);
        intent.putExtra("skuData", data);
        context.startActivity(intent);
    }

    private StockRecordListAdapter mAdapter;

    @Override
    protected StockDetailPresenter initPresenter() {
        return new StockDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stock_detail;
    }

    @Override
    protected void initView() {
        StatusBarCompat.setIconMode(this, true);

        if (getIntent() != null) {
            skuData = (SkuStockBean) getIntent().getSerializableExtra("skuData");
        }
        // If the extra is missing, skuData stays null, the headers keep their layout text, and
        // null is still passed to the presenter.
        if (skuData != null) {
            // Each header is a label line followed by the value on the next line, sized with the
            // 16sp dimension.
            grassTypeTv.setText(new Spanny("种类\n").append(skuData.getGrassType(), new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.text_16sp))));
            weightLevelTv.setText(new Spanny("重量等级\n").append(skuData.getWeight(), new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.text_16sp))));
            appearanceLevelTv.setText(new Spanny("品相等级\n").append(skuData.getLevel(), new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.text_16sp))));
            // The stock count is bold at 22sp, the unit is bold at 16sp after a space, and a plain
            // caption line follows.
            stockTv.setText(new Spanny(String.format("%s", skuData.getStock()), new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.text_22sp)), new StyleSpan(Typeface.BOLD))
                    .append(" " + skuData.getUnit(),
                            new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.text_16sp)),
                            new StyleSpan(Typeface.BOLD))
                    .append("\n该规格库存"));
            // The valuation passes stock and price through BigDecimalUtil.mul, then format and
            // addComma, and shows the result bold at 22sp after a 16sp currency sign.
            totalValuationTv.setText(new Spanny("¥ ", new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.text_16sp)), new StyleSpan(Typeface.BOLD))
                    .append(String.format("%s", BigDecimalUtil.addComma(BigDecimalUtil.format(BigDecimalUtil.mul(skuData.getStock(), skuData.getPrice())))), new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.text_22sp)), new StyleSpan(Typeface.BOLD))
                    .append("\n该规格总估值"));
        }

        recordRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new StockRecordListAdapter();
        // Load-more starts disabled and is switched on only after page 1 arrives, so the footer
        // cannot request a page before the first one; it is also kept from firing when the rows do
        // not fill the screen.
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        // Requests the current pageNum, which getListSuccess has already moved past the last
        // loaded page.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> presenter.getDetailList(skuData, pageNum));
        recordRv.setAdapter(mAdapter);

        // Tapping the empty or error view shows the loading state and reloads from page 1.
        MultiStateUtils.setEmptyAndErrorClick(msv, () -> {
            MultiStateUtils.toLoading(msv);
            getData();
        });
    }

    /**
     * Left empty; loading happens in onResume instead, so it also runs again whenever this screen
     * returns to the foreground.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    private void getData() {
        pageNum = 1;
        presenter.getDetailList(skuData, pageNum);
    }

    /**
     * Bound to both buttons; the click is handed on to the base class's onClick.
     */
    @OnClick({R.id.pickupOutStoreTv, R.id.publishOnShelfTv})
    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    protected void onClick2(View view) {
        // Both destinations are opened with the same skuData this activity received.
        switch (view.getId()) {
            case R.id.pickupOutStoreTv://出库拿货
                OutStoreActivity.start(getContext(), skuData);
                break;
            case R.id.publishOnShelfTv://上架销售
                AddSellGoodsActivity.start(getContext(), true, skuData);
                break;
            default:
                break;
        }
    }

    @Override
    public void getListSuccess(int code, StockRecordListBean data) {
        // data and its list are used without null checks, so the response must carry a list,
        // possibly empty.
        List<StockRecordListBean.ListBean> list = data.getList();
        // Whether to replace or append is decided by pageNum, not by code.
        if (pageNum == 1) {
            mAdapter.setList(list);
            // Enabled only once the first page is shown, so later load-more requests always follow
            // existing rows.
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
        // 20 records per page
        if (pageNum * 20 >= data.getTotal()) {
            // Example with 45 records: page 1 gives 20 < 45, page 2 gives 40 < 45, and page 3
            // gives 60 >= 45, so the footer shows the end state after the third page.
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
        // Points at the following page for the load-more listener; getData resets it to 1.
        pageNum++;
    }

    @Override
    public void getListFailed(int errCode, String errMsg) {
        // errMsg is shown as a toast whichever page failed.
        ToastMaker.showShort(errMsg);
        // Only a first-page failure switches to the error view; later failures keep the loaded
        // rows and mark the load-more footer as failed.
        if (pageNum == 1) {
            MultiStateUtils.toError(msv, true);
        } else {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }
}
