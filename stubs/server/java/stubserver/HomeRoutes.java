// Stand-in backend: the home feed: channels, articles by channel, search.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

final class HomeRoutes {

    /** Articles per page of new_article_list and comprehensive_search. */
    static final int PAGE = 10;

    private HomeRoutes() {
    }

    static void install(StubServer s) {
        s.action("channel_list", r -> {
            JsonArray items = new JsonArray();
            for (JsonElement c : s.list("home_channels")) items.add(c);
            JsonObject u = Routes.user(s, r);
            JsonArray added = u == null ? null : userList(u, "home_added_channels");
            if (added != null) {
                for (JsonElement c : s.list("home_offered_channels")) {
                    if (added.contains(c.getAsJsonObject().get("id"))) items.add(c);
                }
            }
            return ok(items);
        });
        s.action("add_channels", r -> {
            JsonObject u = Routes.user(s, r);
            if (u == null) return fail(100011, "unknown user");
            JsonArray added = userList(u, "home_added_channels");
            for (String id : r.get("channel_id").split(",")) {
                if (!id.trim().isEmpty() && !added.contains(new com.google.gson.JsonPrimitive(Integer.parseInt(id.trim())))) {
                    added.add(Integer.parseInt(id.trim()));
                }
            }
            return ok(added);
        });
        s.action("new_article_list", r -> {
            JsonObject u = Routes.user(s, r);
            JsonArray disliked = u == null ? new JsonArray() : userList(u, "home_disliked");
            String cat = r.get("cat_id");
            boolean more = "1".equals(r.get("direction"));
            long cursor = parseLong(r.get("behot_time"));
            if (cursor > 0 && cursor < 10_000_000_000L) cursor *= 1000;
            List<JsonObject> match = new ArrayList<>();
            for (JsonElement e : s.list("home_articles")) {
                JsonObject a = e.getAsJsonObject();
                if (!a.get("catid").getAsString().equals(cat) || disliked.contains(a.get("id"))) continue;
                long t = a.get("behot_time").getAsLong();
                // direction 1 pages back from the oldest shown; 0 asks for what is newer than the newest shown
                if (more ? (cursor > 0 && t >= cursor) : (cursor > 0 && t <= cursor)) continue;
                match.add(a);
            }
            match.sort((x, y) -> Long.compare(y.get("behot_time").getAsLong(), x.get("behot_time").getAsLong()));
            return page(match, 0, "step", "1");
        });
        s.action("dislike_item", r -> {
            JsonObject u = Routes.user(s, r);
            if (u == null) return fail(100011, "unknown user");
            if (r.get("id").isEmpty()) return fail(200001, "no article");
            userList(u, "home_disliked").add(r.get("id"));
            return ok(null);
        });
        s.action("search_hot_text", r -> {
            JsonArray words = s.list("home_hot_words");
            JsonObject reply = ok(words);
            if (words.size() > 0) reply.add("hot", words.get(0).getAsJsonObject().get("name"));
            return reply;
        });
        s.action("comprehensive_search", r -> {
            String word = r.get("keyword").trim();
            if (word.isEmpty()) return fail(200001, "empty keyword");
            List<JsonObject> match = new ArrayList<>();
            for (JsonElement e : s.list("home_articles")) {
                if (e.getAsJsonObject().get("title").getAsString().contains(word)) match.add(e.getAsJsonObject());
            }
            int page = Math.max(1, (int) parseLong(r.get("page")));
            if ((page - 1) * PAGE >= match.size()) return fail(200001, "no result");
            return page(match, (page - 1) * PAGE);
        });
    }

    /** One page of articles from start, in the list reply shape: items, hasnext, last_id. */
    private static JsonObject page(List<JsonObject> all, int start, String... extra) {
        JsonArray items = new JsonArray();
        for (int i = start; i < Math.min(all.size(), start + PAGE); i++) items.add(article(all.get(i)));
        JsonObject reply = ok(items);
        reply.addProperty("hasnext", start + PAGE < all.size() ? 1 : 0);
        reply.addProperty("last_id", items.size() == 0 ? "" : items.get(items.size() - 1).getAsJsonObject().get("id").getAsString());
        for (int i = 0; i + 1 < extra.length; i += 2) reply.addProperty(extra[i], extra[i + 1]);
        return reply;
    }

    private static JsonObject article(JsonObject a) {
        JsonObject o = a.deepCopy();
        o.addProperty("oid", a.get("id").getAsString());
        o.addProperty("article_type", 0);
        if (!o.has("url")) o.addProperty("url", "article/" + a.get("id").getAsString() + ".html");
        return o;
    }

    private static JsonArray userList(JsonObject u, String key) {
        if (!u.has(key)) u.add(key, new JsonArray());
        return u.getAsJsonArray(key);
    }

    private static long parseLong(String v) {
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
