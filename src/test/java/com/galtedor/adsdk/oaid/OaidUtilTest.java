package com.galtedor.adsdk.oaid;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The OAID: asked of the MSA SDK once and kept in a file for later calls; a saved one comes first. */
@RunWith(RobolectricTestRunner.class)
public class OaidUtilTest {
    @Test
    public void asksOnceThenReadsTheFileAndPrefersTheSavedOne() {
        Context app = RuntimeEnvironment.getApplication();
        OaidUtil oaid = OaidUtil.getInstance();
        assertEquals("", oaid.getOaid(app));
        String found = oaid.getOaid(app);
        assertFalse(found.isEmpty());
        assertEquals(found, oaid.getOaid(app));
        assertEquals(0, oaid.hasOaid());

        oaid.saveOaid(app, "saved-1");
        assertEquals("saved-1", oaid.getOaid(app));
        assertEquals(1, oaid.hasOaid());
        oaid.saveOaid(app, "");
        assertEquals("saved-1", oaid.getOaid(app));
        assertEquals(0, oaid.hasOaid());
    }
}
