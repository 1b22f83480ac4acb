/*
 * Shows the logged-in user's profile and lets each field be edited: the avatar through an image
 * picker with cropping, the name and signature through text dialogs, sex and region through wheel
 * pickers, and the phone through a separate activity. The name, signature, sex and region edits
 * write into the shared loginBean and send the whole bean to presenter.updateUserInfo. The avatar
 * result goes to presenter.uploadResource together with the bean. The presenter answers through
 * updateSuccess or updateFailed. The region picker's three-level data is read from the city.json
 * asset in initView, before the bean is loaded. refreshUserInfo copies the whole bean into the
 * views on start, after a successful update and on UserInfoUpdateEvent.
 */
package com.jalratra.xc.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.jalratra.xc.R;
import com.jalratra.xc.core.base.BaseActivity;
import com.jalratra.xc.event.UserInfoUpdateEvent;
import com.jalratra.xc.http.GlideEngine;
import com.jalratra.xc.module.login.model.LoginBean;
import com.jalratra.xc.module.main.dialog.CommentEditDialog;
import com.jalratra.xc.module.mine.presenter.UserInfoPresenter;
import com.jalratra.xc.module.mine.view.UserInfoView;
import com.jalratra.xc.module.order.model.ProvinceBean;
import com.jalratra.xc.ui.toast.ToastMaker;
import com.jalratra.xc.utils.AppUtils;
import com.jalratra.xc.utils.ImageLoader;
import com.jalratra.xc.utils.ResUtils;
import com.jalratra.xc.utils.StringUtil;
import com.jalratra.xc.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.statusbarcompat.StatusBarCompat;

public class UserInfoActivity extends BaseActivity<UserInfoPresenter> implements UserInfoView {

    @BindView(R.id.userIcon)
    ImageView userIcon;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.sexTv)
    TextView sexTv;
    @BindView(R.id.addressTv)
    TextView addressTv;
    @BindView(R.id.phoneTv)
    TextView phoneTv;
    @BindView(R.id.personalProfileTv)
    TextView personalProfileTv;

    /**
     * User record taken from UserUtils in initView. The name, signature, sex and region callbacks
     * all mutate this same object, and each returns early while it is null.
     */
    private LoginBean loginBean;
    /**
     * Picker rows in display order. The sex picker's first index selects from this list, and the
     * confirm callback maps the three labels to codes 1, 2 and 0 in that order.
     */
    private List<String> sexList = new ArrayList<String>() {{
        add("男");
        add("女");
        add("保密");
    }};

    private List<ProvinceBean> provinceList = new ArrayList<>();
    /**
     * Parallel to provinceList: entry p holds the city list of province p, so
     * cityList.get(p).get(c) is city c of province p.
     */
    private ArrayList<ArrayList<ProvinceBean.CityBean>> cityList = new ArrayList<>();//地级市
    /**
     * districtsList.get(p).get(c) holds the districts of city c in province p. Both nested lists
     * must keep this alignment with provinceList, or the picker's three indices resolve to the
     * wrong entries.
     */
    private ArrayList<ArrayList<ArrayList<ProvinceBean.DistrictsBean>>> districtsList = new ArrayList<>();//县级市

    private OptionsPickerView<String> pvOptions;
    /**
     * Region picker fed with the three aligned lists. It uses a raw type because its levels hold
     * ProvinceBean, CityBean and DistrictsBean items.
     */
    private OptionsPickerView cityOptions;

    public static void start(Context context) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * Redraws from the loginBean field, not from the event's payload, so it shows whatever the
     * shared object currently holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdateEvent(UserInfoUpdateEvent event) {
        refreshUserInfo();
    }

    @Override
    protected UserInfoPresenter initPresenter() {
        return new UserInfoPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initView() {
        StatusBarCompat.setIconMode(this, true);
        // Loads city.json and builds cityOptions. Its confirm callback reads loginBean only when a
        // choice is made, so it can be built before loginBean is assigned below.
        initCityPicker();
        loginBean = UserUtils.getInstance().getLoginBean();
        // Without a logged-in bean the views keep their layout text, and the text, sex and region
        // callbacks return without doing anything.
        if (loginBean != null) {
            refreshUserInfo();
        }
        pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            if (loginBean == null) {
                return;
            }
            // options1 is the chosen row of sexList; the other two indices are unused because this
            // picker has one level. Example: row 1 gives the second label, which the switch turns
            // into code 2.
            String selectSex = sexList.get(options1);
            int sex = 0;
            switch (selectSex) {
                case "男":
                    sex = 1;
                    break;
                case "女":
                    sex = 2;
                    break;
                case "保密":
                    sex = 0;
                    break;
            }
            // The label is shown at once, before the server answers. updateSuccess later redraws
            // it from the bean.
            sexTv.setText(selectSex);
            loginBean.setSex(sex);
            presenter.updateUserInfo(loginBean);
        })
                .setCancelColor(ContextCompat.getColor(this, R.color.main))
                .setSubmitColor(ContextCompat.getColor(this, R.color.main))
                .setDividerColor(ContextCompat.getColor(this, R.color.third))
                .setTextColorCenter(Color.BLACK)
                .isRestoreItem(true)
                .build();
        // Single-level picker: only the first wheel is filled.
        pvOptions.setPicker(sexList);
    }

    @Override
    protected void loadData() {

    }

    @Override
    @OnClick({R.id.userIcon, R.id.nameLayout, R.id.sexLayout, R.id.addressLayout, R.id.phoneLayout, R.id.profileLayout})
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    protected void onClick2(View v) {
        switch (v.getId()) {
            case R.id.userIcon:
                // Single-image selection with cropping enabled. The callback receives the chosen
                // media list.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .selectionMode(PictureConfig.SINGLE)
                        .isPageStrategy(true, 20)
                        .isWeChatStyle(true)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .imageSpanCount(4)
                        .isEnableCrop(true)
                        .cutOutQuality(75)
                        .freeStyleCropEnabled(true)
                        .circleDimmedLayer(true)
                        .showCropFrame(false)
                        .setCircleStrokeWidth(1)
                        .rotateEnabled(true)
                        .scaleEnabled(true)
                        .isDragFrame(true)
                        .setPictureWindowAnimationStyle(PictureWindowAnimationStyle.ofCustomWindowAnimationStyle(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out))
                        .forResult(new OnResultCallbackListener<LocalMedia>() {

                            @Override
                            public void onResult(List<LocalMedia> result) {
                                // An empty result sends nothing; otherwise the list and the
                                // current bean go to the presenter.
                                if (!result.isEmpty()) {
                                    presenter.uploadResource(result, loginBean);
                                }
                            }

                            // Cancelling the picker leaves the avatar and the bean unchanged.
                            @Override
                            public void onCancel() {

                            }
                        });
                break;
            case R.id.nameLayout:
                CommentEditDialog.show(getContext(), R.string.user_info_name_edit_hint_text, 8, text -> {
                    if (loginBean == null) {
                        return;
                    }
                    // Input that is blank after trimAll is refused with a toast. Accepted input is
                    // stored as typed, including any surrounding spaces, because trimAll is used
                    // only for the check.
                    if (StringUtil.isEmpty(StringUtil.trimAll(text))) {
                        ToastMaker.showShort("请输入姓名");
                        return;
                    }
                    loginBean.setName(text);
                    presenter.updateUserInfo(loginBean);
                });
                break;
            case R.id.sexLayout:
                // The isShowing check keeps a repeated tap from calling show on a picker that is
                // already open.
                if (pvOptions != null && !pvOptions.isShowing()) {
                    pvOptions.show();
                }
                break;
            case R.id.addressLayout:
                if (cityOptions != null && !cityOptions.isShowing()) {
                    cityOptions.show();
                }
                break;
            case R.id.phoneLayout:
                // The phone is not edited here: doIfLogin decides whether to go on, and the change
                // itself happens in InputPhoneActivity.
                if (UserUtils.getInstance().doIfLogin(getContext())) {
                    InputPhoneActivity.start(getContext());
                }
                break;
            case R.id.profileLayout:
                CommentEditDialog.show(getContext(), R.string.user_info_signature_edit_hint_text, 20, text -> {
                    if (loginBean == null) {
                        return;
                    }
                    // Same rule as the name dialog: blank after trimAll is refused, and otherwise
                    // the raw text is saved.
                    if (StringUtil.isEmpty(StringUtil.trimAll(text))) {
                        ToastMaker.showShort("请输入个人简介");
                        return;
                    }
                    loginBean.setSignature(text);
                    presenter.updateUserInfo(loginBean);
                });
                break;
            default:
                break;
        }
    }

    /**
     * Parses the asset into provinceList, then appends one entry per province to cityList and
     * districtsList. provinceList is replaced, but the nested lists are appended to, so this must
     * run only once per activity, from initCityPicker. Example: a province with two cities adds
     * one two-element list to cityList and a list of two district lists to districtsList.
     */
    private void loadProvinceData() {
        String provinceStr = ResUtils.getAssets("city.json");
        provinceList = new Gson().fromJson(provinceStr, new TypeToken<List<ProvinceBean>>() {
        }.getType());
        for (ProvinceBean provinceBean : provinceList) {
            // Despite the getter name, a province's getDistricts returns its cities; a city's
            // getDistricts returns its districts.
            ArrayList<ProvinceBean.CityBean> cityBeans = provinceBean.getDistricts();
            cityList.add(cityBeans);
            ArrayList<ArrayList<ProvinceBean.DistrictsBean>> districtsBeans = new ArrayList<>();
            for (ProvinceBean.CityBean cityBean : cityBeans) {
                districtsBeans.add(cityBean.getDistricts());
            }
            districtsList.add(districtsBeans);
        }
    }

    private void initCityPicker() {
        loadProvinceData();
        // On confirm, options1 picks the province, options2 the city within it and options3 the
        // district within that city.
        cityOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            if (loginBean == null) {
                return;
            }
            // Each level falls back to an empty string when its list is empty. Example: for
            // indices (3, 1, 0) on a city whose district list is empty, province and city come
            // from the lists and area stays empty.
            String province = provinceList.size() > 0 ? provinceList.get(options1).getPickerViewText() : "";
            String city = cityList.size() > 0 && cityList.get(options1).size() > 0 ? cityList.get(options1).get(options2).getPickerViewText() : "";
            String area = "";
            if (districtsList.size() > 0 && districtsList.get(options1).size() > 0 && districtsList.get(options1).get(options2).size() > 0) {
                area = districtsList.get(options1).get(options2).get(options3).getPickerViewText();
            }
            // Parts are joined by single spaces, so an empty area leaves a trailing space;
            // province A and city B show as "A B ".
            addressTv.setText(String.format("%s %s %s", province, city, area));
            loginBean.setProvince(province);
            loginBean.setCity(city);
            loginBean.setArea(area);
            presenter.updateUserInfo(loginBean);
        })
                .setTitleText("城市选择")
                .setCancelColor(ContextCompat.getColor(this, R.color.main))
                .setSubmitColor(ContextCompat.getColor(this, R.color.main))
                .setDividerColor(ContextCompat.getColor(this, R.color.third))
                .isRestoreItem(true)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        cityOptions.setPicker(provinceList, cityList, districtsList);
    }

    /**
     * Requires loginBean to be set, since every field is read from it without a null check.
     */
    private void refreshUserInfo() {
        ImageLoader.userIcon(userIcon, loginBean.getPhoto());
        nameTv.setText(loginBean.getName());
        // null shows 未知, 1 shows 男, 2 shows 女, and any other code, such as 0 or 5, shows 保密.
        String sexStr = loginBean.getSex() == null ? "未知" : (loginBean.getSex() == 1 ? "男" : (loginBean.getSex() == 2 ? "女" : "保密"));
        sexTv.setText(sexStr);
        // A null part is shown as an empty string.
        addressTv.setText(String.format("%s %s %s", loginBean.getProvince() == null ? "" : loginBean.getProvince(), loginBean.getCity() == null ? "" : loginBean.getCity(), loginBean.getArea() == null ? "" : loginBean.getArea()));
        phoneTv.setText(AppUtils.formatMobileNumber(loginBean.getPhone()));
        // An empty or null signature leaves whatever text personalProfileTv already has, such as
        // the layout's default.
        if (!TextUtils.isEmpty(loginBean.getSignature())) {
            personalProfileTv.setText(loginBean.getSignature());
        }
    }

    /**
     * The bean was already changed before the request, so redrawing from it shows the saved
     * values. The method then posts an UserInfoUpdateEvent carrying the same object, a type that
     * onUserInfoUpdateEvent in this class also handles by redrawing.
     */
    @Override
    public void updateSuccess(int alarmId, String ignoreReason) {
        refreshUserInfo();
        new UserInfoUpdateEvent(loginBean).post();
        ToastMaker.showShort("修改成功");
    }

    /**
     * Only the message is shown. Edits already made to loginBean, and the text the pickers put
     * into sexTv or addressTv, stay in place.
     */
    @Override
    public void updateFailed(int alarmId, String ignoreReason) {
        ToastMaker.showShort(ignoreReason);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
