/*
 * Extends JzvdStd's standard player. init adds a hidden orange "go read" label at the bottom
 * centre, and the state hooks show it only after playback completes on its own, hiding it again
 * when the player resets or prepares. With a PlayCallBack set, taps on the video go to the
 * callback instead of the stock controls, and a start click after completion also reports a
 * replay. Muting is a flag applied each time a video is prepared.
 */
package com.welvodor.breader.commonlib.video.jzvd;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welvodor.breader.commonlib.R;

import cn.jzvd.JzvdStd;

/**
 * The list video player: it can play muted, a tap on the playing video or on replay goes to the
 * caller, and once the video has ended a "go read" button shows.
 */
public class MyJzvdStd extends JzvdStd {
    public interface PlayCallBack {
        void onClickVideo();

        void onRePlay();

        void onGoRead();
    }

    private PlayCallBack playCallBack;
    private boolean silent;
    private TextView goReadButton;

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        goReadButton = new TextView(context);
        goReadButton.setText(R.string.recommend_go_read);
        goReadButton.setTextColor(Color.WHITE);
        goReadButton.setBackgroundColor(0xFFFF8318);
        // These padding values are raw pixels, not dp.
        goReadButton.setPadding(24, 8, 24, 8);
        goReadButton.setVisibility(GONE);
        goReadButton.setOnClickListener(v -> {
            if (playCallBack != null) {
                playCallBack.onGoRead();
            }
        });
        addView(goReadButton, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    /** Plays without sound. */
    public void setVideoSilent() {
        silent = true;
    }

    public void setPlayCallBack(PlayCallBack playCallBack) {
        this.playCallBack = playCallBack;
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        if (silent) {
            // Applied on every prepare, so each video this view plays after setVideoSilent starts
            // muted; nothing clears the flag.
            mediaInterface.setVolume(0f, 0f);
        }
    }

    @Override
    protected void clickSurfaceContainer() {
        if (playCallBack != null) {
            playCallBack.onClickVideo();
        } else {
            super.clickSurfaceContainer();
        }
    }

    @Override
    protected void clickStart() {
        // onRePlay fires only from the completed state and before super restarts playback; the
        // stock start behaviour runs in every case.
        if (state == STATE_AUTO_COMPLETE && playCallBack != null) {
            playCallBack.onRePlay();
        }
        super.clickStart();
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        goReadButton.setVisibility(GONE);
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        goReadButton.setVisibility(GONE);
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        goReadButton.setVisibility(VISIBLE);
    }
}
