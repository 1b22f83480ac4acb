/*
 * Builds the order-confirmation screen for one goods item passed in the start intent. As the buyer
 * makes choices, they are collected into a single SubmitOrderBean, which goes to the presenter on
 * submit. initView fills the header from the goods data and wires watchers on the fill, box-count
 * and discount-code fields, each of which recomputes the prices through setPriceSum. loadData asks
 * the presenter for the address list and the gift box list, and their success callbacks pick a
 * default address and box. The two tabs choose between the standard pack (pack_type 0) and the
 * gift box (pack_type 1), and setSelectGiftBox switches the fill field between free input and a
 * fixed size taken from the box. A discount code checked by the presenter sets discountType, which
 * decides which fees setPriceSum adds, and a successful submit opens payment and closes this
 * screen.
 */
package com.jalratra.xc.module.order.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.jalratra.xc.R;
import com.jalratra.xc.common.XCConfig;
import com.jalratra.xc.core.base.BaseActivity;
import com.jalratra.xc.event.AddressChangeEvent;
import com.jalratra.xc.event.OrderSubmitSuccessEvent;
import com.jalratra.xc.http.GlideEngine;
import com.jalratra.xc.http.XCApi;
import com.jalratra.xc.module.main.adapter.GiftBoxListAdapter;
import com.jalratra.xc.module.main.adapter.GiftBoxSkuListAdapter;
import com.jalratra.xc.module.main.model.AddressListBean;
import com.jalratra.xc.module.main.model.GoodsDetailBean;
import com.jalratra.xc.module.mine.activity.HelpCenterActivity;
import com.jalratra.xc.module.mine.activity.UserDetailActivity;
import com.jalratra.xc.module.mine.activity.WebActivity;
import com.jalratra.xc.module.order.model.DiscountInfoBean;
import com.jalratra.xc.module.order.model.GiftBoxBean;
import com.jalratra.xc.module.order.model.PreOrderInfoBean;
import com.jalratra.xc.module.order.model.SFPreOrderResultBean;
import com.jalratra.xc.module.order.model.SubmitOrderBean;
import com.jalratra.xc.module.order.presenter.SubmitOrderPresenter;
import com.jalratra.xc.module.order.view.SubmitOrderView;
import com.jalratra.xc.ui.dialog.TipDialog;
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
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.dialog.DialogLayer;
import per.goweii.anylayer.popup.PopupLayer;
import per.goweii.statusbarcompat.StatusBarCompat;

/**
 * Acts as the SubmitOrderView of its presenter, so the answers to the address, gift box, discount
 * and submit requests come back through the Success and Failed callbacks further down.
 */
public class SubmitOrderActivity extends BaseActivity<SubmitOrderPresenter> implements SubmitOrderView {
    /**
     * Holds the fill sizes shown in the standard-pack dialog; it is built in initGiftBoxAdapter
     * only when goods data is present, because it takes the goods unit, and the same instance is
     * reused each time that dialog opens.
     */
    GiftBoxSkuListAdapter giftBoxSkuListAdapter;
    @BindView(R.id.abc)
    ActionBarCommon actionBar;
    @BindView(R.id.hasAddressLayout)
    View hasAddressLayout;
    @BindView(R.id.emptyAddressTips)
    TextView emptyAddressTips;
    @BindView(R.id.detailAddressTv)
    TextView detailAddressTv;
    @BindView(R.id.totalAmountTv)
    TextView totalAmountTv;
    @BindView(R.id.totalMoneyTv)
    TextView totalMoneyTv;
    @BindView(R.id.image)
    RoundedImageView image;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.grassTypeTv)
    TextView grassTypeTv;
    @BindView(R.id.weightLevelTv)
    TextView weightLevelTv;
    @BindView(R.id.appearanceLevelTv)
    TextView appearanceLevelTv;
    @BindView(R.id.stockTv)
    TextView stockTv;
    @BindView(R.id.quotaTv)
    TextView quotaTv;
    @BindView(R.id.volumeTv)
    TextView volumeTv;
    @BindView(R.id.priceTv)
    TextView priceTv;
    @BindView(R.id.reduceLayout)
    View reduceLayout;
    @BindView(R.id.numEt)
    TextView numEt;
    @BindView(R.id.increaseLayout)
    View increaseLayout;
    @BindView(R.id.calculationFormulaTv)
    TextView calculationFormulaTv;
    @BindView(R.id.priceSumTv)
    TextView priceSumTv;
    @BindView(R.id.discountPrefixTv)
    TextView discountPrefixTv;
    @BindView(R.id.discountCodeEt)
    EditText discountCodeEt;
    @BindView(R.id.moreGiftBoxTv)
    TextView moreGiftBoxTv;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.giftBoxDescTv)
    TextView giftBoxDescTv;
    @BindView(R.id.giftBoxIv)
    ImageView giftBoxIv;
    @BindView(R.id.giftBoxNumEt)
    EditText giftBoxNumEt;
    @BindView(R.id.giftBoxPriceTv)
    TextView giftBoxPriceTv;
    @BindView(R.id.giftBoxTitleTv)
    TextView giftBoxTitleTv;
    @BindView(R.id.giftBoxSizeDescTv)
    TextView giftBoxSizeDescTv;
    @BindView(R.id.giftBoxFillNumTitle)
    TextView giftBoxFillNumTitle;
    @BindView(R.id.giftBoxNumLayout)
    View giftBoxNumLayout;
    @BindView(R.id.line)
    View giftBoxLine;
    @BindView(R.id.identifyPrefixTv)
    TextView identifyPrefixTv;
    @BindView(R.id.identifyPriceTv)
    TextView identifyPriceTv;
    @BindView(R.id.farePrefixTv)
    TextView farePrefixTv;
    @BindView(R.id.protocolCheck)
    CheckBox protocolCheck;
    @BindView(R.id.submitOrderTv)
    TextView submitOrderTv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.phoneTv)
    TextView phoneTv;
    @BindView(R.id.packagingFeeTv)
    TextView packagingFeeTv;
    @BindView(R.id.fareTv)
    TextView fareTv;
    /**
     * Goods read from the intent extra; it stays null when the extra is missing, and then most of
     * the price and gift box work below is skipped by its null checks.
     */
    private GoodsDetailBean data;
    /**
     * Collects every order field as the user edits the screen; it is created first in initView so
     * that all watchers and presenter callbacks can write into it, and it is set to null in
     * onDestroy.
     */
    private SubmitOrderBean submitOrderBean;
    /**
     * Shared by every opening of the gift box chooser; which row is chosen is kept on the
     * GiftBoxBean items themselves through setSelected, not in the adapter.
     */
    private GiftBoxListAdapter giftBoxListAdapter;
    /**
     * Box whose price and sizes drive the fill field and the packaging fee; null until the gift
     * box list arrives, and also when that list is empty.
     */
    private GiftBoxBean selectGiftBox;
    /**
     * Null until getGiftBoxListSuccess stores the answer; the tab listener treats null as meaning
     * the list still has to be fetched.
     */
    private List<GiftBoxBean> giftBoxList;
    /**
     * Tab titles for the standard pack and the gift box; the selected tab position is used
     * directly as the pack_type to look up, so index 0 means pack_type 0 and the last index means
     * pack_type 1.
     */
    private String[] giftBoxTypeArray = {"标准装", "礼盒装"};
    /**
     * Type of the applied discount code, -1 when no code is applied; setPriceSum drops the 1%
     * identification fee for type 0 and the 15 freight for type 1, and any other value changes
     * neither.
     */
    private int discountType = -1;

    /**
     * Passes the goods as a Serializable extra under the key data, which initView reads back with
     * the same key.
     */
    public static void start(Context context, GoodsDetailBean data) {
        Intent starter = new Intent(context, SubmitOrderActivity.class);
        starter.putExtra("data", data);
        context.startActivity(starter);
    }

    /**
     * Runs on the main thread when an AddressChangeEvent is posted; an event or bean that is null
     * is ignored, otherwise the new address replaces the shown one and the consignee fields of the
     * order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeEvent(AddressChangeEvent event) {
        if (event == null) {
            return;
        }
        AddressListBean addressListBean = event.getChangeBean();
        if (addressListBean == null) {
            return;
        }
        setAddressInfo(addressListBean);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_order;
    }

    @Override
    protected SubmitOrderPresenter initPresenter() {
        return new SubmitOrderPresenter();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        // The bean is created before anything else because the watchers attached below and the
        // presenter callbacks all write into it, and the user id is set once here.
        submitOrderBean = new SubmitOrderBean();
        submitOrderBean.setUserId(UserUtils.getInstance().getUserId());
        if (getIntent() != null) {
            data = (GoodsDetailBean) getIntent().getSerializableExtra("data");
        }
        StatusBarCompat.setIconMode(this, true);
        actionBar.setOnRightIconClickListener(v -> WebActivity.start(getContext(), "客服联系方式", "https://prod.app.example/agreement/customerServiceContact"));
        initGiftBoxAdapter();
        // Tabs are added before the selection listener is attached, so when TabLayout selects the
        // first added tab automatically the listener does not run yet.
        for (int i = 0; i < giftBoxTypeArray.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(giftBoxTypeArray[i]);
            tabLayout.addTab(tab);
        }
        if (data != null) {
            // Copies the goods fields the order needs; packNumber starts at "1", so a single box
            // is assumed until the box-count field changes it.
            submitOrderBean.setGoodsId(data.getId());
            submitOrderBean.setGoodsGrass(String.valueOf(data.getCategory_grass()));
            submitOrderBean.setGoodsLevel(String.valueOf(data.getCategory_level()));
            submitOrderBean.setGoodsWeight(String.valueOf(data.getCategory_weight()));
            submitOrderBean.setGoodsPrice(String.valueOf(data.getPrice()));
            submitOrderBean.setGoodsQuota(data.getQuota());
            submitOrderBean.setGoodsUserId(data.getUser_id());
            submitOrderBean.setGoodsUserName(data.getUser_name());
            submitOrderBean.setGoodsUserPhoto(data.getUser_photo());
            submitOrderBean.setGoodsCover(data.getCover());
            submitOrderBean.setGoodsUnit(data.getUnit());
            submitOrderBean.setPackNumber("1");
            submitOrderBean.setStoreId(data.getStore_id());
            // Each spec line shows its value at 18sp with its label on the next line.
            grassTypeTv.setText(new Spanny(
                    data.getGrassType(),
                    new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.text_18sp))
            ).append("\n品类"));
            weightLevelTv.setText(new Spanny(
                    data.getWeight(),
                    new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.text_18sp))
            ).append("\n重量等级"));
            appearanceLevelTv.setText(new Spanny(
                    data.getLevel(),
                    new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.text_18sp))
            ).append("\n品相等级"));
            ImageLoader.userIcon(image, data.getUser_photo());
            titleTv.setText(data.getUser_name());
            // Auth status 2 puts an origin icon to the right of the seller name; any other value
            // clears the compound drawables so no icon is left over.
            if (data.getAuth_status() == 2) {
                titleTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_place_of_origin, 0);
            } else {
                titleTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            stockTv.setText(String.format("库存：%s%s", data.getStock(), data.getUnit()));
            quotaTv.setText(String.format("限额：%s%s起", data.getQuota(), data.getUnit()));
            volumeTv.setText(String.format("成交%s单", BigDecimalUtil.format(data.getSaleCount())));
            // Shows the price in bold followed by a slash and the unit at 12sp.
            priceTv.setText(new Spanny(
                    "¥" + BigDecimalUtil.format(data.getPrice()),
                    new StyleSpan(Typeface.BOLD)
            ).append(
                    "/" + data.getUnit(),
                    new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.text_12sp))
            ));
            // The first child of a TabLayout is the strip that holds the tab views, so each tab
            // view gets its own touch listener here.
            LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
            for (int i = 0; i < linearLayout.getChildCount(); i++) {
                // Returning true consumes the touch, so the tabs cannot be switched by tapping
                // when the grass category is non-zero or the weight category is outside 0 to 2;
                // because && binds tighter than ||, either condition alone blocks switching.
                linearLayout.getChildAt(i).setOnTouchListener((v, event) -> data.getCategory_grass() != 0
                        || data.getCategory_weight() != 0 && data.getCategory_weight() != 1 && data.getCategory_weight() != 2);
            }
        }
        // The freight row is made visible here because both setSumAmount and setPriceSum add the
        // 15 freight to the total unless a type 1 code is applied.
        farePrefixTv.setVisibility(View.VISIBLE);
        fareTv.setVisibility(View.VISIBLE);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab picked before the box list has arrived only triggers another fetch;
                // getGiftBoxListSuccess then picks the default box for whichever tab is selected
                // when the answer comes.
                if (giftBoxList == null) {
                    getGiftBoxList();
                    return;
                }
                // The last tab is the gift box: it shows the more-boxes button and the count row,
                // prefers the box the user used last, and opens the chooser when a logged-in user
                // has no last-used box id.
                if (tab.getPosition() == giftBoxTypeArray.length - 1) {
                    moreGiftBoxTv.setVisibility(View.VISIBLE);
                    giftBoxNumLayout.setVisibility(View.VISIBLE);
                    selectGiftBox = getLastUseGiftBox(giftBoxList, 1);
                    if (UserUtils.getInstance().isLogin() && TextUtils.isEmpty(UserUtils.getInstance().getLoginBean().getLastUsePackId())) {
                        showSelectGiftBoxDialog();
                    }
                } else {
                    // For the standard pack the count row is hidden and reset to 1, which through
                    // its watcher also sets packNumber to "1"; then the first pack_type 0 box is
                    // chosen.
                    moreGiftBoxTv.setVisibility(View.GONE);
                    giftBoxNumLayout.setVisibility(View.GONE);
                    giftBoxNumEt.setText("1");
                    selectGiftBox = getDefaultGiftBox(giftBoxList, 0);
                }
                // A missing box leaves the box fields as they were, but setPriceSum still runs so
                // the totals follow the new box count.
                if (selectGiftBox != null) {
                    setSelectGiftBox(selectGiftBox);
                }
                setPriceSum();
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
                // 商品数量变化时，刷新商品总价和付款总计
                setPriceSum();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The box count field only takes what IntInputFilter lets through, constructed with 9999.
        giftBoxNumEt.setFilters(new InputFilter[]{new IntInputFilter(9999)});
        giftBoxNumEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The raw text is stored, so an empty field leaves packNumber empty, which the
                // gift box check on submit rejects; setPriceSum meanwhile counts an empty field as
                // zero boxes.
                submitOrderBean.setPackNumber(s.toString());
                setPriceSum();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        discountCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A code is only checked once it has exactly 8 characters, and the answer arrives
                // in getDiscountInfoSuccess or getDiscountInfoFailed; any other length drops a
                // code that was applied before, and does nothing while none is applied.
                if (!TextUtils.isEmpty(s) && s.length() == 8) {
                    presenter.discountNumInfo(s.toString());
                } else if (!TextUtils.isEmpty(submitOrderBean.getDiscountCode())) {
                    discountType = -1;
                    setPriceSum();
                    submitOrderBean.setDiscountCode("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Both buttons step the box count through calculateGiftBoxNum, which also rewrites the
        // fill from the selected box.
        reduceLayout.setOnClickListener(v -> calculateGiftBoxNum(false));
        increaseLayout.setOnClickListener(v -> calculateGiftBoxNum(true));
        // Before any goods or box is chosen, the total shown is only the 15 freight, and with
        // discountType still -1 the stored freight is "15" too.
        setSumAmount(15);
    }

    /**
     * Sets up the chooser adapter: tapping a child view of a row opens that box's cover in a
     * full-screen preview, and tapping the row itself makes it the one selected box.
     */
    private void initGiftBoxAdapter() {
        giftBoxListAdapter = new GiftBoxListAdapter();
        giftBoxListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            GiftBoxBean giftBoxBean = giftBoxListAdapter.getItem(position);
            if (giftBoxBean == null) {
                return;
            }
            List<LocalMedia> mediaList = new ArrayList<>();
            LocalMedia media = new LocalMedia();
            media.setPath(giftBoxBean.getCover());
            mediaList.add(media);
            // The preview opens at index 0 of a one-item list holding the cover path, with
            // downloading from the preview turned off.
            PictureSelector.create(this)
                    .themeStyle(R.style.picture_default_style)
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .isNotPreviewDownload(true)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .openExternalPreview(0, mediaList);
        });
        giftBoxListAdapter.setOnItemClickListener((adapter, view, position) -> {
            GiftBoxBean giftBoxBean = giftBoxListAdapter.getItem(position);
            if (giftBoxBean == null) {
                return;
            }
            // Tapping the row that is already selected does nothing; otherwise every row is
            // cleared first, so exactly one row stays selected afterwards.
            if (!giftBoxBean.isSelected()) {
                for (GiftBoxBean boxBean : giftBoxListAdapter.getData()) {
                    boxBean.setSelected(false);
                }
                giftBoxBean.setSelected(true);
                giftBoxListAdapter.notifyDataSetChanged();
            }
        });
        // The sku adapter needs the goods unit, so without goods data it is never built and stays
        // null.
        if (data != null) {
            giftBoxSkuListAdapter = new GiftBoxSkuListAdapter(data.getUnit());
        }
    }

    /**
     * Recomputes every price line from the fill in numEt, the box count, the selected box and
     * discountType, writing each result both to its view and to submitOrderBean. Worked example:
     * price 2.5 per g, fill 50g, 2 boxes at 8 each and no code give goods 50 x 2 x 2.5 = 250.00,
     * identification 1% = 2.50, packaging 8 x 2 = 16.00, and a total of 250 + 2.5 + 16 + 15 =
     * 283.50.
     */
    private void setPriceSum() {
        if (data == null) {
            return;
        }
        // The fill is read back from text such as "50g" by removing the unit; text without the
        // unit, such as an empty field, counts as 0.
        String numEtText = numEt.getText().toString();
        String goodsNumber = "0";
        if (!TextUtils.isEmpty(numEtText) && numEtText.contains(data.getUnit())) {
            goodsNumber = numEtText.replace(data.getUnit(), "");
            if (TextUtils.isEmpty(goodsNumber)) {
                goodsNumber = "0";
            }
        }
        // goodsNumber is the fill of one box; the boxes in giftBoxNumEt (empty counts as 0) multiply it.
        int boxNum = Integer.parseInt(TextUtils.isEmpty(giftBoxNumEt.getText().toString()) ? "0" : giftBoxNumEt.getText().toString());
        // A zero fill stores an empty goodsNumber, which the submit check reports as a missing
        // fill, and it shows the formula placeholder instead of numbers.
        if (!goodsNumber.equals("0")) {
            submitOrderBean.setGoodsNumber(goodsNumber);
            // The formula line multiplies the fill by the box count, so a fill of 50 in 2 boxes
            // shows 100 followed by the unit after the unit price.
            calculationFormulaTv.setText(String.format("%s/%s x %s%s", BigDecimalUtil.format(data.getPrice()), data.getUnit(), Integer.parseInt(goodsNumber) * boxNum, data.getUnit()));
        } else {
            submitOrderBean.setGoodsNumber("");
            calculationFormulaTv.setText("商品单价*购买总量");
        }
        double price = BigDecimalUtil.mul(Integer.parseInt(goodsNumber) * boxNum, data == null ? 0.00 : data.getPrice());
        priceSumTv.setText(String.format("¥%s", BigDecimalUtil.format(price, 2)));
        submitOrderBean.setTotalGoodsPrice(BigDecimalUtil.format(price, 2));

        // Identification costs 1% of the goods price unless the applied code is type 0, which
        // makes it free; with goods at 250.00 that is 2.50.
        double discountNum = discountType == 0 ? 0 : 0.01;
        double identifyMoney = BigDecimalUtil.mul(price, discountNum);
        identifyPriceTv.setText(String.format("¥%s", BigDecimalUtil.format(identifyMoney, 2)));
        submitOrderBean.setTotalAppraisalPrice(BigDecimalUtil.format(identifyMoney, 2));

        // Packaging is the box price times the box count, zero without a selected box; a box
        // priced 8 with 3 boxes gives 24.00.
        double packFeeMoney = BigDecimalUtil.mul(selectGiftBox == null ? 0.00 : selectGiftBox.getPrice(), boxNum);
        packagingFeeTv.setText(String.format("¥%s", BigDecimalUtil.format(packFeeMoney, 2)));
        submitOrderBean.setTotalPackPrice(BigDecimalUtil.format(packFeeMoney, 2));

        // The total adds goods, identification and packaging, then 15 freight unless the code is
        // type 1.
        double totalMoney = BigDecimalUtil.add(BigDecimalUtil.add(BigDecimalUtil.add(price, identifyMoney), packFeeMoney), discountType == 1 ? 0 : 15);
        setSumAmount(totalMoney);
    }

    /**
     * Writes the total into two views, the summary line and the bottom bar amount, each with the
     * currency sign in grey and the amount in red, and stores the same two-decimal string as the
     * order's total price.
     */
    private void setSumAmount(double totalMoney) {
        Spanny spanny = new Spanny("总计：", new ForegroundColorSpan(Color.parseColor("#333333")))
                .append("¥" + BigDecimalUtil.format(totalMoney, 2), new ForegroundColorSpan(Color.parseColor("#921722")));
        totalAmountTv.setText(spanny);
        spanny = new Spanny("¥", new ForegroundColorSpan(Color.parseColor("#333333")), new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.text_13sp)))
                .append(BigDecimalUtil.format(totalMoney, 2), new ForegroundColorSpan(Color.parseColor("#921722")));
        totalMoneyTv.setText(spanny);
        submitOrderBean.setTotalPrice(BigDecimalUtil.format(totalMoney, 2));
        // The freight is 0 when discountType 1 has dropped it from the total price above.
        submitOrderBean.setTotalFreightPrice(discountType == 1 ? "0" : "15");
    }

    @Override
    protected void loadData() {
        // Both requests go to the presenter; their answers arrive in getListSuccess and
        // getGiftBoxListSuccess, or in the matching Failed callbacks.
        presenter.getAddressList();
        getGiftBoxList();
    }

    /**
     * Boxes are requested for the goods' grass and weight categories; without goods data nothing
     * is requested, so giftBoxList stays null.
     */
    private void getGiftBoxList() {
        if (data != null) {
            presenter.getGiftBoxList(data.getCategory_grass(), data.getCategory_weight());
        }
    }

    @OnClick({2131296831, 2131296698, 2131296803, 2131296983, 2131296777, 2131296776, 2131296824, 2131297047,
            2131296736, 2131296678, 2131297015, 2131297120, 2131296597, 2131297336})
    @Override
    public void onClick(View v) {
        // Each click on the ids listed in the annotation is passed on to the base class onClick.
        super.onClick(v);
    }

    @Override
    protected void onClick2(View v) {
        // Handles each bound click by view id; the tips for discount, identification and freight
        // are small popups anchored to their prefix icons, each showing a fixed text.
        switch (v.getId()) {
            case R.id.discountPrefixTv:
                // 优惠码前缀图标
                AnyLayer.popup(discountPrefixTv)
                        .align(PopupLayer.Align.Direction.HORIZONTAL, PopupLayer.Align.Horizontal.TO_RIGHT, PopupLayer.Align.Vertical.ALIGN_TOP, true)
                        .offsetXdp(-13)
                        .offsetYdp(-15)
                        .contentView(R.layout.layout_pop_tips)
                        .animStyle(DialogLayer.AnimStyle.BOTTOM)
                        .bindData(layer -> ((TextView) layer.getView(R.id.tipsTv)).setText("按照优惠码类型可在购买时直接抵扣"))
                        .show();
                break;
            case R.id.moreGiftBoxTv:
                // 更多礼盒按钮
                showSelectGiftBoxDialog();
                MobclickAgent.onEvent(getContext(), XCConfig.UM_EVENT_ID_ARRAY[16]);
                break;
            case R.id.emptyAddressTips:
                // 添加地址
                AddressListActivity.start(getContext(), true, "");
                break;
            case R.id.giftBoxIv:
                // 礼盒封面图
                String coverPath = (String) giftBoxIv.getTag();
                if (coverPath != null && !TextUtils.isEmpty(coverPath)) {
                    List<LocalMedia> mediaList = new ArrayList<>();
                    LocalMedia media = new LocalMedia();
                    media.setPath(coverPath);
                    mediaList.add(media);
                    PictureSelector.create(this)
                            .themeStyle(R.style.picture_default_style)
                            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                            .isNotPreviewDownload(true)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(0, mediaList);
                }
                break;
            case R.id.identifyPrefixTv:
                // 鉴别服务前缀图标
                AnyLayer.popup(identifyPrefixTv)
                        .align(PopupLayer.Align.Direction.HORIZONTAL, PopupLayer.Align.Horizontal.TO_RIGHT, PopupLayer.Align.Vertical.ALIGN_TOP, true)
                        .offsetXdp(-13)
                        .offsetYdp(-27)
                        .contentView(R.layout.layout_pop_tips)
                        .animStyle(DialogLayer.AnimStyle.BOTTOM)
                        .bindData(layer -> ((TextView) layer.getView(R.id.tipsTv)).setText("示例官方鉴别服务，商品\n总价的1%收取"))
                        .show();
                break;
            case R.id.farePrefixTv:
                // 运费前缀图标
                AnyLayer.popup(farePrefixTv)
                        .align(PopupLayer.Align.Direction.HORIZONTAL, PopupLayer.Align.Horizontal.TO_RIGHT, PopupLayer.Align.Vertical.ALIGN_TOP, true)
                        .offsetXdp(-13)
                        .offsetYdp(-15)
                        .contentView(R.layout.layout_pop_tips)
                        .animStyle(DialogLayer.AnimStyle.BOTTOM)
                        .bindData(layer -> ((TextView) layer.getView(R.id.tipsTv)).setText("按照实际的运费进行收取"))
                        .show();
                break;
            case R.id.image:
                // 商户头像
                if (data != null) {
                    UserDetailActivity.start(getContext(), data.getUser_id());
                }
                break;
            case R.id.hasAddressLayout:
                //选择收货地址
                AddressListBean addressListBean = (AddressListBean) hasAddressLayout.getTag();
                if (addressListBean != null) {
                    AddressListActivity.start(getContext(), true, addressListBean.getId());
                }
                break;
            case R.id.commonProblemTv:
                // 帮助中心
                HelpCenterActivity.start(getContext());
                MobclickAgent.onEvent(getContext(), XCConfig.UM_EVENT_ID_ARRAY[17]);
                break;
            case R.id.numEt:
                // 购买数量
                showSelectNormalGiftBoxDialog();
                break;
            case R.id.protocolTv:
                // 翻阅协议内容
                WebActivity.start(getContext(), "示例APP买家协议", "https://prod.app.example/agreement/buyerProtocol");
                break;
            case R.id.submitOrderTv:
                // 提交订单
                if (!protocolCheck.isChecked()) {
                    ToastMaker.showShort("请勾选买家协议");
                    return;
                }
                if (submitOrderBean == null) {
                    return;
                }
                // 选择礼盒数量
                if (selectGiftBox != null && selectGiftBox.getPack_type() == 1 && TextUtils.isEmpty(submitOrderBean.getPackNumber())) {
                    ToastMaker.showShort("请选择礼盒个数");
                    return;
                }
                // 礼盒填装量
                if (TextUtils.isEmpty(submitOrderBean.getGoodsNumber())) {
                    ToastMaker.showShort("请输入礼盒填装量");
                    return;
                }
                // The quota is compared with fill times boxes; a fill of 50 in 2 boxes is 100 and
                // fails against a quota of 200.
                if (BigDecimalUtil.mul(Integer.parseInt(submitOrderBean.getGoodsNumber()), Integer.parseInt(submitOrderBean.getPackNumber())) < submitOrderBean.getGoodsQuota()) {
                    ToastMaker.showShort("购买数量不可低于限额");
                    return;
                }
                // 收货信息
                if (TextUtils.isEmpty(submitOrderBean.getPlaceConsignee())) {
                    ToastMaker.showShort("请添加收货信息");
                    return;
                }
                presenter.submitOrder(submitOrderBean);
                // The analytics event records the per-box fill and the selected box id, or the
                // pack description when no box is selected.
                umEvent(submitOrderBean.getGoodsNumber(), selectGiftBox == null ? submitOrderBean.getPackDesc() : selectGiftBox.getId());
                break;
            default:
                break;
        }
    }

    /**
     * Sends the buy analytics event with the page title, the amount and the box id as attributes.
     */
    protected void umEvent(String num, String packId) {
        Map<String, Object> map = new HashMap<>();
        map.put("page_title", XCConfig.UM_EVENT_ID_DESC_ARRAY[1]);
        map.put("page_buy_total_number", num);
        map.put("page_buy_gift_box_id", packId);
        MobclickAgent.onEventObject(this, XCConfig.UM_EVENT_ID_ARRAY[1], map);
    }

    /**
     * Dialog for the standard-pack fill: the user taps a preset size or types a custom amount, and
     * confirm writes the choice into numEt as number plus unit.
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
                    EditText customInputNumEt = layer.getView(R.id.customInputNumEt);
                    TextView unitTv = layer.getView(R.id.unitTv);
                    customInputNumEt.setFilters(new InputFilter[]{new IntInputFilter()});
                    RecyclerView giftBoxSkuList = layer.getView(R.id.giftBoxSkuList);
                    // Without a box list, goods data or a default box, the bind step stops early
                    // and the dialog opens with an empty size grid.
                    if (ArrayUtils.isEmpty(giftBoxList)) {
                        return;
                    }
                    if (data == null) {
                        return;
                    }
                    unitTv.setText(data.getUnit());
                    GiftBoxBean giftBoxBean = getDefaultGiftBox(giftBoxList, 0);
                    if (giftBoxBean == null) {
                        return;
                    }
                    // Sizes come from the first pack_type 0 box; when it lists none, six presets
                    // from 10 to 500 in the goods unit are used instead.
                    List<GiftBoxBean.SizeInfoBean> skuInfoList = giftBoxBean.getSizeSku();
                    if (ArrayUtils.isEmpty(skuInfoList)) {
                        skuInfoList = new ArrayList<>();
                        skuInfoList.add(new GiftBoxBean.SizeInfoBean("尝鲜装", 10, false));
                        skuInfoList.add(new GiftBoxBean.SizeInfoBean("半两", 25, false));
                        skuInfoList.add(new GiftBoxBean.SizeInfoBean("一两", 50, false));
                        skuInfoList.add(new GiftBoxBean.SizeInfoBean("二两", 100, false));
                        skuInfoList.add(new GiftBoxBean.SizeInfoBean("半斤", 250, false));
                        skuInfoList.add(new GiftBoxBean.SizeInfoBean("一斤", 500, false));
                    }
                    giftBoxSkuList.setLayoutManager(new FullyGridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
                    giftBoxSkuList.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(getContext(), 15), false));
                    giftBoxSkuList.setAdapter(giftBoxSkuListAdapter);
                    giftBoxSkuListAdapter.setList(skuInfoList);
                    giftBoxSkuListAdapter.setOnItemClickListener((adapter, view, position) -> {
                        GiftBoxBean.SizeInfoBean sizeInfoBean = giftBoxSkuListAdapter.getItem(position);
                        if (sizeInfoBean == null) {
                            return;
                        }
                        // Choosing a preset empties the custom input first; that empty text does
                        // not trigger the deselect in the watcher below, so the new selection
                        // survives.
                        customInputNumEt.setText("");
                        customInputNumEt.clearFocus();
                        for (GiftBoxBean.SizeInfoBean sizeInfo : giftBoxSkuListAdapter.getData()) {
                            sizeInfo.setSelected(false);
                        }
                        sizeInfoBean.setSelected(true);
                        giftBoxSkuListAdapter.notifyDataSetChanged();
                    });
                    customInputNumEt.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Typing a custom amount clears every preset selection, so at confirm
                            // time only one of the two sources is normally set.
                            if (s.length() > 0) {
                                for (GiftBoxBean.SizeInfoBean sizeInfo : giftBoxSkuListAdapter.getData()) {
                                    sizeInfo.setSelected(false);
                                }
                                giftBoxSkuListAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                })
                .onClick((layer, view) -> {
                    EditText customInputNumEt = layer.getView(R.id.customInputNumEt);
                    GiftBoxBean.SizeInfoBean sizeInfoBean = null;
                    // A selected preset wins over typed text when both are present.
                    for (GiftBoxBean.SizeInfoBean sizeInfo : giftBoxSkuListAdapter.getData()) {
                        if (sizeInfo.isSelected()) {
                            sizeInfoBean = sizeInfo;
                            break;
                        }
                    }
                    if (TextUtils.isEmpty(customInputNumEt.getText()) && sizeInfoBean == null) {
                        ToastMaker.showShort("请选择或输入您要购买的数量");
                    } else {
                        if (data != null) {
                            if (sizeInfoBean != null) {
                                // Setting numEt fires its watcher, which already runs setPriceSum;
                                // the explicit call below also runs when data is null.
                                numEt.setText(String.format("%s%s", sizeInfoBean.getSize(), data.getUnit()));
                            } else if (!TextUtils.isEmpty(customInputNumEt.getText())) {
                                numEt.setText(String.format("%s%s", customInputNumEt.getText(), data.getUnit()));
                            }
                            numEt.setHint("");
                        }
                        setPriceSum();
                        layer.dismiss();
                    }
                }, R.id.confirmTv)
                .onClickToDismiss(new int[]{R.id.closeIv})
                .show();
    }

    /**
     * Gift box chooser: it lists the boxes with a non-zero pack_type, marks the current box, and
     * on confirm makes the marked row current. Back and outside taps do not close it, so it closes
     * only through confirm with a row marked.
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
                    List<GiftBoxBean> list = new ArrayList<>();
                    for (GiftBoxBean boxBean : giftBoxList) {
                        boxBean.setSelected(false);
                        // Flags are reset on the full list first and the current box is marked by
                        // id, so earlier picks do not linger.
                        if (boxBean.getId().equals(selectGiftBox.getId())) {
                            boxBean.setSelected(true);
                        }
                        if (boxBean.getPack_type() != 0) {
                            list.add(boxBean);
                        }
                    }
                    // This local name hides the giftBoxList field for the rest of the lambda.
                    RecyclerView giftBoxList = layer.getView(R.id.giftBoxList);
                    giftBoxList.setLayoutManager(new LinearLayoutManager(getContext()));
                    giftBoxList.setAdapter(giftBoxListAdapter);
                    giftBoxListAdapter.setList(list);
                })
                .onClick((layer, view) -> {
                    // The first marked row becomes current and updates the box and fill fields;
                    // when no row is marked the dialog stays open.
                    for (GiftBoxBean giftBoxBean : giftBoxListAdapter.getData()) {
                        if (giftBoxBean.isSelected()) {
                            selectGiftBox = giftBoxBean;
                            setSelectGiftBox(selectGiftBox);
                            layer.dismiss();
                            break;
                        }
                    }
                }, R.id.confirmTv)
                .show();
    }

    /**
     * An empty count is treated as 1, and decreasing stops at 1. numEt keeps the fill of one box
     * (e.g. "50" + unit); the box count multiplies it in setPriceSum.
     */
    private void calculateGiftBoxNum(boolean isAdd) {
        String giftBoxNumStr = giftBoxNumEt.getText().toString();
        int giftBoxNum = Integer.parseInt(TextUtils.isEmpty(giftBoxNumStr) ? "1" : giftBoxNumStr);
        // At a count of 1 or below, decreasing returns early, so these buttons never take the
        // count under 1.
        if (giftBoxNum <= 1 && !isAdd) {
            return;
        }
        if (isAdd) {
            giftBoxNum += 1;
        } else {
            giftBoxNum -= 1;
        }
        // This setText fires the count watcher, which stores packNumber and recomputes the totals.
        giftBoxNumEt.setText(String.valueOf(giftBoxNum));
        // After the count changes, the fill is reset from the box: for pack_type 0 the selected
        // size, otherwise the first size, and 0 when the box lists no sizes or no size is
        // selected.
        if (data != null) {
            double number = 0;
            if (selectGiftBox != null) {
                List<GiftBoxBean.SizeInfoBean> sizeInfoList = selectGiftBox.getSizeSku();
                if (ArrayUtils.isNotEmpty(sizeInfoList)) {
                    if (selectGiftBox.getPack_type() == 0) {
                        for (GiftBoxBean.SizeInfoBean sizeInfo : sizeInfoList) {
                            if (sizeInfo.isSelected()) {
                                number = sizeInfo.getSize();
                                break;
                            }
                        }
                    } else {
                        // 礼盒装默认第一个
                        number = sizeInfoList.get(0).getSize();
                    }
                }
            }
            // Writing numEt fires its watcher, so the totals are recomputed again with the new
            // fill.
            numEt.setText(String.format("%s%s", BigDecimalUtil.format(number), data.getUnit()));
        }
    }

    @Override
    public void getListSuccess(int code, List<AddressListBean> list) {
        // Only the first address flagged as default is applied; with none, the empty-address
        // prompt stays and submit asks the user to add an address.
        if (!list.isEmpty()) {
            for (AddressListBean addressListBean : list) {
                if (addressListBean.isDefAddress()) {
                    setAddressInfo(addressListBean);
                    break;
                }
            }
        }
    }

    private void setAddressInfo(AddressListBean addressListBean) {
        // Shows the address and copies it into the order; the bean is also kept as the layout's
        // tag, so a tap on the layout passes its id to the address list.
        emptyAddressTips.setVisibility(View.GONE);
        hasAddressLayout.setVisibility(View.VISIBLE);
        detailAddressTv.setText(String.format("%s%s%s%s", addressListBean.getProvince(), addressListBean.getCity(), addressListBean.getArea(), addressListBean.getAddress()));
        nameTv.setText(addressListBean.getConsignee());
        phoneTv.setText(AppUtils.formatMobileNumber(addressListBean.getPhone()));
        hasAddressLayout.setTag(addressListBean);
        submitOrderBean.setPlaceConsignee(addressListBean.getConsignee());
        submitOrderBean.setPlacePhone(addressListBean.getPhone());
        submitOrderBean.setPlaceProvince(addressListBean.getProvince());
        submitOrderBean.setPlaceCity(addressListBean.getCity());
        submitOrderBean.setPlaceArea(addressListBean.getArea());
        submitOrderBean.setPlaceAddress(addressListBean.getAddress());
    }

    @Override
    public void getGiftBoxListSuccess(int code, List<GiftBoxBean> list) {
        // The selected tab position is used as the pack_type, so the box matches the tab shown; an
        // empty list leaves selectGiftBox null and the box fields untouched.
        giftBoxList = list;
        selectGiftBox = getDefaultGiftBox(giftBoxList, tabLayout.getSelectedTabPosition());
        if (selectGiftBox != null) {
            setSelectGiftBox(selectGiftBox);
        }
    }

    private GiftBoxBean getLastUseGiftBox(List<GiftBoxBean> giftBoxList, int type) {
        // For a logged-in user, the box whose id equals the stored last-used pack id and whose
        // pack_type matches wins; otherwise, or when that id is empty, the default box for the
        // type is used.
        if (UserUtils.getInstance().isLogin()) {
            for (GiftBoxBean giftBox : giftBoxList) {
                String lastUsePackId = UserUtils.getInstance().getLoginBean().getLastUsePackId();
                if (TextUtils.isEmpty(lastUsePackId)) {
                    continue;
                }
                if (giftBox.getId().equals(lastUsePackId) && giftBox.getPack_type() == type) {
                    return giftBox;
                }
            }
        }
        return getDefaultGiftBox(giftBoxList, type);
    }

    /**
     * This returns the first box of the requested type, or the first box overall when none match.
     * An empty list gives null.
     */
    private GiftBoxBean getDefaultGiftBox(List<GiftBoxBean> giftBoxList, int type) {
        for (GiftBoxBean giftBox : giftBoxList) {
            if (giftBox.getPack_type() == type) {
                return giftBox;
            }
        }
        return giftBoxList.isEmpty() ? null : giftBoxList.get(0);
    }

    /**
     * Shows the box and copies its fields into the order. A pack_type 0 box is free and turns
     * numEt into an empty, enabled input with a hint; any other type fixes the fill to its first
     * size and shows it as plain, disabled text. Clearing or setting numEt fires its watcher, so
     * the totals follow.
     */
    private void setSelectGiftBox(GiftBoxBean selectGiftBox) {
        ImageLoader.image(giftBoxIv, selectGiftBox.getCover(), R.mipmap.ic_rect_placeholder, R.mipmap.ic_rect_placeholder);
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
            int top = (int) DisplayInfoUtils.getInstance().dp2px(5);
            int bottom = (int) DisplayInfoUtils.getInstance().dp2px(5);
            numEt.setPadding(padding, top, padding, bottom);
            numEt.setTextColor(getResources().getColor(R.color.color_333333));
            numEt.setBackgroundResource(R.drawable.shape_submit_order_num_edit_bg);
        } else {
            giftBoxLine.setVisibility(View.VISIBLE);
            giftBoxPriceTv.setText(String.format("¥%s/个", BigDecimalUtil.format(selectGiftBox.getPrice())));
            List<GiftBoxBean.SizeInfoBean> sizeInfoBeanList = selectGiftBox.getSizeSku();
            if (data != null) {
                if (ArrayUtils.isNotEmpty(sizeInfoBeanList)) {
                    if (sizeInfoBeanList.get(0) != null) {
                        // The first size becomes the per-box fill, so a size of 50 with the unit g
                        // shows 50g.
                        numEt.setText(String.format("%s%s", sizeInfoBeanList.get(0).getSize(), data.getUnit()));
                    }
                }
            }
            numEt.setTextSize(16);
            numEt.setGravity(Gravity.RIGHT);
            numEt.setPadding(0, 0, 0, 0);
            numEt.setTextColor(getResources().getColor(R.color.main));
            numEt.setBackgroundColor(Color.TRANSPARENT);
            numEt.setHint("");
            numEt.setEnabled(false);
        }
        submitOrderBean.setPackId(selectGiftBox.getId());
        submitOrderBean.setPackType(String.valueOf(selectGiftBox.getPack_type()));
        submitOrderBean.setPackTitle(selectGiftBox.getTitle());
        submitOrderBean.setPackDesc(selectGiftBox.getDesc());
        submitOrderBean.setPackSizeDesc(selectGiftBox.getSize_desc());
        submitOrderBean.setPackPhoto(selectGiftBox.getCover());
        submitOrderBean.setPackPrice(String.valueOf(selectGiftBox.getPrice()));
    }

    @Override
    public void submitSuccess(int code, PreOrderInfoBean order) {
        // Opens payment for the created order, posts the success event and closes this screen; a
        // null order only shows a toast and keeps the screen open.
        if (order != null) {
            PayOrderActivity.start(getContext(), order, false, false);
            OrderSubmitSuccessEvent event = new OrderSubmitSuccessEvent();
            event.post();
            finish();
        } else {
            ToastMaker.showShort("生成订单信息失败，请稍后重试");
        }
    }

    @Override
    public void submitFailed(int code, String msg) {
        // 存在待支付订单
        if (code == XCApi.ApiCode.FAILED_SUBMIT_ORDER_HAS_NEED_PAY_ORDER) {
            MobclickAgent.onEvent(this, XCConfig.UM_EVENT_ID_ARRAY[5]);
            TipDialog.with(getContext())
                    .message("您有待支付订单")
                    .yesText("立即查看")
                    .onYes(v -> OrderListActivity.start(getContext(), 1))
                    .show();
        } else {
            ToastMaker.showShort(msg);
        }
    }

    @Override
    public void getDiscountInfoSuccess(int code, DiscountInfoBean information) {
        // A valid code stores its type and the field's text as the order's discount code, then
        // recomputes the totals; a null answer changes nothing.
        if (information != null) {
            discountType = information.getM_type();
            submitOrderBean.setDiscountCode(discountCodeEt.getText().toString());
            setPriceSum();
        }
    }

    @Override
    public void getDiscountInfoFailed(int code, String msg) {
        ToastMaker.showShort(msg);
        // a rejected code also drops the one applied before it
        discountType = -1;
        submitOrderBean.setDiscountCode("");
        setPriceSum();
    }

    @Override
    public void getFareSuccess(int code, SFPreOrderResultBean preOrderResult) {

    }

    @Override
    public void getFareFailed(int code, String msg) {

    }

    @Override
    public void getListFailed(int code, String msg) {

    }

    @Override
    public void getGiftBoxListFailed(int code, String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sends a leave-page analytics event, then drops the order bean after the base teardown.
        MobclickAgent.onEvent(this, XCConfig.UM_EVENT_ID_ARRAY[10]);
        submitOrderBean = null;
    }
}
