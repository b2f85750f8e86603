// Replacement backend server: content lists and details (api.md §9, §10, §11, §12 a-c).
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class ContentApi {

    /**
     * One content kind: its list endpoint (paged or not), detail endpoint and the two category endpoints.
     * Items name their category (numeric id) under catKey.
     */
    static void kind(ReplacementServer srv, String list, boolean paged, String detail, String detailParam, String byUuid, String byIds,
                     String coll, String cats, String catKey) {
        Store st = srv.store;
        if (list != null) srv.route(list, r -> {
            r.shop();
            // The radio list request may name its category under its detail key ("radio").
            String cat = !r.has("category") && detailParam != null ? r.p(detailParam) : r.p("category");
            List<JsonObject> l = MemberApi.inCategory(st, coll, catKey, cats, cat);
            return st.outAll(paged ? MemberApi.page(l, r) : l);
        });
        if (detail != null) srv.route(detail, r -> MemberApi.byId(st, r, coll, detailParam));
        srv.route(byUuid, r -> MemberApi.categoryByUuid(st, r, cats, coll, catKey));
        srv.route(byIds, r -> MemberApi.categoriesByIds(st, r, cats, coll, catKey));
    }

    static void register(ReplacementServer srv) {
        Store st = srv.store;
        kind(srv, "news", true, "newsByID", "news", "newsCategoryByUUID", "newsCategoryByIDs", "news", "news_categories", "category");
        kind(srv, "event", true, "eventByID", "event", "eventCategoryByUUID", "eventCategoryByIDs", "events", "event_categories", "category");
        kind(srv, "gallery", false, null, null, "galleryCategoryByUUID", "galleryCategoryByIDs", "gallery_photos", "gallery_categories", "gallery_category");
        kind(srv, "ebook", true, "ebookByID", "ebook", "ebookCategoryByUUID", "ebookCategoryByIDs", "ebooks", "ebook_categories", "category");
        kind(srv, "information", true, "informationByID", "information", "infoCategoryByUUID", "infoCategoryByIDs", "information", "information_categories", "category");
        kind(srv, "location", false, null, null, "locationCategoryByUUID", "locationCategoryByIDs", "locations", "location_categories", "category");
        kind(srv, "radioStation", true, "radioStationByID", "radio", "radioCategoryByUUID", "radioCategoryByIDs", "radio_stations", "radio_categories", "radio_category");
        kind(srv, "getContactUs", false, null, null, "contactUsCategoryByUUID", "contactUsCategoryByIDs", "contact_options", "contact_categories", "category");
        // §12 a-c (names chosen here): video categories and their YouTube videos.
        kind(srv, "video", false, null, null, "videoCategoryByUUID", "videoCategoryByIDs", "videos", "video_categories", "category");

        srv.route("searchInfo", r -> {
            r.shop();
            String q = r.p("search").toLowerCase(Locale.ROOT);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : MemberApi.inCategory(st, "information", "category", "information_categories", "0")) {
                if ((Store.s(o, "name") + "\n" + Store.s(o, "detail")).toLowerCase(Locale.ROOT).contains(q)) l.add(o);
            }
            return st.outAll(MemberApi.page(l, r));
        });

        srv.route("getLiveStream", r -> {
            r.shop();
            return st.root.has("live_stream") && st.root.get("live_stream").isJsonObject() ? st.out(st.obj("live_stream")) : null;
        });

        srv.route("getNotificationHistory", r -> {
            r.shop();
            List<JsonObject> l = st.list("notifications");
            l.sort(Store.NEWEST);
            return st.outAll(MemberApi.page(l, r));
        });

        srv.route("posterByID", r -> MemberApi.byId(st, r, "posters", "poster"));
    }
}
