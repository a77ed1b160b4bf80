/*
 * Shows a given set of native ads as closable rows in a list. The parent adapter builds each row
 * and reports clicks and exposures, which go on to one listener. This class keeps its own copy of
 * the ads, which sizes the list and receives the host's resume, stop and destroy.
 */
package com.welvodor.breader.commonlib.advertisement.newLuckyPrize;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.luckyprizeopt2.AdBannerAdapter;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * The chapter-end dialog's list of ads: the lucky prize's ad rows (of {@link AdBannerAdapter}), each
 * once, with a close button; it passes the ads' lifecycle on.
 */
public class ChapterEndAdAdapter extends AdBannerAdapter {
    private final AdEventListener listener;
    private final List<CachedNativeAd> ads = new ArrayList<>();

    public interface AdEventListener {
        void onAdClose();

        void onNativeAdClick(int position, CachedNativeAd ad);

        void onNativeAdExposure(int position, CachedNativeAd ad);
    }

    public ChapterEndAdAdapter(Activity activity, AdEventListener listener) {
        // The anonymous listener uses the constructor parameter, since the field cannot be read
        // before super returns.
        super(activity, new BannerAdListener() {
            @Override
            public void onBannerNativeAdClick(int pos, CachedNativeAd cachedNativeAd) {
                listener.onNativeAdClick(pos, cachedNativeAd);
            }

            @Override
            public void onBannerNativeAdExposure(int pos, CachedNativeAd cachedNativeAd) {
                listener.onNativeAdExposure(pos, cachedNativeAd);
            }
        });
        this.listener = listener;
    }

    public void addAllAdList(List<CachedNativeAd> list) {
        // Clearing first makes each call replace the shown ads; the same list also goes to the
        // parent so its rows and this count agree.
        ads.clear();
        ads.addAll(list);
        addAllBannerAds(list);
    }

    @Override
    public int getItemCount() {
        // The row count comes from this copy, so only ads passed through addAllAdList get rows.
        return ads.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        View close = viewHolder.itemView.findViewById(R.id.new_lucky_prize_item_close);
        close.setVisibility(View.VISIBLE);
        // Every row's close button closes the whole set through the listener, without saying which
        // ad was closed.
        close.setOnClickListener(v -> listener.onAdClose());
    }

    /**
     * The host must call these three from its own lifecycle; otherwise the ads are never resumed,
     * paused or destroyed.
     */
    public void onResume() {
        for (CachedNativeAd ad : ads) {
            ad.adResume();
        }
    }

    public void onStop() {
        for (CachedNativeAd ad : ads) {
            ad.adPause();
        }
    }

    public void onDestroy() {
        for (CachedNativeAd ad : ads) {
            ad.adDestroy();
        }
    }
}
