// Part of the backend stand-in (see BackendServer): the servers of the vendor SDKs the app carries,
// which can't be had. "vendor/placeholder.png" is the plain image of every stand-in ad creative,
// "vendor/landing" the landing page of every stand-in ad.
// The LX ad API ("lx/...") answers an ad built from the request's position (the placeholder
// image, a landing page, trackers), or an error for an empty position; it keeps the stage,
// error and tracker reports it gets.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class VendorRoutes {
    /** The LX reports received: "report <json>", "error <json>", "track <query>". */
    public static final List<String> LX_REPORTS = new CopyOnWriteArrayList<>();

    private VendorRoutes() {
    }

    static void register() {
        BackendServer.route("vendor/placeholder.png", call -> {
            BackendServer.Answer answer = new BackendServer.Answer(200, Files.readAllBytes(BackendServer.dataPath("placeholder.png")));
            answer.headers.put("Content-Type", "image/png");
            return answer;
        });
        BackendServer.route("lx/ad", call -> {
            JsonObject request = JsonParser.parseString(call.body).getAsJsonObject();
            String posId = request.has("pos_id") ? request.get("pos_id").getAsString() : "";
            JsonObject answer = new JsonObject();
            answer.addProperty("pd", "pd-" + posId);
            if (posId.isEmpty()) {
                answer.addProperty("code", 40001);
                answer.addProperty("msg", "empty pos_id");
                return BackendServer.Answer.json(answer.toString());
            }
            String base = BackendServer.start();
            JsonObject ad = new JsonObject();
            ad.addProperty("img_url", base + "vendor/placeholder.png");
            ad.addProperty("width", 1080);
            ad.addProperty("height", 1920);
            ad.addProperty("click_url", base + "lx/landing?pos_id=" + posId);
            ad.addProperty("video_url", base + "vendor/placeholder.mp4");
            ad.addProperty("ecpm", 100);
            for (String event : new String[]{"imp", "click", "close"}) {
                JsonArray trackers = new JsonArray();
                trackers.add(base + "lx/track?event=" + event + "&pos_id=" + posId);
                ad.add(event + "_trackers", trackers);
            }
            ad.addProperty("response_info", "rsp-" + posId);
            JsonArray ads = new JsonArray();
            ads.add(ad);
            JsonObject data = new JsonObject();
            data.add("ads", ads);
            answer.addProperty("code", 0);
            answer.addProperty("msg", "ok");
            answer.add("data", data);
            return BackendServer.Answer.json(answer.toString());
        });
        BackendServer.route("lx/report", call -> keep("report " + call.body));
        BackendServer.route("lx/error", call -> keep("error " + call.body));
        BackendServer.route("lx/track", call -> keep("track event=" + call.params.get("event") + "&pos_id=" + call.params.get("pos_id")));
        BackendServer.Route landing = call -> {
            BackendServer.Answer answer = new BackendServer.Answer(200,
                    ("<html><body>Ad landing page " + call.params.get("pos_id") + "</body></html>").getBytes("UTF-8"));
            answer.headers.put("Content-Type", "text/html; charset=utf-8");
            return answer;
        };
        BackendServer.route("lx/landing", landing);
        BackendServer.route("vendor/landing", landing);
    }

    private static BackendServer.Answer keep(String report) {
        LX_REPORTS.add(report);
        return BackendServer.Answer.json("{\"code\":0}");
    }
}
