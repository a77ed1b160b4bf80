/*
 * Builds a horizontal RecyclerView inside a Robolectric activity, with BannerScrollManager as its
 * layout manager and AdBannerAdapter as its adapter. Each test feeds it one preloaded or
 * hand-built ad, idles the main looper so rows are laid out, and inspects row 0. Listener
 * callbacks are appended to a heard list whose printed form is compared. The exact order of
 * clicks, exposures, touches and page selections is therefore part of each test.
 */
package com.welvodor.breader.commonlib.advertisement.luckyprizeopt2;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.domob.sdk.platform.interfaces.nativead.DMNativeAd;
import com.lenovo.sdk.ads.NativeAdItem;
import com.lenovo.sdk.ads.nativ.LXNativeRenderData;
import com.welvodor.breader.Await;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.ad.AdPreloadManager;
import com.welvodor.breader.commonlib.advertisement.AdLoader;
import com.welvodor.breader.commonlib.advertisement.adn.lxad.LenovoNativeAd;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.advertisement.adn.Adn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job J9: the lucky prize's endless banner of ads, paged one at a time. */
@RunWith(RobolectricTestRunner.class)
public class AdBannerAdapterTest {
    @Test
    public void showsTheAdsWithTheirRewardAndReportsClicksAndPages() throws Exception {
        AdPreloadManager cache = Adn.preloaded(45);
        CachedNativeAd ad = (CachedNativeAd) cache.getCachedAdByPosition(45);
        // The position-45 ad gets a no-ad time of 5 and a coin count of 20. The row must show each
        // of these numbers in the label texts checked below.
        ad.mNoAdMinute = 5;
        ad.mCoin = 20;

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Object> heard = new ArrayList<>();
        AdBannerAdapter adapter = new AdBannerAdapter(activity, new AdBannerAdapter.BannerAdListener() {
            @Override
            public void onBannerNativeAdClick(int pos, CachedNativeAd cachedNativeAd) {
                heard.add("click " + pos);
            }

            // Exposures are ignored here, so the heard list holds only the click and the pager
            // events.
            @Override
            public void onBannerNativeAdExposure(int pos, CachedNativeAd cachedNativeAd) {
            }
        });
        RecyclerView banner = new RecyclerView(activity);
        BannerScrollManager pager = new BannerScrollManager(activity, RecyclerView.HORIZONTAL, false);
        pager.setOnViewPagerListener(new BannerPageListener() {
            @Override
            public void onPageSelected(int position, boolean isLast) {
                heard.add("page " + position);
            }

            @Override
            public void onPageTouching() {
                heard.add("touching");
            }
        });
        // The layout manager, the adapter and the content view are all in place before the ads are
        // added, so the idle that follows lays out and binds row 0.
        banner.setLayoutManager(pager);
        banner.setAdapter(adapter);
        activity.setContentView(banner);
        adapter.addAllBannerAds(Collections.singletonList(ad));
        shadowOf(Looper.getMainLooper()).idle();

        // A single ad still yields Integer.MAX_VALUE items, which makes the banner endless;
        // adapter position 0 is the row inspected.
        assertEquals(Integer.MAX_VALUE, adapter.getItemCount());
        RecyclerView.ViewHolder row = banner.findViewHolderForAdapterPosition(0);
        assertEquals("5分钟免广告", ((TextView) row.itemView.findViewById(R.id.new_lucky_prize_no_ad)).getText().toString());
        assertEquals("+领20", ((TextView) row.itemView.findViewById(R.id.new_lucky_prize_coin)).getText().toString());
        row.itemView.findViewById(R.id.new_lucky_prize_ad_container).performClick();
        // onScrollStateChanged is called by hand: DRAGGING must report touching, and the following
        // IDLE must select page 0 with no scroll in between.
        pager.onScrollStateChanged(RecyclerView.SCROLL_STATE_DRAGGING);
        pager.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals("[click 0, touching, page 0]", heard.toString());
    }

    @Test
    public void showsAnLxNativeAdAndReportsItsShowAndClick() throws Exception {
        // A Lenovo ad is wrapped around a native render item with id lx-1. Its mDesc becomes the
        // large title and its mContentImg the picture, loaded from the base URL that
        // BackendServer.start() returns.
        LXNativeRenderData data = new LXNativeRenderData(new NativeAdItem(new DMNativeAd("lx-1", null)), null);
        LenovoNativeAd ad = new LenovoNativeAd(data, Adn.item(AdLoader.ADVERTISER_LENOVO, "lx-1"));
        ad.mDesc = "LX title";
        ad.mContentImg = server.BackendServer.start() + "vendor/placeholder.png";
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Object> heard = new ArrayList<>();
        AdBannerAdapter adapter = new AdBannerAdapter(activity, new AdBannerAdapter.BannerAdListener() {
            @Override
            public void onBannerNativeAdClick(int pos, CachedNativeAd cachedNativeAd) {
                heard.add("click " + pos);
            }

            @Override
            public void onBannerNativeAdExposure(int pos, CachedNativeAd cachedNativeAd) {
                heard.add("show " + pos);
            }
        });
        RecyclerView banner = new RecyclerView(activity);
        banner.setLayoutManager(new BannerScrollManager(activity, RecyclerView.HORIZONTAL, false));
        banner.setAdapter(adapter);
        activity.setContentView(banner);
        adapter.addAllBannerAds(Collections.singletonList(ad));
        shadowOf(Looper.getMainLooper()).idle();

        // The Lenovo ad is drawn in its own large container inside row 0, where the title and the
        // picture must both be shown.
        View row = banner.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.new_lucky_prize_lenovo_large_ad_container);
        TextView title = row.findViewById(R.id.new_lucky_prize_large_title);
        ImageView picture = row.findViewById(R.id.new_lucky_prize_image_large_container);
        assertEquals("LX title", title.getText().toString());
        assertTrue(title.isShown() && picture.isShown());
        // The ad's picture, cropped to the view (the placeholder is 42 px wide).
        Await.until(() -> picture.getDrawable().getIntrinsicWidth() == picture.getWidth());
        // Tapping the title gives the click, and the exposure has already been reported by then,
        // so the list reads show before click.
        title.performClick();
        assertEquals("[show 0, click 0]", heard.toString());
    }
}
