/*
 * Three nested levels (province, city and district) each return their name as picker text, so the
 * lists can feed a linked picker. Only names and child lists are kept; DistrictsBean is the leaf
 * level and has no children.
 */
package com.jalratra.xc.module.order.model;

import com.contrarywind.interfaces.IPickerViewData;
import java.util.ArrayList;

/**
 * A province of assets/city.json: {name, districts: [{name, districts: [{name}]}]}.
 */
public class ProvinceBean implements IPickerViewData {

    private String name;
    private ArrayList<CityBean> districts;

    public ArrayList<CityBean> getDistricts() {
        return districts;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean implements IPickerViewData {

        private String name;
        private ArrayList<DistrictsBean> districts;

        public ArrayList<DistrictsBean> getDistricts() {
            return districts;
        }

        @Override
        public String getPickerViewText() {
            return name;
        }
    }

    public static class DistrictsBean implements IPickerViewData {

        private String name;


        @Override
        public String getPickerViewText() {
            return name;
        }
    }
}
