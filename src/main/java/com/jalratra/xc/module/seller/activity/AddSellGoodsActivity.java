/*
 * Builds the screen where a seller puts one warehouse stock item up for sale, or edits or removes
 * an existing listing. initView reads the mode flag and a SkuStockBean from the launching Intent
 * and fills an AddSellGoodsBean from them. Text watchers then keep that bean in step with the
 * three input fields. onClick2 checks those inputs and passes the bean, or its values, to
 * AddSellGoodsPresenter to add, update or delete. The presenter answers through the
 * AddSellGoodsView callbacks, where a success posts RefreshSellListEvent and closes the screen.
 * The layout and the role of each button both depend on isAddGoods.
 */
package com.jalratra.xc.module.seller.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalratra.xc.R;
import com.jalratra.xc.core.base.BaseActivity;
import com.jalratra.xc.event.RefreshSellListEvent;
import com.jalratra.xc.module.seller.model.AddSellGoodsBean;
import com.jalratra.xc.module.seller.model.SkuStockBean;
import com.jalratra.xc.module.seller.presenter.AddSellGoodsPresenter;
import com.jalratra.xc.module.seller.view.AddSellGoodsView;
import com.jalratra.xc.ui.toast.ToastMaker;
import com.jalratra.xc.utils.BigDecimalUtil;
import com.jalratra.xc.utils.UserUtils;
import com.jalratra.xc.widget.Spanny;

import per.goweii.statusbarcompat.StatusBarCompat;

/**
 * description：出售商品
 */
public class AddSellGoodsActivity extends BaseActivity<AddSellGoodsPresenter> implements AddSellGoodsView {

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
    @BindView(R.id.stockEt)
    EditText stockEt;
    @BindView(R.id.latestTransactionPriceTv)
    TextView latestTransactionPriceTv;
    @BindView(R.id.quotaEt)
    EditText quotaEt;
    @BindView(R.id.priceEt)
    EditText priceEt;
    @BindView(R.id.bottomLayout)
    LinearLayout bottomLayout;
    @BindView(R.id.addTv)
    TextView addTv;
    @BindView(R.id.addAndSellTv)
    TextView addAndSellTv;

    /**
     * True when creating a new listing and false when editing one; it stays true if the Intent
     * carries no flag. It decides the button labels, their visibility and which presenter call
     * runs.
     */
    private boolean isAddGoods = true;
    /**
     * Stock item passed in through the Intent; while it is null no fields are filled and both
     * buttons do nothing.
     */
    private SkuStockBean skuData;
    /**
     * Request body shared by the watchers and the click handler. The watchers store raw field
     * text, so stock, quota and price are strings that may be empty.
     */
    private AddSellGoodsBean goodsBean;

    /**
     * Launch helper; these extra keys must match the ones read back in initView, and the bean is
     * read back with getSerializableExtra.
     */
    public static void start(Context context, boolean isAddGoods, SkuStockBean bean) {
        Intent intent = new Intent(context, AddSellGoodsActivity.class);
        intent.putExtra("isAddGoods", isAddGoods);
        intent.putExtra("skuData", bean);
        context.startActivity(intent);
    }

    @Override
    protected AddSellGoodsPresenter initPresenter() {
        return new AddSellGoodsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_sell_goods;
    }

    @Override
    protected void initView() {
        StatusBarCompat.setIconMode(this, true);
        if (getIntent() != null){
            isAddGoods = getIntent().getBooleanExtra("isAddGoods", isAddGoods);
            skuData = (SkuStockBean) getIntent().getSerializableExtra("skuData");
        }
        // A fresh bean is made for each screen and stamped with the logged-in user's id before any
        // field is typed.
        goodsBean = new AddSellGoodsBean();
        goodsBean.setUserId(UserUtils.getInstance().getUserId());
        stockEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Copies the text on every change, so the bean always holds the field's current
                // content, including an empty string after the field is cleared.
                goodsBean.setStock(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        quotaEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                goodsBean.setQuota(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        priceEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                goodsBean.setPrice(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Copies the ids and category keys the add request needs, then renders each label as a
        // caption line followed by its value in a 16sp span.
        if (skuData != null) {
            goodsBean.setStoreId(skuData.getId());
            goodsBean.setUnit(skuData.getUnit());
            goodsBean.setCategoryGrass(skuData.getCategory_grass());
            goodsBean.setCategoryWeight(skuData.getCategory_weight());
            goodsBean.setCategoryLevel(skuData.getCategory_level());
            grassTypeTv.setText(new Spanny("种类\n").append(skuData.getGrassType(), new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.text_16sp))));
            weightLevelTv.setText(new Spanny("重量等级\n").append(skuData.getWeight(), new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.text_16sp))));
            appearanceLevelTv.setText(new Spanny("品相等级\n").append(skuData.getLevel(), new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.text_16sp))));
            // The stock count is shown large and bold, the unit smaller, with a caption line
            // underneath.
            stockTv.setText(new Spanny(String.valueOf(skuData.getStock()), new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.text_22sp)), new StyleSpan(Typeface.BOLD)).
                    append(" " + skuData.getUnit(), new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.text_16sp)), new StyleSpan(Typeface.BOLD)).
                    append("\n该规格库存"));
            // Total valuation is stock times unit price: for stock 12 at price 35, the product 420
            // goes through format and addComma before display.
            totalValuationTv.setText(new Spanny("¥ ", new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.text_16sp)), new StyleSpan(Typeface.BOLD)).
                    append(BigDecimalUtil.addComma(BigDecimalUtil.format(BigDecimalUtil.mul(skuData.getStock(), skuData.getPrice()))), new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.text_22sp)), new StyleSpan(Typeface.BOLD))
                    .append("\n该规格总估值"));
            latestTransactionPriceTv.setText(String.format("最新成交价格%s/%s", BigDecimalUtil.format(skuData.getNew_price()), skuData.getUnit()));
            // Items already on sale (is_put 1) are shown read-only, with the buttons hidden and
            // the inputs disabled. The inputs are filled with the current sale stock, quota and
            // price, and because setText fires the watchers, the bean takes these values too.
            if (skuData.getIs_put() == 1) {
                bottomLayout.setVisibility(View.GONE);
                stockEt.setEnabled(false);
                quotaEt.setEnabled(false);
                priceEt.setEnabled(false);
                // 已上架
                stockEt.setText(String.format("%s", skuData.getSell_stock()));
                quotaEt.setText(String.format("%s", skuData.getSell_quota()));
                priceEt.setText(String.format("%s", BigDecimalUtil.format(skuData.getSell_price())));
            }
            // 编辑商品
            if (!isAddGoods) {
                // In edit mode the inputs are prefilled with the listing's values, which also
                // seeds the bean through the watchers, so saving without changes sends the old
                // values.
                stockEt.setText(String.format("%s", skuData.getSell_stock()));
                quotaEt.setText(String.format("%s", skuData.getSell_quota()));
                priceEt.setText(String.format("%s", BigDecimalUtil.format(skuData.getSell_price())));
            }
        }
        addAndSellTv.setSelected(true);
        // In add mode addTv is hidden and the main button is labelled for listing, with a total
        // weight of 6. In edit mode addTv shows and acts as delete, the main button saves, and the
        // total weight is 10.
        bottomLayout.setWeightSum(isAddGoods ? 6 : 10);
        addTv.setVisibility(isAddGoods ? View.GONE : View.VISIBLE);
        addAndSellTv.setText(isAddGoods ? "上架出售" : "保存");
    }

    @Override
    protected void loadData() {

    }


    @OnClick({R.id.addTv, R.id.addAndSellTv})
    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void onClick2(View v) {
        switch (v.getId()) {
            // Main button: validates the input, then either lists the item (add mode) or saves the
            // changes (edit mode).
            case R.id.addAndSellTv:
                if (skuData != null) {
                    // 上架出售
                    if (!TextUtils.isEmpty(goodsBean.getStock())){
                        // Sale stock may not exceed warehouse stock; an empty field skips this
                        // check.
                        if (Integer.parseInt(goodsBean.getStock()) > skuData.getStock()) {
                            ToastMaker.showShort("出售库存请输入数字在1到仓库库存中间的数量");
                            return;
                        }
                    }
                    // Quota is checked against the typed sale stock, not the warehouse stock, and
                    // only when both fields are filled; for example, stock 10 with quota 12 is
                    // rejected.
                    if (!TextUtils.isEmpty(goodsBean.getQuota()) && !TextUtils.isEmpty(goodsBean.getStock())){
                        if (Integer.parseInt(goodsBean.getQuota()) > Integer.parseInt(goodsBean.getStock())) {
                            ToastMaker.showShort("出售限额请输入数字在1到仓库库存中间的数量");
                            return;
                        }
                    }
                    // Price is the only field this button requires.
                    if (TextUtils.isEmpty(goodsBean.getPrice())) {
                        ToastMaker.showShort("请输入商品单价");
                        return;
                    }
                    // The price must divide evenly by 5: 35 passes, while 12.5 leaves 2.5 and is
                    // rejected.
                    if (Double.parseDouble(goodsBean.getPrice()) % 5 !=0 ){
                        ToastMaker.showShort("单价请输入5的倍数");
                        return;
                    }
                    // Add mode marks the item as on sale (isPut 1) and sends the whole bean; edit
                    // mode sends only the listing id and the three current strings.
                    if (isAddGoods) {
                        goodsBean.setIsPut(1);
                        presenter.addGoods(goodsBean);
                    } else {
                        presenter.updateGoods(skuData.getId(), goodsBean.getStock(), goodsBean.getQuota(), goodsBean.getPrice());
                    }
                }
                break;
            // Secondary button: in add mode it runs the same stock, quota and price checks without
            // the multiple-of-5 rule and saves with isPut 0. In edit mode it deletes the listing.
            case R.id.addTv:
                if (skuData != null) {
                    if (isAddGoods) {
                        if (!TextUtils.isEmpty(goodsBean.getStock())) {
                            if (Integer.parseInt(goodsBean.getStock()) > skuData.getStock()) {
                                ToastMaker.showShort("出售库存请输入数字在1到仓库库存中间的数量");
                                return;
                            }
                        }
                        if (!TextUtils.isEmpty(goodsBean.getQuota()) && !TextUtils.isEmpty(goodsBean.getStock())) {
                            if (Integer.parseInt(goodsBean.getQuota()) > Integer.parseInt(goodsBean.getStock())) {
                                ToastMaker.showShort("出售限额请输入数字在1到仓库库存中间的数量");
                                return;
                            }
                        }
                        if (TextUtils.isEmpty(goodsBean.getPrice())) {
                            ToastMaker.showShort("请输入商品单价");
                            return;
                        }
                        goodsBean.setIsPut(0);
                        presenter.addGoods(goodsBean);
                    } else {
                        presenter.deleteSellGoods(skuData.getId());
                    }
                }
                break;
            default:
        }
    }

    /**
     * Posts RefreshSellListEvent before closing, so any subscriber to that event can reload its
     * sale list.
     */
    @Override
    public void addSuccess(int code, String message) {
        new RefreshSellListEvent().post();
        ToastMaker.showShort(message);
        finish();
    }

    /**
     * On failure the screen stays open with its inputs intact, so the user can retry.
     */
    @Override
    public void addFailed(int code, String message) {
        ToastMaker.showShort(message);
    }

    @Override
    public void deleteSuccess(int code, String message) {
        // Delete success follows the same pattern as add: refresh event, message, then close.
        new RefreshSellListEvent().post();
        ToastMaker.showShort(message);
        finish();
    }

    @Override
    public void deleteFailed(int code, String message) {
        ToastMaker.showShort(message);
    }
}
