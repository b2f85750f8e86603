// Replacement backend server: products, carts, checkout, orders, payments, addresses and banks (api.md §6, §7, §8, §12 d).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import stubserver.ReplacementServer.Fail;
import stubserver.ReplacementServer.Req;

class CartApi {
    /**
     * ORDER_FAILED is thrown only by confirmOrder. It wraps any DENIED failure from validate
     * there.
     */
    static final String DENIED = ReplacementServer.DENIED, ORDER_FAILED = "7003";

    /** Cart sums as the client's cart screen computes them (items at the selling price, discount = point_redeem / using rate). */
    static class Totals {
        /**
         * items is money rounded to cents. quantity and weight are sums over the cart lines.
         * shipping is the chosen method's cost, discount is the money taken off for point_redeem,
         * earn is the number of points the cart would give, and limit is the highest discount
         * allowed.
         */
        double items; int quantity, weight, shipping, discount, earn, limit;
    }

    /**
     * Binds each route name to a handler. Every handler reads and changes the same Store in place,
     * so whatever one request changes is what later requests see.
     */
    static void register(ReplacementServer srv) {
        Store st = srv.store;

        // ---- products ----
        srv.route("product", r -> {
            r.shop();
            return products(st, MemberApi.page(MemberApi.inCategory(st, "products", "category", "product_categories", r.p("category")), r));
        });
        srv.route("productByID", r -> productOut(st, MemberApi.byId(st, r, "products", "product")));
        srv.route("bestSellerProduct", r -> {
            r.shop();
            List<JsonObject> l = st.list("products");
            // Most sold first, with ties in ascending id order so that pages stay stable. For
            // example, ids 3, 1 and 2 with sold 5, 9 and 9 come out as 1, 2, 3.
            l.sort(Comparator.comparingInt((JsonObject o) -> Store.i(o, "sold")).reversed().thenComparing(o -> Store.i(o, "id")));
            return products(st, MemberApi.page(l, r));
        });
        srv.route("newArrivalProduct", r -> {
            r.shop();
            return products(st, MemberApi.page(MemberApi.inCategory(st, "products", "category", "product_categories", "0"), r));
        });
        srv.route("recommendProduct", r -> {
            r.shop();
            List<JsonObject> l = new ArrayList<>();
            // Keeps only products with recommended equal to 1, taken from the same list that
            // newArrivalProduct pages.
            for (JsonObject o : MemberApi.inCategory(st, "products", "category", "product_categories", "0")) if (Store.i(o, "recommended") == 1) l.add(o);
            return products(st, MemberApi.page(l, r));
        });
        srv.route("searchProduct", r -> {
            r.shop();
            // The match ignores case and is a substring search over name, code and detail joined
            // by newlines. A query without a newline cannot match across two fields, and an empty
            // search string matches every product.
            String q = r.p("search").toLowerCase(Locale.ROOT);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : MemberApi.inCategory(st, "products", "category", "product_categories", "0")) {
                if ((Store.s(o, "name") + "\n" + Store.s(o, "code") + "\n" + Store.s(o, "detail")).toLowerCase(Locale.ROOT).contains(q)) l.add(o);
            }
            return products(st, MemberApi.page(l, r));
        });
        srv.route("scanToGetInformation", r -> {
            r.shop();
            String q = r.p("qrcode_content");
            // The scanned text is tried first as a product code, then through st.find, the same
            // lookup that order() uses for an id or uuid.
            JsonObject p = st.findBy("products", "code", q);
            if (p == null) p = st.find("products", q);
            if (p == null) throw new Fail(DENIED, "No product matches this code.");
            return productOut(st, st.out(p));
        });
        srv.route("categoryByUUID", r -> MemberApi.categoryByUuid(st, r, "product_categories", "products", "category"));
        srv.route("categoryByIDs", r -> MemberApi.categoriesByIds(st, r, "product_categories", "products", "category"));

        // ---- cart ----
        srv.route("getCart", r -> cartReply(st, r, cart(st, r), null));

        srv.route("addToCart", r -> {
            JsonObject cart = cart(st, r);
            JsonObject p = st.find("products", r.p("product"));
            if (p == null) throw new Fail(DENIED, "Product not found.");
            JsonObject line = null;
            // Finds the cart line for this product. If there were duplicate lines, the last one
            // would be matched.
            for (JsonElement e : cart.getAsJsonArray("items")) if (Store.i(e.getAsJsonObject(), "product") == Store.i(p, "id")) line = e.getAsJsonObject();
            // An explicit quantity sets the line to that amount, and without one the call adds
            // one. For example, a line of 2 becomes 3, and a product with no line gets 1.
            int q = r.has("quantity") ? Store.num(r.p("quantity")) : (line == null ? 0 : Store.i(line, "quantity")) + 1;
            String message = null;
            // Zero or less removes the line, or does nothing if there is no line, and the stock
            // checks are skipped.
            if (q <= 0) {
                if (line != null) cart.getAsJsonArray("items").remove(line);
            } else {
                // Stock is checked only when the shop's stock_type is 1. Product stock 0 is
                // refused. Stock 2 tracks quantity: it is refused at 0 or less and the request is
                // capped to what is left, so asking for 5 with 3 left stores 3 and replies with a
                // message.
                if (Store.i(st.shop(), "stock_type") == 1) {
                    if (Store.i(p, "stock") == 0 || (Store.i(p, "stock") == 2 && Store.i(p, "quantity") <= 0)) {
                        throw new Fail(DENIED, Store.s(p, "name") + " is out of stock.");
                    }
                    if (Store.i(p, "stock") == 2 && q > Store.i(p, "quantity")) {
                        q = Store.i(p, "quantity");
                        message = "Only " + q + " of " + Store.s(p, "name") + " are in stock.";
                    }
                }
                // The new line is appended only after the checks pass, so a refused product leaves
                // the cart unchanged.
                if (line == null) {
                    line = new JsonObject();
                    line.addProperty("product", Store.i(p, "id"));
                    cart.getAsJsonArray("items").add(line);
                }
                line.addProperty("quantity", q);
            }
            // Fewer items may lower the point-discount limit: keep the redeemed points within it.
            Totals t = totals(st, cart);
            int rate = Math.max(1, Store.i(st.obj("point_setting"), "ecommerce_using_rate_per_currency"));
            // The limit is in money, so it is converted back to points. For example, a discount of
            // 40 against a limit of 30 at rate 10 lowers point_redeem to 300.
            if (t.discount > t.limit) cart.addProperty("point_redeem", t.limit * rate);
            cart.addProperty("updated", Store.now());
            return cartReply(st, r, cart, message);
        });

        srv.route("selectShippingMethod", r -> {
            JsonObject cart = cart(st, r);
            JsonObject method = st.find("shipping_methods", r.p("shipping_method"));
            // contains compares JSON objects, so the method must be one of those offered for the
            // cart's current shipping_country.
            if (method == null || !methods(st, Store.s(cart, "shipping_country")).contains(method)) {
                throw new Fail(DENIED, "This shipping method is not available for the chosen country.");
            }
            cart.addProperty("shipping_method", Store.i(method, "id"));
            cart.addProperty("updated", Store.now());
            return cartReply(st, r, cart, null);
        });

        srv.route("changeShippingCountry", r -> {
            JsonObject cart = cart(st, r);
            String code = r.p("shipping_country");
            if (st.findBy("shipping_countries", "country_code", code) == null) throw new Fail(DENIED, "We do not ship to this country.");
            // The code is looked up as it was sent but stored upper-cased.
            cart.addProperty("shipping_country", code.toUpperCase(Locale.ROOT));
            // A method that is not offered for the new country is reset to 0. validate then asks
            // for a method again if the country has any methods.
            if (!methods(st, code).contains(st.find("shipping_methods", Store.s(cart, "shipping_method")))) cart.addProperty("shipping_method", 0);
            cart.addProperty("updated", Store.now());
            return cartReply(st, r, cart, null);
        });

        srv.route("redeemPointForCart", r -> {
            JsonObject m = r.user();
            JsonObject cart = cart(st, r);
            int point = Store.num(r.p("point"));
            int rate = Math.max(1, Store.i(st.obj("point_setting"), "ecommerce_using_rate_per_currency"));
            Totals t = totals(st, cart);
            // The checks run in order: negative points, more points than the member holds, then
            // over the cart limit. Zero passes and clears the redemption. The limit test uses
            // integer division like totals. At rate 10 with a limit of 30, 309 points gives 30 and
            // passes, while 310 gives 31 and fails.
            if (point < 0) throw new Fail(DENIED, "Please enter a number of points.");
            if (point > Store.i(m, "point")) throw new Fail(DENIED, "You have only " + Store.i(m, "point") + " points.");
            if (point / rate > t.limit) throw new Fail(DENIED, "You can use at most " + t.limit * rate + " points on this cart.");
            cart.addProperty("point_redeem", point);
            cart.addProperty("updated", Store.now());
            return cartReply(st, r, cart, null);
        });

        // This route only validates and replies with the cart. A failure comes back as DENIED
        // here, but as ORDER_FAILED from confirmOrder.
        srv.route("checkout", r -> {
            JsonObject m = r.user();
            JsonObject cart = cart(st, r);
            validate(st, cart, m);
            return cartReply(st, r, cart, null);
        });

        srv.route("confirmOrder", r -> {
            JsonObject m = r.user();
            JsonObject cart = cart(st, r);
            // A cart that can no longer be ordered (stock, shipping, points) is 7003: the client's "order failed" dialog leads back to the cart.
            try { validate(st, cart, m); } catch (Fail f) { throw new Fail(ORDER_FAILED, f.getMessage()); }
            // The address is checked after validate, so a cart that cannot be ordered reports 7003
            // before a missing address does.
            JsonObject addr = st.find("user_addresses", r.p("shipping_address"));
            if (addr == null || Store.i(addr, "member") != Store.i(m, "id")) throw new Fail(DENIED, "Please choose a shipping address.");
            // Totals are taken here, before the cart is emptied further down.
            Totals t = totals(st, cart);
            JsonObject o = new JsonObject();
            int id = st.nextId("orders");
            o.addProperty("id", id);
            o.addProperty("uuid", Store.uuid());
            // Order numbers start at 1001 and continue from the highest stored one, so orders 1001
            // and 1005 lead to 1006. Cancelled orders stay in the list, so their numbers are never
            // reused.
            int number = 1000;
            for (JsonObject x : st.list("orders")) number = Math.max(number, Store.i(x, "order_number"));
            o.addProperty("order_number", number + 1);
            o.addProperty("user", Store.i(m, "id"));
            o.addProperty("user_name", Store.s(m, "name"));
            o.addProperty("user_lastname", Store.s(m, "lastname"));
            o.addProperty("created", Store.now());
            o.addProperty("updated", Store.now());
            o.addProperty("shipping_method", Store.i(cart, "shipping_method"));
            o.addProperty("user_address", Store.i(addr, "id"));
            o.addProperty("total_quantity", t.quantity);
            o.addProperty("total_price", t.items);
            o.addProperty("total_weight", t.weight);
            o.addProperty("shipping_cost", t.shipping);
            o.addProperty("message", r.p("message"));
            o.addProperty("shop", Store.i(st.shop(), "id"));
            o.addProperty("status", 1);
            o.addProperty("channel", r.p("channel"));
            o.addProperty("tracking_code", "");
            o.addProperty("shipping_message", "");
            o.addProperty("point", t.earn);
            o.addProperty("point_redeem", Store.i(cart, "point_redeem"));
            o.addProperty("discount", t.discount);
            JsonArray items = new JsonArray();
            for (JsonElement e : cart.getAsJsonArray("items")) {
                JsonObject line = e.getAsJsonObject(), p = st.find("products", Store.s(line, "product"));
                JsonObject it = new JsonObject();
                // Item ids count from 1 within this order only.
                it.addProperty("id", items.size() + 1);
                it.addProperty("uuid", Store.uuid());
                it.addProperty("order", id);
                it.addProperty("product", Store.i(p, "id"));
                it.addProperty("quantity", Store.i(line, "quantity"));
                // The listed product fields are deep-copied into the item, along with the price
                // under the selling key. Later edits to the product therefore do not change the
                // order.
                for (String k : new String[]{"code", "name", "detail", "category", "image", "gallery", "fit_image", "weight"}) {
                    if (p.has(k)) it.add(k, p.get(k).deepCopy());
                }
                it.add("price", p.get(selling(p)).deepCopy());
                items.add(it);
                // Only products with stock 2 track a quantity, so only they are decremented, and
                // this happens without looking at stock_type. sold grows for every line.
                if (Store.i(p, "stock") == 2) p.addProperty("quantity", Store.i(p, "quantity") - Store.i(line, "quantity"));
                p.addProperty("sold", Store.i(p, "sold") + Store.i(line, "quantity"));
            }
            o.add("items", items);
            JsonArray devices = new JsonArray();
            devices.add(r.p("device_token"));
            // _devices starts with the ordering device. getOrderDetailAndCheckDeviceToken adds
            // others.
            o.add("_devices", devices);
            st.arr("orders").add(o);
            if (t.discount > 0 || Store.i(cart, "point_redeem") > 0) {
                // Redeemed points are taken off through addPoints with a negative amount, before
                // the earned points are added.
                MemberApi.addPoints(st, m, -Store.i(cart, "point_redeem"), "Used for order #" + (number + 1), 0);
            }
            if (t.earn > 0) MemberApi.addPoints(st, m, t.earn, "Earned with order #" + (number + 1), 0);
            // The cart object stays in the store with its key and country. Only items, points and
            // shipping method are reset, so the next order starts empty.
            cart.add("items", new JsonArray());
            cart.addProperty("point_redeem", 0);
            cart.addProperty("shipping_method", 0);
            cart.addProperty("updated", Store.now());
            push(st, r.p("device_token"), o, "Thank you! We received your order #" + (number + 1) + ".");
            return orderOut(st, o, true);
        });

        // ---- orders and payments ----
        srv.route("getOrderList", r -> {
            JsonObject m = r.user();
            List<JsonObject> l = new ArrayList<>();
            // Lists the member's orders except those with status 7, sorted with Store.NEWEST. The
            // list form is built without items.
            for (JsonObject o : st.list("orders")) if (Store.i(o, "user") == Store.i(m, "id") && Store.i(o, "status") != 7) l.add(o);
            l.sort(Store.NEWEST);
            JsonArray a = new JsonArray();
            for (JsonObject o : l) a.add(orderOut(st, o, false));
            return a;
        });
        srv.route("getOrderDetail", r -> orderOut(st, order(st, r), true));
        srv.route("getOrderDetailAndCheckDeviceToken", r -> {
            JsonObject o = order(st, r);
            JsonArray devices = o.has("_devices") ? o.getAsJsonArray("_devices") : new JsonArray();
            // The token is added at most once. The check looks for it, quoted, in the JSON text of
            // the array, and an empty token is never added. Setting _devices again gives an order
            // that had no array one.
            if (!r.p("device_token").isEmpty() && !devices.toString().contains("\"" + r.p("device_token") + "\"")) devices.add(r.p("device_token"));
            o.add("_devices", devices);
            return orderOut(st, o, true);
        });

        srv.route("cancelOrder", r -> {
            JsonObject o = order(st, r);
            int s = Store.i(o, "status");
            // Only statuses 0 to 3 can be cancelled. Status 4, which payWithPaypal sets, and
            // status 6, set here, are refused, so an order cannot be cancelled twice.
            if (s < 0 || s > 3) throw new Fail(DENIED, "This order can no longer be cancelled.");
            JsonObject m = st.find("members", Store.s(o, "user"));
            for (JsonElement e : o.getAsJsonArray("items")) {
                JsonObject it = e.getAsJsonObject(), p = st.find("products", Store.s(it, "product"));
                // Products deleted since the order are skipped. The others get their stock-2
                // quantity back and have sold lowered, but never below 0.
                if (p == null) continue;
                if (Store.i(p, "stock") == 2) p.addProperty("quantity", Store.i(p, "quantity") + Store.i(it, "quantity"));
                p.addProperty("sold", Math.max(0, Store.i(p, "sold") - Store.i(it, "quantity")));
            }
            if (Store.i(o, "point_redeem") > 0) MemberApi.addPoints(st, m, Store.i(o, "point_redeem"), "Returned from cancelled order #" + Store.s(o, "order_number"), 0);
            // Redeemed points come back in full. Earned points are withdrawn only as far as the
            // member still has them, so 50 earned with 20 left withdraws 20.
            if (Store.i(o, "point") > 0) MemberApi.addPoints(st, m, -Math.min(Store.i(o, "point"), Store.i(m, "point")), "Withdrawn with cancelled order #" + Store.s(o, "order_number"), 0);
            o.addProperty("status", 6);
            o.addProperty("updated", Store.now());
            return orderOut(st, o, true);
        });

        srv.route("cancelPayment", r -> {
            JsonObject o = order(st, r);
            // Only an order whose transfer slip is under review, status 3 as set by
            // confirmPayment, goes back to 1, and its slip is removed.
            if (Store.i(o, "status") != 3) throw new Fail(DENIED, "There is no payment under review for this order.");
            o.remove("_slip");
            o.addProperty("status", 1);
            o.addProperty("updated", Store.now());
            return orderOut(st, o, true);
        });

        srv.route("payWithPaypal", r -> {
            JsonObject o = order(st, r);
            int s = Store.i(o, "status");
            if (Store.i(st.shop(), "paypal_enable") != 1) throw new Fail(DENIED, "PayPal is not accepted by this shop.");
            // Only statuses 0 to 2 can be paid, so an order under slip review (3) or already paid
            // (4) is refused.
            if (s < 0 || s > 2) throw new Fail(DENIED, "This order cannot be paid now.");
            if (r.p("paypal_token").isEmpty()) throw new Fail(DENIED, "The PayPal payment was not confirmed.");
            // The payable amount is items plus shipping minus discount, for example 120.50 + 40 −
            // 30 = 130.50. An amount that fails to parse counts as 0, and a shortfall of up to
            // 0.005 still passes.
            double payable = Store.d(o, "total_price") + Store.i(o, "shipping_cost") - Store.i(o, "discount");
            double amount;
            try { amount = Double.parseDouble(r.p("amount")); } catch (NumberFormatException e) { amount = 0; }
            if (amount + 0.005 < payable) throw new Fail(DENIED, "The paid amount is less than the order total.");
            o.addProperty("_paypal_token", r.p("paypal_token"));
            o.addProperty("paid_amount", amount);
            o.addProperty("status", 4);
            o.addProperty("updated", Store.now());
            return orderOut(st, o, true);
        });

        srv.route("getHowToPayment", r -> Store.s(r.shop(), "howto_payment"));

        srv.route("confirmPayment", r -> {
            JsonObject o = order(st, r);
            int s = Store.i(o, "status");
            if (s != 1 && s != 2) throw new Fail(DENIED, "This order is not waiting for a payment.");
            JsonObject bank = st.find("banks", r.p("shopping_bank_id"));
            if (bank == null) throw new Fail(DENIED, "Please choose the bank you paid to.");
            // Date and amount are required. payment_time is copied whether or not it is given.
            if (r.p("transferring_money").isEmpty() || r.p("payment_date").isEmpty()) throw new Fail(DENIED, "Please fill in the date and the amount.");
            JsonObject slip = new JsonObject();
            slip.addProperty("bank", Store.i(bank, "id"));
            for (String k : new String[]{"payment_date", "payment_time", "transferring_money"}) slip.addProperty(k, r.p(k));
            byte[] file = r.files.get("attach_file");
            // The slip image is optional. When present, it is kept in srv.uploads under a name
            // built from the order number and the current millisecond time.
            if (file != null && file.length > 0) {
                String name = "slip_" + Store.s(o, "order_number") + "_" + System.currentTimeMillis() + ".jpg";
                srv.uploads.put(name, file);
                slip.addProperty("attach_file", name);
            }
            o.add("_slip", slip);
            o.addProperty("status", 3);
            o.addProperty("updated", Store.now());
            // The reply carries no data. The order now waits at status 3, which cancelPayment can
            // undo.
            return null;
        });

        // ---- addresses and banks ----
        srv.route("getUserAddress", r -> addresses(st, r.user()));
        srv.route("addUserAddress", r -> {
            JsonObject m = r.user();
            if (r.p("name").isEmpty() || r.p("address").isEmpty()) throw new Fail(DENIED, "Please fill in the name and the address.");
            JsonObject a = new JsonObject();
            a.addProperty("id", st.nextId("user_addresses"));
            a.addProperty("uuid", Store.uuid());
            a.addProperty("member", Store.i(m, "id"));
            for (String k : new String[]{"name", "email", "telephone", "address", "latitude", "longitude"}) a.addProperty(k, r.p(k));
            // For example, name A, address B and telephone T give "A, B, Tel. T". An empty
            // telephone drops the last part.
            a.addProperty("full_address", r.p("name") + ", " + r.p("address") + (r.p("telephone").isEmpty() ? "" : ", Tel. " + r.p("telephone")));
            a.addProperty("created", Store.now());
            st.arr("user_addresses").add(a);
            return addresses(st, m);
        });
        srv.route("deleteUserAddress", r -> {
            JsonObject m = r.user();
            JsonObject a = st.find("user_addresses", r.p("user_address"));
            // A member can delete only their own addresses. Someone else's address is reported as
            // not found.
            if (a == null || Store.i(a, "member") != Store.i(m, "id")) throw new Fail(DENIED, "Address not found.");
            st.arr("user_addresses").remove(a);
            return addresses(st, m);
        });

        // §12 d (name chosen here): the shop's bank accounts for money transfers.
        srv.route("getShoppingBank", r -> {
            r.shop();
            return st.outAll(st.list("banks"));
        });
    }

    static JsonObject productOut(Store st, JsonObject p) {
        // The client shows price_promotion as the selling price (struck normal price when they differ): no promotion = price.
        if (!p.has("price_promotion") || p.get("price_promotion").isJsonNull() || Store.s(p, "price_promotion").isEmpty()) p.add("price_promotion", p.get("price"));
        // Changes p in place and returns it. Every product sent out carries the shop id.
        p.addProperty("shop", Store.i(st.shop(), "id"));
        return p;
    }

    /** The key of the price the product sells at: price_promotion when set and above 0, else price. */
    static String selling(JsonObject p) {
        return Store.d(p, "price_promotion") > 0 ? "price_promotion" : "price";
    }

    static JsonArray products(Store st, List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject p : l) a.add(productOut(st, st.out(p)));
        return a;
    }

    /** The caller's cart: the member's when logged in (adopting the device's cart), else the device_token's. */
    static JsonObject cart(Store st, Req r) {
        JsonObject m = r.userOrNull();
        String dev = r.p("device_token");
        // The member's own cart is used first. Without one, the device's cart is taken and
        // re-keyed below to the member, so it no longer answers to the device key, and a later
        // logged-out request from that device gets a new cart.
        JsonObject cart = m == null ? null : st.findBy("carts", "_key", "user:" + Store.i(m, "id"));
        if (cart == null) cart = st.findBy("carts", "_key", "device:" + dev);
        if (cart == null) {
            cart = new JsonObject();
            cart.addProperty("id", st.nextId("carts"));
            cart.addProperty("uuid", Store.uuid());
            cart.addProperty("user", 0);
            cart.addProperty("shipping_method", 0);
            // The store must have at least one shipping country, or get(0) throws when a new cart
            // is made.
            cart.addProperty("shipping_country", Store.s(st.list("shipping_countries").get(0), "country_code"));
            cart.addProperty("user_address", 0);
            cart.addProperty("point_redeem", 0);
            cart.add("items", new JsonArray());
            st.arr("carts").add(cart);
        }
        if (m != null) {
            cart.addProperty("_key", "user:" + Store.i(m, "id"));
            cart.addProperty("user", Store.i(m, "id"));
        } else {
            cart.addProperty("_key", "device:" + dev);
        }
        // device_token is overwritten on every call with the device that made the request.
        cart.addProperty("device_token", dev);
        // updated is set here only when missing. Routes that change the cart set it themselves.
        if (!cart.has("updated")) cart.addProperty("updated", Store.now());
        return cart;
    }

    static List<JsonObject> methods(Store st, String country) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject m : st.list("shipping_methods")) {
            // Matches the country code quoted inside the JSON text of _countries, ignoring case.
            // For example, "de" matches ["DE","FR"], and the quotes stop "U" from matching "US".
            if (m.getAsJsonArray("_countries").toString().toUpperCase(Locale.ROOT).contains("\"" + country.toUpperCase(Locale.ROOT) + "\"")) l.add(m);
        }
        return l;
    }

    static Totals totals(Store st, JsonObject cart) {
        Totals t = new Totals();
        JsonObject ps = st.obj("point_setting");
        for (JsonElement e : cart.getAsJsonArray("items")) {
            JsonObject line = e.getAsJsonObject(), p = st.find("products", Store.s(line, "product"));
            // Lines whose product is gone are skipped here but refused by validate.
            if (p == null) continue;
            t.quantity += Store.i(line, "quantity");
            t.items += Store.i(line, "quantity") * Store.d(p, selling(p));
            t.weight += Store.i(line, "quantity") * Store.i(p, "weight");
        }
        // Rounds to cents, so 3 × 19.99 gives 59.97 without floating-point residue.
        t.items = Math.round(t.items * 100) / 100.0;
        JsonObject method = st.find("shipping_methods", Store.s(cart, "shipping_method"));
        t.shipping = method == null ? 0 : Store.i(method, "cost");
        int rate = Math.max(1, Store.i(ps, "ecommerce_using_rate_per_currency"));
        // This is integer division, so 250 points at rate 100 give a discount of 2.
        t.discount = Store.i(cart, "point_redeem") / rate;
        // As the client's point picker: the limit percent of items + shipping; 0 or 100 percent = the whole total.
        double percent = Store.d(ps, "ecommerce_using_limit_percent");
        // For example, items 120.5, shipping 40 and percent 20 give floor(32.1) = 32. Percent 0
        // counts as 100, which gives 160.
        t.limit = (int) Math.floor((t.items + t.shipping) * (percent == 0 ? 100 : percent) / 100);
        double earnRate = Store.d(ps, "ecommerce_earning_rate_per_point");
        int plan = Store.i(ps, "ecommerce_earning_plan");
        // Plan 1: one point per earning_rate of money spent (after the discount); plan 2: earning_rate points per item.
        if (plan == 1 && earnRate > 0) t.earn = (int) Math.floor((t.items - t.discount) / earnRate);
        else if (plan == 2) t.earn = (int) (t.quantity * earnRate);
        return t;
    }

    static JsonObject cartReply(Store st, Req r, JsonObject cart, String message) {
        JsonObject m = r.userOrNull();
        Totals t = totals(st, cart);
        JsonObject c = new JsonObject();
        // Only these cart fields are sent, so the internal _key stays out of the reply.
        for (String k : new String[]{"id", "uuid", "user", "device_token", "updated", "shipping_method", "shipping_country", "user_address"}) c.add(k, cart.get(k));
        c.addProperty("total_quantity", t.quantity);
        c.addProperty("shop", Store.i(st.shop(), "id"));
        c.addProperty("point", t.earn);
        c.addProperty("point_redeem", Store.i(cart, "point_redeem"));
        JsonArray items = new JsonArray();
        for (JsonElement e : cart.getAsJsonArray("items")) {
            JsonObject line = e.getAsJsonObject(), p = st.find("products", Store.s(line, "product"));
            if (p == null) continue;
            JsonObject it = productOut(st, st.out(p));
            it.addProperty("cart", Store.i(cart, "id"));
            it.addProperty("product", Store.i(p, "id"));
            it.addProperty("quantity", Store.i(line, "quantity"));
            it.addProperty("stock_quantity", Store.i(p, "quantity"));
            // productOut has already filled an empty price_promotion from price, so price here is
            // always the selling price.
            it.add("price", it.get(selling(it)));
            items.add(it);
        }
        JsonObject data = new JsonObject();
        data.add("cart", c);
        data.add("items", items);
        data.add("shipping_choices", st.outAll(methods(st, Store.s(cart, "shipping_country"))));
        data.add("shipping_countries", st.outAll(st.list("shipping_countries")));
        data.add("point_setting", st.out(st.obj("point_setting")));
        // Guests get 0.
        data.addProperty("current_user_point", m == null ? 0 : Store.i(m, "point"));
        if (message != null) data.addProperty("message", message);
        return data;
    }

    /**
     * Throws the first failure it finds, in this order: empty cart, a product that is gone, stock,
     * shipping method, points.
     */
    static void validate(Store st, JsonObject cart, JsonObject m) {
        if (cart.getAsJsonArray("items").size() == 0) throw new Fail(DENIED, "Your cart is empty.");
        for (JsonElement e : cart.getAsJsonArray("items")) {
            JsonObject line = e.getAsJsonObject(), p = st.find("products", Store.s(line, "product"));
            if (p == null) throw new Fail(DENIED, "A product in your cart is no longer sold.");
            // When stock_type is 1, stock must still cover each line's quantity. addToCart capped
            // the line earlier, but other orders may have used stock since then.
            if (Store.i(st.shop(), "stock_type") == 1 && (Store.i(p, "stock") == 0 || (Store.i(p, "stock") == 2 && Store.i(p, "quantity") < Store.i(line, "quantity")))) {
                throw new Fail(DENIED, "Not enough stock of " + Store.s(p, "name") + ".");
            }
        }
        List<JsonObject> choices = methods(st, Store.s(cart, "shipping_country"));
        // A country with no shipping methods needs no method chosen.
        if (!choices.isEmpty() && !choices.contains(st.find("shipping_methods", Store.s(cart, "shipping_method")))) {
            throw new Fail(DENIED, "Please choose a shipping method.");
        }
        // Points are checked against the member's balance only, not against the cart limit.
        if (Store.i(cart, "point_redeem") > Store.i(m, "point")) throw new Fail(DENIED, "You do not have enough points.");
    }

    /** The member's order named by order_id (uuid or id), else 7011. */
    static JsonObject order(Store st, Req r) {
        JsonObject m = r.user();
        JsonObject o = st.find("orders", r.p("order_id"));
        // Another member's order is reported the same way as a missing one.
        if (o == null || Store.i(o, "user") != Store.i(m, "id")) throw new Fail(DENIED, "Order not found.");
        return o;
    }

    static JsonObject orderOut(Store st, JsonObject o, boolean withItems) {
        JsonObject out = st.out(o);
        // The list form drops items. The detail form adds the shipping method object, or JSON null
        // when no stored method matches, as with method 0.
        if (!withItems) {
            out.remove("items");
            return out;
        }
        JsonObject method = st.find("shipping_methods", Store.s(o, "shipping_method"));
        out.add("shipping", method == null ? JsonNull.INSTANCE : st.out(method));
        return out;
    }

    static JsonArray addresses(Store st, JsonObject m) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : st.list("user_addresses")) if (Store.i(a, "member") == Store.i(m, "id")) l.add(a);
        return st.outAll(l);
    }

    /** Records a push message for a device (GCM is outside; tests read store "pushes"). */
    static void push(Store st, String device, JsonObject order, String message) {
        JsonObject p = new JsonObject();
        p.addProperty("device_token", device);
        p.addProperty("notification_type", 99);
        // The order is referenced by its uuid, not its id.
        p.addProperty("order", Store.s(order, "uuid"));
        p.addProperty("message", message);
        p.addProperty("created", Store.now());
        st.arr("pushes").add(p);
    }
}
