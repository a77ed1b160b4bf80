/*
 * Runs one sequence against the PredictDao singleton on the Robolectric application. A full row
 * for t1 is added, and a row for t2 is made by flag updates alone. Both are read back by tag set.
 * A launch mark on t1 then clears its allowed flag and keeps its predict value, and a delete
 * succeeds only once.
 */
package com.evvolin.ssp.ad.predictdb;

import com.evvolin.ssp.ad.data.DpInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Predict values: added, inserted or updated by tag, read back for a set of tags, deleted. */
@RunWith(RobolectricTestRunner.class)
public class PredictDaoTest {
    @Test
    public void keepsPredictValuesPerTag() {
        PredictDao dao = PredictDao.getInstance(RuntimeEnvironment.getApplication());
        DpInfo info = new DpInfo();
        info.tagId = "t1";
        info.isAllowed = 1;
        info.predictValue = "0.8";
        assertTrue(dao.add(info));
        // t2 has no row yet, yet both updates report true, and the later read finds a row for it.
        assertTrue(dao.updatePopUp("t2", true));
        assertTrue(dao.updateAllowed("t2", 1));

        // t3 was never stored, so two rows come back, and the index checks rely on t1 coming
        // before t2.
        List<DpInfo> rows = dao.getDpInfo(new String[]{"t1", "t2", "t3"});
        assertEquals(2, rows.size());
        assertEquals("0.8", rows.get(0).predictValue);
        assertEquals(1, rows.get(0).isAllowed);
        assertEquals(1, rows.get(1).isPopup);
        assertEquals(1, rows.get(1).isAllowed);

        assertTrue(dao.updateLaunched("t1"));
        // updateLaunched resets isAllowed from 1 to 0 but leaves predictValue as it was.
        assertEquals(0, dao.getDpInfo(new String[]{"t1"}).get(0).isAllowed);
        assertEquals("0.8", dao.getDpInfo(new String[]{"t1"}).get(0).predictValue);
        assertTrue(dao.delete("t1"));
        // A second delete of the same tag reports false, and only t2 remains afterwards.
        assertFalse(dao.delete("t1"));
        assertEquals(1, dao.getDpInfo(new String[]{"t1", "t2"}).size());
        // An empty tag array yields an empty list rather than an error.
        assertTrue(dao.getDpInfo(new String[0]).isEmpty());
    }
}
