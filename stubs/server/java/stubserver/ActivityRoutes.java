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
        // each stored activity's page, from its own fields (the rows give its address, see copy)
        for (String list : new String[]{"ac_sp", "ac_old"}) {
            for (JsonElement e : s.list(list)) {
                JsonObject a = e.getAsJsonObject();
                s.path(a.get("url").getAsString(), r -> pageOf(a));
            }
        }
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
            JsonObject u = Routes.user(s, r);
            JsonObject out = mark(s, a, u);
            // 3 = signed up, waiting for review (the detail page's button)
            if (u != null && joined(u).contains(a.get("id")) && a.get("button_type").getAsInt() != 2) {
                out.addProperty("button_type", 3);
            }
            return ok(out);
        });
        // favourites: one call toggles, the lists and the list of favourites read it back
        StubServer.Handler collect = r -> {
            JsonObject u = Routes.user(s, r);
            if (u == null) return fail(100011, "未登录，请登录后重试");
            JsonObject a = find(s, r.get("id"));
            if (a == null) return fail(200001, "no such activity");
            JsonArray collected = ids(u, "ac_collected");
            boolean now = !collected.contains(a.get("id"));
            if (now) collected.add(a.get("id"));
            else collected.remove(a.get("id"));
            JsonObject flag = new JsonObject();
            flag.addProperty("flag", now ? 1 : 0);
            return ok(flag);
        };
        s.path("v6/Activitysp/collect.json", collect);
        s.path("v6/Activitys/collect.json", collect);
        s.path("v6/Activitys/collectList.json", r -> {
            JsonObject u = Routes.user(s, r);
            if (u == null) return fail(100011, "未登录，请登录后重试");
            JsonArray items = new JsonArray();
            for (JsonElement id : ids(u, "ac_collected")) items.add(mark(s, find(s, id.getAsString()), u));
            JsonObject reply = ok(items);
            reply.addProperty("hasnext", 0);
            reply.addProperty("last_id", "");
            return reply;
        });
        // good articles: by activity place, author and word; order_type 1 = most votes first, 2 = newest first
        s.path("v6/Activitysp/goodList.json", r -> {
            String word = r.get("key_word") == null ? "" : r.get("key_word");
            java.util.List<JsonObject> found = new java.util.ArrayList<>();
            for (JsonElement e : s.list("ac_good_articles")) {
                JsonObject a = e.getAsJsonObject();
                if (given(r, "acp_id") && !a.get("acp_id").getAsString().equals(r.get("acp_id"))) continue;
                if (given(r, "author_uid") && !a.get("uid").getAsString().equals(r.get("author_uid"))) continue;
                if (a.get("title").getAsString().contains(word)) found.add(a);
            }
            String key = "2".equals(r.get("order_type")) ? "update_time" : "vote_num";
            found.sort((a, b) -> Long.compare(b.get(key).getAsLong(), a.get(key).getAsLong()));
            int page = given(r, "page") ? Integer.parseInt(r.get("page")) : 1;
            JsonArray items = new JsonArray();
            for (int i = (page - 1) * PAGE; i < found.size() && i < page * PAGE; i++) items.add(found.get(i));
            JsonObject reply = ok(items);
            reply.addProperty("hasnext", page * PAGE < found.size() ? 1 : 0);
            reply.addProperty("page", String.valueOf(page + 1));
            reply.addProperty("tcou", found.size());
            return reply;
        });
        // applying to be a correspondent: 0 = not applied, 1 = under review, 5 = refused (audit_info says why)
        s.path("v6/writings/operatorInfo.json", r -> {
            JsonObject u = Routes.user(s, r);
            if (u == null) return fail(100011, "未登录，请登录后重试");
            JsonObject out = new JsonObject();
            out.addProperty("is_operator", u.has("operator_apply") ? u.get("operator_apply").getAsInt() : 0);
            out.addProperty("audit_info", u.has("operator_audit_info") ? u.get("operator_audit_info").getAsString() : "");
            return ok(out);
        });
        s.path("v6/writings/operatorApply.json", r -> {
            JsonObject u = Routes.user(s, r);
            if (u == null) return fail(100011, "未登录，请登录后重试");
            if (u.has("operator_apply") && u.get("operator_apply").getAsInt() == 1) return fail(1, "申请审核中");
            u.addProperty("operator_apply", 1);
            u.remove("operator_audit_info");
            return ok(new com.google.gson.JsonPrimitive(""));
        });
        // team pages: header, members (paged by page number), the team's articles
        s.path("v6/orderqueue/teamInfo.json", r -> {
            JsonObject t = team(s, r.get("id"));
            if (t == null) return fail(200001, "no such team");
            JsonObject u = Routes.user(s, r);
            JsonObject out = new JsonObject();
            for (String k : new String[]{"id", "name", "logo", "school_name"}) out.add(k, t.get(k));
            out.addProperty("member_num", String.valueOf(t.getAsJsonArray("members").size()));
            out.addProperty("is_join", u != null && member(t, u.get("uid").getAsString()) != null ? 1 : 0);
            return ok(out);
        });
        s.path("v6/orderqueue/teamUserList.json", r -> {
            JsonObject t = team(s, r.get("id"));
            if (t == null) return fail(200001, "no such team");
            int page = r.get("page") == null || r.get("page").isEmpty() ? 1 : Integer.parseInt(r.get("page"));
            JsonArray members = t.getAsJsonArray("members");
            JsonArray items = new JsonArray();
            for (int i = (page - 1) * PAGE; i < members.size() && i < page * PAGE; i++) items.add(members.get(i));
            JsonObject reply = ok(items);
            reply.addProperty("hasnext", page * PAGE < members.size() ? 1 : 0);
            reply.addProperty("page", String.valueOf(page + 1));
            return reply;
        });
        // school pages: the school's header and its teams; a user's own teams; a user's page and articles
        s.path("v6/orderqueue/schoolInfo.json", r -> {
            for (JsonElement e : s.list("ac_schools")) {
                JsonObject school = e.getAsJsonObject();
                if (!school.get("id").getAsString().equals(r.get("id"))) continue;
                JsonObject out = school.deepCopy();
                int teams = 0;
                int members = 0;
                for (JsonElement t : s.list("ac_teams")) {
                    if (!t.getAsJsonObject().get("school_id").getAsString().equals(r.get("id"))) continue;
                    teams++;
                    members += t.getAsJsonObject().getAsJsonArray("members").size();
                }
                out.addProperty("team_num", String.valueOf(teams));
                out.addProperty("u_num", String.valueOf(members));
                return ok(out);
            }
            return fail(200001, "no such school");
        });
        s.path("v6/orderqueue/schoolTeamList.json", r -> teams(s, r, t -> t.get("school_id").getAsString().equals(r.get("id"))));
        s.path("v6/orderqueue/myTeamList.json", r -> teams(s, r, t -> member(t, r.get("uid")) != null));
        s.path("v6/orderqueue/selfInfo.json", r -> {
            for (JsonElement t : s.list("ac_teams")) {
                JsonObject m = member(t.getAsJsonObject(), r.get("user_id"));
                if (m == null) continue;
                JsonObject out = m.deepCopy();
                out.addProperty("articleAmount", String.valueOf(articlesBy(s, r.get("user_id")).size()));
                return ok(out);
            }
            return fail(200001, "no such user");
        });
        s.path("v6/writings/getUserList.json", r -> {
            JsonObject reply = ok(articlesBy(s, r.get("user_id")));
            reply.addProperty("hasnext", 0);
            reply.addProperty("last_id", "");
            return reply;
        });
        s.path("v6/writings/getTeamList.json", r -> {
            JsonArray items = new JsonArray();
            for (JsonElement e : s.list("ac_team_articles")) {
                if (e.getAsJsonObject().get("team_id").getAsString().equals(r.get("id"))) items.add(e);
            }
            JsonObject reply = ok(items);
            reply.addProperty("hasnext", 0);
            reply.addProperty("last_id", "");
            return reply;
        });
    }

    /** Teams in the school list's shape (leader, teachers), one page by page number. */
    private static JsonObject teams(StubServer s, StubServer.Req r, java.util.function.Predicate<JsonObject> which) {
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement e : s.list("ac_teams")) {
            if (which.test(e.getAsJsonObject())) found.add(e.getAsJsonObject());
        }
        int page = given(r, "page") ? Integer.parseInt(r.get("page")) : 1;
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * PAGE; i < found.size() && i < page * PAGE; i++) {
            JsonObject t = found.get(i);
            JsonObject out = new JsonObject();
            out.add("team_id", t.get("id"));
            out.add("team_name", t.get("name"));
            JsonObject leader = new JsonObject();
            JsonObject first = member(t, t.get("leader_uid").getAsString());
            leader.add("username", first == null ? null : first.get("nickname"));
            out.add("leader", leader);
            out.add("teacher", t.get("teachers"));
            items.add(out);
        }
        JsonObject reply = ok(items);
        reply.addProperty("hasnext", page * PAGE < found.size() ? 1 : 0);
        reply.addProperty("page", String.valueOf(page + 1));
        return reply;
    }

    /** The activity works a user wrote (from the good articles), in the article list's shape (no body). */
    private static JsonArray articlesBy(StubServer s, String uid) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("ac_good_articles")) {
            if (!e.getAsJsonObject().get("uid").getAsString().equals(uid)) continue;
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.remove("content");
            out.add(a);
        }
        return out;
    }

    private static boolean given(StubServer.Req r, String name) {
        return r.get(name) != null && !r.get(name).isEmpty();
    }

    private static JsonObject team(StubServer s, String id) {
        for (JsonElement e : s.list("ac_teams")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject member(JsonObject team, String uid) {
        if (uid == null) return null;
        for (JsonElement e : team.getAsJsonArray("members")) {
            if (e.getAsJsonObject().get("uid").getAsString().equals(uid)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonArray joined(JsonObject u) {
        return ids(u, "ac_joined");
    }

    /** The activity ids a user keeps under key (joined, favourites). */
    private static JsonArray ids(JsonObject u, String key) {
        if (!u.has(key)) u.add(key, new JsonArray());
        return u.getAsJsonArray(key);
    }

    /** A copy of the activity as the user sees it: is_collect set for the user's favourites. */
    private static JsonObject mark(StubServer s, JsonObject a, JsonObject u) {
        JsonObject out = copy(s, a);
        out.addProperty("is_collect", u != null && ids(u, "ac_collected").contains(a.get("id")) ? 1 : 0);
        return out;
    }

    /** A copy of a stored activity as the app gets it: its page's path made a full address on this server. */
    static JsonObject copy(StubServer s, JsonObject a) {
        JsonObject out = a.deepCopy();
        String url = a.get("url").getAsString();
        if (url.startsWith("/")) out.addProperty("url", s.baseUrl() + url.substring(1));
        return out;
    }

    /** An activity's page: its title, type, place, dates and state. */
    private static JsonObject pageOf(JsonObject a) {
        JsonObject page = new JsonObject();
        page.addProperty(StubServer.HTML, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + text(a, "title")
                + "</title></head><body><h1>" + text(a, "title") + "</h1><p>" + text(a, "ac_type") + " · " + text(a, "address")
                + "</p><p>" + text(a, "start_time_desc") + "-" + text(a, "end_time_desc") + "</p><p>" + text(a, "status_desc")
                + "</p></body></html>");
        return page;
    }

    private static String text(JsonObject a, String key) {
        return a.has(key) ? a.get(key).getAsString() : "";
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
        JsonObject u = Routes.user(s, r);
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
            items.add(mark(s, a, u));
        }
        JsonObject reply = ok(items);
        reply.addProperty("hasnext", more ? 1 : 0);
        reply.addProperty("last_id", items.size() == 0 ? last : items.get(items.size() - 1).getAsJsonObject().get("id").getAsString());
        return reply;
    }
}
