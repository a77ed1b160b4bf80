/*
 * Relays splash ad events to an LXSplashEventListener on the main thread. onEvent turns each known
 * event type into an empty message with the same number on a main-looper handler. The handler
 * finds the dispatcher again through a weak reference and calls the matching listener method. The
 * error and remaining time travel in fields rather than in the message, so they are written before
 * sending and read when the message is handled.
 */
package com.lenovo.sdk.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lenovo.sdk.ads.splash.LXSplashEventListener;

import java.lang.ref.WeakReference;

public class SplashEventDispatcher implements AdEventListener {

    public LXSplashEventListener listener;
    /**
     * Set by type 102 events. A later 102 overwrites it before an earlier message is handled.
     */
    public AdError error;
    /**
     * Shared by all queued 112 messages. If events with 5000 and then 4000 arrive before the main
     * thread runs, both ticks report 4000.
     */
    public long remainingTime;

    /**
     * While this is null, onEvent drops every event, though 102 and 112 still store their values.
     */
    public SplashHandler handler;

    public SplashEventDispatcher(LXSplashEventListener listener) {
        this.listener = listener;
        handler = new SplashHandler(this);
    }

    @Override
    public void onEventSink(AdEventListener events) {

    }

    @Override
    public void onEvent(AdEvent2 event) {
        // Type mapping: 101 loaded, 102 failed, 103 present, 104 exposed, 105 clicked, 112 tick,
        // 114 dismissed. Any other type is ignored.
        if (null == event) return;
        switch (event.getType()) {
            case 101:
                if(null == handler) return;
                handler.sendEmptyMessage(101);
                break;
            case 102:
                this.error = event.getError();
                if(null == handler) return;
                handler.sendEmptyMessage(102);
                break;
            case 104:
                if(null == handler) return;
                handler.sendEmptyMessage(104);
                break;
            case 103:
                if(null == handler) return;
                handler.sendEmptyMessage(103);
                break;
            case 112:
                this.remainingTime = event.getRemainingTime();
                if(null == handler) return;
                handler.sendEmptyMessage(112);
                break;
            case 114:
                if(null == handler) return;
                handler.sendEmptyMessage(114);
                break;
            case 105:
                if(null == handler) return;
                handler.sendEmptyMessage(105);
                break;
            default:
                break;
        }
    }

    private static class SplashHandler extends Handler {
        /**
         * A weak reference, so queued messages do not keep the dispatcher alive. Once it is
         * collected, messages are dropped.
         */
        public WeakReference<SplashEventDispatcher> ownerRef;

        public SplashHandler(SplashEventDispatcher owner) {
            // Bound to the main looper, so listener callbacks run on the UI thread whichever
            // thread sent the event.
            super(Looper.getMainLooper());
            ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(null == ownerRef) return;
            SplashEventDispatcher splashEventDispatcher = ownerRef.get();
            if(null == splashEventDispatcher) {
                return;
            }
            switch (msg.what) {
                case 101:
                    if(null != splashEventDispatcher.listener) {
                        splashEventDispatcher.listener.onADLoaded();
                    }
                    break;
                case 102:
                    if(null != splashEventDispatcher.listener) {
                        // A missing error is replaced with a default AdError, so onADFailed always
                        // gets a failure object.
                        AdFailure adFailure = new AdFailure(splashEventDispatcher.error == null ? new AdError() : splashEventDispatcher.error);
                        splashEventDispatcher.listener.onADFailed(adFailure);
                    }
                    break;
                case 104:
                    if(null != splashEventDispatcher.listener) {
                        splashEventDispatcher.listener.onADExposed();
                    }
                    break;
                case 103:
                    if(null != splashEventDispatcher.listener) {
                        splashEventDispatcher.listener.onADPresent();
                    }
                    break;
                case 112:
                    if(null != splashEventDispatcher.listener) {
                        splashEventDispatcher.listener.onADTick(splashEventDispatcher.remainingTime);
                    }
                    break;
                case 114:
                    if(null != splashEventDispatcher.listener) {
                        splashEventDispatcher.listener.onDismissed();
                    }
                    break;
                case 105:
                    if(null != splashEventDispatcher.listener) {
                        splashEventDispatcher.listener.onADClicked();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
