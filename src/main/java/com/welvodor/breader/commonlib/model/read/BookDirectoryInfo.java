package com.welvodor.breader.commonlib.model.read;

/**
 * One chapter in a book's chapter list.
 */
public class BookDirectoryInfo {
    private int chapterNum;
    private String chapterName;

    public int getChapterNum() {
        return chapterNum;
    }

    public String getChapterName() {
        return chapterName;
    }
}
