/*
 * Feeds a RecyclerView with one image cell per operation entry: each bind loads the entry's
 * picture URL into the cell and forwards taps to the ItemClickListener with the bound position.
 * The list is kept by reference from the constructor, so changes the caller makes to it appear
 * only after the caller notifies the adapter.
 */
package com.welvodor.breader.bookstore.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.ClassifyNewModel;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ClassifyBannerAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * Replaced by the constructor argument, so it can end up null; getItemCount treats null as
     * zero rows.
     */
    private List<ClassifyNewModel.Operation> items = new ArrayList<>();

    private ItemClickListener itemClickListener;

    public ClassifyBannerAdapter(Context context, List<ClassifyNewModel.Operation> items, ItemClickListener itemClickListener) {
        this.context = context;
        this.items = items;
        this.itemClickListener = itemClickListener;
    }


    @Override
    public int getItemCount() {
        if (items == null || items.size() == 0) {
            return 0;
        }

        return items.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        // The cast relies on onCreateViewHolder creating only BannerItemViewHolder instances.
        onBindViewHolder((BannerItemViewHolder) holder, position);
    }

    public void onBindViewHolder(@NonNull BannerItemViewHolder holder, final int position) {
        ClassifyNewModel.Operation item = items.get(position);
        // The vertical cover placeholder shows while loading and also when the load fails, for
        // example on a bad URL; dontAnimate skips the fade so recycled cells switch images at
        // once.
        com.bumptech.glide.Glide.with(context).load(item.picUrl).placeholder(R.mipmap.placeholder_book_cover_vertical).error(R.mipmap.placeholder_book_cover_vertical).dontAnimate().into(holder.cover);

        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (itemClickListener != null) {
                    // Reports the position captured when this row was bound, not a value read at
                    // click time.
                    itemClickListener.onItemClick(v, position);
                }
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @NonNull
    @Override
    public BannerItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout's root parameters apply.
        return new BannerItemViewHolder(LayoutInflater.from(context).inflate(R.layout.rank_list_banner_item_layout, parent, false));
    }

    public class BannerItemViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;

        public BannerItemViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_banner);
        }
    }

    public interface ItemClickListener {
        public void onItemClick(View view, int position);
    }
}
