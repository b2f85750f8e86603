// Replacement backend server: shop settings, theme, devices, preview/shop-owner login and forms (api.md §1, §2, §11 item 88).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubserver.ReplacementServer.Fail;
import stubserver.ReplacementServer.Raw;

class ShopApi {

    static void register(ReplacementServer srv) {
        Store st = srv.store;

        srv.route("shop", r -> shopOut(st, r.shop()));

        srv.route("getTheme", r -> {
            r.shop();
            JsonObject theme = st.obj("theme"), o = new JsonObject();
            o.add("spec", st.out(theme.get("spec"), false));
            o.add("spec_tab", tabs(st, theme.getAsJsonArray("spec_tab"), "tab"));
            JsonElement more = theme.get("spec_more");
            if (more != null && more.isJsonObject()) {
                JsonObject groups = new JsonObject();
                for (var g : more.getAsJsonObject().entrySet()) groups.add(g.getKey(), tabs(st, g.getValue().getAsJsonArray(), "more-" + g.getKey()));
                o.add("spec_more", groups);
            } else if (more != null && more.isJsonArray()) {
                o.add("spec_more", tabs(st, more.getAsJsonArray(), "more"));
            }
            if (theme.has("member_menu")) o.add("member_menu", tabs(st, theme.getAsJsonArray("member_menu"), "member"));
            return o;
        });

        srv.route("setDevice", r -> {
            r.shop();
            String id = r.p("device_id").isEmpty() ? r.p("device_token") : r.p("device_id");
            JsonObject d = st.findBy("devices", "device_id", id);
            if (d == null) {
                d = new JsonObject();
                d.addProperty("id", st.nextId("devices"));
                d.addProperty("created", Store.now());
                st.arr("devices").add(d);
            }
            for (String k : new String[]{"device_token", "device_type", "app_version", "os_version"}) d.addProperty(k, r.p(k));
            d.addProperty("device_id", id);
            d.addProperty("updated", Store.now());
            return st.out(d);
        });

        // Preview ("app maker") logins: no headers; they answer the shop's settings.
        srv.route("searchByPreviewCode", r -> {
            String code = r.p("preview_code");
            for (JsonObject s : st.list("shops")) if (!code.isEmpty() && code.equals(Store.s(s, "preview_code"))) return shopOut(st, s);
            JsonObject pc = st.findBy("preview_codes", "code", code);
            JsonObject shop = pc == null ? null : st.find("shops", Store.s(pc, "shop"));
            // No app with that code: status 1 without data, which the client shows as "not found app".
            return shop == null ? null : shopOut(st, shop);
        });

        srv.route("loginToShop", r -> {
            JsonObject o = st.findBy("owners", "email", r.p("email"));
            if (o == null || !(Store.s(o, "_password_md5").equalsIgnoreCase(r.p("password_md5"))
                    && Store.s(o, "_password_sha1").equalsIgnoreCase(r.p("password_sha1")))) {
                throw new Fail(ReplacementServer.OWNER, "Login failed: wrong email or password.");
            }
            return shopOut(st, st.find("shops", Store.s(o, "shop")));
        });

        srv.route("loginWithFacebook", r -> {
            JsonObject o = r.p("fb_id").isEmpty() ? null : st.findBy("owners", "_fb_id", r.p("fb_id"));
            if (o == null) throw new Fail(ReplacementServer.OWNER, "No app is linked to this Facebook account.");
            return shopOut(st, st.find("shops", Store.s(o, "shop")));
        });

        // /renderForm/{apiKey}/{token}: the form as an HTML page; its submit goes to /submitForm/{apiKey}/{formId}.
        srv.route("renderForm", r -> {
            String key = r.segs.length > 2 ? r.segs[2] : "";
            JsonObject form = st.find("forms", r.p("form"));
            if (form == null || !key.equals(Store.s(st.shop(), "api_key"))) return page("Form", "<p>Form not found.</p>");
            StringBuilder b = new StringBuilder("<form method=\"post\" action=\"" + st.base + "/api/submitForm/" + key + "/" + Store.s(form, "id") + "\">");
            for (JsonElement e : form.getAsJsonArray("fields")) {
                JsonObject f = e.getAsJsonObject();
                String k = esc(Store.s(f, "key")), label = esc(Store.s(f, "label")), type = Store.s(f, "type");
                b.append("<p><label for=\"").append(k).append("\">").append(label).append("</label><br>");
                if (type.equals("textarea")) b.append("<textarea id=\"").append(k).append("\" name=\"").append(k).append("\"></textarea>");
                else b.append("<input id=\"").append(k).append("\" name=\"").append(k).append("\" type=\"").append(type.isEmpty() ? "text" : esc(type)).append("\">");
                b.append("</p>");
            }
            b.append("<p><button type=\"submit\">Send</button></p></form>");
            return page(Store.s(form, "name"), b.toString());
        });

        srv.route("submitForm", r -> {
            JsonObject form = st.find("forms", r.segs.length > 3 ? r.segs[3] : "");
            if (form == null) return page("Form", "<p>Form not found.</p>");
            JsonObject sub = new JsonObject();
            sub.addProperty("form", Store.i(form, "id"));
            sub.addProperty("created", Store.now());
            JsonObject values = new JsonObject();
            r.params.forEach(values::addProperty);
            sub.add("values", values);
            st.arr("form_submissions").add(sub);
            return page(Store.s(form, "name"), "<p>Thank you. Your form was sent.</p>");
        });
    }

    /** The shop settings as ShopConfig reads them (member_fields as JSON text). */
    static JsonObject shopOut(Store st, JsonObject shop) {
        if (Store.i(shop, "_disabled") == 1) throw new Fail(ReplacementServer.SHOP, "This app has been disabled by its owner.");
        JsonObject o = st.out(shop);
        if (o.has("member_fields") && !o.get("member_fields").isJsonPrimitive()) o.addProperty("member_fields", o.get("member_fields").toString());
        return o;
    }

    /** Tabs with the fields the seed leaves out filled in (uuid, shop, feature, modify, icon URLs, parameter as text). */
    static JsonArray tabs(Store st, JsonArray seed, String section) {
        JsonArray a = new JsonArray();
        if (seed == null) return a;
        String modify = Store.s(st.obj("theme").getAsJsonObject("spec").getAsJsonObject("tab"), "modify");
        for (int i = 0; i < seed.size(); i++) {
            JsonObject t = st.out(seed.get(i), false).getAsJsonObject();
            if (!t.has("uuid")) t.addProperty("uuid", section + "-" + (i + 1));
            t.addProperty("shop", Store.i(st.shop(), "id"));
            if (!t.has("tab_feature")) t.addProperty("tab_feature", 1);
            if (!t.has("tab_modify")) t.addProperty("tab_modify", modify);
            if (!t.has("layout_code")) t.addProperty("layout_code", "");
            JsonElement p = t.get("tab_parameter");
            t.addProperty("tab_parameter", p == null ? "{}" : p.isJsonPrimitive() ? p.getAsString() : p.toString());
            String icon = Store.s(t, "tab_inactive_icon_image");
            if (!t.has("tab_active_icon_image")) t.addProperty("tab_active_icon_image", icon);
            if (!icon.isEmpty() && !t.has("inactive_image")) {
                JsonObject img = new JsonObject();
                for (String k : new String[]{"square120", "retina", "normal", "square90"}) img.addProperty(k, st.url(icon));
                t.add("inactive_image", img);
            }
            a.add(t);
        }
        return a;
    }

    static Raw page(String title, String body) {
        return new Raw(200, "text/html; charset=UTF-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width\"><title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>");
    }

    static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }
}
