package com.welvodor.breader.bookstore.video.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.video.bean.VideoItem;
import com.welvodor.breader.bookstore.video.dialog.VideoRechargeDialog;

import java.util.List;

import cn.jzvd.JzvdStd;

/**
 * The player's pages, one per episode of its window (previous, current, next): each plays its
 * episode, the current one at once, and tells the listener when it ended. A locked episode shows
 * no player but its two ways to unlock: the VIP offer, or paying for the drama.
 */
public class VideoPageAdapter extends RecyclerView.Adapter<VideoPageAdapter.PageHolder> {
    private final Activity activity;
    private final String videoResourceId;
    private final VideoPageListener listener;
    private List<VideoItem> list;
    private int videoIndex;
    private VideoRechargeDialog.RechargeSuccessCallback rechargeSuccessCallback;

    public VideoPageAdapter(Activity activity, List<VideoItem> list, String videoResourceId, VideoPageListener listener) {
        this.activity = activity;
        this.list = list;
        this.videoResourceId = videoResourceId;
        this.listener = listener;
    }

    /** The window's episodes, the current episode's number (1 first) and the number out so far. */
    public void setList(List<VideoItem> list, int videoIndex, int maxNum) {
        this.list = list;
        this.videoIndex = videoIndex;
    }

    /** Hears that the user paid for the drama from a locked page. */
    public void setRechargeSuccessCallback(VideoRechargeDialog.RechargeSuccessCallback callback) {
        this.rechargeSuccessCallback = callback;
    }

    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PageHolder(activity.getLayoutInflater().inflate(R.layout.video_page_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PageHolder holder, int position) {
        VideoItem item = list.get(position);
        // the window is the previous, current and next episode, in that order
        int episode = videoIndex + item.type - 2;
        holder.title.setText(activity.getString(R.string.video_page_title, item.dramaName, episode));
        holder.catalogue.setText(activity.getString(item.endState == 1 ? R.string.video_episodes_all : R.string.video_episodes_updated, item.maxNum));
        holder.catalogue.setOnClickListener(v -> listener.showCatalogue());
        holder.lock.setVisibility(item.locked ? View.VISIBLE : View.GONE);
        holder.player.setVisibility(item.locked ? View.GONE : View.VISIBLE);
        holder.lock.findViewById(R.id.tv_unlock_vip).setOnClickListener(v -> listener.showRechargeDialog());
        holder.lock.findViewById(R.id.tv_unlock_pay).setOnClickListener(v -> {
            VideoRechargeDialog dialog = new VideoRechargeDialog(activity, String.valueOf(item.id), videoResourceId, rechargeSuccessCallback);
            dialog.setDramaName(item.dramaName);
            dialog.show();
        });
        if (!item.locked) {
            holder.player.setUp(item.videoUrl, holder.title.getText().toString());
            if (item.type == 2) {
                holder.player.startVideo();
            }
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public interface VideoPageListener {
        void videoComplete();

        void onFinish();

        void showCatalogue();

        void showRechargeDialog();
    }

    class PageHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView catalogue;
        final View lock;
        final PagePlayer player;

        PageHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_video_title);
            catalogue = itemView.findViewById(R.id.tv_catalogue);
            lock = itemView.findViewById(R.id.lay_video_lock);
            player = new PagePlayer(itemView.getContext());
            player.listener = listener;
            ((FrameLayout) itemView.findViewById(R.id.video_container)).addView(player);
        }
    }

    /** The episode's player, which tells its listener when the episode played to its end. */
    public static class PagePlayer extends JzvdStd {
        VideoPageListener listener;

        public PagePlayer(Context context) {
            super(context);
        }

        @Override
        public void onStateAutoComplete() {
            super.onStateAutoComplete();
            if (listener != null) {
                listener.videoComplete();
            }
        }
    }
}
