/*
 * Prompts the user to share, showing a native ad's content image and a reward description. The
 * reward is in minutes or in red packets, chosen by a flag given at construction. The constructor
 * only stores its arguments; the caller must call show(), which runs onCreate and initView.
 * initView loads the image and builds the button and description text from LuckyPrizeConfig
 * values. Close reports onBookDismiss and then dismisses; the share button dismisses and then
 * reports onBookShare. The share action only happens when a callback was given.
 */
package com.welvodor.breader.commonlib.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melrevia.common.CommonApp;
import com.melrevia.common.view.dialog.CustomDialog;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.external.LuckyPrizeConfig;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class LuckyPrizeShareBookDialog extends CustomDialog {
    private Activity mActivity;
    private ImageView mBookSharePic;
    private TextView mBookShareDesc;
    private TextView mBookShareCount;
    private ImageView mIvRedPacket;
    private CachedNativeAd mNativeAd;
    private OnBookShareCallback mCallback;
    /**
     * True selects minute rewards and hides the red-packet icon; false selects red-packet rewards
     * and shows the icon.
     */
    private boolean mIsShowMinute = false;

    /**
     * Both methods receive the same ad object that was passed to the constructor.
     */
    public interface OnBookShareCallback {
        void onBookDismiss(CachedNativeAd nativeAdInfo);
        void onBookShare(CachedNativeAd nativeAdInfo);
    }

    public LuckyPrizeShareBookDialog(Activity activity, CachedNativeAd nativeAdInfo, boolean isMinuteShow, OnBookShareCallback callback) {
        super(activity);
        // An unusable activity returns before any field is assigned, leaving the activity, ad and
        // callback null.
        if(activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }

        mActivity = activity;
        mCallback = callback;
        mNativeAd = nativeAdInfo;
        mIsShowMinute = isMinuteShow;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs before the layout is set here.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lucky_prize_book_share_layout);

        initView();
    }

    private void initView() {
        findViewById(R.id.lucky_prize_share_close).setOnClickListener(mOnClickListener);
        mBookSharePic = findViewById(R.id.lucky_prize_book_share_pic);
        mBookShareDesc = findViewById(R.id.lucky_prize_book_share_desc);
        mBookShareCount = findViewById(R.id.lucky_prize_book_share_count);
        mIvRedPacket = findViewById(R.id.iv_red_packet);

        mBookShareCount.setOnClickListener(mOnClickListener);

        // Uses Glide's default caching, so a repeated image can be served from cache.
        Glide.with(mActivity).load(mNativeAd.mContentImg)
                .into(mBookSharePic);

        if (mIsShowMinute) {
            mIvRedPacket.setVisibility(View.GONE);
            // shareMinute is the per-friend reward and onceMinuteShare is the immediate reward;
            // both are read fresh each time the view is built.
            int shareMinute = LuckyPrizeConfig.getInstance().getLuckyPrizeBookSharePerMinute();
            int onceMinuteShare = LuckyPrizeConfig.getInstance().getLuckyPrizeBokShareMinute();
            // In minute mode the button shows the per-friend value. The count branch below shows
            // the immediate value instead.
            mBookShareCount.setText(CommonApp.globalContext.getResources().getString(
                    R.string.lucky_prize_share_minute, String.valueOf(shareMinute)));
            // The text embeds the immediate reward and then the per-friend reward, each bold and
            // coloured #ff5a00. For example, with an immediate value of 2 and a per-friend value
            // of 5, the two highlighted spans read 2 minutes and 5 minutes per person.
            Spanned stringSpanned = Html.fromHtml("成功分享《示例阅读》APP到微信,可立得<strong><font color="
                    + "#ff5a00" + ">" + onceMinuteShare
                    + "分钟</font></strong>,好友点击并认真阅读可再得<strong><font color="
                    + "#ff5a00" + ">"
                    + shareMinute + "分钟/人</font></strong>");
            mBookShareDesc.setText(stringSpanned);
        } else {
            mIvRedPacket.setVisibility(View.VISIBLE);
            int shareCount = LuckyPrizeConfig.getInstance().getLuckyPrizeBookSharePerCount();
            int onceCountShare = LuckyPrizeConfig.getInstance().getLuckyPrizeBokShareCount();
            mBookShareCount.setText(CommonApp.globalContext.getResources().getString(
                    R.string.lucky_prize_share_count, String.valueOf(onceCountShare)));
            Spanned stringSpanned = Html.fromHtml("成功分享《示例阅读》APP到微信,可立得<strong><font color="
                    + "#ff5a00" + ">" + onceCountShare
                    + "红包</font></strong>,好友点击并认真阅读可再得<strong><font color="
                    + "#ff5a00" + ">"
                    + shareCount + "红包/人</font></strong>");
            mBookShareDesc.setText(stringSpanned);
        }
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            int id = v.getId();
            if(id == R.id.lucky_prize_share_close) {
                if (mCallback != null) {
                    // The callback is notified before dismiss, so it sees the ad while the dialog
                    // is still showing.
                    mCallback.onBookDismiss(mNativeAd);
                }
                dismiss();
            } else if(id == R.id.lucky_prize_book_share_count) {
                // Without a callback, tapping share neither dismisses the dialog nor does anything
                // else.
                if (mCallback != null) {
                    // Dismisses first, so any screen the callback opens appears after the dialog
                    // is gone.
                    dismiss();
                    mCallback.onBookShare(mNativeAd);
                }
            }
            NBSActionInstrumentation.onClickEventExit();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
}
