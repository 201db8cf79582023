// Stand-in backend: publishing articles: agreement, drafts, categories, attributes, uploads.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

final class PublishRoutes {

    private PublishRoutes() {
    }

    /** Article states as the app's lists name them: 1 pending, 3 published, 4 draft, 5 returned. */
    private static final String[] STATUS_DESC = {"", "待审核", "", "已发表", "草稿", "退稿"};

    static void install(StubServer s) {
        // The writing rules: is_agree=1 records the user's agreement; is_agree=0 answers success
        // while the rules still have to be shown, and an error once the user has agreed.
        s.path("v6/Writings/writingsRuleShow.json", r -> {
            JsonObject u = Routes.user(s, r);
            if (u == null) return fail(100011, "token已失效");
            JsonObject agreed = s.table("writing_agreements");
            String uid = u.get("uid").getAsString();
            if ("1".equals(r.get("is_agree"))) {
                agreed.addProperty(uid, true);
                return ok(new JsonObject());
            }
            if (agreed.has(uid)) return fail(200002, "已同意投稿规则");
            return ok(new JsonObject());
        });
        s.path("v6/writings/getCategory.json", r -> ok(s.list("writing_categories")));

        // Images: the object is stored and served back at the URL the reply gives.
        s.action("upload_photo", r -> {
            if (Routes.user(s, r) == null) return fail(100011, "token已失效");
            byte[] file = r.files.get("file");
            if (file == null || file.length == 0) return fail(2, "请选择图片");
            String key = "uploads/" + s.newId() + ".img";
            s.table("uploads").addProperty(key, Base64.getEncoder().encodeToString(file));
            serveObject(s, key, file);
            JsonObject items = new JsonObject();
            items.addProperty("url", s.baseUrl() + key);
            return ok(items);
        });

        // Saving: add makes a draft of the user's, edit changes one of the user's own.
        s.path("v6/writings/add.json", r -> save(s, r, null));
        s.path("v6/writings/edit.json", r -> {
            JsonObject a = s.table("writings").getAsJsonObject(r.get("id"));
            JsonObject u = Routes.user(s, r);
            if (a == null || u == null || !a.get("uid").equals(u.get("uid"))) return fail(200001, "文章不存在");
            return save(s, r, a);
        });
        // Attributes: the state asked for (1 submit, 4 keep as draft) and the category.
        s.path("v6/writings/attributes.json", r -> {
            JsonObject a = own(s, r);
            if (a == null) return fail(200001, "文章不存在");
            int status = "4".equals(r.get("status")) ? 4 : 1;
            setStatus(a, status);
            a.addProperty("cate_id", r.get("cate_id"));
            a.addProperty("ac_id", r.get("ac_id"));
            a.addProperty("team_id", r.get("team_id"));
            return ok(listed(a));
        });
        s.path("v6/writings/getEditInfo.json", r -> {
            JsonObject a = own(s, r);
            return a == null ? fail(200001, "文章不存在") : ok(a);
        });
        // My articles: the user's own in the state of the tab (status_code), newest first.
        s.path("v6/writings/myList.json", r -> {
            JsonObject u = Routes.user(s, r);
            if (u == null) return fail(100011, "token已失效");
            List<JsonObject> mine = new ArrayList<>();
            for (java.util.Map.Entry<String, JsonElement> e : s.table("writings").entrySet()) {
                JsonObject a = e.getValue().getAsJsonObject();
                if (a.get("uid").equals(u.get("uid")) && a.get("status").getAsString().equals(r.get("status_code"))) {
                    mine.add(0, listed(a));
                }
            }
            JsonArray items = new JsonArray();
            for (JsonObject a : mine) items.add(a);
            JsonObject reply = ok(items);
            reply.addProperty("hasnext", 0);
            reply.addProperty("last_id", mine.isEmpty() ? "" : mine.get(mine.size() - 1).get("id").getAsString());
            return reply;
        });
        activities(s);
    }

    /**
     * Activities a social unit publishes through the block editor (publish type 3): stored per user
     * as sent, under review (1) until the reviewers pass them; content is the editor's block list.
     */
    private static void activities(StubServer s) {
        s.path("v6/Activitys/add.json", r -> saveActivity(s, r, null));
        s.path("v6/Activitys/edit.json", r -> {
            JsonObject a = ownActivity(s, r);
            return a == null ? fail(200001, "活动不存在") : saveActivity(s, r, a);
        });
        // The editor reads the blocks from articleContents (a JSON string).
        s.path("v6/Activitys/getEditInfo.json", r -> {
            JsonObject a = ownActivity(s, r);
            if (a == null) return fail(200001, "活动不存在");
            JsonObject copy = listed(a);
            copy.add("articleContents", a.get("content"));
            return ok(copy);
        });
    }

    /** The activities this user published, all (status_code 0) or in the tab's state, newest first. */
    static JsonArray publishedBy(StubServer s, JsonObject u, String code) {
        JsonArray items = new JsonArray();
        for (java.util.Map.Entry<String, JsonElement> e : s.table("published_activities").entrySet()) {
            JsonObject a = e.getValue().getAsJsonObject();
            if (a.get("uid").equals(u.get("uid")) && ("0".equals(code) || a.get("status").getAsString().equals(code))) {
                JsonArray front = new JsonArray();
                front.add(listed(a));
                front.addAll(items);
                items = front;
            }
        }
        return items;
    }

    private static JsonObject saveActivity(StubServer s, StubServer.Req r, JsonObject existing) {
        JsonObject u = Routes.user(s, r);
        if (u == null) return fail(100011, "token已失效");
        String[][] required = {{"title", "请先设置标题"}, {"cover_img", "请先设置封面图"}, {"start_time", "请选择活动起始时间"},
                {"end_time", "请选择活动结束时间"}, {"address", "请选择活动地址"}};
        for (String[] f : required) {
            if (r.get(f[0]).trim().isEmpty()) return fail(200003, f[1]);
        }
        JsonObject a = existing;
        if (a == null) {
            a = new JsonObject();
            String id = s.newId();
            a.addProperty("id", Integer.parseInt(id));
            a.add("uid", u.get("uid"));
            a.addProperty("url", s.baseUrl() + "activitys/preview/" + id + ".html");
            a.addProperty("check_message", "");
            a.addProperty("has_new_join", 0);
            s.table("published_activities").add(id, a);
        }
        setStatus(a, 1);
        for (String k : new String[]{"title", "cover_img", "content", "lng", "lat", "address", "start_time", "end_time", "e_type"}) {
            a.addProperty(k, r.get(k));
        }
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ROOT);
        for (String k : new String[]{"start_time", "end_time"}) {
            try {
                a.addProperty(k + "_desc", day.format(new java.util.Date(Long.parseLong(r.get(k)) * 1000L)));
            } catch (NumberFormatException e) {
                return fail(200003, "时间格式不正确");
            }
        }
        s.page("activitys/preview/" + a.get("id").getAsString() + ".html", a.get("title").getAsString(), a.get("address").getAsString());
        JsonObject items = new JsonObject();
        items.addProperty("id", a.get("id").getAsString());
        items.add("url", a.get("url"));
        return ok(items);
    }

    private static JsonObject ownActivity(StubServer s, StubServer.Req r) {
        JsonObject a = s.table("published_activities").getAsJsonObject(r.get("id"));
        JsonObject u = Routes.user(s, r);
        return a == null || u == null || !a.get("uid").equals(u.get("uid")) ? null : a;
    }

    private static JsonObject save(StubServer s, StubServer.Req r, JsonObject existing) {
        JsonObject u = Routes.user(s, r);
        if (u == null) return fail(100011, "token已失效");
        if (r.get("title").trim().isEmpty()) return fail(200003, "请输入标题");
        JsonObject a = existing;
        if (a == null) {
            a = new JsonObject();
            String id = s.newId();
            a.addProperty("id", id);
            a.addProperty("article_id", id);
            a.add("uid", u.get("uid"));
            a.add("author", u.get("nickname"));
            a.addProperty("url", s.baseUrl() + "writings/preview/" + id + ".html");
            setStatus(a, 4);
            for (String n : new String[]{"read_num", "collection_num", "comment_num", "share_num"}) a.addProperty(n, "0");
            a.addProperty("check_message", "");
            s.table("writings").add(id, a);
        }
        for (String k : new String[]{"title", "cover_img", "content", "piclist", "is_operator"}) {
            a.addProperty(k, r.get(k));
        }
        a.addProperty("time_desc", "刚刚");
        // The preview page shows the article as stored now.
        s.page("writings/preview/" + a.get("id").getAsString() + ".html", a.get("title").getAsString(), a.get("content").getAsString());
        JsonObject items = new JsonObject();
        items.add("id", a.get("id"));
        items.add("url", a.get("url"));
        return ok(items);
    }

    private static JsonObject own(StubServer s, StubServer.Req r) {
        JsonObject a = s.table("writings").getAsJsonObject(r.get("id"));
        JsonObject u = Routes.user(s, r);
        return a == null || u == null || !a.get("uid").equals(u.get("uid")) ? null : a;
    }

    private static void setStatus(JsonObject a, int status) {
        a.addProperty("status", status);
        a.addProperty("status_desc", STATUS_DESC[status]);
    }

    /** The list shape: the stored article less its text (the list reads content as blocks). */
    private static JsonObject listed(JsonObject a) {
        JsonObject copy = a.deepCopy();
        copy.remove("content");
        return copy;
    }

    /** Serves a stored object at its key, as its bytes. */
    private static void serveObject(StubServer s, String key, byte[] bytes) {
        JsonObject reply = new JsonObject();
        reply.addProperty(StubServer.BYTES, Base64.getEncoder().encodeToString(bytes));
        s.path(key, r -> reply);
    }
}
