/*
 * Countdown controller that runs a SkipCountDownTimer lasting totalMillis with a tick every
 * intervalMillis (5000 ms and 500 ms by default). When the timer finishes, it is cancelled and
 * event 114 goes to the listener. Ticks and clicks do nothing, and onDestroy cancels a running
 * timer.
 */
package com.lenovo.sdk.ads;

import android.content.Context;
import android.os.CountDownTimer;

/**
 * 开屏倒数
 */
public class SplashCountdown implements CountdownController {
    public AdEventListener listener;
    /**
     * Static, so a change applies to every later start of any instance.
     */
    public static long totalMillis = 5000L;
    public static long intervalMillis = 500L;

    public CountDownTimer timer;

    public SplashCountdown(AdConfigData data) {

    }

    @Override
    public void setAdListener(AdEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void start(Context context) {
        // Cancelling first leaves timer null, so the check below always passes and each start
        // restarts the full countdown.
        cancelTimer();
        if (timer == null) {
            timer = new SkipCountDownTimer(this, totalMillis, intervalMillis).start();
        }
    }

    @Override
    public void onClick() {
    }

    @Override
    public void onDestroy() {
        cancelTimer();
    }

    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            // Clearing the reference lets the next start create a new timer.
            timer = null;
        }
    }

    public final void onCountdownTick(long millisUntilFinished) {
    }

    public final void onCountdownFinished() {
        cancelTimer();
        if (listener != null) {
            listener.onEvent(new AdEvent.Builder(114)
                    .build());
        }
    }
}
