/*
 * Decides whether book listening is allowed and shows the prompts around that decision.
 * checkVipPermission grants access when no SIM card is ready, when UserAdLimit reports a limit, or
 * for a monthly VIP, who also triggers an expiry check at most once per day. getFreeListenTime
 * turns a LuckyPrizeRequest result into -1, the remaining time or 0 for a FreeTimeCallback. Three
 * showListenBookDialog variants open a ListenBookCommonDialog on the top ActivityStack activity or
 * a given one. Its video, ad-list and VIP buttons are wired to the reward-video managers, EventBus
 * events and RouterHelper routes. No fields are kept; the state lives in preferences and
 * singletons.
 */
package com.welvodor.breader.commonlib.listenbook.manager;

import android.app.Activity;

import com.alibaba.android.arouter.utils.TextUtils;
import com.melrevia.common.utils.CommonUtils;
import com.melrevia.common.utils.PreferenceUtils;
import com.welvodor.breader.commonlib.advertisement.UserAdLimit;
import com.welvodor.breader.commonlib.advertisement.luckyPrize.tasks.LuckyPrizeVideoManager;
import com.welvodor.breader.commonlib.advertisement.luckyPrize.tasks.RewardVideoTaskUtils;
import com.welvodor.breader.commonlib.advertisement.request.LuckyPrizeRequest;
import com.welvodor.breader.commonlib.advertisement.rewardvideo.RewardVideoManager;
import com.welvodor.breader.commonlib.bus.ClickVideoAdEvent;
import com.welvodor.breader.commonlib.bus.ListenCloseVideoAdEvent;
import com.welvodor.breader.commonlib.bus.RewardVideoNoAdEvent;
import com.welvodor.breader.commonlib.external.ActivityStack;
import com.welvodor.breader.commonlib.external.UserInfoManager;
import com.welvodor.breader.commonlib.http.listener.ListenerUtils;
import com.welvodor.breader.commonlib.http.listener.ResultListener;
import com.welvodor.breader.commonlib.listenbook.view.ListenBookCommonDialog;
import com.welvodor.breader.commonlib.listenbook.view.ListenBookVipNoticeDialog;
import com.welvodor.breader.commonlib.log.sensorDataEvent.RewardVideoEvent;
import com.welvodor.breader.commonlib.model.ChargeInfoMonthlyModel;
import com.welvodor.breader.commonlib.model.LuckyPrizeInfo;
import com.welvodor.breader.commonlib.request.ChargeInfoRequest;
import com.welvodor.breader.commonlib.router.RouterHelper;

import java.util.Stack;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds no instance state, so every call depends only on singletons, preferences and the activity
 * stack at that moment.
 */
public class ListenBookManager {


    /**
     * 判断是否有权限听书
     *
     * @return 是否有权限
     */
    public boolean checkVipPermission() {
        // Checked before any user state: a device without a ready SIM card is always allowed.
        if (!CommonUtils.simCardReady()) {
            return true;
        }
        if (UserAdLimit.getInstance().userLimit()) {
            return true;
        }

        // For a monthly VIP, true is returned straight after starting the expiry notice; the
        // result does not wait for the charge-info response.
        if (UserInfoManager.getInstance().isMonthVipUser()) {
            // 月度会员，检查会员剩余时间是否不足三天并提示
            showVipExpireNotice();
            return true;
        }

        // False means none of the three conditions held.
        return false;
    }

    /**
     * 获取剩余时间，听书专用
     * @param callback
     */
    public void getFreeListenTime(FreeTimeCallback callback) {
        // The callback is reached only through this ResultListener; getFreeListenTime itself
        // returns nothing.
        new LuckyPrizeRequest(null, new ResultListener() {
            @Override
            public void success(Object objResult) {
                // A null result casts to null and falls through to the last branch, which reports
                // 0.
                LuckyPrizeInfo luckyPrizeInfo = (LuckyPrizeInfo) objResult;
                // Exhausted daily no-ad minutes take priority: with remainNoAdMinuteInDay 0,
                // status 2 and remainTime 300, the callback still gets -1.
                if (luckyPrizeInfo != null && luckyPrizeInfo.remainInfo != null && luckyPrizeInfo.remainInfo.remainNoAdMinuteInDay <= 0) {
                    if (callback != null) {
                        callback.onGetFreeTime(-1L);
                    }
                } else if (luckyPrizeInfo != null && luckyPrizeInfo.status == 2) {
                    long lSurplusTime = luckyPrizeInfo.remainTime;
                    if (lSurplusTime > 0L) {// 存在剩余免广告时长
                        if (callback != null) {
                            callback.onGetFreeTime(lSurplusTime);
                        }
                    } else {
                        // 没有剩余免广告时长
                        if (callback != null) {
                            callback.onGetFreeTime(0L);
                        }
                    }
                } else {
                    // Any other status, or a missing result, counts as no free time and reports 0.
                    if(callback != null) {
                        callback.onGetFreeTime(0L);
                    }
                }
            }

            @Override
            public void fail(String strMessage) {
                if (callback != null) {
                    // Only fail(String) reaches onGetFreeTimeFail; failObject goes to
                    // ListenerUtils and never calls the callback.
                    callback.onGetFreeTimeFail();
                }
            }

            @Override
            public void failObject(Object objResult) {
                ListenerUtils.handleFailObject(this, objResult);
            }

        });

    }

    /**
     * 展示听书广告看广告弹框
     */
    public void showListenBookDialog() {
        Stack<Activity> actStack = ActivityStack.getStack();
        // With no activity on the stack there is nothing to attach the dialog to, so nothing is
        // shown.
        if (actStack == null || actStack.empty()) {
            return;
        }
        Activity activity = actStack.peek();
        // Activities that are finishing or destroyed are skipped, so no dialog is opened on a
        // window being torn down.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        new ListenBookCommonDialog(activity, new ListenBookCommonDialog.DialogClickListener() {
            @Override
            public void onPlayVideo() {
                //点击观看视频
                RewardVideoEvent.trackRewardVideoClickEvent("听书");
                // Only isSuccess is handled, and it posts ListenCloseVideoAdEvent for EventBus
                // subscribers.
                RewardVideoManager.getInstance().loadVideo(495, activity, new RewardVideoManager.RewardVideoCallback() {
                    @Override
                    public void isSuccess() {
                        EventBus.getDefault().post(new ListenCloseVideoAdEvent());
                    }
                });
            }

            @Override
            public void onLookAd() {
                //去解锁
                RouterHelper.startAdListActivity(activity, false, false, false, false, false, false, "", "SOURCE_LISTEN_BOOK");
            }

            @Override
            public void onGetVip() {
                //点击开通VIP
                ClickVideoAdEvent event = new ClickVideoAdEvent();
                // The event is posted with handleReward false before the VIP page opens, so
                // subscribers know this click should not be rewarded.
                event.handleReward = false;
                EventBus.getDefault().post(event);
                RouterHelper.startVipActivity(activity, "source_listen_dialog", 1000);
            }
        });
    }

    /**
     * 展示听书广告看广告弹框
     */
    public void showListenBookDialog(Activity activity) {

        // Same buttons as the stack-based variant, but the caller picks the activity; only its
        // lifecycle is checked.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        new ListenBookCommonDialog(activity, new ListenBookCommonDialog.DialogClickListener() {
            @Override
            public void onPlayVideo() {
                //点击观看视频
                RewardVideoEvent.trackRewardVideoClickEvent("听书");
                RewardVideoManager.getInstance().loadVideo(495, activity, new RewardVideoManager.RewardVideoCallback() {
                    @Override
                    public void isSuccess() {
                        EventBus.getDefault().post(new ListenCloseVideoAdEvent());
                    }
                });
            }

            @Override
            public void onLookAd() {
                //去解锁
                RouterHelper.startAdListActivity(activity, false, false, false, false, false, false, "", "SOURCE_LISTEN_BOOK");
            }

            @Override
            public void onGetVip() {
                //点击开通VIP
                ClickVideoAdEvent event = new ClickVideoAdEvent();
                event.handleReward = false;
                EventBus.getDefault().post(event);
                RouterHelper.startVipActivity(activity, "source_listen_dialog", 1000);
            }
        });
    }


    /**
     * 展示听书广告看广告弹框
     */
    public void showListenBookDialog(String noticeText) {
        Stack<Activity> actStack = ActivityStack.getStack();
        if (actStack == null || actStack.empty()) {
            return;
        }
        Activity activity = actStack.peek();
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        // Differs from the other two variants: the video plays through LuckyPrizeVideoManager,
        // completion posts RewardVideoNoAdEvent whatever watchTime and length are, and the VIP
        // button posts no ClickVideoAdEvent.
        new ListenBookCommonDialog(activity, noticeText, new ListenBookCommonDialog.DialogClickListener() {
            @Override
            public void onPlayVideo() {
                //点击观看视频
                LuckyPrizeVideoManager.getInstance().playRewardVideo(449, 229, new LuckyPrizeVideoManager.VideoPlayCallback() {
                    @Override
                    public void onVideoPlayComplete(int watchTime, int length) {
                        EventBus.getDefault().post(new RewardVideoNoAdEvent());
                    }

                    @Override
                    public void onAdError() {
                        // Ad errors are passed on together with this callback object.
                        RewardVideoTaskUtils.handleAdError(this);
                    }
                });
            }

            @Override
            public void onLookAd() {
                //去解锁
                RouterHelper.startAdListActivity(activity, false, false, false, false, false, false, "", "SOURCE_LISTEN_BOOK");
            }

            @Override
            public void onGetVip() {
                //点击开通VIP
                RouterHelper.startVipActivity(activity, "source_listen_limit_dialog", 1000);
            }
        });
    }


    /**
     * 会员剩余时间不足三天时提示即将过期，提示后在本地记录当天日期，当天不再提示
     */
    private void showVipExpireNotice() {

        // An absent or empty stored date lets the check go ahead; only a date equal to
        // CommonUtils.getCurrentDate() skips it.
        String noticeDate = PreferenceUtils.getPreferences("KEY_LISTEN_BOOK_VIP_EXPIRE_NOTICE_DATE");

        if(!TextUtils.isEmpty(noticeDate) && noticeDate.equals(CommonUtils.getCurrentDate())) {
            return;
        }

        // Fresh charge info supplies monthlyExpire; nothing is cached between calls.
        new ChargeInfoRequest(null, false, new ResultListener() {
            @Override
            public void success(Object objResult) {
                // The activity is read when the response arrives, so the dialog attaches to
                // whatever is on top of the stack at that time.
                Activity activity = ActivityStack.getStack().peek();
                ChargeInfoMonthlyModel chargeInfoModel = (ChargeInfoMonthlyModel) objResult;
                if (chargeInfoModel != null && chargeInfoModel.userInfo != null) {
                    // The threshold is 259,200,000 ms (3 days), which fits in an int. An expiry 2
                    // days away (172,800,000 ms) shows the notice, and an expiry already in the
                    // past gives a negative difference, which also shows it.
                    if (chargeInfoModel.userInfo.monthlyExpire - System.currentTimeMillis() < 3 * 24 * 60 * 60 * 1000) {
                        // The date is saved only when the notice is shown; while expiry is further
                        // away, each VIP permission check that day sends a new request.
                        PreferenceUtils.setPreferences("KEY_LISTEN_BOOK_VIP_EXPIRE_NOTICE_DATE", CommonUtils.getCurrentDate());
                        new ListenBookVipNoticeDialog(activity, new ListenBookVipNoticeDialog.GetVipListener() {
                            @Override
                            public void onGetVip() {
                                RouterHelper.startVipActivity(activity, "source_listen_notice_dialog", 1000);
                            }
                        });
                    }
                }
            }

            @Override
            public void fail(String strMessage) {

            }

            @Override
            public void failObject(Object objResult) {
                ListenerUtils.handleFailObject(this, objResult);
            }
        });

    }

    /**
     * 获取剩余时间的回调类
     */
    public interface FreeTimeCallback {
        /**
         * freeTime is -1 when the daily no-ad minutes are used up, the remaining time when status
         * 2 reports a positive value, and 0 otherwise.
         */
        void onGetFreeTime(long freeTime);
        /**
         * Called only for message-based failures from the free-time request.
         */
        void onGetFreeTimeFail();
    }

}
