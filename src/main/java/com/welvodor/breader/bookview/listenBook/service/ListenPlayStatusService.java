package com.welvodor.breader.bookview.listenBook.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.welvodor.breader.commonlib.bus.PlayStatusEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives the listen-book notification's button taps (their actions) and hands them to
 * {@link ListenBookService} as {@link PlayStatusEvent}s.
 */
public class ListenPlayStatusService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getAction() != null) {
            EventBus.getDefault().post(new PlayStatusEvent(intent.getAction()));
        }
        return START_NOT_STICKY;
    }
}
