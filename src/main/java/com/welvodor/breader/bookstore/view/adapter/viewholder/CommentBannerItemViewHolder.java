/*
 * Looks up every view of a comment row once, when the holder is created. It keeps them in public
 * fields for the adapter to fill at each bind.
 */
package com.welvodor.breader.bookstore.view.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvodor.breader.bookstore.R;

/**
 * A comment of the book detail's comment banner: writer, VIP mark, time, text, likes and replies.
 */
public class CommentBannerItemViewHolder extends RecyclerView.ViewHolder {
    public TextView commentContent;
    public TextView nickname;
    public TextView mTime;
    public TextView likeCount;
    public TextView commentCount;
    /**
     * The VIP mark is kept only as a plain View, which is enough to show or hide it.
     */
    public View mVip;
    /**
     * These containers are kept apart from the icon and count views inside them.
     */
    public View likeContainer;
    public View commentContainer;
    public View commentItem;
    public ImageView avatar;
    public ImageView like;

    public CommentBannerItemViewHolder(View itemView) {
        // The base constructor must set the item view before any lookup; a missing id leaves its
        // field null.
        super(itemView);
        commentItem = itemView.findViewById(R.id.comment_item);
        commentContent = itemView.findViewById(R.id.tv_comment_content);
        nickname = itemView.findViewById(R.id.tv_nickname);
        mTime = itemView.findViewById(R.id.tv_time);
        mVip = itemView.findViewById(R.id.iv_vip);
        avatar = itemView.findViewById(R.id.iv_avatar);
        likeContainer = itemView.findViewById(R.id.like_container);
        like = itemView.findViewById(R.id.iv_like);
        likeCount = itemView.findViewById(R.id.tv_like_count);
        commentContainer = itemView.findViewById(R.id.comment_container);
        commentCount = itemView.findViewById(R.id.tv_comment_count);
    }
}
