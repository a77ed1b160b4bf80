/*
 * Checks that AdRequestSession links a network's download-confirm callback to the host's confirm
 * listener. The session yields an object implementing a given callback interface. Calling it fills
 * session.params from the app-info JSON and passes those params and an LXDownloadConfirmCallBack
 * to the host. The host's onConfirm or onCancel then reaches the network's answer object.
 */
package com.lenovo.sdk.ads;

import com.lenovo.sdk.ads.compliance.LXDownloadConfirmCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** A network's download confirmation reaches the host, whose answer reaches the network's callback. */
@RunWith(RobolectricTestRunner.class)
public class AdRequestSessionTest {
    /** The callback interface of a mediated network, and its own answer callback. */
    public interface NetworkConfirm {
        /**
         * The answer is plain Object, so NetworkAnswer shares no type with the SDK, yet the test
         * sees its onConfirm and onCancel called.
         */
        void onDownloadConfirm(Object activity, int scenes, String appInfo, Object answer);
    }

    public static class NetworkAnswer {
        /**
         * Records answers in order, so one assertion checks both the confirm and the cancel.
         */
        final List<String> calls = new ArrayList<>();

        public void onConfirm() {
            calls.add("confirm");
        }

        public void onCancel() {
            calls.add("cancel");
        }
    }

    @Test
    public void hostAnswersTheNetwork() {
        List<LXDownloadConfirmCallBack> asked = new ArrayList<>();
        List<Map<String, String>> infos = new ArrayList<>();
        AdRequestSession session = new AdRequestSession((info, callBack) -> {
            infos.add(info);
            asked.add(callBack);
        });
        NetworkConfirm proxy = (NetworkConfirm) session.proxy(NetworkConfirm.class);
        NetworkAnswer answer = new NetworkAnswer();
        proxy.onDownloadConfirm(null, 1, "{\"app_name\":\"Lucky Farm\",\"size\":12}", answer);
        // Numbers in the JSON arrive as strings, so size 12 becomes "12".
        assertEquals(Map.of("app_name", "Lucky Farm", "size", "12"), session.params);
        assertEquals(session.params, infos.get(0));
        asked.get(0).onConfirm();
        // Text that is not JSON still reaches the host, and leaves params empty, as the last
        // assertion shows.
        proxy.onDownloadConfirm(null, 1, "not json", answer);
        asked.get(1).onCancel();
        assertEquals(List.of("confirm", "cancel"), answer.calls);
        assertEquals(Map.of(), session.params);
    }
}
