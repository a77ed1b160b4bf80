// Stand-in for the Simeng (dydroid) ad SDK, which can't be had: a template ad it renders itself, a
// plain text view for the request's slot id with a close mark. Shown, it reports its exposure; a
// tap on it reports a click, a tap on the close mark a close.
package com.dydroid.ads.c.feedlist;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dydroid.ads.c.ExpressViewADListener;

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
        LinearLayout layout = new LinearLayout(activity);
        TextView text = new TextView(activity);
        text.setText("Simeng ad " + posId);
        text.setBackgroundColor(0xFF90CAF9);
        text.setOnClickListener(v -> listener.onADClicked());
        TextView close = new TextView(activity);
        close.setText("关闭");
        close.setOnClickListener(v -> listener.onADClosed());
        layout.addView(text, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(close);
        layout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onADExposed();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        view = layout;
        listener.onADRenderSuccess();
    }
}
