// Part of the shop server's stand-in: signing out and deleting the account (the settings screen).
package stubserver;

import com.google.gson.JsonObject;

class SettingRoutes {

    static void register(ShopServer server) {
        Store store = server.store;

        // The app forgets its token before it signs out, so a call without a session is fine too.
        server.route("logout", call -> {
            if (call.token != null) {
                store.sessions.remove(call.token);
            }
            return null;
        });

        server.route("removeUser", call -> {
            JsonObject user = call.user();
            int userId = user.get("userId").getAsInt();
            store.users.remove(user);
            store.sessions.values().removeIf(id -> id == userId);
            return null;
        });
    }
}
