package com.welvodor.breader.bookstore.video.bean;

/**
 * A drama as the user knows it (Gson model): the episode they watched last.
 */
public class VideoInfoModel {
    public int videoNum;
}
