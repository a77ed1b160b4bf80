/*
 * Lists the recharge offers, one inflated row per offer showing its amount, and keeps the chosen
 * row's index in selected. A tap moves the choice, redraws every row so only that row is marked,
 * then passes the index to the listener.
 */
package com.welvodor.breader.bookstore.video.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.video.bean.VideoRechargeBean.VideoRechargeItem;

import java.util.List;

/**
 * The recharge offers of the drama pay dialog; the chosen one (the first at the start) is marked,
 * and a tap chooses an offer and tells the listener its position.
 */
public class VideoRechargeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    private final RechargeClickListener listener;
    private List<VideoRechargeItem> list;
    /**
     * Index of the marked row; it starts at 0, so the first offer is chosen before any tap, and
     * setList does not reset it.
     */
    private int selected;

    public VideoRechargeAdapter(Activity activity, List<VideoRechargeItem> list, RechargeClickListener listener) {
        this.activity = activity;
        this.list = list;
        this.listener = listener;
    }

    /**
     * Replaces the offers without notifying the adapter, so the caller must call a notify method
     * before the rows change on screen.
     */
    public void setList(List<VideoRechargeItem> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = activity.getLayoutInflater().inflate(R.layout.video_recharge_item, parent, false);
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.tv_recharge_amount))
                .setText(activity.getString(R.string.video_recharge_amount, list.get(position).amount));
        holder.itemView.setSelected(position == selected);
        holder.itemView.setOnClickListener(v -> {
            selected = position;
            // Redraws all rows so the old row loses its mark and the new one gains it.
            notifyDataSetChanged();
            listener.onRecharge(position);
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public interface RechargeClickListener {
        void onRecharge(int pos);
    }
}
