/*
 * Tests ListenBookManager's VIP check, free-time lookup and unlock dialogs. setUp starts the
 * backend, requests both config and ad info, and waits until both are stored, because the
 * manager's checks and dialogs read them. checkVipPermission is driven through the SIM state, the
 * ad-limit preference and a VIP record close to expiry; the last also brings up a renewal notice
 * at most once a day. getFreeListenTime gets its data by routing luckyPrize/info to chosen
 * answers. The dialog test clicks buttons and checks the activities started, the EventBus events
 * posted and the analytics event tracked.
 */
package com.welvodor.breader.commonlib.listenbook.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.melrevia.common.CommonApp;
import com.melrevia.common.utils.CommonUtils;
import com.melrevia.common.utils.PreferenceUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.welvodor.breader.Await;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.AdInfoManager;
import com.welvodor.breader.commonlib.advertisement.rewardvideo.RewardVideoManager;
import com.welvodor.breader.commonlib.bus.ClickVideoAdEvent;
import com.welvodor.breader.commonlib.config.ConfigManager;
import com.welvodor.breader.commonlib.bus.ListenCloseVideoAdEvent;
import com.welvodor.breader.commonlib.bus.RewardVideoNoAdEvent;
import com.welvodor.breader.commonlib.external.UserVipHelper;
import com.welvodor.breader.commonlib.listenbook.view.ListenBookVipNoticeDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: listen-book access, free time and the unlock dialogs. */
@RunWith(RobolectricTestRunner.class)
public class ListenBookManagerTest {
    /**
     * A new manager for each test, since JUnit makes a new instance per method.
     */
    private final ListenBookManager manager = new ListenBookManager();
    private Activity activity;

    /** Keeps the EventBus events. */
    public static class Bus {
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void on(Object event) {
            events.add(event);
        }
    }

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        ConfigManager.getInstance().refreshConfig();
        AdInfoManager.getInstance().requestAdInfo();
        // Both fetches are asynchronous. Ad info is ready once saved to preferences; config is
        // ready once it contains adSdkAppIds.
        Await.until(() -> PreferenceUtils.getPreferences(AdInfoManager.KEY_AD_INFO) != null
                && ConfigManager.getInstance().getConfig().has("adSdkAppIds"));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void checkVipPermission() throws Exception {
        TelephonyManager phone = (TelephonyManager) CommonApp.globalContext.getSystemService(Context.TELEPHONY_SERVICE);
        // With no SIM the check passes and with a ready SIM it fails. Setting KEY_USER_AD_LIMIT
        // makes it pass again, and the flag is then cleared so the next case depends only on the
        // VIP record.
        shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        assertTrue(manager.checkVipPermission());
        shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_READY);
        assertFalse(manager.checkVipPermission());
        PreferenceUtils.setPreferences("KEY_USER_AD_LIMIT", true);
        assertTrue(manager.checkVipPermission());
        PreferenceUtils.setPreferences("KEY_USER_AD_LIMIT", false);

        // A month VIP (made so by the test); the server's charge info has the membership ending.
        PreferenceUtils.setPreferences(UserVipHelper.KEY_VIP_INFO,
                new JSONObject().put("isVip", true).put("vipExpireTime", System.currentTimeMillis() + 86_400_000L).toString());
        assertTrue(manager.checkVipPermission());
        // The notice comes up asynchronously, so the test waits for it.
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof ListenBookVipNoticeDialog);
        // Today's date is stored as the last notice day, which is what limits the notice to once a
        // day.
        assertEquals(CommonUtils.getCurrentDate(), PreferenceUtils.getPreferences("KEY_LISTEN_BOOK_VIP_EXPIRE_NOTICE_DATE"));
        // The renew button starts an activity for result and tags it with the notice-dialog
        // source.
        ShadowDialog.getLatestDialog().findViewById(R.id.listen_vip_renew).performClick();
        assertEquals("source_listen_notice_dialog", shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("source"));

        // A second check on the same day, after 300 ms and an idle looper to let any late dialog
        // appear, must not add a shown dialog.
        int shown = ShadowDialog.getShownDialogs().size();
        assertTrue(manager.checkVipPermission());
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("once a day", shown, ShadowDialog.getShownDialogs().size());
    }

    /**
     * Sets how the backend answers luckyPrize/info, then waits for either callback. The
     * one-element array lets the anonymous class write the value. Failure is recorded as
     * Long.MIN_VALUE so it cannot be confused with -1 or 0.
     */
    private Long freeTime(BackendServer.Route answer) throws Exception {
        BackendServer.route("luckyPrize/info", answer);
        Long[] time = new Long[1];
        manager.getFreeListenTime(new ListenBookManager.FreeTimeCallback() {
            public void onGetFreeTime(long freeTime) { time[0] = freeTime; }
            public void onGetFreeTimeFail() { time[0] = Long.MIN_VALUE; }
        });
        Await.until(() -> time[0] != null);
        return time[0];
    }

    @Test
    public void getFreeListenTime() throws Exception {
        // With remainNoAdMinuteInDay at 0 the result is -1 even though remainTime is 600. At 30
        // the result is remainTime, 600. A 500 status reaches the fail callback.
        String used = "{\"status\":2,\"remainTime\":600,\"remainInfo\":{\"remainNoAdMinuteInDay\":0}}";
        assertEquals(-1L, (long) freeTime(call -> BackendServer.Answer.json(used)));
        String running = "{\"status\":2,\"remainTime\":600,\"remainInfo\":{\"remainNoAdMinuteInDay\":30}}";
        assertEquals(600L, (long) freeTime(call -> BackendServer.Answer.json(running)));
        assertEquals(Long.MIN_VALUE, (long) freeTime(call -> new BackendServer.Answer(500, new byte[0])));
        // the stand-in's own answer: no no-ad time running
        assertEquals(0L, (long) freeTime(call -> BackendServer.Answer.json(BackendServer.data("lucky_prize.json"))));
    }

    private void click(int id) {
        // Always clicks on the most recently shown dialog.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    @Test
    public void unlockDialogsOfferVideoAdsAndVip() throws Exception {
        Bus bus = new Bus();
        EventBus.getDefault().register(bus);
        // After the look-ad click, the video-ad activity starts with SOURCE_LISTEN_BOOK. After the
        // VIP click in the second dialog, the first bus event is a ClickVideoAdEvent with
        // handleReward false and the VIP page is started for result.
        manager.showListenBookDialog(activity);
        click(R.id.listen_look_ad);
        assertEquals("SOURCE_LISTEN_BOOK", shadowOf(activity).getNextStartedActivity().getStringExtra("source"));
        manager.showListenBookDialog(activity);
        click(R.id.listen_get_vip);
        assertFalse(((ClickVideoAdEvent) bus.events.get(0)).handleReward);
        assertEquals("source_listen_dialog", shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("source"));

        // The no-argument variant tracks RewardVideoClick with page name 听书. Advancing the looper
        // past RewardVideoManager.PLAY_MILLIS plus one second lets playback end, which posts
        // ListenCloseVideoAdEvent as the second bus event.
        manager.showListenBookDialog();
        click(R.id.listen_play_video);
        List<JSONObject> tracked = SensorsDataAPI.sharedInstance().getTrackedEvents();
        JSONObject event = tracked.get(tracked.size() - 1);
        assertEquals("RewardVideoClick", event.getString("event"));
        assertEquals("听书", event.getJSONObject("properties").getString("lw_public_page_name"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RewardVideoManager.PLAY_MILLIS + 1000));
        assertTrue(bus.events.get(1) instanceof ListenCloseVideoAdEvent);

        // The message variant shows the given text. Its VIP button uses the limit-dialog source
        // and posts nothing, so the bus still holds two events. Playing a video from it ends in
        // RewardVideoNoAdEvent as the third.
        manager.showListenBookDialog("今日时长已用完");
        assertEquals("今日时长已用完", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.listen_notice)).getText().toString());
        click(R.id.listen_get_vip);
        assertEquals("source_listen_limit_dialog", shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("source"));
        assertEquals(2, bus.events.size());
        manager.showListenBookDialog("今日时长已用完");
        click(R.id.listen_play_video);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RewardVideoManager.PLAY_MILLIS + 1000));
        assertTrue(bus.events.get(2) instanceof RewardVideoNoAdEvent);
        // The default EventBus is shared across tests, so the recorder is removed at the end.
        EventBus.getDefault().unregister(bus);
    }
}
