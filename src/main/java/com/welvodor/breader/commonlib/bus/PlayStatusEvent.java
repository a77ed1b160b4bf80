package com.welvodor.breader.commonlib.bus;

/**
 * EventBus event: a listen-book play action (pause, close, change) for the listen-book
 * notification.
 */
public class PlayStatusEvent {
    private final String action;

    public PlayStatusEvent(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
