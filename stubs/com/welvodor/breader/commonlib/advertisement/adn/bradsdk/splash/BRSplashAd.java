// Stand-in for the app's in-house "BR" ad SDK (its ad server can't be had): a splash ad: a plain coloured panel with its title.
package com.welvodor.breader.commonlib.advertisement.adn.bradsdk.splash;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import standin.StandInPanel;

public class BRSplashAd {
    private final TextView view;
    private int biddingResult = -1;

    public BRSplashAd(Context context, String title) {
        view = StandInPanel.label(context, title, 0xFF3F51B5);
    }

    public View getSplashAdView() {
        return view;
    }

    public void onBiddingResult(int result) {
        biddingResult = result;
    }
}
