/*
 * Builds the chat as plain TextViews added in code. addMessage appends a ChatMessage and its
 * bubble together, and sendQuestion puts a loading placeholder in pendingReply. finishReply then
 * writes the reply text into that placeholder's bubble and clears it. Because only one question
 * can be out at a time, the success path and the error path both have to pass through finishReply,
 * or sending stays locked.
 */
package cn.callerio.school.ui.ai;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.callerio.school.R;
import cn.callerio.school.model.ChatMessage;
import cn.callerio.school.ui.ai.aibean.AiResponseBean;

import com.lordenor.wxrd.activity.MyActivity;
import com.lordenor.wxrd.rxhttp.RxHttp;
import com.lordenor.wxrd.util.JsonUtils;
import com.lordenor.wxrd.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat with the AI assistant, opened from the home tab. Each question goes to the backend action
 * "ai_chat" with the session id of the previous answer, so follow-up questions keep their context.
 * The answer's output text is shown as the assistant's reply: the loading entry added while the
 * question is out is changed in place into the answer.
 */
public class AIActivity extends MyActivity {

    private LinearLayout messageContainer;
    private ScrollView scrollView;
    private EditText inputEdit;
    private TextView sendButton;
    /** Session id of the last answer; empty before the first one. */
    private String sessionId = "";
    /** The conversation so far, one entry per view of messageContainer, in order. */
    private final List<ChatMessage> messages = new ArrayList<>();
    /**
     * The loading entry of the question in flight. While it is non-null, sendQuestion ignores
     * taps, and finishReply clears it.
     */
    private ChatMessage pendingReply;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai);
        messageContainer = findViewById(R.id.ll_messages);
        scrollView = findViewById(R.id.sv_messages);
        inputEdit = findViewById(R.id.et_input);
        sendButton = findViewById(R.id.tv_send);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        sendButton.setOnClickListener(v -> sendQuestion());
    }

    private void sendQuestion() {
        String question = inputEdit.getText().toString().trim();
        // Whitespace-only input trims to empty and is dropped. A tap while an answer is pending is
        // dropped too.
        if (TextUtils.isEmpty(question) || pendingReply != null) {
            return;
        }
        inputEdit.setText("");
        addMessage(new ChatMessage(question, ChatMessage.Type.USER, false));
        pendingReply = new ChatMessage(getString(R.string.ai_thinking), ChatMessage.Type.AI, true);
        addMessage(pendingReply);
        // Disabling the button only adds to the pendingReply check; finishReply re-enables it on
        // every outcome.
        sendButton.setEnabled(false);
        // The parameters are the question and the sessionId as it is now, which is the previous
        // answer's id, so the first question sends "".
        RxHttp.call(this, "ai_chat", response -> {
            // itemValue is parsed only on success; a failed response leaves bean null and takes
            // the fallback branch.
            AiResponseBean bean = response.success ? JsonUtils.parseObject(response.itemValue, AiResponseBean.class) : null;
            AiResponseBean.OutputBean output = bean != null ? bean.getOutput() : null;
            // An answer with empty text counts as no answer.
            if (output != null && !TextUtils.isEmpty(output.getText())) {
                // An answer without a session id keeps the old one, so the next question still
                // continues the earlier context.
                if (!TextUtils.isEmpty(output.getSession_id())) {
                    sessionId = output.getSession_id();
                }
                finishReply(output.getText());
            } else {
                // The server's own message is shown in the bubble when there is one; otherwise the
                // fixed no-answer text is shown.
                finishReply(TextUtils.isEmpty(response.message) ? getString(R.string.ai_no_answer) : response.message);
            }
        }, (isNetworkError, exception) -> {
            // The error path also goes through finishReply, so the placeholder is replaced and
            // sending is unlocked.
            finishReply(getString(R.string.ai_no_answer));
            if (!TextUtils.isEmpty(exception.message)) {
                ToastUtils.showToastOnUiThread(exception.message);
            }
        }, new Object[]{question, sessionId});
    }

    private void finishReply(String text) {
        if (pendingReply != null) {
            // addMessage adds to messages and to the container in the same order, so the index in
            // messages is the bubble's child position.
            pendingReply.setContent(text);
            pendingReply.setLoading(false);
            ((TextView) messageContainer.getChildAt(messages.indexOf(pendingReply))).setText(text);
            pendingReply = null;
        }
        sendButton.setEnabled(true);
        scrollToBottom();
    }

    private void addMessage(ChatMessage message) {
        boolean fromUser = message.getType() == ChatMessage.Type.USER;
        TextView textView = new TextView(this);
        textView.setText(message.getContent());
        // 10 dp in pixels: at density 3 the padding is 30 px and the vertical margins are 15 px.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(getResources().getColor(fromUser ? R.color.white : R.color.main_font_color));
        textView.setBackgroundColor(getResources().getColor(fromUser ? R.color.colorPrimary : R.color.light_gray2));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The user's bubbles sit at the end side and the assistant's at the start side.
        lp.gravity = fromUser ? Gravity.END : Gravity.START;
        lp.setMargins(padding, padding / 2, padding, padding / 2);
        // These two adds must stay paired, because finishReply finds a bubble by its index in
        // messages.
        messages.add(message);
        messageContainer.addView(textView, lp);
        scrollToBottom();
    }

    private void scrollToBottom() {
        // Posting defers the scroll until after layout, so it reaches the bottom of the bubble
        // just added.
        scrollView.post(() -> scrollView.fullScroll(ScrollView.FOCUS_DOWN));
    }
}
