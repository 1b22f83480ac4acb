/*
 * Runs a pickup request screen for one stock item. The item's stock record comes in through the
 * launch intent and fills the header, and a StoreInOutApplyBean request is built up as the user
 * picks packaging, quantity, delivery method and address. Packaging options come from a gift box
 * list loaded by the presenter. The selected tab and the chosen box decide whether the quantity is
 * entered through a dialog or derived as box size times box count. Text watchers on the quantity
 * and box-count fields call setPriceSum, which recomputes the goods value, packaging fee and total
 * and writes them into the request. Submission goes through the presenter, whose callbacks either
 * open the payment screen or close this one.
 */
package com.jalratra.xc.module.seller.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;
import com.jalratra.xc.R;
import com.jalratra.xc.core.base.BaseActivity;
import com.jalratra.xc.event.AddressChangeEvent;
import com.jalratra.xc.http.GlideEngine;
import com.jalratra.xc.module.main.adapter.GiftBoxListAdapter;
import com.jalratra.xc.module.main.adapter.GiftBoxSkuListAdapter;
import com.jalratra.xc.module.main.model.AddressListBean;
import com.jalratra.xc.module.order.activity.AddressListActivity;
import com.jalratra.xc.module.order.activity.PayOrderActivity;
import com.jalratra.xc.module.order.model.GiftBoxBean;
import com.jalratra.xc.module.order.model.PreOrderInfoBean;
import com.jalratra.xc.module.order.model.SFPreOrderResultBean;
import com.jalratra.xc.module.seller.model.OutStoreBean;
import com.jalratra.xc.module.seller.model.SkuStockBean;
import com.jalratra.xc.module.seller.model.StoreInOutApplyBean;
import com.jalratra.xc.module.seller.presenter.OutStorePresenter;
import com.jalratra.xc.module.seller.view.OutStoreView;
import com.jalratra.xc.ui.toast.ToastMaker;
import com.jalratra.xc.utils.AppUtils;
import com.jalratra.xc.utils.ArrayUtils;
import com.jalratra.xc.utils.BigDecimalUtil;
import com.jalratra.xc.utils.ImageLoader;
import com.jalratra.xc.utils.InputMethodUtils;
import com.jalratra.xc.utils.IntInputFilter;
import com.jalratra.xc.utils.UserUtils;
import com.jalratra.xc.utils.display.DisplayInfoUtils;
import com.jalratra.xc.widget.FullyGridLayoutManager;
import com.jalratra.xc.widget.Spanny;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.dialog.DialogLayer;
import per.goweii.anylayer.popup.PopupLayer;
import per.goweii.statusbarcompat.StatusBarCompat;

/**
 * @description 提货申请
 */
public class OutStoreActivity extends BaseActivity<OutStorePresenter> implements OutStoreView {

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
    @BindView(R.id.totalAmountTv)
    TextView totalAmountTv;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.giftBoxIv)
    ImageView giftBoxIv;
    @BindView(R.id.moreGiftBoxTv)
    TextView moreGiftBoxTv;
    @BindView(R.id.giftBoxTitleTv)
    TextView giftBoxTitleTv;
    @BindView(R.id.giftBoxDescTv)
    TextView giftBoxDescTv;
    @BindView(R.id.giftBoxSizeDescTv)
    TextView giftBoxSizeDescTv;
    @BindView(R.id.giftBoxPriceTv)
    TextView giftBoxPriceTv;
    /**
     * Divider shown only when a paid box (pack type other than 0) is selected; see
     * setSelectGiftBox.
     */
    @BindView(R.id.line)
    View giftBoxLine;
    @BindView(R.id.identifyPrefixTv)
    TextView identifyPrefixTv;
    @BindView(R.id.identifyPriceTv)
    TextView identifyPriceTv;
    @BindView(R.id.priceSumTv)
    TextView priceSumTv;
    @BindView(R.id.discountPrefixTv)
    TextView discountPrefixTv;
    @BindView(R.id.discountCodeEt)
    EditText discountCodeEt;
    @BindView(R.id.addPrefixTv)
    TextView addPrefixTv;
    @BindView(R.id.emptyAddressTips)
    TextView emptyAddressTips;
    @BindView(R.id.detailAddressTv)
    TextView detailAddressTv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.phoneTv)
    TextView phoneTv;
    @BindView(R.id.commitApplyTv)
    TextView commitApplyTv;
    /**
     * Its tag holds the AddressListBean set by setAddressInfo, and setAddressLayoutVisibility
     * treats a non-null tag as meaning an address has been chosen.
     */
    @BindView(R.id.hasAddressLayout)
    View hasAddressLayout;
    @BindView(R.id.packagingFeeTv)
    TextView packagingFeeTv;
    @BindView(R.id.selfMentionCheck)
    CheckBox selfMentionCheck;
    @BindView(R.id.postCheck)
    CheckBox postCheck;
    @BindView(R.id.farePrefixTv)
    TextView farePrefixTv;
    @BindView(R.id.fareTv)
    TextView fareTv;
    @BindView(R.id.giftBoxFillNumTitle)
    TextView giftBoxFillNumTitle;
    /**
     * Number of gift boxes. It is capped by an IntInputFilter at 9999, and each change is copied
     * into the request's pack number before prices are recomputed.
     */
    @BindView(R.id.giftBoxNumEt)
    EditText giftBoxNumEt;
    @BindView(R.id.reduceLayout)
    View reduceLayout;
    @BindView(R.id.increaseLayout)
    View increaseLayout;
    @BindView(R.id.pricePrefixTv)
    TextView pricePrefixTv;
    @BindView(R.id.calculationFormulaTv)
    TextView calculationFormulaTv;
    /**
     * Holds the pickup quantity as text followed by the unit. Examples are "50" plus the unit from
     * the dialog, or size times box count for paid boxes. setPriceSum strips the unit back off to
     * read the number.
     */
    @BindView(R.id.numEt)
    TextView numEt;
    /**
     * Created in initGiftBoxAdapter only when skuData is present, and reused by every quantity
     * dialog opened from showSelectNormalGiftBoxDialog.
     */
    GiftBoxSkuListAdapter giftBoxSkuListAdapter;
    @BindView(R.id.giftBoxNumLayout)
    View giftBoxNumLayout;

    /**
     * Stock record passed in through start(). Most methods return early when it is null, because
     * unit, price and category all come from it.
     */
    private SkuStockBean skuData;

    /**
     * Request sent by presenter.outStoreApply. It is filled field by field as the user makes
     * choices, so it must be created in initView before any listener fires.
     */
    private StoreInOutApplyBean applyBean;

    /**
     * Tab titles, standard pack and gift box pack. The tab index doubles as the pack type passed
     * to getDefaultGiftBox, and the last index is treated as the gift box tab.
     */
    private String[] giftBoxTypeArray = new String[]{"标准装", "礼盒装"};
    /**
     * Null until the presenter's first non-empty gift box response. onTabSelected uses null to
     * decide whether to request the list again.
     */
    private List<GiftBoxBean> giftBoxList;
    private GiftBoxListAdapter giftBoxListAdapter;
    /**
     * Box currently applied to the form. Its price feeds the packaging fee, and its sizes feed the
     * quantity derived in calculateGiftBoxNum.
     */
    private GiftBoxBean selectGiftBox;
    /**
     * Stays null until a non-empty address list arrives, so setAddressLayoutVisibility keeps
     * requesting the list each time mailing is chosen until one does.
     */
    private List<AddressListBean> addressList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_out_store;
    }

    @Override
    protected OutStorePresenter initPresenter() {
        return new OutStorePresenter();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeEvent(AddressChangeEvent event) {
        if (event != null) {
            AddressListBean changeBean = event.getChangeBean();
            if (changeBean != null) {
                setAddressInfo(changeBean);
            }
        }
    }

    /**
     * Callers must pass the stock record here. initView reads it back under the same "skuData" key
     * as a Serializable extra.
     */
    public static void start(Context from, SkuStockBean skuData) {
        Intent intent = new Intent(from, OutStoreActivity.class);
        intent.putExtra("skuData", skuData);
        from.startActivity(intent);
    }

    @Override
    protected void initView() {
        StatusBarCompat.setIconMode(this, true);
        // Defaults for a new request are order type 1 and a pack number of "1". The gift box
        // watcher overwrites the pack number whenever the count field changes.
        applyBean = new StoreInOutApplyBean();
        applyBean.setUserId(UserUtils.getInstance().getUserId());
        applyBean.setOrderType(1);
        applyBean.setPackNumber("1");
        if (getIntent() != null) {
            skuData = (SkuStockBean) getIntent().getSerializableExtra("skuData");
        }
        // Tabs are added before any selection listener is registered, so adding the first tab
        // selects it without calling onTabSelected.
        for (int i = 0; i < giftBoxTypeArray.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(giftBoxTypeArray[i]);
            tabLayout.addTab(tab);
        }
        if (skuData != null) {
            grassTypeTv.setText(new Spanny("种类\n").append(skuData.getGrassType(),
                    new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.text_16sp))));
            weightLevelTv.setText(new Spanny("重量等级\n").append(skuData.getWeight(),
                    new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.text_16sp))));
            appearanceLevelTv.setText(new Spanny("品相等级\n").append(skuData.getLevel(),
                    new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.text_16sp))));
            stockTv.setText(new Spanny(String.valueOf(skuData.getStock()), new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.text_22sp)))
                    .append("\n该规格库存"));
            // Header valuation is the full stock times the unit price, formatted with thousands
            // separators. For example, a stock of 10 at a price of 2.5 shows 25.
            totalValuationTv.setText(new Spanny(BigDecimalUtil.addComma(BigDecimalUtil.format(BigDecimalUtil.mul(skuData.getStock(), skuData.getPrice()))), new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.text_22sp)))
                    .append("\n该规格总估值"));
            applyBean.setStoreId(skuData.getId());
            applyBean.setCategoryGrass(skuData.getCategory_grass());
            applyBean.setCategoryWeight(skuData.getCategory_weight());
            applyBean.setCategoryLevel(skuData.getCategory_level());
            applyBean.setUnit(skuData.getUnit());
            // The first child of the TabLayout is taken as the strip holding the tab views, so
            // touch listeners can be attached to each tab.
            LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                View child = tabStrip.getChildAt(i);
                // Consume tab touches unless the category allows switching the packaging type
                child.setOnTouchListener((v, event) -> {
                    // Returning true consumes the touch so the tab cannot be switched. Switching
                    // is allowed only when category_grass is 0 and category_weight is 0, 1 or 2.
                    if (skuData.getCategory_grass() != 0) {
                        return true;
                    }
                    if (skuData.getCategory_weight() != 0 && skuData.getCategory_weight() != 1 && skuData.getCategory_weight() != 2) {
                        return true;
                    }
                    return false;
                });
            }
        }
        identifyPrefixTv.setVisibility(View.GONE);
        identifyPriceTv.setVisibility(View.GONE);
        discountPrefixTv.setVisibility(View.GONE);
        discountCodeEt.setVisibility(View.GONE);
        giftBoxFillNumTitle.setText("提货总量");
        pricePrefixTv.setText("提货估值");
        setAddressLayoutVisibility(false);
        // The two delivery checkboxes act as a pair. Checking one unchecks the other, whose
        // listener then ignores the false state. Self pickup hides the address and fare rows and
        // clears the freight.
        selfMentionCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                postCheck.setChecked(false);
                setAddressLayoutVisibility(false);
                farePrefixTv.setVisibility(View.GONE);
                fareTv.setVisibility(View.GONE);
                // This runs before the request's mail flag changes, but setPriceSum reads
                // postCheck directly, so the fare is already excluded here.
                setPriceSum();
                applyBean.setIsMail(0);
                applyBean.setFreightPrice(null);
            }
        });
        postCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                selfMentionCheck.setChecked(false);
                setAddressLayoutVisibility(true);
                farePrefixTv.setVisibility(View.VISIBLE);
                fareTv.setVisibility(View.VISIBLE);
                setPriceSum();
                applyBean.setIsMail(1);
                // The freight sent is the fixed string "15", matching the 15.0 that setPriceSum
                // adds to the total when mail delivery is checked.
                applyBean.setFreightPrice("15");
            }
        });

        initGiftBoxAdapter();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // When the list has not loaded yet, a tab change only re-requests it.
                // getGiftBoxListSuccess then picks the box from whichever tab is selected at that
                // moment.
                if (giftBoxList == null) {
                    getGiftBoxList();
                } else {
                    if (tab.getPosition() == giftBoxTypeArray.length - 1) {
                        moreGiftBoxTv.setVisibility(View.VISIBLE);
                        giftBoxNumLayout.setVisibility(View.VISIBLE);
                        // On the gift box tab the box last used by the logged-in user is
                        // preferred, within pack type 1. If the user has no last-used id, the
                        // picker dialog opens straight away.
                        selectGiftBox = getLastUseGiftBox(giftBoxList, 1);
                        if (UserUtils.getInstance().isLogin()) {
                            String lastUsePackId = UserUtils.getInstance().getLoginBean().getLastUsePackId();
                            if (TextUtils.isEmpty(lastUsePackId)) {
                                showSelectGiftBoxDialog();
                            }
                        }
                    } else {
                        moreGiftBoxTv.setVisibility(View.GONE);
                        giftBoxNumLayout.setVisibility(View.GONE);
                        // On the standard tab the first pack type 0 box is used, or the first box
                        // in the list if none has that type.
                        selectGiftBox = getDefaultGiftBox(giftBoxList, 0);
                    }
                    setSelectGiftBox(selectGiftBox);
                    setPriceSum();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        numEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change to the quantity text, including programmatic setText calls,
                // recomputes prices and the request's stock value.
                setPriceSum();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        giftBoxNumEt.setFilters(new InputFilter[]{new IntInputFilter(9999)});
        giftBoxNumEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The raw text, possibly empty, becomes the pack number. An empty value is what
                // commit rejects for pack type 1 boxes.
                applyBean.setPackNumber(s.toString());
                setPriceSum();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Shows a zero total until prices are first computed.
        setSumAmount(0);

        reduceLayout.setOnClickListener(v -> calculateGiftBoxNum(false));
        increaseLayout.setOnClickListener(v -> calculateGiftBoxNum(true));
    }

    private void initGiftBoxAdapter() {
        giftBoxListAdapter = new GiftBoxListAdapter();
        // A child click on a row previews that box's cover full screen. Downloading from the
        // preview is turned off.
        giftBoxListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            GiftBoxBean item = giftBoxListAdapter.getItem(position);
            if (item == null) {
                return;
            }
            List<LocalMedia> picList = new ArrayList<>();
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(item.getCover());
            picList.add(localMedia);
            PictureSelector.create(this)
                    .themeStyle(R.style.picture_default_style)
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .isNotPreviewDownload(true)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .openExternalPreview(0, picList);
        });
        giftBoxListAdapter.setOnItemClickListener((adapter, view, position) -> {
            GiftBoxBean item = giftBoxListAdapter.getItem(position);
            if (item == null) {
                return;
            }
            // Single selection: tapping the selected row does nothing; otherwise every row is
            // cleared and only the tapped one is marked.
            if (item.isSelected()) {
                return;
            }
            for (GiftBoxBean itemBean : giftBoxListAdapter.getData()) {
                itemBean.setSelected(false);
            }
            item.setSelected(true);
            giftBoxListAdapter.notifyDataSetChanged();
        });
        if (skuData != null) {
            giftBoxSkuListAdapter = new GiftBoxSkuListAdapter(skuData.getUnit());
        }
    }

    /**
     * Shows the address area for mail delivery, requesting the address list if none has loaded
     * yet. It shows the filled address block when a chosen address is stored in the layout's tag,
     * and the empty-address prompt otherwise. Passing false hides all three views.
     */
    private void setAddressLayoutVisibility(boolean visibility) {
        if (visibility) {
            if (addressList == null) {
                presenter.getAddressList();
            }
            addPrefixTv.setVisibility(View.VISIBLE);
            if (hasAddressLayout.getTag() != null) {
                hasAddressLayout.setVisibility(View.VISIBLE);
            } else {
                emptyAddressTips.setVisibility(View.VISIBLE);
            }
        } else {
            addPrefixTv.setVisibility(View.GONE);
            emptyAddressTips.setVisibility(View.GONE);
            hasAddressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 计算提货总价
     */
    private void setPriceSum() {
        if (skuData == null) {
            return;
        }
        // The quantity counts only when the text contains the item's unit. The unit is stripped,
        // and empty text, text without the unit, or only the unit all count as 0.
        String inputNumStr = numEt.getText().toString();
        if (TextUtils.isEmpty(inputNumStr)) {
            inputNumStr = "0";
        } else if (inputNumStr.contains(skuData.getUnit())) {
            inputNumStr = inputNumStr.replace(skuData.getUnit(), "");
            if (TextUtils.isEmpty(inputNumStr)) {
                inputNumStr = "0";
            }
        } else {
            inputNumStr = "0";
        }

        // A zero quantity clears the request's stock, which makes commit ask for a quantity.
        // Otherwise the formula line shows price per unit times quantity.
        if (!inputNumStr.equals("0")) {
            applyBean.setStock(inputNumStr);
            calculationFormulaTv.setText(String.format("%s/%s x %s%s", BigDecimalUtil.format(skuData.getPrice()), skuData.getUnit(), inputNumStr, skuData.getUnit()));
        } else {
            applyBean.setStock("");
            calculationFormulaTv.setText("商品单价*提货总量");
        }
        int inputNum = Integer.parseInt(inputNumStr);
        // Goods value equals quantity times unit price. For example, a text of "50" plus the unit
        // at a price of 2 gives ¥100.00, which is stored as the goods total.
        double priceSum = BigDecimalUtil.mul(inputNum, skuData.getPrice());
        priceSumTv.setText(String.format("¥%s", BigDecimalUtil.format(priceSum, 2)));
        applyBean.setGoodsTotalPrice(priceSum);

        String giftBoxNumStr = giftBoxNumEt.getText().toString();
        if (TextUtils.isEmpty(giftBoxNumStr)) {
            giftBoxNumStr = "0";
        }
        double giftBoxPrice = selectGiftBox == null ? 0 : selectGiftBox.getPrice();
        // Packaging fee equals box count times box price, with an empty count treated as 0. For
        // example, 3 boxes at 8 give ¥24.00, and with mail delivery the total becomes 24 plus 15,
        // which is 39.
        double boxNum = BigDecimalUtil.mul(Integer.parseInt(giftBoxNumStr), giftBoxPrice);
        packagingFeeTv.setText(String.format("¥%s", BigDecimalUtil.format(boxNum, 2)));
        // The total shown and stored covers packaging plus the fixed freight only; the goods value
        // computed above is kept separately in the request.
        setSumAmount(postCheck.isChecked() ? BigDecimalUtil.add(boxNum, 15.0) : boxNum);
    }

    /**
     * 设置总金额
     */
    private void setSumAmount(double sum) {
        Spanny spanny = new Spanny("总计：", new ForegroundColorSpan(Color.parseColor("#333333")))
                .append("¥" + BigDecimalUtil.format(sum, 2), new ForegroundColorSpan(Color.parseColor("#921722")));
        totalAmountTv.setText(spanny);
        applyBean.setPrice(sum);
    }

    @Override
    protected void loadData() {
        // Gift boxes are fetched once at load. If this yields nothing, a later tab change will try
        // again.
        getGiftBoxList();
    }

    private void getGiftBoxList() {
        if (skuData != null) {
            // Boxes are requested for this item's grass and weight categories.
            presenter.getGiftBoxList(skuData.getCategory_grass(), skuData.getCategory_weight());
        }
    }

    /**
     * Butter Knife binds the listed view ids to this method, which hands the view to the base
     * class.
     */
    @Override
    @OnClick({2131296698, 2131296803, 2131296983, 2131296776, 2131296777, 2131297015, 2131296824, 2131297047,
            2131296736, 2131296595, 2131297103, 2131297236})
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    protected void onClick2(View view) {
        // Handles taps on the views this screen cares about, switching on the view id.
        int id = view.getId();
        switch (id) {
            case R.id.identifyPrefixTv:
                AnyLayer.popup(identifyPrefixTv)
                        .align(PopupLayer.Align.Direction.HORIZONTAL, PopupLayer.Align.Horizontal.TO_RIGHT, PopupLayer.Align.Vertical.ALIGN_TOP, true)
                        .offsetXdp(-13)
                        .offsetYdp(-27)
                        .contentView(R.layout.layout_pop_tips)
                        .animStyle(DialogLayer.AnimStyle.BOTTOM)
                        .bindData(layer -> {
                            TextView tipsTv = layer.getView(R.id.tipsTv);
                            tipsTv.setText("青禾官方鉴别服务，商品\n总价的1%收取");
                        })
                        .show();
                break;
            case R.id.moreGiftBoxTv:
                showSelectGiftBoxDialog();
                break;
            case R.id.numEt:
                showSelectNormalGiftBoxDialog();
                break;
            case R.id.commitApplyTv:
                // Checks run in order: box count for pack type 1 boxes, then a non-empty quantity,
                // then an address when mail delivery is set. The first failure shows a toast and
                // stops.
                if (applyBean == null) {
                    return;
                }
                if (selectGiftBox != null) {
                    if (selectGiftBox.getPack_type() == 1 && TextUtils.isEmpty(applyBean.getPackNumber())) {
                        ToastMaker.showShort("请选择礼盒个数");
                        return;
                    }
                }
                if (TextUtils.isEmpty(applyBean.getStock())) {
                    ToastMaker.showShort("请输入礼盒填装量");
                    return;
                }
                if (applyBean.getIsMail() == 1) {
                    if (TextUtils.isEmpty(applyBean.getAddress())) {
                        ToastMaker.showShort("请添加收货信息");
                        return;
                    }
                }
                presenter.outStoreApply(applyBean);
                // Disabled after sending so repeated taps cannot submit twice. applyFailed
                // re-enables it.
                commitApplyTv.setEnabled(false);
                break;
            case R.id.emptyAddressTips:
                AddressListActivity.start(getContext(), true, "");
                break;
            case R.id.hasAddressLayout:
                AddressListBean tag = (AddressListBean) hasAddressLayout.getTag();
                if (tag != null) {
                    AddressListActivity.start(getContext(), true, tag.getId());
                }
                break;
            case R.id.postLayout:
                postCheck.setChecked(true);
                break;
            case R.id.selfMentionLayout:
                selfMentionCheck.setChecked(true);
                break;
            case R.id.farePrefixTv:
                AnyLayer.popup(farePrefixTv)
                        .align(PopupLayer.Align.Direction.HORIZONTAL, PopupLayer.Align.Horizontal.TO_RIGHT, PopupLayer.Align.Vertical.ALIGN_TOP, true)
                        .offsetXdp(-13)
                        .offsetYdp(-15)
                        .contentView(R.layout.layout_pop_tips)
                        .animStyle(DialogLayer.AnimStyle.BOTTOM)
                        .bindData(layer -> {
                            TextView tipsTv = layer.getView(R.id.tipsTv);
                            tipsTv.setText("按照实际的运费进行收取");
                        })
                        .show();
                break;
            case R.id.giftBoxIv:
                // The tag holds the cover URL stored by setSelectGiftBox, and the preview opens
                // only when one has been set.
                String picUrl = (String) giftBoxIv.getTag();
                if (picUrl != null && !TextUtils.isEmpty(picUrl)) {
                    List<LocalMedia> picList = new ArrayList<>();
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(picUrl);
                    picList.add(localMedia);
                    PictureSelector.create(this)
                            .themeStyle(R.style.picture_default_style)
                            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                            .isNotPreviewDownload(true)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(0, picList);
                }
                break;
        }
    }

    /**
     * Quantity dialog for standard packs. The user either taps a preset size or types a custom
     * number. Confirming writes "<number><unit>" into numEt, whose watcher and the explicit
     * setPriceSum call then recompute prices.
     */
    private void showSelectNormalGiftBoxDialog() {
        AnyLayer.dialog(getContext())
                .contentView(R.layout.layout_dialog_select_normal_giftbox)
                .backgroundColorRes(R.color.dialog_bg)
                .animStyle(DialogLayer.AnimStyle.ZOOM)
                .gravity(Gravity.CENTER)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(true)
                .bindData(layer -> {
                    TextView titleTv = layer.getView(R.id.titleTv);
                    titleTv.setText("提货数量");
                    EditText customInputNumEt = layer.getView(R.id.customInputNumEt);
                    TextView unitTv = layer.getView(R.id.unitTv);
                    customInputNumEt.setFilters(new InputFilter[]{new IntInputFilter()});
                    customInputNumEt.setHint("请输入您要提货的数量");
                    RecyclerView giftBoxSkuList = layer.getView(R.id.giftBoxSkuList);
                    // With no gift boxes or no stock record the dialog still opens, but without
                    // preset sizes.
                    if (ArrayUtils.isEmpty(giftBoxList)) {
                        return;
                    }
                    if (skuData == null) {
                        return;
                    }
                    unitTv.setText(skuData.getUnit());
                    GiftBoxBean tabDefaultData = getDefaultGiftBox(giftBoxList, 0);
                    if (tabDefaultData == null) {
                        return;
                    }
                    // Presets come from the standard box's size list. When that is empty, six
                    // fixed sizes from 10 to 500 are used instead.
                    List<GiftBoxBean.SizeInfoBean> list = tabDefaultData.getSizeSku();
                    if (ArrayUtils.isEmpty(list)) {
                        List<GiftBoxBean.SizeInfoBean> sizeInfoList = new ArrayList<>();
                        sizeInfoList.add(new GiftBoxBean.SizeInfoBean("尝鲜装", 10, false));
                        sizeInfoList.add(new GiftBoxBean.SizeInfoBean("半两", 25, false));
                        sizeInfoList.add(new GiftBoxBean.SizeInfoBean("一两", 50, false));
                        sizeInfoList.add(new GiftBoxBean.SizeInfoBean("二两", 100, false));
                        sizeInfoList.add(new GiftBoxBean.SizeInfoBean("半斤", 250, false));
                        sizeInfoList.add(new GiftBoxBean.SizeInfoBean("一斤", 500, false));
                        list = sizeInfoList;
                    }
                    giftBoxSkuList.setLayoutManager(new FullyGridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
                    giftBoxSkuList.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(getContext(), 15), false));
                    giftBoxSkuList.setAdapter(giftBoxSkuListAdapter);
                    giftBoxSkuListAdapter.setList(list);
                    giftBoxSkuListAdapter.setOnItemClickListener((adapter, view, position) -> {
                        GiftBoxBean.SizeInfoBean item = giftBoxSkuListAdapter.getItem(position);
                        if (item == null) {
                            return;
                        }
                        // Picking a preset clears the custom field. Typing a custom value clears
                        // every preset, so only one source is active at a time.
                        customInputNumEt.setText("");
                        customInputNumEt.clearFocus();
                        for (GiftBoxBean.SizeInfoBean itemBean : giftBoxSkuListAdapter.getData()) {
                            itemBean.setSelected(false);
                        }
                        item.setSelected(true);
                        giftBoxSkuListAdapter.notifyDataSetChanged();
                    });
                    customInputNumEt.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            if (s.length() > 0) {
                                for (GiftBoxBean.SizeInfoBean datum : giftBoxSkuListAdapter.getData()) {
                                    datum.setSelected(false);
                                }
                                giftBoxSkuListAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                })
                .onClick((layer, v) -> {
                    EditText customInputNumEt = layer.getView(R.id.customInputNumEt);
                    GiftBoxBean.SizeInfoBean selectedItem = null;
                    for (GiftBoxBean.SizeInfoBean datum : giftBoxSkuListAdapter.getData()) {
                        if (datum.isSelected()) {
                            selectedItem = datum;
                            break;
                        }
                    }
                    // Confirm needs either a preset or custom text. When both exist, the preset
                    // wins, though the two listeners normally leave only one set.
                    if (TextUtils.isEmpty(customInputNumEt.getText()) && selectedItem == null) {
                        ToastMaker.showShort("请选择或输入您要提货的数量");
                        return;
                    }
                    if (skuData != null) {
                        if (selectedItem != null) {
                            numEt.setText(String.format("%s%s", selectedItem.getSize(), skuData.getUnit()));
                        } else {
                            if (!TextUtils.isEmpty(customInputNumEt.getText())) {
                                numEt.setText(String.format("%s%s", customInputNumEt.getText(), skuData.getUnit()));
                            }
                        }
                        numEt.setHint("");
                    }
                    setPriceSum();
                    layer.dismiss();
                }, R.id.confirmTv)
                .onClickToDismiss(R.id.closeIv)
                .show();
    }

    /**
     * Picker for paid boxes. The keyboard is hidden first, and the dialog cannot be dismissed by
     * back or an outside tap. It lists only boxes whose pack type is not 0, with the current box
     * pre-marked.
     */
    private void showSelectGiftBoxDialog() {
        if (InputMethodUtils.isShow(moreGiftBoxTv)) {
            InputMethodUtils.hide(moreGiftBoxTv);
        }
        AnyLayer.dialog(getContext())
                .contentView(R.layout.layout_dialog_select_giftbox)
                .backgroundColorRes(R.color.dialog_bg)
                .animStyle(DialogLayer.AnimStyle.ZOOM)
                .gravity(Gravity.CENTER)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .bindData(layer -> {
                    if (giftBoxList.isEmpty()) {
                        return;
                    }
                    List<GiftBoxBean> dataList = new ArrayList<>();
                    for (GiftBoxBean datum : giftBoxList) {
                        datum.setSelected(false);
                        // The current box must be set before this dialog opens. Both callers run
                        // only after the list has loaded, and loading sets it.
                        if (datum.getId().equals(selectGiftBox.getId())) {
                            datum.setSelected(true);
                        }
                        if (datum.getPack_type() != 0) {
                            dataList.add(datum);
                        }
                    }
                    RecyclerView giftBoxList = layer.getView(R.id.giftBoxList);
                    giftBoxList.setLayoutManager(new LinearLayoutManager(getContext()));
                    giftBoxList.setAdapter(giftBoxListAdapter);
                    giftBoxListAdapter.setList(dataList);
                })
                .onClick((layer, v) -> {
                    // Confirm applies the first marked row as the new box and closes the dialog.
                    // If no row is marked, the dialog stays open.
                    List<GiftBoxBean> data = giftBoxListAdapter.getData();
                    for (GiftBoxBean datum : data) {
                        if (datum.isSelected()) {
                            selectGiftBox = datum;
                            setSelectGiftBox(datum);
                            layer.dismiss();
                            break;
                        }
                    }
                }, R.id.confirmTv)
                .show();
    }

    /**
     * 计算礼盒个数
     */
    private void calculateGiftBoxNum(boolean isIncrease) {
        // An empty count is read as 1. Decreasing stops at 1, so the count never drops below one
        // box. For example, "2" with increase becomes 3.
        String stockStr = giftBoxNumEt.getText().toString();
        if (TextUtils.isEmpty(stockStr)) {
            stockStr = "1";
        }
        int oldNum = Integer.parseInt(stockStr);
        if (oldNum <= 1 && !isIncrease) {
            return;
        }
        int calculateNum = isIncrease ? oldNum + 1 : oldNum - 1;
        // Setting the count fires its watcher, which updates the pack number and prices before the
        // quantity below is recalculated.
        giftBoxNumEt.setText(String.valueOf(calculateNum));

        if (skuData == null) {
            return;
        }
        double numPerBox = 0;
        if (selectGiftBox != null) {
            List<GiftBoxBean.SizeInfoBean> sizeSku = selectGiftBox.getSizeSku();
            if (ArrayUtils.isNotEmpty(sizeSku)) {
                // Size per box comes from the selected size on a standard box, or from the first
                // size on any other box. It stays 0 when no box or sizes exist.
                if (selectGiftBox.getPack_type() == 0) {
                    for (GiftBoxBean.SizeInfoBean sizeInfoBean : sizeSku) {
                        if (sizeInfoBean.isSelected()) {
                            numPerBox = sizeInfoBean.getSize();
                            break;
                        }
                    }
                } else {
                    numPerBox = sizeSku.get(0).getSize();
                }
            }
        }
        // Quantity equals size per box times count. For example, a size of 50 with 3 boxes writes
        // 150 followed by the unit, and the quantity watcher then recomputes prices.
        numEt.setText(String.format("%s%s", BigDecimalUtil.format(BigDecimalUtil.mul(numPerBox, calculateNum)), skuData.getUnit()));
    }

    /**
     * Shows the given box and records its id and price in the request. Standard boxes (pack type
     * 0) are free, and numEt is cleared and styled as a tappable input that opens the quantity
     * dialog. Paid boxes show a per-box price, fill numEt with first size times box count (count 1
     * when empty), and lock it as plain text.
     */
    private void setSelectGiftBox(GiftBoxBean selectGiftBox) {
        ImageLoader.image(giftBoxIv, selectGiftBox.getCover(), R.mipmap.ic_rect_placeholder, R.mipmap.ic_rect_placeholder);
        // The cover URL is kept in the tag for the full-screen preview in onClick2.
        giftBoxIv.setTag(selectGiftBox.getCover());
        giftBoxTitleTv.setText(selectGiftBox.getTitle());
        giftBoxDescTv.setText(selectGiftBox.getDesc());
        if (selectGiftBox.getPack_type() == 0) {
            giftBoxLine.setVisibility(View.GONE);
            giftBoxPriceTv.setText("免费");
            numEt.setText("");
            numEt.setHint("输入数量");
            numEt.setEnabled(true);
            numEt.setTextSize(12);
            numEt.setGravity(Gravity.CENTER);
            int padding = (int) DisplayInfoUtils.getInstance().dp2px(10);
            int paddingVerticalDp = (int) DisplayInfoUtils.getInstance().dp2px(5);
            numEt.setPadding(padding, paddingVerticalDp, padding, paddingVerticalDp);
            numEt.setTextColor(getResources().getColor(R.color.color_333333));
            numEt.setBackgroundResource(R.drawable.shape_submit_order_num_edit_bg);
        } else {
            giftBoxLine.setVisibility(View.VISIBLE);
            giftBoxPriceTv.setText(String.format("¥%s/个", BigDecimalUtil.format(selectGiftBox.getPrice())));
            List<GiftBoxBean.SizeInfoBean> sizeSku = selectGiftBox.getSizeSku();
            if (skuData != null && ArrayUtils.isNotEmpty(sizeSku) && sizeSku.get(0) != null) {
                String boxNumStr = giftBoxNumEt.getText().toString();
                int boxNum = TextUtils.isEmpty(boxNumStr) ? 1 : Integer.parseInt(boxNumStr);
                numEt.setText(String.format("%s%s", BigDecimalUtil.format(BigDecimalUtil.mul(sizeSku.get(0).getSize(), boxNum)), skuData.getUnit()));
            }
            numEt.setTextSize(16);
            numEt.setGravity(Gravity.RIGHT);
            numEt.setPadding(0, 0, 0, 0);
            numEt.setTextColor(getResources().getColor(R.color.main));
            numEt.setBackgroundColor(Color.TRANSPARENT);
            numEt.setHint("");
            numEt.setEnabled(false);
        }
        applyBean.setPackId(selectGiftBox.getId());
        applyBean.setPackPrice(selectGiftBox.getPrice());
    }

    @Override
    public void getGiftBoxListSuccess(int pageNum, List<GiftBoxBean> list) {
        // An empty response is ignored, which leaves giftBoxList null so the next tab change
        // requests again.
        if (ArrayUtils.isEmpty(list)) {
            return;
        }
        giftBoxList = list;
        // The selected tab index is passed as the pack type, tying tab 0 to standard boxes and tab
        // 1 to gift boxes.
        selectGiftBox = getDefaultGiftBox(list, tabLayout.getSelectedTabPosition());
        setSelectGiftBox(selectGiftBox);
    }

    @Override
    public void getGiftBoxListFailed(int pageNum, String msg) {
    }

    /**
     * Returns the box matching the logged-in user's last-used pack id and the given pack type.
     * Otherwise it falls back to getDefaultGiftBox.
     */
    private GiftBoxBean getLastUseGiftBox(List<GiftBoxBean> data, int packType) {
        if (UserUtils.getInstance().isLogin()) {
            for (GiftBoxBean datum : data) {
                String lastUsePackId = UserUtils.getInstance().getLoginBean().getLastUsePackId();
                if (!TextUtils.isEmpty(lastUsePackId) && datum.getId().equals(lastUsePackId) && datum.getPack_type() == packType) {
                    return datum;
                }
            }
        }
        return getDefaultGiftBox(data, packType);
    }

    /**
     * Returns the first box of the given pack type, or the first box overall when none matches.
     * Callers pass the stored list, which is only kept when non-empty.
     */
    private GiftBoxBean getDefaultGiftBox(List<GiftBoxBean> data, int packType) {
        for (GiftBoxBean datum : data) {
            if (datum.getPack_type() == packType) {
                return datum;
            }
        }
        return data.get(0);
    }

    @Override
    public void getListFailed(int pageNumber, String msg) {
    }

    @Override
    public void getListSuccess(int pageNumber, List<AddressListBean> result) {
        // An empty result leaves addressList null. If no entry is marked as default, nothing is
        // shown and the empty-address prompt stays.
        if (result.isEmpty()) {
            return;
        }
        addressList = result;
        for (AddressListBean item : result) {
            if (item.isDefAddress()) {
                setAddressInfo(item);
                break;
            }
        }
    }

    /**
     * Shows the address and stores it in the layout tag, which setAddressLayoutVisibility checks.
     * It also copies the id, full address text and the phone's last four characters into the
     * request, so a phone ending in 5678 yields "5678".
     */
    private void setAddressInfo(AddressListBean item) {
        emptyAddressTips.setVisibility(View.GONE);
        hasAddressLayout.setVisibility(View.VISIBLE);
        detailAddressTv.setText(String.format("%s%s%s%s", item.getProvince(), item.getCity(), item.getArea(), item.getAddress()));
        nameTv.setText(item.getConsignee());
        phoneTv.setText(AppUtils.formatMobileNumber(item.getPhone()));
        hasAddressLayout.setTag(item);
        applyBean.setAddressId(item.getId());
        applyBean.setPhoneTail(item.getPhone().substring(item.getPhone().length() - 4));
        String address = String.format("%s%s%s%s", item.getProvince(), item.getCity(), item.getArea(), item.getAddress());
        applyBean.setAddress(address);
    }

    @Override
    public void applySuccess(int pageNumber, OutStoreBean bean) {
        // A response with a type opens the payment screen for the returned order, paying the total
        // stored by setSumAmount, and closes this screen. A response without a type only shows its
        // message. A null response counts as success and the screen closes after one second.
        if (bean != null) {
            if (bean.getType() != null) {
                double amount = applyBean.getPrice();
                PreOrderInfoBean preOrderInfoBean = new PreOrderInfoBean();
                preOrderInfoBean.setOrderId(bean.getData().getOrderId());
                preOrderInfoBean.setData(bean.getData().getOrderString());
                preOrderInfoBean.setAmount(String.valueOf(amount));
                PayOrderActivity.start(getContext(), preOrderInfoBean, false, true);
                finish();
            } else {
                ToastMaker.showShort(bean.getMsg());
            }
        } else {
            ToastMaker.showShort("提交申请成功");
            mHandler.postDelayed(this::finish, 1000);
        }
    }

    @Override
    public void applyFailed(int pageNumber, String msg) {
        ToastMaker.showShort(msg);
        commitApplyTv.setEnabled(true);
    }

    /**
     * Created with the activity, so the delayed finish in applySuccess runs on the main thread.
     */
    private Handler mHandler = new Handler();

    @Override
    public void getFareSuccess(int code, SFPreOrderResultBean bean) {

    }

    @Override
    public void getFareFailed(int code, String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Drops any pending delayed finish so it cannot run after the activity is destroyed.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
