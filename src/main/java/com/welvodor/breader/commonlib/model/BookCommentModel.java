package com.welvodor.breader.commonlib.model;

/**
 * A comment on a book (Gson model).
 */
public class BookCommentModel {
    public String commentId;
    public String content;
    /** The writer's name and avatar, and 1 when the writer is a VIP. */
    public String name;
    public String headUrl;
    public int isVip;
    /** When it was written, as yyyy-MM-dd HH:mm:ss. */
    public String time;
    /** Likes and replies so far, and 1 when the user liked it (0 when not). */
    public int stars;
    public int replyNum;
    public int liked;
}
