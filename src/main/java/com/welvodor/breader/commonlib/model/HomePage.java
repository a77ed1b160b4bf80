package com.welvodor.breader.commonlib.model;

import java.util.List;

/**
 * A short drama as the home page's drama lists give it (Gson model).
 */
public class HomePage {
    /** The drama's resource id, which opens its player. */
    public String id;
    public String coverUrl;
    public String dramaName;
    /** 1 when every episode is out. */
    public int endState;
    /** The number of episodes out so far (all of them when ended). */
    public int maxNum;
    /** A badge text such as "热播"; empty for none. */
    public String recommendTagType;
    /** The drama's place in a ranking, e.g. "热播榜第1名"; empty when it has none. */
    public String rankTop;
    /** A one-line recommendation. */
    public String recommendation;
    public List<Tag> tagList;

    public static class Tag {
        public String tagName;
    }
}
