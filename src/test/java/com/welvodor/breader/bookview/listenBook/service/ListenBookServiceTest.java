/*
 * Drives ListenBookService under Robolectric. startPlaying sends the start intent, and the test
 * builds the service from it and checks the foreground notification's chapter, author and cover.
 * It then taps the notification's play button and runs the ListenPlayStatusService that the tap
 * starts. Finally it posts PlayStatusEvent values on the default EventBus to close and restore the
 * notification. The steps share the TtsManager singleton, the SensorsDataAPI event list and the
 * service's shadow, so their order matters: the close check relies on the playback the tap
 * started.
 */
package com.welvodor.breader.bookview.listenBook.service;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.welvodor.breader.Await;
import com.welvodor.breader.bookview.listenBook.ListenBookActivity;
import com.welvodor.breader.bookview.listenBook.manager.ListenBookManager;
import com.welvodor.breader.bookview.listenBook.manager.TtsManager;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.bus.PlayStatusEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowService;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: the listen-book foreground notification and the play status events. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ListenBookServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Inflates the RemoteViews of the latest foreground notification into a fresh parent. Each
     * call therefore reflects whatever notification the service posted last, and its views can be
     * searched and clicked.
     */
    private View shown(ShadowService service) {
        return service.getLastForegroundNotification().contentView.apply(app, new FrameLayout(app));
    }

    private static String lastEvent() throws Exception {
        List<JSONObject> events = SensorsDataAPI.sharedInstance().getTrackedEvents();
        // Element name of the most recent analytics event; throws if nothing was tracked yet or
        // the event lacks that property.
        return events.get(events.size() - 1).getJSONObject("properties").getString("lw_page_element_name");
    }

    @Test
    public void startPlayingShowsTheNotificationAndPlayStatusEventsActOnIt() throws Exception {
        File cover = new File(app.getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            // A 30 by 40 image is written so a later check can tell, by its width of 30, that the
            // notification loaded this file.
            Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ListenBookService.startPlaying(app, Uri.fromFile(cover).toString(), "第一章", "作者甲");
        ServiceController<ListenBookService> controller =
                Robolectric.buildService(ListenBookService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        ShadowService service = shadowOf(controller.get());
        assertEquals(1000, service.getLastForegroundNotificationId());
        View view = shown(service);
        assertEquals("第一章", ((TextView) view.findViewById(R.id.tv_chapter_name)).getText().toString());
        assertEquals("作者甲", ((TextView) view.findViewById(R.id.tv_author)).getText().toString());
        // Polled because the cover bitmap reaches the notification after the chapter and author
        // text; both the drawable type and its width are checked.
        Await.until(() -> ((ImageView) shown(service).findViewById(R.id.iv_book_cover)).getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) ((ImageView) shown(service).findViewById(R.id.iv_book_cover)).getDrawable()).getBitmap().getWidth() == 30);

        // The notification's play button reaches the service through ListenPlayStatusService.
        TtsManager.getInstance().listenBookManager = new ListenBookManager();
        shown(service).findViewById(R.id.iv_btn).performClick();
        Intent tap = shadowOf(app).getNextStartedService();
        assertEquals(ListenBookService.PLAY_STATUS_ACTION, tap.getAction());
        Robolectric.buildService(ListenPlayStatusService.class, tap).create().startCommand(0, 1);
        assertTrue(TtsManager.getInstance().isListening());
        assertEquals("听书通知播放点击", lastEvent());

        // CLOSE_ACTION is posted on the bus instead of being tapped, so the service's bus
        // subscriber is what handles it.
        EventBus.getDefault().post(new PlayStatusEvent(ListenBookService.CLOSE_ACTION));
        assertFalse(TtsManager.getInstance().isListening());
        assertTrue(service.isForegroundStopped());
        assertEquals("听书通知关闭点击", lastEvent());
        EventBus.getDefault().post(new PlayStatusEvent(ListenBookService.PLAY_STATUS_CHANGE_ACTION));
        // A play status change brings the service back to the foreground after the close.
        assertFalse(service.isForegroundStopped());
        Notification notification = service.getLastForegroundNotification();
        // The notification body opens ListenBookActivity.
        assertEquals(ListenBookActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // Ends the service's life cycle so it does not outlive the test.
        controller.destroy();
    }
}
