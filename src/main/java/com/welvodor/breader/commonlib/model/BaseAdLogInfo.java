/*
 * Ad-log fields inherited by records such as ActionAdFetch: trace and waterfall request ids,
 * algorithm rate and code, book, chapter and bucket. Every field has @Expose, so a subclass
 * serialized with excludeFieldsWithoutExposeAnnotation includes them under these keys.
 */
package com.welvodor.breader.commonlib.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseAdLogInfo {
    @Expose
    @SerializedName("ad_trace_id")
    private String adTraceId;

    @Expose
    @SerializedName("ad_wf_req_id")
    private String adWfReqId;

    @Expose
    @SerializedName("ad_fr_algo_rate")
    private double adFrAlgoRate;

    @Expose
    @SerializedName("ad_fr_algo_code")
    private int adFrAlgoCode;

    @Expose
    @SerializedName("book_id")
    private String bookId;

    /**
     * A String here, unlike the Integer chapter number in BKBaseEvent, so it is written as a JSON
     * string.
     */
    @Expose
    @SerializedName("chapter_num")
    private String chapterNum;

    /**
     * A primitive, so it is always written, as 0 when never set.
     */
    @Expose
    @SerializedName("bucket_id")
    private long bucketId;

    public int getAdFrAlgoCode() {
        return adFrAlgoCode;
    }

    public double getAdFrAlgoRate() {
        return adFrAlgoRate;
    }

    public String getAdWfReqId() {
        return adWfReqId;
    }

    public String getBookId() {
        return bookId;
    }

    public long getBucketId() {
        return bucketId;
    }

    public String getChapterNum() {
        return chapterNum;
    }

    public void setAdFrAlgoCode(int adFrAlgoCode) {
        this.adFrAlgoCode = adFrAlgoCode;
    }

    public void setAdFrAlgoRate(double adFrAlgoRate) {
        this.adFrAlgoRate = adFrAlgoRate;
    }

    public void setAdTraceId(String adTraceId) {
        this.adTraceId = adTraceId;
    }

    public void setAdWfReqId(String adWfReqId) {
        this.adWfReqId = adWfReqId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBucketId(long bucketId) {
        this.bucketId = bucketId;
    }

    public void setChapterNum(String chapterNum) {
        this.chapterNum = chapterNum;
    }
}
