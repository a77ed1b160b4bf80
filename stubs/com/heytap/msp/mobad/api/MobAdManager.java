// Stand-in for the OPPO (HeyTap) mobile ad SDK (com.heytap.msp.mobad.api), which is not served: its
// start-up. init answers on the main thread: success with an app id, else a failure. Also the
// plain view its ads show and the main thread its callbacks come on.
package com.heytap.msp.mobad.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.heytap.msp.mobad.api.listener.IInitListener;

public class MobAdManager {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** A plain light grey placeholder picture. */
    public static final String PLACEHOLDER_IMAGE =
            "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR42mM4ceIEAAS0Alko01LsAAAAAElFTkSuQmCC";
    private static final MobAdManager INSTANCE = new MobAdManager();
    private boolean inited;

    public static MobAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitParams params, IInitListener listener) {
        MAIN.post(() -> {
            inited = appId != null && !appId.isEmpty();
            if (inited) {
                listener.onSuccess();
            } else {
                listener.onFailed("appId is required");
            }
        });
    }

    public boolean isSupportedMobile() {
        return inited;
    }

    public void exit(Context context) {
        inited = false;
    }

    /** A green panel with a text and a corner button. */
    public static FrameLayout panel(Context context, String text, TextView button) {
        FrameLayout panel = new FrameLayout(context);
        panel.setBackgroundColor(0xFF1B8A3C);
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        panel.addView(label, new FrameLayout.LayoutParams(-1, -1));
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(0x80000000);
        button.setPadding(24, 12, 24, 12);
        panel.addView(button, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        return panel;
    }
}
