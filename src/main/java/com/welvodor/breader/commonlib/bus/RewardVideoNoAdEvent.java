package com.welvodor.breader.commonlib.bus;

/**
 * EventBus event: a lucky-prize reward video has played, so the no-ad time was earned.
 */
public class RewardVideoNoAdEvent {
}
