package com.welvodor.breader.bookview.listenBook.manager;

/**
 * The controls of the book open for listening.
 */
public class ListenBookManager {

    /** The play/pause button: pauses while reading aloud, else goes on reading. */
    public void btnChangeListenStatus() {
        TtsManager tts = TtsManager.getInstance();
        tts.setListening(!tts.isListening());
    }
}
