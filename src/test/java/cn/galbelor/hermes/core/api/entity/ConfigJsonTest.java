package cn.galbelor.hermes.core.api.entity;

import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

/** The server's ad config parses through the checked-in Moshi adapters. */
public class ConfigJsonTest {
    private final Moshi moshi = new Moshi.Builder().build();

    @Test
    public void splashConfigTakesGivenValuesAndDefaults() throws Exception {
        ADSplashCommonCfgResponseData full = moshi.adapter(ADSplashCommonCfgResponseData.class).fromJson(
                "{\"background_interval_time\":30,\"skip_text\":\"跳过\",\"timeout\":5,\"hot_area_amplify\":2,\"unknown\":1}");
        assertEquals(30, full.getBackgroundIntervalTime());
        assertEquals("跳过", full.getSkipText());
        assertEquals(5, full.getTimeout());
        assertEquals(Integer.valueOf(2), full.getHotAreaAmplify());
        assertEquals(300, full.getImpressionIntervalTime());

        ADSplashCommonCfgResponseData empty = moshi.adapter(ADSplashCommonCfgResponseData.class).fromJson("{}");
        assertEquals(60, empty.getBackgroundIntervalTime());
        assertEquals("v1", empty.getSpLoadVer());
        assertNull(empty.getHotAreaAmplify());
        assertThrows(JsonDataException.class,
                () -> moshi.adapter(ADSplashCommonCfgResponseData.class).fromJson("{\"sp_load_ver\":null}"));
    }
}
