/*
 * Counts down the splash skip time on a java.util.Timer that fires once a second after a
 * one-second delay. Events therefore reach the listener on the timer's thread, not the main
 * thread.
 */
package com.lenovo.sdk.ads;

import android.content.Context;

import java.util.Timer;

/**
 * A skip countdown on a timer thread: each second it reports the time left (112), and at zero it
 * ends the splash (114).
 */
public class TimerCountdown implements CountdownController {
    private AdEventListener listener;
    private Timer timer;
    private int remainingSeconds;

    @Override
    public void setAdListener(AdEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void start(Context context) {
        // Cancels any running timer first, so a second start restarts the count rather than
        // running two timers.
        onDestroy();
        remainingSeconds = SplashAdView.skipSeconds;
        timer = new Timer();
        timer.schedule(new CountdownTickTask(this), 1000, 1000);
    }

    @Override
    public void onClick() {
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Example: with skipSeconds 3 this sends 112 with 2000 ms, then 112 with 1000 ms, then cancels
     * the timer and sends 114. A start value of 1 or less sends 114 on the first tick.
     */
    public static void tick(TimerCountdown owner) {
        owner.remainingSeconds--;
        if (owner.remainingSeconds <= 0) {
            owner.onDestroy();
        }
        if (owner.listener != null) {
            owner.listener.onEvent(owner.remainingSeconds <= 0 ? new AdEvent.Builder(114).build()
                    : new AdEvent.Builder(112).setRemainingTime(owner.remainingSeconds * 1000L).build());
        }
    }
}
