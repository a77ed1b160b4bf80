/*
 * Holds a reading record (delay, chapter number, chapter percent and book id), and buildAdLog
 * renders it as a JSON string with the read_ keys from its @Expose fields.
 */
package com.welvodor.breader.commonlib.model;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class ReadTimeLog {
    @Expose
    @SerializedName("read_delay")
    private int readDelay;

    @Expose
    @SerializedName("read_chapter_num")
    private int readChapterNum;

    /**
     * Stored as an int, so a fractional percentage has to be rounded by the caller before it is
     * set.
     */
    @Expose
    @SerializedName("read_chapter_percent")
    private int readChapterPercent;

    @Expose
    @SerializedName("read_book_id")
    private String readBookId;

    /**
     * The three int fields always appear, as 0 when unset, while read_book_id is left out when
     * null; a failure returns an empty string.
     */
    @Nullable
    public String buildAdLog(){
        JSONObject info = null;
        try{
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            String json = gson.toJson(this);
            info = new JSONObject(json);
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
        return info.toString();
    }

    public String getReadBookId() {
        return readBookId;
    }

    public int getReadChapterNum() {
        return readChapterNum;
    }

    public int getReadChapterPercent() {
        return readChapterPercent;
    }

    public int getReadDelay() {
        return readDelay;
    }

    public void setReadBookId(String readBookId) {
        this.readBookId = readBookId;
    }

    public void setReadChapterNum(int readChapterNum) {
        this.readChapterNum = readChapterNum;
    }

    public void setReadChapterPercent(int readChapterPercent) {
        this.readChapterPercent = readChapterPercent;
    }

    public void setReadDelay(int readDelay) {
        this.readDelay = readDelay;
    }
}
