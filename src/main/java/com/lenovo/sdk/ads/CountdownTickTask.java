/*
 * TimerTask whose every run hands one tick to TimerCountdown's static tick method for the owner it
 * was built with.
 */
package com.lenovo.sdk.ads;

import java.util.TimerTask;

/**
 * 倒数计时
 */
public class CountdownTickTask extends TimerTask {

    public final TimerCountdown owner;

    public CountdownTickTask(TimerCountdown owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        TimerCountdown.tick(owner);
    }

}
