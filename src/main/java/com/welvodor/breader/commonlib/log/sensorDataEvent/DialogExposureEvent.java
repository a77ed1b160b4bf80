/*
 * Reports dialog exposures. Most factories use the no-argument constructor, which sends the event
 * as DialogExposure, and set a dialog name plus page, book, type, sign-in or event-id fields. The
 * single-String trackBookDialogExposureEvent instead sends an event name chosen by the caller and
 * sets no fields of its own.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

public class DialogExposureEvent extends BKBaseEvent {

    @Expose
    @SerializedName("lw_dialog_name")
    protected String dialogName;

    @Expose
    @SerializedName("lw_type_name")
    protected String type;

    @Expose
    @SerializedName("lw_receive_day")
    // 签到第几天
    protected String receiveDay;

    @Expose
    @SerializedName("lw_sign_type")
    // 签到标签
    protected String signType;

    /**
     * Set only by the five-argument trackSignDialogExposureEvent, which copies the String as
     * given.
     */
    @Expose
    @SerializedName("lw_show_video_button")
    protected String showVideoButton;

    /**
     * Set only by trackOperationDialogExposureEvent, and only when the argument is non-empty, so
     * "" leaves it null.
     */
    @Expose
    @SerializedName("lw_dialog_event_id")
    protected String dialogEventId;

    protected DialogExposureEvent(String eventName) {
        super(eventName);
    }

    /**
     * 运营弹窗展示
     * @param dialogName 弹窗名字
     * @param pageName 当前页面
     * @param dialogEventId dialog绑定的event上传字段
     */
    public static void trackOperationDialogExposureEvent(String dialogName, String pageName, String dialogEventId) {
        DialogExposureEvent event = new DialogExposureEvent();
        event.dialogName = dialogName;
        event.pageName = pageName;
        if (!TextUtils.isEmpty(dialogEventId)) {
            event.dialogEventId = dialogEventId;
        }
        event.track();
    }

    /**
     * Shares its name with the three-argument overload below but not its meaning: the String here
     * becomes the event name, and no dialog name is set.
     */
    public static void trackBookDialogExposureEvent(String eventName) {
        new DialogExposureEvent(eventName).track();
    }

    /**
     * 签到弹窗曝光event
     */
    public static void trackSignDialogExposureEvent(String dialogName, String pageName) {
        DialogExposureEvent event = new DialogExposureEvent();
        event.dialogName = dialogName;
        event.pageName = pageName;
        event.track();
    }

    public static void trackSignDialogExposureEvent(String dialogName, String pageName, int receiveDay, String signType, String showVideoButton) {
        DialogExposureEvent event = new DialogExposureEvent();
        event.dialogName = dialogName;
        event.pageName = pageName;
        event.showVideoButton = showVideoButton;
        // The int day becomes a decimal string, so 2 gives "2". The two-argument overload leaves
        // receiveDay, signType and showVideoButton null.
        event.receiveDay = receiveDay + "";
        event.signType = signType;
        event.track();
    }

    /**
     * 书籍弹窗曝光event
     * @param bookId 书籍ID
     * @param dialogName 弹窗名称
     * @param type 类型
     */
    public static void trackBookDialogExposureEvent(String dialogName, String bookId, String type) {
        // Fills the same fields as trackDialogClickEvent in DialogElementClickEvent, but under the
        // DialogExposure event name.
        DialogExposureEvent event = new DialogExposureEvent();
        event.dialogName = dialogName;
        event.bookId = bookId;
        event.type = type;
        event.track();
    }

    /**
     * 通用弹窗曝光event
     * @param dialogName 弹窗名称
     */
    public static void trackDialogExposureEvent(String dialogName) {
        DialogExposureEvent event = new DialogExposureEvent();
        event.dialogName = dialogName;
        event.track();
    }

    public static void trackDialogExposureEvent(String dialogName, String pageName) {
        DialogExposureEvent event = new DialogExposureEvent();
        event.dialogName = dialogName;
        event.pageName = pageName;
        event.track();
    }

    /**
     * Delegates to the named constructor with DialogExposure. Every factory except the
     * single-String trackBookDialogExposureEvent starts here.
     */
    protected DialogExposureEvent() {
        this("DialogExposure");
    }
}
