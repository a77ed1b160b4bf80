package com.welvodor.breader.commonlib.utils.timedown;

/**
 * Hears a {@link CountDown}: each tick with the time left, and its end.
 */
public interface CountDownListener {
    void onTick(long millisUntilFinished);

    void onFinish();
}
