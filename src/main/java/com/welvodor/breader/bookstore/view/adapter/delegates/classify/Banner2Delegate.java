/*
 * Renders each type-2 row as either one full-width banner or two side-by-side banners, built from
 * the row's operation list. isForViewType claims the rows, onCreateViewHolder inflates a layout
 * that holds all three image views, and onBindViewHolder chooses which to show from the number of
 * operations. It loads each picture with Glide and reports taps to the shared click listener
 * together with the slot index. Holders are recycled between one- and two-image rows, so each bind
 * that draws sets the visibility of all three views.
 */
package com.welvodor.breader.bookstore.view.adapter.delegates.classify;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.ClassifyNewModel;
import com.welvodor.breader.bookstore.model.ClassifyRankModel;
import com.welvodor.breader.bookstore.view.adapter.ClassifyRankAdapter;
import com.welvodor.breader.commonlib.utils.GlideUtils;
import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegate;
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform;

import java.lang.ref.WeakReference;
import java.util.List;

public class Banner2Delegate extends AdapterDelegate<List<ClassifyRankModel>> {

    private LayoutInflater inflater;
    /**
     * Weak reference so the delegate does not keep the activity alive; onBindViewHolder skips
     * drawing once get() returns null.
     */
    private WeakReference<Activity> activityRef;
    private ClassifyRankAdapter.ItemClickListener itemClickListener;

    public Banner2Delegate(Activity act, ClassifyRankAdapter.ItemClickListener listener) {
        activityRef = new WeakReference<>(act);
        inflater = act.getLayoutInflater();
        itemClickListener = listener;
    }

    @Override
    protected boolean isForViewType(@NonNull List<ClassifyRankModel> items, int position) {
        // A type-2 row at index 0 is also what BookDelegate checks to shift its ranking by one.
        return items.get(position).type == 2;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // All three image views exist in this layout; onBindViewHolder decides which of them are
        // visible.
        return new Banner2ItemViewHolder(inflater.inflate(R.layout.classify_list_banner2_layout, parent, false));
    }

    @Override
    protected void onBindViewHolder(
            @NonNull
            List<ClassifyRankModel> items, final int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        Activity activity = activityRef.get();
        // Kept final so the click listeners below can read the same list; they index it when
        // tapped, not when bound.
        final List<ClassifyNewModel.Operation > mOperations = items.get(position).mOperations;
        // Binding does nothing if the activity has been collected or the row has no operation
        // list or an empty one.
        if (activity != null && mOperations != null && !mOperations.isEmpty()) {
            Banner2Delegate.Banner2ItemViewHolder bannerHolder = (Banner2Delegate.Banner2ItemViewHolder) holder;
            // a single operation fills the whole row, otherwise two are shown side by side
            if (mOperations.size() == 1) {
                // The side images are hidden and the single image shown, so a holder last bound to
                // a two-operation row does not keep its old pair.
                bannerHolder.leftImage.setVisibility(View.GONE);
                bannerHolder.rightImage.setVisibility(View.GONE);
                bannerHolder.image.setVisibility(View.VISIBLE);
                // CenterCrop runs before the rounding transform, so rounding applies to the
                // cropped bitmap; the banner placeholder shows while loading and on error.
                Glide.with(activity)
                        .asBitmap()
                        .load(GlideUtils.coverOssImageUrl(mOperations.get(0).picUrl))
                        .transform(new CenterCrop(), new GlideRoundTransform(activity, 2))
                        .error(R.mipmap.placeholder_banner)
                        .placeholder(R.mipmap.placeholder_banner)
                        .into(bannerHolder.image);
                bannerHolder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            // Slot index 0 tells the listener the tap came from the single or left
                            // image.
                            itemClickListener.onBanner2ItemClick(v, 0, mOperations.get(0));
                        }
                    }
                });

            } else {
                // Any count above one lands here and reads indexes 0 and 1, so only the first
                // two operations are ever shown.
                bannerHolder.leftImage.setVisibility(View.VISIBLE);
                // Mirrors the one-image branch: the single image is hidden so a recycled
                // single-banner holder shows only the pair.
                bannerHolder.rightImage.setVisibility(View.VISIBLE);
                bannerHolder.image.setVisibility(View.GONE);
                Glide.with(activity)
                        .asBitmap()
                        .load(GlideUtils.coverOssImageUrl(mOperations.get(0).picUrl))
                        .transform(new CenterCrop(), new GlideRoundTransform(activity, 2))
                        .error(R.mipmap.placeholder_banner)
                        .placeholder(R.mipmap.placeholder_banner)
                        .into(bannerHolder.leftImage);
                Glide.with(activity)
                        .asBitmap()
                        .load(GlideUtils.coverOssImageUrl(mOperations.get(1).picUrl))
                        .transform(new CenterCrop(), new GlideRoundTransform(activity, 2))
                        .error(R.mipmap.placeholder_banner)
                        .placeholder(R.mipmap.placeholder_banner)
                        .into(bannerHolder.rightImage);
                bannerHolder.rightImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            // Index 1 marks the right slot and matches the operation passed with
                            // it.
                            itemClickListener.onBanner2ItemClick(v, 1, mOperations.get(1));
                        }
                    }
                });
                bannerHolder.leftImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onBanner2ItemClick(v, 0, mOperations.get(0));
                        }
                    }
                });
            }
        }
    }

    /**
     * Holds the two side images and the single full-width image; findViewById runs once per holder
     * instead of on every bind.
     */
    public class Banner2ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView leftImage;
        ImageView rightImage;
        ImageView image;

        public Banner2ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            leftImage = itemView.findViewById(R.id.banner2_img_left);
            rightImage = itemView.findViewById(R.id.banner2_img_right);
            image = itemView.findViewById(R.id.banner2_img);
        }
    }
}
