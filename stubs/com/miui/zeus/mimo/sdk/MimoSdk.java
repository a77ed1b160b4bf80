// Stand-in for the Xiaomi MiMo ad SDK (com.miui.zeus.mimo.sdk), which is not served: its start-up,
// the plain view its ads show and the main thread its callbacks come on.
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class MimoSdk {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    static final String PLACEHOLDER_IMAGE =
            "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR42mM4ceIEAAS0Alko01LsAAAAAElFTkSuQmCC";
    private static boolean inited;

    public static void init(Context context) {
        inited = true;
    }

    /** A plain text on an orange panel. */
    static TextView panel(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFFFF6900);
        return view;
    }

    /** An error for an empty tag id; null: the load may go on. */
    static String refuse(String tagId) {
        return !inited ? "not inited" : tagId == null || tagId.isEmpty() ? "empty tagId" : null;
    }
}
