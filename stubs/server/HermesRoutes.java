// Part of the backend stand-in (see BackendServer): the Hermes ad SDK's server. It answers the ad
// config from hermes_config.json beside it and keeps the dislike and ad action reports it is sent.
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HermesRoutes {
    /** The bodies of the reports received, oldest first. */
    public static final List<String> REPORTS = Collections.synchronizedList(new ArrayList<>());

    private HermesRoutes() {
    }

    public static void register() {
        BackendServer.route("hermes/config", call -> call.params.getOrDefault("appid", "").isEmpty()
                ? BackendServer.Answer.json("{\"ret\":1,\"msg\":\"appid is missing\"}")
                : BackendServer.Answer.json(BackendServer.data("hermes_config.json")));
        BackendServer.Route report = call -> {
            REPORTS.add(call.body);
            return BackendServer.Answer.json("{\"ret\":0}");
        };
        BackendServer.route("hermes/dislike", report);
        BackendServer.route("hermes/action", report);
    }
}
