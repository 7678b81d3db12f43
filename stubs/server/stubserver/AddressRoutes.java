// Part of the shop server's stand-in: a user's delivery addresses (added, changed and deleted by
// the app) and the province / city / district table of the area wheels, from seed-address.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stubserver.ShopServer.Fail;

class AddressRoutes {
    final List<JsonObject> areas = new ArrayList<>();
    final List<JsonObject> addresses = new ArrayList<>();
    int lastAddressId;

    AddressRoutes(JsonObject seed) {
        for (JsonElement e : seed.getAsJsonArray("areas")) {
            areas.add(e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("addresses")) {
            JsonObject address = e.getAsJsonObject();
            try {
                addNames(address);
            } catch (Fail fail) {
                throw new IllegalStateException("seed-address.json: " + fail.getMessage());
            }
            addresses.add(address);
            lastAddressId = Math.max(lastAddressId, address.get("addressId").getAsInt());
        }
    }

    static void register(ShopServer server) {
        AddressRoutes routes = new AddressRoutes(ShopServer.readJson("seed-address.json"));

        server.route("userAddress/queryAreaList", call -> {
            int pid = call.num("pid", 0);
            JsonArray list = new JsonArray();
            for (JsonObject area : routes.areas) {
                if (area.get("pid").getAsInt() == pid) {
                    list.add(area);
                }
            }
            return list;
        });

        server.route("userAddress/queryList", call -> {
            int userId = call.user().get("userId").getAsInt();
            JsonArray list = new JsonArray();
            // The default address comes first, the others in the order they were added.
            for (int pass = 1; pass >= 0; pass--) {
                for (JsonObject address : routes.addresses) {
                    if (address.get("userId").getAsInt() == userId && address.get("isDefault").getAsInt() == pass) {
                        list.add(InvoiceRoutes.withoutOwner(address));
                    }
                }
            }
            return list;
        });

        server.route("userAddress/save", call -> {
            int userId = call.user().get("userId").getAsInt();
            JsonObject address = new JsonObject();
            address.addProperty("userId", userId);
            routes.fill(call, address);
            address.addProperty("addressId", ++routes.lastAddressId);
            routes.addresses.add(address);
            routes.keepOneDefault(address);
            return InvoiceRoutes.withoutOwner(address);
        });

        server.route("userAddress/update", call -> {
            JsonObject address = routes.address(call.user().get("userId").getAsInt(), call.num("addressId", 0));
            JsonObject changed = address.deepCopy();
            routes.fill(call, changed);
            for (String key : changed.keySet()) {
                address.add(key, changed.get(key));
            }
            routes.keepOneDefault(address);
            return InvoiceRoutes.withoutOwner(address);
        });

        server.route("userAddress/delete", call -> {
            routes.addresses.remove(routes.address(call.user().get("userId").getAsInt(), call.num("addressId", 0)));
            return null;
        });
    }

    JsonObject address(int userId, int addressId) throws Fail {
        for (JsonObject address : addresses) {
            if (address.get("addressId").getAsInt() == addressId && address.get("userId").getAsInt() == userId) {
                return address;
            }
        }
        throw new Fail("收货地址不存在");
    }

    /** Takes the fields of an AddressBean from the request, checked as the shop would. */
    void fill(ShopServer.Call call, JsonObject address) throws Fail {
        String name = call.str("name");
        if (name == null || name.trim().isEmpty()) {
            throw new Fail("请填写收货人姓名");
        }
        String phone = call.str("phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new Fail("收货人手机号格式不正确");
        }
        String detail = call.str("detailAddress");
        if (detail == null || detail.trim().isEmpty()) {
            throw new Fail("请填写详细地址");
        }
        address.addProperty("name", name);
        address.addProperty("phone", phone);
        address.addProperty("detailAddress", detail);
        address.addProperty("provinceId", call.num("provinceId", 0));
        address.addProperty("cityId", call.num("cityId", 0));
        address.addProperty("districtId", call.num("districtId", 0));
        address.addProperty("isDefault", call.num("isDefault", 0) == 1 ? 1 : 0);
        addNames(address);
    }

    /** Names the address's province, city and district; they must lie one inside the other. */
    void addNames(JsonObject address) throws Fail {
        JsonObject province = area(address.get("provinceId").getAsInt(), 0);
        JsonObject city = area(address.get("cityId").getAsInt(), address.get("provinceId").getAsInt());
        JsonObject district = area(address.get("districtId").getAsInt(), address.get("cityId").getAsInt());
        if (province == null || city == null || district == null) {
            throw new Fail("请选择所在地区");
        }
        address.addProperty("provinceName", province.get("name").getAsString());
        address.addProperty("cityName", city.get("name").getAsString());
        address.addProperty("districtName", district.get("name").getAsString());
        address.addProperty("fullAddress", province.get("name").getAsString() + city.get("name").getAsString()
                + district.get("name").getAsString() + address.get("detailAddress").getAsString());
    }

    JsonObject area(int id, int pid) {
        for (JsonObject area : areas) {
            if (area.get("id").getAsInt() == id && area.get("pid").getAsInt() == pid) {
                return area;
            }
        }
        return null;
    }

    /** A user has at most one default address: setting one clears the others. */
    void keepOneDefault(JsonObject chosen) {
        if (chosen.get("isDefault").getAsInt() != 1) {
            return;
        }
        for (JsonObject address : addresses) {
            if (address != chosen && address.get("userId").getAsInt() == chosen.get("userId").getAsInt()) {
                address.addProperty("isDefault", 0);
            }
        }
    }
}
