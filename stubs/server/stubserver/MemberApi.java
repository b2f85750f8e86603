// Replacement backend server: member accounts and sessions, points, coupons (api.md §3, §4, §5, §12 e).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import stubserver.ReplacementServer.Fail;
import stubserver.ReplacementServer.Req;

class MemberApi {
    static final String DENIED = ReplacementServer.DENIED;
    static final SecureRandom RANDOM = new SecureRandom();

    static void register(ReplacementServer srv) {
        Store st = srv.store;

        // ---- account ----
        srv.route("login", r -> {
            r.shop();
            JsonObject m = st.findBy("members", "email", r.p("email"));
            if (m == null || !Store.s(m, "_password_hash").equalsIgnoreCase(r.p("password"))) throw new Fail(DENIED, "Wrong email or password.");
            if (Store.i(m, "status") != 1) throw new Fail(DENIED, "This account is not active.");
            m.addProperty("last_login", Store.now());
            return userOut(st, m, newSession(st, m, r.p("device_token")));
        });

        srv.route("registerCustomField", r -> {
            JsonObject shop = r.shop();
            if (Store.i(shop, "enable_member_register") != 1) throw new Fail(DENIED, "Registration is closed.");
            String email = r.p("email");
            if (r.p("name").isEmpty() || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") || r.p("password").isEmpty()) {
                throw new Fail(DENIED, "Please fill in your name, a valid email and a password.");
            }
            if (st.findBy("members", "email", email) != null) throw new Fail(DENIED, "This email is already registered.");
            JsonObject m = new JsonObject();
            int id = st.nextId("members");
            m.addProperty("id", id);
            m.addProperty("uuid", Store.uuid());
            m.addProperty("code", r.p("code").isEmpty() ? String.format("M%05d", id) : r.p("code"));
            m.addProperty("email", email);
            m.addProperty("_password_hash", r.p("password"));
            m.addProperty("point", 0);
            m.addProperty("shop", Store.i(shop, "id"));
            m.addProperty("status", 1);
            m.addProperty("created", Store.now());
            m.addProperty("last_login", Store.now());
            m.add("image", JsonNull.INSTANCE);
            profile(shop, m, r);
            st.arr("members").add(m);
            return userOut(st, m, newSession(st, m, r.p("device_token")));
        });

        srv.route("logout", r -> {
            r.shop();
            if (r.token != null) st.obj("sessions").remove(r.token);
            return null;
        });

        srv.route("getUserInfo", r -> userOut(st, r.user(), r.token));

        srv.route("editProfileCustomField", r -> {
            JsonObject m = r.user();
            profile(r.shop(), m, r);
            return userOut(st, m, r.token);
        });

        srv.route("forgotPassword", r -> {
            r.shop();
            JsonObject m = st.findBy("members", "email", r.p("email"));
            if (m == null) throw new Fail(DENIED, "No member with this email.");
            JsonObject mail = new JsonObject();
            mail.addProperty("to", Store.s(m, "email"));
            mail.addProperty("subject", "Reset your password");
            mail.addProperty("created", Store.now());
            st.arr("mails").add(mail);
            return "We have sent you an email to reset your password.";
        });

        srv.route("changePassword", r -> {
            JsonObject m = r.user();
            if (!Store.s(m, "_password_hash").equalsIgnoreCase(r.p("old_password"))) throw new Fail(DENIED, "The old password is wrong.");
            if (r.p("new_password").isEmpty() || !r.p("new_password").equals(r.p("conf_password"))) {
                throw new Fail(DENIED, "The new password and its confirmation differ.");
            }
            m.addProperty("_password_hash", r.p("new_password"));
            return userOut(st, m, r.token);
        });

        srv.route("changeUserProfile", r -> {
            JsonObject m = r.user();
            byte[] img = r.files.get("profile_image");
            if (img == null || img.length == 0) throw new Fail(DENIED, "No picture was sent.");
            String name = "profile_" + Store.i(m, "id") + "_" + System.currentTimeMillis() + ".jpg";
            srv.uploads.put(name, img);
            m.addProperty("image", name);
            m.addProperty("image_filename", name);
            m.addProperty("image_size", img.length);
            return userOut(st, m, r.token);
        });

        // ---- points ----
        srv.route("getPoint", r -> {
            JsonObject m = r.user();
            JsonObject c = st.findBy("point_codes", "code", r.p("code"));
            if (c == null) throw new Fail(DENIED, "This code is not valid.");
            JsonArray used = c.has("_used_by") ? c.getAsJsonArray("_used_by") : new JsonArray();
            c.add("_used_by", used);
            if (!Store.inDate(c)) throw new Fail(DENIED, "This code has expired.");
            if (used.contains(m.get("id"))) throw new Fail(DENIED, "This code has already been used.");
            used.add(m.get("id"));
            addPoints(st, m, Store.i(c, "point"), "Points from code " + Store.s(c, "code"), 0);
            return userOut(st, m, r.token);
        });

        srv.route("redeemPoint", r -> {
            JsonObject m = r.user();
            JsonObject item = st.find("point_items", r.p("point_item"));
            if (item == null || Store.i(item, "status") != 1 || !Store.inDate(item)) throw new Fail(DENIED, "This reward is not available.");
            if (Store.i(item, "is_scan_use") == 1 && !r.p("code").equals(Store.s(st.shop(), "coupon_passcode"))) {
                throw new Fail(DENIED, "Please scan the shop's code.");
            }
            if (Store.i(m, "point") < Store.i(item, "point")) throw new Fail(DENIED, "You do not have enough points.");
            addPoints(st, m, -Store.i(item, "point"), "Redeemed " + Store.s(item, "name"), Store.i(item, "id"));
            return userOut(st, m, r.token);
        });

        srv.route("getPointHistory", r -> {
            JsonObject m = r.user();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject h : st.list("point_history")) if (Store.i(h, "member") == Store.i(m, "id")) l.add(h);
            l.sort(Store.NEWEST);
            return st.outAll(page(l, r));
        });

        // §12 e (name chosen here): the point item a history row redeemed.
        srv.route("pointHistoryItem", r -> {
            JsonObject m = r.user();
            JsonObject h = st.find("point_history", r.p("uuid"));
            if (h == null || Store.i(h, "member") != Store.i(m, "id") || Store.i(h, "ref_item_id") <= 0) throw new Fail(DENIED, "Not found.");
            return st.out(st.find("point_items", Store.s(h, "ref_item_id")));
        });

        srv.route("pointItem", r -> {
            r.shop();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : inCategory(st, "point_items", "category", "point_categories", r.p("category"))) if (Store.i(o, "status") == 1 && Store.inDate(o)) l.add(o);
            return st.outAll(l);
        });
        srv.route("pointItemByID", r -> byId(st, r, "point_items", "point_item"));
        srv.route("pointItemCategoryByUUID", r -> categoryByUuid(st, r, "point_categories", "point_items", "category"));
        srv.route("pointItemCategoryByIDs", r -> categoriesByIds(st, r, "point_categories", "point_items", "category"));

        // ---- coupons ----
        srv.route("coupon", r -> {
            r.shop();
            JsonArray a = new JsonArray();
            for (JsonObject c : st.list("coupons")) {
                if (Store.i(c, "status") == 1 && Store.i(c, "public") == 1 && Store.inDate(c) && Store.i(c, "used") < Store.i(c, "quantity")) a.add(couponOut(st, c, null));
            }
            return a;
        });

        srv.route("couponByID", r -> {
            JsonObject m = r.userOrNull();
            JsonObject c = st.find("coupons", r.p("coupon"));
            if (c == null) throw new Fail(DENIED, "Coupon not found.");
            return couponOut(st, c, m == null ? null : received(st, m, c));
        });

        srv.route("myCoupon", r -> {
            JsonObject m = r.user(ReplacementServer.COUPON_SESSION);
            boolean active = !r.p("status").equals("0");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject rec : st.list("member_coupons")) {
                JsonObject c = st.find("coupons", Store.s(rec, "coupon"));
                if (c == null || Store.i(rec, "member") != Store.i(m, "id")) continue;
                boolean done = !Store.inDate(c) || (Store.i(c, "one_time_use") == 1 && !Store.s(rec, "used_date").isEmpty());
                if (done != active) l.add(rec);
            }
            l.sort((a, b) -> Store.s(b, "received").compareTo(Store.s(a, "received")));
            JsonArray a = new JsonArray();
            for (JsonObject rec : page(l, r)) a.add(couponOut(st, st.find("coupons", Store.s(rec, "coupon")), rec));
            return a;
        });

        srv.route("receiveCoupon", r -> {
            JsonObject m = r.user();
            JsonObject c = st.findBy("coupons", "code", r.p("code"));
            if (c == null || Store.i(c, "status") != 1) throw new Fail(DENIED, "This coupon code is not valid.");
            if (!Store.inDate(c)) throw new Fail(DENIED, "This coupon has expired.");
            if (received(st, m, c) != null) throw new Fail(DENIED, "You already have this coupon.");
            if (Store.i(c, "used") >= Store.i(c, "quantity")) throw new Fail(DENIED, "No coupons are left.");
            return couponOut(st, c, receive(st, m, c));
        });

        srv.route("useCoupon", r -> {
            JsonObject m = r.user(ReplacementServer.COUPON_SESSION);
            JsonObject c = st.find("coupons", r.p("coupon"));
            if (c == null) throw new Fail(DENIED, "Coupon not found.");
            String code = r.p("code");
            if (code.startsWith("redeem_code=")) code = code.substring(12);
            if (code.isEmpty() || !(code.equals(Store.s(st.shop(), "coupon_passcode")) || code.equals(Store.s(c, "code")))) {
                throw new Fail(DENIED, "This redeem code is not valid.");
            }
            JsonObject rec = received(st, m, c);
            if (rec == null) throw new Fail(DENIED, "Please get this coupon first.");
            if (!Store.inDate(c)) throw new Fail(DENIED, "This coupon has expired.");
            if (Store.i(c, "one_time_use") == 1 && !Store.s(rec, "used_date").isEmpty()) throw new Fail(DENIED, "This coupon has already been used.");
            rec.addProperty("used_date", Store.now());
            rec.addProperty("use_count", Store.i(rec, "use_count") + 1);
            return couponOut(st, c, rec);
        });
    }

    static String newSession(Store st, JsonObject m, String deviceToken) {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        StringBuilder t = new StringBuilder();
        for (byte x : b) t.append(String.format("%02x", x));
        JsonObject s = new JsonObject();
        s.addProperty("member", Store.i(m, "id"));
        s.addProperty("device_token", deviceToken);
        s.addProperty("created", Store.now());
        st.obj("sessions").add(t.toString(), s);
        return t.toString();
    }

    /** User as User.fromJson reads it; fields as JSON text; session only when a token is given. */
    static JsonObject userOut(Store st, JsonObject m, String token) {
        JsonObject u = st.out(m);
        u.remove("fields");
        u.addProperty("fields", m.has("fields") ? m.get("fields").toString() : "{}");
        if (Store.s(m, "dob").isEmpty()) u.add("dob", JsonNull.INSTANCE);
        if (token != null && !token.equals("token")) {
            JsonObject s = new JsonObject();
            s.addProperty("session_token", token);
            u.add("session", s);
        }
        return u;
    }

    /** Name, lastname, telephone, sex, dob and the shop's member_fields from a register/edit request. */
    static void profile(JsonObject shop, JsonObject m, Req r) {
        JsonObject fields = m.has("fields") && m.get("fields").isJsonObject() ? m.getAsJsonObject("fields") : new JsonObject();
        JsonElement mf = shop.get("member_fields");
        JsonArray defs = mf == null ? new JsonArray() : mf.isJsonArray() ? mf.getAsJsonArray() : JsonParser.parseString(mf.getAsString()).getAsJsonArray();
        for (JsonElement e : defs) {
            JsonObject f = e.getAsJsonObject();
            String k = Store.s(f, "key");
            if (Store.i(f, "is_required") == 1 && r.p(k).isEmpty() && !fields.has(k)) throw new Fail(DENIED, Store.s(f, "label") + " is required.");
            if (r.has(k)) fields.addProperty(k, r.p(k));
        }
        if (Store.i(shop, "telephone_required") == 1 && r.p("telephone").isEmpty() && Store.s(m, "telephone").isEmpty()) {
            throw new Fail(DENIED, "Telephone is required.");
        }
        if (r.p("name").isEmpty() && Store.s(m, "name").isEmpty()) throw new Fail(DENIED, "Name is required.");
        for (String k : new String[]{"name", "lastname", "telephone"}) if (r.has(k)) m.addProperty(k, r.p(k));
        if (r.has("sex")) m.addProperty("sex", Store.num(r.p("sex")));
        if (r.has("dob")) m.addProperty("dob", r.p("dob"));
        m.add("fields", fields);
    }

    static void addPoints(Store st, JsonObject m, int points, String note, int refItem) {
        m.addProperty("point", Store.i(m, "point") + points);
        JsonObject h = new JsonObject();
        h.addProperty("id", st.nextId("point_history"));
        h.addProperty("uuid", Store.uuid());
        h.addProperty("member", Store.i(m, "id"));
        h.addProperty("point", points);
        h.addProperty("note", note);
        h.addProperty("created", Store.now());
        h.addProperty("ref_item_id", refItem);
        st.arr("point_history").add(h);
    }

    static JsonObject received(Store st, JsonObject m, JsonObject c) {
        for (JsonObject rec : st.list("member_coupons")) {
            if (Store.i(rec, "member") == Store.i(m, "id") && Store.i(rec, "coupon") == Store.i(c, "id")) return rec;
        }
        return null;
    }

    static JsonObject receive(Store st, JsonObject m, JsonObject c) {
        JsonObject rec = new JsonObject();
        rec.addProperty("member", Store.i(m, "id"));
        rec.addProperty("coupon", Store.i(c, "id"));
        rec.addProperty("received", Store.now());
        rec.add("used_date", JsonNull.INSTANCE);
        st.arr("member_coupons").add(rec);
        c.addProperty("used", Store.i(c, "used") + 1);
        return rec;
    }

    /** Coupon: quantity = limit, used = how many were taken; used_date is the member's (null if unused). */
    static JsonObject couponOut(Store st, JsonObject c, JsonObject rec) {
        JsonObject o = st.out(c);
        String used = rec == null ? "" : Store.s(rec, "used_date");
        if (used.isEmpty()) o.add("used_date", JsonNull.INSTANCE); else o.addProperty("used_date", used);
        if (!o.has("message")) o.addProperty("message", "");
        o.addProperty("shop", Store.i(st.shop(), "id"));
        return o;
    }

    // ---- shared list helpers (also used by the content and product areas) ----

    static <T> List<T> page(List<T> l, Req r) {
        int from = r.page() * 10;
        return from >= l.size() ? new ArrayList<>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + 10)));
    }

    /** Items of coll whose catKey is the category (uuid or id) named by value; "0", "" = all. Newest first. */
    static List<JsonObject> inCategory(Store st, String coll, String catKey, String cats, String value) {
        List<JsonObject> l = new ArrayList<>();
        boolean all = value == null || value.isEmpty() || value.equals("0");
        JsonObject cat = all ? null : st.find(cats, value);
        for (JsonObject o : st.list(coll)) if (all || (cat != null && Store.i(o, catKey) == Store.i(cat, "id"))) l.add(o);
        l.sort(Store.NEWEST);
        return l;
    }

    static JsonObject byId(Store st, Req r, String coll, String param) {
        r.shop();
        JsonObject o = st.find(coll, r.p(param));
        if (o == null) throw new Fail(DENIED, "Not found.");
        return st.out(o);
    }

    static JsonObject categoryOut(Store st, JsonObject cat, String items, String catKey) {
        JsonObject o = st.out(cat);
        int n = 0;
        for (JsonObject x : st.list(items)) if (Store.i(x, catKey) == Store.i(cat, "id")) n++;
        o.addProperty("item", n);
        o.addProperty("shop", Store.i(st.shop(), "id"));
        return o;
    }

    static JsonObject categoryByUuid(Store st, Req r, String cats, String items, String catKey) {
        r.shop();
        JsonObject c = st.find(cats, r.p("category"));
        if (c == null) throw new Fail(DENIED, "Category not found.");
        return categoryOut(st, c, items, catKey);
    }

    /** Categories in request order; ["0"] or no ids = all. */
    static JsonArray categoriesByIds(Store st, Req r, String cats, String items, String catKey) {
        r.shop();
        List<String> ids = r.ids();
        JsonArray a = new JsonArray();
        if (ids.isEmpty() || ids.contains("0")) {
            for (JsonObject c : st.list(cats)) a.add(categoryOut(st, c, items, catKey));
        } else {
            for (String id : ids) {
                JsonObject c = st.find(cats, id);
                if (c != null) a.add(categoryOut(st, c, items, catKey));
            }
        }
        return a;
    }
}
