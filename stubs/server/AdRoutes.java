// Part of the backend stand-in (see BackendServer): the app's own ad server. It gives the ad
// positions' levels of code positions (data/ad_info.json); its direct-sale ads show the plain
// placeholder image of the vendor routes.
package server;

final class AdRoutes {
    private AdRoutes() {
    }

    static void register() {
        BackendServer.route("ad/info", call -> BackendServer.Answer.json(withServer(call, "ad_info.json")));
    }

    /** A data file with "{server}" replaced by this server's base URL. */
    static String withServer(BackendServer.Call call, String name) throws java.io.IOException {
        return BackendServer.data(name).replace("{server}", "http://" + call.headers.get("host") + "/");
    }
}
