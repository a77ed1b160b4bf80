// Part of the backend stand-in (see BackendServer): the endpoints of the common library's
// requests, answered from the data files beside it.
package server;

final class CommonLibRoutes {
    private CommonLibRoutes() {
    }

    static void register() {
        BackendServer.route("common/logData", call -> BackendServer.Answer.json(BackendServer.data("common_data.json")));
    }
}
