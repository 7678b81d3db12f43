// Part of the shop server's stand-in: the reviews of the products, newest first, from
// seed-comment.json; reviews kept in `comments` show up in the product's review pages.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class CommentRoutes {
    final List<JsonObject> comments = new ArrayList<>();

    CommentRoutes(JsonObject seed) {
        for (JsonElement e : seed.getAsJsonArray("comments")) {
            comments.add(e.getAsJsonObject());
        }
    }

    static void register(ShopServer server) {
        CommentRoutes routes = new CommentRoutes(ShopServer.readJson("seed-comment.json"));

        // A page of one product's reviews (CommentBean: total and list).
        server.route("index/queryAppriseList", call -> {
            int productId = call.num("productId", 0);
            int pageNum = call.num("pageNum", 1);
            int pageSize = call.num("pageSize", 10);
            List<JsonObject> ofProduct = new ArrayList<>();
            for (JsonObject comment : routes.comments) {
                if (comment.get("productId").getAsInt() == productId) {
                    ofProduct.add(0, comment);
                }
            }
            JsonArray list = new JsonArray();
            for (int i = (pageNum - 1) * pageSize; i < Math.min(pageNum * pageSize, ofProduct.size()); i++) {
                JsonObject row = ofProduct.get(i).deepCopy();
                row.remove("productId");
                list.add(row);
            }
            JsonObject page = new JsonObject();
            page.addProperty("total", ofProduct.size());
            page.add("list", list);
            return page;
        });
    }
}
