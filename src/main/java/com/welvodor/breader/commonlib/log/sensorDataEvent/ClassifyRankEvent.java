/*
 * Reports clicks and exposures in the category and ranking screens. Each static method creates a
 * fresh instance with a fixed event name, fills only the fields that event uses, and calls
 * track(). Fields a method does not touch stay null.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

public class ClassifyRankEvent extends BKBaseEvent {

    /**
     * Tab name of the ranking list, set by the label-click, banner and rank-book methods.
     */
    @Expose
    @SerializedName("lw_classify_tab")
    protected String classifyTab;

    /**
     * Sidebar entry, always set together with classifyTab by the two banner methods and the
     * rank-book method.
     */
    @Expose
    @SerializedName("lw_classify_sidebar")
    protected String classifySidebar;

    /**
     * Assigned without a check wherever it is used, so a null or empty argument is stored as
     * given, unlike classifyId.
     */
    @Expose
    @SerializedName("lw_subClassify_label_id")
    protected String subClassifyLabelId;

    /**
     * Parent category id, copied only when non-empty, so an empty argument leaves it null.
     */
    @Expose
    @SerializedName("lw_classify_id")
    protected String classifyId;

    /**
     * Filter option, set only by trackSecondClassifyScreenClickEvent.
     */
    @Expose
    @SerializedName("lw_classify_screen")
    protected String screen;

    protected ClassifyRankEvent(String eventName) {
        super(eventName);
    }

    /**
     * 全部分类榜单标签点击
     * @param classifyTab 榜单标签名称
     * @param subClassifyLabelId 子类型标签ID
     */
    public static void trackClassifyLabelClickEvent(String classifyTab, String subClassifyLabelId) {
        ClassifyRankEvent event = new ClassifyRankEvent("AllClassifyLabelClick");
        event.classifyTab = classifyTab;
        event.subClassifyLabelId = subClassifyLabelId;
        event.track();
    }

    /**
     * The exposure methods are named with Explore or ExploreEven, but the event names they send
     * end in Exposure, for example ClassifyBannerExposure.
     */
    public static void trackClassifyBannerExploreEven(String classifyTab, String classifySidebar) {
        ClassifyRankEvent event = new ClassifyRankEvent("ClassifyBannerExposure");
        event.classifyTab = classifyTab;
        event.classifySidebar = classifySidebar;
        event.track();
    }

    public static void trackClassifyBannerClickEvent(String classifyTab, String classifySidebar) {
        ClassifyRankEvent event = new ClassifyRankEvent("ClassifyBannerClick");
        event.classifyTab = classifyTab;
        event.classifySidebar = classifySidebar;
        event.track();
    }

    public static void trackEditorsRecommendExploreEven(String subClassifyLabelId) {
        ClassifyRankEvent event = new ClassifyRankEvent("EditorsRecommendExposure");
        event.subClassifyLabelId = subClassifyLabelId;
        event.track();
    }

    /**
     * The only method here that reports a book, and it uses the inherited bookId.
     */
    public static void trackEditorsRecommendClickEvent(String bookId) {
        ClassifyRankEvent event = new ClassifyRankEvent("EditorsRecommendClick");
        event.bookId = bookId;
        event.track();
    }

    public static void trackRankBookClickEvent(String classifyTab, String classifySidebar) {
        ClassifyRankEvent event = new ClassifyRankEvent("RankBookClick");
        event.classifyTab = classifyTab;
        event.classifySidebar = classifySidebar;
        event.track();
    }

    /**
     * 分类详情页书籍点击
     * @param classifyId 父类型ID
     * @param subClassifyLabelId 子分类ID
     */
    public static void trackSecondClassifyBookClickEvent(String classifyId, String subClassifyLabelId) {
        ClassifyRankEvent event = new ClassifyRankEvent("SecondClassifyBookClick");
        event.subClassifyLabelId = subClassifyLabelId;
        // Same non-empty guard as in the two methods below: an empty parent id leaves classifyId
        // null while subClassifyLabelId is still sent.
        if (!TextUtils.isEmpty(classifyId)) {
            event.classifyId = classifyId;
        }
        event.track();
    }

    /**
     * 分类详情页书籍曝光
     * @param classifyId 父类型ID
     * @param subClassifyLabelId 子类型ID
     */
    public static void trackSecondClassifyExploreEven(String classifyId, String subClassifyLabelId) {
        ClassifyRankEvent event = new ClassifyRankEvent("SecondClassifyExposure");
        event.subClassifyLabelId = subClassifyLabelId;
        if (!TextUtils.isEmpty(classifyId)) {
            event.classifyId = classifyId;
        }
        event.track();
    }

    /**
     * 分类详情页筛选点击
     * @param classifyId 父类型ID
     * @param screen 筛选项
     */
    public static void trackSecondClassifyScreenClickEvent(String classifyId, String screen) {
        ClassifyRankEvent event = new ClassifyRankEvent("SecondClassifyScreenClick");
        if (!TextUtils.isEmpty(classifyId)) {
            event.classifyId = classifyId;
        }
        event.screen = screen;
        event.track();
    }
}
