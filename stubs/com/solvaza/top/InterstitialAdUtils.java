// Stand-in for the OW ad SDK: shows its loaded interstitial over an activity, a plain panel whose
// close button closes it.
package com.solvaza.top;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import standin.StandInPanel;

public class InterstitialAdUtils {
    private static final InterstitialAdUtils INSTANCE = new InterstitialAdUtils();

    public static InterstitialAdUtils getInstance() {
        return INSTANCE;
    }

    public void showInterstitialAd(Activity activity) {
        TextView panel = StandInPanel.label(activity, "OW插屏广告（点击关闭）", 0xFF5B4B8A);
        panel.setOnClickListener(v -> ((ViewGroup) panel.getParent()).removeView(panel));
        activity.addContentView(panel, new ViewGroup.LayoutParams(-1, -1));
    }
}
