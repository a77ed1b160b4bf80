package com.welvodor.breader.commonlib.model.read;

/**
 * A book as the server's lists give it (Gson model).
 */
public class BookInfo {
    public String bookId;
    public String bookName;
    public String bookCoverUrl;
    public String author;
    public String intro;
    public String classify;
    public String tag1;
    public String tag2;
    /** Popularity text, e.g. "12万人在读". */
    public String popularity;
    /** Retention text, e.g. "85%读者读完". */
    public String retention;
    /** The chapter to open, when the list names one. */
    public Integer chapterNum;
}
