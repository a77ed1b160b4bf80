package com.welvodor.breader.commonlib.advertisement.config;

import java.util.List;

/**
 * A direct-sale ("直客") ad of the app's own server: its texts, pictures and the link it opens.
 */
public class OpAdInfo {
    public String title;
    public String description;
    public String pic;
    /** Where a tap leads: a "breader://" page of the app or a web address. */
    public String scheme;
    public List<Image> imageList;
    /** When the picture was downloaded for a splash (0 while it is not). */
    public long effectiveTime;

    public static class Image {
        public String imgUrl;
    }
}
