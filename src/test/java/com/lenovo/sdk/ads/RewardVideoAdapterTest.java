/*
 * Loads an LX reward video through RewardVideoAdapter against the server started by
 * server.BackendServer, then shows it and drives the shown dialog by hand. The request is a field
 * so tests can read what the load wrote back into it. Showing puts up a dialog whose ad view holds
 * a VideoView first and a button second.
 */
package com.lenovo.sdk.ads;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.welvodor.breader.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The LX reward video from the SDK's API: loads, plays full screen, rewards when played, closes. */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoAdapterTest {
    private final List<Integer> heard = new ArrayList<>();
    private final AdSessionConfig request = new AdSessionConfig();

    /**
     * The load answer arrives asynchronously, so Await runs the main looper until event 101 is
     * heard.
     */
    private RewardVideoAdapter loaded() throws Exception {
        server.BackendServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        request.posId = "reward-1";
        request.adType = "3";
        RewardVideoAdapter reward = new RewardVideoAdapter(activity, request);
        reward.listener = new AdEventListener() {
            public void onEvent(AdEvent2 event) {
                heard.add(event.getType());
            }
        };
        reward.loadAD();
        Await.until(() -> heard.contains(101));
        return reward;
    }

    @Test
    public void loadsPlaysRewardsAndCloses() throws Exception {
        RewardVideoAdapter reward = loaded();
        // The load sets both the eCPM (100) and request.responseInfo from the backend's answer.
        assertEquals(100, reward.getECPM());
        assertEquals("rsp-reward-1", request.responseInfo);
        reward.showAD();
        Dialog page = ShadowDialog.getLatestDialog();
        ViewGroup content = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        VideoView video = (VideoView) content.getChildAt(0);
        // showAD itself adds 103 and 104 after the load's 101.
        assertEquals(List.of(101, 103, 104), heard);
        // The shadow hands back the completion listener the adapter set; calling it stands for the
        // video playing to its end.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        content.getChildAt(1).performClick();
        // Completion and the button click add 107, 108 and 106 in that order, and the dialog is no
        // longer showing.
        assertEquals(List.of(101, 103, 104, 107, 108, 106), heard);
        assertFalse(page.isShowing());
        // The second child is a TextView, and its label is checked after completion.
        assertEquals("关闭", ((TextView) content.getChildAt(1)).getText().toString());
    }

    @Test
    public void aSecondShowDoesNotShowTheVideoAgain() throws Exception {
        RewardVideoAdapter reward = loaded();
        reward.showAD();
        reward.showAD();
        // The second showAD adds no events beyond the first one's 103 and 104.
        assertEquals(List.of(101, 103, 104), heard);
    }
}
