package com.jalratra.xc.server;

/** Stand-in server: registers the endpoints that the app's jobs call, a group per part of the app. */
final class Endpoints {
    private Endpoints() {
    }

    static void registerAll(StandInServer server) {
        HomeEndpoints.register(server);
        UserEndpoints.register(server);
        MsgEndpoints.register(server);
        FileEndpoints.register(server);
        GoodsEndpoints.register(server);
        OrderEndpoints.register(server);
        NewsEndpoints.register(server);
        WalletEndpoints.register(server);
        SellerEndpoints.register(server);
    }
}
