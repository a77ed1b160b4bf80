/*
 * Checks AppInfo's singleton. Clearing the static instance forces getInstance to build a fresh
 * snapshot from the SdkConfig statics and the device. Later config changes don't reach that
 * snapshot.
 */
package com.evvolin.ssp.ad.deviceinfo;

import com.evvolin.ssp.ad.data.SdkConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

/** The app and device snapshot the SDK reports: taken once, from the SDK settings and the device. */
@RunWith(RobolectricTestRunner.class)
public class AppInfoTest {
    @Test
    public void snapshotsSettingsAndDevice() {
        // The static instance is reset so the snapshot is built from the values set below.
        AppInfo.instance = null;
        SdkConfig.appId = "app-7";
        SdkConfig.oaid = "oaid-1";
        AppInfo info = AppInfo.getInstance();
        // Changing appId after the first call must not affect the cached instance.
        SdkConfig.appId = "changed";
        assertSame(info, AppInfo.getInstance());
        assertEquals("app-7", info.getAppId());
        assertEquals("oaid-1", info.getOaid());
        assertEquals("com.welvodor.breader", info.getPackageName());
        assertEquals("false", info.getOsType());
        assertEquals("2.4.0", info.getSdkVersion());
        // The client id is 36 characters long.
        assertEquals(36, info.getClientId().length());
        AppInfo.instance = null;
        // After the instance is rebuilt, the client id is still the same value.
        assertEquals(info.getClientId(), AppInfo.getInstance().getClientId());
        assertFalse(info.getBrand().isEmpty());
    }
}
