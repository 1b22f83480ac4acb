/*
 * Form screen that creates or edits a shipping address: a non-null AddressListBean passed to
 * start() prefills the fields and turns the save into an update. initView builds a three-level
 * province/city/district picker from the city.json asset before reading the intent. The picker
 * writes a space-separated label into cityTv for display and an &-separated tag, which the save
 * branch splits into province, city and area for AddressPresenter. On success an
 * AddressChangeEvent built with no address is posted and the screen closes; failures only show a
 * toast.
 */
package com.jalratra.xc.module.order.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalratra.xc.R;
import com.jalratra.xc.core.base.BaseActivity;
import com.jalratra.xc.event.AddressChangeEvent;
import com.jalratra.xc.module.main.model.AddressListBean;
import com.jalratra.xc.module.order.model.ProvinceBean;
import com.jalratra.xc.module.order.presenter.AddressPresenter;
import com.jalratra.xc.module.order.view.AddressView;
import com.jalratra.xc.ui.toast.ToastMaker;
import com.jalratra.xc.utils.InputMethodUtils;
import com.jalratra.xc.utils.ResUtils;

import java.util.ArrayList;
import java.util.List;

import per.goweii.statusbarcompat.StatusBarCompat;

public class AddAddressActivity extends BaseActivity<AddressPresenter> implements AddressView {

    @BindView(R.id.consigneeEt)
    EditText consigneeEt;
    @BindView(R.id.phoneEt)
    EditText phoneEt;
    @BindView(R.id.cityTv)
    TextView cityTv;
    @BindView(R.id.detailEt)
    EditText detailEt;
    @BindView(R.id.setDefaultSwitch)
    SwitchCompat setDefaultSwitch;
    private AddressListBean addressData;


    /**
     * Passing null opens an empty form for adding; a non-null bean goes into the "data" extra and
     * is read back with getSerializableExtra in initView.
     */
    public static void start(Context context, AddressListBean data) {
        Intent intent = new Intent(context, AddAddressActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    /**
     * The three lists are parallel by index: cityList.get(i) holds the cities of
     * provinceList.get(i), and districtsList.get(i).get(j) holds the districts of city j in that
     * province, matching what the picker's three wheels index.
     */
    private List<ProvinceBean> provinceList = new ArrayList<>();
    private ArrayList<ArrayList<ProvinceBean.CityBean>> cityList = new ArrayList<>();  //省份所对应二级联动集合
    private ArrayList<ArrayList<ArrayList<ProvinceBean.DistrictsBean>>> districtsList = new ArrayList<>();//省市区三级联动集合

    @Override
    protected AddressPresenter initPresenter() {
        return new AddressPresenter();
    }

    @Override
    @OnClick({R.id.saveTv, R.id.cityTv})
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    protected void onClick2(View view) {
        switch (view.getId()) {
            case R.id.cityTv:
                // Closes the soft keyboard left open by the text fields before the picker is
                // shown.
                if (InputMethodUtils.isShow(cityTv)) {
                    InputMethodUtils.hide(cityTv);
                }
                // isShowing stops a second tap from showing the picker again while it is open.
                if (pvOptions != null && !pvOptions.isShowing()) {
                    pvOptions.show();
                }
                break;
            case R.id.saveTv:
                String consignee = consigneeEt.getText().toString();
                if (TextUtils.isEmpty(consignee)) {
                    ToastMaker.showShort("请输入收货人姓名");
                    return;
                }
                String phone = phoneEt.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastMaker.showShort("请输入收货人手机号");
                    return;
                }
                // cityTv's text and tag are always set together, by the picker callback and by the
                // edit prefill, so a non-empty label means the tag read by the split below has
                // been set.
                if (TextUtils.isEmpty(cityTv.getText().toString())) {
                    ToastMaker.showShort("请选择城市/区域");
                    return;
                }
                // keep empty trailing parts so province, city and area are always present
                String[] split = ((String) cityTv.getTag()).split("&", -1);
                String detail = detailEt.getText().toString();
                if (TextUtils.isEmpty(detail)) {
                    ToastMaker.showShort("请输入详细地址");
                    return;
                }
                // A checked switch is sent as "0" and an unchecked one as "1"; the presenter
                // receives these strings, not a boolean.
                String defAddress = setDefaultSwitch.isChecked() ? "0" : "1";
                // Editing sends "update" with the existing id; adding sends "add" with an empty
                // id. For example, a tag "P&C&" gives split[0]="P", split[1]="C" and an empty area
                // in split[2].
                if (addressData != null) {
                    presenter.addOrUpdateAddress("update", consignee, phone, detail, split[0], split[1], split[2], defAddress, addressData.getId());
                } else {
                    presenter.addOrUpdateAddress("add", consignee, phone, detail, split[0], split[1], split[2], defAddress, "");
                }
                break;
        }
    }

    @Override
    protected void initView() {
        StatusBarCompat.setIconMode(this, true);
        initCityPicker();
        // Prefill happens only when a bean was passed; otherwise addressData stays null and the
        // save branch adds a new address.
        if (getIntent() != null) {
            addressData = (AddressListBean) getIntent().getSerializableExtra("data");
        }
        if (addressData != null) {
            consigneeEt.setText(addressData.getConsignee());
            phoneEt.setText(addressData.getPhone());
            // These two formats mirror the picker callback, so a prefilled address saves the same
            // way as a freshly picked one.
            cityTv.setText(String.format("%s %s %s", addressData.getProvince(), addressData.getCity(), addressData.getArea()));
            cityTv.setTag(String.format("%s&%s&%s", addressData.getProvince(), addressData.getCity(), addressData.getArea()));
            detailEt.setText(addressData.getAddress());
            setDefaultSwitch.setChecked(addressData.isDefAddress());
        }
    }


    /**
     * Gson parses the asset into a List<ProvinceBean>, then each province's getDistricts() (its
     * cities) and each city's districts are appended to the parallel lists. cityList and
     * districtsList are appended to rather than reset, so this runs once, from initCityPicker.
     */
    private void loadProvinceData() {
        String cityJson = ResUtils.getAssets("city.json");
        provinceList = new Gson().fromJson(cityJson, new TypeToken<List<ProvinceBean>>() {
        }.getType());
        for (ProvinceBean provinceBean : provinceList) {
            ArrayList<ProvinceBean.CityBean> cityBeans = provinceBean.getDistricts();
            cityList.add(cityBeans);
            ArrayList<ArrayList<ProvinceBean.DistrictsBean>> districtsBeans = new ArrayList<>();
            for (ProvinceBean.CityBean cityBean : cityBeans) {
                districtsBeans.add(cityBean.getDistricts());
            }
            districtsList.add(districtsBeans);
        }
    }

    private OptionsPickerView pvOptions;

    private void initCityPicker() {
        loadProvinceData();
        // option1..option3 are the selected wheel indices. Each level falls back to an empty
        // string when its list is empty; a city with no districts yields a tag like "P&C&", which
        // the save branch still splits into three parts.
        pvOptions = new OptionsPickerBuilder(this, (option1, option2, option3, v) -> {
            String province = "";
            if (provinceList.size() > 0) {
                province = provinceList.get(option1).getPickerViewText();
            }
            String city = "";
            if ((cityList.size() > 0) && (cityList.get(option1).size() > 0)) {
                city = cityList.get(option1).get(option2).getPickerViewText();
            }
            String area = "";
            if ((districtsList.size() > 0) && (districtsList.get(option1).size() > 0) && districtsList.get(option1).get(option2).size() > 0) {
                area = districtsList.get(option1).get(option2).get(option3).getPickerViewText();
            }
            cityTv.setText(String.format("%s %s %s", province, city, area));
            cityTv.setTag(String.format("%s&%s&%s", province, city, area));

        }).setTitleText("城市选择")
                .setCancelColor(ContextCompat.getColor(this, R.color.main))
                .setSubmitColor(ContextCompat.getColor(this, R.color.main))
                .setDividerColor(ContextCompat.getColor(this, R.color.third))
                .isRestoreItem(true)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // The three parallel lists drive the linked wheels; their index alignment is what lets the
        // callback above look up city and area by option1 and option2.
        pvOptions.setPicker(provinceList, cityList, districtsList);
    }


    /**
     * Nothing is fetched remotely here; the picker data comes from the bundled asset in initView.
     */
    @Override
    protected void loadData() {

    }

    /**
     * The event carries no address, so listeners handle it as a list change rather than a
     * selection; AddressListActivity reloads on such events.
     */
    @Override
    public void addOrUpdateSuccess(int pos, String msg) {
        ToastMaker.showShort(msg);
        new AddressChangeEvent().post();
        finish();
    }

    @Override
    public void addOrUpdateFailed(int pos, String msg) {
        ToastMaker.showShort(msg);
    }

    /**
     * The list callbacks belong to the AddressView interface shared with the list screen and are
     * not used by this form.
     */
    @Override
    public void getListSuccess(int pos, List<AddressListBean> data) {

    }

    @Override
    public void getListFailed(int pos, String msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_address;
    }

}
