/*
 * Runs a started service that keeps a foreground notification for listening to a book, showing the
 * chapter name, the author, a cover, a play/pause button and a close button. startPlaying passes
 * the book details in an intent. onStartCommand stores them, starts an asynchronous cover download
 * and posts the notification at once with a placeholder, then posts it again when the bitmap
 * arrives. The buttons send PendingIntents to ListenPlayStatusService. This service reacts to
 * PlayStatusEvent over EventBus and to TtsManager calling the registered
 * ListenNotificationCallback. Each update rebuilds the RemoteViews and calls startForeground with
 * the same id, which replaces the one notification.
 */
package com.welvodor.breader.bookview.listenBook.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.melrevia.common.CommonApp;
import com.welvodor.breader.bookview.listenBook.ListenBookActivity;
import com.welvodor.breader.bookview.listenBook.manager.ListenNotificationCallback;
import com.welvodor.breader.bookview.listenBook.manager.TtsManager;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.bus.PlayStatusEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.PageElementClickEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.PageElementExposureEvent;
import com.welvodor.breader.commonlib.statistics.EventStatistics;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ListenBookService extends Service {

    /**
     * Every startForeground call uses this id, so each update replaces the existing notification
     * rather than adding a second one.
     */
    private static final int FOREGROUND_ID = 1000;

    /**
     * Extras key for the action. bundle.getInt returns ACTION_INVALID when the value is not an
     * int; no switch case matches that, so the notification is left unchanged.
     */
    private static final String ACTION_NAME = "action_type";
    private static final int ACTION_INVALID = 0;
    private static final int ACTION_START_PLAY = 1;

    private static final String BOOK_COVER = "book_cover";
    private static final String CHAPTER_NAME = "chapter_name";
    private static final String BOOK_AUTHOR = "book_author";

    /**
     * Compared against PlayStatusEvent.getAction() in onReceivePlayStatusEvent; the first two are
     * also set as the actions of the notification's button intents.
     */
    public static final String PLAY_STATUS_ACTION = "com.welvodor.breader.ad.listen.pause";
    public static final String CLOSE_ACTION = "com.welvodor.breader.ad.listen.close";
    public static final String PLAY_STATUS_CHANGE_ACTION = "com.welvodor.breader.ad.listen.change";

    public static final String PLAY_FLAG = "play_status ";

    private static final int PLAY_STATUS_CODE = 10002;
    private static final int CLOSE_CODE = 10001;
    /**
     * Latest cover delivered by Glide; when it is null or recycled, getNotification shows the
     * placeholder instead.
     */
    private Bitmap mBookCoverBitmap;

    /**
     * Read again from TtsManager on every build, and used to choose the button icon.
     */
    private boolean mIsListening;

    private String mBookCover;
    private String mChapterName;
    private String mBookAuthor;

    /**
     * Built only on the first call. Later calls replace only contentView, so the builder and
     * channel settings are applied once.
     */
    private Notification mNotification;

    /**
     * Registered with TtsManager in onCreate and cleared in onDestroy. listenStatusChange ignores
     * its argument because getNotification reads the listening state from TtsManager again.
     */
    private ListenNotificationCallback listenWidgetCallback = new ListenNotificationCallback() {
        @Override
        public void listenStatusChange(boolean isListening) {
            updateListenNotification();
        }

        @Override
        public void releaseListen() {
            // releaseListen ends both services, whereas closeListen only drops the foreground
            // state and removes the notification, leaving this service running.
            stopService(ListenBookService.this);
            stopService(new Intent(ListenBookService.this, ListenPlayStatusService.class));
        }

        @Override
        public void closeListen() {
            stopForeground(true);
        }
    };

    /**
     * Uses startService, so onCreate runs only when the service is not yet running; later calls go
     * straight to onStartCommand with the new details.
     */
    public static void startPlaying(Context context, String bookCoverUrl, String chapterName, String authorName) {
        Intent it = new Intent(context, ListenBookService.class);
        it.putExtra(ACTION_NAME, ACTION_START_PLAY);
        it.putExtra(BOOK_COVER, bookCoverUrl);
        it.putExtra(BOOK_AUTHOR, authorName);
        it.putExtra(CHAPTER_NAME, chapterName);
        context.startService(it);
    }

    /**
     * Calls the toggle, so the same notification tap can either pause or resume. It does nothing
     * while listenBookManager is unset.
     */
    private void doPausePlaying() {
        if (TtsManager.getInstance().listenBookManager != null) {
            TtsManager.getInstance().listenBookManager.btnChangeListenStatus();
        }
    }

    /**
     * Memory and disk caches are both skipped, so the cover is fetched fresh on every start. The
     * callback stores the bitmap and posts the notification again; if the load fails, no callback
     * runs and the placeholder stays.
     */
    private void getBookCoverBitmap() {
        Glide.with(this)
                .asBitmap()
                .load(mBookCover)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        try{
                            if (resource != null && !resource.isRecycled()) {
                                mBookCoverBitmap = resource;
                                updateListenNotification();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    private Notification getNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        RemoteViews customViews = new RemoteViews(getPackageName(), R.layout.layout_listen_book_notification);
        try {
            // A recycled bitmap cannot be drawn, so it falls back to the placeholder. The catch
            // lets the rest of the notification be built even if setting the image throws.
            if (mBookCoverBitmap == null || mBookCoverBitmap.isRecycled()) {
                customViews.setImageViewResource(R.id.iv_book_cover, R.mipmap.placeholder_book_cover_vertical);
            } else {
                customViews.setImageViewBitmap(R.id.iv_book_cover, mBookCoverBitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        customViews.setTextViewText(R.id.tv_chapter_name, mChapterName);
        customViews.setTextViewText(R.id.tv_author, mBookAuthor);
        mIsListening = TtsManager.getInstance().isListening();
        // While listening, the button shows listen_play_icon; otherwise it shows
        // listen_pause_icon.
        customViews.setImageViewResource(R.id.iv_btn, mIsListening ? R.mipmap.listen_play_icon : R.mipmap.listen_pause_icon);

        //暂停监听事件
        Intent broadcastPausePlay = new Intent(this, ListenPlayStatusService.class);
        broadcastPausePlay.setAction(PLAY_STATUS_ACTION);
        PushAutoTrackHelper.hookIntentGetService(this, PLAY_STATUS_CODE, broadcastPausePlay, PendingIntent.FLAG_UPDATE_CURRENT);
        // FLAG_UPDATE_CURRENT makes a matching existing PendingIntent take this intent's extras.
        // The calls before and after pass the same arguments to PushAutoTrackHelper.
        PendingIntent playStatus = PendingIntent.getService(this, PLAY_STATUS_CODE, broadcastPausePlay, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetService(playStatus, this, PLAY_STATUS_CODE, broadcastPausePlay, PendingIntent.FLAG_UPDATE_CURRENT);
        customViews.setOnClickPendingIntent(R.id.iv_btn, playStatus);

        //关闭监听事件
        Intent broadcastCloseListen = new Intent(this, ListenPlayStatusService.class);
        broadcastCloseListen.setAction(CLOSE_ACTION);
        PushAutoTrackHelper.hookIntentGetService(this, PLAY_STATUS_CODE, broadcastCloseListen, PendingIntent.FLAG_UPDATE_CURRENT);
        // Uses the same request code as the play button, but the two intents have different
        // actions, so Android keeps them as separate PendingIntents.
        PendingIntent pendingCloseListen = PendingIntent.getService(this, PLAY_STATUS_CODE, broadcastCloseListen, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetService(pendingCloseListen, this, PLAY_STATUS_CODE, broadcastCloseListen, PendingIntent.FLAG_UPDATE_CURRENT);
        customViews.setOnClickPendingIntent(R.id.iv_close, pendingCloseListen);

        //跳转页面
        Intent gotoListenBook = new Intent();
        gotoListenBook.setComponent(new ComponentName(this, ListenBookActivity.class));
        PushAutoTrackHelper.hookIntentGetActivity(this, 0, gotoListenBook, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pintent = PendingIntent.getActivity(this, 0, gotoListenBook, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pintent, this, 0, gotoListenBook, PendingIntent.FLAG_UPDATE_CURRENT);

        // Android O and later require a notification channel, which is created here with high
        // importance but with lights, vibration and sound turned off. setOnlyAlertOnce stops each
        // repost from alerting again.
        if (mNotification == null) {

            String channelId = "listen_channel_id_001";

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                    .setContent(customViews)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentIntent(pintent)
                    .setAutoCancel(false)
                    .setOnlyAlertOnce(true)
                    .setWhen(System.currentTimeMillis());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(channelId,
                        "ListenBook", NotificationManager.IMPORTANCE_HIGH);
                channel.setDescription("ListenBook_Notification");
                channel.enableLights(false);
                channel.enableVibration(false);
                channel.setVibrationPattern(new long[]{0});
                channel.setSound(null, null);
                notificationManager.createNotificationChannel(channel);
                builder.setChannelId(channelId);
            }
            mNotification = builder.build();
        } else {
            // Only the custom view is swapped; the content intent and other builder fields keep
            // their first values.
            mNotification.contentView = customViews;
        }
        return mNotification;
    }

    private void stopService(Context context) {
        Intent intent = new Intent(context, ListenBookService.class);
        context.stopService(intent);
    }

    private void updateListenNotification() {
        // startForeground both posts the notification the first time and updates it on every later
        // call.
        startForeground(FOREGROUND_ID, getNotification());
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The guard keeps EventBus from being asked to register the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        TtsManager.getInstance().setmListenNotificationCallback(listenWidgetCallback);
        // The exposure statistic is logged once for each creation of the service.
        EventStatistics.onEvent(CommonApp.globalContext, "LISTEN_BOOK_NOTIFICATION_EXPOSURE");
        PageElementExposureEvent.trackPageElementExposureEvent("听书通知", "听书通知");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the notification when the service ends, even if it is stopped by releaseListen.
        stopForeground(true);
        TtsManager.getInstance().setmListenNotificationCallback(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * MAIN thread mode runs the TTS calls and notification updates on the main thread. A null
     * event or an empty action is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivePlayStatusEvent(PlayStatusEvent event) {
        if (event == null) return;
        String action = event.getAction();
        if (TextUtils.isEmpty(action)) return;
        if (PLAY_STATUS_ACTION.equals(action)) {
            doPausePlaying();

            EventStatistics.onEvent(CommonApp.globalContext, "LISTEN_BOOK_NOTIFICATION_PLAY_CLICK");
            PageElementClickEvent.trackPageElementClickEvent("听书通知播放点击", "听书通知");
            // Posted again after the toggle so the button icon matches the new listening state.
            updateListenNotification();
        } else if (CLOSE_ACTION.equals(action)) {
            TtsManager.getInstance().pauseListenBook();

            EventStatistics.onEvent(CommonApp.globalContext, "LISTEN_BOOK_NOTIFICATION_CLOSE_CLICK");
            PageElementClickEvent.trackPageElementClickEvent("听书通知关闭点击", "听书通知");

            // Close pauses playback and removes the notification but keeps the service alive, so a
            // later startPlaying can show it again.
            ListenBookService.this.stopForeground(true);
        } else if (PLAY_STATUS_CHANGE_ACTION.equals(action)) {
            updateListenNotification();
        } else if (TextUtils.equals("video_play_and_pause_listen_book", action)) {
            // Pauses playback here without posting the notification again.
            TtsManager.getInstance().pauseListenBook();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        // A null intent can arrive when the system restarts this START_STICKY service; in that
        // case, and when the action key is missing, the default result is returned without storing
        // any details.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null || !bundle.containsKey(ACTION_NAME)) {
            return super.onStartCommand(intent, flags, startId);
        }
        int actionType = bundle.getInt(ACTION_NAME, ACTION_INVALID);
        switch (actionType) {
            case ACTION_START_PLAY:
                mBookCover = bundle.getString(BOOK_COVER);
                mChapterName = bundle.getString(CHAPTER_NAME);
                mBookAuthor = bundle.getString(BOOK_AUTHOR);
                getBookCoverBitmap();
                // Posted at once, before the cover has loaded, so the placeholder shows until
                // onResourceReady posts the notification again.
                startForeground(FOREGROUND_ID, getNotification());
                break;
        }
        // START_STICKY asks the system to recreate the service after it is killed, and that
        // restart delivers a null intent.
        return START_STICKY;
    }
}
