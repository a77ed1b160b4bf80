/*
 * Renders a flat list of comment items of three kinds: type 1 is a top-level comment, type 2 a
 * reply under it and type 3 a row that expands further comments. The constructor registers a
 * layout per type, choosing the dialog variants when isDialog is true, and convert routes each
 * item by its type to a binder. The binders fill text and avatars and register clickable views
 * with the base adapter, tagging each with its item type so one shared child-click handler can
 * tell rows apart.
 */
package com.welvodor.breader.bookstore.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.melrevia.common.utils.CommonUtils;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.CommentFirstData;
import com.welvodor.breader.bookstore.model.VideoCommentMoreModel;
import com.welvodor.breader.commonlib.utils.GlideCircleTransform;

import java.util.List;

public class VideoFeedCommentAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private Context context;
    /**
     * Also selects which like icon pair bindParentComment uses.
     */
    private boolean isDialog;

    public VideoFeedCommentAdapter(List data, Context context, boolean isDialog) {
        super(data);
        this.context = context;
        this.isDialog = isDialog;
        if (isDialog) {
            addItemType(1, R.layout.list_item_video_comment_parent_dialog);
            addItemType(2, R.layout.list_item_video_comment_child_dialog);
            addItemType(3, R.layout.list_item_video_comment_more_dialog);
        } else {
            addItemType(1, R.layout.list_item_video_comment_parent);
            addItemType(2, R.layout.list_item_video_comment_child);
            addItemType(3, R.layout.list_item_video_comment_more);
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, MultiItemEntity item) {
        // Each cast assumes the item's class matches the type it reports; an unknown type leaves
        // the row unbound.
        int itemViewType = item.getItemType();
        switch (itemViewType) {
            case 1:
                bindParentComment(baseViewHolder, (CommentFirstData.CommentList) item);
                break;
            case 2:
                bindChildComment(baseViewHolder, (CommentFirstData.CommentList.VideoCommentSecondModel) item);
                break;
            case 3:
                bindMoreComment(baseViewHolder, (VideoCommentMoreModel) item);
                break;
            default:
                break;
        }
    }

    /**
     * 绑定父评论数据
     */
    private void bindParentComment(BaseViewHolder helper, CommentFirstData.CommentList item) {
        ExpandableTextView contentEt = helper.getView(R.id.tv_comment_parent_content);
        View viewLine = helper.getView(R.id.view_comment_parent_top);
        RelativeLayout ralComment = helper.getView(R.id.ral_comment_parent);
        LinearLayout layoutLike = helper.getView(R.id.lay_comment_parent_like);
        TextView tvName = helper.getView(R.id.tv_comment_parent_name);
        TextView tvDz = helper.getView(R.id.tv_comment_parent_dz);
        TextView tvTime = helper.getView(R.id.tv_comment_parent_time);
        View viewComment = helper.getView(R.id.view_comment_parent);
        ImageView ivDz = helper.getView(R.id.img_comment_parent_dz);
        ImageView imgHead = helper.getView(R.id.img_comment_parent_head);

        // Tags and click registrations are repeated on every bind because views are reused; the
        // container takes both click and long click, the like area only click.
        ralComment.setTag(item.getItemType());
        helper.addOnLongClickListener(R.id.ral_comment_parent);
        helper.addOnClickListener(R.id.ral_comment_parent);
        layoutLike.setTag(item.getItemType());
        helper.addOnClickListener(R.id.lay_comment_parent_like);
        // Appending an empty string turns values into text; a null field would appear as the word
        // null.
        tvDz.setText(item.starsNum + "");
        // The publish time is shown relative to the current time taken at bind, so the text only
        // changes when the row is bound again.
        tvTime.setText(CommonUtils.showRuleTime(item.publishTime, System.currentTimeMillis()) + "");
        contentEt.setContent(item.content + "");
        tvName.setText(item.nickName + "");
        if (isDialog) {
            // The icon follows starStatus, using the dialog or regular drawable pair.
            ivDz.setImageResource(item.starStatus ? R.mipmap.ic_comment_dz_on_dialog : R.mipmap.ic_comment_dz_off_dialog);
        } else {
            ivDz.setImageResource(item.starStatus ? R.mipmap.ic_comment_dz_on : R.mipmap.ic_comment_dz_off);
        }

        Glide.with(context)
                .load(item.avatar)
                .placeholder(R.mipmap.default_avater)
                .error(R.mipmap.default_avater)
                .transform(new GlideCircleTransform())
                .dontAnimate()
                .into(imgHead);

        // The reply indicator is shown only when the comment has at least one reply; a null list
        // counts as none.
        if (item.secondCommentList != null && item.secondCommentList.size() > 0) {
            viewComment.setVisibility(View.VISIBLE);
        } else {
            viewComment.setVisibility(View.GONE);
        }
        // The top divider is hidden only for the row at adapter position 0.
        int position = helper.getAdapterPosition();
        if (position == 0) {
            viewLine.setVisibility(View.GONE);

        } else {
            viewLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 绑定子评论数据
     */
    private void bindChildComment(BaseViewHolder helper, CommentFirstData.CommentList.VideoCommentSecondModel item) {
        RelativeLayout ralComment = helper.getView(R.id.ral_comment_child);
        TextView tvName = helper.getView(R.id.tv_comment_child_name);
        ExpandableTextView tvContext = helper.getView(R.id.tv_comment_child_content);
        ImageView imgHead = helper.getView(R.id.img_comment_child);

        ralComment.setTag(item.getItemType());
        // Replies register only a long click on their container, with no plain click.
        helper.addOnLongClickListener(R.id.ral_comment_child);
        tvName.setText(item.nickName + "");
        tvContext.setContent(item.content + "");
        Glide.with(context)
                .load(item.avatar)
                .placeholder(R.mipmap.default_avater)
                .error(R.mipmap.default_avater)
                .transform(new GlideCircleTransform())
                .dontAnimate()
                .into(imgHead);
    }

    /**
     * 绑定查看更多评论数据
     */
    private void bindMoreComment(BaseViewHolder helper, VideoCommentMoreModel item) {
        LinearLayout layoutMore = helper.getView(R.id.ral_comment_more);
        TextView tvMoreContent = helper.getView(R.id.tv_comment_more_content);
        layoutMore.setTag(item.getItemType());
        helper.addOnClickListener(R.id.ral_comment_more);

        // A commentNum of -1 shows the generic expand text; any other value is shown as a count,
        // e.g. 5 yields a prompt to expand 5 comments.
        if (item.commentNum == -1) {//查看更多
            tvMoreContent.setText("展开查看更多");
        } else {//查看更多评论
            tvMoreContent.setText("展开" + item.commentNum + "条评论");
        }
    }

}
