/*
 * Builds the chosen activity from an intent that carries its class and the parsed extras, and
 * idles the main looper so posted work runs. It then forces layout at a fixed 1080 by 1920 before
 * reading or drawing anything. Both printTexts and the screenshot rely on that layout; without it
 * views report zero size and fall outside the screen rectangle. printTexts visits views depth
 * first, and putExtras turns each comma-separated entry into a typed extra.
 */
package com.welvodor.breader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start: runs it under Robolectric as Android would (the manifest's Application,
 * with the backend stand-in started, then the launcher activity, or the one named by -Dactivity with -Dextras), prints the visible
 * texts of the screen and saves a PNG screenshot (-Dscreenshot, default target/screen.png).
 * Extras: "key=value,n:int=3,flag:bool=true,id:long=7".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        System.out.println("== backend stand-in: " + server.BackendServer.start());
        Context app = RuntimeEnvironment.getApplication();
        String name = System.getProperty("activity", "");
        Intent intent;
        if (name.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            // Takes the first launcher match: with no launcher activity get(0) throws, and with
            // several the package manager's first one wins.
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
            name = found.get(0).activityInfo.name;
            // The launcher intent is reused, so the activity sees ACTION_MAIN and the launcher
            // category; a named activity gets a bare intent.
            intent = main;
        } else {
            intent = new Intent();
        }
        intent.setClassName(app, name);
        putExtras(intent, System.getProperty("extras", ""));
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        View decor = activity.getWindow().getDecorView();
        // 1080 by 1920 px is the 360 by 640 dp of the qualifiers at xxhdpi's density of 3, and the
        // same bounds drive the visibility check in printTexts.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        System.out.println("== " + name);
        printTexts(decor);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        String file = System.getProperty("screenshot", "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + file);
    }

    private static void putExtras(Intent intent, String extras) {
        for (String extra : extras.split(",")) {
            // Only the first '=' splits an entry, so a value may contain '=' but not ','. An entry
            // with no '=' is skipped, which also covers the single empty entry when no extras are
            // given.
            int eq = extra.indexOf('=');
            if (eq < 0) {
                continue;
            }
            // The type follows a colon in the key: "n:int=3" puts the int 3 under n, while no type
            // or an unknown one, e.g. "key=value", keeps a String.
            String[] key = extra.substring(0, eq).split(":");
            String value = extra.substring(eq + 1);
            String kind = key.length > 1 ? key[1] : "";
            if (kind.equals("int")) {
                // A malformed int or long throws NumberFormatException and stops the run, whereas
                // Boolean.parseBoolean gives false for anything but "true", ignoring case.
                intent.putExtra(key[0], Integer.parseInt(value));
            } else if (kind.equals("long")) {
                intent.putExtra(key[0], Long.parseLong(value));
            } else if (kind.equals("bool")) {
                intent.putExtra(key[0], Boolean.parseBoolean(value));
            } else {
                intent.putExtra(key[0], value);
            }
        }
    }

    private static void printTexts(View view) {
        int[] at = new int[2];
        // Window coordinates are compared with the 1080 by 1920 screen. A view wholly off it, or
        // not shown because it or an ancestor is hidden, is skipped along with its whole subtree.
        view.getLocationInWindow(at);
        if (!view.isShown() || !Rect.intersects(new Rect(0, 0, 1080, 1920),
                new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight()))) {
            return;
        }
        // Empty texts are skipped, while TextView subclasses such as buttons print like any other.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
