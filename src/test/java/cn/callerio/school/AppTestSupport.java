package cn.callerio.school;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lordenor.wxrd.activity.LoginByWechatActivity;
import com.lordenor.wxrd.activity.SplashActivity;
import com.lordenor.wxrd.ui.WebViewFragment;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.callerio.core.control.preference.preference.PrefernceUtils;
import com.lordenor.wxrd.preference.preference.ConfigName;
import cn.callerio.news.listener.LoginHelper;
import cn.callerio.school.ui.login.LoginByPhoneActivity;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Starts stubs/server, points the app's server setting (preference 48) at it, and waits on the app's threads. */
final class AppTestSupport {

    /** One port for the whole run: the school ApiService keeps the host it was first built with. */
    private static int port;

    private AppTestSupport() {
    }

    static StubServer startServer() throws Exception {
        StubServer server = new StubServer(new File(System.getProperty("user.dir")));
        port = server.start(port);
        PrefernceUtils.setString(ConfigName.SERVER_HOST, server.baseUrl());
        // App keeps the user in a static field, which outlives one test's preferences
        App.clearLoginState();
        // and so do the list of open screens and the click window of the list rows, so each test starts as a new process does
        com.lordenor.wxrd.ActivityManager.getInstance().clearActivities();
        java.lang.reflect.Field clickWindow = com.lordenor.wxrd.listener.OnDelayedClickListener.class.getDeclaredField("lastClickTime");
        clickWindow.setAccessible(true);
        clickWindow.setLong(null, 0);
        return server;
    }

    /** Runs the main looper until the activity starts another one (network replies arrive on other threads). */
    static Intent awaitNextActivity(Activity from) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Intent next = Shadows.shadowOf(from).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no activity was started by " + from.getClass().getSimpleName());
    }

    /** The program's start: the splash with its consent accepted; returns the main screen's intent. */
    static Intent startProgram() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        return awaitNextActivity(splash);
    }

    /** Phone login from this screen with the code the server issued; returns the intent the login ends with. */
    static Intent logInByPhone(Activity from, StubServer server, String mobile) throws InterruptedException {
        LoginHelper.startLoginActivity(from);
        LoginByWechatActivity wechat = next(from, LoginByWechatActivity.class);
        wechat.findViewById(R.id.tv_phone_login).performClick();
        LoginByPhoneActivity phone = next(wechat, LoginByPhoneActivity.class);
        ((EditText) phone.findViewById(R.id.mobile_edit)).setText(mobile);
        View send = phone.findViewById(R.id.node_auth_code_textView);
        send.performClick();
        await(() -> !send.isEnabled(), "the code is sent");
        String code = server.table("sms_codes").getAsJsonObject(mobile).get("code").getAsString();
        ((EditText) phone.findViewById(R.id.node_auth_code_edit)).setText(code);
        ((CheckBox) phone.findViewById(R.id.checkbox)).setChecked(true);
        phone.findViewById(R.id.bt_login).performClick();
        return awaitNextActivity(phone);
    }

    static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    static void await(BooleanSupplier condition, String what) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out: " + what);
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull(type.getSimpleName() + " is started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static boolean showsText(View view, String text) {
        return findText(view, text) != null;
    }

    /** The bridge calls the page's buttons make: handler name to its data. */
    static Map<String, String> calls(String page) {
        Map<String, String> calls = new LinkedHashMap<>();
        Matcher m = Pattern.compile("<button data-handler=\"([^\"]*)\" data-data=\"([^\"]*)\">").matcher(page);
        while (m.find()) calls.put(unescape(m.group(1)), unescape(m.group(2)));
        return calls;
    }

    /** What the page's script sends over the bridge when its button is tapped. */
    static void pageCalls(WebViewFragment web, String handler, String data) throws Exception {
        assertNotNull("the page calls " + handler, data);
        WebView view = web.getView().findViewById(R.id.bwv_article_detail);
        Object nativeSide = Shadows.shadowOf(view).getJavascriptInterface("SSBridgeNative");
        Method send = nativeSide.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        send.invoke(nativeSide, new JSONObject().put("handlerName", handler).put("data", data).toString());
        idle();
    }

    static String loadedUrl(WebViewFragment web) {
        return Shadows.shadowOf((WebView) web.getView().findViewById(R.id.bwv_article_detail)).getLastLoadedUrl();
    }

    static String read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static String unescape(String text) {
        return text.replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }
}
