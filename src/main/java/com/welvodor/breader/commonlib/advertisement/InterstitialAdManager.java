/*
 * Decides when to show two native interstitial ads, position 383 during reading and position 380
 * for the hot path, and shows them. Each position's display count per day is stored in preferences
 * and reset when the stored date differs from CommonUtils.getCurrentDate(). The count is mirrored
 * in a field that the need* checks compare with AdConfigManager limits. initInterstitialAd should
 * run first so those fields hold today's counts. updateChapterNum counts chapters and preloads,
 * needShowBookInterstitialAd gates display, and showBookInterstitialAd shows from cache. The
 * shared bindView callbacks bump counters, reset the chapter count and notify a
 * BookViewCloseListener.
 */
package com.welvodor.breader.commonlib.advertisement;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melrevia.common.utils.CommonUtils;
import com.melrevia.common.utils.PreferenceUtils;
import com.welvodor.breader.commonlib.advertisement.cache.BaseAdCacheManager;
import com.welvodor.breader.commonlib.advertisement.callback.AdInteractionCallback;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedAd;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.advertisement.adhelper.AdConfigManager;
import com.welvodor.breader.commonlib.experiment.ExperimentManager;
import com.welvodor.breader.commonlib.external.ActivityStack;
import com.welvodor.breader.commonlib.external.UserInfoManager;

import java.util.Stack;

public class InterstitialAdManager extends BaseAdCacheManager {
    private static InterstitialAdManager instance;
    /**
     * 阅读章节计数
     */
    private int bookChapterCount;

    /**
     * 书籍插屏广告是否已展示
     */
    private boolean bookAdShown;

    /**
     * Set in adShow for any position other than 383 and cleared on close, fail or error, or by
     * release. While it is true, needShowHotInterstitialAd returns false.
     */
    private boolean hotAdShowing;

    /**
     * 插屏广告是否被关闭
     */
    private boolean interstitialAdDisabled;

    /**
     * Today's display count for position 383, loaded from preferences and kept equal to the stored
     * value by incrementBookSplashCount.
     */
    private int bookSplashDisplayCount;
    /**
     * Today's display count for position 380, handled the same way through the
     * HOT_INTERSTITIAL_AD_DISPLAY_COUNT preference.
     */
    private int hotInterstitialDisplayCount;

    /**
     * Shared gate for the book ad, used by both the check and the preload path. It returns false
     * if any of these holds: experiment switch "247" is off, UserAdLimit limits the user, the user
     * is a month VIP, updateInterstitialAdStatus(true) was called, or either configured limit is
     * 0.
     */
    private boolean isBookAdEnabled() {
        if (!ExperimentManager.getInstance().getExperimentSwitch("247")) {
            return false;
        }
        if (UserAdLimit.getInstance().userLimit()) {
            return false;
        }

        if (UserInfoManager.getInstance().isMonthVipUser()) {
            return false;
        }

        if (interstitialAdDisabled) {
            return false;
        }

        int bookChapterCount = AdConfigManager.getInstance().getBookAdDisplayChapterCount();
        int bookCount = AdConfigManager.getInstance().getBookAdDisplayCount();
        // A configured 0 turns the ad off. Without this check, a chapter threshold of 0 would make
        // the ">=" test pass on every chapter.
        if (bookChapterCount == 0 || bookCount == 0) {
            return false;
        }
        return true;
    }

    /**
     * 读取当天书籍插屏广告展示次数，跨天清零
     */
    private void loadBookSplashCount() {
        String currentDate = CommonUtils.getCurrentDate();
        String lastRequestDate = PreferenceUtils.getPreferences("BOOK_VIEW_SPLASH_AD_DISPLAY_DATE", null);
        // On first run the stored date is null. Because of that, the next check also fails, and
        // the count is written as 0 as well.
        if (TextUtils.isEmpty(lastRequestDate)) {//第一次进来
            PreferenceUtils.setPreferences("BOOK_VIEW_SPLASH_AD_DISPLAY_DATE", currentDate);
        }

        // Whenever the stored date is not today, the count is reset before being read, so a count
        // from an earlier day is never loaded into the field.
        if (!currentDate.equals(lastRequestDate)) {//不是同一天，数清零
            PreferenceUtils.setPreferences("BOOK_VIEW_SPLASH_AD_DISPLAY_DATE", currentDate);
            PreferenceUtils.setPreferences("BOOK_VIEW_SPLASH_AD_DISPLAY_COUNT", 0);
        }
        bookSplashDisplayCount = PreferenceUtils.getPreferences("BOOK_VIEW_SPLASH_AD_DISPLAY_COUNT", 0);
    }

    /**
     * 读取当天热启动插屏广告展示次数，跨天清零
     */
    private void loadHotInterstitialCount() {
        String currentDate = CommonUtils.getCurrentDate();
        String lastRequestDate = PreferenceUtils.getPreferences("HOT_INTERSTITIAL_AD_DISPLAY_DATE", null);
        if (TextUtils.isEmpty(lastRequestDate)) {//第一次进来
            PreferenceUtils.setPreferences("HOT_INTERSTITIAL_AD_DISPLAY_DATE", currentDate);
        }

        // Same reset for the position 380 counters: a stored date that is missing or not today
        // zeroes HOT_INTERSTITIAL_AD_DISPLAY_COUNT.
        if (!currentDate.equals(lastRequestDate)) {//不是同一天，数清零
            PreferenceUtils.setPreferences("HOT_INTERSTITIAL_AD_DISPLAY_DATE", currentDate);
            PreferenceUtils.setPreferences("HOT_INTERSTITIAL_AD_DISPLAY_COUNT", 0);
        }
        int hotCount = AdConfigManager.getInstance().getHotAdDisplayCount();
        hotInterstitialDisplayCount = PreferenceUtils.getPreferences("HOT_INTERSTITIAL_AD_DISPLAY_COUNT", 0);
    }

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            synchronized (InterstitialAdManager.class) {
                if (instance == null) {
                    instance = new InterstitialAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Clears only the chapter counter. The daily counts and the shown/showing flags stay as they
     * are.
     */
    public void bookViewRelease() {
        bookChapterCount = 0;
    }

    /**
     * Loads both daily counts from preferences, resetting them on a new day. Until this runs, the
     * count fields hold 0 after construction or release.
     */
    public void initInterstitialAd() {
        loadBookSplashCount();
        loadHotInterstitialCount();
    }

    public boolean needShowBookInterstitialAd() {
        try {
            //校验实验开关
            if (!isBookAdEnabled()) {
                return false;
            }
            AdInfoManager adInfoManager = AdInfoManager.getInstance();
            // The book ad also needs ad info for position 383 to be present.
            if (adInfoManager.getAdInfoWrapper(383) == null) {
                return false;
            }
            int bookChapterCount = AdConfigManager.getInstance().getBookAdDisplayChapterCount();
            int bookCount = AdConfigManager.getInstance().getBookAdDisplayCount();
            // Worked example: with a chapter threshold of 3 and a daily limit of 2, this is true
            // once at least 3 chapters have been counted since the last show and fewer than 2 ads
            // were shown today. adShow resets the chapter count.
            return this.bookChapterCount >= bookChapterCount && bookSplashDisplayCount < bookCount;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean needShowHotInterstitialAd() {
        if (!ExperimentManager.getInstance().getExperimentSwitch("247")) {
            return false;
        }
        if (UserAdLimit.getInstance().userLimit()) {
            return false;
        }
        AdInfoManager managerInner = AdInfoManager.getInstance();
        // The hot ad needs position data for 380 and is skipped while one is already showing.
        if (managerInner.getAdPosItemData(380) == null) {
            return false;
        }
        if (hotAdShowing){
            return false;
        }
        int bookCount = AdConfigManager.getInstance().getHotAdDisplayCount();
        if (bookCount == 0) {
            return false;
        }
        // Worked example: with a configured limit of 2, the result is true for counts 0 and 1 and
        // false from the second show of the day onward.
        return hotInterstitialDisplayCount < bookCount;
    }

    /**
     * Resets only the in-memory state; the preferences keep today's counts. The need* checks
     * therefore see 0 until initInterstitialAd reloads them.
     */
    public void release() {
        bookChapterCount = 0;
        bookSplashDisplayCount = 0;
        hotInterstitialDisplayCount = 0;
        bookAdShown = false;
        hotAdShowing = false;
    }

    public void showBookInterstitialAd(Activity activity, @NonNull final BookViewCloseListener callback) {
        // Cleared before each attempt so that the 1-second check below reflects only this
        // attempt's adShow.
        bookAdShown = false;
        CachedAd cacheAd = getCachedAdByPosition(383);
        // With no cached ad, or a cached ad whose type is not 4, the listener is told at once so
        // the caller can go on.
        if (cacheAd == null || cacheAd.adPosItem.getAdType() != 4) {
            if (callback != null) {
                callback.onCloseBookView();
            }
            return;
        }

        if (cacheAd instanceof CachedNativeAd) {
            showNativeBookAd(activity, (CachedNativeAd) cacheAd, callback);
            // If adShow has not fired within 1000 ms, the listener is called so the caller is not
            // left waiting on an ad that never appears.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!bookAdShown) { //广告未展示则直接关闭
                        if (callback != null) {
                            callback.onCloseBookView();
                        }
                    }
                }
            }, 1000);
        }
    }

    /**
     * Fetches a fresh native ad for position 380 through AdFetchManager rather than the cache, and
     * shows it on the top activity with no listener. Fetch failures are ignored.
     */
    public void showHotInterstitialAd() {
        AdFetchManager.getInstance().fetchNativeAd(380, new AdFetchManager.FetchCallback() {

            @Override
            public void fetchAdSuccess(CachedAd adObject,@Nullable AdInfoBean.AdPosItem adPosItem) {
                if (adObject == null || adObject.adPosItem.getAdType() != 4) {
                    return;
                }

                if (!(adObject instanceof CachedNativeAd)) {
                    return;
                }
                CachedNativeAd nativeAd = (CachedNativeAd) adObject;
                Stack<Activity> actStack = ActivityStack.getStack();
                // Without a tracked activity there is nowhere to show the ad, so it is dropped.
                if (actStack == null || actStack.empty()) {
                    return;
                }
                Activity activity = actStack.peek();
                showNativeBookAd(activity, nativeAd, null);
            }

            @Override
            public void fetchAdFail(int code, String msg, @Nullable AdInfoBean.AdPosItem adPosItem) {

            }
        });
    }

    /**
     * Binds the ad to the activity and routes its lifecycle events. The callback may be null on
     * the hot path, so every event checks it before use. A null, destroyed or finishing activity
     * means nothing is bound and no event fires.
     */
    private void showNativeBookAd(Activity activity, final CachedNativeAd cacheAd, final BookViewCloseListener callback) {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        // The position is captured here so that adShow can tell which counter to update.
        final int  adpos = cacheAd.adPosItem.getAdPos();
        cacheAd.bindView(activity,adpos, new AdInteractionCallback() {
            @Override
            public void adClick() {
                //点击后延迟关闭
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onCloseBookView();
                        }
                    }
                }, 1000);
            }

            @Override
            public void adShow() {
                // Position 383 increments its daily count, restarts chapter counting and sets
                // bookAdShown, which cancels the 1-second fallback. Any other position is treated
                // as the hot ad.
                if (adpos == 383){
                    incrementBookSplashCount();
                    bookChapterCount = 0;       //展示后章节计数清零
                    bookAdShown = true;
                }else {
                    hotAdShowing = true;
                    incrementHotInterstitialCount();
                }
            }

            @Override
            public void adClose() {
                if (callback != null) {
                    callback.onCloseBookView();
                }
                // Cleared on close, fail and error for every position, so a new hot ad can be
                // allowed afterwards.
                hotAdShowing = false;
            }

            @Override
            public void adFail() {
                if (callback != null) {
                    callback.onCloseBookView();
                }
                hotAdShowing = false;
            }

            @Override
            public void onError() {
                if (callback != null) {
                    callback.onCloseBookView();
                }
                hotAdShowing = false;
            }
        });
    }

    /**
     * 书籍插屏广告当天展示次数+1
     */
    private void incrementBookSplashCount() {
        // Reads the stored value rather than the field, so the preference stays the source of
        // truth. Example: a stored 1 becomes 2 in both the preference and the field.
        int bookCount = PreferenceUtils.getPreferences("BOOK_VIEW_SPLASH_AD_DISPLAY_COUNT", 0) + 1;
        PreferenceUtils.setPreferences("BOOK_VIEW_SPLASH_AD_DISPLAY_COUNT", bookCount);
        bookSplashDisplayCount = bookCount;
    }

    /**
     * 热启动插屏广告当天展示次数+1
     */
    private void incrementHotInterstitialCount() {
        // Same increment for position 380: the stored count plus one is written back and copied
        // into hotInterstitialDisplayCount.
        int bookCount = PreferenceUtils.getPreferences("HOT_INTERSTITIAL_AD_DISPLAY_COUNT", 0) + 1;
        PreferenceUtils.setPreferences("HOT_INTERSTITIAL_AD_DISPLAY_COUNT", bookCount);
        hotInterstitialDisplayCount = bookCount;
    }

    /**
     * Implemented by the caller to learn when the interstitial flow is over, whether the ad
     * closed, failed, errored, was clicked or never showed.
     */
    public interface BookViewCloseListener {
        void onCloseBookView();
    }

    public void updateChapterNum() {
        // Counted before the gate, so chapters keep accumulating even while the book ad is
        // disabled.
        bookChapterCount++;
        if (!isBookAdEnabled()) {
            return;
        }

        int bookChapterCount = AdConfigManager.getInstance().getBookAdDisplayChapterCount(); //确定显示章节
        int bookCount = AdConfigManager.getInstance().getBookAdDisplayCount(); //确定显示次数
        //1.章节达到条件  2.当天展示次数未达上限 3.缓存广告少于3个
        if (this.bookChapterCount >= bookChapterCount && bookSplashDisplayCount < bookCount &&
                getAdAllQueueSize(383) < 3) {
            // Preloads only when the chapter threshold is met, the daily limit is not reached, and
            // fewer than 3 ads for 383 are queued. Example: with 3 queued, nothing more is loaded.
            preloadAdByAdPosition(383);
        }
    }

    /**
     * Passing true makes isBookAdEnabled false, which stops both preloading and the book check.
     * The hot ad is not affected.
     */
    public void updateInterstitialAdStatus(boolean isDisabled) {
        interstitialAdDisabled = isDisabled;
    }
}
