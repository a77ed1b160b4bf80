// Part of the backend stand-in (see BackendServer): registers every endpoint the app calls.
// Each area of the app adds its routes in its own register method.
package server;

final class Routes {
    private Routes() {
    }

    static void registerAll() {
        AdAuditRoutes.register();
        BookStoreRoutes.register();
        AdRoutes.register();
        CommonLibRoutes.register();
        HermesRoutes.register();
        StoreCheckRoutes.register();
        VendorRoutes.register();
        DialogRoutes.register();
    }
}
