// Stand-in for the Baidu Mobads SDK, older API: loads a feed ad for an ad place. The answer comes on
// the main thread: one ad built from the request, or a load failure for an empty place id.
package com.baidu.mobad.feeds;

import android.content.Context;

import com.baidu.mobads.AdPanel;

import java.util.Collections;
import java.util.List;

public class BaiduNativeManager {
    public interface NativeLoadListener {
        void onNativeFail(NativeErrorCode errorCode);

        void onNativeLoad(List<NativeResponse> ads);

        void onVideoDownloadSuccess();

        void onLpClosed();

        void onLoadFail(String message, String errorCode);

        void onVideoDownloadFailed();
    }

    private final String adPlaceId;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void loadFeedAd(RequestParameters parameters, NativeLoadListener listener) {
        AdPanel.MAIN.post(() -> {
            if (adPlaceId == null || adPlaceId.isEmpty()) {
                listener.onLoadFail("empty ad place id", "-1");
            } else {
                listener.onNativeLoad(Collections.singletonList(new NativeResponse(adPlaceId)));
            }
        });
    }
}
