package com.welvodor.breader.commonlib.bus;

/**
 * EventBus event: a video ad offer was clicked; handleReward tells whether a reward follows.
 */
public class ClickVideoAdEvent {
    public boolean handleReward;
}
