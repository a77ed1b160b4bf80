/*
 * Drives a looping comment banner: it copies the given comments into its own list, binds each to a
 * card showing text, author, VIP mark and time, and, while the activity is alive, avatar, like and
 * reply counts and three tap handlers. Liking toggles the model's liked flag and star count in
 * place and reports it through CommentActionListener.onCommentStar. Opening the reply dialog bumps
 * replyNum and triggers a payload rebind that rewrites only the reply count, and tapping the card
 * opens the reply page in the browser. Likes and replies first send logged-out users to login. As
 * a BKInfiniteLoopIndicator.Callback it reports the indicator count without the banner's two
 * padding copies.
 */
package com.welvodor.breader.bookstore.view.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.view.adapter.viewholder.CommentBannerItemViewHolder;
import com.welvodor.breader.bookstore.view.widget.AddCommentDialog;
import com.welvodor.breader.commonlib.external.LuckyPrizeConfig;
import com.welvodor.breader.commonlib.external.UserInfo;
import com.welvodor.breader.commonlib.model.BookCommentModel;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.utils.DateUtils;
import com.welvodor.breader.commonlib.utils.GlideCircleTransform;
import com.welvodor.breader.commonlib.view.widget.BKInfiniteLoopIndicator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented()
public class CommentBannerItemAdapter extends RecyclerView.Adapter implements BKInfiniteLoopIndicator.Callback {
    private Activity activity;
    /**
     * Owned copy filled by the constructor; the caller's list is not kept, and click handlers
     * write updates back into this one.
     */
    private List<BookCommentModel> comments = new ArrayList<>();
    private CommentActionListener actionListener;

    public interface CommentActionListener {
        void onEditComment(BookCommentModel comment);

        void onCommentStar(BookCommentModel comment);

    }

    public CommentBannerItemAdapter(Activity activity, List<BookCommentModel> comments, CommentActionListener actionListener) {
        // addAll copies the entries, so a null list here throws NullPointerException.
        this.comments.addAll(comments);
        this.activity = activity;
        this.actionListener = actionListener;
    }

    @Override
    public int getItemCount() {
        // Counts every entry, including the two padding copies that getRealIndicatorItemCount
        // leaves out.
        return comments.size();
    }

    @Override
    public int getRealIndicatorItemCount() {
        // For example, 5 stored comments give 3 indicator dots.
        if (comments == null || comments.isEmpty()){
            return 0;
        }else {
            // The loop banner holds two extra copies at its ends
            return comments.size()-2;
        }
    }

    @NonNull
    @Override
    public CommentBannerItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommentBannerItemViewHolder(LayoutInflater.from(activity).inflate(R.layout.book_detail_commit_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        onBindViewHolder((CommentBannerItemViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        onBindViewHolder((CommentBannerItemViewHolder) holder, position, payloads);
    }

    public void onBindViewHolder(@NonNull CommentBannerItemViewHolder holder, final int position, @NonNull List<Object> payloads) {
        // The base implementation calls the two-argument onBindViewHolder, which this class
        // overrides, so a full bind already runs here before the payload check.
        super.onBindViewHolder(holder, position, payloads);

        // An empty payload list means a plain rebind; otherwise the first payload is the
        // BookCommentModel passed to notifyItemChanged after a reply, and only the reply count
        // text is rewritten, without the 999+ cap used in the full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            BookCommentModel model = (BookCommentModel) payloads.get(0);
            holder.commentCount.setText("" + model.replyNum);
        }
    }


    public void onBindViewHolder(@NonNull CommentBannerItemViewHolder holder, final int position) {
        BookCommentModel comment = comments.get(position);

        if (comment == null) {
            return;
        }

        holder.commentContent.setText(comment.content);
        holder.nickname.setText(comment.name);
        if (comment.isVip == 1) {
            holder.mVip.setVisibility(View.VISIBLE);
        } else {
            holder.mVip.setVisibility(View.GONE);
        }
        // A format failure is swallowed and the time view keeps its previous text.
        try {
            holder.mTime.setText(DateUtils.formatBookCover(comment.time));
        } catch (Exception e) {
        }
        // Glide rejects loads for a destroyed activity; everything from the avatar to the click
        // listeners is bound only inside this check.
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            com.bumptech.glide.Glide.with(activity).load(comment.headUrl).transform(new GlideCircleTransform()).placeholder(R.mipmap.default_avater).into(holder.avatar);
            // Counts above 999 are capped in the label: 1500 shows as 999+, while 999 shows as
            // 999.
            if (comment.stars > 999) {
                holder.likeCount.setText("999+");
            } else {
                holder.likeCount.setText(String.valueOf(comment.stars));
            }
            if (comment.replyNum > 999) {
                holder.commentCount.setText("999+");
            } else {
                holder.commentCount.setText(String.valueOf(comment.replyNum));
            }
            // Only 1 and 0 change the icon; any other value leaves the image from the previous
            // bind.
            int imgId = comment.liked;
            if (imgId == 1) {
                holder.like.setImageResource(R.mipmap.comment_like_select);
            } else if (imgId == 0) {
                holder.like.setImageResource(R.mipmap.comment_like_unselect_new);
            }
            holder.likeContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    // A logged-out tap opens login and returns, still closing the instrumentation
                    // event so enter and exit stay paired.
                    if (!UserInfo.getInstance().isUserLogin()) {
                        RouterHelper.startLoginActivity();
                        NBSActionInstrumentation.onClickEventExit();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }

                    // The position is read when tapped rather than using the bound position, so
                    // the model matches the row's current place.
                    int pos = holder.getLayoutPosition();
                    BookCommentModel model = comments.get(pos);
                    if (model.liked == 1) {
                        model.liked = 0;
                        holder.like.setImageResource(R.mipmap.comment_like_unselect_new);
                        // Unliking never drops the count below zero: 0 stays 0, 3 becomes 2.
                        // Unlike the bind, the new count is shown uncapped.
                        int likeCount = model.stars > 0 ? model.stars - 1 : model.stars;
                        model.stars = likeCount;
                        holder.likeCount.setText(String.valueOf(likeCount));
                    } else if (model.liked == 0) {
                        model.liked = 1;
                        int likeCount = model.stars + 1;
                        model.stars = likeCount;
                        holder.likeCount.setText(String.valueOf(likeCount));
                        holder.like.setImageResource(R.mipmap.comment_like_select);
                    }
                    // The model is the same object already in the list, so set only re-stores it.
                    comments.set(pos, model);
                    // Called without a null check, so the constructor must receive a listener.
                    actionListener.onCommentStar(model);
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }


            });
            holder.commentContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    if (!UserInfo.getInstance().isUserLogin()) {
                        RouterHelper.startLoginActivity();
                        NBSActionInstrumentation.onClickEventExit();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }

                    int pos = holder.getLayoutPosition();
                    BookCommentModel model = comments.get(pos);
                    // The dialog gets the tapped position back in its finish callback, which
                    // increments replyNum and notifies with the model as payload, taking the
                    // partial bind path above.
                    new AddCommentDialog(activity, model, pos, new AddCommentDialog.OnAddCommentFinishListener() {
                        @Override
                        public void onAddCommentFinish(int position) {
                            BookCommentModel model = comments.get(position);
                            model.replyNum += 1;
                            comments.set(position, model);
                            notifyItemChanged(position, model);
                        }
                    }).show();
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            holder.commentItem.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    int pos = holder.getLayoutPosition();
                    // An empty or null commentId makes the tap do nothing apart from the analytics
                    // exit calls.
                    String commentId = comments.get(pos).commentId;
                    if (TextUtils.isEmpty(commentId)) {
                        NBSActionInstrumentation.onClickEventExit();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // The reply page URL is the configured base with the comment id appended as a
                    // commentId query parameter.
                    String url = LuckyPrizeConfig.getInstance().getBookCommentReplyUrl() + "?commentId=" + commentId;
                    RouterHelper.startMainBrowser(url, "");
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    public boolean enableIndicatorScroll() {
        return true;
    }
}
