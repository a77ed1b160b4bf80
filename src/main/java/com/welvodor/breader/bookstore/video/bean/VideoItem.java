package com.welvodor.breader.bookstore.video.bean;

import androidx.annotation.NonNull;

/**
 * An episode of a drama (Gson model), and its place in the player's window: type 1 the previous
 * episode, 2 the current one, 3 the next one; the window sorts by it.
 */
public class VideoItem implements Comparable<VideoItem> {
    public long id;
    public String dramaName;
    /** The number of episodes out so far, and 1 when every episode is out. */
    public int maxNum;
    public int endState;
    public String videoUrl;
    /** True while the user may not watch it: it is past the free episodes and not paid for. */
    public boolean locked;
    public int type;

    @Override
    public int compareTo(@NonNull VideoItem other) {
        return Integer.compare(type, other.type);
    }
}
