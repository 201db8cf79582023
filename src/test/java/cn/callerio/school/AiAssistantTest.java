/*
 * Checks the AI assistant screen reached the way a user reaches it: through the splash, a phone
 * login and the home tab's entry. Each question is typed and sent, and the test reads the message
 * views and the server's ai_sessions table.
 */
package cn.callerio.school;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lordenor.wxrd.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.callerio.school.ui.ai.AIActivity;
import stubserver.StubServer;

import static cn.callerio.school.AppTestSupport.idle;
import static cn.callerio.school.AppTestSupport.await;
import static cn.callerio.school.AppTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The AI assistant, opened from the home tab, against the stand-in's answers. */
@RunWith(RobolectricTestRunner.class)
public class AiAssistantTest {

    /**
     * Phone number used for the login; the server issues its SMS code under this number.
     */
    private static final String PHONE = "13800005555";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        // The login done in openAssistant stays in App's static state, so it is cleared for the
        // next test.
        App.clearLoginState();
    }

    @Test
    public void theAssistantShowsTheServersAnswerAndKeepsTheSession() throws Exception {
        AIActivity ai = openAssistant();
        ViewGroup shown = ai.findViewById(R.id.ll_messages);
        ask(ai, "明天会下雨吗");
        await(() -> shown.getChildCount() == 2 && text(shown, 1).startsWith("你的问题是：明天会下雨吗"), "the answer shows");
        assertEquals("明天会下雨吗", text(shown, 0));
        // The reply echoes the question with its character count, 6, and its place in the session.
        assertEquals("你的问题是：明天会下雨吗（6个字，本次对话第1个问题）", text(shown, 1));

        // The follow-up goes out with the first answer's session.
        ask(ai, "后天呢");
        await(() -> shown.getChildCount() == 4 && text(shown, 3).contains("第2个问题"), "the follow-up keeps the session");
        // A single session after two questions shows the follow-up reused the first answer's
        // session.
        assertEquals(1, server.table("ai_sessions").size());
    }

    @Test
    public void anEmptyQuestionIsNotSent() throws Exception {
        AIActivity ai = openAssistant();
        ask(ai, "   ");
        // Gives any background request time to finish before the checks, so a question that was
        // sent would show.
        Thread.sleep(300);
        idle();
        assertEquals(0, ((ViewGroup) ai.findViewById(R.id.ll_messages)).getChildCount());
        assertEquals(0, server.table("ai_sessions").size());
    }

    // --- the program's own way there ---

    /** Start, phone login, then the home tab's AI entry. */
    private AIActivity openAssistant() throws Exception {
        // The first main screen is only created; it serves as the screen the login starts from.
        MainActivity start = Robolectric.buildActivity(MainActivity.class, AppTestSupport.startProgram()).create().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, AppTestSupport.logInByPhone(start, server, PHONE)).setup().get();
        View entry = main.findViewById(R.id.ll_ai);
        assertNotNull("the home tab shows the AI entry", entry);
        entry.performClick();
        return next(main, AIActivity.class);
    }

    private static void ask(AIActivity ai, String question) {
        ((EditText) ai.findViewById(R.id.et_input)).setText(question);
        ai.findViewById(R.id.tv_send).performClick();
        idle();
    }

    private static String text(ViewGroup messages, int index) {
        // Assumes each message row is a TextView; index 0 is the first question and 1 its answer.
        return ((TextView) messages.getChildAt(index)).getText().toString();
    }
}
