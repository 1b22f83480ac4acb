/*
 * Builds a post from media picked earlier (up to nine images or one video), a title, optional body
 * text, up to three topic labels, an optional nearby place and a grass classification, then hands
 * it all to PublishPresenter as a draft (0) or a published post (1). Views carry the picks: the
 * adapter's checked LabelBeans feed selectList, cityTv's tag holds the chosen CustomPoiItemBean,
 * and grassTypeTv's tag holds the confirmed GoodsTypeBean. uploadPublishData reads those tags
 * back. Tapping the place field asks for location permission, takes one AMap fix and runs a nearby
 * POI search, adding each page to listData for the place dialog. Presenter callbacks fill the
 * topic list and restore the buttons.
 */
package com.jalratra.xc.module.main.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.ScreenUtils;
import com.jalratra.xc.R;
import com.jalratra.xc.core.base.BaseActivity;
import com.jalratra.xc.core.permission.PermissionUtils;
import com.jalratra.xc.event.PublishSuccessEvent;
import com.jalratra.xc.http.GlideEngine;
import com.jalratra.xc.module.main.adapter.AddressListAdapter;
import com.jalratra.xc.module.main.adapter.GridImageAdapter;
import com.jalratra.xc.module.main.model.CustomPoiItemBean;
import com.jalratra.xc.module.main.model.GoodsTypeBean;
import com.jalratra.xc.module.main.model.LabelBean;
import com.jalratra.xc.module.main.presenter.PublishPresenter;
import com.jalratra.xc.module.main.view.PublishView;
import com.jalratra.xc.module.mine.activity.WebActivity;
import com.jalratra.xc.ui.toast.ToastMaker;
import com.jalratra.xc.utils.AppUtils;
import com.jalratra.xc.utils.ClickHelper;
import com.jalratra.xc.utils.ImageLoader;
import com.jalratra.xc.utils.InputMethodUtils;
import com.jalratra.xc.utils.StringUtils;
import com.jalratra.xc.utils.UserUtils;
import com.jalratra.xc.utils.display.DisplayInfoUtils;
import com.jalratra.xc.utils.listener.OnClickListener2;
import com.jalratra.xc.widget.FullyGridLayoutManager;
import com.jalratra.xc.widget.Spanny;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;
import per.goweii.anylayer.dialog.DialogLayer;
import per.goweii.anypermission.RequestListener;
import per.goweii.statusbarcompat.StatusBarCompat;

/**
 * Screen for composing a post. It serves the presenter's view callbacks, the image grid's
 * add-picture hook and AMap POI search results.
 */
public class PublishActivity extends BaseActivity<PublishPresenter> implements PublishView, GridImageAdapter.onAddPicClickListener, PoiSearch.OnPoiSearchListener {
    @BindView(R.id.placeholderRv) RecyclerView placeholderRv;
    @BindView(R.id.titleEt) EditText titleEt;
    @BindView(R.id.contentEt) EditText contentEt;
    @BindView(R.id.publishTv) TextView publishTv;
    @BindView(R.id.save) TextView save;
    @BindView(R.id.topicPrefix) TextView topicPrefix;
    @BindView(R.id.titleInputNumTv) TextView titleInputNumTv;
    @BindView(R.id.contentInputNumTv) TextView contentInputNumTv;
    @BindView(R.id.grassTypeTv) TextView grassTypeTv;
    @BindView(R.id.cityTv) TextView cityTv;
    @BindView(R.id.topicLayout) LinearLayout topicLayout;
    /**
     * Tab titles for the grass dialog, indexed by grassType. The last index (2) uses the
     * two-option cut layout with no appearance level, and its label has two parts instead of
     * three.
     */
    private String[] titles = new String[]{"干草", "鲜草", "断草"};
    /**
     * Index into titles, from 0 to 2. It is restored from goodsTypeBean, and it changes as soon as
     * a tab is selected in the grass dialog.
     */
    int grassType = 0;
    /**
     * Zero-based, so it always holds the dialog's one-based level minus one.
     */
    private int weightLevel = 0; //称重等级
    /**
     * Zero-based, stored as the tapped condition level minus one.
     */
    private int appearanceLevel = 0; //外观等级
    /**
     * Topic passed in through the intent. It is shown at once and is marked checked when the
     * server label list arrives.
     */
    private LabelBean labelBean;
    /**
     * Backs the topic dialog list. The checked flag on each item decides which topics count as
     * selected.
     */
    private BaseQuickAdapter<LabelBean, BaseViewHolder> baseQuickAdapter;
    /**
     * Shared list of chosen topics sent to the presenter. getSelectLabel rebuilds it in place, and
     * recommended-topic chips append to it.
     */
    private List<LabelBean> selectList = new ArrayList<>();
    /**
     * Drives both drag paths: the adapter's long-click listener and the helper's own long-press
     * drag.
     */
    private ItemTouchHelper mItemTouchHelper;
    private GridImageAdapter imageAdapter;
    //media
    private ArrayList<LocalMedia> mediaSelectList = new ArrayList<>();
    /**
     * Set once from the first incoming media type: 1 for video (type 2), otherwise 9.
     */
    private int selectMaxSize;
    /**
     * PictureMimeType code of the first media passed in. The value 2 is the one this class treats
     * as video.
     */
    private int type = 0;
    /**
     * Classification passed in as "detailBean". It preselects the grass dialog while its grass
     * type matches the one currently chosen.
     */
    private GoodsTypeBean goodsTypeBean;

    /**
     * Opens the screen with media only; no topic and no classification are preset.
     */
    public static void start(Context context, List<LocalMedia> selectList){
        PublishActivity.start(context,selectList, null, null);
    }
    /**
     * Opens the screen with media and a preset topic.
     */
    public static void start(Context context, List<LocalMedia> selectList, LabelBean labelBean){
        PublishActivity.start(context,selectList, labelBean, null);
    }
    /**
     * Opens the screen with media and a preset grass classification.
     */
    public static void start(Context context, List<LocalMedia> selectList, GoodsTypeBean goodsTypeBean){
        PublishActivity.start(context,selectList, null, goodsTypeBean);
    }
    /**
     * Every overload ends here. The keys "data", "labelBean" and "detailBean" must match the ones
     * initView reads.
     */
    public static void start(Context context, List<LocalMedia> selectList, LabelBean labelBean, GoodsTypeBean goodsTypeBean){
        Intent intent = new Intent(context, PublishActivity.class);
        // The cast requires the caller's list to really be an ArrayList, or it throws
        // ClassCastException.
        intent.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) selectList);
        // initView reads these two extras back with getSerializableExtra, so the beans must arrive
        // as Serializable values; null simply leaves them unset.
        intent.putExtra("labelBean", labelBean);
        intent.putExtra("detailBean", goodsTypeBean);
        context.startActivity(intent);
    }

    @Override
    protected PublishPresenter initPresenter() {
        return new PublishPresenter();
    }

    @Override
    protected void initView() {
        StatusBarCompat.setIconMode(this, true);
        // Only configures the location client; the fix is taken later, in startLocation.
        initLocation();
        if (getIntent() != null){
            labelBean = (LabelBean) getIntent().getSerializableExtra("labelBean");
            goodsTypeBean = (GoodsTypeBean) getIntent().getSerializableExtra("detailBean");
            // May be null when no list was passed. Both this check and initMediaRecyclerview guard
            // against that.
            mediaSelectList = getIntent().getParcelableArrayListExtra("data");
            if (mediaSelectList != null && !mediaSelectList.isEmpty()){
                // Only the first item sets type, so a mixed list is classified by its first entry.
                type = PictureMimeType.getMimeType(mediaSelectList.get(0).getMimeType());
            }
        }
        if (labelBean != null){
            // Adds the passed topic to the selection now, so the topic text shows before the
            // server labels load.
            selectList.add(labelBean);
            topicPrefix.setText(labelBean.getName());
        }
        if (goodsTypeBean != null){
            grassType = goodsTypeBean.getGoodsGrassType();
            weightLevel = goodsTypeBean.getGoodsWeightLevel();
            appearanceLevel = goodsTypeBean.getGoodsAppearanceLevel();
            // Grass types 0 and 1 show type-weight-level. Type 2 has no appearance level and shows
            // type-weight only.
            if (grassType != 2) {
                grassTypeTv.setText(String.format("%s-%s-%s", goodsTypeBean.getGrassType(), goodsTypeBean.getWeight(), goodsTypeBean.getLevel()));
            } else {
                grassTypeTv.setText(String.format("%s-%s", goodsTypeBean.getGrassType(), goodsTypeBean.getWeight()));
            }
            // uploadPublishData reads the classification back from this tag. Without it, a preset
            // classification would not be sent.
            grassTypeTv.setTag(goodsTypeBean);
        }
        // Four-column grid with 15dp gaps between cells for the selected media.
        placeholderRv.setLayoutManager(new FullyGridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false));
        placeholderRv.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(getContext(),  15), false));
        initMediaRecyclerview();
        titleEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.length();
                // Shows the live character count against 20, so typing seven characters shows
                // "(7/20)". The watcher only displays the count.
                titleInputNumTv.setText(String.format("(%s/20)", length));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.length();
                // Same counter for the body text, against a limit of 200, for example "(45/200)".
                contentInputNumTv.setText(String.format("(%s/200)", length));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Topic rows show the label image, a checkbox mirroring isChecked, "#name" in two colors,
        // and the label's content count.
        baseQuickAdapter = new BaseQuickAdapter<LabelBean, BaseViewHolder>(R.layout.rv_item_dialog_topic_select, null) {
            @Override
            protected void convert(@NotNull BaseViewHolder baseViewHolder, LabelBean labelBean) {
                ImageLoader.image((ImageView) baseViewHolder.getView(R.id.topicImg), labelBean.getImg(), R.mipmap.ic_rect_placeholder, R.mipmap.ic_rect_placeholder);
                ((CheckBox) baseViewHolder.getView(R.id.checkBox)).setChecked(labelBean.isChecked());
                baseViewHolder
                        .setText(R.id.titleTv, new Spanny("#", new ForegroundColorSpan(Color.parseColor("#535353")))
                                .append(labelBean.getName(), new ForegroundColorSpan(Color.parseColor("#333333"))))
                        .setText(R.id.contentCount, String.format("%s条内容", labelBean.getLabel_count()));
            }
        };
        // Paging starts disabled and only turns on once onPoiSearched receives page 1. This stops
        // load-more from firing before query exists.
        addressAdapter = new AddressListAdapter();
        addressAdapter.getLoadMoreModule().setAutoLoadMore(true);
        addressAdapter.getLoadMoreModule().setEnableLoadMore(false);
        addressAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        // Asks for the next page of the current query. onPoiSearched adds it to listData instead
        // of replacing the list.
        addressAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            query.setPageNum(query.getPageNum()+1);
            poiSearch.searchPOIAsyn();
        });
        // Allows at most three checked topics. With two checked, tapping a third checks it. With
        // three checked, tapping a checked one unchecks it, while tapping an unchecked one only
        // shows the limit toast.
        baseQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
            LabelBean labelBean = baseQuickAdapter.getItem(position);
            if (labelBean == null) return;
            List<LabelBean> selectLabel = getSelectLabel();
            if (selectLabel.size() < 3){
                labelBean.setChecked(!labelBean.isChecked());
                baseQuickAdapter.notifyItemChanged(position);
            } else {
                if (selectLabel.contains(labelBean)){
                    labelBean.setChecked(!labelBean.isChecked());
                    baseQuickAdapter.notifyItemChanged(position);
                } else {
                    ToastMaker.showShort("最多可选择三个话题");
                }
            }
        });
    }
    /**
     * Rebuilds the shared selectList from the adapter's checked flags and returns that same list,
     * not a copy. Callers and later rebuilds therefore see one list.
     */
    private List<LabelBean> getSelectLabel(){
        selectList.clear();
        List<LabelBean> data = baseQuickAdapter.getData();
        for (LabelBean bean : data) {
            if (bean.isChecked()){
                selectList.add(bean);
            }
        }
        return selectList;
    }

    @Override
    protected void loadData() {
        presenter.getLabels();
    }
    //定位
    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;
    private AMapLocation currentLocation;
    private PoiSearch poiSearch;
    private PoiSearch.Query query;
    /**
     * Request code passed to PermissionUtils for the fine-location request.
     */
    private static final int REQUEST_CODE_PERMISSION_LOCATION = 1;
    /**
     * Takes a single high-accuracy fix with address data, no cache and no mock locations, with a
     * 20-second network timeout. getPOIData needs the city code and city name from that address.
     * locationListener is a field initializer, so it already exists when initView calls this.
     */
    private void initLocation() {
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationOption = new AMapLocationClientOption();
        /*设置定位模式为高精度模式*/
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        /*设置定位间隔,单位毫秒*/
        mLocationOption.setInterval(3000);
        /*设置是否返回地址信息*/
        mLocationOption.setNeedAddress(true);
        /*设置是否允许模拟位置*/
        mLocationOption.setMockEnable(false);
        /*超时时间，单位是毫秒*/
        mLocationOption.setHttpTimeOut(20000);
        /*关闭缓存机制*/
        mLocationOption.setLocationCacheEnable(false);
        /*设置是否只定位一次*/
        mLocationOption.setOnceLocation(true);
        /*给定位客户端对象设置定位参数*/
        mLocationClient.setLocationOption(mLocationOption);
        /*设置定位监听*/
        mLocationClient.setLocationListener(locationListener);
    }
    //定位结果监听
    private AMapLocationListener locationListener = aMapLocation -> {
        // A null result is ignored. Error code 0 means success: the fix is stored, and it both
        // opens the POI search and later makes cityTv taps skip the permission path.
        if (null != aMapLocation) {
            if (aMapLocation.getErrorCode() == 0) {
                this.currentLocation = aMapLocation;
                getPOIData();
            } else {
                // Shows the failure in the place field; currentLocation stays null, so the next
                // tap tries again.
                cityTv.setText("获取位置信息失败");
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    };
    /**
     * Asks for fine location. On success it starts the one-shot fix and opens the place dialog
     * right away; the list fills when the POI search answers.
     */
    private void startLocation(){
        PermissionUtils.request(new RequestListener(){
            @Override
            public void onSuccess() {
                mLocationClient.startLocation();
                showPoiListDialog();
            }
            @Override
            public void onFailed() {
                ToastMaker.showShort("获取定位权限失败");
            }
        }, getContext(), REQUEST_CODE_PERMISSION_LOCATION, "android.permission.ACCESS_FINE_LOCATION");
    }
    /**
     * Each call builds a fresh page-1 query limited to the city code, 50 results per page. The
     * PoiSearch and its listener are created once and reused.
     */
    private void getPOIData(){
        query = new PoiSearch.Query("","",currentLocation.getCityCode());
        query.setPageNum(1);
        query.setPageSize(50);
        if (poiSearch == null) {
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
        }
        // Limits results to 800 metres around the current fix.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(currentLocation.getLatitude(), currentLocation.getLongitude()), 800));
        //异步查询
        poiSearch.searchPOIAsyn();
        // onPoiSearched dismisses this loading dialog on both success and failure.
        showLoadingDialog();
    }
    /**
     * Created once in initView and reused by every place dialog, so its list and paging state
     * outlive a single dialog.
     */
    AddressListAdapter addressAdapter;
    /**
     * Every POI page received so far, plus the city entry added with page 1. The place search
     * filters this list and empties it never.
     */
    List<CustomPoiItemBean> listData = new ArrayList<>();
    /**
     * Reuses the topic-select layout for places: the location header shows, and the "no topic" row
     * is hidden.
     */
    private void showPoiListDialog() {
        AnyLayer.dialog(getContext())
                .contentView(R.layout.layout_dialog_topic_select)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.BOTTOM)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .animStyle(DialogLayer.AnimStyle.BOTTOM)
                .bindData(layer -> {
                    TextView titleTv = layer.getView(R.id.titleTv);
                    titleTv.setText("所在位置");
                    layer.getView(R.id.locationLayout).setVisibility(View.VISIBLE);
                    layer.getView(R.id.notAddTopicLayout).setVisibility(View.GONE);
                    EditText searchEt = layer.getView(R.id.searchEt);
                    // Holds the filtered results for this dialog only. It is cleared on each
                    // non-empty keystroke.
                    List<CustomPoiItemBean> searchList = new ArrayList<>();
                    searchEt.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Keeps entries whose title contains the typed text, then ends paging
                            // so filtered results cannot pull in more pages. Clearing the field
                            // shows all of listData again.
                            if (!TextUtils.isEmpty(s)){
                                searchList.clear();
                                for (CustomPoiItemBean bean : listData) {
                                    if (bean.getItem().getTitle().contains(s)){
                                        searchList.add(bean);
                                    }
                                }
                                addressAdapter.setList(searchList);
                                addressAdapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                addressAdapter.setList(listData);
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    });
                    RecyclerView recyclerView = layer.getView(R.id.topicList);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    recyclerView.setAdapter(addressAdapter);
                    // Single choice: every item is unchecked first, so toggling the tapped one
                    // always leaves it checked. The place title and bean go to cityTv, which is
                    // where upload reads it.
                    addressAdapter.setOnItemClickListener((a,v,p)->{
                        CustomPoiItemBean bean = addressAdapter.getItem(p);
                        if (bean == null) return;
                        for (CustomPoiItemBean customPoiItemBean : addressAdapter.getData()) {
                            customPoiItemBean.setChecked(false);
                        }
                        bean.setChecked(!bean.isChecked());
                        addressAdapter.notifyDataSetChanged();
                        cityTv.setText(bean.getItem().getTitle());
                        cityTv.setTag(bean);
                        layer.dismiss();
                    });
                })
                .onClick((layer, v) -> {
                    // Unchecks every place and clears the tag, so upload sends an empty location.
                    for (CustomPoiItemBean customPoiItemBean : addressAdapter.getData()) {
                        customPoiItemBean.setChecked(false);
                    }
                    cityTv.setText("不显示位置");
                    cityTv.setTag(null);
                    layer.dismiss();
                }, R.id.doNotShowTv)
                .onClickToDismiss(R.id.closeIv)
                .show();
    }
    /**
     * select media
     */
    private void initMediaRecyclerview() {
        // Sets up the media grid: initial items, the limit derived from type, long-press dragging
        // and tap-to-preview.
        imageAdapter = new GridImageAdapter(getContext(), this);
        placeholderRv.setAdapter(imageAdapter);
        //添加展示选中的图片
        if (mediaSelectList != null && !mediaSelectList.isEmpty()){
            imageAdapter.setList(mediaSelectList);
        }
        //视频最多选一个，其余最多九个
        selectMaxSize = type == 2 ? 1 : 9;
        imageAdapter.setSelectMax(selectMaxSize);
        //longpress drag
        imageAdapter.setItemLongClickListener((holder, position, v) -> {
            // 如果item不是最后一个，则执行拖拽
            int size = imageAdapter.getData().size();
            // While the grid holds fewer than selectMaxSize items, any long-pressed cell starts a
            // drag. Once full, every position except the last can be dragged.
            boolean out = size != selectMaxSize;
            if (out) {
                mItemTouchHelper.startDrag(holder);
                return;
            }
            if (holder.getLayoutPosition() != size - 1) {
                mItemTouchHelper.startDrag(holder);
            }
        });

        //preview
        imageAdapter.setOnItemClickListener((v, position) -> {
            // Tapping opens the media at that position. Type 2 plays through the external video
            // player, using the Android Q path when there is one. Any other type opens the image
            // preview over the whole grid, starting at the tapped index.
            List<LocalMedia> data = imageAdapter.getData();
            if (data.size() > 0) {
                LocalMedia media = data.get(position);
                int mediaType = PictureMimeType.getMimeType(media.getMimeType());
                ClickHelper.onlyFirstIgnoreView(v, ignore -> {
                    switch (mediaType) {
                        case 2:
                            PictureSelector.create(this)
                                    .themeStyle(R.style.picture_default_style)
                                    .setPictureStyle(AppUtils.getWeChatStyle(getContext()))
                                    .externalPictureVideo(TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath());
                            break;
                        default://图片预览
                            PictureSelector.create(this)
                                    .themeStyle(R.style.picture_default_style)
                                    .setPictureStyle(AppUtils.getWeChatStyle(getContext()))
                                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                    .isNotPreviewDownload(true)
                                    .imageEngine(GlideEngine.createGlideEngine())
                                    .openExternalPreview(position, imageAdapter.getData());
                            break;
                    }
                });
            }
        });
        // Items with view type 1 are never dimmed, and moves onto them are ignored. All other
        // items can be dragged in four directions, and swiping is off.
        mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Dims the dragged cell to 70% opacity; clearView restores it.
                int itemViewType = viewHolder.getItemViewType();
                if (itemViewType != 1) {
                    viewHolder.itemView.setAlpha(0.7f);
                }
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN |
                        ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                try {
                    int fromPosition = source.getAdapterPosition();
                    int toPosition = target.getAdapterPosition();

                    //获取目标位置的item类型
                    int itemViewType = target.getItemViewType();
                    // Shifts the item step by step to keep the rest in order. Moving from 0 to 3
                    // swaps (0,1), (1,2), (2,3), so items 1 to 3 each move back one place. Errors
                    // are printed and the move is still reported as done.
                    if (itemViewType != 1) {
                        if (fromPosition < toPosition) {
                            for (int i = fromPosition; i < toPosition; i++) {
                                Collections.swap(imageAdapter.getData(), i, i + 1);
                            }
                        } else {
                            for (int i = fromPosition; i > toPosition; i--) {
                                Collections.swap(imageAdapter.getData(), i, i - 1);
                            }
                        }
                        imageAdapter.notifyItemMoved(fromPosition, toPosition);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }

            @Override
            public void onChildDraw(@NotNull Canvas c, @NotNull RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public long getAnimationDuration(@NotNull RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
                return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
            }

            @Override
            public void clearView(@NotNull RecyclerView recyclerView, @NotNull RecyclerView.ViewHolder viewHolder) {
                // 恢复Item的初始状态
                if (viewHolder.getItemViewType() != 1) {
                    viewHolder.itemView.setAlpha(1.0f);
                    super.clearView(recyclerView, viewHolder);
                    imageAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public boolean isLongPressDragEnabled() {
                // Returning true lets the helper start drags from its own long-press detection as
                // well as from the adapter listener.
                return true;
            }
        });
        mItemTouchHelper.attachToRecyclerView(placeholderRv);
    }
    @Override
    @OnClick({R.id.publishTv, R.id.save, R.id.cityTv, R.id.grassTypeTv, R.id.topicPrefix})
    public void onClick(View v) {
        super.onClick(v);
    }
    @Override
    protected void onClick2(View v) {
        switch (v.getId()){
            // With no fix yet, this goes through permission and location. Otherwise it searches
            // again only when no POIs are held, and then opens the place dialog.
            case R.id.cityTv:
                if (InputMethodUtils.isShow(cityTv)) {
                    InputMethodUtils.hide(cityTv);
                }
                if (currentLocation == null){
                    startLocation();
                } else {
                    if (listData.isEmpty()){
                        getPOIData();
                    }
                    showPoiListDialog();
                }
                break;
            case R.id.grassTypeTv:
                if (InputMethodUtils.isShow(grassTypeTv)) {
                    InputMethodUtils.hide(grassTypeTv);
                }
                // Grass classification dialog. Tabs pick the grass type; the level rows write
                // weightLevel and appearanceLevel straight away; confirm saves them in a new
                // GoodsTypeBean.
                AnyLayer.dialog(getContext())
                        .contentView(R.layout.layout_dialog_grass_select)
                        .backgroundColorRes(R.color.dialog_bg)
                        .gravity(Gravity.BOTTOM)
                        .cancelableOnTouchOutside(true)
                        .cancelableOnClickKeyBack(true)
                        .animStyle(DialogLayer.AnimStyle.BOTTOM)
                        .bindData(layer -> {
                            LinearLayout normalGrassLayout = layer.getView(R.id.normalGrassLayout);
                            LinearLayout cutGrassLayout = layer.getView(R.id.cutGrassLayout);
                            TextView conditionLevelPrefixTv = layer.getView(R.id.conditionLevelPrefixTv);
                            LinearLayout conditionLevelLayout = layer.getView(R.id.conditionLevelLayout);
                            View cutGrassTips = layer.getView(R.id.cutGrassTips);
                            cutGrassTips.setVisibility(View.GONE);
                            TabLayout tabLayout = layer.getView(R.id.tabLayout);
                            // Tabs are rebuilt each time the dialog opens, and only the tab
                            // matching the current grassType is added as selected.
                            for (int i = 0; i < titles.length; i++){
                                TabLayout.Tab tab = tabLayout.newTab();
                                tab.setText(titles[i]);
                                tabLayout.addTab(tab, i == grassType);
                            }
                            // Sets up the initial layout before the listener is attached, so this
                            // first setup does not trigger onTabSelected.
                            setInitLayoutState(layer, normalGrassLayout, cutGrassLayout, conditionLevelPrefixTv, conditionLevelLayout, tabLayout);
                            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                @Override
                                public void onTabSelected(TabLayout.Tab tab) {
                                    // Updates the field as soon as the tab changes, before
                                    // confirm, then redraws the layout for the new type.
                                    grassType = tab.getPosition();
                                    setInitLayoutState(layer, normalGrassLayout, cutGrassLayout, conditionLevelPrefixTv, conditionLevelLayout, tabLayout);
                                }

                                @Override
                                public void onTabUnselected(TabLayout.Tab tab) {

                                }

                                @Override
                                public void onTabReselected(TabLayout.Tab tab) {
                                }
                            });
                        }).onClick((layer, v2) -> {
                            TabLayout tabLayout = layer.getView(R.id.tabLayout);
                            // Read on every click, so level details use the units of the tab
                            // currently shown.
                            int selectedTabPosition = tabLayout.getSelectedTabPosition();
                            switch (v2.getId()){
                                // Both the weight-class label and the condition label open the
                                // grading explanation page in WebActivity.
                                case R.id.weightClassTv:case R.id.conditionLevelPrefixTv:
                                    WebActivity.start(getContext(), "等级划分", "https://prod.xuncaoapp.com/agreement/weightAndLevelDesc");
                                    break;
                                case R.id.bigCutGrassLayout:
                                    // Cut-grass options 1 and 2 become weightLevel 0 and 1.
                                    setCutGrassLayoutState(layer, 1);
                                    break;
                                case R.id.smallCutGrassLayout:
                                    setCutGrassLayoutState(layer, 2);
                                    break;
                                case R.id.levelOneLayout:
                                    // Normal weight rows 1 to 5 become weightLevel 0 to 4.
                                    setNormalLevelLayoutState(layer, selectedTabPosition,1);
                                    break;
                                case R.id.levelTwoLayout:
                                    setNormalLevelLayoutState(layer, selectedTabPosition,2);
                                    break;
                                case R.id.levelThreeLayout:
                                    setNormalLevelLayoutState(layer, selectedTabPosition,3);
                                    break;
                                case R.id.levelFourLayout:
                                    setNormalLevelLayoutState(layer, selectedTabPosition,4);
                                    break;
                                case R.id.levelFiveLayout:
                                    setNormalLevelLayoutState(layer, selectedTabPosition,5);
                                    break;
                                case R.id.conditionLevelOneTv:
                                    // Condition rows 1 to 4 become appearanceLevel 0 to 3.
                                    setConditionLevelState(layer, 1);
                                    break;
                                case R.id.conditionLevelTwoTv:
                                    setConditionLevelState(layer, 2);
                                    break;
                                case R.id.conditionLevelThreeTv:
                                    setConditionLevelState(layer, 3);
                                    break;
                                case R.id.conditionLevelFourTv:
                                    setConditionLevelState(layer, 4);
                                    break;
                                case R.id.confirmTv:
                                    // Builds the bean from the current fields and labels it the
                                    // same way initView does. The tag set here is what upload
                                    // sends.
                                    GoodsTypeBean goodsTypeBean = new GoodsTypeBean(grassType, weightLevel, appearanceLevel);
                                    if (grassType != 2) {
                                        grassTypeTv.setText(String.format("%s-%s-%s", goodsTypeBean.getGrassType(), goodsTypeBean.getWeight(), goodsTypeBean.getLevel()));
                                    } else {
                                        grassTypeTv.setText(String.format("%s-%s", goodsTypeBean.getGrassType(), goodsTypeBean.getWeight()));
                                    }
                                    grassTypeTv.setTag(goodsTypeBean);
                                    layer.dismiss();
                                    break;
                            }
                        }, R.id.confirmTv, R.id.levelOneLayout, R.id.weightClassTv, R.id.levelTwoLayout, R.id.levelThreeLayout,
                                R.id.conditionLevelPrefixTv, R.id.levelFourLayout, R.id.levelFiveLayout, R.id.bigCutGrassLayout,
                                R.id.smallCutGrassLayout, R.id.conditionLevelOneTv, R.id.conditionLevelTwoTv,
                                R.id.conditionLevelThreeTv, R.id.conditionLevelFourTv)
                        .onClickToDismiss(R.id.closeIv)
                        .show();
                break;
            case R.id.topicPrefix:
                if (InputMethodUtils.isShow(topicPrefix)) {
                    InputMethodUtils.hide(topicPrefix);
                }
                // Topic dialog on the shared topic adapter. When it closes, the checked flags
                // become selectList and the topic text.
                AnyLayer.dialog(getContext())
                        .contentView(R.layout.layout_dialog_topic_select)
                        .backgroundColorRes(R.color.dialog_bg)
                        .gravity(Gravity.BOTTOM)
                        .cancelableOnTouchOutside(true)
                        .cancelableOnClickKeyBack(true)
                        .animStyle(DialogLayer.AnimStyle.BOTTOM)
                        .bindData(layer -> {
                            View notAddTopicLayout = layer.getView(R.id.notAddTopicLayout);
                            // Shows the "no topic" row only when something is checked. The call
                            // also refreshes selectList.
                            notAddTopicLayout.setVisibility(!getSelectLabel().isEmpty() ? View.VISIBLE : View.GONE);
                            RecyclerView recyclerView = layer.getView(R.id.topicList);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            recyclerView.setAdapter(baseQuickAdapter);
                        }).onClick((layer, v2) -> {
                            // Unchecks every label. onDismissed then finds nothing selected and
                            // resets the list and the default text.
                            topicPrefix.setText("参与话题");
                            List<LabelBean> data = baseQuickAdapter.getData();
                            for (LabelBean labelBean : data) {
                                labelBean.setChecked(false);
                            }
                            layer.dismiss();
                        }, R.id.notAddTopicLayout)
                        .onDismissListener(new Layer.OnDismissListener() {
                            @Override
                            public void onDismissing(Layer layer) {
                            }

                            @Override
                            public void onDismissed(Layer layer) {
                                // Rebuilds the selection from the checks left after closing. Names
                                // are joined with three spaces, so A and B become "A   B"; with
                                // none, the default text comes back.
                                List<LabelBean> selectLabel = getSelectLabel();
                                if (!selectLabel.isEmpty()) {
                                    StringBuilder builder = new StringBuilder();
                                    for (int i = 0; i < selectLabel.size(); i++) {
                                        builder.append(selectLabel.get(i).getName());
                                        if (i < selectLabel.size()-1) builder.append("   ");
                                    }
                                    topicPrefix.setText(builder.toString());

                                } else {
                                    selectList.clear();
                                    topicPrefix.setText("参与话题");
                                }
                            }
                        })
                        .onClickToDismiss(R.id.closeIv)
                        .show();
                break;
            case R.id.save:
                // Runs only when doIfLogin returns true. Status 0 saves a draft; 1 in the next
                // case publishes.
                if (UserUtils.getInstance().doIfLogin(this)){
                    uploadPublishData(0);//保存
                }
                break;
            case R.id.publishTv:
                if (UserUtils.getInstance().doIfLogin(this)){
                    uploadPublishData(1);//发布
                }
                break;
        }
    }
    /**
     * The last tab shows the two cut-grass options; the other tabs show the five weight rows and
     * the condition rows. A passed-in bean's levels apply only while grassType equals its grass
     * type; otherwise the current fields do. Each stored zero-based level is turned back to
     * one-based, so a stored weight level of 2 highlights row 3.
     */
    final void setInitLayoutState(Layer layer, LinearLayout normalGrassLayout, LinearLayout cutGrassLayout, TextView conditionLevelPrefixTv, LinearLayout conditionLevelLayout, TabLayout tabLayout) {
        if (tabLayout.getSelectedTabPosition() == titles.length -1){
            conditionLevelPrefixTv.setVisibility(View.GONE);
            conditionLevelLayout.setVisibility(View.GONE);
            normalGrassLayout.setVisibility(View.GONE);
            cutGrassLayout.setVisibility(View.VISIBLE);
            if (goodsTypeBean != null && grassType == goodsTypeBean.getGoodsGrassType()) {
                setCutGrassLayoutState(layer, goodsTypeBean.getGoodsWeightLevel()+1);
            } else {
                setCutGrassLayoutState(layer, weightLevel+1);
            }
        } else {
            conditionLevelPrefixTv.setVisibility(View.VISIBLE);
            conditionLevelLayout.setVisibility(View.VISIBLE);
            normalGrassLayout.setVisibility(View.VISIBLE);
            cutGrassLayout.setVisibility(View.GONE);

            if (goodsTypeBean != null && grassType == goodsTypeBean.getGoodsGrassType()) {
                setNormalLevelLayoutState(layer, tabLayout.getSelectedTabPosition(), goodsTypeBean.getGoodsWeightLevel()+1);
            } else {
                setNormalLevelLayoutState(layer, tabLayout.getSelectedTabPosition(), weightLevel+1);
            }
            if (goodsTypeBean != null && grassType == goodsTypeBean.getGoodsGrassType()) {
                setConditionLevelState(layer, goodsTypeBean.getGoodsAppearanceLevel()+1);
            } else {
                setConditionLevelState(layer, appearanceLevel+1);
            }
        }
    }
    /**
     * The grassType parameter here is the tab position, not the field. Only the row equal to level
     * is highlighted; a level outside 1 to 5 highlights none, and weightLevel is still set to
     * level - 1. The detail strings use one unit form when grassType is 0 and the other form for
     * any other tab.
     */
    private void setNormalLevelLayoutState(Layer layer, int grassType, int level){
        weightLevel = level - 1;
        LinearLayout levelOneLayout = layer.getView(R.id.levelOneLayout);
        TextView levelOneTv = layer.getView(R.id.levelOneTv);
        TextView levelOneDetailTv = layer.getView(R.id.levelOneDetailTv);
        LinearLayout levelTwoLayout = layer.getView(R.id.levelTwoLayout);
        TextView levelTwoTv = layer.getView(R.id.levelTwoTv);
        TextView levelTwoDetailTv = layer.getView(R.id.levelTwoDetailTv);
        LinearLayout levelThreeLayout = layer.getView(R.id.levelThreeLayout);
        TextView levelThreeTv = layer.getView(R.id.levelThreeTv);
        TextView levelThreeDetailTv = layer.getView(R.id.levelThreeDetailTv);
        LinearLayout levelFourLayout = layer.getView(R.id.levelFourLayout);
        TextView levelFourTv = layer.getView(R.id.levelFourTv);
        TextView levelFourDetailTv = layer.getView(R.id.levelFourDetailTv);
        LinearLayout levelFiveLayout = layer.getView(R.id.levelFiveLayout);
        TextView levelFiveTv = layer.getView(R.id.levelFiveTv);
        TextView levelFiveDetailTv = layer.getView(R.id.levelFiveDetailTv);
        levelOneLayout.setSelected(level == 1);
        levelOneTv.setSelected(level == 1);
        levelOneDetailTv.setSelected(level == 1);
        levelOneDetailTv.setText(grassType == 0 ? "1.6根/克" : "1.2克/根");

        levelTwoLayout.setSelected(level == 2);
        levelTwoTv.setSelected(level == 2);
        levelTwoDetailTv.setSelected(level == 2);
        levelTwoDetailTv.setText(grassType == 0 ? "2根/克" : "1克/根");

        levelThreeLayout.setSelected(level == 3);
        levelThreeTv.setSelected(level == 3);
        levelThreeDetailTv.setSelected(level == 3);
        levelThreeDetailTv.setText(grassType == 0 ? "3根/克" : "0.8克/根");

        levelFourLayout.setSelected(level == 4);
        levelFourTv.setSelected(level == 4);
        levelFourDetailTv.setSelected(level == 4);
        levelFourDetailTv.setText(grassType == 0 ? "4根/克" : "0.6克/根");

        levelFiveLayout.setSelected(level == 5);
        levelFiveTv.setSelected(level == 5);
        levelFiveDetailTv.setSelected(level == 5);
        levelFiveDetailTv.setText(grassType == 0 ? "5根/克" : "0.4克/根");
    }
    /**
     * Highlights condition row level (1 to 4) and stores it as appearanceLevel, zero-based.
     */
    private void setConditionLevelState(Layer layer, int level){
        appearanceLevel = level - 1;
        TextView conditionLevelOneTv = layer.getView(R.id.conditionLevelOneTv);
        TextView conditionLevelTwoTv = layer.getView(R.id.conditionLevelTwoTv);
        TextView conditionLevelThreeTv = layer.getView(R.id.conditionLevelThreeTv);
        TextView conditionLevelFourTv = layer.getView(R.id.conditionLevelFourTv);
        conditionLevelOneTv.setSelected(level == 1);
        conditionLevelOneTv.setSelected(level == 1);
        conditionLevelTwoTv.setSelected(level == 2);
        conditionLevelTwoTv.setSelected(level == 2);
        conditionLevelThreeTv.setSelected(level == 3);
        conditionLevelThreeTv.setSelected(level == 3);
        conditionLevelFourTv.setSelected(level == 4);
        conditionLevelFourTv.setSelected(level == 4);
    }
    /**
     * Highlights the big (1) or small (2) cut option and stores weightLevel as level - 1.
     */
    private void setCutGrassLayoutState(Layer layer, int level){
        weightLevel = level - 1;
        LinearLayout bigCutGrassLayout = layer.getView(R.id.bigCutGrassLayout);
        TextView cutGrassBigTv = layer.getView(R.id.cutGrassBigTv);
        LinearLayout smallCutGrassLayout = layer.getView(R.id.smallCutGrassLayout);
        TextView cutGrassSmallTv = layer.getView(R.id.cutGrassSmallTv);
        bigCutGrassLayout.setSelected(level == 1);
        cutGrassBigTv.setSelected(level == 1);
        smallCutGrassLayout.setSelected(level == 2);
        cutGrassSmallTv.setSelected(level == 2);
    }
    /**
     * Checks run in order: at least one media item, then a title that is not blank once
     * StringUtils.removeAllBank has run. The first item's type picks "video" or "img". Place and
     * classification come from the view tags, so either can be empty or null. Both buttons stay
     * disabled until a failure callback turns them back on or success closes the screen.
     */
    private void uploadPublishData(int auditStatus){
        List<LocalMedia> imageList = imageAdapter.getData();
        String title = titleEt.getText().toString();
        String content = contentEt.getText().toString();
        if (imageList.size() == 0) {
            ToastMaker.showShort("您没有内容可以提交～");
            return;
        }
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(StringUtils.removeAllBank(title))){
            ToastMaker.showShort("请填写标题～");
            return;
        }
        int mimeType = PictureMimeType.getMimeType(imageList.get(0).getMimeType());
        String prodLocation = cityTv.getTag() != null ? ((CustomPoiItemBean)cityTv.getTag()).getItem().getTitle() : "";
        GoodsTypeBean goodsTypeBean = (GoodsTypeBean) grassTypeTv.getTag();
        presenter.uploadResource(imageList, auditStatus, title, content, selectList, mimeType == 2 ? "video" : "img", prodLocation, goodsTypeBean);
        save.setEnabled(false);
        publishTv.setEnabled(false);
    }
    @Override
    public void getSuccess(int code, List<LabelBean> labels) {
        // The list must hold at least one entry: the first one is always dropped before display.
        labels.remove(0);
        // Marks the server's copy of the passed topic as checked by id. After that, getSelectLabel
        // puts the server's instance into selectList in place of the intent's instance.
        if (labelBean != null) {
            for (LabelBean bean : labels) {
                if (bean.getId().equals(labelBean.getId())){
                    bean.setChecked(true);
                }
            }
        }
        baseQuickAdapter.setList(labels);
        setRecommendTopic(labels);
    }
    /**
     * Rebuilds the chip row with one "#name" chip for each recommended label. Each chip keeps its
     * label in the tag and adds it to the selection directly, up to the same limit of three.
     */
    private void setRecommendTopic(List<LabelBean> labels){
        topicLayout.removeAllViews();
        for (LabelBean bean : labels) {
            if (bean.isRecommend()){
                TextView child = new TextView(getContext());
                child.setTextSize(10);
                child.setGravity(Gravity.CENTER_VERTICAL);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, (int) DisplayInfoUtils.getInstance().dp2px(10), (int) DisplayInfoUtils.getInstance().dp2px(6), 0);
                child.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_solid_round_color_topic_radius_small));
                child.setPadding((int) DisplayInfoUtils.getInstance().dp2px(3),(int) DisplayInfoUtils.getInstance().dp2px(1),(int) DisplayInfoUtils.getInstance().dp2px(3),(int) DisplayInfoUtils.getInstance().dp2px(1));
                child.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
                child.setText(String.format("#%s", bean.getName()));
                child.setLayoutParams(params);
                child.setTag(bean);
                child.setOnClickListener(new OnClickListener2() {
                    @Override
                    public void onClick2(View v) {
                        LabelBean tag = (LabelBean) child.getTag();
                        // A chip already in selectList is ignored. A fourth pick shows the limit
                        // toast. Otherwise the chip's label is added, checked in the dialog list,
                        // and the topic text is rebuilt with three-space separators.
                        if (selectList.contains(tag)) {
                            return;
                        }
                        if (selectList.size() >= 3) {
                            ToastMaker.showShort("最多可选择三个话题");
                            return;
                        }
                        selectList.add(tag);
                        tag.setChecked(true);
                        baseQuickAdapter.notifyDataSetChanged();

                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < selectList.size(); i++) {
                            builder.append(selectList.get(i).getName());
                            if (i < selectList.size() - 1) builder.append("   ");
                        }
                        topicPrefix.setText(builder.toString());
                    }
                });
                topicLayout.addView(child);
            }
        }
    }

    @Override
    public void getFailed(int code, String msg) {
        // Without labels, the topic entry is hidden, so a post then carries only the topics
        // already in selectList.
        topicPrefix.setVisibility(View.GONE);
    }

    @Override
    public void publishSuccess(int code, String message) {
        new PublishSuccessEvent(true).post();
        ToastMaker.showShort("发布成功");
        finish();
    }

    @Override
    public void publishFailed(int code, String message) {
        // Re-enables both buttons so the user can try again.
        save.setEnabled(true);
        publishTv.setEnabled(true);
        ToastMaker.showShort(message);
    }
    @Override
    public void uploadFailed(int code, String message) {
        // Same reset as publishFailed, for an error during the media upload step.
        save.setEnabled(true);
        publishTv.setEnabled(true);
        ToastMaker.showShort(message);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish;
    }

    @Override
    public void onAddPicClick() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofAll())//全部类型
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(2)
                .isPageStrategy(true, 20)
                .isSingleDirectReturn(true)
                .isWeChatStyle(true)
                .isCamera(true)
                .isZoomAnim(true)//图片列表点击 缩放效果
                .maxSelectNum(9)
                .minSelectNum(0)
                .maxVideoSelectNum(1)
                .minVideoSelectNum(0)
                .videoMaxSecond(600)
                .videoMinSecond(3)
                .imageSpanCount(4)
                .openClickSound(false)
                .recordVideoSecond(60)
                .previewEggs(true)
                .isGif(true)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(false)//是否可播放音频
                .enableCrop(false)
                .setPictureWindowAnimationStyle(PictureWindowAnimationStyle.ofCustomWindowAnimationStyle(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out))
                .cutOutQuality(75)
                .freeStyleCropEnabled(true)//裁剪框是否可拖拽
                .circleDimmedLayer(false)//是否圆形裁剪
                .setCircleStrokeWidth(1)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .isDragFrame(true)
                .hideBottomControls(false)
                .compress(false)
                .selectionData(imageAdapter.getData())//传入已选图片
                .compressFocusAlpha(true)
                .minimumCompressSize(300)//小于300kb的图片不压缩
                .videoQuality(0)
                .compressQuality(75)
                .synOrAsy(true)
                .isMultipleSkipCrop(true)
                .isMultipleRecyclerAnimation(true)//多图裁剪底部列表显示动画效果
                .isReturnEmpty(true)
                .isAndroidQTransform(true)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//屏幕方向
                .isOriginalImageControl(true)
                .isUseCustomCamera(true)
                .setButtonFeatures(259)
                .isWithVideoImage(false)
                .isMaxSelectEnabledMask(true)
                .isAutomaticTitleRecyclerTop(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // The picker result replaces the grid contents completely instead of
                        // adding to them.
                        imageAdapter.setList(result);
                        imageAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Dismisses the loading dialog before anything else, so failures and null results do not
        // leave it showing.
        dismissLoadingDialog();
        if (i != AMapException.CODE_AMAP_SUCCESS || poiResult == null) {
            return;
        }
        ArrayList<PoiItem> pois = poiResult.getPois();
        List<CustomPoiItemBean> list = new ArrayList<>();
        for (PoiItem poiItem : pois) {
            CustomPoiItemBean bean = new CustomPoiItemBean(poiItem, false);
            // Keeps the chosen place checked across pages by comparing titles with the bean stored
            // on cityTv.
            if (cityTv.getTag() != null && ((CustomPoiItemBean)cityTv.getTag()).getItem().getTitle().equals(poiItem.getTitle())) {
                bean.setChecked(true);
            }
            list.add(bean);
        }
        if (poiResult.getQuery().getPageNum() == 1) {
            // Page 1 gets an extra first entry built from the current city name, so the list
            // always offers a city-level choice.
            PoiItem poiItem = new PoiItem("",null,currentLocation.getCity(),currentLocation.getCity());
            pois.add(0, poiItem);
            CustomPoiItemBean bean = new CustomPoiItemBean(poiItem, false);
            list.add(0, bean);
        }
        // Pages are added to listData, not swapped in. Page 1 turns paging on, and any later page
        // calls loadMoreEnd, so one search fetches at most two pages, up to 100 places plus the
        // city entry.
        listData.addAll(list);
        addressAdapter.setList(listData);
        if (poiResult.getQuery().getPageNum() == 1) {
            addressAdapter.getLoadMoreModule().setEnableLoadMore(true);
        } else {
            addressAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the location client and releases it once the screen is destroyed. The check skips
        // this when no client exists.
        if (mLocationClient != null){
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }
}
