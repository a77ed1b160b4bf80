package com.welvodor.breader.commonlib.model;

/**
 * A channel (tab) of the book store, e.g. "精选" (Gson model).
 */
public class ChannelEntity {
    private String title;

    public String getTitle() {
        return title;
    }
}
