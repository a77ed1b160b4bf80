/*
 * Base class for sensor analytics events. It adds event-specific properties to the common ones
 * inherited from BKBaseCommonData and turns the whole object into a JSONObject for reporting. A
 * subclass passes its event name to the constructor, and callers fill properties through the
 * setters or configAdListContext and then call track, which passes the event to BKSensorDataApi.
 * getEventPropertyJSON serializes the @Expose fields with Gson, then merges the reportInfo map and
 * the shared eventProperties map on top.
 */
package com.welvodor.breader.commonlib.log.sensordatalog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melrevia.common.CommonApp;
import com.melrevia.common.utils.UuidUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.advertisement.luckyPrize.common.LuckyPrizeManager;
import com.welvodor.breader.commonlib.advertisement.ui.LuckyPrizeConfig;
import com.welvodor.breader.commonlib.model.CommonLogData;
import com.welvodor.breader.commonlib.statistics.EventStatistics;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class BKBaseEvent extends BKBaseCommonData implements IBKSensorEvent {
    private static final String EVENT_VERSION = "11";
    protected String eventName;

    //当前页面name
    @Expose
    @SerializedName("lw_public_page_name")
    protected String pageName;

    @Expose
    @SerializedName("lw_msg")
    protected String msg;

    @Expose
    @SerializedName("lw_request_status")
    protected Integer requestStatus;//2成功 3失败

    @Expose
    @SerializedName("lw_book_cover_experiment")
    protected String experiment;

    @Expose
    @SerializedName("lw_ad_pos")
    protected Integer adPos;

    @Expose
    @SerializedName("lw_from_book_id")
    protected String bookId;

    @Expose
    @SerializedName("lw_from_chapter_num")
    protected Integer chapterNum;

    @Expose
    @SerializedName("lw_request_id")
    protected String requestId;

    /**
     * Starts non-null, so unlike the other String properties this key is written to the JSON even
     * when nothing sets it.
     */
    @Expose
    @SerializedName("lw_public_open_source")
    protected String openSource = "";

    @Expose
    @SerializedName("lw_lucky_prize_trace_id")
    protected String luckyPrizeTraceId;

    @Expose
    @SerializedName("lw_lucky_prize_pop_clicked_btn")
    protected String luckyPrizePopClickedBtn;

    @Expose
    @SerializedName("lw_index")
    protected Integer index;

    //红包雨相关 代码
    @Expose
    @SerializedName("lw_have_displayed_normal_prize")
    protected Integer haveDisplayedNormalPrize;

    @Expose
    @SerializedName("lw_lucky_prize_type")
    protected String luckyPrizeType;

    @Expose
    @SerializedName("lw_code")
    protected String code;

    @Expose
    @SerializedName("lw_explore_duration")
    protected Long exploreDuration;

    @Expose
    @SerializedName("lw_display_duration")
    protected Long displayDuration;

    @Expose
    @SerializedName("lw_cache_duration")
    protected Long cacheDuration;

    @Expose
    @SerializedName("lw_experiment_id")
    protected String experimentId;

    @Expose
    @SerializedName("lw_experiment_config_value")
    protected String experimentConfigValue;

    @Expose
    @SerializedName("lw_event_version")
    protected String eventVersion;

    private Map<String, Object> reportInfo;

    /**
     * The BKBaseCommonData constructor runs first and fills the common fields, then init sets the
     * per-event ones.
     */
    protected BKBaseEvent(String eventName) {
        init(eventName);
    }

    /**
     * Copies each entry whose key and value are both non-null, replacing any existing key of the
     * same name. A null JSON or an empty map does nothing, and an exception from put propagates to
     * the caller.
     */
    private void addCustomMapToJSON(JSONObject jsonObject, Map<String, Object> inputMap) throws Exception {
        if (jsonObject == null) {
            return;
        }
        if (null == inputMap || inputMap.size() == 0) {
            return;
        }

        Set<Map.Entry<String, Object>> entrySet = inputMap.entrySet();
        for (Map.Entry<String, Object> entry : entrySet) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (null != key && null != value) {
                jsonObject.put(entry.getKey(), entry.getValue());
            }
        }
    }

    private void init(String eventName) {
        this.eventName = eventName;
        // A fresh UUID for each instance, so two events built from the same state still get
        // different request ids.
        this.requestId = UuidUtils.getUuid();
        this.eventVersion = EVENT_VERSION;

        // 激励相关
        this.haveDisplayedNormalPrize = LuckyPrizeManager.getInstance().haveDisplayedNormalPrizeFlag();
    }

    /**
     * Cuts text longer than 510 characters to its first 500: a 511-character message becomes 500
     * characters, while one of exactly 510 passes unchanged. Null is returned as it is.
     */
    protected String clipLongText(String text){
        if(text == null){
            return text;
        }
        if(text.length() > 510){
            text = text.substring(0, 500);
        }
        return text;
    }

    /**
     * Copies the current lucky-prize context from LuckyPrizeManager into this event and overwrites
     * any bookId, chapterNum, openSource or experimentId set earlier, so call it before setters
     * whose values should win. pageName is replaced only when LuckyPrizeConfig.useNewLuckyPrize()
     * is true; otherwise the caller's page name is kept.
     */
    protected void configAdListContext(){
        LuckyPrizeManager manager = LuckyPrizeManager.getInstance();
        this.bookId = manager.getBookId();
        this.chapterNum = manager.getChapterNum();
        this.openSource = manager.getOpenSource();
        this.luckyPrizeTraceId = manager.getTraceId();
        this.luckyPrizePopClickedBtn = manager.getClickedPopButton();

        this.haveDisplayedNormalPrize = manager.haveDisplayedNormalPrizeFlag();
        this.luckyPrizeType = manager.getCurrentLuckyPrizeType();
        this.experimentId = manager.getExpId();
        if(LuckyPrizeConfig.useNewLuckyPrize()) {
            this.pageName = manager.getLuckyPrizeOpenPage();
        }
    }

    /**
     * Merge order matters: reportInfo goes in first and the common eventProperties second, so for
     * a shared key the common data beats reportInfo, and both beat the Gson-serialized fields.
     */
    protected void configJSON(JSONObject json) throws Exception {
        if (json == null) {
            return;
        }

        this.addCustomMapToJSON(json, this.reportInfo);
        CommonLogData data = CommonDataCenter.getInstance().getCommonData();
        if (data != null) {
            Map<String, Object> dataMap = data.eventProperties;
            if (dataMap != null) {
                this.addCustomMapToJSON(json, dataMap);
            }
        }
    }

    @NonNull
    @Override
    public String getEventName() {
        return eventName;
    }

    @Nullable
    @Override
    public JSONObject getEventPropertyJSON() {
        JSONObject jsonObject = null;
        try {

            // Only @Expose fields are written, from this class and from BKBaseCommonData alike,
            // and null fields are left out under Gson's default settings.
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            String json = gson.toJson(this);
            jsonObject = new JSONObject(json);
            configJSON(jsonObject);

        } catch (Throwable e) {
            // Any failure is reported as a SENSOR_JSON_ERROR statistic carrying the error message.
            // The result is null if serialization or parsing failed, but if configJSON threw after
            // parsing, the partly merged object is still returned.
            e.printStackTrace();
            HashMap<String, String> propertyHashMap = new HashMap<>();
            propertyHashMap.put("jsonPropertyError", e.getMessage());
            EventStatistics.onEvent(CommonApp.globalContext, "SENSOR_JSON_ERROR", propertyHashMap);
        }
        return jsonObject;
    }

    public BKBaseEvent setAdPos(int adPos) {
        this.adPos = adPos;
        return this;
    }

    public BKBaseEvent setBookId(String bookId) {
        this.bookId = bookId;
        return this;
    }

    public void setChapterNum(Integer chapterNum) {
        this.chapterNum = chapterNum;
    }

    public BKBaseEvent setCode(String code) {
        this.code = code;
        return this;
    }

    public void setDisplayDuration(long time) {
       this.displayDuration = time;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public BKBaseEvent setExploreDuration(long time) {
        this.exploreDuration = time;
        return this;
    }

    public BKBaseEvent setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public void setOpenSource(String openSource) {
        this.openSource = openSource;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setReportInfo(Map<String, Object> reportInfo) {
        this.reportInfo = reportInfo;
    }

    public void setRequestStatus(int requestStatus) {
        this.requestStatus = requestStatus;
    }

    /**
     * Sets requestStatus from the flag and stores msg after clipLongText, so a 600-character error
     * message is kept as its first 500 characters.
     */
    public void setResult(boolean isSuccess, String msg) {
        this.setSuccess(isSuccess);
        msg = this.clipLongText(msg);
        this.msg = msg;
    }

    /**
     * Maps the outcome to the requestStatus codes: 2 for success, 3 for failure.
     */
    public BKBaseEvent setSuccess(boolean isSuccess) {
        if (isSuccess) {
            this.requestStatus = 2;
        } else {
            this.requestStatus = 3;
        }
        return this;
    }

    public void track() {
        BKSensorDataApi.track(this);
    }
}
