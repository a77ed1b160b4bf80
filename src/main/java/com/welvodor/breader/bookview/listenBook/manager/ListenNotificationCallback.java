package com.welvodor.breader.bookview.listenBook.manager;

/**
 * What {@link TtsManager} tells the listen-book notification.
 */
public interface ListenNotificationCallback {
    /** Listening started or paused. */
    void listenStatusChange(boolean isListening);

    /** The listening session ended: the notification's services stop. */
    void releaseListen();

    /** The notification is no longer wanted. */
    void closeListen();
}
