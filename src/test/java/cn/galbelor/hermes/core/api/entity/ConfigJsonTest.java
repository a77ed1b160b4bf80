/*
 * Parses the checked-in backend config, and small hand-written JSON, through Moshi adapters for
 * the config entity classes. The first test unwraps the body's "data" object as a generic map,
 * converts it with fromJsonValue, and spot-checks the common SDK settings and one field of each
 * strategy type. The second feeds near-empty objects to show which keys fall back to defaults,
 * which stay null, and that an explicit null for a defaulted key throws.
 */
package cn.galbelor.hermes.core.api.entity;

import cn.galbelor.hermes.core.model.BindContext;

import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;

import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/** The server's ad config and strategies parse through the checked-in Moshi adapters. */
public class ConfigJsonTest {
    /**
     * A plain builder with no factories added, so each entity class must resolve to an adapter
     * that Moshi finds for it.
     */
    private final Moshi moshi = new Moshi.Builder().build();

    private <T> T parse(Class<T> type, String json) throws Exception {
        return moshi.adapter(type).fromJson(json);
    }

    @Test
    public void fullConfigOfTheBackendParses() throws Exception {
        // The path is resolved against the working directory the test runs in.
        String body = new String(Files.readAllBytes(Paths.get("stubs/server/data/hermes_config.json")), "UTF-8");
        // The generic adapter turns the body into maps and lists. Only its "data" member is the
        // config, which fromJsonValue then converts.
        Object data = ((java.util.Map<?, ?>) moshi.adapter(Object.class).fromJson(body)).get("data");
        ADConfigResponseData config = moshi.adapter(ADConfigResponseData.class).fromJsonValue(data);

        ADCommonConfigResponseData common = config.getCommon();
        assertEquals("5000001", common.getToutiaoSdk().getAppid());
        // Moshi reads untyped JSON numbers as Double, so the extra config's 1 compares as 1.0.
        assertEquals(1.0, common.getToutiaoSdk().getExtraConfig().get("video_cover_fix"));
        assertTrue(common.getKuaishouSdk().getEnable());
        assertNull(common.getTencentSdk().getAppsecret());
        assertEquals(1, common.getTangramTemplates().getTangramFeedList().size());
        assertEquals(1500L, common.getRefreshStgTimeout());

        ADStrategiesData strategies = config.getStrategies();
        SplashADStrategyData splash = strategies.getSplashStrategy().get("cold");
        assertEquals(new BindContext(2, 1, 3), splash.getSlots().get(0).getBindCtx());
        assertEquals(1500L, splash.getWindowTimeout());
        assertEquals(Integer.valueOf(2), splash.getCommonConfig().getHotAreaAmplify());
        FeedADStrategyData feed = strategies.getFeedStrategy().get("reader_feed");
        assertEquals(2, feed.getBidTopNum());
        assertEquals(21, feed.getFeedback().getFeedbackOptions().get(1).getFeedbackSubOptions().get(0).getId());
        assertTrue(strategies.getBannerStrategy().get("banner_1").getStrategyPreloadMode());
        assertEquals(Boolean.TRUE, strategies.getDrawStrategy().get("draw_1").is_new_display());
        assertEquals("trace-reward", strategies.getRewardStrategy().get("reward_1").getRemoteTrace());
    }

    @Test
    public void optionalKeysTakeTheirDefaults() throws Exception {
        ADConfigResponseData empty = parse(ADConfigResponseData.class, "{\"common\":{},\"strategies\":{}}");
        assertNull(empty.getCommon().getBaiduSdk());
        assertEquals(1000L, empty.getCommon().getRefreshStgTimeout());
        assertNull(empty.getStrategies().getFeedStrategy());

        RewardADStrategyData reward = parse(RewardADStrategyData.class, "{\"list\":[]}");
        assertEquals(0, reward.getConcurrencyMode());
        assertEquals(3000L, reward.getStrategyReqTimeout());
        // A timeout of 0 and explicit nulls for price and price_type are accepted. The absent dur
        // defaults to 5, and the bind context stays null.
        ADSlotResponseData slot = parse(ADSlotResponseData.class,
                "{\"adslot\":\"a\",\"sdk_mode\":1,\"timeout\":0,\"price\":null,\"price_type\":null}");
        assertEquals(5, slot.getDur());
        assertNull(slot.getBindCtx());
        assertEquals(3, parse(SplashADStrategyData.class, "{\"list\":[]}").getCacheLv());
        assertEquals(1, parse(BannerADStrategyData.class, "{}").getBidTopNum());
        assertFalse(parse(DrawADStrategyData.class, "{\"list\":[]}").getStrategyTimelyMode());
        // One JSON, carrying feedback, icon and list, is parsed both as a feed strategy and as an
        // interstitial strategy.
        String feedJson = "{\"feedback\":{\"feedback_title\":\"t\",\"feedback_options\":[]},"
                + "\"icon\":{\"url\":\"u\",\"width\":1,\"height\":1},\"list\":[]}";
        assertNull(parse(FeedADStrategyData.class, feedJson).getRemoteTrace());
        assertEquals(0L, parse(InterstitialADStrategyData.class, feedJson).getIntervalSplash());

        ADSplashCommonCfgResponseData splash = parse(ADSplashCommonCfgResponseData.class, "{}");
        assertEquals("v1", splash.getSpLoadVer());
        // An explicit null for sp_load_ver throws instead of taking the "v1" default, and an SDK
        // config holding only adslots is also refused.
        assertThrows(JsonDataException.class, () -> parse(ADSplashCommonCfgResponseData.class, "{\"sp_load_ver\":null}"));
        assertThrows(JsonDataException.class, () -> parse(ADSDKConfigResponseData.class, "{\"adslots\":[]}"));
    }
}
