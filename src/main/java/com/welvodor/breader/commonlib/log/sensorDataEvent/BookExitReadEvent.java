/*
 * Reports leaving the reader with the book id, how many chapters were read and the read duration,
 * built and tracked in one static call.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

public class BookExitReadEvent extends BKBaseEvent {
    @Expose
    @SerializedName("lw_read_chapter_count")
    private int readChapterCount;
    @Expose
    @SerializedName("lw_read_duration")
    private long readDuration;

    protected BookExitReadEvent(String eventName) {
        super(eventName);
    }

    /**
     * Despite its name, sends the event named BookExitRead; readDuration is stored as given, in
     * whatever unit the caller uses.
     */
    public static void trackBookChapterReadEvent(String bookId, int readChapterCount, long readDuration){
        BookExitReadEvent event = new BookExitReadEvent("BookExitRead");
        event.bookId = bookId;
        event.readChapterCount = readChapterCount;
        event.readDuration = readDuration;
        event.track();
    }
}
