// Stand-in backend: the activities tab: navigation, activities, detail, join state, teams, search.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

final class ActivityRoutes {

    /** Activities per page of the getList paths. */
    static final int PAGE = 10;

    private ActivityRoutes() {
    }

    static void install(StubServer s) {
        s.path("v6/Activitysp/sxxAcPlace.json", r -> ok(s.list("ac_places")));
        s.path("v6/Activitysp/getNavigation.json", r -> ok(s.list("ac_banners")));
        s.path("v6/Activitys/getNavigation.json", r -> ok(s.list("ac_banners")));
        s.path("v6/Activitysp/getNavList.json", r -> ok(s.list("ac_menus")));
        s.path("v6/Activitys/getNavList.json", r -> ok(s.list("ac_menus")));
        // the current activities (Activitysp) and the past ones (Activitys), by key_word, paged by last_id
        s.path("v6/Activitysp/getList.json", r -> page(s, "ac_sp", r));
        s.path("v6/Activitys/getList.json", r -> page(s, "ac_old", r));
        s.path("v6/Activitysp/joinActivity.json", r -> {
            JsonObject u = Routes.user(s, r);
            if (u == null) return fail(100011, "未登录，请登录后重试");
            JsonObject a = find(s, r.get("id"));
            if (a == null) return fail(200001, "no such activity");
            JsonArray joined = joined(u);
            if (!joined.contains(a.get("id"))) joined.add(a.get("id"));
            return ok(null);
        });
        s.path("v6/Activitysp/joinStatus.json", r -> {
            JsonObject a = find(s, r.get("id"));
            if (a == null) return fail(200001, "no such activity");
            JsonObject out = a.deepCopy();
            JsonObject u = Routes.user(s, r);
            // 3 = signed up, waiting for review (the detail page's button)
            if (u != null && joined(u).contains(a.get("id")) && a.get("button_type").getAsInt() != 2) {
                out.addProperty("button_type", 3);
            }
            return ok(out);
        });
    }

    private static JsonArray joined(JsonObject u) {
        if (!u.has("ac_joined")) u.add("ac_joined", new JsonArray());
        return u.getAsJsonArray("ac_joined");
    }

    private static JsonObject find(StubServer s, String id) {
        for (String list : new String[]{"ac_sp", "ac_old"}) {
            for (JsonElement e : s.list(list)) {
                if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject page(StubServer s, String list, StubServer.Req r) {
        String word = r.get("key_word") == null ? "" : r.get("key_word").trim();
        String last = r.get("last_id") == null ? "" : r.get("last_id");
        JsonArray items = new JsonArray();
        boolean started = last.isEmpty();
        boolean more = false;
        for (JsonElement e : s.list(list)) {
            JsonObject a = e.getAsJsonObject();
            if (!a.get("title").getAsString().contains(word)) continue;
            if (!started) {
                started = a.get("id").getAsString().equals(last);
                continue;
            }
            if (items.size() == PAGE) {
                more = true;
                break;
            }
            items.add(a);
        }
        JsonObject reply = ok(items);
        reply.addProperty("hasnext", more ? 1 : 0);
        reply.addProperty("last_id", items.size() == 0 ? last : items.get(items.size() - 1).getAsJsonObject().get("id").getAsString());
        return reply;
    }
}
