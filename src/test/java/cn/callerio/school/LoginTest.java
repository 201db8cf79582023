/*
 * Walks phone login and account flows end to end under Robolectric against a stub server started
 * per test: a code request, a refused code, a second user, binding a new phone, log out, and
 * account cancel. Screens are reached the way the app opens them, through LoginHelper, the WeChat
 * login screen's phone link, and SettingFragment inside MoreActivity. The `next` and
 * `awaitNextActivity` helpers pick up each screen the previous one starts. The SMS code is read
 * back from the server's "sms_codes" table, and results are checked in SP2Util, App's user info
 * and the server's "users" table.
 */
package cn.callerio.school;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lordenor.wxrd.activity.CompleteBindPhoneActivity;
import com.lordenor.wxrd.activity.LoginByWechatActivity;
import com.lordenor.wxrd.activity.MainActivity;
import com.lordenor.wxrd.activity.MoreActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import cn.callerio.AccountActivity;
import cn.callerio.AccountBindActivity;
import cn.callerio.news.listener.LoginHelper;
import cn.callerio.news.utils.SP2Util;
import cn.callerio.school.ui.login.LoginByPhoneActivity;
import cn.callerio.school.ui.usercenter.Logout1Activity;
import cn.callerio.school.ui.usercenter.LogoutActivity;
import cn.callerio.school.ui.usercenter.SettingFragment;
import stubserver.StubServer;

import static cn.callerio.school.AppTestSupport.idle;
import static cn.callerio.school.AppTestSupport.await;
import static cn.callerio.school.AppTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Phone login, a refused code, a second user, binding a new phone, log out and account cancel, from the start. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Two numbers so two different users can be told apart on the server.
     */
    private static final String PHONE_A = "13800001111";
    private static final String PHONE_B = "13900002222";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        // Clearing the app's login state after each test keeps one test's session out of the next.
        App.clearLoginState();
    }

    @Test
    public void phoneLoginWithTheIssuedCodeLogsIn() throws Exception {
        // The intent the phone screen starts after a good code must lead to MainActivity.
        Intent back = login(openPhoneLogin(start()), PHONE_A);
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        JsonObject user = userWithPhone(PHONE_A);
        assertEquals(user.get("uid").getAsString(), SP2Util.getStringOrNull("USER_ID"));
        // The token stored under USER_REAL_TOKEN must equal the server row's token.
        assertEquals(user.get("token").getAsString(), SP2Util.getStringOrNull("USER_REAL_TOKEN"));
        assertEquals(PHONE_A, App.getUserInfo().mobile);
        assertEquals(user.get("nickname").getAsString(), App.getUserInfo().nickname);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, back).setup().get();
        ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(2, false);
        await(() -> showsText(main.getWindow().getDecorView(), user.get("nickname").getAsString()), "the me tab shows the user");
    }

    /**
     * Walks the tree depth first and returns true only for a shown TextView whose text is exactly
     * `text`.
     */
    private static boolean showsText(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view.isShown();
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsText(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        LoginByPhoneActivity phone = openPhoneLogin(start());
        String code = requestCode(phone, PHONE_A);
        // Changes only the last digit, with 0 to 8 going up by one and 9 wrapping to 0: 123456
        // becomes 123457, and 123459 becomes 123450. The result always differs from the code and
        // keeps six digits.
        String wrong = code.substring(0, 5) + (code.charAt(5) == '9' ? '0' : (char) (code.charAt(5) + 1));
        submit(phone, wrong);
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), "the refusal is shown");
        // A refused code starts no screen, logs no one in and creates no user row for the number.
        assertNull(Shadows.shadowOf(phone).getNextStartedActivity());
        assertFalse(App.isUserLoggedIn());
        assertNull(userWithPhone(PHONE_A));
        // The right code still works on the same screen after a refusal.
        submit(phone, code);
        assertEquals(MainActivity.class.getName(), AppTestSupport.awaitNextActivity(phone).getComponent().getClassName());
    }

    @Test
    public void aSecondUserLogsInLikewise() throws Exception {
        MainActivity main = start();
        login(openPhoneLogin(main), PHONE_A);
        String first = SP2Util.getStringOrNull("USER_ID");
        // Logging in with a second number while the first user is logged in must switch the stored
        // uid to that number's user.
        login(openPhoneLogin(main), PHONE_B);
        String second = SP2Util.getStringOrNull("USER_ID");
        assertNotEquals(first, second);
        assertEquals(userWithPhone(PHONE_B).get("uid").getAsString(), second);
        assertEquals(PHONE_B, App.getUserInfo().mobile);
    }

    @Test
    public void bindingANewPhoneChangesItOnTheProfile() throws Exception {
        MainActivity main = start();
        login(openPhoneLogin(main), PHONE_A);
        String uid = SP2Util.getStringOrNull("USER_ID");
        SettingFragment setting = openSetting(main);
        setting.getView().findViewById(R.id.ll_account).performClick();
        AccountActivity account = next(setting.getActivity(), AccountActivity.class);
        account.findViewById(R.id.ll_bind).performClick();
        AccountBindActivity binds = next(account, AccountBindActivity.class);
        TextView phoneRow = binds.findViewById(R.id.tv_phone_bind);
        // The bind screen first shows the phone used to log in.
        await(() -> PHONE_A.contentEquals(phoneRow.getText()), "the bound phone shows");

        phoneRow.performClick();
        // The change screen is taken from the recorded start and built from that same intent, so
        // its result can be fed back below.
        Intent forResult = Shadows.shadowOf(binds).getNextStartedActivity();
        CompleteBindPhoneActivity change = Robolectric.buildActivity(CompleteBindPhoneActivity.class, forResult).setup().get();
        String code = requestCode(change, PHONE_B);
        ((EditText) change.findViewById(R.id.node_auth_code_edit)).setText(code);
        change.findViewById(R.id.next_text).performClick();
        await(change::isFinishing, "the change screen closes");
        // The change screen closes with RESULT_OK, and the same uid now carries the new phone on
        // the server.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(change).getResultCode());
        assertEquals(PHONE_B, server.table("users").getAsJsonObject(uid).get("mobile").getAsString());

        // Feeds that result back to the bind screen, which must then show the new phone.
        Shadows.shadowOf(binds).receiveResult(forResult, Activity.RESULT_OK, null);
        await(() -> PHONE_B.contentEquals(phoneRow.getText()), "the new phone shows");
    }

    @Test
    public void logoutReturnsToALoggedOutState() throws Exception {
        MainActivity main = start();
        login(openPhoneLogin(main), PHONE_A);
        String uid = SP2Util.getStringOrNull("USER_ID");
        String token = SP2Util.getStringOrNull("USER_REAL_TOKEN");
        SettingFragment setting = openSetting(main);
        setting.getView().findViewById(R.id.tv_login_out).performClick();
        // After logging out, the app must store a different uid, which the server must also know.
        await(() -> {
            String now = SP2Util.getStringOrNull("USER_ID");
            return now != null && !now.equals(uid);
        }, "a new uid is registered");
        assertFalse(App.isUserLoggedIn());
        assertTrue(server.table("users").has(SP2Util.getStringOrNull("USER_ID")));
        // The old user's server token must have changed, so the old session is no longer the
        // current one.
        assertNotEquals("the old session ends on the server", token,
                server.table("users").getAsJsonObject(uid).get("token").getAsString());
    }

    @Test
    public void cancellingTheAccountRemovesTheUser() throws Exception {
        MainActivity main = start();
        login(openPhoneLogin(main), PHONE_A);
        String uid = SP2Util.getStringOrNull("USER_ID");
        SettingFragment setting = openSetting(main);
        setting.getView().findViewById(R.id.ll_delete).performClick();
        LogoutActivity check = next(setting.getActivity(), LogoutActivity.class);
        check.findViewById(R.id.bt_login).performClick();
        Intent confirm = AppTestSupport.awaitNextActivity(check);
        // The check screen must pass on exactly this error_code to the confirm screen.
        assertEquals("600060", confirm.getStringExtra("error_code"));
        Logout1Activity cancel = Robolectric.buildActivity(Logout1Activity.class, confirm).setup().get();
        ((CheckBox) cancel.findViewById(R.id.checkbox)).setChecked(true);
        cancel.findViewById(R.id.bt_logout).performClick();
        assertEquals(MainActivity.class.getName(), AppTestSupport.awaitNextActivity(cancel).getComponent().getClassName());
        // The user row is gone, no one is logged in, and the stored uid is a different one.
        assertFalse(server.table("users").has(uid));
        assertFalse(App.isUserLoggedIn());
        assertNotEquals(uid, SP2Util.getStringOrNull("USER_ID"));
    }

    // --- the program's own way there ---

    /**
     * The start: consent, device registration, main screen.
     */
    private MainActivity start() throws Exception {
        // Only create() runs, not setup(), so the main screen is created but never started or
        // resumed.
        return Robolectric.buildActivity(MainActivity.class, AppTestSupport.startProgram()).create().get();
    }

    /** Login as a login-required action opens it, then its phone route. */
    private LoginByPhoneActivity openPhoneLogin(Activity from) {
        // Login is opened as a login-required action would open it; the WeChat screen's hint must
        // be visible before its phone link is tapped.
        LoginHelper.startLoginActivity(from);
        LoginByWechatActivity wechat = next(from, LoginByWechatActivity.class);
        assertEquals(View.VISIBLE, wechat.findViewById(R.id.tv_wechat_hint).getVisibility());
        wechat.findViewById(R.id.tv_phone_login).performClick();
        return next(wechat, LoginByPhoneActivity.class);
    }

    /** The setting screen, as the me tab's system_setting item opens it. */
    private SettingFragment openSetting(Activity from) {
        // The start is recorded on `from` and picked up by `next`; idle() then runs before the
        // fragment manager is searched.
        MoreActivity.startFragmentClass(from, SettingFragment.class, null);
        MoreActivity more = next(from, MoreActivity.class);
        idle();
        for (androidx.fragment.app.Fragment f : more.getSupportFragmentManager().getFragments()) {
            if (f instanceof SettingFragment) return (SettingFragment) f;
        }
        throw new AssertionError("no setting screen");
    }

    /**
     * Requests a code, submits it, and returns the intent the phone screen starts on success.
     */
    private Intent login(LoginByPhoneActivity phone, String mobile) throws Exception {
        String code = requestCode(phone, mobile);
        submit(phone, code);
        return AppTestSupport.awaitNextActivity(phone);
    }

    /** Types the number, asks for a code and returns the code the server issued. */
    private String requestCode(Activity screen, String mobile) throws Exception {
        ((EditText) screen.findViewById(R.id.mobile_edit)).setText(mobile);
        View send = screen.findViewById(R.id.node_auth_code_textView);
        send.performClick();
        // The send control turning disabled is taken as the sign that the code request finished.
        await(() -> !send.isEnabled(), "the code is sent");
        String code = server.table("sms_codes").getAsJsonObject(mobile).get("code").getAsString();
        // Six digits, which aWrongCodeIsRefused relies on when it keeps the first five characters
        // and changes the sixth.
        assertTrue(code.matches("\\d{6}"));
        return code;
    }

    private void submit(LoginByPhoneActivity phone, String code) {
        ((EditText) phone.findViewById(R.id.node_auth_code_edit)).setText(code);
        ((CheckBox) phone.findViewById(R.id.checkbox)).setChecked(true);
        phone.findViewById(R.id.bt_login).performClick();
    }

    private JsonObject userWithPhone(String mobile) {
        // Scans all user rows and returns the first whose mobile matches; rows without a mobile
        // are skipped, and null means no match.
        for (String uid : server.table("users").keySet()) {
            JsonObject u = server.table("users").getAsJsonObject(uid);
            if (u.has("mobile") && mobile.equals(u.get("mobile").getAsString())) return u;
        }
        return null;
    }
}
