/*
 * Reports reading events for a book: one per chapter read, carrying the chapter's number, name and
 * three flags, and a bare daily read-success event. Each static method builds a fresh event with a
 * fixed name, fills its fields, then calls the inherited track().
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

public class BookChapterReadEvent extends BKBaseEvent {
    @Expose
    @SerializedName("lw_chapter_num")
    private int chapterNum;
    @Expose
    @SerializedName("lw_chapter_name")
    private String chapterName;
    @Expose
    @SerializedName("lw_is_flip_read")
    private boolean isFlipRead;
    @Expose
    @SerializedName("lw_is_effective_read")
    private boolean isEffectiveRead;
    @Expose
    @SerializedName("lw_is_ad_chapter")
    private boolean isAdChapter;

    protected BookChapterReadEvent(String eventName) {
        super(eventName);
    }

    /**
     * Copies each argument onto a new event, with bookId going into the field inherited from
     * BKBaseEvent, and tracks it under the name BookChapterRead.
     */
    public static void trackBookChapterReadEvent(String bookId, int chapterNum, String chapterName,
                                                 boolean isFlipRead, boolean isEffectiveRead, boolean isAdChapter){
        BookChapterReadEvent event = new BookChapterReadEvent("BookChapterRead");
        event.bookId = bookId;
        event.chapterNum = chapterNum;
        event.chapterName = chapterName;
        event.isFlipRead = isFlipRead;
        event.isEffectiveRead = isEffectiveRead;
        event.isAdChapter = isAdChapter;
        event.track();
    }

    /**
     * Sends BookViewReadSuccess with none of this class's fields set, so the int stays 0, the
     * booleans false and chapterName null.
     */
    public static void trackReadSuccessInDayEvent(){
        BookChapterReadEvent event = new BookChapterReadEvent("BookViewReadSuccess");
        event.track();
    }
}
