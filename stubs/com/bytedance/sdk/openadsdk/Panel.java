// Stand-in for the Pangle (CSJ) ad SDK (com.bytedance.sdk.openadsdk), which is not served: the plain
// view its ads show (a dark panel with a text and a corner button), and the main thread its
// callbacks come on.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

class Panel extends FrameLayout {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** A plain light grey placeholder picture. */
    static final String PLACEHOLDER_IMAGE =
            "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR42mM4ceIEAAS0Alko01LsAAAAAElFTkSuQmCC";
    /** Seconds a video plays, and a splash stays up. */
    static final int VIDEO_SECONDS = 15;
    static final int SPLASH_SECONDS = 5;

    final TextView button;

    Panel(Context context, String text) {
        super(context);
        setBackgroundColor(0xFF202428);
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(-1, -1));
        button = new TextView(context);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(0x80FFFFFF);
        button.setPadding(24, 12, 24, 12);
        addView(button, new LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
    }

    /** Counts [seconds] down on the button, then runs [end]; stops when [stopped] is true. */
    void countDown(int seconds, String prefix, BooleanSupplier stopped, Runnable end) {
        if (stopped.getAsBoolean()) return;
        if (seconds <= 0) {
            end.run();
            return;
        }
        button.setText(prefix + seconds);
        MAIN.postDelayed(() -> countDown(seconds - 1, prefix, stopped, end), 1000);
    }
}
