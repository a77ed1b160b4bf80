// Stand-in for the Baidu Mobads SDK: loads feed ads for an ad place. The answer comes on the main
// thread: one ad built from the request (the place id in its title, a plain placeholder image and
// text), or a failure for an empty place id. A registered ad is exposed once its view shows, and a
// tap on one of its click views is a click, which opens its landing screen (AppActivity).
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.Collections;
import java.util.List;

import standin.Bid;
import standin.LandingPage;

public class BaiduNativeManager {

    private final String adPlaceId;

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(int errorCode, String message);
    }

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adPlaceId == null || adPlaceId.isEmpty()) {
                listener.onNativeFail(-1, "empty ad place id");
            } else {
                listener.onNativeLoad(Collections.singletonList(new Response(adPlaceId)));
            }
        });
    }

    /** The older API's feed ad (its title, text and pictures) with this API's members. */
    private static final class Response extends com.baidu.mobad.feeds.NativeResponse implements NativeResponse {
        Response(String adPlaceId) {
            super(adPlaceId);
        }

        public int getMainPicWidth() {
            return 1;
        }

        public int getMainPicHeight() {
            return 1;
        }

        public List<String> getMultiPicUrls() {
            return Collections.emptyList();
        }

        public MaterialType getMaterialType() {
            return MaterialType.NORMAL;
        }

        public String getActButtonString() {
            return "查看详情";
        }

        public int getAdActionType() {
            return 1;
        }

        public int getDownloadStatus() {
            return -1;
        }

        public String getAppVersion() {
            return "";
        }

        public String getPublisher() {
            return "";
        }

        public String getAppPrivacyLink() {
            return "";
        }

        public String getAppPermissionLink() {
            return "";
        }

        public String getECPMLevel() {
            return String.valueOf(Bid.ecpm(adPlaceId));
        }

        public void biddingSuccess(String price) {
            Bid.heard(adPlaceId, "win", price);
        }

        public void biddingFail(String reason) {
            Bid.heard(adPlaceId, "loss", reason);
        }

        public void setAdPrivacyListener(AdDownloadWindowListener listener) {
        }

        public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                               AdInteractionListener listener) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> click(v, listener));
            }
            if (creativeViews != null) {
                for (View view : creativeViews) {
                    view.setOnClickListener(v -> click(v, listener));
                }
            }
            container.post(listener::onADExposed);
        }

        private void click(View view, AdInteractionListener listener) {
            listener.onAdClick();
            LandingPage.open(view.getContext(), AppActivity.class, adPlaceId);
        }
    }
}
