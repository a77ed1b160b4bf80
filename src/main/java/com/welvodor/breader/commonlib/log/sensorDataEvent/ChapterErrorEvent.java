/*
 * Records a chapter loading error through two channels. First it sends a bookReadChapterError
 * event through the inherited track(). Then it builds a map-based record and passes it to
 * FormatLogHelper under book_view_chapter_error. Both channels carry the same page name, chapter
 * number, error message, code and URL.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.CommonLogBean;
import com.welvodor.breader.commonlib.log.FormatLogHelper;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

import java.util.HashMap;
import java.util.Map;

//记录章节错误信息的event
public class ChapterErrorEvent extends BKBaseEvent {

    @Expose
    @SerializedName("lw_from_book_chapter_error_msg")
    protected String errorMsg;

    @Expose
    @SerializedName("lw_from_book_chapter_error_code")
    protected String errorCode;

    @Expose
    @SerializedName("lw_from_book_chapter_error_url")
    protected String errorUrl;

    protected ChapterErrorEvent(String eventName) {
        super(eventName);
    }

    public static void trackChapterErrorEvent(String bookId, int chapterNum, String errorMsg, String pageName, String errorCode, String errorUrl) {
        ChapterErrorEvent event = new ChapterErrorEvent("bookReadChapterError");
        event.pageName = pageName;
        event.bookId = bookId;
        // chapterNum, bookId and pageName are not declared here, so they are inherited from
        // BKBaseEvent.
        event.chapterNum = chapterNum;
        event.errorMsg = errorMsg;
        event.errorCode = errorCode;
        event.errorUrl = errorUrl;
        event.track();

        // The second record puts bookId on the CommonLogBean and keys the other values by plain
        // names (pageName, chapterNum, errorMsg, errorCode, url) in the map.
        CommonLogBean commonLogBean = new CommonLogBean();
        commonLogBean.bookId = bookId;
        Map<String, Object> bodMap = new HashMap<String, Object>();
        bodMap.put("pageName", pageName);
        // The int chapter number is boxed so that the map holds a number rather than text.
        bodMap.put("chapterNum", Integer.valueOf(chapterNum));
        bodMap.put("errorMsg", errorMsg);
        bodMap.put("errorCode", errorCode);
        bodMap.put("url", errorUrl);
        FormatLogHelper.getInstance().geneLog(commonLogBean, bodMap, "book_view_chapter_error", "", "1", "book_view_chapter_error", "", 0);
    }
}
