/*
 * Adapts a native ad object into the CachedNativeAd model used by the rest of the ad code. The
 * constructor copies the object's title, description, button text, icon and image URLs, and maps
 * its native, direction and interact types onto the inherited flags. Both bindView overloads pass
 * the container to onExposed as the single click view. They route container clicks to onClicked,
 * and the Activity overload also routes the clicks of each direct child. They register a listener
 * whose click and exposure callbacks feed the inherited statistics for the given ad position.
 * adDestroy runs the base cleanup and then destroys the wrapped object.
 */
package com.welvodor.breader.commonlib.advertisement.adn.flad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.AdExceptionReporter;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.galtedor.adsdk.b.b_2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class FLNativeAd extends CachedNativeAd {
    /**
     * Ad object passed to the constructor; every exposure, click, video-view and destroy call in
     * this class goes through it.
     */
    private b_2 mNativeAdData;

    protected FLNativeAd(b_2 nativeADDataRef, @NonNull AdConfigModel.AdPosItem adPosItem) {
        super(adPosItem);
        // The whole mapping sits in one try block, so a getter that throws leaves the later fields
        // at their inherited defaults and only prints the stack trace, instead of failing
        // construction.
        try {
            mNativeAdData = nativeADDataRef;

            mTitle = mNativeAdData.getTitle();
            mDesc = mNativeAdData.getDesc();
            mBtnDesc = mNativeAdData.getActionDescription();
            mIconUrl = mNativeAdData.getIconUrl();
            mContentImg = mNativeAdData.getImgUrl();
            int adType = mNativeAdData.getNativeType();
            int ad_material_direction = mNativeAdData.getDirectionType(); // 0 横向视频/图片 1 纵向视频/图片
            int interactType = mNativeAdData.getInteractType(); // 0浏览类广告,1下载类广告
            // Only the value 1 sets mIsAppAd; 0 or any other value leaves the inherited default in
            // place.
            if (interactType == 1) {
                mIsAppAd = true;
            }
            // Native type 0 marks an image ad and type 1 a video ad, and direction 1 adds the
            // matching vertical flag; for example type 1 with direction 1 sets both mIsVideoAd and
            // mIsVerticalVideoAd, while any other type sets none of these flags.
            switch (adType) {
                case 0:
                    mIsBigImgAd = true;
                    if (ad_material_direction == 1) {
                        mIsVerticalImgAd = true;
                    }
                    break;
                case 1:
                    mIsVideoAd = true;
                    if (ad_material_direction == 1) {
                        mIsVerticalVideoAd = true;
                    }
                    break;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public boolean adAvailable() {
        // Availability here depends only on the inherited cache-expiry check, not on the state of
        // the wrapped object.
        return !isCacheAdExpired();
    }

    @Override
    public void adDestroy() {
        // Base cleanup runs first; the null check keeps destroy from being called when no ad
        // object was supplied.
        super.adDestroy();
        if (mNativeAdData != null) {
            mNativeAdData.destroy();
        }
    }

    @Override
    public void bindView(ViewGroup nativeAdView, int adPosition) {
        // The base binding runs even for a null container, and the method then returns before
        // touching the wrapped object.
        super.bindView(nativeAdView, adPosition);
        if (nativeAdView == null) {
            return;
        }

        try {
            // The container is the only entry in the click list handed to onExposed together with
            // the container itself.
            List<View> clickViews = new ArrayList<>();
            clickViews.add(nativeAdView);
            mNativeAdData.onExposed(nativeAdView, clickViews, 0, 0);

            int childCount = nativeAdView.getChildCount();

            // This overload gives a click listener only to the container; its children are not
            // wired, unlike in the Activity overload below.
            nativeAdView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // The NBS enter and exit calls bracket the click and Sensors tracking follows;
                    // both still run when onClicked throws, because that exception is caught
                    // inside.
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    try {
                        mNativeAdData.onClicked(view);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Click failures are reported with the ad title and the exception message
                        // under the fl_ad_click event key.
                        AdExceptionReporter.commonExceptionEvent("fl_ad_click", "fl_ad_click_" + mNativeAdData.getTitle() + "_" + e.getMessage());
                    }
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

            // Only the click and exposure callbacks do anything: they pass the adPosition captured
            // from this call to the inherited clickStatistics and exposureStatistics, and the
            // download and video callbacks are ignored.
            mNativeAdData.registerNativeItemListener(new b_2.a_2() {
                @Override
                public void onIdle() {
                }

                @Override
                public void onProgressUpdate(int progress) {
                }

                @Override
                public void onDownloadFinished() {
                }

                @Override
                public void onInstalled() {
                }

                @Override
                public void onDownloadFailed() {
                }

                @Override
                public void onVideoPlayStart() {
                }

                @Override
                public void onVideoPlayComplete() {
                }

                @Override
                public void onVideoPlayError(int what) {
                }

                @Override
                public void onADClicked() {
                    clickStatistics(adPosition);
                }

                @Override
                public void onADExposed() {
                    exposureStatistics(adPosition);
                }

                @Override
                public void onADClosed() {
                }
            });
        } catch (Throwable t) {
            t.printStackTrace();
            // Any failure during binding is reported under the same fl_ad_click key used for click
            // failures.
            AdExceptionReporter.commonExceptionEvent("fl_ad_click", "fl_ad_click_" + mNativeAdData.getTitle() + "_" + t.getMessage());
        }
    }

    @Override
    public boolean isAdAvailable(Context context) {
        // Returns false for every context, so callers that use this check see the ad as
        // unavailable, while adAvailable consults the cache expiry instead.
        return false;
    }

    /**
     * Left empty; in this class, exposure is counted through the listener registered in bindView.
     */
    @Override
    public void onNativeAdExposure(View nativeAdView) {

    }

    /**
     * Left empty; in this class, clicks are counted through the listener registered in bindView.
     */
    @Override
    public void onNativeAdClick(View nativeAdView) {

    }

    @Override
    @Nullable
    public int getAdvertiserLogo() {
        return R.mipmap.ad_logo_fl;
    }

    @Override
    public String getAdvertiserName() {
        return "枫岚广告";
    }

    /**
     * 获取视频播放的view
     */
    @Override
    @Nullable
    public View getVideoView(Activity context) {
        // Falls back to the superclass view when the wrapped object is null or getVideoView
        // throws; a null returned by the wrapped object itself is passed through unchanged.
        try {
            if (mNativeAdData != null) {
                return mNativeAdData.getVideoView(context);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return super.getVideoView(context);
    }

    @Override
    public void bindView(Activity context, ViewGroup nativeAdView, int adPosition) {
        // Same flow as the single-argument overload, but the clicks of each direct child are
        // forwarded as well, and click failures are only printed rather than reported.
        super.bindView(context, nativeAdView, adPosition);
        if (nativeAdView == null) {
            return;
        }

        try {
            List<View> clickViews = new ArrayList<>();
            clickViews.add(nativeAdView);
            mNativeAdData.onExposed(nativeAdView, clickViews, 0, 0);

            int childCount = nativeAdView.getChildCount();
            // Each direct child gets the same click forwarding as the container; deeper
            // descendants get none, and setting a listener also makes each child clickable.
            for (int i = 0; i < childCount; i++) {
                nativeAdView.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        try {
                            mNativeAdData.onClicked(view);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        NBSActionInstrumentation.onClickEventExit();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
            nativeAdView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    try {
                        mNativeAdData.onClicked(view);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

            // This listener mirrors the one in the other overload: clicks and exposures feed the
            // statistics for adPosition, and the other callbacks do nothing.
            mNativeAdData.registerNativeItemListener(new b_2.a_2() {
                @Override
                public void onIdle() {
                }

                @Override
                public void onProgressUpdate(int progress) {
                }

                @Override
                public void onDownloadFinished() {
                }

                @Override
                public void onInstalled() {
                }

                @Override
                public void onDownloadFailed() {
                }

                @Override
                public void onVideoPlayStart() {
                }

                @Override
                public void onVideoPlayComplete() {
                }

                @Override
                public void onVideoPlayError(int what) {
                }

                @Override
                public void onADClicked() {
                    clickStatistics(adPosition);
                    String logStr = "fl_ad onAdClicked adPosition:" + adPosition +
                            ",adCodeId:" + adPosItem.adCodeId;
                }

                @Override
                public void onADExposed() {
                    exposureStatistics(adPosition);
                    String logStr = "fl_ad onAdShow adPosition:" + adPosition + ",adCodeId:"
                            + adPosItem.adCodeId;
                }

                @Override
                public void onADClosed() {
                }
            });
        } catch (Throwable t) {
            t.printStackTrace();
            // Binding failures in this overload are still reported, under the same fl_ad_click
            // key.
            AdExceptionReporter.commonExceptionEvent("fl_ad_click", "fl_ad_click_" + mNativeAdData.getTitle() + "_" + t.getMessage());
        }
    }
}
