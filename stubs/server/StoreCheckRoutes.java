// Part of the backend stand-in (see BackendServer): the endpoints of the store-check home screen,
// answered from data/classify.json, data/books.json (books with their chapters), data/user.json
// (the stand-in user, who is not VIP: shelf, reading history) and data/app.json (settings,
// experiments, reading tasks, protocol links).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

final class StoreCheckRoutes {
    private StoreCheckRoutes() {
    }

    static void register() {
        BackendServer.route("classify", call -> BackendServer.Answer.json(BackendServer.data("classify.json")));
        BackendServer.route("store/recommend", call -> books(null));
        BackendServer.route("user/shelf", call -> books(user().getAsJsonArray("shelf")));
        BackendServer.route("user/history", call -> books(user().getAsJsonArray("history")));
        BackendServer.route("user/vipInfo", call -> BackendServer.Answer.json(user().get("vipInfo").toString()));
        BackendServer.route("book/directory", call -> {
            for (JsonElement book : json("books.json").getAsJsonArray()) {
                if (book.getAsJsonObject().get("bookId").getAsString().equals(call.params.get("bookId"))) {
                    // one page holds the whole list, newest chapter first when desc is 1
                    JsonArray chapters = book.getAsJsonObject().getAsJsonArray("chapters");
                    if ("1".equals(call.params.get("desc"))) {
                        JsonArray reversed = new JsonArray();
                        for (int i = chapters.size() - 1; i >= 0; i--) {
                            reversed.add(chapters.get(i));
                        }
                        chapters = reversed;
                    }
                    JsonObject directory = new JsonObject();
                    directory.add("list", chapters);
                    return BackendServer.Answer.json(directory.toString());
                }
            }
            return new BackendServer.Answer(404, new byte[0]);
        });
        BackendServer.route("log/upload", call -> BackendServer.Answer.json(
                "{\"received\":" + call.params.getOrDefault("logs", "").split("\n").length + "}"));
        appRoute("config", "config");
        appRoute("experiment", "experiment");
        appRoute("readTask/list", "readTasks");
        appRoute("protocol/url", "protocol");
    }

    private static void appRoute(String path, String member) {
        BackendServer.route(path, call -> BackendServer.Answer.json(json("app.json").getAsJsonObject().get(member).toString()));
    }

    private static JsonElement json(String name) throws IOException {
        return JsonParser.parseString(BackendServer.data(name));
    }

    private static JsonObject user() throws IOException {
        return json("user.json").getAsJsonObject();
    }

    /** The books with the given ids in that order (all books when ids is null), without chapters. */
    private static BackendServer.Answer books(JsonArray ids) throws IOException {
        JsonArray all = json("books.json").getAsJsonArray();
        JsonArray books = new JsonArray();
        for (JsonElement id : ids == null ? all : ids) {
            for (JsonElement book : all) {
                JsonObject info = book.getAsJsonObject();
                if (ids == null ? book == id : info.get("bookId").equals(id)) {
                    JsonObject copy = info.deepCopy();
                    copy.remove("chapters");
                    books.add(copy);
                }
            }
        }
        return BackendServer.Answer.json(books.toString());
    }
}
