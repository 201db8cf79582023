// Stand-in backend: H5 pages and their calls, push entry points, promoted-app downloads.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

final class WebRoutes {

    private WebRoutes() {
    }

    static void install(StubServer s) {
        pages(s);
        downloads(s);
        signIn(s);
    }

    /**
     * The H5 pages the app opens in its web view. Each button calls one of the app's bridge handlers
     * by name with its data (data-handler / data-data), as the page script does on a tap; "{base}"
     * in the data stands for this server's address.
     */
    private static void pages(StubServer s) {
        JsonObject pages = s.table("web_pages");
        for (String path : pages.keySet()) {
            s.path(path, r -> {
                JsonObject p = pages.getAsJsonObject(path);
                StringBuilder html = pageHead(p.get("title").getAsString())
                        .append("<p>").append(escape(p.get("body").getAsString())).append("</p>");
                for (JsonElement e : p.getAsJsonArray("calls")) {
                    JsonObject call = e.getAsJsonObject();
                    String data = call.has("app") ? appData(s, call.get("app").getAsInt())
                            : call.get("data").getAsString().replace("{base}", s.baseUrl());
                    button(html, call.get("label").getAsString(), call.get("handler").getAsString(), data);
                }
                return bridgePage(html);
            });
        }
    }

    /** A promoted app as the page hands it to downloadApp: its file is fetched from this server. */
    private static String appData(StubServer s, int id) {
        JsonObject app = app(s, id).deepCopy();
        app.addProperty("url", s.baseUrl() + app.remove("file").getAsString());
        app.remove("content");
        app.remove("downloads");
        return app.toString();
    }

    private static JsonObject app(StubServer s, int id) {
        for (JsonElement e : s.list("web_apps")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        throw new IllegalArgumentException("no promoted app " + id);
    }

    /** The promoted apps' files (each fetch is counted), and the ad counts the download reports. */
    private static void downloads(StubServer s) {
        for (JsonElement e : s.list("web_apps")) {
            JsonObject app = e.getAsJsonObject();
            s.path(app.get("file").getAsString(), r -> {
                app.addProperty("downloads", app.has("downloads") ? app.get("downloads").getAsInt() + 1 : 1);
                JsonObject reply = new JsonObject();
                reply.addProperty(StubServer.HTML, app.get("content").getAsString());
                return reply;
            });
        }
        s.path("v6/ad/census.json", r -> {
            if (r.get("data").isEmpty()) return fail(200002, "no data");
            s.list("web_ad_census").add(JsonParser.parseString(r.get("data")));
            return ok(new JsonArray());
        });
    }

    /** The cash page's sign-in (once a day a user) and its leave popup. */
    private static void signIn(StubServer s) {
        s.path("v6/User/signIn.json", r -> {
            JsonObject u = Routes.user(s, r);
            JsonObject model = new JsonObject();
            model.addProperty("title", "签到");
            model.addProperty("jump_type", 1);
            model.addProperty("jump_url", "");
            model.addProperty("img_url", "");
            for (String k : new String[]{"day_num", "coin_num", "number", "score", "score3"}) model.addProperty(k, "");
            JsonObject reply;
            if (u == null) {
                model.addProperty("is_sign", "0");
                model.addProperty("desc", "登录后签到领积分");
                reply = ok(model);
                reply.addProperty("is_login", "1");
                return reply;
            }
            JsonObject signs = s.table("web_signs");
            String uid = u.get("uid").getAsString();
            JsonObject mine = signs.has(uid) ? signs.getAsJsonObject(uid) : new JsonObject();
            String today = LocalDate.now().toString();
            boolean first = !today.equals(mine.has("last") ? mine.get("last").getAsString() : "");
            if (first) {
                mine.addProperty("last", today);
                mine.addProperty("days", (mine.has("days") ? mine.get("days").getAsInt() : 0) + 1);
                mine.addProperty("coins", (mine.has("coins") ? mine.get("coins").getAsInt() : 0) + 10);
                signs.add(uid, mine);
            }
            model.addProperty("is_sign", "1");
            model.addProperty("day_num", mine.get("days").getAsString());
            model.addProperty("coin_num", mine.get("coins").getAsString());
            model.addProperty("score", first ? "10" : "");
            model.addProperty("desc", first ? "签到成功，获得 10 积分" : "今天已签到");
            reply = ok(model);
            reply.addProperty("is_login", "0");
            return reply;
        });
        s.path("v6/User/popUp.json", r -> {
            JsonObject reply = ok(s.data.getAsJsonObject("web_popup").deepCopy());
            reply.addProperty("is_login", "0");
            reply.addProperty("pop_num", "0");
            return reply;
        });
    }

    /** A page's start: its title, as the page's title and heading. */
    static StringBuilder pageHead(String title) {
        return new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>").append(escape(title))
                .append("</title></head><body><h1>").append(escape(title)).append("</h1>");
    }

    /** A button that calls the app's bridge handler by name with its data, as the page script does on a tap. */
    static void button(StringBuilder html, String label, String handler, String data) {
        html.append("<button data-handler=\"").append(escape(handler)).append("\" data-data=\"").append(escape(data))
                .append("\">").append(escape(label)).append("</button>");
    }

    /** The page with its script (a tap calls the button's handler over the bridge), as a reply. */
    static JsonObject bridgePage(StringBuilder html) {
        html.append("<script>document.querySelectorAll('[data-handler]').forEach(function(b){b.onclick=function(){"
                + "window.WebViewJavascriptBridge&&WebViewJavascriptBridge.callHandler(b.dataset.handler,b.dataset.data);};});"
                + "</script></body></html>");
        JsonObject reply = new JsonObject();
        reply.addProperty(StubServer.HTML, html.toString());
        return reply;
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
