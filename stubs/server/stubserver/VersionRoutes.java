// Part of the shop server's stand-in: the app's latest release (seed-version.json), which the
// version check offers; its version is above the app's own (AppConfig.VERSION_NAME, 2.2.4).
package stubserver;

import com.google.gson.JsonObject;

class VersionRoutes {

    static void register(ShopServer server) {
        JsonObject latest = ShopServer.readJson("seed-version.json").getAsJsonObject("latest");
        server.route("index/checkVersion", call -> latest);
    }
}
