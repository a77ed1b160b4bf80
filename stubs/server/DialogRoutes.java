// Part of the backend stand-in (see BackendServer): the endpoints of the common library's dialogs,
// and an image (data/cover.png) for their pictures. Recommended books come from
// data/recommend.json, three a page, their media paths made into URLs of this server.
// Comments are kept in memory: a comment is on a book of data/books.json, a reply on a kept
// comment; anything else is not found (404).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class DialogRoutes {
    /** Comment and reply ids to their text. */
    static final Map<String, String> COMMENTS = new ConcurrentHashMap<>();

    private DialogRoutes() {
    }

    static void register() {
        BackendServer.route("comment/submit", call -> isBook(call.params.get("targetId"))
                ? keep(call.params.get("content")) : new BackendServer.Answer(404, new byte[0]));
        BackendServer.route("comment/reply", call -> COMMENTS.containsKey(String.valueOf(call.params.get("replyToId")))
                ? keep(call.params.get("content")) : new BackendServer.Answer(404, new byte[0]));
        BackendServer.route("book/recommend", call -> recommend(call));
        BackendServer.route("image/cover.png", call -> new BackendServer.Answer(200, Files.readAllBytes(BackendServer.dataPath("cover.png"))));
    }

    private static BackendServer.Answer recommend(BackendServer.Call call) throws IOException {
        String base = "http://" + call.headers.get("host") + "/";
        JsonObject all = JsonParser.parseString(BackendServer.data("recommend.json").replace("{server}", base))
                .getAsJsonObject();
        JsonArray books = all.getAsJsonArray("recomdBookInfo");
        JsonArray page = new JsonArray();
        int first = (Integer.parseInt(call.params.getOrDefault("page", "1")) - 1) * 3;
        for (int i = Math.max(first, 0); i < Math.min(first + 3, books.size()); i++) {
            page.add(books.get(i));
        }
        all.add("recomdBookInfo", page);
        return BackendServer.Answer.json(all.toString());
    }

    private static boolean isBook(String bookId) throws IOException {
        for (JsonElement book : JsonParser.parseString(BackendServer.data("books.json")).getAsJsonArray()) {
            if (book.getAsJsonObject().get("bookId").getAsString().equals(bookId)) {
                return true;
            }
        }
        return false;
    }

    private static BackendServer.Answer keep(String content) {
        String id = "c" + (COMMENTS.size() + 1);
        COMMENTS.put(id, content);
        return BackendServer.Answer.json("{\"commentId\":\"" + id + "\"}");
    }
}
