// Part of the shop server's stand-in: a user's invoice titles (made and changed by the app) and
// the invoices of their orders (OrderRoutes'), starting from seed-invoice.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import stubserver.ShopServer.Fail;

class InvoiceRoutes {
    /** The fields of an invoice title the app sends and reads back (InvoiceBean). */
    static final String[] TITLE_FIELDS = {"invoiceType", "titleType", "title", "taxNo", "regAddress", "regPhone",
            "regBankName", "regBankNo", "email"};

    final List<JsonObject> titles = new ArrayList<>();
    final JsonArray invoices;
    int lastTitleId;

    InvoiceRoutes(JsonObject seed) {
        for (JsonElement e : seed.getAsJsonArray("titles")) {
            titles.add(e.getAsJsonObject());
            lastTitleId = Math.max(lastTitleId, e.getAsJsonObject().get("titleId").getAsInt());
        }
        invoices = seed.getAsJsonArray("invoices");
    }

    static void register(ShopServer server, OrderRoutes orders) {
        InvoiceRoutes invoice = new InvoiceRoutes(ShopServer.readJson("seed-invoice.json"));

        server.route("order/queryUserInvoiceTitle", call -> {
            int userId = call.user().get("userId").getAsInt();
            int pageNum = call.num("pageNum", 1);
            int pageSize = call.num("pageSize", 10);
            JsonArray list = new JsonArray();
            int index = 0;
            for (JsonObject title : invoice.titles) {
                if (title.get("userId").getAsInt() == userId) {
                    if (index >= (pageNum - 1) * pageSize && index < pageNum * pageSize) {
                        list.add(withoutOwner(title));
                    }
                    index++;
                }
            }
            JsonObject page = new JsonObject();
            page.add("list", list);
            return page;
        });

        server.route("order/saveInvoiceTitle", call -> {
            int userId = call.user().get("userId").getAsInt();
            JsonObject title = new JsonObject();
            title.addProperty("userId", userId);
            title.addProperty("titleId", ++invoice.lastTitleId);
            copyFields(call, title);
            invoice.titles.add(title);
            return null;
        });

        server.route("order/updateInvoiceTitle", call -> {
            JsonObject title = invoice.title(call.user().get("userId").getAsInt(), call.num("titleId", 0));
            copyFields(call, title);
            return null;
        });

        // Applies for the invoice of one of the user's orders, made out to one of their titles; the
        // invoice starts in state 1 (提交申请) and is what queryInvoiceById shows from then on.
        server.route("order/applyOrderInvoice", call -> {
            int userId = call.user().get("userId").getAsInt();
            JsonObject order = orders.order(call);
            if (order.get("invoiceId").getAsInt() != 0) {
                throw new Fail("该订单已申请过发票");
            }
            JsonObject title = invoice.title(userId, call.num("invoiceTitleId", 0));
            JsonObject applied = new JsonObject();
            applied.addProperty("userId", userId);
            applied.addProperty("invoiceId", invoice.invoices.size() + 1);
            applied.addProperty("orderNo", order.get("orderNo").getAsString());
            applied.addProperty("createTime", order.get("createTime").getAsString());
            applied.addProperty("invoiceState", 1);
            applied.add("invoiceType", title.get("invoiceType"));
            applied.add("title", title.get("title"));
            applied.addProperty("applyTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            invoice.invoices.add(applied);
            order.addProperty("invoiceId", applied.get("invoiceId").getAsInt());
            return null;
        });

        server.route("order/queryInvoiceById", call -> {
            int userId = call.user().get("userId").getAsInt();
            int invoiceId = call.num("invoiceId", 0);
            for (JsonElement e : invoice.invoices) {
                JsonObject found = e.getAsJsonObject();
                if (found.get("invoiceId").getAsInt() == invoiceId && found.get("userId").getAsInt() == userId) {
                    return withoutOwner(found);
                }
            }
            throw new Fail("发票不存在");
        });
    }

    JsonObject title(int userId, int titleId) throws Fail {
        for (JsonObject title : titles) {
            if (title.get("titleId").getAsInt() == titleId && title.get("userId").getAsInt() == userId) {
                return title;
            }
        }
        throw new Fail("发票抬头不存在");
    }

    /** Takes the title's fields from the request; a title needs its name. */
    static void copyFields(ShopServer.Call call, JsonObject title) throws Fail {
        String name = call.str("title");
        if (name == null || name.trim().isEmpty()) {
            throw new Fail("请输入发票抬头");
        }
        for (String field : TITLE_FIELDS) {
            JsonElement value = call.body.get(field);
            title.add(field, value == null ? null : value.deepCopy());
        }
    }

    static JsonObject withoutOwner(JsonObject row) {
        JsonObject copy = row.deepCopy();
        copy.remove("userId");
        return copy;
    }
}
