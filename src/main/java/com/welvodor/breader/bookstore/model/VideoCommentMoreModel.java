package com.welvodor.breader.bookstore.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * The "more comments" row of a comment list (row type 3): the number of replies still folded, or
 * -1 for more comments of the video.
 */
public class VideoCommentMoreModel implements MultiItemEntity {
    public int commentNum;

    @Override
    public int getItemType() {
        return 3;
    }
}
