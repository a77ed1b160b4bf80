/*
 * Reports clicks inside dialogs. Every static factory uses the no-argument constructor, which
 * fixes the event name to DialogElementClick. The factories differ only in which fields they fill:
 * element name, dialog name, page, book, type, sign-in day and kind, click type, theme mode, link
 * URL or event id. Each builds a new instance and calls track() once.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import android.text.TextUtils;

import com.melrevia.common.utils.PreferenceUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

public class DialogElementClickEvent extends BKBaseEvent {
    @Expose
    @SerializedName("lw_dialog_name")
    protected String dialogName;

    @Expose
    @SerializedName("lw_dialog_element_name")
    protected String dialogElementName;

    /**
     * A String here, while BookStoreNewRankExposureEvent sends the same lw_type_name key as an
     * int.
     */
    @Expose
    @SerializedName("lw_type_name")
    protected String type;

    @Expose
    @SerializedName("lw_sign_type")
    protected String signType;

    /**
     * Filled from an int by string concatenation, so day 3 is sent as "3".
     */
    @Expose
    @SerializedName("lw_receive_day")
    protected String receiveDay;

    /**
     * Theme at click time, either "1" or "2", and filled only by the two-argument
     * trackDialogElementClickEvent.
     */
    @Expose
    @SerializedName("lw_dialog_click_night_mode")
    protected String dialogClickMode;

    @Expose
    @SerializedName("lw_dialog_click_type")
    protected String dialogClickType;

    /**
     * Set only by the five-argument trackDialogElementClickEvent, and only when the argument is
     * non-empty.
     */
    @Expose
    @SerializedName("lw_dialog_event_id")
    protected String dialogEventId;

    @Expose
    @SerializedName("lw_element_link_url")
    private String elementLinkUrl;

    /**
     * Reached from the protected no-argument constructor at the end of the class, which passes
     * DialogElementClick.
     */
    protected DialogElementClickEvent(String eventName) {
        super(eventName);
    }

    /**
     * 书籍阅读返回列表弹窗点击event
     * @param dialogName 弹窗名称
     * @param dialogElementName 弹窗元素名称
     * @param bookId 书籍ID
     */
    public static void trackBookViewBackRecommendDialogClickEvent(String dialogName, String dialogElementName, String bookId) {
        DialogElementClickEvent event = new DialogElementClickEvent();
        event.dialogElementName = dialogElementName;
        event.dialogName = dialogName;
        event.bookId = bookId;
        event.track();
    }

    /**
     * 书籍介绍弹窗点击event
     * @param dialogName 弹窗名
     * @param bookId 书籍id
     * @param type 类型
     */
    public static void trackDialogClickEvent(String dialogName, String bookId, String type) {
        DialogElementClickEvent event = new DialogElementClickEvent();
        event.dialogName = dialogName;
        event.bookId = bookId;
        event.type = type;
        event.track();
    }

    /**
     * 通用弹窗关闭event
     * @param dialogElementName 弹窗元素名
     * @param type 类型，为空时不上报
     * @param dialogName 弹窗名称
     */
    public static void trackDialogCloseClickEvent(String dialogElementName, String type, String dialogName) {
        DialogElementClickEvent event = new DialogElementClickEvent();
        event.dialogElementName = dialogElementName;
        event.dialogName = dialogName;
        if (!TextUtils.isEmpty(type)) {
            event.type = type;
        }
        event.track();
    }

    /**
     * 通用弹窗点击event
     */
    public static void trackDialogElementClickEvent(String dialogElementName, String dialogName, String pageName) {
        // The parameter order here is element name, then dialog name. trackSignVipDialogClickEvent
        // fills the same three fields with dialog name first, so moving arguments between the two
        // calls without reordering them would send the values under the wrong keys.
        DialogElementClickEvent event = new DialogElementClickEvent();
        event.dialogElementName = dialogElementName;
        event.dialogName = dialogName;
        event.pageName = pageName;
        event.track();
    }

    /**
     * 签到vip弹窗events
     */
    public static void trackSignVipDialogClickEvent(String dialogName, String dialogElementName, String pageName) {
        // Same effect as the three-argument trackDialogElementClickEvent, but with dialogName as
        // the first parameter.
        DialogElementClickEvent event = new DialogElementClickEvent();
        event.dialogElementName = dialogElementName;
        event.dialogName = dialogName;
        event.pageName = pageName;
        event.track();
    }

    //签到弹窗点击
    public static void trackSignVipDialogClickEvent(String dialogName, String dialogElementName, String pageName, int receiveDay,  String signType) {
        DialogElementClickEvent event = new DialogElementClickEvent();
        event.dialogElementName = dialogElementName;
        event.dialogName = dialogName;
        event.pageName = pageName;
        event.receiveDay = receiveDay + "";
        // signType is stored as given, with no empty check, unlike type in
        // trackDialogCloseClickEvent.
        event.signType = signType;

        event.track();
    }

    /**
     * 增加书架弹窗
     */
    public static void trackAddBookDialogElementClickEvent(String dialogName, String dialogClickType) {
        DialogElementClickEvent event = new DialogElementClickEvent();
        event.dialogName = dialogName;
        event.dialogClickType = dialogClickType;
        event.track();
    }

    /**
     * This overload of the element-click name takes dialog name and click type. The three- and
     * five-argument overloads instead read their first argument as the element name.
     */
    public static void trackDialogElementClickEvent(String dialogName, String dialogClickType) {
        DialogElementClickEvent event = new DialogElementClickEvent();
        event.dialogName = dialogName;
        event.dialogClickType = dialogClickType;

        // 夜间模式上报"1"，日间模式上报"2"
        boolean dayNightMode = PreferenceUtils.getPreferences("SettingThemeNight", false);
        // The preference is read on every call, so the reported mode follows the theme at the
        // moment the click is logged.
        event.dialogClickMode = dayNightMode ? "1" : "2";
        event.track();
    }
    /**
     * 通用弹窗点击event
     */
    public static void trackDialogElementClickEvent(String dialogElementName, String dialogName, String pageName, String elementLinkUrl, String dialogEventId) {
        DialogElementClickEvent event = new DialogElementClickEvent();
        event.dialogElementName = dialogElementName;
        event.dialogName = dialogName;
        event.pageName = pageName;
        // elementLinkUrl is copied even when empty, while dialogEventId below is guarded.
        event.elementLinkUrl = elementLinkUrl;
        if (!TextUtils.isEmpty(dialogEventId)) {
            event.dialogEventId = dialogEventId;
        }
        event.track();
    }

    /**
     * Every static factory in this class uses this constructor, so all of them report under
     * DialogElementClick.
     */
    protected DialogElementClickEvent() {
        this("DialogElementClick");
    }
}
