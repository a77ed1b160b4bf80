package com.welvodor.breader.commonlib.bus;

/**
 * EventBus event: the listen-book reward video has played, so listening goes on.
 */
public class ListenCloseVideoAdEvent {
}
