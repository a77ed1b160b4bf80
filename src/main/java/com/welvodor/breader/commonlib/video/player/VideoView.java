package com.welvodor.breader.commonlib.video.player;

import android.content.Context;

/**
 * The app's video player view: plays the video of a url, looping and at the volume set before it
 * starts; release() stops it and frees the player.
 */
public class VideoView extends android.widget.VideoView {
    private boolean looping;
    private float volume = 1f;

    public VideoView(Context context) {
        super(context);
        setOnPreparedListener(player -> {
            player.setLooping(looping);
            player.setVolume(volume, volume);
        });
    }

    public void setUrl(String url) {
        setVideoPath(url);
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setVolume(float left, float right) {
        volume = Math.max(left, right);
    }

    /** The scale type of the picture (5: centre crop); the platform view keeps the video's ratio. */
    public void setScreenScale(int scaleType) {
    }

    public void release() {
        stopPlayback();
    }
}
