// Stand-in for the app's in-house "BR" ad SDK (its ad server can't be had): what happens to a bound ad.
package com.welvodor.breader.commonlib.advertisement.adn.bradsdk.ad;

import android.view.View;

public interface AdInteractionListener {
    void onAdClicked(View clickView);

    void onAdError(int code, String msg);

    void onAdShow(View adShowView);
}
