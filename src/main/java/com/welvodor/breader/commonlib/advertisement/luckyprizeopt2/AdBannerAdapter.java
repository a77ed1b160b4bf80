/*
 * Shows cached native ads as an endless, looping banner inside a RecyclerView, with one image
 * layout and one video layout. Adapter positions run up to Integer.MAX_VALUE and are reduced
 * modulo the cached ad count, so the same ads repeat as the user scrolls. Each bind first stamps
 * statistics parameters onto the ad, then picks a layout branch from the ad's isMNativeAd,
 * isLenovoAd, isGDTNativeAd and isBaiduAd flags, and hands the holder's views to that ad's own
 * bind call. Click and exposure events flow back through BannerAdListener with the wrapped index.
 * A main-thread Handler attaches generic video views after a short delay, keyed by holder so a
 * rebind can cancel it.
 */
package com.welvodor.breader.commonlib.advertisement.luckyprizeopt2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mobads.sdk.api.XNativeView;
import com.bumptech.glide.Glide;
import com.bytedance.msdk.api.format.TTMediaView;
import com.bytedance.msdk.api.format.TTNativeAdView;
import com.melrevia.common.CommonApp;
import com.melrevia.common.utils.CommonUtils;
import com.lenovo.sdk.ads.nativ.LXNativeRenderData;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.adn.baiduad.BaiduNativeAd;
import com.welvodor.breader.commonlib.advertisement.adn.gdtad.GDTNativeAd;
import com.welvodor.breader.commonlib.advertisement.adn.lxad.LenovoNativeAd;
import com.welvodor.breader.commonlib.advertisement.callback.AdInteractionCallback;
import com.welvodor.breader.commonlib.advertisement.util.deeplink.DeepLinkUtils;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.advertisement.model.LiveAdData;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the last bound holder of each kind so that onCurrentAdVisible can rebind it later. It also
 * carries two values set from outside, coinRangeId and openSource, which are read at bind time.
 */
public class AdBannerAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private LayoutInflater inflater;
    private BannerAdListener listener;
    /**
     * Replaced as a whole by addAllBannerAds. Every adapter position maps into this list by
     * modulo, so it must not be empty while items are being bound.
     */
    private List<CachedNativeAd> cachedAds = new ArrayList<>();
    /**
     * Bound to the main looper so that delayed video attachment runs on the UI thread. Tasks are
     * posted with the holder as token, so removeCallbacksAndMessages(holder) cancels only that
     * holder's pending work.
     */
    private Handler handler;
    /**
     * Overwritten on every onBindViewHolder, so these point at the most recently bound holders,
     * not necessarily the visible ones. onCurrentAdVisible checks their wrapped position before
     * using them.
     */
    private AdBannerViewVideoHolder videoHolder;
    private AdBannerViewImgHolder imgHolder;
    /**
     * Stays 0 until setCoinRangeId is called. It is copied into each ad's statistics on every
     * bind, so a change only reaches ads bound after it.
     */
    private int coinRangeId;
    private String openSource;

    /**
     * The handler is created here rather than lazily, because bindVideoHolder uses it without a
     * null check.
     */
    public AdBannerAdapter(Activity activity, BannerAdListener listener) {
        handler = new Handler(Looper.getMainLooper());
        this.activity = activity;
        this.listener = listener;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Lenovo image path. Hides the holder's other ad containers and its own logo, then builds a
     * fresh layout on each bind that carries its own title, image, labels and logo. That layout
     * goes through the SDK's bindAdToView, and the returned view goes into lenovoAddAdContainer.
     */
    @SuppressLint("ResourceType")
    private void bindLenovoLargeAd(AdBannerViewImgHolder holdImg, CachedNativeAd ad, AdInfoBean.AdPosItem adPos) {
        holdImg.mAdContainer.setVisibility(View.GONE);
        holdImg.adContainer.setVisibility(View.GONE);
        holdImg.lenovoAddAdContainer.setVisibility(View.VISIBLE);
        holdImg.adCommonLogo.setVisibility(View.GONE);
        ViewGroup container = (ViewGroup) LayoutInflater.from(activity).inflate(com.welvodor.breader.commonlib.R.layout.opt_lucky_prize_lenovo_large_layout, null);
        TextView titleView = container.findViewById(com.welvodor.breader.commonlib.R.id.new_lucky_prize_large_title);
        ImageView imageView = container.findViewById(com.welvodor.breader.commonlib.R.id.new_lucky_prize_image_large_container);
        TextView noAdTextView = container.findViewById(com.welvodor.breader.commonlib.R.id.new_lucky_prize_no_ad);
        TextView coinTextView = container.findViewById(com.welvodor.breader.commonlib.R.id.new_lucky_prize_coin);
        ImageView commonLogo = container.findViewById(com.welvodor.breader.commonlib.R.id.new_lucky_prize_common_ad_logo);
        // An empty or null description falls back to the default title resource, so the title row
        // is never blank.
        if (TextUtils.isEmpty(ad.mDesc)) {
            titleView.setText(com.welvodor.breader.commonlib.R.string.new_lucky_prize_item_title_default);
        } else {
            titleView.setText(ad.mDesc);
        }
        // Both labels are built by plain concatenation. With mNoAdMinute 5 and mCoin 30, the
        // labels read "5" plus the minutes suffix and "+领30".
        noAdTextView.setText(ad.mNoAdMinute + "分钟免广告");
        coinTextView.setText("+领" + ad.mCoin);
        commonLogo.setVisibility(View.VISIBLE);
        commonLogo.setImageResource(ad.getAdvertiserLogo());
        // Vertical creatives get a fixed 172 dp height with 9:16 width. All others get a 16:9 box
        // sized from the screen width.
        if (ad.isVerticalAd()) {
            setVerticalSize(imageView, 172);
        } else {
            setFullWidthSize(imageView);
        }
        // Glide refuses to start a load for a destroyed activity, so the image load is skipped in
        // that case and for a null activity. The image view keeps whatever it showed before.
        if ((activity != null) && (!activity.isDestroyed())) {
            Glide
                    .with(activity)
                    .load(ad.mContentImg)
                    .placeholder(com.welvodor.breader.commonlib.R.mipmap.placeholder_bg_672_376)
                    .into(imageView);
        }
        // The cast assumes every ad routed here by isLenovoAd is a LenovoNativeAd instance; any
        // other type throws ClassCastException. A null render data skips SDK binding, leaving the
        // Lenovo container visible but not refilled.
        LXNativeRenderData lxNativeData = ((LenovoNativeAd) ad).getLxNativeData();
        if (lxNativeData != null) {
            // Zero-size params are handed straight to bindAdToView, which decides how the returned
            // view is laid out.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(0, 0);
            //准备clickViewList，加入所有可点击的view
            List<View> clickViewList = new ArrayList<>();
            clickViewList.add(titleView);
            clickViewList.add(imageView);
            clickViewList.add(container);
            //bindAdToView接口，返回的view 直接addViews即可
            View adViewContainer = lxNativeData.bindAdToView(container, clickViewList, params);
            // The returned view is only moved when it is not already inside lenovoAddAdContainer,
            // which avoids needless relayout on a rebind. Otherwise the container is emptied and
            // the view's old parent is cleared, because addView throws if the child still has a
            // parent.
            if (adViewContainer.getParent() != holdImg.lenovoAddAdContainer) {
                holdImg.lenovoAddAdContainer.removeAllViews();
                if (adViewContainer.getParent() != null) {
                    ((ViewGroup) adViewContainer.getParent()).removeAllViews();
                }
                holdImg.lenovoAddAdContainer.addView(adViewContainer);
            }
            // Runs after the view is in place, so the SDK binds against the attached hierarchy.
            ad.bindViewWithLenovo(activity, adPos.getAdPos());
        }
    }

    /**
     * Copies the list's contents, so later changes to the caller's list do not reach the adapter.
     * A null list makes addAll throw. An empty list drops the item count to 0.
     */
    public void addAllBannerAds(List<CachedNativeAd> list) {
        cachedAds.clear();
        cachedAds.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Wraps the position the same way onBindViewHolder does. For example, with 3 ads position
        // 7 gives index 1. A null entry falls back to the default view type, which
        // onCreateViewHolder turns into an image holder.
        CachedNativeAd ad = cachedAds.get(position % cachedAds.size());
        if (ad == null) {
            return super.getItemViewType(position);
        } else if (ad.isNativeVideoAd()) {
            return 101;
        }
        return 100;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        // For example, with 4 cached ads position 10 binds index 2. That wrapped index, not the
        // adapter position, is passed to the listener and to onCurrentAdVisible.
        int imgPosition = position % cachedAds.size();
        CachedNativeAd ad = cachedAds.get(imgPosition);
        if (viewHolder instanceof AdBannerViewImgHolder) {
            // The holder is remembered before binding, so onCurrentAdVisible can reach it later.
            imgHolder = (AdBannerViewImgHolder) viewHolder;
            bindImgHolder(imgHolder, ad, imgPosition);
        } else if (viewHolder instanceof AdBannerViewVideoHolder) {
            videoHolder = (AdBannerViewVideoHolder) viewHolder;
            bindVideoHolder(videoHolder, ad, imgPosition);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 100 means image and 101 means video, matching getItemViewType. Any other type, including
        // the default used for null ads, gets the image layout.
        if (viewType == 100) {
            return new AdBannerViewImgHolder(inflater.inflate(com.welvodor.breader.commonlib.R.layout.new_lucky_prize_large_img_layout, parent, false));
        } else if (viewType == 101) {
            return new AdBannerViewVideoHolder(inflater.inflate(com.welvodor.breader.commonlib.R.layout.new_lucky_prize_large_video_layout, parent, false));
        }
        return new AdBannerViewImgHolder(inflater.inflate(com.welvodor.breader.commonlib.R.layout.new_lucky_prize_large_img_layout, parent, false));
    }

    /**
     * Rebinds only Baidu ads, into the holder last bound for that ad's kind. A null ad, a position
     * past the end of cachedAds, a missing holder, or a holder showing another position does
     * nothing. The position is expected to be an index into cachedAds.
     */
    public void onCurrentAdVisible(CachedNativeAd ad, int position) {
        if (ad == null) {
            return;
        }
        if (position > cachedAds.size() - 1) {
            return;
        }
        if (!ad.isBaiduAd()) {
            return;
        }
        if (ad.isNativeVideoAd()) {
            // The holder's adapter position is wrapped before comparing. With 3 ads, a video
            // holder at adapter position 5 matches a call for position 2.
            if (videoHolder == null || videoHolder.getAdapterPosition() % cachedAds.size() != position) {
                return;
            }
            bindVideoHolder(videoHolder, ad, position);
        } else {
            if (imgHolder == null || imgHolder.getAdapterPosition() % cachedAds.size() != position) {
                return;
            }
            bindImgHolder(imgHolder, ad, position);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // A holder's video view may be detached and reattached while scrolling, so XNativeView is
        // asked to render again. The first check uses bdVideo, which the delayed task in
        // bindVideoHolder fills. The second looks for an XNativeView placed as the first child of
        // videoMAdContainer. Any exception is printed and swallowed, so attaching never crashes
        // the list.
        try {
            if (holder instanceof AdBannerViewVideoHolder) {
                if (((AdBannerViewVideoHolder) holder).bdVideo != null) {
                    // re-render the Baidu video view when it is attached again
                    ((AdBannerViewVideoHolder) holder).bdVideo.render();
                } else if (((AdBannerViewVideoHolder) holder).videoMAdContainer != null && ((AdBannerViewVideoHolder) holder).videoMAdContainer.getChildAt(0) instanceof XNativeView) {
                    ((XNativeView) ((AdBannerViewVideoHolder) holder).videoMAdContainer.getChildAt(0)).render();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Read only inside addTrackingParams, so it should be set before addAllBannerAds triggers
     * binding.
     */
    public void setCoinRangeId(int coinRangeId) {
        this.coinRangeId = coinRangeId;
    }

    /**
     * A null or empty value is replaced by a fixed fallback string when statistics are added.
     */
    public void setOpenSource(String openSource) {
        this.openSource = openSource;
    }

    /**
     * Fills a video holder through one of three paths. isMNativeAd ads use the TT containers.
     * Lenovo video ads get an inflated SDK layout. All others use either the GDT container or a
     * generic inner container, which gets its video view after a delay. Each path hides the
     * containers the other paths use, because a recycled holder may still show a different ad's
     * views.
     */
    private void bindVideoHolder(AdBannerViewVideoHolder holder, CachedNativeAd ad, int position) {
        if (holder == null) {
            return;
        }
        // Cancels a delayed video attachment still pending from this holder's previous bind, so an
        // old ad's video cannot land in the newly bound holder.
        handler.removeCallbacksAndMessages(holder);
        AdInfoBean.AdPosItem adPos = ad.adPosItem;
        // Statistics are added on every bind, including rebinds from onCurrentAdVisible, before
        // any SDK bind call that may report them.
        addTrackingParams(ad);
        holder.adClose.setVisibility(View.GONE);
        bindLiveCoupon(ad, holder.couponContainer, holder.liveAdAmount, holder.expiredTime, holder.liveAdStatus);
        if (TextUtils.isEmpty(ad.mDesc)) {
            holder.adTitle.setText(R.string.new_lucky_prize_item_title_default);
        } else {
            holder.adTitle.setText(ad.mDesc);
        }
        holder.noAd.setText(ad.mNoAdMinute + "分钟免广告");
        holder.adCoin.setText("+领" + ad.mCoin);
        bindAdvertiserLogo(ad, holder.adMCommonLogo, holder.adCommonLogo);
        // The captured position is the wrapped index passed in, so events report the cachedAds
        // index even on far-out adapter positions.
        ad.setClickListener(new AdInteractionCallback() {
            @Override
            public void onClick(CachedNativeAd cachedNativeAd) {
                if (listener != null) {
                    listener.onBannerNativeAdClick(position, cachedNativeAd);
                }
            }

            @Override
            public void onExposure(CachedNativeAd cachedNativeAd) {
                if (listener != null) {
                    listener.onBannerNativeAdExposure(position, cachedNativeAd);
                }
            }
        });

        // Hidden first, then shown again by setupShakeAd only on the non-M path and only when the
        // ad position asks for it.
        holder.shakeVideoAdContainer.setVisibility(View.GONE);
        // isMNativeAd path: only mAdContainer and videoMAdContainer stay visible.
        if (ad.isMNativeAd()) {
            holder.mAdContainer.setVisibility(View.VISIBLE);
            holder.adContentContainerInner.setVisibility(View.GONE);
            holder.mGDTAdContainer.setVisibility(View.GONE);
            holder.lenovoVideoAddContainer.setVisibility(View.GONE);
            holder.videoMAdContainer.setVisibility(View.VISIBLE);
            holder.videoAdContainer.setVisibility(View.GONE);
            // Cleared so that onViewAttachedToWindow does not re-render a video view left from an
            // earlier ad in this recycled holder.
            holder.bdVideo = null;
            if (ad.isVerticalAd()) {
                setVerticalSize(holder.videoMAdContainer, 172);
            } else {
                setFullWidthSize(holder.videoMAdContainer);
            }
            // The M logo container is forced to 20 by 20 dp on each bind, overriding the layout's
            // size.
            ViewGroup.LayoutParams layoutParams = holder.adMCommonLogo.getLayoutParams();
            layoutParams.width = CommonUtils.dipToPixel(20);
            layoutParams.height = CommonUtils.dipToPixel(20);
            holder.adMCommonLogo.setLayoutParams(layoutParams);
            // This overload receives the holder itself and mAdContainer, unlike the generic bind
            // further down.
            ad.bindView(activity, holder, holder.mAdContainer, adPos.getAdPos(), true);
        } else {
            // Shake setup covers the Lenovo, GDT and generic video paths alike.
            setupShakeAd(holder.shakeVideoAdContainer, ad);
            holder.bdVideo = null;
            holder.videoMAdContainer.setVisibility(View.GONE);
            holder.mAdContainer.setVisibility(View.GONE);
            // Lenovo video path. Needs both flags, so a Lenovo ad that is not a video falls
            // through to the generic branch.
            if (ad.isLenovoAd() && ad.isNativeVideoAd()) {
                holder.adContentContainerInner.setVisibility(View.GONE);
                holder.videoAdContainer.setVisibility(View.GONE);
                holder.mGDTAdContainer.setVisibility(View.GONE);
                holder.lenovoVideoAddContainer.setVisibility(View.VISIBLE);
                // A new layout is inflated on each bind, and the ad's video view is moved into it.
                ViewGroup container = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.new_lucky_prize_large_lenovo_video_layout, null);
                FrameLayout videoContainer = container.findViewById(R.id.new_lucky_prize_lenovo_video_container);
                // Uses the application context rather than the activity. A null video view leaves
                // the inflated video container empty.
                View adViewContainerVideo = ad.getVideoView(CommonApp.globalContext);
                if (adViewContainerVideo != null) {
                    if (adViewContainerVideo.getParent() != videoContainer) {
                        videoContainer.removeAllViews();
                        if (adViewContainerVideo.getParent() != null) {
                            ((ViewGroup) adViewContainerVideo.getParent()).removeAllViews();
                        }
                        videoContainer.addView(adViewContainerVideo);
                    }
                }
                // Same cast precondition as the image path: ads passing isLenovoAd here must be
                // LenovoNativeAd instances.
                LXNativeRenderData lxNativeData = ((LenovoNativeAd) ad).getLxNativeData();
                if (lxNativeData != null) {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(0, 0);
                    //准备clickViewList，加入所有可点击的view，容器除外
                    List<View> clickViewList = new ArrayList<>();
                    // Only the video frame is registered as clickable. The comment above excludes
                    // the container, unlike the image path, which also adds the container.
                    clickViewList.add(videoContainer);
                    //bindAdToView接口，返回的view 直接addViews即可
                    View adViewContainer = lxNativeData.bindAdToView(container, clickViewList, params);
                    if (adViewContainer.getParent() != holder.lenovoVideoAddContainer) {
                        holder.lenovoVideoAddContainer.removeAllViews();
                        if (adViewContainer.getParent() != null) {
                            ((ViewGroup) adViewContainer.getParent()).removeAllViews();
                        }
                        holder.lenovoVideoAddContainer.addView(adViewContainer);
                    }
                    ad.bindViewWithLenovo(activity, adPos.getAdPos());
                }
            } else {
                holder.lenovoVideoAddContainer.setVisibility(View.GONE);
                holder.adContentContainerInner.setVisibility(View.VISIBLE);
                // GDT path: the ad is cast to GDTNativeAd and bound with MediaView mGDTVideo. Both
                // the video and its container are registered as clickable.
                if (ad.isGDTNativeAd()) {
                    holder.videoAdContainer.setVisibility(View.GONE);
                    holder.mGDTAdContainer.setVisibility(View.VISIBLE);
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(holder.mGDTVideo);
                    clickableViews.add(holder.mGDTAdContainer);
                    ((GDTNativeAd) ad).bindViewWithGDTVideo(activity, holder.mGDTAdContainer, holder.mGDTVideo, clickableViews, 1, adPos.getAdPos());
                } else {
                    // Generic path, covering isBaiduAd and all remaining ads. The video container
                    // is sized, made visible and emptied before the ad binds into
                    // adContentContainerInner.
                    if (ad.isVerticalAd()) {
                        setVerticalSize(holder.videoAdContainer, 172);
                    } else {
                        setFullWidthSize(holder.videoAdContainer);
                    }
                    holder.mGDTAdContainer.setVisibility(View.GONE);
                    holder.adContentContainerInner.setVisibility(View.VISIBLE);
                    holder.videoAdContainer.setVisibility(View.VISIBLE);
                    // Clears any video view added to this container by an earlier bind.
                    holder.videoAdContainer.removeAllViews();
                    //binding view
                    if (ad.isBaiduAd()) {
                        ad.bindBaiduView(activity, holder.adContentContainerInner, adPos.getAdPos());
                    } else {
                        ad.bindView(activity, holder.adContentContainerInner, adPos.getAdPos());
                    }
                    //remove the previous video view from the gdt ad container
                    FrameLayout gdtAdContainer = holder.adContentContainerInner.findViewById(R.id.id_gdt_ad_container);
                    if (gdtAdContainer != null) {
                        View gdtFloatPageVideoAdView = gdtAdContainer.findViewById(R.id.id_gdt_float_page_video_ad);
                        if (gdtFloatPageVideoAdView != null) {
                            gdtAdContainer.removeView(gdtFloatPageVideoAdView);
                        }
                    }
                    // The video view is fetched and attached 500 ms after the bind above rather
                    // than at once. A later bind of this holder cancels the pending task.
                    handler.postAtTime(new Runnable() {
                        @Override
                        public void run() {
                            View videoView;
                            // isAdMobileAd ads build their video view against the target
                            // container; all others are given the activity.
                            if (ad.isAdMobileAd()) {
                                videoView = ad.getVideoView(holder.videoAdContainer);
                            } else {
                                videoView = ad.getVideoView(activity);
                            }

                            // Kept so that onViewAttachedToWindow can call render() when the
                            // holder comes back on screen.
                            if (videoView != null) {
                                if (videoView instanceof XNativeView) {
                                    //视频
                                    holder.bdVideo = (XNativeView) videoView;
                                }
                            }
                            if (videoView != null) {
                                // Tagging with this id lets the cleanup step above find and remove
                                // the view on the next bind.
                                videoView.setId(R.id.id_gdt_float_page_video_ad);
                                // The view goes into the gdt container when the bound layout has
                                // one. Otherwise it is detached from any current parent and added
                                // to videoAdContainer.
                                if (gdtAdContainer != null) {
                                    gdtAdContainer.addView(videoView);
                                } else {
                                    ViewGroup parent = (ViewGroup) videoView.getParent();
                                    if (parent != null) {
                                        parent.removeView(videoView);
                                    }
                                    holder.videoAdContainer.addView(videoView);
                                }
                            }
                        }
                    }, holder, SystemClock.uptimeMillis() + 500);
                }
            }
        }
    }

    /**
     * Image path for isMNativeAd ads. Shows mAdContainer and fills the M-prefixed title, labels
     * and image, then hands the holder to the ad's bindView. The plain adContainer and the Lenovo
     * container are hidden.
     */
    private void bindMNativeImgHolder(AdBannerViewImgHolder holder, CachedNativeAd ad, AdInfoBean.AdPosItem adPos) {

        holder.mAdContainer.setVisibility(View.VISIBLE);
        holder.adContainer.setVisibility(View.GONE);
        holder.lenovoAddAdContainer.setVisibility(View.GONE);
        if (TextUtils.isEmpty(ad.mDesc)) {
            holder.adMTitle.setText(R.string.new_lucky_prize_item_title_default);
        } else {
            holder.adMTitle.setText(ad.mDesc);
        }
        holder.mNoAd.setText(ad.mNoAdMinute + "分钟免广告");
        holder.mAdCoin.setText("+领" + ad.mCoin);
        bindAdvertiserLogo(ad, holder.adMCommonLogo, holder.adCommonLogo);
        if (ad.isVerticalAd()) {
            setVerticalSize(holder.adMImg, 172);
        } else {
            setFullWidthSize(holder.adMImg);
        }
        if ((activity != null) && (!activity.isDestroyed())) {
            Glide
                    .with(activity)
                    .load(ad.mContentImg)
                    .placeholder(com.welvodor.breader.commonlib.R.mipmap.placeholder_bg_672_376)
                    .into(holder.adMImg);
        }
        // Same 20 dp logo sizing as the video M path.
        ViewGroup.LayoutParams layoutParams = holder.adMCommonLogo.getLayoutParams();
        layoutParams.width = CommonUtils.dipToPixel(20);
        layoutParams.height = CommonUtils.dipToPixel(20);
        holder.adMCommonLogo.setLayoutParams(layoutParams);
        ad.bindView(activity, holder, holder.mAdContainer, adPos.getAdPos(), true);
    }

    /**
     * Shared entry for image holders. It stamps statistics, resets the close buttons, coupon and
     * shake views, and then routes by ad kind. The listener is set after the bind calls, with the
     * wrapped position captured.
     */
    private void bindImgHolder(AdBannerViewImgHolder holdImg, CachedNativeAd ad, int position) {
        if (holdImg == null) {
            return;
        }
        AdInfoBean.AdPosItem adPos = ad.adPosItem;
        addTrackingParams(ad);
        holdImg.adClose.setVisibility(View.GONE);
        holdImg.adMClose.setVisibility(View.GONE);
        bindLiveCoupon(ad, holdImg.couponContainer, holdImg.liveAdAmount, holdImg.expiredTime, holdImg.liveAdStatus);
        holdImg.shakeImgContainer.setVisibility(View.GONE);
        // isMNativeAd ads and every non-Lenovo ad get the shake overlay; Lenovo image ads never
        // do, so their shake container stays hidden.
        if (ad.isMNativeAd()) {
            bindMNativeImgHolder(holdImg, ad, adPos);
            setupShakeAd(holdImg.shakeImgContainer, ad);
        } else {
            if (ad.isLenovoAd()) {
                bindLenovoLargeAd(holdImg, ad, adPos);
            } else {
                setupShakeAd(holdImg.shakeImgContainer, ad);
                bindLargeImgAd(holdImg, ad, adPos);
            }
        }
        // The captured position is the wrapped index, the same value the listener gets from video
        // holders.
        ad.setClickListener(new AdInteractionCallback() {
            @Override
            public void onClick(CachedNativeAd cachedNativeAd) {
                if (listener != null) {
                    listener.onBannerNativeAdClick(position, cachedNativeAd);
                }
            }

            @Override
            public void onExposure(CachedNativeAd cachedNativeAd) {
                if (listener != null) {
                    listener.onBannerNativeAdExposure(position, cachedNativeAd);
                }
            }
        });
    }

    /**
     * Image path for GDT, isBaiduAd and all other ads outside the M and Lenovo paths. It binds
     * through the matching SDK call and then fills title, labels, logo and image in the shared
     * adContainer.
     */
    private void bindLargeImgAd(AdBannerViewImgHolder holdImg, CachedNativeAd ad, AdInfoBean.AdPosItem adPos) {
        holdImg.lenovoAddAdContainer.setVisibility(View.GONE);
        holdImg.mAdContainer.setVisibility(View.GONE);
        holdImg.adContainer.setVisibility(View.VISIBLE);
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(holdImg.adContainer);
        clickableViews.add(holdImg.adTitle);
        // The tag holds a reference to this same list. The GDT branch adds its views after this
        // line, and they still show up in the tagged list.
        holdImg.adContainer.setTag(R.id.id_common_click_btn_list, clickableViews);
        if (ad.isGDTNativeAd()) {
            clickableViews.add(holdImg.mGDTAdContainer);
            clickableViews.add(holdImg.adImg);
            List<ImageView> imageViews = new ArrayList<>();
            imageViews.add(holdImg.adImg);
            // The GDT call receives null for its media view and the single large image as its
            // image list.
            ad.bindViewWithGDT(activity, holdImg.mGDTAdContainer, null, clickableViews, imageViews, adPos.getAdPos());
        } else if (ad.isBaiduAd()) {
            ad.bindBaiduView(activity, holdImg.adContainer, adPos.getAdPos());
        } else {
            ad.bindView(activity, holdImg.adContainer, adPos.getAdPos());
        }
        if (TextUtils.isEmpty(ad.mDesc)) {
            holdImg.adTitle.setText(R.string.new_lucky_prize_item_title_default);
        } else {
            holdImg.adTitle.setText(ad.mDesc);
        }
        holdImg.noAd.setText(ad.mNoAdMinute + "分钟免广告");
        holdImg.adCoin.setText("+领" + ad.mCoin);
        bindAdvertiserLogo(ad, holdImg.adMCommonLogo, holdImg.adCommonLogo);
        ImageView imageView = holdImg.adImg;
        if (ad.isVerticalAd()) {
            setVerticalSize(imageView, 172);
        } else {
            setFullWidthSize(imageView);
        }
        if ((activity != null) && (!activity.isDestroyed())) {
            Glide
                    .with(activity)
                    .load(ad.mContentImg)
                    .placeholder(com.welvodor.breader.commonlib.R.mipmap.placeholder_bg_672_376)
                    .into(imageView);
        }
    }

    /**
     * Rebuilds the shake overlay from scratch on each call. Whether it shows depends only on
     * adPos.shakeAdCode(). A BaiduNativeAd supplies its own shake view, or hides the container
     * when it has none. Every other ad type gets the shared shake layout with an animated icon.
     */
    private void setupShakeAd(FrameLayout shakeAdContainer, CachedNativeAd ad) {
        shakeAdContainer.removeAllViews();
        AdInfoBean.AdPosItem adPos = ad.adPosItem;
        if (adPos.shakeAdCode()) {
            shakeAdContainer.setVisibility(View.VISIBLE);
            if (ad instanceof BaiduNativeAd) {
                View shakeView = ((BaiduNativeAd) ad).getShakeView();
                if (shakeView != null) {
                    shakeAdContainer.addView(shakeView);
                } else {
                    shakeAdContainer.setVisibility(View.GONE);
                }
            } else {
                View shakeContainer = LayoutInflater.from(shakeAdContainer.getContext()).inflate(R.layout.shake_ad_layout, null);
                ImageView shakeIconView = shakeContainer.findViewById(R.id.common_ad_shake_icon);
                shakeAdContainer.setVisibility(View.VISIBLE);
                // Rotates around the icon's center. CycleInterpolator(3) turns the 0 to 20 degree
                // range into three back-and-forth swings, roughly from -20 to +20 degrees, in each
                // 2000 ms pass.
                Animation rotateAnimation = new RotateAnimation(0f, 20f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                CycleInterpolator cycleInterpolator = new CycleInterpolator(3f);
                rotateAnimation.setInterpolator(cycleInterpolator);
                // -1 equals Animation.INFINITE, so the icon keeps shaking until the view is
                // discarded by the next removeAllViews.
                rotateAnimation.setRepeatCount(-1);
                rotateAnimation.setDuration(2000);
                shakeIconView.startAnimation(rotateAnimation);
                shakeAdContainer.addView(shakeContainer);
            }
        } else {
            shakeAdContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Hides both live views first, so a recycled holder never keeps an earlier ad's coupon.
     * Non-live ads stop there. Live ads always show the status tag, but the coupon appears only
     * when mLiveAdData exists and reports a coupon. The expiry line joins the start and expire
     * times with 至. Any throwable is printed and swallowed.
     */
    private void bindLiveCoupon(CachedNativeAd ad, View liveAdCouponContainer, TextView liveAdCouponAmount, TextView liveAdCouponExpiredTime, View liveAdTagStatus) {
        try {
            liveAdCouponContainer.setVisibility(View.GONE);
            liveAdTagStatus.setVisibility(View.GONE);
            if (!ad.isLiveAd()) {
                return;
            }
            liveAdTagStatus.setVisibility(View.VISIBLE);
            LiveAdData mLiveAdData = ad.mLiveAdData;
            if (mLiveAdData == null) {
                return;
            }
            if (mLiveAdData.isHasCoupon()) {
                liveAdCouponContainer.setVisibility(View.VISIBLE);
                liveAdCouponAmount.setText(String.valueOf(mLiveAdData.getAmount()));
                liveAdCouponExpiredTime.setText(mLiveAdData.getStartTime() + "至" + mLiveAdData.getExpireTime());
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Exactly one of the two logo views is visible after this call. isMNativeAd ads use the
     * FrameLayout logo; all others show the advertiser logo resource in the ImageView.
     */
    @SuppressLint("ResourceType")
    private void bindAdvertiserLogo(@NonNull CachedNativeAd ad, @NonNull FrameLayout MAdLogoView, @NonNull ImageView logoView) {
        if (ad.isMNativeAd()) {
            MAdLogoView.setVisibility(View.VISIBLE);
            logoView.setVisibility(View.GONE);
        } else {
            MAdLogoView.setVisibility(View.GONE);
            logoView.setVisibility(View.VISIBLE);
            logoView.setImageResource(ad.getAdvertiserLogo());
        }
    }

    /**
     * The four statistics keys are added on each bind. coin_range_id carries the current field
     * value, 0 if never set. An empty or null openSource is replaced by a fixed fallback string.
     */
    private void addTrackingParams(CachedNativeAd ad) {
        ad.addStatisticsParams("newLuckyPrize", String.valueOf(true));
        ad.addStatisticsParams("coin_range_id", String.valueOf(coinRangeId));
        if (!TextUtils.isEmpty(openSource)) {
            ad.addStatisticsParams("open_source", openSource);
        } else {
            ad.addStatisticsParams("open_source", "unkonwn");
        }
        ad.addStatisticsParams("deepLinkSource", DeepLinkUtils.getDeepLinkSource());
    }

    /**
     * The width is the screen width minus 48 dp, and the height is 9/16 of that width, truncated.
     * If the screen is 1080 px and dipToPixel(48) returns 144, the width is 936 and the height is
     * (int) 526.5 = 526. The existing layout params are changed in place, without calling
     * setLayoutParams.
     */
    private void setFullWidthSize(View imageView) {
        int screenWidth = CommonUtils.getScreenWidth();
        int width = screenWidth - CommonUtils.dipToPixel(48);
        imageView.getLayoutParams().width = width;
        imageView.getLayoutParams().height = (int) (width * 0.5625f);
    }

    /**
     * The fixed height sets a 9:16 width. If dipToPixel(172) returns 516, the width is (int)
     * 290.25 = 290. The params are changed in place, as above.
     */
    private void setVerticalSize(View imageView, int dp) {
        int height = CommonUtils.dipToPixel(dp);
        imageView.getLayoutParams().width = (int) (height * 0.5625f);
        imageView.getLayoutParams().height = height;
    }

    /**
     * Returning 0 for an empty list also keeps getItemViewType and onBindViewHolder from ever
     * taking a modulo by zero.
     */
    @Override
    public int getItemCount() {
        // endless banner: positions wrap around the cached ads
        return cachedAds.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    /**
     * Both callbacks receive the wrapped index into the list given to addAllBannerAds, not the
     * adapter position.
     */
    public interface BannerAdListener {
        void onBannerNativeAdClick(int pos, CachedNativeAd cachedNativeAd);

        void onBannerNativeAdExposure(int pos, CachedNativeAd cachedNativeAd);
    }

    /**
     * Holds two parallel sets of views. The m-prefixed ones serve isMNativeAd ads inside
     * mAdContainer. The plain ones serve adContainer and the GDT container. lenovoAddAdContainer
     * receives the inflated Lenovo layout.
     */
    public static class AdBannerViewImgHolder extends RecyclerView.ViewHolder {
        public RelativeLayout adContainer;
        public FrameLayout lenovoAddAdContainer;
        public TTNativeAdView mAdContainer;
        public ImageView adImg;
        public ImageView adMImg;
        public TextView adTitle;
        public TextView adMTitle;
        public TextView noAd;
        public TextView mNoAd;
        public TextView adCoin;
        public TextView mAdCoin;
        public ImageView adCommonLogo;
        public FrameLayout adMCommonLogo;
        public NativeAdContainer mGDTAdContainer;
        public TextView liveAdAmount;
        public TextView expiredTime;
        public View couponContainer;
        public View liveAdStatus;
        public ImageView noAdIcon;
        public ImageView mNoAdIcon;
        public ImageView mCoinIcon;
        public FrameLayout shakeImgContainer;
        public View adClose;
        public View adMClose;

        /**
         * Lookups run once per holder. A field stays null if the inflated layout lacks that id,
         * and the bind methods use most of them without null checks.
         */
        public AdBannerViewImgHolder(@NonNull View view) {
            super(view);
            mGDTAdContainer = view.findViewById(R.id.new_lucky_prize_gdt_container);
            lenovoAddAdContainer = view.findViewById(R.id.new_lucky_prize_lenovo_large_ad_container);
            adContainer = view.findViewById(R.id.new_lucky_prize_ad_container);
            mAdContainer = view.findViewById(R.id.new_lucky_prize_m_ad_container);
            adImg = view.findViewById(R.id.new_lucky_prize_image_large_container);
            adMImg = view.findViewById(R.id.new_lucky_prize_m_image_large_container);
            adTitle = view.findViewById(R.id.new_lucky_prize_large_title);
            adMTitle = view.findViewById(R.id.new_lucky_prize_m_large_title);
            noAd = view.findViewById(R.id.new_lucky_prize_no_ad);
            mNoAd = view.findViewById(R.id.new_lucky_prize_m_no_ad);
            adCoin = view.findViewById(R.id.new_lucky_prize_coin);
            mAdCoin = view.findViewById(R.id.new_lucky_prize_m_coin);
            adCommonLogo = view.findViewById(R.id.new_lucky_prize_common_ad_logo);
            adMCommonLogo = view.findViewById(R.id.new_lucky_prize_common_m_ad_logo);
            liveAdAmount = view.findViewById(R.id.live_ad_coupon_num);
            expiredTime = view.findViewById(R.id.live_ad_coupon_expired_time);
            couponContainer = view.findViewById(R.id.live_ad_coupon_container);
            liveAdStatus = view.findViewById(R.id.live_ad_tag_status);
            noAdIcon = view.findViewById(R.id.iv_time_icon);
            mNoAdIcon = view.findViewById(R.id.iv_m_time_icon);
            mCoinIcon = view.findViewById(R.id.iv_m_coin_icon);
            shakeImgContainer = view.findViewById(R.id.new_lucky_prize_shake_img_container);
            adClose = view.findViewById(R.id.new_lucky_prize_item_close);
            adMClose = view.findViewById(R.id.new_lucky_prize_m_item_close);
        }
    }

    /**
     * Video counterpart of the image holder. It keeps one title and label set, and separate
     * containers for M, Lenovo, GDT and generic video.
     */
    public static class AdBannerViewVideoHolder extends RecyclerView.ViewHolder {
        public FrameLayout lenovoVideoAddContainer;
        public TTNativeAdView mAdContainer;
        public RelativeLayout adContentContainer;
        public RelativeLayout adContentContainerInner;
        public TextView adTitle;
        public TextView noAd;
        public TextView adCoin;
        public ImageView adCommonLogo;
        public FrameLayout adMCommonLogo;
        public TTMediaView videoMAdContainer;
        public RelativeLayout videoAdContainer;
        public TextView liveAdAmount;
        public TextView expiredTime;
        public View couponContainer;
        public View liveAdStatus;
        public ImageView noAdIcon;
        public ImageView mCoinIcon;
        public FrameLayout shakeVideoAdContainer;
        /**
         * Set only by the delayed video task and cleared on each M or non-M bind.
         * onViewAttachedToWindow reads it to re-render.
         */
        public XNativeView bdVideo;
        public View adClose;
        public NativeAdContainer mGDTAdContainer;
        public MediaView mGDTVideo;

        /**
         * As with the image holder, each view is looked up once here, and the bind code assumes
         * the video layout provides these ids.
         */
        public AdBannerViewVideoHolder(@NonNull View view) {
            super(view);
            lenovoVideoAddContainer = view.findViewById(R.id.new_lucky_prize_lenovo_container);
            mAdContainer = view.findViewById(R.id.new_lucky_prize_m_ad_container);
            adContentContainer = view.findViewById(R.id.ad_content_container_wrapper);
            adContentContainerInner = view.findViewById(R.id.ad_content_container);
            adTitle = view.findViewById(R.id.new_lucky_prize_large_title);
            videoMAdContainer = view.findViewById(R.id.new_lucky_prize_m_video_container);
            videoAdContainer = view.findViewById(R.id.new_lucky_prize_video_container);
            noAd = view.findViewById(R.id.new_lucky_prize_no_ad);
            adCoin = view.findViewById(R.id.new_lucky_prize_coin);
            adCommonLogo = view.findViewById(R.id.new_lucky_prize_common_ad_logo);
            adMCommonLogo = view.findViewById(R.id.new_lucky_prize_common_m_ad_logo);
            liveAdAmount = view.findViewById(R.id.live_ad_coupon_num);
            expiredTime = view.findViewById(R.id.live_ad_coupon_expired_time);
            couponContainer = view.findViewById(R.id.live_ad_coupon_container);
            liveAdStatus = view.findViewById(R.id.live_ad_tag_status);
            noAdIcon = view.findViewById(R.id.iv_time_icon);
            mCoinIcon = view.findViewById(R.id.iv_m_coin_icon);
            shakeVideoAdContainer = view.findViewById(R.id.new_lucky_prize_shake_video_container);
            adClose = view.findViewById(R.id.new_lucky_prize_item_close);
            mGDTAdContainer = view.findViewById(R.id.gdt_ad_video_container_parent);
            mGDTVideo = view.findViewById(R.id.gdt_ad_video_container);
        }
    }
}
