package com.welvodor.breader.bookview.listenBook.manager;

/**
 * The listen-book (text to speech) session: whether a book is being read aloud, and the
 * notification that follows its state. The listen screen sets {@link #listenBookManager} while a
 * book is open for listening.
 */
public final class TtsManager {
    private static final TtsManager INSTANCE = new TtsManager();

    /** The open listening session's controls, or null when no book is open for listening. */
    public ListenBookManager listenBookManager;
    private boolean listening;
    private ListenNotificationCallback mListenNotificationCallback;

    private TtsManager() {
    }

    public static TtsManager getInstance() {
        return INSTANCE;
    }

    public boolean isListening() {
        return listening;
    }

    public void setmListenNotificationCallback(ListenNotificationCallback callback) {
        mListenNotificationCallback = callback;
    }

    /** Pauses reading aloud. */
    public void pauseListenBook() {
        setListening(false);
    }

    void setListening(boolean listening) {
        if (this.listening != listening) {
            this.listening = listening;
            if (mListenNotificationCallback != null) {
                mListenNotificationCallback.listenStatusChange(listening);
            }
        }
    }
}
