/*
 * Renders each type-1 row of the list as one tappable banner image, taken from the row's first
 * operation. isForViewType tells the delegating adapter which rows it handles, onCreateViewHolder
 * inflates the banner layout, and onBindViewHolder loads the picture with Glide and sends taps to
 * the shared click listener. The activity is held weakly and checked on every bind.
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
import com.welvodor.breader.bookstore.model.ClassifyRankModel;
import com.welvodor.breader.bookstore.view.adapter.ClassifyRankAdapter;
import com.welvodor.breader.commonlib.utils.GlideUtils;
import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegate;
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform;

import java.lang.ref.WeakReference;
import java.util.List;

public class Banner1Delegate extends AdapterDelegate<List<ClassifyRankModel>> {

    private LayoutInflater inflater;
    /**
     * Held weakly so the delegate does not keep the activity alive; get() returns null once it is
     * collected, and onBindViewHolder then draws nothing.
     */
    private WeakReference<Activity> activityRef;
    private ClassifyRankAdapter.ItemClickListener itemClickListener;

    public Banner1Delegate(Activity act, ClassifyRankAdapter.ItemClickListener listener) {
        activityRef = new WeakReference<>(act);
        inflater = act.getLayoutInflater();
        itemClickListener = listener;
    }

    @Override
    protected boolean isForViewType(@NonNull List<ClassifyRankModel> items, int position) {
        // Reads the model at position directly, so the list must hold a non-null entry there.
        return items.get(position).type == 1;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the returned view itself; parent only
        // supplies the layout params.
        return new Banner1Delegate.Banner1ViewHolder(inflater.inflate(R.layout.classify_list_banner1_layout, parent, false));
    }

    @Override
    protected void onBindViewHolder(
            @NonNull
            final List<ClassifyRankModel> items, final int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        Activity activity = activityRef.get();
        final ClassifyRankModel model = items.get(position);
        // Only the first operation is ever used; with a null or empty operation list nothing is
        // bound.
        if (activity != null &&
                model != null &&
                model.mOperations != null &&
                model.mOperations.size() >= 1) {
            Banner1ViewHolder bannerHolder = (Banner1ViewHolder) holder;
            // CenterCrop runs before the rounding transform, so the corners are rounded on the
            // cropped bitmap; the same banner placeholder shows while loading and on error.
            Glide.with(activity)
                    .asBitmap()
                    .load(GlideUtils.coverOssImageUrl(model.mOperations.get(0).picUrl))
                    .transform(new CenterCrop(), new GlideRoundTransform(activity, 2))
                    .error(R.mipmap.placeholder_banner)
                    .placeholder(R.mipmap.placeholder_banner)
                    .into(bannerHolder.imageView);

            bannerHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // model is captured at bind time, so a tap reports the first operation of the
                    // row last bound to this holder.
                    itemClickListener.onBanner1ItemClick(model.mOperations.get(0));
                }
            });
        }
    }

    public class Banner1ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public Banner1ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.banner1_img);
        }
    }
}
