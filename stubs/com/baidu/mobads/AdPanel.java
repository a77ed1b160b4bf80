// Stand-in for the Baidu Mobads SDK, older API (com.baidu.mobads, com.baidu.mobad.feeds), which is
// not served: the plain view its ads show (a blue panel with a text and a corner button), and the
// main thread its callbacks come on.
package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdPanel extends FrameLayout {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** A plain light grey placeholder picture. */
    public static final String PLACEHOLDER_IMAGE =
            "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR42mM4ceIEAAS0Alko01LsAAAAAElFTkSuQmCC";

    public final TextView button;

    public AdPanel(Context context, String text) {
        super(context);
        setBackgroundColor(0xFF2932E1);
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(-1, -1));
        button = new TextView(context);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(0x80000000);
        button.setPadding(24, 12, 24, 12);
        addView(button, new LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
    }

    /** Counts [seconds] down on the button, then runs [end], unless [ended] says it has ended. */
    public void countDown(int seconds, String prefix, java.util.function.BooleanSupplier ended, Runnable end) {
        if (ended.getAsBoolean()) return;
        if (seconds <= 0) {
            end.run();
            return;
        }
        button.setText(prefix + seconds);
        MAIN.postDelayed(() -> countDown(seconds - 1, prefix, ended, end), 1000);
    }
}
