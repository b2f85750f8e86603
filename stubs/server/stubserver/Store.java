// Replacement backend server for the shop app: the in-memory store (seed data as mutable Gson objects) and its helpers.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/** Root JSON object holding every collection; keys starting with '_' are private and never sent. */
public class Store {
    static final Set<String> IMAGE_KEYS = Set.of("image", "cover", "schedule");
    public final JsonObject root;
    String base;

    Store(String seedJson, String base) {
        this.root = JsonParser.parseString(seedJson).getAsJsonObject();
        this.base = base;
        String salt = shop().get("_salt_key").getAsString();
        // Plain seed passwords become the hashes the client sends (SHA-1 hex of password + salt; owners also MD5).
        for (JsonElement e : arr("members")) {
            JsonObject m = e.getAsJsonObject();
            if (m.has("_password")) m.addProperty("_password_hash", sha1(m.remove("_password").getAsString() + salt));
        }
        for (JsonElement e : arr("owners")) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("_password")) {
                String plain = o.remove("_password").getAsString();
                o.addProperty("_password_md5", md5(plain));
                o.addProperty("_password_sha1", sha1(plain + salt));
            }
        }
    }

    public JsonObject shop() { return arr("shops").get(0).getAsJsonObject(); }

    public JsonArray arr(String name) {
        if (!root.has(name) || !root.get(name).isJsonArray()) root.add(name, new JsonArray());
        return root.getAsJsonArray(name);
    }

    public JsonObject obj(String name) {
        if (!root.has(name) || !root.get(name).isJsonObject()) root.add(name, new JsonObject());
        return root.getAsJsonObject(name);
    }

    public List<JsonObject> list(String name) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : arr(name)) l.add(e.getAsJsonObject());
        return l;
    }

    /** Finds by uuid or by numeric id. */
    public JsonObject find(String coll, String idOrUuid) {
        if (idOrUuid == null || idOrUuid.isEmpty()) return null;
        for (JsonObject o : list(coll)) {
            if (idOrUuid.equals(s(o, "uuid")) || idOrUuid.equals(s(o, "id"))) return o;
        }
        return null;
    }

    public JsonObject findBy(String coll, String key, String value) {
        for (JsonObject o : list(coll)) if (value != null && value.equalsIgnoreCase(s(o, key))) return o;
        return null;
    }

    public int nextId(String coll) {
        int max = 0;
        for (JsonObject o : list(coll)) max = Math.max(max, i(o, "id"));
        return max + 1;
    }

    /** Newest first: by "created" (or "create"), then by id. */
    static final Comparator<JsonObject> NEWEST = Comparator
            .comparing((JsonObject o) -> s(o, o.has("created") ? "created" : "create"))
            .thenComparing(o -> i(o, "id")).reversed();

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String k) { return num(s(o, k)); }

    static int num(String s) {
        try { return (int) Double.parseDouble(s); } catch (NumberFormatException e) { return 0; }
    }

    static double d(JsonObject o, String k) {
        try { return Double.parseDouble(s(o, k)); } catch (NumberFormatException e) { return 0; }
    }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    static String today() { return now().substring(0, 10); }

    /** True when today lies within [start, expire] (dates compared by their yyyy-MM-dd part; empty = open). */
    static boolean inDate(JsonObject o) {
        String st = s(o, "date_use_start"), ex = s(o, "date_use_expire"), t = today();
        return (st.length() < 10 || st.substring(0, 10).compareTo(t) <= 0) && (ex.length() < 10 || ex.substring(0, 10).compareTo(t) >= 0);
    }

    static String uuid() { return UUID.randomUUID().toString(); }

    static String sha1(String s) { return hash("SHA-1", s); }

    static String md5(String s) { return hash("MD5", s); }

    static String hash(String alg, String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance(alg).digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    String url(String file) { return file.startsWith("http") ? file : base + "/files/" + (file.startsWith("/files/") ? file.substring(7) : file); }

    /** Image object of the client: {s,m,l,o} absolute URLs; null for an empty name. */
    JsonElement image(String file) {
        if (file == null || file.isEmpty()) return JsonNull.INSTANCE;
        JsonObject o = new JsonObject();
        for (String k : new String[]{"s", "m", "l", "o"}) o.addProperty(k, url(file));
        return o;
    }

    /** Copy for sending: drops private keys, makes "/files/x" and HTML links to it absolute, turns image file names into image objects. */
    JsonElement out(JsonElement e, boolean images) {
        if (e == null) return JsonNull.INSTANCE;
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (var en : e.getAsJsonObject().entrySet()) {
                if (en.getKey().startsWith("_")) continue;
                JsonElement v = en.getValue();
                if (images && IMAGE_KEYS.contains(en.getKey()) && v.isJsonPrimitive()) o.add(en.getKey(), image(v.getAsString()));
                else o.add(en.getKey(), out(v, images));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(out(x, images));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/files/")) {
            return new JsonPrimitive(base + e.getAsString());
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().contains("href=\"/files/")) {
            return new JsonPrimitive(e.getAsString().replace("href=\"/files/", "href=\"" + base + "/files/"));
        }
        return e.deepCopy();
    }

    JsonObject out(JsonObject o) { return out((JsonElement) o, true).getAsJsonObject(); }

    JsonArray outAll(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(out(o));
        return a;
    }
}
