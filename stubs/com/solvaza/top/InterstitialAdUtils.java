// Stand-in for the OW ad SDK: shows its loaded interstitial over an activity, a plain panel whose
// close button closes it.
package com.solvaza.top;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class InterstitialAdUtils {
    private static final InterstitialAdUtils INSTANCE = new InterstitialAdUtils();

    public static InterstitialAdUtils getInstance() {
        return INSTANCE;
    }

    public void showInterstitialAd(Activity activity) {
        TextView panel = new TextView(activity);
        panel.setText("OW插屏广告（点击关闭）");
        panel.setTextColor(Color.WHITE);
        panel.setGravity(Gravity.CENTER);
        panel.setBackgroundColor(0xFF5B4B8A);
        panel.setOnClickListener(v -> ((ViewGroup) panel.getParent()).removeView(panel));
        activity.addContentView(panel, new ViewGroup.LayoutParams(-1, -1));
    }
}
