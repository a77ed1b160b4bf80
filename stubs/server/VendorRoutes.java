// Part of the backend stand-in (see BackendServer): the servers of the vendor SDKs the app carries,
// which can't be had. "vendor/placeholder.png" is the plain image of every stand-in ad creative.
package server;

import java.nio.file.Files;

final class VendorRoutes {
    private VendorRoutes() {
    }

    static void register() {
        BackendServer.route("vendor/placeholder.png", call -> {
            BackendServer.Answer answer = new BackendServer.Answer(200, Files.readAllBytes(BackendServer.dataPath("placeholder.png")));
            answer.headers.put("Content-Type", "image/png");
            return answer;
        });
    }
}
