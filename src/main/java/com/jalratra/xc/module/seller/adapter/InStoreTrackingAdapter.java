/*
 * Renders an order's tracking timeline, one row per entry, with behaviour chosen per entry.
 * Entries with identify state 1, 2 or 3 get a tappable content line that expands a panel of goods
 * rows built in code, plus confirm or refuse buttons. Entries with no state may turn a phone
 * number into a link or offer a dialog with the warehouse address. The first row of an order in
 * state 2 also links to the stock screen. Expansion is stored in each item's checked flag, so it
 * survives recycling and rebinding.
 */
package com.jalratra.xc.module.seller.adapter;

import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalratra.xc.R;
import com.jalratra.xc.module.order.model.TrackingInfoBean;
import com.jalratra.xc.module.seller.activity.StoreManageActivity;
import com.jalratra.xc.ui.dialog.TipDialog;
import com.jalratra.xc.ui.toast.ToastMaker;
import com.jalratra.xc.utils.ArrayUtils;
import com.jalratra.xc.utils.CopyUtils;
import com.jalratra.xc.utils.StringUtil;
import com.jalratra.xc.utils.display.DisplayInfoUtils;
import com.jalratra.xc.utils.listener.OnClickListener2;
import com.jalratra.xc.widget.Spanny;

import java.util.List;

public class InStoreTrackingAdapter extends BaseQuickAdapter<TrackingInfoBean.OrderTrackInfo, BaseViewHolder> implements LoadMoreModule {

    public InStoreTrackingAdapter() {
        super(R.layout.rv_item_in_store_tracking);
        // The refuse and confirm buttons are reported through the item-child click listener that
        // the host sets, not handled here.
        addChildClickViewIds(R.id.refuseTv, R.id.confirmTv);
    }

    @Override
    protected void convert(BaseViewHolder holder, TrackingInfoBean.OrderTrackInfo item) {
        TextView trackingContentTv = holder.getView(R.id.trackingContentTv);
        LinearLayout identifyInfo = holder.getView(R.id.identifyInfo);
        // The first row is the newest step: it hides the connector line above it and uses the
        // darker colour. The last data row hides the line below it; that row is found with
        // getDefItemCount, so headers and load-more views are not counted.
        holder.setText(R.id.trackingContentTv, item.getContent())
                .setText(R.id.trackingTimeTv, item.getTime())
                .setGone(R.id.topLine, holder.getLayoutPosition() == 0)
                .setGone(R.id.bottomLine, holder.getLayoutPosition() == getDefItemCount() - 1)
                .setTextColor(R.id.trackingContentTv, Color.parseColor(holder.getLayoutPosition() == 0 ? "#333333" : "#999999"));

        if (item.getIdentifyState() != null) {
            if (item.getIdentifyState() == 1 || item.getIdentifyState() == 2 || item.getIdentifyState() == 3) {
                // State 1 shows both buttons, with confirm labelled "确认结果"; states 2 and 3 hide
                // refuse and leave confirm showing a finished label.
                holder.setGone(R.id.refuseTv, item.getIdentifyState() == 2 || item.getIdentifyState() == 3);
                holder.setText(R.id.confirmTv, item.getIdentifyState() == 2 ? "已确认" : item.getIdentifyState() == 3 ? "已拒绝" : "确认结果");
                List<TrackingInfoBean.IdentifyInfo> identifyInfoList = item.getIdentifyInfoList();
                if (ArrayUtils.isEmpty(identifyInfoList)) {
                    removeIdentifyRows(identifyInfo);
                } else {
                    // Rows from an earlier bind are removed first, so rebinding a recycled holder
                    // shows only the current goods. Each row is inserted at
                    // index 1, which puts the list in reverse order above the second original
                    // child.
                    removeIdentifyRows(identifyInfo);
                    if (identifyInfo.getChildCount() <= 2) {
                        for (TrackingInfoBean.IdentifyInfo info : identifyInfoList) {
                            RelativeLayout identifyItem = new RelativeLayout(getContext());
                            TextView leftTv = new TextView(getContext());
                            // Goods with category_grass 2 omit the level, e.g. type A, weight 10
                            // and level 1 give "A-10-1", or "A-10" when the category is 2.
                            if (info.getCategory_grass()!=2){
                                leftTv.setText(String.format("%s-%s-%s", info.getGrassType(), info.getWeight(), info.getLevel()));
                            }else {
                                leftTv.setText(String.format("%s-%s", info.getGrassType(), info.getWeight()));
                            }
                            leftTv.setTextColor(Color.WHITE);
                            leftTv.setTextSize(13);
                            // Rows are built in code because their number varies; the 8dp top
                            // padding spaces them, and the right text aligns to the panel's right
                            // edge.
                            leftTv.setPadding(0, (int) DisplayInfoUtils.getInstance().dp2px(8.0f), 0, 0);
                            TextView rightTv = new TextView(getContext());
                            rightTv.setText(String.format("%s%s", info.getStock(), info.getUnit()));
                            rightTv.setTextColor(Color.WHITE);
                            rightTv.setTextSize(13);
                            rightTv.setPadding(0, (int) DisplayInfoUtils.getInstance().dp2px(8.0f), 0, 0);
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            rightTv.setLayoutParams(layoutParams);
                            identifyItem.addView(leftTv);
                            identifyItem.addView(rightTv);
                            identifyInfo.addView(identifyItem, 1);
                        }
                    }
                }
                // Visibility is restored from the item's checked flag before the listener is set,
                // so a row scrolled away and back keeps its expanded state.
                trackingContentTv.setSelected(item.isChecked());
                identifyInfo.setVisibility(item.isChecked() ? View.VISIBLE : View.GONE);
                trackingContentTv.setOnClickListener(new OnClickListener2() {
                    @Override
                    public void onClick2(View v) {
                        trackingContentTv.setSelected(!trackingContentTv.isSelected());
                        item.setChecked(trackingContentTv.isSelected());
                        identifyInfo.setVisibility(trackingContentTv.isSelected() ? View.VISIBLE : View.GONE);
                    }
                });
            } else {
                // Other non-null states clear any listener left on the recycled view and hide the
                // panel.
                trackingContentTv.setOnClickListener(null);
                identifyInfo.setVisibility(View.GONE);
            }
        } else {
            if (item.getContent().contains("电话")) {
                String content = item.getContent();
                trackingContentTv.setOnClickListener(null);
                // The number is taken as the 11 characters after one separator that follows "电话".
                // For "电话:13812345678", indexOf gives 0 and index is 2; the bound check 2 + 12 <=
                // 14 passes, and substring(3, 14) yields the digits. Shorter text, or text that
                // fails isPhoneNumber, keeps the plain content.
                int index = content.indexOf("电话") + 2;
                if (index + 12 <= content.length()) {
                    String phoneNum = content.substring(index + 1, index + 12);
                    if (StringUtil.isPhoneNumber(phoneNum))
                        trackingContentTv.setText(StringUtil.matcherText(content, phoneNum));
                }
                // Clickable spans in the text only receive taps once a movement method is set; it
                // is set even when no number was matched.
                trackingContentTv.setMovementMethod(LinkMovementMethod.getInstance());//url可点击
                trackingContentTv.setHighlightColor(getContext().getResources().getColor(android.R.color.transparent));//url点击后背景透明
            } else if (item.getContent().contains("去仓库自提")) {
                // getText() still holds the content set above, so the hint is appended after it
                // rather than replacing it.
                trackingContentTv.setText(new Spanny(trackingContentTv.getText())
                        .append(" 点击查看仓库地址",
                                new ForegroundColorSpan(Color.parseColor("#921722"))));
                trackingContentTv.setOnClickListener(new OnClickListener2() {
                    @Override
                    public void onClick2(View v) {
                        TipDialog.with(getContext())
                                .title("自提地址")
                                .message(R.string.store_address_info)
                                .yesText("复制")
                                .onYes((dialog)->{
                                    CopyUtils.copyText(getContext().getString(R.string.store_address_info));
                                    ToastMaker.showShort("仓库地址已复制");
                                })
                                .show();
                    }
                });
            } else {
                trackingContentTv.setOnClickListener(null);
            }
            // Entries with no state never show the goods panel, which a recycled view may have
            // left visible.
            identifyInfo.setVisibility(View.GONE);
        }
        // The arrow drawable appears for any non-null, non-zero state; null is tested first, so
        // the Integer is never unboxed when it is absent.
        trackingContentTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, item.getIdentifyState() == null || item.getIdentifyState() == 0 ? 0 : R.drawable.selector_home_more_tab, 0);

        // This runs last, so for the top row of a state-2 order it appends to whatever text the
        // branches above produced and replaces any click listener they set.
        if (holder.getLayoutPosition() == 0 && item.getOrderState() == 2) {
            trackingContentTv.setText(new Spanny(trackingContentTv.getText())
                    .append(" 点击查看库存",
                            new ForegroundColorSpan(Color.parseColor("#921722"))));
            trackingContentTv.setOnClickListener(new OnClickListener2() {
                @Override
                public void onClick2(View v) {
                    StoreManageActivity.start(getContext());
                }
            });
        }
    }

    /**
     * Keeps the first and last children of the panel and removes every generated row between them;
     * e.g. with five children it removes three, starting at index 1. Panels with two or fewer
     * children are left untouched.
     */
    private void removeIdentifyRows(LinearLayout identifyInfo) {
        if (identifyInfo.getChildCount() > 2) {
            identifyInfo.removeViews(1, identifyInfo.getChildCount() - 2);
        }
    }
}
