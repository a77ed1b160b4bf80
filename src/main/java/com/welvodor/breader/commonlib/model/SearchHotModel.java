package com.welvodor.breader.commonlib.model;

/**
 * The hot searches of the search page (Gson model).
 */
public class SearchHotModel {

    /** A hot-searched book: the keyword shown is its name. */
    public static class HotSearchBook {
        public String bookId;
        public String bookName;
    }
}
