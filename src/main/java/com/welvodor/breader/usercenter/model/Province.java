/*
 * Holds a province name and its City list, the first level of a two-level picker whose label is
 * the province name.
 */
package com.welvodor.breader.usercenter.model;

import com.welvodor.breader.usercenter.view.widget.pickview.model.IPickerViewData;

import java.util.ArrayList;

/**
 * @Description 省，二级联动数据
 */
public class Province implements IPickerViewData {
    private ArrayList<City> citylist;
    private String province;

    public ArrayList<City> getCitylist() {
        // The list is created on first read, so callers get an empty list instead of null and can
        // add cities to it directly.
        if (this.citylist == null) {
            this.citylist = new ArrayList<>();
        }
        return this.citylist;
    }

    @Override
    public String getPickerViewText() {
        return this.province;
    }

    public String getProvince() {
        return this.province;
    }

    public void setCitylist(ArrayList<City> citylist) {
        this.citylist = citylist;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
