/*
 * Shows toast messages through static helpers, each built on the application context from App.
 * showToast, showSuccessToast and showSuccessMessage go through showPrompt into
 * showPromptInternal, which inflates the prompt_item layout and drops a message whose exact text
 * is already in recentMessages; the text is released 2000 ms later by a runnable posted on the
 * toast's text view. showCustomToast uses the toast_custom layout and has no duplicate check.
 * showDebugToast, showFormattedToast and showToastOnUiThread use the platform's plain text toast.
 * showCommentScore reads and writes a stored flag to choose between a score toast, a success
 * prompt, or only posting a user-data refresh event.
 */
package com.lordenor.wxrd.util;

import android.content.Context;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import cn.callerio.core.control.preference.preference.PrefernceUtils;
import com.lordenor.wxrd.preference.preference.ConfigName;
import cn.callerio.core.control.util.UnitUtils;
import cn.callerio.school.App;
import cn.callerio.school.R;

import com.lordenor.wxrd.event.InitUserDataEvent;
import com.lordenor.wxrd.provider.BusProvider;
import com.lordenor.wxrd.widget.SuccessTickView;

import java.util.ArrayList;

public class ToastUtils {

    /**
     * Starts from App.isDebugMode() when the class loads and can be changed by setDebugMode;
     * showDebugToast is the only reader.
     */
    private static boolean debugMode = App.isDebugMode();
    // 用于存储最近2秒内显示的消息内容
    private static final ArrayList<String> recentMessages = new ArrayList<>();
    /**
     * 设置调试模式以启用/禁用特定Toast显示
     * @param enabled true启用调试Toast，false禁用
     */
    public static void setDebugMode(boolean enabled) {
        debugMode = enabled;
    }
    /**
     * 显示普通提示消息
     * 使用自定义提示样式，不显示成功动画图标
     *
     * @param message 要显示的消息内容
     */
    public static void showToast(String message) {
        // Plain prompt: isGreen false hides the tick animation, success true shows the iv_cold
        // image, and the text is 15sp.
        showPrompt(message, false, true);
    }

    /**
     * 显示评论获得积分的提示
     * 当用户评论获得积分时，显示积分数量或成功提示
     *
     * @param bindingActivity Fragment关联的Activity，用于在首次评论时初始化用户数据
     * @param score 评论获得的积分数量，大于0时显示积分，否则显示普通成功提示
     */
    public static void showCommentScore(FragmentActivity bindingActivity, int score) {
        // If the flag is already set or score <= 0, a positive score posts the refresh event and
        // shows the score text, while zero or a negative score shows the success prompt. Otherwise
        // the flag is unset and the score is positive: with a non-null activity this posts the
        // event and sets the flag but shows no toast, and with a null activity nothing happens.
        if (PrefernceUtils.getBoolean(ConfigName.HAS_COMMENTED) || score <= 0) {
            if (score > 0) {
                BusProvider.post(new InitUserDataEvent());
                // The number is appended directly after the resource text with no separator; for a
                // score of 5 the message ends in "5".
                showToast(App.getAppString(R.string.comment_post_score) + score);
            } else {
                showSuccessMessage(App.getAppString(R.string.comment_post_score1));
            }
        } else if (bindingActivity != null) {
            BusProvider.post(new InitUserDataEvent());
            PrefernceUtils.setBoolean(ConfigName.HAS_COMMENTED, Boolean.TRUE);
        }
    }

    /**
     * 显示成功提示Toast
     * 使用自定义成功样式，适合操作成功的提示
     *
     * @param message 要显示的消息内容
     */
    public static void showSuccessToast(@StringRes int message) {
        // Success style: the tick is shown and animated, iv_cold is hidden, and the text is 13sp.
        showPrompt(App.getAppString(message), true, false);
    }

    /**
     * Same as showSuccessToast, but it takes text that is already resolved.
     */
    public static void showSuccessMessage(String message) {
        showPrompt(message, true, false);
    }
    /**
     * 显示自定义风格Toast
     *
     * @param message 要显示的消息内容
     */
    public static void showCustomToast(String message) {
        Context appContext = App.getAppContext();
        // With a null context nothing is shown. This path never touches recentMessages, so
        // repeated text is not suppressed.
        if (null != appContext) {
            View contentView = LayoutInflater.from(appContext).inflate(R.layout.toast_custom, null);
            TextView tvContent = contentView.findViewById(R.id.tv_content);
            tvContent.setText(message);

            Toast toast = new Toast(appContext);
            toast.setDuration(Toast.LENGTH_SHORT);
            // Centres the toast vertically with no x or y offset.
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast.setView(contentView);
            toast.show();
        }
    }

    public static void showCustomToastRes(@StringRes int messageRes) {
        // Resolves the resource through the application context and then delegates to
        // showCustomToast.
        showCustomToast(App.getAppContext().getString(messageRes));
    }

    /**
     * 显示提示消息
     *
     * @param message 消息内容
     * @param isGreen 是否显示成功动画图标
     * @param success 是否显示iv_cold图标
     */
    private static void showPrompt(String message, boolean isGreen, boolean success) {
        // Passes false for isReated, so the 80dp restricted-reward styling in showPromptInternal
        // is skipped.
        showPromptInternal(message, isGreen, success, false);
    }

    private static void showPromptInternal(String message, boolean isGreen, boolean success, boolean isReated) {
        // Duplicates are matched by string equality: a second call with the same text inside the
        // 2-second window shows nothing.
        if (!recentMessages.contains(message)) {
            recentMessages.add(message);
            Context appContext = App.getAppContext();
            Toast toast = Toast.makeText(appContext, message, Toast.LENGTH_SHORT);
            // The default view from makeText is replaced later by the inflated layout. Only the
            // gravity is kept: centred, offset by 1 on x and 16 on y.
            toast.setGravity(Gravity.CENTER, 1, 16);

            @SuppressWarnings("all")
            View view = View.inflate(appContext, R.layout.prompt_item, null);
            SuccessTickView ivIcon = view.findViewById(R.id.iv_icon);
            RelativeLayout containerView = view.findViewById(R.id.rl_container);
            ImageView ivCold = view.findViewById(R.id.iv_cold);
            TextView textView = view.findViewById(R.id.tv_text);
            // The two flags work independently: isGreen controls the tick view and success
            // controls iv_cold, so both or neither can show.
            ivIcon.setVisibility(isGreen ? View.VISIBLE : View.GONE);
            ivCold.setVisibility(success ? View.VISIBLE : View.GONE);
            // The restricted variant swaps the icon and the text colour and fixes the container to
            // 80x80 dp, converted to pixels.
            if (isReated) {
                ivCold.setImageResource(R.drawable.reward_icon_restrict);
                textView.setTextColor(App.getAppColor(R.color.cEEEC94));
                containerView.getLayoutParams().width = UnitUtils.dpToPx(appContext, 80.0F);
                containerView.getLayoutParams().height = UnitUtils.dpToPx(appContext, 80.0F);
            }
            if (isGreen) {
                ivIcon.playTickAnimation();
            }
            // 13sp for tick prompts and 15sp for all others.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, isGreen ? 13.0F : 15.0F);
            textView.setText(message);
            toast.setView(view);
            toast.show();
            //在2秒后从最近消息列表中移除
            textView.postDelayed(() -> recentMessages.remove(message), 2000L);
        }
    }

    /**
     * 显示调试用Toast消息
     * 仅在调试模式启用时，才显示此Toast
     *
     * @param message 要显示的调试信息
     */
    public static void showDebugToast(String message) {
        // When debugMode is false the call does nothing.
        if (debugMode) {
            Toast.makeText(App.getAppContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 根据字符串资源ID在UI线程显示Toast
     *
     * @param id 字符串资源ID
     */
    public static void showToastRes(@StringRes int id) {
        // Resolves the string resource first, then hands it to showToastOnUiThread.
        showToastOnUiThread(App.getAppString(id));
    }

    /**
     * 根据字符串资源ID显示Toast
     * 如果字符串是格式化字符串，可以传入参数
     *
     * @param id 字符串资源ID
     * @param params 格式化参数
     */
    public static void showFormattedToast(int id, Object... params) {
        Context appContext = App.getAppContext();
        // A varargs call with no arguments passes an empty array, not null. The else branch is
        // reached only when null is passed explicitly, and it then shows the raw resource without
        // formatting.
        if (params != null) {
            Toast.makeText(appContext, appContext.getString(id, params), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(appContext, id, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 在UI线程上显示Toast
     * 在子线程调用时先为当前线程准备Looper
     *
     * @param text 要显示的文本内容
     */
    public static void showToastOnUiThread(final String text) {
        RunUtils.run(() -> {
            // Compares the current thread's looper with the main looper to choose the branch.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                //当前为主线程
                Toast.makeText(App.getAppContext(), text, Toast.LENGTH_SHORT).show();
            } else {
                //当前为子线程
                Looper.prepare();
                // On another thread, Looper.prepare has just given this thread a looper so the
                // toast can be created here.
                Toast.makeText(App.getAppContext(), text, Toast.LENGTH_SHORT).show();
                // Looper.loop runs this thread's message queue and does not return while that
                // looper is running.
                Looper.loop();
            }
        });

    }
}
