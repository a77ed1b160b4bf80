/*
 * Wraps a native ad object from a third-party ad library in the app's CachedNativeAd model. The
 * constructor copies title, description, button text, icon and image URLs from
 * getFeedsAdvertData() into inherited fields, while price and availability are read later from the
 * same wrapped mAdvert. bindView records an impression and exposure statistics, then wires the
 * container and any tagged buttons so a click tries a deep link, records whether it opened as a
 * stat param, reports the click and logs click statistics. Bidding results go to the base class
 * and are logged as THRIAD_ADN_BIDDING_RESULT events; only a win price is passed back to mAdvert.
 */
package com.welvodor.breader.commonlib.advertisement.adn.pddad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melrevia.common.CommonApp;
import com.melrevia.common.utils.CommonUtils;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.statistics.EventStatistics;
import com.welvodor.breader.commonlib.video.player.VideoView;
import com.xunmeng.amiibo.a;
import com.xunmeng.amiibo.e.a.d;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PDDNativeAd extends CachedNativeAd {

    /**
     * Player that the lifecycle methods act on only when non-null: paused on adPause, resumed on
     * adResume, and paused, released and cleared on adDestroy.
     */
    private VideoView mVideoView;
    /**
     * Wrapped ad; when null, adAvailable returns false, getECPM returns 0 and bindView skips
     * impression tracking and click wiring.
     */
    private d mAdvert;

    protected PDDNativeAd(d pddNativeAd, @NonNull AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);

        mAdvert = pddNativeAd;
        a advertData = mAdvert.getFeedsAdvertData();

        // With no feed data the content fields keep their inherited values, but mAdvert is already
        // stored, so adAvailable can still return true based on cache time alone.
        if (advertData == null) {
            return;
        }

        mTitle = advertData.getTitle();
        mDesc = advertData.getDescription();
        mBtnDesc = advertData.getButton();
        mIconUrl = advertData.getIconUrl();
        List<String> imgList = advertData.getImgList();
        if (imgList != null && !imgList.isEmpty()) {
            // The image count picks the layout: two or more URLs make a three-image ad with every
            // URL copied (three URLs give a list of size 3), exactly one makes a big-image ad, and
            // a null or empty list sets neither flag.
            if (imgList.size() > 1) {
                mIsThreeImgAd = true;
                mMultiImg = new ArrayList<>();
                mMultiImg.addAll(imgList);
            } else {
                mContentImg = imgList.get(0);
                mIsBigImgAd = true;
            }
        }
    }

    @Override
    public boolean adAvailable() {
        if (mAdvert == null) {
            return false;
        }

        // Once an ad object exists, availability depends only on the base class's cache-time
        // check.
        return adAvailableByCacheTime();
    }

    @Override
    public void adDestroy() {
        // The player is cleared after release so later pause or resume calls skip it and a second
        // destroy does not release it again.
        super.adDestroy();
        if (mVideoView != null) {
            mVideoView.pause();
            mVideoView.release();
            mVideoView = null;
        }
    }

    @Override
    public void adPause() {
        super.adPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    public void adResume() {
        super.adResume();
        if (mVideoView != null) {
            mVideoView.resume();
        }
    }

    @Override
    public void bindView(ViewGroup adContainer, int adShowFrom) {
        super.bindView(adContainer, adShowFrom);
        // Delegating with a null activity means the two-argument form also gets impression
        // tracking and click listeners, so the base bindView runs for both argument sets.
        bindView(null, adContainer, adShowFrom);
    }

    @SuppressLint("ResourceType")
    @Nullable
    @Override
    public int getAdvertiserLogo() {
        return R.mipmap.ad_logo_pdd;
    }

    @Override
    public double getECPM() {
        // The price is read from the ad data on every call rather than cached, and falls back to 0
        // when the ad or its data is missing.
        if (mAdvert == null) {
            return 0;
        }

        a advertData = mAdvert.getFeedsAdvertData();
        if (advertData == null) {
            return 0;
        }

        return advertData.getPrice();
    }

    @Nullable
    @Override
    public View getVideoView(Context activity) {
        if (mVideoView != null) {
            // Only an existing player is set up: it loops, plays muted at volume 0 and uses
            // mVideoUrl, while the returned view still comes from the base class.
            mVideoView.setScreenScale(5);
            mVideoView.setUrl(mVideoUrl);
            mVideoView.setLooping(true);
            mVideoView.setVolume(0, 0);
            mVideoView.start();
        }
        return super.getVideoView(activity);
    }

    @Override
    public void reportBiddingLossResult(double winECPM, int lossReason, int adnId) {
        super.reportBiddingLossResult(winECPM, lossReason, adnId);

        if (adPosItem != null) {
            Map<String, String> trackInfo = new HashMap<>();
            String adnCodeIdStr = adPosItem.getAdnCodeId();
            trackInfo.put("adCodeId", adnCodeIdStr);
            trackInfo.put("advertiserId", String.valueOf(adPosItem.getAdvertiserId()));
            trackInfo.put("bidResult", "loss");
            String lossReasonStr = String.valueOf(lossReason);
            trackInfo.put("lossReason", lossReasonStr);
            // winECPM is logged only when non-negative; the info string joins result, code id and
            // reason, e.g. code "123" with reason 2 gives "loss_123_2".
            if (winECPM >= 0) {
                String priceStr = String.valueOf(winECPM);
                trackInfo.put("winECPM", priceStr);
            }
            StringBuilder eventDesc = new StringBuilder();
            eventDesc.append("loss").append("_").append(adnCodeIdStr).append("_").append(lossReasonStr);
            trackInfo.put("info", eventDesc.toString());
            EventStatistics.onEvent(CommonApp.globalContext, "THRIAD_ADN_BIDDING_RESULT", trackInfo);
        }
    }

    @Override
    public void reportBiddingWinResult(double winECPM, double secondPrice) {
        super.reportBiddingWinResult(winECPM, secondPrice);
        if (mAdvert == null) {
            return;
        }

        // The cast drops the fraction, e.g. 12.9 is reported as 12; with no ad object the method
        // returns before this, so no win event is logged either.
        mAdvert.notifyWinPrice((int) winECPM);

        if (adPosItem != null) {
            Map<String, String> trackInfo = new HashMap<>();
            String adnCodeIdStr = adPosItem.getAdnCodeId();
            trackInfo.put("adCodeId", adnCodeIdStr);
            trackInfo.put("advertiserId", String.valueOf(adPosItem.getAdvertiserId()));
            trackInfo.put("bidResult", "win");
            // A negative winECPM leaves out both winECPM and info; 15.5 with code "123" gives info
            // "win_123_15.5".
            if (winECPM >= 0) {
                String priceStr = String.valueOf(winECPM);
                trackInfo.put("winECPM", priceStr);
                StringBuilder eventDesc = new StringBuilder();
                eventDesc.append("win").append("_").append(adnCodeIdStr).append("_").append(winECPM);
                trackInfo.put("info", eventDesc.toString());
            }
            EventStatistics.onEvent(CommonApp.globalContext, "THRIAD_ADN_BIDDING_RESULT", trackInfo);
        }
    }

    @Override
    public void bindView(Activity activity, ViewGroup adContainer, int adShowFrom) {
        super.bindView(activity, adContainer, adShowFrom);
        if (mAdvert == null) {
            return;
        }

        // Each bind with a non-null ad reports the impression again, so rebinding the same ad
        // counts another exposure.
        mAdvert.trackImpression();

        exposureStatistics(adShowFrom);

        // A click stores the deep-link result as pdd_dp "true" or "false", then reports the click
        // with the screen width and 0.5625 of it as height, e.g. 1080 wide gives 607.
        adContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAdvert.startDeepLink()) {
                    adPosItem.putStatParam("pdd_dp", "true");
                } else {
                    adPosItem.putStatParam("pdd_dp", "false");
                }
                int screenWidth = CommonUtils.getScreenWidth();
                mAdvert.trackClick(screenWidth, (int) (screenWidth * 0.5625f));

                clickStatistics(adShowFrom);
            }
        });

        // Views listed under this tag get the same click handling as the container; without the
        // tag only the container responds, and the cast expects the tag to hold a List of Views.
        List<View> clickButtonList = (List<View>) adContainer.getTag(R.id.id_common_click_btn_list);
        if (clickButtonList != null) {
            for (View btn : clickButtonList) {
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mAdvert.startDeepLink()) {
                            adPosItem.putStatParam("pdd_dp", "true");
                        } else {
                            adPosItem.putStatParam("pdd_dp", "false");
                        }
                        int screenWidth = CommonUtils.getScreenWidth();
                        mAdvert.trackClick(screenWidth, (int) (screenWidth * 0.5625f));

                        clickStatistics(adShowFrom);
                    }
                });
            }
        }
    }
}
