// Replacement backend server: the YouTube Data API v3 calls the app makes (channels, playlists, playlistItems; api.md §13), from the seed's own playlists.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stubserver.ReplacementServer.Raw;
import stubserver.ReplacementServer.Req;

class YouTubeApi {

    /** GET /youtube/v3/{channels|playlists|playlistItems}?key=..&part=..&maxResults=..&pageToken=.. */
    static Object handle(ReplacementServer srv, Req r) {
        Store st = srv.store;
        JsonObject yt = st.obj("youtube");
        String kind = r.segs.length > 2 ? r.segs[2] : "";
        // Any non-empty key is accepted here, unlike the real YouTube Data API, which also rejects
        // a key it does not recognize.
        if (r.p("key").isEmpty()) return error(403, "The request is missing a valid API key.");
        List<JsonObject> items = new ArrayList<>();
        switch (kind) {
            case "channels":
                for (JsonElement e : yt.getAsJsonArray("channels")) {
                    JsonObject c = e.getAsJsonObject();
                    if (Store.s(c, "username").equalsIgnoreCase(r.p("forUsername")) || Store.s(c, "id").equals(r.p("id"))) {
                        JsonObject o = new JsonObject();
                        o.addProperty("kind", "youtube#channel");
                        o.addProperty("id", Store.s(c, "id"));
                        if (r.p("part").contains("snippet")) o.add("snippet", snippet(st, c));
                        items.add(o);
                    }
                }
                break;
            case "playlists":
                for (JsonElement e : yt.getAsJsonArray("playlists")) {
                    JsonObject p = e.getAsJsonObject();
                    if (Store.s(p, "channel").equals(r.p("channelId")) || Store.s(p, "id").equals(r.p("id"))) {
                        JsonObject o = new JsonObject();
                        o.addProperty("kind", "youtube#playlist");
                        o.addProperty("id", Store.s(p, "id"));
                        JsonObject sn = snippet(st, p);
                        sn.addProperty("channelId", Store.s(p, "channel"));
                        // The snippet is always added here, whatever part asks for, unlike the
                        // real API, which returns only the requested parts.
                        o.add("snippet", sn);
                        items.add(o);
                    }
                }
                break;
            case "playlistItems":
                for (JsonElement e : yt.getAsJsonArray("playlists")) {
                    JsonObject p = e.getAsJsonObject();
                    if (!Store.s(p, "id").equals(r.p("playlistId"))) continue;
                    for (JsonElement v : p.getAsJsonArray("videos")) {
                        JsonObject video = v.getAsJsonObject(), o = new JsonObject(), res = new JsonObject();
                        o.addProperty("kind", "youtube#playlistItem");
                        o.addProperty("id", Store.s(p, "id") + "-" + Store.s(video, "videoId"));
                        JsonObject sn = snippet(st, video);
                        sn.addProperty("channelId", Store.s(p, "channel"));
                        sn.addProperty("playlistId", Store.s(p, "id"));
                        sn.addProperty("position", items.size());
                        res.addProperty("kind", "youtube#video");
                        res.addProperty("videoId", Store.s(video, "videoId"));
                        sn.add("resourceId", res);
                        o.add("snippet", sn);
                        items.add(o);
                    }
                }
                break;
            default:
                return error(404, "Not found: " + r.path);
        }
        // maxResults is clamped to 1..50, so 0 gives one item, while the real API accepts 0 and
        // returns none; the default of 5 matches.
        int max = Math.min(50, Math.max(1, r.has("maxResults") ? Store.num(r.p("maxResults")) : 5));
        // Page tokens here are "PT" plus an item offset (PT5), not the real API's opaque strings.
        int from = r.p("pageToken").startsWith("PT") ? Store.num(r.p("pageToken").substring(2)) : 0;
        JsonObject o = new JsonObject(), info = new JsonObject();
        o.addProperty("kind", "youtube#" + (kind.equals("playlistItems") ? "playlistItem" : kind.substring(0, kind.length() - 1)) + "ListResponse");
        if (from + max < items.size()) o.addProperty("nextPageToken", "PT" + (from + max));
        if (from > 0) o.addProperty("prevPageToken", "PT" + Math.max(0, from - max));
        info.addProperty("totalResults", items.size());
        info.addProperty("resultsPerPage", max);
        o.add("pageInfo", info);
        JsonArray a = new JsonArray();
        for (JsonObject x : items.subList(Math.min(from, items.size()), Math.min(items.size(), from + max))) a.add(x);
        o.add("items", a);
        return new Raw(200, "application/json; charset=UTF-8", o.toString());
    }

    static JsonObject snippet(Store st, JsonObject src) {
        JsonObject sn = new JsonObject(), th = new JsonObject();
        sn.addProperty("publishedAt", Store.s(src, "published").isEmpty() ? "2024-01-01T00:00:00Z" : Store.s(src, "published"));
        sn.addProperty("title", Store.s(src, "title"));
        sn.addProperty("description", Store.s(src, "description"));
        String[][] sizes = {{"default", "120", "90"}, {"medium", "320", "180"}, {"high", "480", "360"}};
        for (String[] s : sizes) {
            JsonObject t = new JsonObject();
            t.addProperty("url", st.url(Store.s(src, "image")));
            t.addProperty("width", Integer.parseInt(s[1]));
            t.addProperty("height", Integer.parseInt(s[2]));
            th.add(s[0], t);
        }
        sn.add("thumbnails", th);
        return sn;
    }

    static Raw error(int code, String message) {
        JsonObject o = new JsonObject(), e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("message", message);
        o.add("error", e);
        return new Raw(code, "application/json; charset=UTF-8", o.toString());
    }
}
