/*
 * Tests the operation popup with Robolectric against a local backend, which is started before each
 * test. One test waits for the campaign picture to load as a bitmap background and then taps it.
 * It checks that the dialog closes, an element-click event is tracked, the scheme opens with
 * source=operation added and a source extra, and a line reaches the format log. The other test
 * answers the picture with 404. It checks that after three attempts the description text shows and
 * that the close icon, though invisible, still dismisses the dialog.
 */
package com.welvodor.breader.commonlib.view.dialog;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrevia.common.CommonApp;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.welvodor.breader.Await;
import com.welvodor.breader.commonlib.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Operation popup: the campaign picture leads to its scheme; a picture that fails three times gives way to the text. */
@RunWith(RobolectricTestRunner.class)
public class BKOperationEventDialogTest {
    private Activity activity;
    private String base;

    @Before
    public void setUp() throws Exception {
        // BackendServer.start returns the base URL, and every picture address in these tests is
        // built on it.
        base = BackendServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Returns the name of the newest tracked analytics event. It throws if nothing has been
     * tracked yet, because the index would be -1.
     */
    private static String lastEvent() throws Exception {
        List<JSONObject> events = SensorsDataAPI.sharedInstance().getTrackedEvents();
        return events.get(events.size() - 1).getString("event");
    }

    @Test
    public void pictureOpensTheScheme() throws Exception {
        BKOperationEventDialog dialog = new BKOperationEventDialog(activity, base + "image/cover.png",
                "breader://bookDetails?bookId=1001", "活动", "e1");
        // The exposure event is tracked by the constructor alone, with no show call and before the
        // picture loads.
        assertEquals("DialogExposure", lastEvent());
        ImageView picture = dialog.findViewById(R.id.iv_operation_event_img);
        // Waits until the asynchronous load has set a bitmap as the background, and only then taps
        // the picture.
        Await.until(() -> picture.getBackground() instanceof BitmapDrawable);

        picture.performClick();
        assertFalse(dialog.isShowing());
        assertEquals("DialogElementClick", lastEvent());
        Intent intent = shadowOf((Application) CommonApp.globalContext).getNextStartedActivity();
        // The expected data joins source=operation with & after the existing bookId query. The
        // intent also carries a separate source extra with the value dialog.
        assertEquals("breader://bookDetails?bookId=1001&source=operation", intent.getDataString());
        assertEquals("dialog", intent.getStringExtra("source"));
        // The tap also writes to files/log/format.log. The check looks for the dialog tag and part
        // of the scheme.
        String log = new String(Files.readAllBytes(new File(CommonApp.globalContext.getFilesDir(), "log/format.log").toPath()));
        assertTrue(log.contains("operation_dialog") && log.contains("bookDetails?bookId"));
    }

    @Test
    public void failedPictureFallsBackToText() throws Exception {
        AtomicInteger tries = new AtomicInteger();
        // Every request for this path is counted and answered 404 with an empty body, so each load
        // attempt fails.
        BackendServer.route("image/gone.png", call -> {
            tries.incrementAndGet();
            return new BackendServer.Answer(404, new byte[0]);
        });
        BKOperationEventDialog dialog = new BKOperationEventDialog(activity, base + "image/gone.png", "", "活动说明", true, "e2");
        TextView desc = dialog.findViewById(R.id.tv_operatin_event_desc);
        Await.until(() -> desc.getVisibility() == View.VISIBLE);
        assertEquals("活动说明", desc.getText().toString());
        // Exactly three requests reach the server before the description text takes over.
        assertEquals(3, tries.get());
        // The close icon stays INVISIBLE, yet performClick on it still dismisses the dialog and
        // tracks an element click.
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.iv_operation_event_close).getVisibility());
        dialog.findViewById(R.id.iv_operation_event_close).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("DialogElementClick", lastEvent());
    }
}
