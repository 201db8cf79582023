// Stand-in backend: activity programme sign-up, teams, my activities and their management.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

final class TeamRoutes {

    /** Application states, as the app reads them: 0 under review, 1 passed, 2 refused, 3 first step only. */
    static final int REVIEWING = 0, PASSED = 1, REFUSED = 2, APPLYING = 3;
    /** Identities: 1 teacher, 2 student, 3 organisation. */
    static final int TEACHER = 1, STUDENT = 2, SOCIETY = 3;

    private TeamRoutes() {
    }

    static void install(StubServer s) {
        pickLists(s);
        applications(s);
        teams(s);
        joins(s);
        reports(s);
        myActivities(s);
    }

    /** Applications: table "sxx_applies", key = uid. */
    static JsonObject application(StubServer s, String uid) {
        JsonObject t = s.table("sxx_applies");
        return t.has(uid) ? t.getAsJsonObject(uid) : null;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static JsonObject byId(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (str(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private static String nameOf(JsonArray list, String id) {
        JsonObject o = byId(list, "id", id);
        return o == null ? "" : str(o, "name");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date());
    }

    private static JsonObject page(JsonArray items) {
        JsonObject reply = ok(items);
        reply.addProperty("hasnext", 0);
        reply.addProperty("nextpage", 0);
        if (items.size() > 0) {
            JsonObject last = items.get(items.size() - 1).getAsJsonObject();
            reply.addProperty("last_id", str(last, "id"));
        }
        return reply;
    }

    private static JsonObject notLoggedIn() {
        return fail(100011, "未登录，请登录后重试");
    }

    // ---- pick-lists of the sign-up forms ----

    private static void pickLists(StubServer s) {
        s.path("v6/sxx/getSchool.json", r -> {
            JsonArray out = new JsonArray();
            if (!"1".equals(r.get("page")) && !r.get("page").isEmpty()) return page(out);
            String word = r.get("keyword").trim();
            for (JsonElement e : s.list("team_schools")) {
                if (str(e.getAsJsonObject(), "name").contains(word)) out.add(e);
            }
            return page(out);
        });
        s.path("v6/sxx/getAcademy.json", r -> {
            JsonArray out = new JsonArray();
            String word = r.get("keyword").trim();
            for (JsonElement e : s.list("team_academies")) {
                JsonObject a = e.getAsJsonObject();
                if (str(a, "sid").equals(r.get("sid")) && str(a, "name").contains(word)) out.add(a);
            }
            return page(out);
        });
        s.path("v6/sxx/getYear.json", r -> page(s.list("team_years")));
        s.path("v6/sxx/getClassify.json", r -> page(s.list("team_classifies")));
        // no provid: the provinces; a province's id: its cities
        s.path("v6/sxx/getCity.json", r -> {
            String parent = r.get("provid");
            if (parent.isEmpty()) return page(s.list("team_provinces"));
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("team_cities")) {
                if (str(e.getAsJsonObject(), "parent").equals(parent)) out.add(e);
            }
            return page(out);
        });
    }

    // ---- sign-up ----

    private static void applications(StubServer s) {
        // the requester's application, or (searchid) another user's
        s.path("v6/sxx/getApply.json", r -> {
            String uid = r.get("searchid");
            if (uid.isEmpty()) {
                JsonObject u = Routes.user(s, r);
                if (u == null) return notLoggedIn();
                uid = str(u, "uid");
            }
            JsonObject a = application(s, uid);
            // no application yet: a failure under code 1, which the app reads as a reply, not an error
            // (the activity page then asks to apply first; the apply screens start from null items)
            return a == null ? fail(1, "请先认证身份信息") : ok(a.deepCopy());
        });
        s.path("v6/sxx/apply1.json", r -> {
            JsonObject u = Routes.user(s, r);
            if (u == null) return notLoggedIn();
            String uid = str(u, "uid");
            int identity;
            try {
                identity = Integer.parseInt(r.get("identity"));
            } catch (NumberFormatException e) {
                return fail(200401, "请选择身份");
            }
            JsonObject old = application(s, uid);
            if (old != null && old.get("identity").getAsInt() != identity) return fail(200402, "身份一旦确定不可更改");
            JsonObject a = old == null ? new JsonObject() : old;
            if (identity == SOCIETY) {
                if (r.get("name").trim().isEmpty()) return fail(200403, "请填写单位名称");
                if (r.get("province").isEmpty()) return fail(200403, "请选择地址");
                a.addProperty("name", r.get("name").trim());
            } else if (identity == STUDENT || identity == TEACHER) {
                String mobile = r.get("mobile").trim();
                String[][] required = {{"username", "请填写姓名"}, {"mobile", "请输入手机号"}, {"qq", "请输入qq"},
                        {"sex", "请选择性别"}, {"province", "请选择籍贯"}};
                for (String[] f : required) {
                    if (r.get(f[0]).trim().isEmpty()) return fail(200403, f[1]);
                }
                if (!mobile.matches("1\\d{10}")) return fail(200301, "手机号码格式不正确");
                // a number already on the application needs no new code (the form hides the code row)
                if (old == null || !mobile.equals(str(old, "mobile"))) {
                    JsonObject bad = checkCode(s, mobile, r.get("code"));
                    if (bad != null) return bad;
                }
                a.addProperty("username", r.get("username").trim());
                a.addProperty("mobile", mobile);
                a.addProperty("qq", r.get("qq").trim());
                a.addProperty("sex", r.get("sex"));
            } else {
                return fail(200401, "请选择身份");
            }
            a.addProperty("id", old == null ? s.newId() : str(old, "id"));
            a.addProperty("uid", uid);
            a.addProperty("identity", identity);
            a.addProperty("province_id", r.get("province"));
            a.addProperty("city_id", r.get("city"));
            a.addProperty("area_id", r.get("area"));
            a.addProperty("province", nameOf(s.list("team_provinces"), r.get("province")));
            JsonObject city = byId(s.list("team_cities"), "id", r.get("city"));
            a.addProperty("city", city == null ? "" : str(city, "name"));
            a.addProperty("status", APPLYING);
            a.addProperty("audit_intro", "");
            s.table("sxx_applies").add(uid, a);
            JsonObject reply = ok(null);
            reply.addProperty("message", "提交成功");
            return reply;
        });
        s.path("v6/sxx/apply2.json", r -> {
            JsonObject u = Routes.user(s, r);
            if (u == null) return notLoggedIn();
            JsonObject a = application(s, str(u, "uid"));
            if (a == null) return fail(200404, "请先填写基本信息");
            int identity = a.get("identity").getAsInt();
            if (identity == STUDENT) {
                for (String f : new String[]{"school", "grade", "faculty", "major"}) {
                    if (r.get(f).trim().isEmpty()) return fail(200403, "信息不全");
                }
                JsonObject faculty = byId(s.list("team_academies"), "id", r.get("faculty"));
                if (byId(s.list("team_schools"), "id", r.get("school")) == null
                        || faculty == null || !str(faculty, "sid").equals(r.get("school"))) {
                    return fail(200405, "学校或院系不存在");
                }
                a.addProperty("school_id", r.get("school"));
                a.addProperty("school", nameOf(s.list("team_schools"), r.get("school")));
                a.addProperty("faculty_id", r.get("faculty"));
                a.addProperty("faculty", str(faculty, "name"));
                a.addProperty("grade", r.get("grade").trim());
                a.addProperty("major", r.get("major").trim());
            } else if (identity == TEACHER) {
                for (String f : new String[]{"school", "faculty", "department", "business"}) {
                    if (r.get(f).trim().isEmpty()) return fail(200403, "信息不全");
                }
                a.addProperty("school_id", r.get("school"));
                a.addProperty("school", nameOf(s.list("team_schools"), r.get("school")));
                a.addProperty("faculty_id", r.get("faculty"));
                a.addProperty("faculty", nameOf(s.list("team_academies"), r.get("faculty")));
                a.addProperty("department", r.get("department").trim());
                a.addProperty("business", r.get("business").trim());
            } else {
                for (String f : new String[]{"username", "idcard", "mobile"}) {
                    if (r.get(f).trim().isEmpty()) return fail(200403, "信息不全");
                }
                for (String f : new String[]{"username", "idcard", "email", "mobile", "department", "business", "sex"}) {
                    a.addProperty(f, r.get(f).trim());
                }
            }
            a.addProperty("status", REVIEWING);
            JsonObject reply = ok(null);
            reply.addProperty("message", "提交成功，请等待审核");
            return reply;
        });
    }

    /** The code issued to the number for an application ("apply"); a code that matches is used up. */
    private static JsonObject checkCode(StubServer s, String mobile, String code) {
        JsonObject c = s.table("sms_codes").getAsJsonObject(mobile);
        if (code.trim().isEmpty()) return fail(200338, "请输入验证码");
        if (c == null || !"apply".equals(str(c, "scene"))) return fail(200338, "请先获取验证码");
        if (System.currentTimeMillis() - c.get("issued").getAsLong() > LoginRoutes.CODE_TTL_MS) {
            s.table("sms_codes").remove(mobile);
            return fail(200337, "验证码已过期");
        }
        if (!str(c, "code").equals(code.trim())) return fail(200338, "验证码错误");
        s.table("sms_codes").remove(mobile);
        return null;
    }

    // ---- teams ----

    static JsonObject team(StubServer s, String id) {
        JsonObject t = s.table("sxx_teams");
        return t.has(id) ? t.getAsJsonObject(id) : null;
    }

    private static String nickname(StubServer s, String uid) {
        JsonObject users = s.table("users");
        return users.has(uid) ? str(users.getAsJsonObject(uid), "nickname") : "";
    }

    /** The join requests of a team, or of a user, in order. */
    private static JsonArray joinsOf(StubServer s, String key, String value) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonElement> e : s.table("sxx_joins").entrySet()) {
            if (str(e.getValue().getAsJsonObject(), key).equals(value)) out.add(e.getValue());
        }
        return out;
    }

    /** A team as the app reads it (TeamModel), seen by the user uid. */
    private static JsonObject teamView(StubServer s, JsonObject t, String uid) {
        JsonObject v = t.deepCopy();
        String leader = str(t, "uid");
        v.addProperty("nickname", nickname(s, leader));
        JsonObject la = application(s, leader);
        v.addProperty("username", la == null ? "" : str(la, "username"));
        v.addProperty("mobile", la == null ? "" : str(la, "mobile"));
        int index = 0;
        try {
            index = Integer.parseInt(str(t, "education"));
        } catch (NumberFormatException ignored) {
            // stays 0: no name
        }
        JsonArray educations = s.list("team_educations");
        v.addProperty("education", index >= 1 && index <= educations.size() ? educations.get(index - 1).getAsString() : "");
        int teachers = 0, members = 1, pending = 0;
        for (JsonElement e : joinsOf(s, "team_id", str(t, "id"))) {
            JsonObject j = e.getAsJsonObject();
            int st = j.get("status").getAsInt();
            if (st == 0) pending++;
            if (st == 1) {
                if (j.get("type").getAsInt() == 1) teachers++;
                else members++;
            }
            if (str(j, "uid").equals(uid)) {
                v.addProperty("apply_status", st);
                v.addProperty("apply_audit_intro", str(j, "reason"));
            }
        }
        v.addProperty("teacher_num", String.valueOf(teachers));
        v.addProperty("team_num", String.valueOf(members));
        v.addProperty("news_num", leader.equals(uid) ? pending : 0);
        v.addProperty("isLeader", leader.equals(uid));
        return v;
    }

    private static void teams(StubServer s) {
        s.path("v6/sxx/teamList.json", r -> {
            JsonObject u = Routes.user(s, r);
            if (u == null) return notLoggedIn();
            String uid = str(u, "uid");
            JsonArray mine = new JsonArray(), applied = new JsonArray(), joined = new JsonArray();
            for (Map.Entry<String, JsonElement> e : s.table("sxx_teams").entrySet()) {
                JsonObject t = e.getValue().getAsJsonObject();
                if (str(t, "uid").equals(uid)) mine.add(teamView(s, t, uid));
            }
            for (JsonElement e : joinsOf(s, "uid", uid)) {
                JsonObject t = team(s, str(e.getAsJsonObject(), "team_id"));
                if (t == null) continue;
                (e.getAsJsonObject().get("status").getAsInt() == 1 ? joined : applied).add(teamView(s, t, uid));
            }
            JsonObject items = new JsonObject();
            items.add("myTeam", mine);
            items.add("applyTeam", applied);
            items.add("joinTeam", joined);
            return ok(items);
        });
        s.path("v6/sxx/creatTeam.json", r -> {
            JsonObject u = Routes.user(s, r);
            if (u == null) return notLoggedIn();
            String uid = str(u, "uid");
            JsonObject a = application(s, uid);
            if (a == null || a.get("status").getAsInt() != PASSED) return fail(200410, "您当前身份正在审核中，请审核通过后再创建团队。");
            String bad = teamFields(s, r);
            if (bad != null) return fail(200403, bad);
            JsonObject t = new JsonObject();
            t.addProperty("id", s.newId());
            t.addProperty("uid", uid);
            t.addProperty("school", str(a, "school"));
            t.addProperty("status", 0);
            t.addProperty("audit_intro", "");
            t.addProperty("add_time", now());
            t.addProperty("report", "0");
            setTeamFields(t, r);
            s.table("sxx_teams").add(str(t, "id"), t);
            return ok(null);
        });
        s.path("v6/sxx/editTeam.json", r -> {
            JsonObject t = ledTeam(s, r, r.get("id"));
            if (t == null) return fail(200411, "没有权限");
            String bad = teamFields(s, r);
            if (bad != null) return fail(200403, bad);
            setTeamFields(t, r);
            t.addProperty("status", 0);
            return ok(teamView(s, t, str(t, "uid")));
        });
        s.path("v6/Sxx/getTeamInfo.json", r -> {
            JsonObject t = team(s, r.get("id"));
            if (t == null) return fail(200001, "团队不存在");
            JsonObject u = Routes.user(s, r);
            return ok(teamView(s, t, u == null ? "" : str(u, "uid")));
        });
        s.path("v6/sxx/disbandTeam.json", r -> {
            JsonObject t = ledTeam(s, r, r.get("id"));
            if (t == null) return fail(200411, "没有权限");
            s.table("sxx_teams").remove(str(t, "id"));
            for (JsonElement e : joinsOf(s, "team_id", str(t, "id"))) {
                s.table("sxx_joins").remove(str(e.getAsJsonObject(), "id"));
            }
            return ok(null);
        });
        s.path("v6/sxx/searchTeam.json", r -> {
            JsonObject t = team(s, r.get("id").trim());
            if (t == null || t.get("status").getAsInt() != 1) return fail(200001, "未找到该团队");
            JsonObject u = Routes.user(s, r);
            return ok(teamView(s, t, u == null ? "" : str(u, "uid")));
        });
        s.path("v6/Sxx/memberListN.json", r -> {
            JsonObject t = team(s, r.get("id"));
            if (t == null) return fail(200001, "团队不存在");
            String word = r.get("keyword").trim();
            JsonArray out = new JsonArray();
            addMember(s, out, str(t, "uid"), 1, word);
            for (JsonElement e : joinsOf(s, "team_id", str(t, "id"))) {
                JsonObject j = e.getAsJsonObject();
                if (j.get("status").getAsInt() == 1) addMember(s, out, str(j, "uid"), j.get("type").getAsInt() == 1 ? 2 : 3, word);
            }
            return page(out);
        });
        s.path("v6/sxx/memberDelete.json", r -> {
            JsonObject t = ledTeam(s, r, r.get("id"));
            if (t == null) return fail(200411, "没有权限");
            for (String uid : r.get("uid").split(",")) {
                for (JsonElement e : joinsOf(s, "team_id", str(t, "id"))) {
                    JsonObject j = e.getAsJsonObject();
                    if (str(j, "uid").equals(uid.trim()) && j.get("status").getAsInt() == 1) s.table("sxx_joins").remove(str(j, "id"));
                }
            }
            return ok(null);
        });
        s.path("v6/SxxJoin/outTeam.json", r -> {
            JsonObject u = Routes.user(s, r);
            if (u == null) return notLoggedIn();
            boolean found = false;
            for (JsonElement e : joinsOf(s, "team_id", r.get("team_id"))) {
                JsonObject j = e.getAsJsonObject();
                if (str(j, "uid").equals(str(u, "uid"))) {
                    s.table("sxx_joins").remove(str(j, "id"));
                    found = true;
                }
            }
            return found ? ok(null) : fail(200412, "您不在该团队中");
        });
    }

    /** Team reports (where and when a team goes): table "sxx_reports", key = team id. */
    private static void reports(StubServer s) {
        s.path("v6/sxx/reportTeam.json", r -> {
            JsonObject t = ledTeam(s, r, r.get("id"));
            if (t == null) return fail(200411, "没有权限");
            if (t.get("status").getAsInt() != 1) return fail(200416, "团队审核通过后才能报备");
            for (String f : new String[]{"classify_id", "start_time", "end_time"}) {
                if (r.get(f).trim().isEmpty()) return fail(200403, "信息不全");
            }
            JsonObject rep = new JsonObject();
            rep.addProperty("id", str(t, "id"));
            rep.addProperty("name", str(t, "name"));
            rep.addProperty("classify_id", r.get("classify_id"));
            rep.addProperty("classify_name", nameOf(s.list("team_classifies"), r.get("classify_id")));
            rep.addProperty("start_time", r.get("start_time"));
            rep.addProperty("end_time", r.get("end_time"));
            for (String f : new String[]{"province", "city", "area"}) {
                rep.addProperty(f + "_id", r.get(f).matches("\\d+") ? Integer.parseInt(r.get(f)) : 0);
            }
            rep.addProperty("province", nameOf(s.list("team_provinces"), r.get("province")));
            JsonObject city = byId(s.list("team_cities"), "id", r.get("city"));
            rep.addProperty("city", city == null ? "" : str(city, "name"));
            rep.addProperty("area", "");
            rep.addProperty("address", r.get("address"));
            try {
                rep.add("address_list", com.google.gson.JsonParser.parseString(r.get("address_list")).getAsJsonArray());
            } catch (RuntimeException e) {
                rep.add("address_list", new JsonArray());
            }
            rep.addProperty("recom", r.get("recom"));
            rep.addProperty("report", 1);
            rep.addProperty("report_intro", "");
            s.table("sxx_reports").add(str(t, "id"), rep);
            t.addProperty("report", "1");
            return ok(null);
        });
        s.path("v6/sxx/getReport.json", r -> {
            JsonObject rep = s.table("sxx_reports").getAsJsonObject(r.get("id"));
            if (rep == null) return fail(200001, "未报备");
            return ok(rep);
        });
    }

    private static void addMember(StubServer s, JsonArray out, String uid, int type, String word) {
        JsonObject a = application(s, uid);
        String name = a != null && !str(a, "username").isEmpty() ? str(a, "username") : nickname(s, uid);
        if (!name.contains(word)) return;
        JsonObject m = new JsonObject();
        m.addProperty("id", uid);
        m.addProperty("uid", uid);
        m.addProperty("name", name);
        m.addProperty("type", type);
        out.add(m);
    }

    private static String teamFields(StubServer s, StubServer.Req r) {
        if (r.get("name").trim().isEmpty()) return "请输入团队名称";
        String e = r.get("education");
        if (!e.matches("\\d+") || Integer.parseInt(e) < 1 || Integer.parseInt(e) > s.list("team_educations").size()) return "请你选择学历";
        return null;
    }

    private static void setTeamFields(JsonObject t, StubServer.Req r) {
        t.addProperty("name", r.get("name").trim());
        t.addProperty("education", r.get("education"));
        t.addProperty("email", r.get("email").trim());
    }

    /** The team with this id if the requester leads it. */
    private static JsonObject ledTeam(StubServer s, StubServer.Req r, String id) {
        JsonObject u = Routes.user(s, r);
        JsonObject t = team(s, id);
        if (u == null || t == null || !str(t, "uid").equals(str(u, "uid"))) return null;
        return t;
    }

    // ---- join requests ----

    private static void joins(StubServer s) {
        s.path("v6/sxx/joinTeam.json", r -> {
            JsonObject u = Routes.user(s, r);
            if (u == null) return notLoggedIn();
            String uid = str(u, "uid");
            JsonObject t = team(s, r.get("id"));
            if (t == null || t.get("status").getAsInt() != 1) return fail(200001, "未找到该团队");
            if (str(t, "uid").equals(uid)) return fail(200413, "您是该团队的队长");
            for (JsonElement e : joinsOf(s, "team_id", str(t, "id"))) {
                JsonObject j = e.getAsJsonObject();
                if (str(j, "uid").equals(uid) && j.get("status").getAsInt() != 2) {
                    return fail(200414, j.get("status").getAsInt() == 1 ? "您已在该团队中" : "您已申请过该团队，请等待审核");
                }
            }
            JsonObject j = new JsonObject();
            j.addProperty("id", s.newId());
            j.addProperty("team_id", str(t, "id"));
            j.addProperty("uid", uid);
            j.addProperty("type", "1".equals(r.get("type")) ? 1 : 0);
            j.addProperty("status", 0);
            j.addProperty("reason", "");
            j.addProperty("times", now());
            s.table("sxx_joins").add(str(j, "id"), j);
            JsonObject reply = ok(null);
            reply.addProperty("message", "申请已提交，请等待队长审核");
            return reply;
        });
        s.path("v6/sxx/joinList.json", r -> {
            JsonObject t = ledTeam(s, r, r.get("id"));
            if (t == null) return fail(200411, "没有权限");
            JsonArray teachers = new JsonArray(), members = new JsonArray();
            if (r.get("page").isEmpty() || "1".equals(r.get("page"))) {
                for (JsonElement e : joinsOf(s, "team_id", str(t, "id"))) {
                    JsonObject j = e.getAsJsonObject();
                    if (j.get("status").getAsInt() != 0) continue;
                    (j.get("type").getAsInt() == 1 ? teachers : members).add(joinItem(s, j));
                }
            }
            JsonObject items = new JsonObject();
            items.add("teacher", teachers);
            items.add("member", members);
            JsonObject reply = ok(items);
            reply.addProperty("nextpage", 0);
            return reply;
        });
        s.path("v6/sxx/joinDetail.json", r -> {
            JsonObject j = s.table("sxx_joins").getAsJsonObject(r.get("id"));
            if (j == null || ledTeam(s, r, str(j, "team_id")) == null) return fail(200411, "没有权限");
            JsonObject a = application(s, str(j, "uid"));
            JsonObject items = new JsonObject();
            items.add("authority", a == null ? new JsonObject() : a.deepCopy());
            items.add("detail", joinItem(s, j));
            return ok(items);
        });
        s.path("v6/sxx/joinAdopt.json", r -> decide(s, r, 1, ""));
        s.path("v6/sxx/joinRefuse.json", r -> decide(s, r, 2, r.get("reason").trim()));
    }

    private static JsonObject joinItem(StubServer s, JsonObject j) {
        JsonObject a = application(s, str(j, "uid"));
        JsonObject o = new JsonObject();
        o.addProperty("id", str(j, "id"));
        o.addProperty("uid", str(j, "uid"));
        o.addProperty("nickname", a != null && !str(a, "username").isEmpty() ? str(a, "username") : nickname(s, str(j, "uid")));
        o.addProperty("times", str(j, "times"));
        o.addProperty("identity", j.get("type").getAsInt() == 1 ? 1 : 2);
        o.addProperty("status", j.get("status").getAsInt());
        // 1 once the applicant's own application has passed
        o.addProperty("is_join", a != null && a.get("status").getAsInt() == PASSED ? 1 : 0);
        return o;
    }

    private static JsonObject decide(StubServer s, StubServer.Req r, int status, String reason) {
        JsonObject j = s.table("sxx_joins").getAsJsonObject(r.get("id"));
        if (j == null || ledTeam(s, r, str(j, "team_id")) == null) return fail(200411, "没有权限");
        if (j.get("status").getAsInt() != 0) return fail(200415, "该申请已处理");
        j.addProperty("status", status);
        j.addProperty("reason", reason);
        return ok(null);
    }

    // ---- my activities ----

    private static void myActivities(StubServer s) {
        // activities the user signed up for (ActivityRoutes keeps them on the user, "ac_joined"); all under review
        s.path("v6/Activitysp/myList.json", r -> {
            JsonObject u = Routes.user(s, r);
            if (u == null) return notLoggedIn();
            JsonArray out = new JsonArray();
            String code = r.get("status_code");
            boolean shown = code.isEmpty() || "0".equals(code) || "1".equals(code);
            if (shown && u.has("ac_joined") && r.get("last_id").isEmpty()) {
                for (JsonElement id : u.getAsJsonArray("ac_joined")) {
                    for (String list : new String[]{"ac_sp", "ac_old"}) {
                        JsonObject a = byId(s.list(list), "id", id.getAsString());
                        if (a == null) continue;
                        JsonObject v = ActivityRoutes.copy(s, a);
                        v.addProperty("status", 1);
                        v.addProperty("status_desc", "待审核");
                        out.add(v);
                    }
                }
            }
            return page(out);
        });
        // activities entered as a team (table "sxx_ac_joins"), for the team's leader and adopted members
        s.path("v6/Activitysjoin/myList.json", r -> {
            JsonObject u = Routes.user(s, r);
            if (u == null) return notLoggedIn();
            String uid = str(u, "uid"), code = r.get("status_code");
            JsonArray out = new JsonArray();
            for (Map.Entry<String, JsonElement> e : s.table("sxx_ac_joins").entrySet()) {
                JsonObject j = e.getValue().getAsJsonObject();
                JsonObject t = team(s, str(j, "team_id"));
                if (t == null || !inTeam(s, t, uid)) continue;
                if (!code.isEmpty() && !"0".equals(code) && !code.equals(str(j, "status"))) continue;
                JsonObject v = activityOf(s, j);
                if (v != null) out.add(v);
            }
            JsonObject reply = ok(out);
            reply.addProperty("hasnext", 0);
            return reply;
        });
        s.path("v6/Activitysjoin/MyTeams.json", r -> {
            JsonObject u = Routes.user(s, r);
            if (u == null) return notLoggedIn();
            if (activity(s, r.get("id")) == null) return fail(200001, "活动不存在");
            JsonArray out = new JsonArray();
            for (Map.Entry<String, JsonElement> e : s.table("sxx_teams").entrySet()) {
                JsonObject t = e.getValue().getAsJsonObject();
                if (!str(t, "uid").equals(str(u, "uid")) || t.get("status").getAsInt() != 1) continue;
                JsonObject c = new JsonObject();
                c.addProperty("id", str(t, "id"));
                c.addProperty("name", str(t, "name"));
                c.addProperty("time_desc", str(t, "add_time"));
                c.addProperty("ac_id", Integer.parseInt(r.get("id")));
                JsonObject a = application(s, str(u, "uid"));
                c.addProperty("username", a == null ? "" : str(a, "username"));
                c.addProperty("uu_name", str(t, "school"));
                out.add(c);
            }
            if (out.size() == 0) return fail(600010, "您还没有审核通过的团队，请先创建团队");
            return ok(out);
        });
        s.path("v6/Activitysjoin/joinActivity.json", r -> {
            JsonObject t = ledTeam(s, r, r.get("team_id"));
            if (t == null || t.get("status").getAsInt() != 1) return fail(200411, "没有权限");
            if (activity(s, r.get("id")) == null) return fail(200001, "活动不存在");
            for (Map.Entry<String, JsonElement> e : s.table("sxx_ac_joins").entrySet()) {
                JsonObject j = e.getValue().getAsJsonObject();
                if (str(j, "team_id").equals(str(t, "id")) && str(j, "ac_id").equals(r.get("id")) && j.get("status").getAsInt() != 5) {
                    return fail(600013, "该团队已报名此活动");
                }
            }
            JsonObject j = new JsonObject();
            j.addProperty("id", s.newId());
            j.addProperty("ac_id", r.get("id"));
            j.addProperty("team_id", str(t, "id"));
            j.addProperty("status", 1);
            j.addProperty("rj_desc", "");
            j.addProperty("team_score", "");
            j.addProperty("team_appraise", "");
            j.addProperty("add_time", now());
            s.table("sxx_ac_joins").add(str(j, "id"), j);
            JsonObject reply = ok(new JsonArray());
            reply.addProperty("message", "报名成功，请等待审核");
            return reply;
        });
        // an article's settings: the passed teams the user is in, then the activities the team was adopted for
        s.path("v6/SxxTeam/myListBrief.json", r -> {
            JsonObject u = Routes.user(s, r);
            if (u == null) return notLoggedIn();
            JsonArray out = new JsonArray();
            for (Map.Entry<String, JsonElement> e : s.table("sxx_teams").entrySet()) {
                JsonObject t = e.getValue().getAsJsonObject();
                if (t.get("status").getAsInt() != 1 || !inTeam(s, t, str(u, "uid"))) continue;
                JsonObject c = new JsonObject();
                c.addProperty("id", str(t, "id"));
                c.addProperty("name", str(t, "name"));
                out.add(c);
            }
            return ok(out);
        });
        s.path("v6/Activitysjoin/teamActivitysBrief.json", r -> {
            JsonObject u = Routes.user(s, r);
            JsonObject t = team(s, r.get("team_id"));
            if (u == null) return notLoggedIn();
            if (t == null || !inTeam(s, t, str(u, "uid"))) return fail(200411, "没有权限");
            JsonArray out = new JsonArray();
            for (Map.Entry<String, JsonElement> e : s.table("sxx_ac_joins").entrySet()) {
                JsonObject j = e.getValue().getAsJsonObject();
                JsonObject a = activity(s, str(j, "ac_id"));
                if (a == null || !str(j, "team_id").equals(str(t, "id")) || j.get("status").getAsInt() != 3) continue;
                JsonObject c = new JsonObject();
                c.addProperty("id", str(j, "ac_id"));
                c.addProperty("title", str(a, "title"));
                out.add(c);
            }
            return ok(out);
        });
        // 1 once the team's leader has entered it for an activity (and it was not refused)
        s.path("v6/Activitysjoin/checkAcJoin.json", r -> {
            JsonObject flag = new JsonObject();
            int joined = 0;
            for (Map.Entry<String, JsonElement> e : s.table("sxx_ac_joins").entrySet()) {
                JsonObject j = e.getValue().getAsJsonObject();
                if (str(j, "team_id").equals(r.get("team_id")) && j.get("status").getAsInt() != 5) joined = 1;
            }
            flag.addProperty("is_join", joined);
            return ok(flag);
        });
        management(s);
    }

    private static final String[] JOIN_STATES = {"", "待审核", "", "已通过", "", "未通过"};

    /** The leader, or a member whose request was adopted. */
    private static boolean inTeam(StubServer s, JsonObject t, String uid) {
        if (str(t, "uid").equals(uid)) return true;
        for (JsonElement e : joinsOf(s, "team_id", str(t, "id"))) {
            JsonObject j = e.getAsJsonObject();
            if (str(j, "uid").equals(uid) && j.get("status").getAsInt() == 1) return true;
        }
        return false;
    }

    /** An activity of the activities tab (ActivityRoutes' lists). */
    private static JsonObject activity(StubServer s, String id) {
        for (String list : new String[]{"ac_sp", "ac_old"}) {
            JsonObject a = byId(s.list(list), "id", id);
            if (a != null) return a;
        }
        return null;
    }

    /** A team's entry shown as its activity: the entry's state, the reviewer's reason, the team. */
    private static JsonObject activityOf(StubServer s, JsonObject j) {
        JsonObject a = activity(s, str(j, "ac_id"));
        if (a == null) return null;
        JsonObject v = ActivityRoutes.copy(s, a);
        int st = j.get("status").getAsInt();
        v.addProperty("status", st);
        v.addProperty("status_desc", JOIN_STATES[st]);
        v.addProperty("check_message", str(j, "rj_desc"));
        v.addProperty("join_id", str(j, "id"));
        JsonObject t = team(s, str(j, "team_id"));
        v.addProperty("name", t == null ? "" : str(t, "name"));
        return v;
    }

    /** The entry with this id if the requester manages its activity (table "sxx_ac_owners": activity id to uid). */
    private static JsonObject managedJoin(StubServer s, StubServer.Req r, String id) {
        JsonObject u = Routes.user(s, r);
        JsonObject j = s.table("sxx_ac_joins").getAsJsonObject(id);
        if (u == null || j == null || !str(u, "uid").equals(str(s.table("sxx_ac_owners"), str(j, "ac_id")))) return null;
        return j;
    }

    // ---- activity management: the activities a user manages, the teams' entries, audits, appraisals ----

    private static void management(StubServer s) {
        s.path("v6/Activitys/myList.json", r -> {
            JsonObject u = Routes.user(s, r);
            if (u == null) return notLoggedIn();
            String code = r.get("status_code");
            // the activities the user published (PublishRoutes), then the listed ones the user manages
            JsonArray out = r.get("last_id").isEmpty() ? PublishRoutes.publishedBy(s, u, code.isEmpty() ? "0" : code) : new JsonArray();
            boolean shown = code.isEmpty() || "0".equals(code) || "3".equals(code);
            for (Map.Entry<String, JsonElement> e : s.table("sxx_ac_owners").entrySet()) {
                JsonObject a = activity(s, e.getKey());
                if (!shown || a == null || !e.getValue().getAsString().equals(str(u, "uid")) || !r.get("last_id").isEmpty()) continue;
                JsonObject v = a.deepCopy();
                v.addProperty("status", 3);
                v.addProperty("status_desc", "已通过");
                // a managed activity opens as the manager's page of it
                v.addProperty("url", s.baseUrl() + "ac/manage.html?id=" + e.getKey());
                int pending = 0;
                for (Map.Entry<String, JsonElement> j : s.table("sxx_ac_joins").entrySet()) {
                    JsonObject jo = j.getValue().getAsJsonObject();
                    if (str(jo, "ac_id").equals(e.getKey()) && jo.get("status").getAsInt() == 1) pending++;
                }
                v.addProperty("has_new_join", pending > 0 ? 1 : 0);
                out.add(v);
            }
            return page(out);
        });
        // the manager's page of an activity, built from its entries: the teams taking part, each to appraise
        s.path("ac/manage.html", r -> {
            JsonObject a = activity(s, r.get("id"));
            if (a == null) return fail(200001, "活动不存在");
            StringBuilder html = WebRoutes.pageHead(str(a, "title"));
            JsonObject ac = new JsonObject();
            ac.addProperty("ac_id", r.get("id"));
            WebRoutes.button(html, "参赛团队", "teamList", ac.toString());
            for (Map.Entry<String, JsonElement> e : s.table("sxx_ac_joins").entrySet()) {
                JsonObject j = e.getValue().getAsJsonObject();
                JsonObject t = team(s, str(j, "team_id"));
                if (t == null || !str(j, "ac_id").equals(r.get("id")) || j.get("status").getAsInt() != 3) continue;
                JsonObject data = new JsonObject();
                data.addProperty("join_id", str(j, "id"));
                data.addProperty("team_id", str(t, "id"));
                html.append("<h2>").append(WebRoutes.escape(str(t, "name"))).append("</h2>");
                WebRoutes.button(html, "团队评价", "teamRate", data.toString());
                WebRoutes.button(html, "个人评价", "personRate", data.toString());
                WebRoutes.button(html, "团队文章", "getAcList", data.toString());
            }
            return WebRoutes.bridgePage(html);
        });
        // type_mark 1: the entries to review; 2 and 3: the teams taking part
        s.path("v6/Activitys/auditList.json", r -> {
            JsonObject u = Routes.user(s, r);
            if (u == null) return notLoggedIn();
            if (!str(u, "uid").equals(str(s.table("sxx_ac_owners"), r.get("id")))) return fail(200411, "没有权限");
            int wanted = "1".equals(r.get("type_mark")) ? 1 : 3;
            JsonArray out = new JsonArray();
            for (Map.Entry<String, JsonElement> e : s.table("sxx_ac_joins").entrySet()) {
                JsonObject j = e.getValue().getAsJsonObject();
                JsonObject t = team(s, str(j, "team_id"));
                if (t == null || !str(j, "ac_id").equals(r.get("id")) || j.get("status").getAsInt() != wanted || !r.get("last_id").isEmpty()) continue;
                JsonObject m = new JsonObject();
                m.addProperty("id", str(j, "id"));
                m.addProperty("team_id", str(t, "id"));
                m.addProperty("st_name", str(t, "name"));
                m.addProperty("uid", str(t, "uid"));
                JsonObject a = application(s, str(t, "uid"));
                m.addProperty("username", a == null ? nickname(s, str(t, "uid")) : str(a, "username"));
                m.addProperty("uu_name", str(t, "school"));
                m.addProperty("status", j.get("status").getAsInt());
                out.add(m);
            }
            return page(out);
        });
        // status 3 adopts, 5 refuses with rj_desc
        s.path("v6/Activitys/auditTeam.json", r -> {
            JsonObject j = managedJoin(s, r, r.get("id"));
            if (j == null) return fail(200411, "没有权限");
            if (j.get("status").getAsInt() != 1) return fail(200415, "该报名已处理");
            if (!"3".equals(r.get("status")) && !"5".equals(r.get("status"))) return fail(200403, "审核状态不正确");
            j.addProperty("status", Integer.parseInt(r.get("status")));
            j.addProperty("rj_desc", "5".equals(r.get("status")) ? r.get("rj_desc").trim() : "");
            return ok(null);
        });
        StubServer.Handler score = r -> {
            JsonObject j = s.table("sxx_ac_joins").getAsJsonObject(r.get("join_id"));
            if (j == null) return fail(200001, "报名不存在");
            JsonObject out = new JsonObject();
            out.addProperty("team_score", str(j, "team_score"));
            out.addProperty("team_appraise", str(j, "team_appraise"));
            return ok(out);
        };
        s.path("v6/Activitys/getTeamScore.json", score);
        s.path("v6/Activitysjoin/getTeamScore.json", score);
        StubServer.Handler appraise = r -> {
            JsonObject j = managedJoin(s, r, r.get("join_id"));
            if (j == null) return fail(200411, "没有权限");
            if (j.get("status").getAsInt() != 3) return fail(200417, "团队审核通过后才能评价");
            String sc = r.get("score").trim();
            if (!sc.matches("\\d{1,3}") || Integer.parseInt(sc) > 100) return fail(200403, "请输入0-100的分数");
            j.addProperty("team_score", sc);
            j.addProperty("team_appraise", r.get("team_appraise").trim());
            JsonObject reply = ok(null);
            reply.addProperty("message", "评价成功");
            return reply;
        };
        s.path("v6/Activitys/teamAppraise.json", appraise);
        s.path("v6/Activitysjoin/teamAppraise.json", appraise);
        // the team of an entry, each member with the score the manager gave ("scores" on the entry: uid to score)
        StubServer.Handler members = r -> {
            JsonObject j = s.table("sxx_ac_joins").getAsJsonObject(r.get("join_id"));
            JsonObject t = j == null ? null : team(s, str(j, "team_id"));
            if (t == null) return fail(200001, "报名不存在");
            JsonArray names = new JsonArray();
            addMember(s, names, str(t, "uid"), 1, r.get("username").trim());
            for (JsonElement e : joinsOf(s, "team_id", str(t, "id"))) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("status").getAsInt() == 1) addMember(s, names, str(m, "uid"), 3, r.get("username").trim());
            }
            JsonObject scores = j.has("scores") ? j.getAsJsonObject("scores") : new JsonObject();
            JsonArray out = new JsonArray();
            for (JsonElement e : names) {
                JsonObject n = e.getAsJsonObject(), m = new JsonObject();
                m.addProperty("id", str(n, "uid"));
                m.addProperty("uid", str(n, "uid"));
                m.addProperty("join_id", str(j, "id"));
                m.addProperty("username", str(n, "name"));
                m.addProperty("score", scores.has(str(n, "uid")) ? scores.get(str(n, "uid")).getAsInt() : 0);
                out.add(m);
            }
            JsonObject reply = ok(out);
            reply.addProperty("hasnext", 0);
            return reply;
        };
        s.path("v6/Activitys/memberList.json", members);
        s.path("v6/Activitysjoin/memberList.json", members);
        StubServer.Handler personal = r -> {
            JsonObject j = managedJoin(s, r, r.get("join_id"));
            if (j == null) return fail(200411, "没有权限");
            JsonArray given;
            try {
                given = com.google.gson.JsonParser.parseString(r.get("personal_score")).getAsJsonArray();
            } catch (RuntimeException e) {
                return fail(200403, "评分格式不正确");
            }
            for (JsonElement e : given) {
                String sc = str(e.getAsJsonObject(), "score");
                if (!sc.matches("\\d{1,3}") || Integer.parseInt(sc) > 100) return fail(200403, "请输入0-100的分数");
            }
            if (!j.has("scores")) j.add("scores", new JsonObject());
            for (JsonElement e : given) {
                j.getAsJsonObject("scores").addProperty(str(e.getAsJsonObject(), "uid"), Integer.parseInt(str(e.getAsJsonObject(), "score")));
            }
            JsonObject reply = ok(null);
            reply.addProperty("message", "评价成功");
            return reply;
        };
        s.path("v6/Activitys/personalAppraise.json", personal);
        s.path("v6/Activitysjoin/personalAppraise.json", personal);
        // the sign-ins kept for an entry (table "sxx_ac_signs": entry id to its days)
        s.path("v6/Activitys/signList.json", r -> {
            JsonObject signs = s.table("sxx_ac_signs");
            JsonArray out = signs.has(r.get("join_id")) && r.get("last_id").isEmpty() ? signs.getAsJsonArray(r.get("join_id")) : new JsonArray();
            JsonObject reply = ok(out);
            reply.addProperty("hasnext", 0);
            return reply;
        });
        // the articles written for an entry's activity by its team (the publishing area's "writings"), drafts left out
        s.path("v6/writings/getAcList.json", r -> {
            JsonObject j = s.table("sxx_ac_joins").getAsJsonObject(r.get("join_id"));
            String ac = j == null ? r.get("ac_id") : str(j, "ac_id");
            JsonArray out = new JsonArray();
            for (Map.Entry<String, JsonElement> e : s.table("writings").entrySet()) {
                JsonObject w = e.getValue().getAsJsonObject();
                if (!str(w, "ac_id").equals(ac) || "4".equals(str(w, "status")) || !r.get("last_id").isEmpty()) continue;
                if (j != null && !str(w, "team_id").equals(str(j, "team_id"))) continue;
                JsonObject v = w.deepCopy();
                v.remove("content");
                out.add(v);
            }
            JsonObject reply = ok(out);
            reply.addProperty("hasnext", 0);
            return reply;
        });
    }
}
