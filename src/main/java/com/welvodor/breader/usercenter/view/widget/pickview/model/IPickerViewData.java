package com.welvodor.breader.usercenter.view.widget.pickview.model;

/**
 * An item of the picker view: the text the picker shows for it.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
