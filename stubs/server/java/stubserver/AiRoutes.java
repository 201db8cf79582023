// Stand-in backend: the AI assistant (ai_chat).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

final class AiRoutes {

    private AiRoutes() {
    }

    static void install(StubServer s) {
        // The AI assistant, in the shape of AiResponseBean. Not a model: the answer is made plainly
        // from the question it was sent, and counts the questions of its session. A question
        // without a session starts one; an empty question is refused.
        s.action("ai_chat", r -> {
            JsonObject u = Routes.user(s, r);
            if (u == null) return fail(100011, "token已失效");
            String question = r.get("question").trim();
            if (question.isEmpty()) return fail(100001, "问题不能为空");
            JsonObject sessions = s.table("ai_sessions");
            String sessionId = r.get("session_id");
            if (!sessions.has(sessionId)) {
                sessionId = "s" + s.newId();
                sessions.add(sessionId, new JsonArray());
            }
            JsonArray asked = sessions.getAsJsonArray(sessionId);
            asked.add(question);
            JsonObject output = new JsonObject();
            output.addProperty("session_id", sessionId);
            output.addProperty("finish_reason", "stop");
            output.addProperty("text", answer(question, asked.size()));
            JsonObject model = new JsonObject();
            model.addProperty("model_id", "stand-in");
            JsonArray models = new JsonArray();
            models.add(model);
            JsonObject usage = new JsonObject();
            usage.add("models", models);
            JsonObject bean = new JsonObject();
            bean.add("output", output);
            bean.addProperty("request_id", s.newId());
            bean.add("usage", usage);
            return ok(bean);
        });
    }

    /** The stand-in's answer: the question repeated, its length and its place in the session. */
    static String answer(String question, int number) {
        return "你的问题是：" + question + "（" + question.codePointCount(0, question.length()) + "个字，本次对话第" + number + "个问题）";
    }
}
