/*
 * Seller dashboard screen. It shows up to four announcements in a list, four order-count tiles and
 * entry points to store, sell, order and announcement screens. initView sets up the announcement
 * adapter and draws all counts as zero. loadData then asks the presenter for the first
 * announcement page and the order counts, and the success callbacks replace that content. The
 * count tiles open the seller order list at a fixed tab index.
 */
package com.jalratra.xc.module.seller.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalratra.xc.R;
import com.jalratra.xc.core.base.BaseActivity;
import com.jalratra.xc.module.mine.activity.WebActivity;
import com.jalratra.xc.module.seller.model.AnnouncementListBean;
import com.jalratra.xc.module.seller.model.SellOrderCountBean;
import com.jalratra.xc.module.seller.presenter.SellCenterPresenter;
import com.jalratra.xc.module.seller.view.SellCenterView;
import com.jalratra.xc.utils.ClickHelper;
import com.jalratra.xc.utils.display.DisplayInfoUtils;
import com.jalratra.xc.widget.Spanny;
import com.jalratra.xc.widget.TextSwitcherAnimation;

import java.util.List;

import per.goweii.statusbarcompat.StatusBarCompat;

public class SellerCenterActivity extends BaseActivity<SellCenterPresenter> implements SellCenterView {

    @BindView(R.id.adList)
    RecyclerView adList;
    @BindView(R.id.toBeDeliveredTv)
    TextView toBeDeliveredTv;
    @BindView(R.id.shippedTv)
    TextView shippedTv;
    @BindView(R.id.successTv)
    TextView successTv;
    @BindView(R.id.tradingClosedTv)
    TextView tradingClosedTv;
    @BindView(R.id.lookMoreAdTv)
    TextView lookMoreAdTv;

    /**
     * Rows show the title and creation time of each announcement; its rows are set only by
     * getListSuccess.
     */
    private BaseQuickAdapter<AnnouncementListBean.ListBean, BaseViewHolder> adAdapter;
    private List<AnnouncementListBean.ListBean> textSwitcherList;
    /**
     * Stopped in onPause and onDestroy and restarted in onResume, each time only if an instance
     * exists.
     */
    private TextSwitcherAnimation textSwitcherAnimation;

    public static void start(Context context) {
        Intent starter = new Intent(context, SellerCenterActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected SellCenterPresenter initPresenter() {
        return new SellCenterPresenter();
    }

    @Override
    protected void initView() {
        StatusBarCompat.setIconMode(this, true);

        adList.setLayoutManager(new LinearLayoutManager(getContext()));
        adAdapter = new BaseQuickAdapter<AnnouncementListBean.ListBean, BaseViewHolder>(R.layout.rv_item_ad_list, null) {
            @Override
            protected void convert(BaseViewHolder helper, AnnouncementListBean.ListBean item) {
                helper.setText(R.id.adTitleTv, item.getTitle())
                        .setText(R.id.adTimeTv, item.getCreate_time());
                // Rows get 15dp of horizontal padding and 12dp of top padding.
                int offsetH = (int) DisplayInfoUtils.getInstance().dp2px(15);
                int offsetV = (int) DisplayInfoUtils.getInstance().dp2px(12);
                // the last item also gets bottom padding
                helper.itemView.setPadding(offsetH, offsetV, offsetH,
                        helper.getLayoutPosition() == getDefItemCount() - 1 ? offsetV : 0);
            }
        };
        adList.setAdapter(adAdapter);
        // A tap opens the announcement's H5 page only when it has one. Rows without content, or a
        // null item, are ignored.
        adAdapter.setOnItemClickListener((adapter, view, position) -> {
            AnnouncementListBean.ListBean item = adAdapter.getItem(position);
            if (item == null) {
                return;
            }
            if (!TextUtils.isEmpty(item.getContentH5())) {
                ClickHelper.onlyFirstIgnoreView(view, v ->
                        WebActivity.start(getContext(), item.getTitle(), item.getContentH5()));
            }
        });

        // Drawing zeros first means the tiles are never blank while the count request is pending
        // or if it fails.
        setData(0, 0, 0, 0);
    }

    @Override
    protected void loadData() {
        // Only page 1 is requested, because at most four items are shown here and the rest are
        // reached through lookMoreAdTv.
        presenter.getAnnouncementList(1);
        presenter.getOrderCount();
    }

    @OnClick({R.id.storeManageLayout,R.id.sellManageLayout,R.id.lookMoreAdTv,
            R.id.orderManageTv,R.id.toBeDeliveredTv,R.id.shippedTv,R.id.successTv,R.id.tradingClosedTv})
    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    protected void onClick2(View view) {
        // The numbers passed to SellOrderListActivity are tab indexes: 0 for the order-management
        // link, then 1 to 4 for the four tiles. Index 4 opens the last tab, which lists state 5.
        switch (view.getId()){
            case R.id.storeManageLayout:
                StoreManageActivity.start(getContext());
                break;
            case R.id.sellManageLayout:
                SellManageActivity.start(getContext());
                break;
            case R.id.orderManageTv:
                SellOrderListActivity.start(getContext(), 0);
                break;
            case R.id.lookMoreAdTv:
                AnnouncementActivity.start(getContext());
                break;
            case R.id.toBeDeliveredTv:
                SellOrderListActivity.start(getContext(), 1);
                break;
            case R.id.shippedTv:
                SellOrderListActivity.start(getContext(), 2);
                break;
            case R.id.successTv:
                SellOrderListActivity.start(getContext(), 3);
                break;
            case R.id.tradingClosedTv:
                SellOrderListActivity.start(getContext(), 4);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (textSwitcherAnimation != null) {
            textSwitcherAnimation.stop();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (textSwitcherAnimation != null) {
            textSwitcherAnimation.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (textSwitcherAnimation != null) {
            textSwitcherAnimation.start();
        }
    }

    @Override
    public void getListSuccess(int code, AnnouncementListBean listBean) {
        // An empty list leaves both the adapter rows and the "more" link as they were.
        List<AnnouncementListBean.ListBean> list = listBean.getList();
        if (!list.isEmpty()){

            // More than four items are cut to the first four and the "more" link is shown; for
            // example 6 items show 4 plus the link, while 3 items show all 3 with the link hidden.
            if (list.size() > 4){
                list = list.subList(0, 4);
                lookMoreAdTv.setVisibility(View.VISIBLE);
            }else{
                lookMoreAdTv.setVisibility(View.GONE);
            }

            adAdapter.setList(list);
        }
    }

    @Override
    public void getListFailed(int code, String msg) {

    }

    @Override
    public void getOrderCountSuccess(int code, SellOrderCountBean sellOrderCountBean) {
        // A null bean leaves the tiles showing their previous counts.
        if (sellOrderCountBean != null){
            // The fourth count, read from getColse_count, is shown on the trading-closed tile.
            setData(sellOrderCountBean.getWait_count(), sellOrderCountBean.getSend_count(),
                    sellOrderCountBean.getSuccess_count(), sellOrderCountBean.getColse_count());
        }
    }

    /**
     * Each tile shows the count on the first line with the 16sp size and bold spans, and its label
     * after a line break.
     */
    private void setData(int waitCount, int sendCount, int successCount, int cancelCount){
        Spanny waitSpanny = new Spanny(String.valueOf(waitCount), new AbsoluteSizeSpan((int) getContext().getResources().getDimension(R.dimen.text_16sp)), new StyleSpan(Typeface.BOLD))
                .append("\n待鉴别");
        toBeDeliveredTv.setText(waitSpanny);

        Spanny sendSpanny = new Spanny(String.valueOf(sendCount), new AbsoluteSizeSpan((int) getContext().getResources().getDimension(R.dimen.text_16sp)), new StyleSpan(Typeface.BOLD))
                .append("\n已发货");
        shippedTv.setText(sendSpanny);

        Spanny successSpanny = new Spanny(String.valueOf(successCount), new AbsoluteSizeSpan((int) getContext().getResources().getDimension(R.dimen.text_16sp)), new StyleSpan(Typeface.BOLD))
                .append("\n交易成功");
        successTv.setText(successSpanny);

        Spanny closeSpanny = new Spanny(String.valueOf(cancelCount), new AbsoluteSizeSpan((int) getContext().getResources().getDimension(R.dimen.text_16sp)), new StyleSpan(Typeface.BOLD))
                .append("\n交易关闭");
        tradingClosedTv.setText(closeSpanny);
    }

    @Override
    public void getOrderCountFailed(int code, String msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seller_center;
    }
}
