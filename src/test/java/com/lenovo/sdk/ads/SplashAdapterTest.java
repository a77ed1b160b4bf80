/*
 * Drives SplashAdapter against the backend started by server.BackendServer, and records what an
 * LXSplashEventListener hears as strings in one list. Events reach the host through a
 * SplashEventDispatcher. Calling pause() alone is enough to load and show, while preload() loads
 * without showing until resume(). Reports sent back by the SDK are collected in
 * VendorRoutes.LX_REPORTS, which tests poll with Await. The last test runs SplashCountdown on its
 * own with default AdConfigData.
 */
package com.lenovo.sdk.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lenovo.sdk.R;
import com.lenovo.sdk.ads.splash.LXSplashEventListener;
import com.welvodor.breader.Await;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.VendorRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The LX splash from the SDK's API, driven as its splash API drives it, heard as the host hears it. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdapterTest {
    /**
     * Ticks are recorded with their millisecond value, so the list shows the countdown's exact
     * steps.
     */
    private final List<String> heard = new ArrayList<>();
    private final LXSplashEventListener host = new LXSplashEventListener() {
        public void onADLoaded() {
            heard.add("loaded");
        }

        public void onADFailed(AdFailure failure) {
            heard.add("failed " + failure.getErrorCode());
        }

        public void onADPresent() {
            heard.add("present");
        }

        public void onADExposed() {
            heard.add("exposed");
        }

        public void onADClicked() {
            heard.add("clicked");
        }

        public void onADTick(long millis) {
            heard.add("tick " + millis);
        }

        public void onDismissed() {
            heard.add("dismissed");
        }
    };
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() throws Exception {
        // Each test starts the backend before building its activity and the FrameLayout that
        // receives the splash views.
        server.BackendServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    /**
     * Every splash uses adType "1" and debug 1 on a fresh request; only posId changes between
     * tests.
     */
    private SplashAdapter splash(String posId) {
        AdSessionConfig request = new AdSessionConfig();
        request.posId = posId;
        request.adType = "1";
        request.debug = 1;
        return new SplashAdapter(activity, request, container, null, false, new SplashEventDispatcher(host));
    }

    @Test
    public void showsThePosterCountsDownAndEnds() throws Exception {
        splash("splash-1").pause();
        // The impression report travels separately and can arrive after "exposed", so it is
        // awaited on its own.
        Await.until(() -> heard.contains("exposed"));
        assertEquals(List.of("loaded", "present", "exposed"), heard);
        Await.until(() -> VendorRoutes.LX_REPORTS.contains("track event=imp&pos_id=splash-1"));
        assertEquals(View.VISIBLE, container.findViewById(R.id.skip).getVisibility());
        // 2100 ms after exposure, ticks have fired at 4000 and 3000 ms left, one per second from
        // 5000, so the skip label ends in 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals("跳过 3", ((TextView) container.findViewById(R.id.skip_text)).getText().toString());

        // A poster click opens the landing URL through the application but does not end the
        // splash. Ticks go on down to 1000, and "dismissed" comes when the count runs out.
        container.findViewById(R.id.poster).performClick();
        Intent landing = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(landing.getDataString().endsWith("lx/landing?pos_id=splash-1"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(List.of("tick 4000", "tick 3000", "clicked", "tick 2000", "tick 1000", "dismissed"),
                heard.subList(3, heard.size()));
    }

    @Test
    public void preloadedSplashShowsOnResumeAndSkips() throws Exception {
        SplashAdapter splash = splash("splash-2");
        splash.preload();
        Await.until(() -> heard.contains("loaded"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // 300 ms after loading, the container is still empty, so a preloaded splash waits for
        // resume().
        assertEquals(0, container.getChildCount());
        splash.resume();
        Await.until(() -> heard.contains("exposed"));
        // Skipping dismisses at once: five more seconds add no ticks, and a close report follows.
        container.findViewById(R.id.skip).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(List.of("loaded", "present", "exposed", "dismissed"), heard);
        Await.until(() -> VendorRoutes.LX_REPORTS.contains("track event=close&pos_id=splash-2"));
    }

    @Test
    public void serverErrorFailsAndIsReported() throws Exception {
        // An empty posId fails the load: the host hears code 50001, while the error report sent
        // back carries code:40001.
        splash("").pause();
        Await.until(() -> !heard.isEmpty());
        assertEquals(List.of("failed 50001"), heard);
        Await.until(() -> VendorRoutes.LX_REPORTS.stream().anyMatch(r -> r.startsWith("error") && r.contains("code:40001")));
    }

    @Test
    public void countdownEndsTheSplash() {
        SplashCountdown countdown = new SplashCountdown(new AdConfigData());
        countdown.setAdListener(new SplashEventDispatcher(host));
        countdown.start(activity);
        // With default AdConfigData nothing reaches the host through 4900 ms, not even ticks, and
        // "dismissed" arrives by 5100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertTrue(heard.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(List.of("dismissed"), heard);
    }
}
