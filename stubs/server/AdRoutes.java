// Part of the backend stand-in (see BackendServer): the app's own ad server. It gives the ad
// positions' levels of code positions (data/ad_info.json), and the older config of ad positions
// (data/ad_config.json): each requested position with its code positions of the networks the app
// supports (the bit mask "supportAdvertisers"; direct-sale ads, advertiser 0, always; the data
// holds every position a start asks for, most without ads), with the ad settings. Its
// direct-sale ads show the plain placeholder image of the vendor routes.
// "br/ads" is the in-house BR ad SDK's server: the ads of a code id (data/br_ads.json), in turn
// (each load starts one ad further along them), at most the count asked for; an entry with a
// "code" is an error, and a code id the data doesn't list has no ads.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class AdRoutes {
    /** Loads of each BR code id so far. */
    private static final Map<String, Integer> BR_LOADS = new ConcurrentHashMap<>();

    private AdRoutes() {
    }

    static void register() {
        BackendServer.route("ad/info", call -> BackendServer.Answer.json(withServer(call, "ad_info.json")));
        BackendServer.route("ad/config", AdRoutes::adConfig);
        BackendServer.route("br/ads", AdRoutes::brAds);
    }

    private static BackendServer.Answer brAds(BackendServer.Call call) throws java.io.IOException {
        String codeId = call.params.getOrDefault("codeId", "");
        JsonElement listed = JsonParser.parseString(BackendServer.data("br_ads.json")).getAsJsonObject().get(codeId);
        JsonArray ads = listed == null ? new JsonArray() : listed.getAsJsonArray();
        JsonArray answer = new JsonArray();
        int start = BR_LOADS.merge(codeId, 1, Integer::sum) - 1;
        int count = Math.min(Integer.parseInt(call.params.getOrDefault("count", "1")), ads.size());
        for (int i = 0; i < count; i++) {
            answer.add(ads.get((start + i) % ads.size()));
        }
        return BackendServer.Answer.json(answer.toString());
    }

    private static BackendServer.Answer adConfig(BackendServer.Call call) throws java.io.IOException {
        JsonObject all = JsonParser.parseString(withServer(call, "ad_config.json")).getAsJsonObject();
        JsonObject positions = all.remove("positions").getAsJsonObject();
        int support = Integer.parseInt(call.params.getOrDefault("supportAdvertisers", "0"));
        JsonArray adInfoList = new JsonArray();
        for (String adPos : call.params.getOrDefault("positions", "").split(",")) {
            JsonElement info = positions.get(adPos.trim());
            if (info == null) {
                continue;
            }
            JsonObject posInfo = info.getAsJsonObject().deepCopy();
            JsonArray adList = new JsonArray();
            for (JsonElement item : posInfo.getAsJsonArray("adList")) {
                int advertiser = item.getAsJsonObject().has("advertiserId") ? item.getAsJsonObject().get("advertiserId").getAsInt() : 0;
                if (advertiser == 0 || (advertiser & support) != 0) {
                    adList.add(item);
                }
            }
            posInfo.add("adList", adList);
            posInfo.addProperty("hasData", adList.size() == 0 ? 0 : 1);
            adInfoList.add(posInfo);
        }
        all.add("adInfoList", adInfoList);
        return BackendServer.Answer.json(all.toString());
    }

    /** A data file with "{server}" replaced by this server's base URL. */
    static String withServer(BackendServer.Call call, String name) throws java.io.IOException {
        return BackendServer.data(name).replace("{server}", "http://" + call.headers.get("host") + "/");
    }
}
