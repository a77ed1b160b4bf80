/*
 * Splash adapter that shows one AdItem2 as a full-screen poster. fetchAndShowAd and showAd inflate
 * the layout, start loading the image and place the splash root in adContainer. When the image
 * arrives, SplashHandler on the main looper shows the skip button, reports the display events and
 * runs a once-per-second countdown from skipSeconds. That countdown updates the skip text, reports
 * the remaining time and ends with event 114. Poster clicks are reported and passed to adData, and
 * bidding and price calls go to adData when it exists.
 */
package com.lenovo.sdk.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lenovo.sdk.R;
import com.lenovo.sdk.il.LXImageView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.lang.ref.WeakReference;

public class SplashAdView extends BaseSplashAdapter implements LXImageView.ImageLoadListener {
    /**
     * 跳过倒数时间
     */
    public static int skipSeconds = 5;
    /**
     * 跳过按钮
     */
    public View skipView;
    /**
     * 跳过按钮文字
     */
    public TextView skipText;
    /**
     * 开屏画面根布局
     */
    public ViewGroup splashRoot;
    /**
     * 开屏广告画面
     */
    public LXImageView posterImage;
    /**
     * 开屏点击区
     */
    public View hotArea;
    /**
     * 广告数据
     */
    public AdItem2 adData;
    /**
     * 剩余跳过时间,开屏倒数
     */
    public int remainingSeconds;
    /**
     * Posts to the main looper and holds this view only weakly, so queued messages do not keep a
     * released view alive.
     */
    public SplashHandler handler;

    public SplashAdView(Activity activity, AdRequest adRequest, ViewGroup adContainer, AdItem2 adItem, boolean appRunningOnStartup, AdEventListener listener) {
        super(activity, adRequest, adContainer, null, appRunningOnStartup, listener);
        adData = adItem;
        // The countdown starts at skipSeconds, which the handler treats as its first tick;
        // skipSeconds is static, so changing it affects every view built afterwards.
        remainingSeconds = skipSeconds;
        handler = new SplashHandler(this);
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void onBiddingSuccess(int bidWinPrice, int biddingType) {
    }

    @Override
    public void onBiddingFailed(int costPrice, int lossReason, String winnerId) {
    }

    @Override
    public void setBidECPM(int bidECPM) {
    }

    @Override
    public boolean isValid() {
        // Always reports valid; no expiry is checked.
        return true;
    }

    @Override
    public int getECPM() {
        // ECPM is taken from adData, or 0 when there is no ad data.
        return adData != null ? adData.getECPM() : 0;
    }

    @Override
    public void setDownloadConfirmListener(AdEventListener adListener) {
        if (adData != null) {
            adData.setDownloadConfirmListener(adListener);
        }
    }

    /**
     * Click event 105 reaches the listener before adData handles the click, and each step runs
     * only if its target is non-null.
     */
    public final void onHotAreaClick(View view) {
        if (adListener != null) {
            adListener.onEvent(new AdEvent.Builder(105)
                    .setAdItem(adData)
                    .setAdRequest(adRequest)
                    .build());
        }
        if (adData != null) {
            adData.handleClick(view.getContext());
        }
    }

    @Override
    public void onBiddingEvent(AdBiddingEvent event) {
        if (adData != null) {
            adData.onBiddingEvent(event);
        }
    }

    @Override
    public void onImageLoaded() {
        if (adData == null) {
            return;
        }
        if (handler != null) {
            // Ad data must be present to start the handler flow; an image failure takes the other
            // path and reports 102 with error 20007.
            handler.sendEmptyMessage(0x442);
        }
    }

    @Override
    public void onImageLoadFailed() {
        if (adListener != null) {
            adListener.onEvent(new AdEvent.Builder(102)
                    .setAdRequest(adRequest)
                    .setError(new AdError(20007,
                            "图片加载错误: "))
                    .build());
        }
    }

    @Override
    public void fetchAndShowAd() {
        super.fetchAndShowAd();
        // loadPoster must run first, because attachSplashView returns early while splashRoot is
        // still null.
        loadPoster();
        attachSplashView();
    }

    @Override
    public void loadAd() {
        super.loadAd();
    }

    @Override
    public void showAd() {
        super.showAd();
        // showAd repeats the same steps, so each call inflates a fresh layout that replaces the
        // previous one in the container.
        loadPoster();
        attachSplashView();
    }

    public final void attachSplashView() {
        if (adContainer == null || splashRoot == null) {
            return;
        }
        adContainer.removeAllViews();
        // The root is detached from any earlier parent because addView throws
        // IllegalStateException for a view that already has one.
        if (splashRoot.getParent() != null) {
            ViewGroup parent = (ViewGroup) splashRoot.getParent();
            parent.removeView(splashRoot);
        }
        adContainer.addView(splashRoot);
    }

    public final void initViews() {
        splashRoot = (ViewGroup) LayoutInflater.from(activity.getApplicationContext())
                .inflate(R.layout.lx_cyan_splash, null);
        hotArea = splashRoot.findViewById(R.id.hot_area);
        posterImage = splashRoot.findViewById(R.id.poster);
        posterImage.setImageLoadListener(this);
        // Wide images, such as 1080x600, are shown whole at full screen width on white with
        // FIT_CENTER; square or tall ones, such as 800x800 or 600x1080, are stretched to fill with
        // FIT_XY.
        if (adData.getPictureWidth() - adData.getPictureHeight() > 0) { //宽>高，不裁图片，使图片完全显示
            posterImage.setBackgroundColor(Color.parseColor("#ffffff"));
            posterImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // This cast requires the poster's parent in the layout to be a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) posterImage.getLayoutParams();
            layoutParams.width = activity.getResources().getDisplayMetrics().widthPixels;
            posterImage.setLayoutParams(layoutParams);
        } else {
            posterImage.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        posterImage.setOnClickListener(new AdClickListener(this));
        skipView = splashRoot.findViewById(R.id.skip);
        skipText = splashRoot.findViewById(R.id.skip_text);
        // The skip button stays hidden until the image has loaded and the handler makes it
        // visible.
        skipView.setVisibility(View.GONE);
        skipView.setOnClickListener(new AdCloseListener(this));
    }

    /**
     * Returns without reporting when there is no container; otherwise it reports exposure on
     * adData and sends event 104 to the listener.
     */
    public final void finishSplash() {
        if (adContainer == null) {
            return;
        }
        if (adData != null) {
            adData.reportExposure(activity);
        }
        if (adListener != null) {
            AdEvent event = new AdEvent
                    .Builder(104)
                    .setAdItem(adData)
                    .setAdRequest(adRequest)
                    .build();
            adListener.onEvent(event);
        }
    }

    public final void loadPoster() {
        initViews();
        // adData must be non-null here and in initViews; the load result comes back through
        // onImageLoaded or onImageLoadFailed.
        posterImage.setImageUrl(adData.getImgUrl());
    }

    /**
     * Runs once the image has loaded: PostShowAction runs only when postShowAction is 1, then
     * event 103 is sent, followed by the exposure in finishSplash.
     */
    public final void onDisplayFinished() {
        if (adRequest
                .postShowAction == 1 && activity != null) {
            PostShowAction.getInstance().perform(activity, adData, adListener);
        }
        if (adListener != null) {
            adListener.onEvent(new AdEvent.Builder(103)
                    .build());
        }
        finishSplash();
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @NBSInstrumented
    static class SplashHandler extends Handler {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
        public WeakReference<SplashAdView> viewRef;

        public SplashHandler(SplashAdView view) {
            super(Looper.getMainLooper());
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            NBSRunnableInstrumentation.preRunMethod(this);
            super.handleMessage(msg);
            // If the view has already been collected, the message is dropped.
            if (viewRef == null) {
                NBSRunnableInstrumentation.sufRunMethod(this);
                return;
            }
            SplashAdView view = viewRef.get();
            if (view == null) {
                NBSRunnableInstrumentation.sufRunMethod(this);
                return;
            }
            switch (msg.what) {
                // Image-loaded message: shows the skip button, starts the countdown by posting the
                // first tick at once, then reports the display.
                case 0x442:
                    if (view.skipView != null) {
                        view.skipView.setVisibility(View.VISIBLE);
                    }
                    if (view.handler != null) {
                        view.handler.sendEmptyMessage(0x441);
                    }
                    view.onDisplayFinished();
                    break;
                case 0x441:
                    try {
                        // With skipSeconds 5, the first tick only decrements to 4. The next ticks,
                        // one second apart, show 跳过 4 down to 跳过 1 and report 4000 to 1000 ms. The
                        // tick that finds 0 sends 114 and stops, about five seconds after the
                        // first tick.
                        if (view.remainingSeconds == skipSeconds) {//第一次进入
                        } else {
                            if (view.remainingSeconds == 0) {
                                if (view.handler != null) {
                                    // Clears any pending ticks so the countdown does not continue.
                                    view.handler.removeMessages(0x441);
                                }
                                if (view.adListener != null) {//触发SKIP——MISS事件
                                    view.adListener.onEvent(new AdEvent.Builder(114)
                                            .setAdRequest(view.adRequest)
                                            .build());
                                }
                                NBSRunnableInstrumentation.sufRunMethod(this);
                                return;
                            } else {
                                if (view.skipText
                                        != null) {
                                    view.skipText.setText("跳过 " + view.remainingSeconds);
                                }
                                if (view.adListener != null) {//回调广告停留时间
                                    view.adListener.onEvent(new AdEvent.Builder(112)
                                            .setRemainingTime((long) (view.remainingSeconds * 1000)).setAdRequest(view.adRequest)
                                            .build());
                                }
                            }
                        }
                        // Every tick except the one that finds 0 decrements the count and
                        // schedules the next tick one second later.
                        --view.remainingSeconds;
                        if (view.handler != null) {
                            view.handler.sendEmptyMessageDelayed(0x441, 1000);
                        }
                    } catch (Exception e) {
                        // 出现异常时停止倒数
                    }
                    break;
                default:
                    break;

            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }
}
