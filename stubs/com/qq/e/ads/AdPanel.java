// Stand-in for the Tencent GDT ad SDK: the plain view its ads show (a coloured panel with a text and
// a corner button), and the main thread its callbacks come on.
package com.qq.e.ads;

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
        setBackgroundColor(0xFF12B7F5);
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
}
