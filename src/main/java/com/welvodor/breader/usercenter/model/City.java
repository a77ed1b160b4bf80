/*
 * Holds one city name as the second level of a two-level province and city picker, which shows the
 * name via getPickerViewText.
 */
package com.welvodor.breader.usercenter.model;

import com.welvodor.breader.usercenter.view.widget.pickview.model.IPickerViewData;

/**
 * @Description 市，二级联动数据
 */
public class City implements IPickerViewData {
    private String city;

    public String getCity() {
        return this.city;
    }

    @Override
    public String getPickerViewText() {
        return this.city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
