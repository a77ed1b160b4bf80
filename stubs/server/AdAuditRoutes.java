// Part of the backend stand-in (see BackendServer): the ad audit ("report") service that the Hermes
// providers send each loaded ad to before it is shown. Each ad's creative is keyed by its first
// image URL (or "" without one), as the providers read the answer. A creative gets an audit id that
// stays the same whenever it is reported again, and passes: checked (status 1) when it shows a
// title or an image, unchecked (status 0) when the network gives none. The reports are kept.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class AdAuditRoutes {
    /** The bodies of the reports received, oldest first. */
    public static final List<String> REPORTS = Collections.synchronizedList(new ArrayList<>());

    private static final Map<String, Long> AUDIT_IDS = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_ID = new AtomicLong(1000);

    private AdAuditRoutes() {
    }

    static void register() {
        BackendServer.Route audit = call -> {
            REPORTS.add(call.body);
            JsonObject request = JsonParser.parseString(call.body).getAsJsonObject();
            JsonObject answers = new JsonObject();
            for (JsonElement element : request.getAsJsonArray("ads")) {
                JsonObject ad = element.getAsJsonObject().getAsJsonObject("public");
                String title = string(ad, "title");
                JsonArray images = ad.has("images") && ad.get("images").isJsonArray() ? ad.getAsJsonArray("images") : new JsonArray();
                String image = images.size() > 0 ? string(images.get(0).getAsJsonObject(), "url") : "";
                long id = AUDIT_IDS.computeIfAbsent(image + "\n" + title, key -> NEXT_ID.getAndIncrement());
                JsonObject answer = new JsonObject();
                answer.addProperty("adid", id);
                answer.addProperty("status", title.isEmpty() && image.isEmpty() ? 0 : 1);
                answer.addProperty("product_name", title);
                answer.addProperty("material_id", "m" + id);
                answers.add(image, answer);
            }
            JsonObject body = new JsonObject();
            body.addProperty("ret", 0);
            body.add("data", answers);
            return BackendServer.Answer.json(body.toString());
        };
        for (String network : new String[]{"bd", "ks", "tt", "gdt"}) {
            BackendServer.route("hermes/report/" + network, audit);
        }
    }

    private static String string(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }
}
