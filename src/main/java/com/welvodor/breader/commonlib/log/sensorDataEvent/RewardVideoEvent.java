/*
 * Reports a tap on a reward video button as a RewardVideoClick event. The only property it sets is
 * the page the button sits on.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

/**
 * 激励视频埋点
 */
public class RewardVideoEvent extends BKBaseEvent {

    protected RewardVideoEvent(String eventName) {
        super(eventName);
    }

    /**
     * 激励视频按钮点击
     * @param pageName 所在页面，例如"听书"
     */
    public static void trackRewardVideoClickEvent(String pageName) {
        RewardVideoEvent event = new RewardVideoEvent("RewardVideoClick");
        event.pageName = pageName;
        event.track();
    }
}
