/*
 * Shows a promotional recommendation dialog built around one remote image. The constructor stores
 * the image URL, route scheme, fallback description and event id, then calls show() at once.
 * Showing the dialog runs onCreate, which inflates the layout, wires both clickable views to one
 * shared listener and starts the image load. The image is fetched with Glide with caching turned
 * off. After three failed attempts the description text is shown over a bundled background.
 * Tapping the image dismisses the dialog, records analytics and a server log, then routes to the
 * scheme. Tapping close only records and dismisses.
 */
package com.welvodor.breader.commonlib.view.dialog;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.melrevia.common.CommonApp;
import com.melrevia.common.utils.GsonUtils;
import com.melrevia.common.view.dialog.CustomDialog;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.log.LogInfoHelper;
import com.welvodor.breader.commonlib.log.sensorDataEvent.DialogElementClickEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.DialogExposureEvent;
import com.welvodor.breader.commonlib.model.PushLogInfo;
import com.welvodor.breader.commonlib.statistics.EventStatistics;
import com.welvodor.breader.commonlib.utils.StringUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BKOperationEventDialog extends CustomDialog {
    /**
     * Stays null when the constructor returns early; in that case show() is never reached, so
     * loadImage never runs with a null activity.
     */
    private Activity mActivity = null;
    private String mPic;
    private String mScheme;
    private ImageView mImageView;

    private String mDesc;
    private TextView mDescTextView;

    /**
     * Counts load attempts and is incremented at the start of each loadImage call. First call sets
     * it to 1; a failure at 1 or 2 retries; a failure at 3 fails the 3 < 3 check and falls back,
     * so at most three requests are made.
     */
    private int mRetryCounter;
    /**
     * When true the close button is made INVISIBLE, so it keeps its layout space. Because the
     * dialog is also not cancelable, tapping the image is then the only way to dismiss it.
     */
    private boolean mHideCloseBtn;
    private String mEventId;

    /**
     * Defaults to showing the close button.
     */
    public BKOperationEventDialog(Activity activity, String pic, String schme, String desc, String eventId) {
        this(activity, pic, schme, desc, false, eventId);
    }

    public BKOperationEventDialog(Activity activity, String pic, String schme, String desc, boolean hidecloseBtn, String eventId) {
        super(activity);
        // An unusable activity skips everything, including show(), so the dialog is never
        // displayed and all fields keep their defaults.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        mActivity = activity;
        mPic = pic;
        mScheme = schme;
        mDesc = desc;
        mHideCloseBtn = hidecloseBtn;
        mEventId = eventId;
        // show() runs onCreate, which reads mPic, mDesc and mHideCloseBtn, so every field must be
        // assigned before this call.
        show();

        DialogExposureEvent.trackOperationDialogExposureEvent("今日推荐弹窗", "首页", mEventId);
    }

    /**
     * Wraps the content in a PushLogInfo, serialises it to JSON with Gson and passes it to
     * LogInfoHelper under the "operation_dialog" tag with type "2".
     */
    private void doServerLogUpload(String content) {
        PushLogInfo pushLogInfo = new PushLogInfo();
        pushLogInfo.setContent(content);
        String str = GsonUtils.GsonString(pushLogInfo);

        LogInfoHelper.getInstance().geneStrLog("operation_dialog", str, "2");
    }

    /**
     * One listener serves both the image and the close button and branches on the clicked view's
     * id.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            int id = v.getId();
            if (id == R.id.iv_operation_event_close) {
                EventStatistics.onEvent(CommonApp.globalContext, "TORDAY_RECOMMEND_CLOSE");
                DialogElementClickEvent.trackDialogElementClickEvent("今日推荐弹窗关闭", "今日推荐弹窗", "首页");

                dismiss();
            }

            if (id == R.id.iv_operation_event_img) {
                dismiss();
                EventStatistics.onEvent(CommonApp.globalContext, "TORDAY_RECOMMEND_CLICK");
                DialogElementClickEvent.trackDialogElementClickEvent("今日推荐点击", "今日推荐弹窗", "首页", mScheme, mEventId);
                // Logs the scheme before the source suffix below is appended, so the server log
                // gets the unmodified value.
                doServerLogUpload(mScheme);

                if (!TextUtils.isEmpty(mScheme)) {
                    // A book-detail scheme is tagged with its origin. For example,
                    // "…bookDetails?id=5" becomes "…bookDetails?id=5&source=operation". This
                    // changes the mScheme field itself.
                    if (mScheme.contains("bookDetails")) {
                        mScheme += "&source=operation";
                    }
                    com.welvodor.breader.commonlib.router.RouterHelper.navigationBreaderScheme(mScheme, "dialog");
                }
            }
            NBSActionInstrumentation.onClickEventExit();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    private void loadImage() {
        mRetryCounter ++;
        // Skipping both the memory and the disk cache makes every attempt, retries included, fetch
        // from the source again.
        Glide.with(mActivity).load(mPic)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .centerCrop()
                .dontAnimate()
                .into(new CustomTarget<Drawable>() {

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                try {
                    // Sets the image as the view background rather than its source drawable,
                    // matching the fallback path, which also sets a background.
                    mImageView.setBackground(resource);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);

                // retry up to three times, then fall back to the text description
                if (mRetryCounter < 3) {
                    // Retries from inside the failure callback; the counter bounds this recursion.
                    loadImage();
                    return;
                }

                mDescTextView.setVisibility(View.VISIBLE);
                mDescTextView.setText(mDesc);
                mImageView.setBackgroundResource(R.mipmap.bk_operation_dialog_failover_bg_w);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setCoverNightView(R.layout.bk_dialog_operation_event_layout);

        // The 0.7 dim is applied only in the day theme; in the night theme the window keeps its
        // default dim.
        boolean isNightTheme = com.melrevia.common.utils.PreferenceUtils.getPreferences("SettingThemeNight", false);
        if (!isNightTheme) {
            Window dialogWindow = getWindow();
            if(dialogWindow != null){
                dialogWindow.setDimAmount(0.7F);// 设置灰度
            }
        }

        mImageView = findViewById(R.id.iv_operation_event_img);
        StringUtil.imageResize(mImageView, 0.66933334f, 1.44f);
        View closeView = findViewById(R.id.iv_operation_event_close);
        mDescTextView = findViewById(R.id.tv_operatin_event_desc);
        loadImage();
        if (mHideCloseBtn) {
            closeView.setVisibility(View.INVISIBLE);
        }

        mImageView.setOnClickListener(mOnClickListener);
        closeView.setOnClickListener(mOnClickListener);

        // Both outside touches and the back key are ignored, so the dialog closes only through the
        // listener's dismiss calls.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // super.onCreate runs last here, after all views are bound and the load has started.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show() {
        // The show event is counted on every show() call, separately from the exposure event the
        // constructor sends.
        super.show();

        EventStatistics.onEvent(CommonApp.globalContext, "TORDAY_RECOMMEND_DIALOG_SHOW");
    }
}
