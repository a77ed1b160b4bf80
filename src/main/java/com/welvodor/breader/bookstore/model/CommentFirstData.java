package com.welvodor.breader.bookstore.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A video's comments (Gson model): first-level comments, each with its replies.
 */
public class CommentFirstData {

    /** A first-level comment: row type 1. */
    public static class CommentList implements MultiItemEntity {
        public int starsNum;
        /** When it was written, in ms. */
        public long publishTime;
        public String content;
        public String nickName;
        /** True when the user liked it. */
        public boolean starStatus;
        public String avatar;
        public List<VideoCommentSecondModel> secondCommentList;

        @Override
        public int getItemType() {
            return 1;
        }

        /** A reply to a comment: row type 2. */
        public static class VideoCommentSecondModel implements MultiItemEntity {
            public String nickName;
            public String content;
            public String avatar;

            @Override
            public int getItemType() {
                return 2;
            }
        }
    }
}
