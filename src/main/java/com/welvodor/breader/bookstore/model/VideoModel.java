package com.welvodor.breader.bookstore.model;

/**
 * A short video of the video feed and of a video collection (Gson model).
 */
public class VideoModel {
    public String smallCoverImg;
    /** The collection's (drama's) name. */
    public String drame;
    /** The episode's place in its collection, e.g. "第3集". */
    public String numDescription;
    public String title;
    public String topic;
    /** Length in seconds. */
    public int duration;
    public int likeNum;
    public int playNum;
    public Cover cover;
    public ExtendInfo extendInfo;

    /** The feed cover: its size in pixels, a still picture and an animated one. */
    public static class Cover {
        public int width;
        public int height;
        public String imgUrl;
        public String gifImgUrl;
    }

    /** The collection the video belongs to, if any, and whether it got new episodes. */
    public static class ExtendInfo {
        public String failarmyId;
        public boolean hasUpdate;
    }
}
