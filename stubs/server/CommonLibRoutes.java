// Part of the backend stand-in (see BackendServer): the endpoints of the common library's
// requests, answered from the data files beside it.
package server;

import com.google.gson.Gson;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

final class CommonLibRoutes {
    private CommonLibRoutes() {
    }

    static void register() {
        BackendServer.route("common/logData", call -> BackendServer.Answer.json(BackendServer.data("common_data.json")));
        // The user's lucky-prize state and monthly VIP: no no-ad time running, no VIP.
        BackendServer.route("luckyPrize/info", call -> BackendServer.Answer.json(BackendServer.data("lucky_prize.json")));
        BackendServer.route("user/chargeInfo", call -> BackendServer.Answer.json(BackendServer.data("charge_info.json")));
        // Echoes a request back (method, parameters, body, the ipCountry header), for the HTTP layer.
        BackendServer.route("common/echo", call -> {
            Map<String, Object> echo = new HashMap<>();
            echo.put("method", call.method);
            echo.put("params", call.params);
            echo.put("body", call.body);
            echo.put("ipCountry", call.headers.get("ipcountry"));
            return BackendServer.Answer.json(new Gson().toJson(echo));
        });
        // A file to download: the bytes of a data file; a Range "bytes=N-" gets those from N on (206).
        BackendServer.route("common/download", call -> {
            byte[] file = Files.readAllBytes(BackendServer.dataPath("common_data.json"));
            String range = call.headers.get("range");
            if (range == null) {
                return new BackendServer.Answer(200, file);
            }
            return new BackendServer.Answer(206, Arrays.copyOfRange(file, Integer.parseInt(range.replaceAll("\\D", "")), file.length));
        });
    }
}
