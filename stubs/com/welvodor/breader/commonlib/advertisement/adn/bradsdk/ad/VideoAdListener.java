// Stand-in for the app's in-house "BR" ad SDK (its ad server can't be had): the play of a video ad.
package com.welvodor.breader.commonlib.advertisement.adn.bradsdk.ad;

import android.view.View;

public interface VideoAdListener {
    void onProgressUpdate(long total, long current);

    void onVideoAdComplete(View view);

    void onVideoAdPaused(View view);

    void onVideoAdStartPlay(View view);

    void onVideoError(int code, String msg);

    void onVideoLoad(View view);
}
