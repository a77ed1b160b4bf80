// Stand-in for the Simeng (dydroid) ad SDK, which can't be had: a template ad it renders itself, a
// plain text view for the request's slot id with a close mark. Shown, it reports its exposure; a
// tap on it reports a click, a tap on the close mark a close.
package com.dydroid.ads.c.feedlist;

import android.app.Activity;
import android.view.View;

import com.dydroid.ads.c.ExpressViewADListener;

import standin.StandInPanel;

public class ExpressView {
    private final String posId;
    private final int price;
    private View view;

    public ExpressView(String posId, int price) {
        this.posId = posId;
        this.price = price;
    }

    public View getView() {
        return view;
    }

    public int getPrice() {
        return price;
    }

    public void render(Activity activity, ExpressViewADListener listener) {
        view = StandInPanel.strip(activity, "Simeng ad " + posId, 0xFF90CAF9, listener::onADClicked, listener::onADClosed,
                listener::onADExposed);
        listener.onADRenderSuccess();
    }
}
