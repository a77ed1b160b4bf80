/*
 * Shows a centered lucky-box dialog with the box's coin reward, the time the box can next be
 * opened, a native ad, and a close button that a countdown can hold back. getInstance puts the
 * coin count and the open time into the arguments, and initViews reads them back while the view is
 * built. The ad must be supplied with setNativeAd before the view is created, because initViews
 * binds it only once and dismisses the dialog when it is null. bindNativeAd fills the shared texts
 * and then hands off to bindZKAd or showNormalAd, depending on isZKNativeAd. startCountDown takes
 * its length from remote config, and onDestroy stops the timer it keeps.
 */
package com.welvodor.breader.commonlib.advertisement.ui;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bumptech.glide.Glide;
import com.melrevia.common.CommonApp;
import com.melrevia.common.utils.CommonUtils;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.THADApi.THADNativeAd;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.statistics.EventStatistics;
import com.welvodor.breader.commonlib.external.AppConfigManager;
import com.welvodor.breader.commonlib.external.AppConfigManager2;
import com.welvodor.breader.commonlib.model.AppStaticConfigInfo;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.utils.timedown.CountDown;
import com.welvodor.breader.commonlib.utils.timedown.CountDownListener;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Lucky box dialog
 */
public class AdLuckyBoxFragment extends DialogFragment {

    /**
     * Box is unopened and the value is 0
     */
    public static final int BOX_IS_UNOPEM = 0;
    /**
     * Box is open and the value is 1
     */
    public static final int BOX_IS_OPEN = 1;

    /**
     * Default countdown time(3 seconds)
     */
    public static final int COUNT_DEFAULT = 3;

    /**
     * Root of the ad layout. Every ad view is looked up inside it, and in the non-ZK path the
     * download row passes its taps on to it through performClick.
     */
    private ViewGroup adContainer;

    /**
     * While a countdown runs, this button is hidden and closeCountText shows the seconds left;
     * when the countdown finishes the two swap visibility.
     */
    private ImageView closeButton;
    private TextView closeCountText;

    /**
     * CountDown object
     */
    private CountDown countDownTimer;

    /**
     * Remote configuration time(seconds)
     */
    private int countdownSeconds;

    /**
     * Native ad object
     */
    private CachedNativeAd nativeAd;

    /**
     * Any exception from super.show is caught and only logged as a statistics event, so the caller
     * gets no sign that the dialog did not appear.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            EventStatistics.onEvent(CommonApp.globalContext, "BOX_LUCKY_DIALOG_EXCEPTION");
        }
    }

    /**
     * Obtain a lucky box dialog instance
     */
    public static AdLuckyBoxFragment getInstance(int num, long opentime) {
        // The keys "coin" and "time" are read back in initViews, so a key must be renamed in both
        // places. For example, getInstance(50, t) shows "宝箱奖励 +50金币" and t formatted by
        // formatTime.
        AdLuckyBoxFragment fragment = new AdLuckyBoxFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("time", opentime);
        bundle.putInt("coin", num);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Must be called before the view is created. Once initViews has run, a later call no longer
     * changes what is shown, but onResume still forwards to the new object.
     */
    public void setNativeAd(CachedNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Touches outside the dialog do not close it, so only the close button dismisses it. The
        // window is fixed at 315dp wide and given a transparent background so that only the
        // inflated layout's own drawing shows.
        getDialog().setCanceledOnTouchOutside(false);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = CommonUtils.dipToPixel(315f);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.luckybox_ad_fragment_layout, container, false);
        // The views, the ad binding and the countdown are all set up here, before onStart and
        // onResume run.
        initViews(view);
        return view;
    }

    /**
     * init views
     */
    private void initViews(View view) {
        //amount of coins
        Bundle args = getArguments();
        // Each default of 1 applies only when its key is missing from the arguments.
        int coinNum = 1;
        coinNum = args.getInt("coin", coinNum);
        long shareTime = 1;
        shareTime = args.getLong("time", shareTime);
        //Lucky box of available gold showed to the user.
        TextView coinText = view.findViewById(R.id.tv_box_coin);
        coinText.setText("宝箱奖励 +" + coinNum + "金币");
        TextView timeText = view.findViewById(R.id.tv_box_time);
        // Gives "HH:mm", with a prefix added when the time falls on tomorrow's date.
        String time = formatTime(shareTime);
        timeText.setText(time + "再次开启宝箱");

        //native ad
        adContainer = view.findViewById(R.id.native_ad_container);

        closeButton = view.findViewById(R.id.reward_video_confirm_dialog_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AdLuckyBoxFragment.class);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        closeCountText = view.findViewById(R.id.reward_video_confirm_dialog_close_count);

        // This is read before binding. Binding exceptions are caught, so startCountDown still runs
        // even if binding fails or the dialog has already been dismissed because there is no ad.
        countdownSeconds = getCountdownSeconds();
        try {
            bindNativeAd(nativeAd);
        } catch (Exception e) {
            EventStatistics.onEvent(CommonApp.globalContext, "BOX_LUCKY_DIALOG_EXCEPTION");
        }
        startCountDown();
    }

    /**
     * Get countdown time
     */
    private int getCountdownSeconds() {
        // The default of 3 is used only when the static config or its ad section is missing.
        // Otherwise the configured value is returned as is, including 0 or a negative number, and
        // startCountDown handles those separately.
        int value = COUNT_DEFAULT;
        AppStaticConfigInfo appStaticConfigInfo = AppConfigManager2.getInstance().getAppStaticConfig();
        if (appStaticConfigInfo != null) {
            AppStaticConfigInfo.AdConfig adConfig = appStaticConfigInfo.getAdConfig();
            if (adConfig != null) {
                value = adConfig.getLuckyBoxRewardAdCountdown();
            }
        }
        return value;
    }

    /**
     * Format time
     *
     * @param time timestamp to format
     */
    private String formatTime(long time) {
        // DateFormat.format accepts a Long as epoch milliseconds, so the value is formatted in the
        // default time zone. For the prefix, the timestamp's year and day-of-year are compared
        // with the current time plus one day. For example, if it is now Dec 31 at 23:00 and the
        // timestamp is Jan 1 at 08:30, tomorrow is Jan 1 of the next year, both fields match, and
        // the prefix is added. A time later today, or two days ahead, gets no prefix.
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        String result = dateFormat.format(time);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // The year is compared as well, so a day-of-year match in a different year does not count
        // as tomorrow.
        boolean isTomorrow = tomorrow.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                && tomorrow.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR);
        if (isTomorrow) {
            result = "明天" + result;
        }
        return result;
    }

    private void bindNativeAd(CachedNativeAd nativeAd) {
        // The state-loss variant does not throw when it is called after the host has saved its
        // state. The early return keeps the code from using the null ad below.
        if (nativeAd == null) {
            dismissAllowingStateLoss();
            return;
        }
        //Ad description
        TextView titleText = adContainer.findViewById(R.id.reward_video_confirm_subtitle);
        // The ad binds itself to the container first; the individual views are filled in
        // afterwards.
        this.nativeAd.bindView(adContainer, 45);
        //Action button
        final TextView actionText = adContainer.findViewById(R.id.btn_look);
        //Download icon
        final ImageView downloadIcon = adContainer.findViewById(R.id.iv_ad_download);
        //The advertising logo
        final TextView adLogoText = adContainer.findViewById(R.id.tv_ad_logo);
        LinearLayout downloadbtn = adContainer.findViewById(R.id.ll_download);
        // A tap on the download row acts like a tap on the container. For ZK ads, bindZKAd later
        // replaces this listener.
        downloadbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AdLuckyBoxFragment.class);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (adContainer != null) {
                    adContainer.performClick();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // An empty or null description falls back to a fixed promotional line.
        if (!TextUtils.isEmpty(nativeAd.mDesc)) {
            titleText.setText(nativeAd.mDesc);
        } else {
            titleText.setText("【精选推荐】有98%的人对这条内容感兴趣，快点进来看看吧！");
        }
        // App ads get the download label and icon; other ads get the view label, and the icon is
        // removed from the layout.
        if (nativeAd.isAppAd()) {
            actionText.setText("立即下载");
            downloadIcon.setVisibility(View.VISIBLE);
        } else {
            actionText.setText("立即查看");
            downloadIcon.setVisibility(View.GONE);
        }
        // For the unlimited group, the logo is INVISIBLE, so it keeps its space. Otherwise it is
        // shown for non-ZK ads and GONE for ZK ads.
        if (AppConfigManager.getInstance().isUnlimitedGroup()) {
            adLogoText.setVisibility(View.INVISIBLE);
        } else {
            if (!this.nativeAd.isZKNativeAd()) {
                adLogoText.setVisibility(View.VISIBLE);
            } else {
                adLogoText.setVisibility(View.GONE);
            }
        }

        // ZK ads are shown only as an image with their own click routing. All other ads may show a
        // video.
        if (this.nativeAd.isZKNativeAd()) {
            bindZKAd();
        } else {
            showNormalAd();
        }
    }

    /**
     * Earlier video views and the previous image are cleared first, so binding again does not
     * stack views. The lookup by id_gdt_float_page_video_ad matches the id that is given to a new
     * video view below.
     */
    private void showNormalAd() {
        //Advertising pictures
        ImageView adImg = (ImageView) adContainer.findViewById(R.id.ad_img);
        RelativeLayout videoContainer = adContainer.findViewById(R.id.ad_video);
        videoContainer.removeAllViews();
        adImg.setImageResource(0);
        FrameLayout gdtContainer = adContainer.findViewById(R.id.id_gdt_ad_container);
        if (gdtContainer != null) {
            View contentVideoView = gdtContainer.findViewById(R.id.id_gdt_float_page_video_ad);
            if (contentVideoView != null) {
                gdtContainer.removeView(contentVideoView);
            }
        }
        // The video path is used only if the ad reports video and getVideoView returns a view;
        // otherwise the code falls through to the image path.
        boolean isVideo = nativeAd.isNativeVideoAd();
        if (isVideo) {
            View v = nativeAd.getVideoView(getActivity());
            if (v != null) {
                videoContainer.setVisibility(View.VISIBLE);
                adImg.setVisibility(View.GONE);
                // videoContainer is sized even when the video view goes into gdtContainer instead.
                setVideoSize(videoContainer);
                // The fixed id lets the next call to showNormalAd find this view and remove it.
                v.setId(R.id.id_gdt_float_page_video_ad);
                if (gdtContainer != null) {
                    gdtContainer.addView(v);
                } else {
                    videoContainer.addView(v);
                }
                // Returning here skips the image fallback below.
                return;
            }
        }
        videoContainer.setVisibility(View.GONE);
        adImg.setVisibility(View.VISIBLE);
        // Glide throws when a load is started for a destroyed activity, so the image is loaded
        // only while the activity is alive. The coin_ad_default image is shown if the load fails.
        Activity activity = getActivity();
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            Glide.with(activity).load(nativeAd.mContentImg).error(R.mipmap.coin_ad_default).into(adImg);
        }
    }

    private void bindZKAd() {
        // The cast depends on isZKNativeAd being true only for THADNativeAd instances. Exposure is
        // reported as soon as the ad is bound, before the image has loaded.
        final THADNativeAd zkNativeAd = (THADNativeAd) nativeAd;
        zkNativeAd.exposureZKAd(zkNativeAd.adPosItem.adPosLocal);
        ImageView adImg = (ImageView) adContainer.findViewById(R.id.ad_img);
        adImg.setVisibility(View.VISIBLE);
        RelativeLayout videoContainer = adContainer.findViewById(R.id.ad_video);
        videoContainer.setVisibility(View.GONE);
        Activity activity = getActivity();
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            Glide.with(activity).load(nativeAd.mContentImg).error(R.mipmap.coin_ad_default).into(adImg);
        }
        // A tap on the image opens mLinkUrl in the main browser and then reports a click for the
        // same ad position.
        adImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AdLuckyBoxFragment.class);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                RouterHelper.startMainBrowser(nativeAd.mLinkUrl, "");
                zkNativeAd.clickZKAd(zkNativeAd.adPosItem.adPosLocal);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        LinearLayout downloadbtn = adContainer.findViewById(R.id.ll_download);
        // This replaces the row listener set in bindNativeAd. A tap sends mLinkUrl through the
        // scheme router instead of the container, and also reports a click.
        downloadbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AdLuckyBoxFragment.class);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                RouterHelper.navigationBreaderScheme(nativeAd.mLinkUrl, "");
                zkNativeAd.clickZKAd(zkNativeAd.adPosItem.adPosLocal);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }


    /**
     * Forwards resume to the ad each time the fragment resumes; the ad is skipped if none was set.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (this.nativeAd != null) {
            this.nativeAd.resume();
        }
    }

    private static void setVideoSize(View videoView) {
        // The width is the screen width minus 40dp, and the height keeps 16:9. For example, a
        // 1080px screen at density 3 gives 1080 - 120 = 960 wide and 960 * 9 / 16 = 540 high.
        int videoViewWidth = CommonUtils.getScreenWidth() - CommonUtils.dipToPixel(40f);
        videoView.getLayoutParams().width = videoViewWidth;
        videoView.getLayoutParams().height = (int) (videoViewWidth * (9.0f / 16.0f));
    }

    /**
     * start countdown
     */
    private void startCountDown() {
        //Invalid configuration
        if (countdownSeconds < 0) {
            closeButton.setVisibility(View.GONE);
            closeCountText.setVisibility(View.VISIBLE);
            countDownTimer = new CountDown(COUNT_DEFAULT * 1000, 1000);
            countDownTimer.setOnCountDownTimerListener(new CountDownListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    long timeSeconds = millisUntilFinished / 1000;
                    closeCountText.setText(String.valueOf(timeSeconds));
                }

                @Override
                public void onFinish() {
                    if (countDownTimer != null) {
                        countDownTimer.reset();
                    }
                    closeButton.setVisibility(View.VISIBLE);
                    closeCountText.setVisibility(View.GONE);
                }
            });
            if (countDownTimer != null) {
                countDownTimer.start();
            }
        } else if (countdownSeconds == 0) {
            //The configuration seconds  = 0
            closeButton.setVisibility(View.VISIBLE);
            closeCountText.setVisibility(View.GONE);
        } else {
            //The time configuration validation >0
            closeButton.setVisibility(View.GONE);
            closeCountText.setVisibility(View.VISIBLE);
            final CountDown countDown = new CountDown(countdownSeconds * 1000, 1000);
            // Stored in the field so that onDestroy can stop it.
            countDownTimer = countDown;
            countDown.setOnCountDownTimerListener(new CountDownListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    long timeSeconds = millisUntilFinished / 1000;
                    closeCountText.setText(String.valueOf(timeSeconds));
                }

                @Override
                public void onFinish() {
                    if (countDown != null) {
                        countDown.reset();
                    }
                    closeButton.setVisibility(View.VISIBLE);
                    closeCountText.setVisibility(View.GONE);
                }
            });
            if (countDown != null) {
                countDown.start();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Stopping and clearing the timer keeps ticks from touching the views after the fragment
        // is gone.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.stop();
            countDownTimer = null;
        }
    }

}
