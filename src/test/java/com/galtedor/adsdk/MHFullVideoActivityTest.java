/*
 * Launches MHFullVideoActivity under Robolectric with an ad prepared in VideoAdManager, and checks
 * its screen through view ids. The start helper fills a VideoAdData, registers its video with
 * ShadowMediaPlayer and hands the ad to the manager before the activity is built. The first test
 * follows interact type 0 with orientation 1 through countdown, landing page, skip, end card and
 * close. The second uses interact type 1 with orientation 2, which its name calls landscape, and
 * checks the download request that a bar click queues.
 */
package com.galtedor.adsdk;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.galtedor.adsdk.video.VideoAdData;
import com.galtedor.adsdk.video.VideoAdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The full-screen video ad: plays with a countdown, can be skipped to its end card, opens the ad, closes. */
@RunWith(RobolectricTestRunner.class)
public class MHFullVideoActivityTest {
    /**
     * Order matters here: the media info and the prepared ad must be in place before setup() runs
     * the activity through create, start and resume.
     */
    private MHFullVideoActivity start(int orientation, int interactType) throws Exception {
        VideoAdData ad = new VideoAdData();
        ad.title = "Lucky Farm";
        ad.description = "Grow and harvest";
        ad.video_url = "http://localhost/ad.mp4";
        ad.ad_url = "https://ads.example/app.apk?fsname=com.farm_1";
        ad.endcard_html = "<p>Lucky Farm</p>";
        ad.interact_type = interactType;
        ad.skip_min_time = 2000;
        // MediaInfo(5000, 0) gives the clip a 5000 ms duration and no preparation delay, which is
        // where the countdown's starting 5 comes from.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ad.video_url), new ShadowMediaPlayer.MediaInfo(5000, 0));
        VideoAdManager.getInstance().prepare(ad);
        Application app = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(MHFullVideoActivity.class,
                new Intent(app, MHFullVideoActivity.class).putExtra("orientation", orientation)).setup().get();
    }

    @Test
    public void playsSkipsToTheEndCardAndOpensTheLandingPage() throws Exception {
        MHFullVideoActivity screen = start(1, 0);
        assertEquals("Lucky Farm", ((TextView) screen.findViewById(R.id.sdk_reward_bar_2_title)).getText().toString());
        assertEquals("查看详情", ((TextView) screen.findViewById(R.id.sdk_reward_bar_action)).getText().toString());
        TextureView video = screen.findViewById(R.id.sdk_texture_view);
        // Robolectric does not deliver a surface by itself, so the listener is fired by hand; only
        // after this and an idle does the countdown show.
        video.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        TextView countdown = screen.findViewById(R.id.sdk_reward_countdown);
        assertEquals("5", countdown.getText().toString());
        View skip = screen.findViewById(R.id.sdk_reward_skip);
        // skip_min_time is 2000 ms, so the skip view stays hidden at the start.
        assertEquals(View.GONE, skip.getVisibility());
        // After 2500 ms of looper time the countdown reads 3 and the 2000 ms minimum has passed,
        // so skip is now visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("3", countdown.getText().toString());
        assertEquals(View.VISIBLE, skip.getVisibility());

        screen.findViewById(R.id.sdk_reward_bar).performClick();
        // For interact type 0 a bar click starts WebViewActivity rather than a download.
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // Building that activity from the captured intent puts the WebView as the first child of
        // the content frame, loaded with ad_url unchanged.
        WebView web = (WebView) ((android.view.ViewGroup) Robolectric.buildActivity(WebViewActivity.class, page)
                .setup().get().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://ads.example/app.apk?fsname=com.farm_1", shadowOf(web).getLastLoadedUrl());

        // Skipping shows the end card view and hides the bar; the close view then finishes the
        // activity.
        skip.performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.sdk_reward_endcard_wb).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.sdk_reward_bar).getVisibility());
        screen.findViewById(R.id.sdk_reward_close).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void downloadAdInLandscapeDownloadsTheApkAtTheEnd() throws Exception {
        MHFullVideoActivity screen = start(2, 1);
        assertEquals("立即下载", ((TextView) screen.findViewById(R.id.sdk_reward_endcard_action)).getText().toString());
        screen.findViewById(R.id.sdk_reward_bar).performClick();
        // With interact type 1 the bar click enqueues a DownloadManager request. Its destination
        // ends in com.farm_1.apk, the fsname value of ad_url plus .apk, and its title is the ad
        // title.
        DownloadManager downloads = (DownloadManager) screen.getSystemService(Application.DOWNLOAD_SERVICE);
        DownloadManager.Request request = shadowOf(downloads).getRequest(0);
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("com.farm_1.apk"));
        assertEquals("Lucky Farm", shadowOf(request).getTitle().toString());
    }
}
