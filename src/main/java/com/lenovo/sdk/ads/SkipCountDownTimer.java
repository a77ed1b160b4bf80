/*
 * CountDownTimer that forwards each tick and the finish to its SplashCountdown owner. Its total
 * length and interval come from the constructor, which SplashCountdown fills from its static
 * fields.
 */
package com.lenovo.sdk.ads;

import android.os.CountDownTimer;

public class SkipCountDownTimer extends CountDownTimer {

    public final SplashCountdown owner;

    public SkipCountDownTimer(SplashCountdown owner, long totalMillis, long intervalMillis) {
        super(totalMillis, intervalMillis);
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        owner.onCountdownFinished();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        owner.onCountdownTick(millisUntilFinished);
    }
}
