/*
 * Brings up the backend, the app config, the experiments and the ad info. It then walks
 * InterstitialAdManager through five chapters, shows and closes its dialog, and finally stores VIP
 * info. Each step reads shared singletons and preferences that earlier steps set.
 */
package com.welvodor.breader.commonlib.advertisement;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.melrevia.common.utils.PreferenceUtils;
import com.welvodor.breader.Await;
import com.welvodor.breader.commonlib.advertisement.adhelper.AdConfigManager;
import com.welvodor.breader.commonlib.config.ConfigManager;
import com.welvodor.breader.commonlib.experiment.ExperimentManager;
import com.welvodor.breader.commonlib.external.UserVipHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job J5: the reader's interstitial after the configured chapters, within the daily cap. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialAdManagerTest {
    @Test
    public void showsTheBookInterstitialAfterFiveChapters() throws Exception {
        BackendServer.start();
        ConfigManager.getInstance().refreshConfig();
        ExperimentManager.getInstance().loadExperimentServer();
        AdInfoManager.getInstance().requestAdInfo();
        // The three loads run independently, and the interstitial depends on the stored ad info,
        // experiment 247's switch and a chapter count of 5, so the test waits for all of them.
        Await.until(() -> PreferenceUtils.getPreferences(AdInfoManager.KEY_AD_INFO) != null
                && ExperimentManager.getInstance().getExperimentSwitch("247")
                && AdConfigManager.getInstance().getBookAdDisplayChapterCount() == 5);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InterstitialAdManager manager = InterstitialAdManager.getInstance();
        manager.initInterstitialAd();
        // The check runs before each count, so five chapters pass with no interstitial and the
        // fifth update crosses the threshold.
        for (int i = 0; i < 5; i++) {
            assertFalse(manager.needShowBookInterstitialAd());
            manager.updateChapterNum();
        }
        // After the fifth chapter an ad for position 383 fills its queue in the background; the
        // interstitial is due only once it is there.
        Await.until(() -> manager.getAdAllQueueSize(383) == 1);
        assertTrue(manager.needShowBookInterstitialAd());

        boolean[] closed = {false};
        manager.showBookInterstitialAd(activity, () -> closed[0] = true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Showing the dialog records one display in the preferences.
        assertEquals(1, PreferenceUtils.getPreferences("BOOK_VIEW_SPLASH_AD_DISPLAY_COUNT", 0));
        ViewGroup content = (ViewGroup) dialog.findViewById(android.R.id.content);
        // The close control is the third child of the dialog layout's root.
        View close = ((ViewGroup) content.getChildAt(0)).getChildAt(2);
        close.performClick();
        // The main looper is idled so the close callback has run before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(closed[0]);

        // A month VIP sees no book interstitials.
        PreferenceUtils.setPreferences(UserVipHelper.KEY_VIP_INFO,
                new JSONObject().put("isVip", true).put("vipExpireTime", System.currentTimeMillis() + 86_400_000L).toString());
        assertFalse(manager.needShowBookInterstitialAd());
    }
}
