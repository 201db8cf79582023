// Stand-in backend: reading an article: detail, comments, favourites, share.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

final class ArticleRoutes {

    private static final int PAGE = 10;

    private ArticleRoutes() {
    }

    static void install(StubServer s) {
        JsonObject pages = s.table("article_pages");
        for (String id : pages.keySet()) {
            JsonObject a = pages.getAsJsonObject(id);
            // The body sits in "rich_media_content", where the app reads the share description.
            JsonObject page = new JsonObject();
            page.addProperty(StubServer.HTML, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                    + a.get("title").getAsString() + "</title></head><body><h1>" + a.get("title").getAsString()
                    + "</h1><div class=\"rich_media_content\"><p>" + a.get("body").getAsString() + "</p></div></body></html>");
            s.path(pagePath(id), r -> page);
        }
        detail(s);
        comments(s);
        favourites(s);
    }

    static String pagePath(String id) {
        return "article/" + id + ".html";
    }

    /** An article in the shape of the app's Article bean, with its page on this server. */
    static JsonObject article(StubServer s, String id) {
        JsonObject a = s.table("article_pages").getAsJsonObject(id);
        if (a == null) return null;
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("title", a.get("title").getAsString());
        o.addProperty("catid", a.get("catid").getAsString());
        o.addProperty("thumb", a.get("thumb").getAsString());
        o.addProperty("account", a.get("account").getAsString());
        o.addProperty("url", s.baseUrl() + pagePath(id));
        o.addProperty("cmt_num", comments(s, id).size());
        return o;
    }

    static JsonArray comments(StubServer s, String articleId) {
        JsonObject all = s.table("article_comments");
        if (!all.has(articleId)) all.add(articleId, new JsonArray());
        return all.getAsJsonArray(articleId);
    }

    private static int countComments(JsonArray list) {
        int n = 0;
        for (JsonElement e : list) {
            n += 1 + e.getAsJsonObject().getAsJsonArray("reply").size();
        }
        return n;
    }

    private static JsonArray favouritesOf(StubServer s, String uid) {
        JsonObject all = s.table("article_favorites");
        if (!all.has(uid)) all.add(uid, new JsonArray());
        return all.getAsJsonArray(uid);
    }

    private static boolean contains(JsonArray ids, String id) {
        for (JsonElement e : ids) {
            if (e.getAsString().equals(id)) return true;
        }
        return false;
    }

    private static void detail(StubServer s) {
        s.action("article_data", r -> {
            String id = r.get("id");
            if (s.table("article_pages").get(id) == null) return fail(200001, "no such article");
            JsonObject u = Routes.user(s, r);
            String rid = s.newId();
            JsonObject read = new JsonObject();
            read.addProperty("article_id", id);
            read.addProperty("uid", u == null ? "" : u.get("uid").getAsString());
            read.addProperty("start", System.currentTimeMillis());
            s.table("article_reads").add(rid, read);

            JsonObject reply = ok(null);
            reply.addProperty("rid", rid);
            JsonObject favorite = new JsonObject();
            favorite.addProperty("flag", u != null && contains(favouritesOf(s, u.get("uid").getAsString()), id) ? "1" : "0");
            reply.add("favorite", favorite);
            JsonObject cmt = new JsonObject();
            cmt.addProperty("cmt_num", String.valueOf(countComments(comments(s, id))));
            reply.add("cmt", cmt);
            JsonObject account = new JsonObject();
            account.addProperty("name", s.table("article_pages").getAsJsonObject(id).get("account").getAsString());
            reply.add("account", account);
            reply.addProperty("share_url", s.baseUrl() + pagePath(id));
            reply.addProperty("share_way", 0);
            reply.addProperty("share_way_wechat", 0);
            return reply;
        });
        s.action("article_geturl", r -> {
            if (s.table("article_pages").get(r.get("id")) == null) return fail(200001, "no such article");
            JsonObject items = new JsonObject();
            items.addProperty("signature", Integer.toHexString((r.get("id") + ":" + r.get("uid")).hashCode()));
            return ok(items);
        });
        s.action("article_count_time", r -> {
            JsonObject read = s.table("article_reads").getAsJsonObject(r.get("rid"));
            if (read == null || !read.get("article_id").getAsString().equals(r.get("id"))) return fail(200001, "no such read");
            read.addProperty("seconds", (System.currentTimeMillis() - read.get("start").getAsLong()) / 1000);
            return ok(read);
        });
        s.action("share_article", r -> {
            JsonObject u = Routes.user(s, r);
            if (u == null) return fail(100011, "unknown user");
            String key = u.get("uid").getAsString() + ":" + r.get("id");
            JsonObject shares = s.table("article_shares");
            boolean first = !shares.has(key);
            JsonObject share = new JsonObject();
            share.addProperty("type", r.get("type"));
            share.addProperty("source", r.get("source"));
            shares.add(key, share);
            JsonObject reply = ok(null);
            reply.addProperty("score", first ? 10 : 0);
            return reply;
        });
    }

    private static JsonObject findComment(JsonArray list, String id) {
        for (JsonElement e : list) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("id").getAsString().equals(id)) return c;
            for (JsonElement re : c.getAsJsonArray("reply")) {
                if (re.getAsJsonObject().get("id").getAsString().equals(id)) return re.getAsJsonObject();
            }
        }
        return null;
    }

    /** The comment as this user sees it: is_support = 1 when the user liked it. */
    private static JsonObject view(JsonObject c, String uid) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"id", "uid", "nickname", "rnickname", "avatar", "content", "add_time", "support"}) {
            v.add(k, c.get(k));
        }
        v.addProperty("is_support", contains(c.getAsJsonArray("likers"), uid) ? 1 : 0);
        v.addProperty("display", 0);
        JsonArray reply = new JsonArray();
        if (c.has("reply")) {
            for (JsonElement re : c.getAsJsonArray("reply")) reply.add(view(re.getAsJsonObject(), uid));
        }
        v.add("reply", reply);
        return v;
    }

    private static JsonObject postComment(StubServer s, StubServer.Req r, String parentId) {
        JsonObject u = Routes.user(s, r);
        if (u == null) return fail(100011, "unknown user");
        String articleId = r.get("article_id");
        if (s.table("article_pages").get(articleId) == null) return fail(200001, "no such article");
        String content = r.get("content").trim();
        if (content.isEmpty()) return fail(300001, "评论内容不能为空");
        JsonArray list = comments(s, articleId);
        JsonObject parent = parentId.isEmpty() || "-1".equals(parentId) || "0".equals(parentId) ? null : findComment(list, parentId);
        if (parent == null && !(parentId.isEmpty() || "-1".equals(parentId) || "0".equals(parentId))) {
            return fail(200001, "no such comment");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", s.newId());
        c.addProperty("uid", u.get("uid").getAsString());
        c.addProperty("nickname", u.get("nickname").getAsString());
        c.addProperty("rnickname", parent == null ? "" : parent.get("nickname").getAsString());
        c.addProperty("avatar", u.has("avatar") ? u.get("avatar").getAsString() : "");
        c.addProperty("content", content);
        c.addProperty("add_time", System.currentTimeMillis() / 1000);
        c.addProperty("support", 0);
        c.add("likers", new JsonArray());
        if (parent == null) {
            c.add("reply", new JsonArray());
            list.add(c);
        } else {
            // A reply to a reply joins the thread of its top-level comment.
            JsonObject top = parent;
            for (JsonElement e : list) {
                if (findComment(e.getAsJsonObject().getAsJsonArray("reply"), parentId) != null) top = e.getAsJsonObject();
            }
            top.getAsJsonArray("reply").add(c);
        }
        JsonObject reply = ok(view(c, u.get("uid").getAsString()));
        reply.addProperty("score", 0);
        return reply;
    }

    private static void comments(StubServer s) {
        s.action("article_comment", r -> {
            JsonObject u = Routes.user(s, r);
            String uid = u == null ? "" : u.get("uid").getAsString();
            JsonArray list = comments(s, r.get("article_id"));
            // Newest first; a page starts after last_id.
            JsonArray newest = new JsonArray();
            for (int i = list.size() - 1; i >= 0; i--) newest.add(list.get(i));
            int start = 0;
            String lastId = r.get("last_id");
            if (!lastId.isEmpty()) {
                for (int i = 0; i < newest.size(); i++) {
                    if (newest.get(i).getAsJsonObject().get("id").getAsString().equals(lastId)) start = i + 1;
                }
            }
            JsonArray page = new JsonArray();
            for (int i = start; i < newest.size() && page.size() < PAGE; i++) page.add(view(newest.get(i).getAsJsonObject(), uid));
            // Hot comments: the three most liked of those liked at least twice, on the first page only.
            JsonArray hot = new JsonArray();
            if (lastId.isEmpty()) {
                java.util.List<JsonObject> liked = new java.util.ArrayList<>();
                for (JsonElement e : list) {
                    if (e.getAsJsonObject().get("support").getAsInt() >= 2) liked.add(e.getAsJsonObject());
                }
                liked.sort((a, b) -> b.get("support").getAsInt() - a.get("support").getAsInt());
                for (int i = 0; i < liked.size() && i < 3; i++) hot.add(view(liked.get(i), uid));
            }
            JsonObject reply = ok(page);
            reply.add("new_comment", page);
            reply.add("hot_comment", hot);
            reply.addProperty("hasnext", start + page.size() < newest.size() ? 1 : 0);
            reply.addProperty("cmt_num", countComments(list));
            return reply;
        });
        s.action("article_replycomment", r -> {
            JsonObject u = Routes.user(s, r);
            String uid = u == null ? "" : u.get("uid").getAsString();
            JsonObject c = findComment(comments(s, r.get("article_id")), r.get("comment_id"));
            if (c == null || !c.has("reply")) return fail(200001, "no such comment");
            JsonArray items = new JsonArray();
            for (JsonElement re : c.getAsJsonArray("reply")) items.add(view(re.getAsJsonObject(), uid));
            return ok(items);
        });
        s.action("post_comment", r -> postComment(s, r, r.get("parent_id")));
        s.path("v2/comment/submit/put.json", r -> postComment(s, r, r.get("commentid")));
        s.action("prise_comment", r -> {
            JsonObject u = Routes.user(s, r);
            if (u == null) return fail(100011, "unknown user");
            JsonObject c = findComment(comments(s, r.get("article_id")), r.get("comment_id"));
            if (c == null) return fail(200001, "no such comment");
            String uid = u.get("uid").getAsString();
            if (uid.equals(c.get("uid").getAsString())) return fail(300002, "不能给自己点赞");
            if (contains(c.getAsJsonArray("likers"), uid)) return fail(300003, "已经点过赞了");
            c.getAsJsonArray("likers").add(uid);
            c.addProperty("support", c.get("support").getAsInt() + 1);
            return ok(view(c, uid));
        });
        s.action("comment_feed_back", r -> {
            JsonObject u = Routes.user(s, r);
            if (u == null) return fail(100011, "unknown user");
            JsonObject c = findComment(comments(s, r.get("article_id")), r.get("comment_id"));
            if (c == null) return fail(200001, "no such comment");
            if (!c.has("reporters")) c.add("reporters", new JsonArray());
            JsonArray reporters = c.getAsJsonArray("reporters");
            String uid = u.get("uid").getAsString();
            // A repeated report answers success=false: the app reads it as "already reported".
            if (contains(reporters, uid)) return fail(300004, "已经举报过了");
            reporters.add(uid);
            return ok(null);
        });
    }

    private static void favourites(StubServer s) {
        s.action("favorite_article", r -> {
            JsonObject u = Routes.user(s, r);
            if (u == null) return fail(100011, "unknown user");
            String id = r.get("id");
            if (s.table("article_pages").get(id) == null) return fail(200001, "no such article");
            JsonArray ids = favouritesOf(s, u.get("uid").getAsString());
            boolean had = false;
            for (int i = 0; i < ids.size(); i++) {
                if (ids.get(i).getAsString().equals(id)) {
                    ids.remove(i);
                    had = true;
                    break;
                }
            }
            if (!had) ids.add(id);
            JsonObject reply = ok(null);
            reply.addProperty("flag", had ? 0 : 1);
            return reply;
        });
        s.action("user_favorite", r -> {
            JsonObject u = Routes.user(s, r);
            if (u == null) return fail(100011, "unknown user");
            JsonArray ids = favouritesOf(s, u.get("uid").getAsString());
            int page = Math.max(1, r.get("page").isEmpty() ? 1 : Integer.parseInt(r.get("page")));
            JsonArray items = new JsonArray();
            // Latest favourite first.
            int from = ids.size() - 1 - (page - 1) * PAGE;
            for (int i = from; i >= 0 && items.size() < PAGE; i--) {
                JsonObject a = article(s, ids.get(i).getAsString());
                if (a != null) items.add(a);
            }
            JsonObject reply = ok(items);
            reply.addProperty("hasnext", from - PAGE >= 0 ? 1 : 0);
            return reply;
        });
    }
}
