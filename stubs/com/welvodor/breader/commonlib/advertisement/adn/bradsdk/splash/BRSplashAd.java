// Stand-in for the app's in-house "BR" ad SDK (its ad server can't be had): a splash ad: a plain coloured panel with a text.
package com.welvodor.breader.commonlib.advertisement.adn.bradsdk.splash;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class BRSplashAd {
    private final TextView view;
    private int biddingResult = -1;

    public BRSplashAd(Context context, String adCodeId) {
        view = new TextView(context);
        view.setText("BR开屏广告 " + adCodeId);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF3F51B5);
    }

    public View getSplashAdView() {
        return view;
    }

    public void onBiddingResult(int result) {
        biddingResult = result;
    }
}
