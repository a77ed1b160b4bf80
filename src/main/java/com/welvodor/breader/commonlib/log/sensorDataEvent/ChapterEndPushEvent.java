/*
 * Reports chapter-end recommendation events under an event name the caller supplies. Both static
 * factories fill the user path, chapter number, location, element name and page name. They differ
 * in carrying either a book (bookId, bookName) or a video collection (videoId, videoName), and
 * each leaves the other pair unset.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

public class ChapterEndPushEvent extends BKBaseEvent {
    @Expose
    @SerializedName("lw_report_info")
    private String reportInfo;

    @Expose
    @SerializedName("lw_page_element_name")
    protected String pageElementName;

    @Expose
    @SerializedName("lw_book_name")
    private String bookName;

    @Expose
    @SerializedName("lw_user_path")
    private String userPath;

    @Expose
    @SerializedName("lw_book_location")
    private String location;

    /**
     * Declared here as a String, so chapterNum assignments in this class write this field even if
     * a superclass declares one with the same name.
     */
    @Expose
    @SerializedName("lw_book_chapter_num")
    private String chapterNum;

    @Expose
    @SerializedName("lw_collection_name")
    private String videoName;

    @Expose
    @SerializedName("lw_collection_id")
    protected String videoId;

    protected ChapterEndPushEvent(String eventName) {
        super(eventName);
    }


    public static void trackEvent(String eventName, String bookId, String bookName, String userPath,String chapterNum, String location, String pageElementName,String pageName) {
        ChapterEndPushEvent event = new ChapterEndPushEvent(eventName);
        // bookId and pageName are not declared in this class, so they come from BKBaseEvent;
        // videoId and videoName stay unset on this path.
        event.bookId = bookId;
        event.pageElementName = pageElementName;
        event.pageName = pageName;
        event.location = location;
        event.bookName = bookName;
        event.userPath = userPath;
        event.chapterNum = chapterNum;
        event.track();
    }

    public static void trackVideoEvent(String eventName, String videoId, String videoName, String userPath,String chapterNum, String location, String pageElementName,String pageName) {
        ChapterEndPushEvent event = new ChapterEndPushEvent(eventName);
        // On this path videoId and videoName take the place of the book fields, and bookId and
        // bookName are left unset.
        event.videoId = videoId;
        event.pageElementName = pageElementName;
        event.pageName = pageName;
        event.location = location;
        event.videoName = videoName;
        event.userPath = userPath;
        event.chapterNum = chapterNum;
        event.track();
    }
}
