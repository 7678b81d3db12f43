// Part of the shop server's stand-in: the one list of product reviews. It starts from
// seed-comment.json (reviews of the catalogue's products) and takes in each review and follow-up
// the app sends for an order (my/orderApprise, my/appriseAppend), under the order's product;
// index/queryAppriseList pages through a product's reviews, newest first, and the product detail
// routes show the first two of them (OrderRoutes.addReviews).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class CommentRoutes {
    /** Oldest first: commentId, productId, userId, comment, appriseImages (urls), createTime. */
    final List<JsonObject> comments = new ArrayList<>();
    int lastId;

    CommentRoutes(JsonObject seed) {
        for (JsonElement e : seed.getAsJsonArray("comments")) {
            comments.add(e.getAsJsonObject());
            lastId = Math.max(lastId, e.getAsJsonObject().get("commentId").getAsInt());
        }
    }

    /** The reviewers are the store's people, the products OrderRoutes' (of every catalogue). */
    static CommentRoutes register(ShopServer server, OrderRoutes orders) {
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
                JsonObject comment = ofProduct.get(i);
                JsonObject row = orders.home.personRow(comment.get("userId").getAsInt());
                row.add("commentId", comment.get("commentId"));
                row.add("comment", comment.get("comment"));
                row.add("createTime", comment.get("createTime"));
                row.add("appriseImages", HomeRoutes.files(comment.getAsJsonArray("appriseImages")));
                row.add("productName", orders.product(productId).get("productName"));
                list.add(row);
            }
            JsonObject page = new JsonObject();
            page.addProperty("total", ofProduct.size());
            page.add("list", list);
            return page;
        });
        return routes;
    }

    /** Adds a review or its follow-up (UserCenterRoutes.review) that user wrote for an order. */
    void add(JsonObject order, JsonObject user, JsonObject review) {
        JsonObject comment = new JsonObject();
        comment.addProperty("commentId", ++lastId);
        comment.add("productId", order.get("productId"));
        comment.add("userId", user.get("userId"));
        for (String key : new String[]{"comment", "appriseImages", "createTime"}) {
            comment.add(key, review.get(key));
        }
        comments.add(comment);
    }
}
