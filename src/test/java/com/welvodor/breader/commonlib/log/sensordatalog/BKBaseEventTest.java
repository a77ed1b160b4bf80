/*
 * Checks BKBaseEvent.getEventPropertyJSON. The result must merge report info with the backend's
 * common data, with common data winning on a clashing key. It must also map the request result to
 * a status and message clipped to 500 characters, and leave out the event's own bookkeeping
 * fields. A value org.json cannot hold must instead lead to a SENSOR_JSON_ERROR event.
 */
package com.welvodor.breader.commonlib.log.sensordatalog;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.welvodor.breader.Await;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Job 2: the property JSON of an event. */
@RunWith(RobolectricTestRunner.class)
public class BKBaseEventTest {

    @Test
    public void propertiesKeepExposedFieldsMergeReportInfoAndCommonDataAndClipText() throws Exception {
        server.BackendServer.start();
        CommonDataCenter.getInstance().fetchCommonData();
        Await.until(() -> CommonDataCenter.getInstance().getCommonData() != null);
        BKBaseEvent event = new BKBaseEvent("E");
        Map<String, Object> reportInfo = new HashMap<>();
        reportInfo.put("lw_report", "r");
        reportInfo.put("lw_public_app_version", "0.9");
        event.setReportInfo(reportInfo);
        // A failed result gives status 3. Its 511-character message is cut to 500 characters.
        event.setResult(false, String.join("", Collections.nCopies(511, "x")));

        JSONObject json = event.getEventPropertyJSON();
        assertEquals(500, json.getString("lw_msg").length());
        assertEquals(3, json.getInt("lw_request_status"));
        assertEquals("r", json.getString("lw_report"));
        // Report info said "0.9", but the common data value "1.0" wins.
        assertEquals("1.0", json.getString("lw_public_app_version"));
        // This value is not in the report info, so it comes from common data.
        assertEquals("direct", json.getString("lw_from_channel_proxy_name"));
        // The event name and report-info map are not copied in as fields.
        assertFalse(json.has("eventName") || json.has("reportInfo"));
    }

    @Test
    public void aSerialisationErrorIsReported() throws Exception {
        BKBaseEvent event = new BKBaseEvent("E");
        // org.json rejects NaN, so serialising this report info fails and the error is tracked as
        // its own event.
        event.setReportInfo(Collections.singletonMap("lw_rate", Double.NaN));
        event.getEventPropertyJSON();
        List<JSONObject> events = SensorsDataAPI.sharedInstance().getTrackedEvents();
        assertEquals("SENSOR_JSON_ERROR", events.get(events.size() - 1).getString("event"));
    }
}
