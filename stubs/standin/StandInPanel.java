// Shared by the ad SDK stand-ins in stubs/ (it stands in for no SDK of its own): the plain view
// their ads show (a panel in the network's colour with a text and a corner button), the main
// thread their callbacks come on, and the plain placeholder picture of their ads.
package standin;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

public class StandInPanel extends FrameLayout {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** A plain light grey placeholder picture. */
    public static final String PLACEHOLDER_IMAGE =
            "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR42mM4ceIEAAS0Alko01LsAAAAAElFTkSuQmCC";
    private static final AtomicInteger PICTURES = new AtomicInteger();
    /** Seconds a video plays, and a splash stays up. */
    public static final int VIDEO_SECONDS = 15;
    public static final int SPLASH_SECONDS = 5;

    /** The corner button; it shows while it has a text. */
    public final TextView button;

    public StandInPanel(Context context, String text, int color) {
        super(context);
        addView(label(context, text, color), new LayoutParams(-1, -1));
        button = new TextView(context) {
            @Override
            public void setText(CharSequence text, BufferType type) {
                super.setText(text, type);
                setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
            }
        };
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(0x80000000);
        button.setPadding(24, 12, 24, 12);
        addView(button, new LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
    }

    /**
     * The placeholder picture under a URL of its own (a data URL that numbers it), for each ad of a
     * load that answers several, as the audit tells a batch's ads apart by their first picture.
     */
    public static String picture() {
        return PLACEHOLDER_IMAGE.replace(";base64", ";n=" + PICTURES.incrementAndGet() + ";base64");
    }

    /** A plain text on the colour, in black or white, whichever reads on it. */
    public static TextView label(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.luminance(color) > 0.5f ? Color.BLACK : Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        return view;
    }

    /**
     * A one-line ad view: its text on the colour (a tap on it is a click) beside a 关闭 mark (a tap
     * closes); it tells when it is put on screen.
     */
    public static LinearLayout strip(Context context, String text, int color, Runnable click, Runnable close,
                                     Runnable shown) {
        LinearLayout strip = new LinearLayout(context);
        TextView label = label(context, text, color);
        label.setOnClickListener(v -> click.run());
        TextView mark = new TextView(context);
        mark.setText("关闭");
        mark.setOnClickListener(v -> close.run());
        strip.addView(label, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        strip.addView(mark);
        strip.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                shown.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return strip;
    }

    /** Counts [seconds] down on the button, then runs [end]; stops when [stopped] is true. */
    public void countDown(int seconds, String prefix, BooleanSupplier stopped, Runnable end) {
        if (stopped.getAsBoolean()) return;
        if (seconds <= 0) {
            end.run();
            return;
        }
        button.setText(prefix + seconds);
        MAIN.postDelayed(() -> countDown(seconds - 1, prefix, stopped, end), 1000);
    }

    /** Plays for [seconds] (counted down on the button), runs [end], then closes on the button. */
    public void playThenClose(int seconds, Runnable end, Runnable close) {
        countDown(seconds, "", () -> false, () -> {
            end.run();
            closeButton(close);
        });
    }

    /** The button reads 关闭; a tap takes the panel off the screen and runs [close]. */
    public void closeButton(Runnable close) {
        button.setText("关闭");
        button.setOnClickListener(v -> {
            ((ViewGroup) getParent()).removeView(this);
            close.run();
        });
    }
}
