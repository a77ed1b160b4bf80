// Part of the backend stand-in (see BackendServer): the short dramas' endpoints, answered from
// data/videos.json. An episode's id is its drama's baseId plus its number. The stand-in user paid
// for no drama, so every episode past a drama's free ones is locked. Watch records are kept in
// memory: a drama's info names the episode watched last (1 before any).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class BookStoreRoutes {
    /** Drama resource id to the episode watched last. */
    static final Map<String, Integer> WATCHED = new ConcurrentHashMap<>();
    private static final AtomicInteger ORDERS = new AtomicInteger();

    private BookStoreRoutes() {
    }

    static void register() {
        BackendServer.route("video/info", call -> BackendServer.Answer.json(
                "{\"videoNum\":" + WATCHED.getOrDefault(call.params.get("resourceId"), 1) + "}"));
        BackendServer.route("video/episode", call -> {
            JsonObject drama = drama(call.params.get("resourceId"));
            int number = Integer.parseInt(call.params.getOrDefault("episodeNo", "0"));
            if (drama == null || number < 1 || number > drama.get("maxNum").getAsInt()) {
                return new BackendServer.Answer(404, new byte[0]);
            }
            JsonObject episode = new JsonObject();
            episode.addProperty("id", drama.get("baseId").getAsLong() + number);
            episode.add("dramaName", drama.get("dramaName"));
            episode.add("maxNum", drama.get("maxNum"));
            episode.add("endState", drama.get("endState"));
            episode.addProperty("videoUrl", "https://video.example/" + call.params.get("resourceId") + "/" + number + ".mp4");
            episode.addProperty("locked", number > drama.get("freeNum").getAsInt());
            return BackendServer.Answer.json(episode.toString());
        });
        BackendServer.route("video/watchRecord", call -> {
            long id = Long.parseLong(call.params.getOrDefault("id", "0"));
            for (JsonElement element : videos().getAsJsonArray("dramas")) {
                JsonObject drama = element.getAsJsonObject();
                long number = id - drama.get("baseId").getAsLong();
                if (number >= 1 && number <= drama.get("maxNum").getAsInt()) {
                    WATCHED.put(drama.get("resourceId").getAsString(), (int) number);
                    return BackendServer.Answer.json("{}");
                }
            }
            return new BackendServer.Answer(404, new byte[0]);
        });
        BackendServer.route("video/rechargeList", call -> BackendServer.Answer.json(videos().get("recharge").toString()));
        BackendServer.route("video/rechargeOrder", call -> {
            for (JsonElement item : videos().getAsJsonArray("recharge")) {
                if (item.getAsJsonObject().get("id").getAsString().equals(call.params.get("rechargeId"))
                        && drama(call.params.get("resourceId")) != null) {
                    return BackendServer.Answer.json("{\"orderId\":\"wx" + ORDERS.incrementAndGet() + "\"}");
                }
            }
            return new BackendServer.Answer(404, new byte[0]);
        });
    }

    private static JsonObject videos() throws IOException {
        return JsonParser.parseString(BackendServer.data("videos.json")).getAsJsonObject();
    }

    private static JsonObject drama(String resourceId) throws IOException {
        for (JsonElement drama : videos().getAsJsonArray("dramas")) {
            if (drama.getAsJsonObject().get("resourceId").getAsString().equals(resourceId)) {
                return drama.getAsJsonObject();
            }
        }
        return null;
    }
}
