/*
 * Checks that ActionAdFetch, ReadTimeLog and NetInfo write the fields that were set under
 * snake_case keys in one JSON line. A NaN value makes buildAdLog return an empty string instead of
 * throwing.
 */
package com.welvodor.breader.commonlib.model;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Job 4: the log models' JSON lines. */
@RunWith(RobolectricTestRunner.class)
public class LogModelsTest {

    @Test
    public void logModelsBuildTheirJsonLinesAndABadNumberGivesEmpty() throws Exception {
        ActionAdFetch fetch = new ActionAdFetch();
        fetch.setAdPos(5);
        fetch.setPrice(1.5);
        fetch.setBookId("b1");
        JSONObject json = new JSONObject(fetch.buildAdLog());
        assertEquals(5, json.getInt("ad_pos_id"));
        assertEquals(1.5, json.getDouble("ad_price"), 0);
        assertEquals("b1", json.getString("book_id"));

        ReadTimeLog read = new ReadTimeLog();
        read.setReadChapterPercent(40);
        assertEquals(40, new JSONObject(read.buildAdLog()).getInt("read_chapter_percent"));
        NetInfo net = new NetInfo();
        net.setNetType("wifi");
        // An exact string match shows that only the field that was set appears.
        assertEquals("{\"net_type\":\"wifi\"}", net.buildLog());

        // NaN cannot be written by org.json, so the whole log line becomes "".
        fetch.setRefreshDelayFactor(Double.NaN);
        assertEquals("", fetch.buildAdLog());
    }
}
