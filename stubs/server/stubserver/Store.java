// Part of the shop server's stand-in: what it keeps in memory, starting from seed.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class Store {
    final JsonObject seed;
    final JsonArray users;
    /** Verify codes issued per phone, with their trade numbers. */
    final Map<String, String[]> codes = new HashMap<>();
    final Map<String, Integer> sessions = new HashMap<>();
    /** Coupons each user claimed, by userId. */
    final Map<Integer, JsonArray> coupons = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    /** The last user id given: a new user gets the next one, so a deleted account's id is never given again. */
    int lastUserId;

    Store(JsonObject seed) {
        this.seed = seed;
        this.users = seed.getAsJsonArray("users");
        for (JsonElement e : users) {
            lastUserId = Math.max(lastUserId, e.getAsJsonObject().get("userId").getAsInt());
        }
    }

    public JsonObject user(int id) {
        for (JsonElement e : users) {
            if (e.getAsJsonObject().get("userId").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject userByPhone(String phone) {
        for (JsonElement e : users) {
            if (phone.equals(e.getAsJsonObject().get("phone").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The code last sent to a phone, as its owner would read it from the SMS. */
    public String codeSentTo(String phone) {
        String[] code = codes.get(phone);
        return code == null ? null : code[0];
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }
}
