package com.welvodor.breader.commonlib.model.read;

import java.util.List;

/**
 * A page of recommended books, each with what reading it earns (Gson model).
 */
public class BookRecommend {
    /** What reading all of them earns, in yuan. */
    public String totalMakeMoney;
    public List<RecomdBookInfo> recomdBookInfo;

    public static class RecomdBookInfo {
        public String bookId;
        public String bookTitle;
        public String coverImage;
        /** 1: a video about the book (videoUrl, first picture as its poster); else a picture. */
        public int resType;
        public String videoUrl;
        public PicObject[] picArray;
        /** What reading the book earns, in yuan. */
        public String bookMakeMoney;
        public String grade;
        /** 0 opens the book's detail page; else the scheme. */
        public int linkType;
        public String scheme;
    }

    public static class PicObject {
        public String picUrl;
    }
}
