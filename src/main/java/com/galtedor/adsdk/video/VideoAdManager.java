/*
 * Keeps one shared full-screen video ad: its data and a MediaPlayer that prepare() loads
 * synchronously. Playback calls act on the current player and do nothing before any prepare or
 * after release; the size and duration getters then return 0. Event reports look up the ad's
 * tracking URLs by event name and call each one on a single background thread. They go out in call
 * order without blocking the caller.
 */
package com.galtedor.adsdk.video;

import android.media.MediaPlayer;
import android.view.Surface;

import com.galtedor.adsdk.comm.MhLog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The full-screen video ad being shown: its data, its video player and its event reports. The
 * SDK's full-video ad hands a loaded ad over with prepare(); MHFullVideoActivity then plays it.
 * Releasing the player keeps the ad data, which the end card still shows.
 */
public class VideoAdManager {
    private static final VideoAdManager instance = new VideoAdManager();
    /**
     * One thread runs every report, one after another, off the caller's thread.
     */
    private final ExecutorService reporter = Executors.newSingleThreadExecutor();
    private VideoAdData adData;
    private MediaPlayer player;

    public static VideoAdManager getInstance() {
        return instance;
    }

    /** Makes the ad current and prepares its video for playing. */
    public void prepare(VideoAdData data) throws IOException {
        // Frees any earlier player first. If this prepare then fails, no player is left, but the
        // old ad data stays current.
        release();
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(data.video_url);
            // Blocks until the video source is ready. On failure the new player is freed and the
            // IOException goes to the caller.
            mediaPlayer.prepare();
        } catch (IOException e) {
            mediaPlayer.release();
            throw e;
        }
        // Both fields change only after a successful prepare, so player and adData always belong
        // to the same ad.
        player = mediaPlayer;
        adData = data;
    }

    public VideoAdData getAdData() {
        return adData;
    }

    public int getDuration() {
        return player == null ? 0 : player.getDuration();
    }

    public int getVideoWidth() {
        return player == null ? 0 : player.getVideoWidth();
    }

    public int getVideoHeight() {
        return player == null ? 0 : player.getVideoHeight();
    }

    public void setSurface(Surface surface) {
        if (player != null) {
            player.setSurface(surface);
        }
    }

    public void play() {
        // The isPlaying check keeps start from being called again on a player that is already
        // running.
        if (player != null && !player.isPlaying()) {
            player.start();
        }
    }

    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            // Nulling the field turns every later playback call into a no-op until the next
            // prepare.
            player = null;
        }
    }

    public void mute() {
        if (player != null) {
            player.setVolume(0f, 0f);
        }
    }

    public void unmute() {
        if (player != null) {
            player.setVolume(1f, 1f);
        }
    }

    public void reportStart() {
        report("start");
    }

    public void reportFirstQuartile() {
        report("first_quartile");
    }

    public void reportMidpoint() {
        report("midpoint");
    }

    public void reportThirdQuartile() {
        report("third_quartile");
    }

    public void reportComplete() {
        report("complete");
    }

    public void reportSkip() {
        report("skip");
    }

    public void reportClose() {
        report("close");
    }

    public void reportClick() {
        report("click");
    }

    /** Calls each tracking URL of the event in the background. */
    private void report(String event) {
        // A report before any ad is set, or an event with no URL list, sends nothing.
        List<String> urls = adData == null ? null : adData.tracking.get(event);
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            reporter.execute(() -> {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // Reading the response code makes the request go out; the body is never read.
                    connection.getResponseCode();
                    connection.disconnect();
                } catch (IOException e) {
                    // A failed call is only logged and not retried.
                    MhLog.info("video", "report " + event + " failed: " + e.getMessage());
                }
            });
        }
    }
}
