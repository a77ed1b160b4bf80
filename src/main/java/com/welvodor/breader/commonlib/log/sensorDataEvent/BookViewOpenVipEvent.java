/*
 * Reports book-page VIP promotion clicks and exposures. Each static method builds a new instance
 * with its own fixed event name, such as Hanger_click or end_page_vip_exposure, and tracks it
 * without setting any field of its own.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

public class BookViewOpenVipEvent extends BKBaseEvent {

    @Expose
    @SerializedName("lw_element_name")
    protected String name;

    /**
     * Each factory passes a distinct literal here, and that event name alone tells the reports
     * apart.
     */
    protected BookViewOpenVipEvent(String eventName) {
        super(eventName);
    }

    /**
     * 书籍页挂件点击
     */
    public static void trackWidgetClickEvent() {
        new BookViewOpenVipEvent("Hanger_click").track();
    }

    /**
     * 书籍页挂件曝光
     */
    public static void trackWidgetExposureEvent() {
        new BookViewOpenVipEvent("Hanger_exposure").track();
    }

    /**
     * 书籍页开通vip弹窗点击event
     */
    public static void trackDialogOpenVipCLick() {
        new BookViewOpenVipEvent("vip_end_popup_click").track();
    }

    /**
     * 书籍页开通vip弹窗曝光event
     */
    public static void trackDialogOpenVipExposure() {
        new BookViewOpenVipEvent("vip_end_popup_exposure").track();
    }

    /**
     * 书籍页顶部开通VIP点击
     */
    public static void trackBookViewTopOpenVipClick() {
        new BookViewOpenVipEvent("extra_time_click").track();
    }

    /**
     * 书籍页顶部开通VIP曝光
     */
    public static void trackBookViewTopOpenVipExposure() {
        new BookViewOpenVipEvent("extra_time_exposure").track();
    }

    /**
     * Methods come in click/exposure pairs whose event names share a prefix, for example
     * ad_vip_click and ad_vip_exposure, or end_page_vip_click and end_page_vip_exposure.
     */
    public static void trackFloatOpenVipClick() {
        new BookViewOpenVipEvent("ad_vip_click").track();
    }

    public static void trackFloatOpenVipExposureEvent() {
        new BookViewOpenVipEvent("ad_vip_exposure").track();
    }

    public static void trackChapterEndOpenVipClick() {
        new BookViewOpenVipEvent("end_page_vip_click").track();
    }

    public static void trackChapterEndOpenVipExposure() {
        new BookViewOpenVipEvent("end_page_vip_exposure").track();
    }
}
