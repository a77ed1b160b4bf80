package com.welvodor.breader.commonlib.utils.timedown;

import android.os.CountDownTimer;

/**
 * A countdown of millisInFuture that ticks every countDownInterval on the main thread; it can be
 * stopped and started again from the beginning.
 */
public class CountDown {
    private final long millisInFuture;
    private final long countDownInterval;
    private CountDownListener listener;
    private CountDownTimer timer;

    public CountDown(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public void setOnCountDownTimerListener(CountDownListener listener) {
        this.listener = listener;
    }

    public void start() {
        stop();
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) {
                    listener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
        timer.start();
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /** Stops the countdown; the next start begins from the full time. */
    public void reset() {
        stop();
    }
}
