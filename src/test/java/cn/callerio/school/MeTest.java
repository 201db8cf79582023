/*
 * Drives the logged-in me tab under Robolectric against a local stub server and checks that
 * profile edits, font size, feedback, message read state, reading history, favourites, the debug
 * server switch and the update check show on screen and in the server's stored users. Each test
 * starts logged out, points the app's server host at a fresh stub and logs in by phone through
 * loggedInMain. That stores the main screen and its controller in fields that tap, openProfile and
 * the tests all use. Screens are reached by real clicks, and await or awaitClock poll until the
 * expected state appears.
 */
package cn.callerio.school;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.lordenor.wxrd.activity.MainActivity;
import com.lordenor.wxrd.activity.MoreActivity;
import com.lordenor.wxrd.model.Constans;
import com.lordenor.wxrd.activity.SplashActivity;
import com.lordenor.wxrd.bean.FeedBackMessage;
import com.lordenor.wxrd.widget.BothTextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.BooleanSupplier;

import cn.callerio.core.control.preference.preference.PrefernceUtils;
import com.lordenor.wxrd.preference.preference.ConfigName;
import cn.callerio.news.utils.SP2Util;
import cn.callerio.school.ui.debug.DebugConfigFragment;
import cn.callerio.school.ui.debug.DebugListFragment;
import cn.callerio.school.ui.usercenter.FeedbackFragment;
import cn.callerio.school.ui.usercenter.MyReadedActivity;
import cn.callerio.school.ui.usercenter.SettingFontFragment;
import cn.callerio.school.ui.usercenter.SettingFragment;
import cn.callerio.school.ui.usercenter.UserInfoActivity;
import cn.callerio.school.ui.usercenter.message.MessageFragment;
import stubserver.StubServer;

import static cn.callerio.school.AppTestSupport.idle;
import static cn.callerio.school.AppTestSupport.await;
import static cn.callerio.school.AppTestSupport.next;
import static cn.callerio.school.AppTestSupport.findText;
import static cn.callerio.school.AppTestSupport.showsText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;

/** The me tab, logged in, from the program's start: the user centre and the profile. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {

    /**
     * The phone number every login uses; the debug-switch test also checks it against the mobile
     * stored on the second server.
     */
    private static final String PHONE = "13800003333";

    /** One port for the whole class: the school ApiService keeps the host it was first built with. */
    private static int port;

    /**
     * A new stub per test, serving files from the working directory; me() reads its users table.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Clears any login a previous test left, so every test logs in through the phone flow
        // again.
        App.clearLoginState();
        server = new StubServer(new File(System.getProperty("user.dir")));
        port = server.start(port);
        // Stores the stub's base URL under the server host key, so the app's requests go to this
        // test's server.
        PrefernceUtils.setString(ConfigName.SERVER_HOST, server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        // Clears the login again so nothing from this test carries into the next test class.
        App.clearLoginState();
    }

    @Test
    public void theMeTabShowsTheUserAndTheServersItems() throws Exception {
        MainActivity main = loggedInMain();
        View root = main.getWindow().getDecorView();
        // The expected nickname comes from the stub's user record, not a literal, so the test
        // follows whatever the stub data holds.
        String nickname = me().get("nickname").getAsString();
        await(() -> showsText(root, nickname), "the me tab shows the user");
        // Each entry is waited for separately, so a timeout message names the missing entry.
        for (String item : new String[]{"我的消息", "我的收藏", "阅读历史", "系统设置"}) {
            await(() -> showsText(root, item), "the me tab shows " + item);
        }
    }

    @Test
    public void aNewNicknameShowsAfterReopening() throws Exception {
        loggedInMain();
        UserInfoActivity profile = openProfile();
        editNickname(profile, "新名字");
        // Waits on the server record rather than the screen, so the later check proves the
        // reopened profile read the stored value.
        await(() -> "新名字".equals(me().get("nickname").getAsString()), "the server keeps the new nickname");

        profile.finish();
        // Runs the main screen through pause and resume, as coming back from the profile would,
        // before the profile is opened again.
        mainController.pause().resume();
        UserInfoActivity again = openProfile();
        BothTextView name = again.findViewById(R.id.bv_user_name);
        await(() -> "新名字".equals(name.getRightText()), "the reopened profile shows the new nickname");
    }

    @Test
    public void anEmptyNicknameIsRefused() throws Exception {
        loggedInMain();
        String before = me().get("nickname").getAsString();
        UserInfoActivity profile = openProfile();
        // Spaces only must be refused with the empty-info toast; the next edit tries eight
        // characters, which must get the nickname-length toast.
        editNickname(profile, "   ");
        assertEquals(profile.getString(R.string.empty_info), ShadowToast.getTextOfLatestToast());
        editNickname(profile, "一二三四五六七八");
        assertEquals(profile.getString(R.string.length_nickname_error), ShadowToast.getTextOfLatestToast());
        // Gives any request that a refused edit might have sent time to reach the stub, so the
        // unchanged nickname below is not only a check made too early.
        Thread.sleep(300);
        idle();
        assertEquals(before, me().get("nickname").getAsString());
    }

    @Test
    public void theFontSizeIsKept() throws Exception {
        loggedInMain();
        // tap returns the main screen, and fragment finds the SettingFragment inside the
        // MoreActivity that the tap started.
        SettingFragment setting = fragment(tap("系统设置"), SettingFragment.class);
        setting.getView().findViewById(R.id.rl_setting_font).performClick();
        SettingFontFragment font = fragment(setting.getActivity(), SettingFontFragment.class);
        ViewGroup options = font.getView().findViewById(R.id.og_font_size);
        // Picks the fourth font option; both the selection and the text size are then checked
        // against index 3.
        options.getChildAt(3).performClick();
        // Closes the font screen so the next click opens a new one that must read the kept choice.
        font.getActivity().finish();

        setting.getView().findViewById(R.id.rl_setting_font).performClick();
        SettingFontFragment again = fragment(setting.getActivity(), SettingFontFragment.class);
        ViewGroup shown = again.getView().findViewById(R.id.og_font_size);
        assertTrue(shown.getChildAt(3).isSelected());
        assertFalse(shown.getChildAt(1).isSelected());
        TextView content = again.getView().findViewById(R.id.tv_content);
        // getTextSize is in pixels, so dividing by scaledDensity gives sp: at a scaledDensity of
        // 2, a size of 36 px is 18 sp, which must match allowedTypes[3] within 0.01.
        assertEquals(Constans.allowedTypes[3], content.getTextSize() / content.getResources().getDisplayMetrics().scaledDensity, 0.01);
    }

    @Test
    public void feedbackSentAppearsInTheThread() throws Exception {
        loggedInMain();
        // Opens feedback straight through MoreActivity, as no me-tab entry is tapped here.
        MoreActivity.startFragmentClass(main, FeedbackFragment.class, null);
        FeedbackFragment feedback = fragment(main, FeedbackFragment.class);
        ((EditText) feedback.getView().findViewById(R.id.et_message_editor)).setText("页面打不开");
        feedback.getView().findViewById(R.id.tv_message_send).performClick();
        await(() -> threadHas(feedback, "页面打不开"), "the sent message shows in the thread");

        // A second, new feedback screen must load the message back, not just keep the one added
        // locally.
        MoreActivity.startFragmentClass(main, FeedbackFragment.class, null);
        FeedbackFragment again = fragment(main, FeedbackFragment.class);
        await(() -> threadHas(again, "页面打不开"), "the reopened thread keeps it");
    }

    @Test
    public void messagesMarkedReadStopCountingAsUnread() throws Exception {
        loggedInMain();
        View root = main.getWindow().getDecorView();
        // Both parts are waited for together, since the entry text can show before the unread
        // state has loaded.
        await(() -> showsText(root, "我的消息") && messageDot(root).getVisibility() == View.VISIBLE, "unread messages show a dot");
        MessageFragment messages = fragment(tap("我的消息"), MessageFragment.class);
        ((ViewPager) messages.getView().findViewById(R.id.vp_pager)).setCurrentItem(1, false);
        idle();
        messages.getActivity().finish();

        // Pause and resume let the main screen load the unread state again after the message
        // screen is closed.
        mainController.pause().resume();
        await(() -> messageDot(root).getVisibility() != View.VISIBLE, "no dot once both kinds are read");
    }

    @Test
    public void anArticleReadEarlierIsInTodaysHistory() throws Exception {
        loggedInMain();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(0, false);
        ViewPager channels = main.findViewById(R.id.vp_pager);
        await(() -> channels.getAdapter() != null && channels.getAdapter().getCount() > 0, "the channels");
        androidx.fragment.app.Fragment page = (androidx.fragment.app.Fragment)
                ((com.lordenor.wxrd.list.adapter.SimpleFragmentStatePagerAdapter) channels.getAdapter()).getItem(0);
        await(() -> page.getView() != null, "the first channel");
        android.widget.ListView list = ((com.lordenor.wxrd.widget.listview.PullToRefreshListView)
                page.getView().findViewById(R.id.lv_home_list)).getRefreshableView();
        // Adapter positions before this index are header views, so the first article sits at
        // position first.
        int first = list.getHeaderViewsCount();
        // awaitClock, not await, because the list posts its first load on the main looper's clock.
        awaitClock(() -> list.getCount() > first && list.getChildCount() > first, "the articles");
        String id = ((com.lordenor.wxrd.bean.Article) list.getItemAtPosition(first)).id;
        // Child views are counted from the first visible position, so position first maps to child
        // first - firstVisiblePosition; with one header and nothing scrolled that is child 1.
        list.getChildAt(first - list.getFirstVisiblePosition()).performClick();
        assertEquals(com.lordenor.wxrd.activity.WebViewActivity.class.getName(),
                AppTestSupport.awaitNextActivity(main).getComponent().getClassName());

        // the list writes the read copy on an IO thread
        await(() -> !new com.lordenor.wxrd.bean.Article().getLists("a=? and id=?", new String[]{"-1", id}, null).isEmpty(),
                "the read copy is stored");
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(2, false);
        tap("阅读历史");
        MyReadedActivity history = next(main, MyReadedActivity.class);
        android.widget.ListView read = history.findViewById(R.id.lv_list);
        await(() -> listHas(read, id), "today's history lists the article");
    }

    @Test
    public void theDebugServerSwitchPointsTheAppAtTheAddressEntered() throws Exception {
        loggedInMain();
        SettingFragment setting = fragment(tap("系统设置"), SettingFragment.class);
        View push = setting.getView().findViewById(R.id.rl_message_push);
        // Five taps in a row on the push row open the debug list.
        for (int i = 0; i < 5; i++) push.performClick();
        DebugListFragment debugList = fragment(setting.getActivity(), DebugListFragment.class);
        android.widget.ListView entries = debugList.getView().findViewById(R.id.list);
        // Clicks the third debug entry, at position 2, which opens DebugConfigFragment.
        entries.performItemClick(entries.getChildAt(2), 2, 2);
        DebugConfigFragment config = fragment(debugList.getActivity(), DebugConfigFragment.class);

        StubServer debug = new StubServer(new File(System.getProperty("user.dir")));
        // A second stub on a port of its own, so a login that reaches it can be told apart from
        // one reaching the first server.
        debug.start(0);
        try {
            ((EditText) config.getView().findViewById(R.id.et_server_url)).setText(debug.baseUrl());
            config.getView().findViewById(R.id.btn_debug_url).performClick();
            SplashActivity splash = next(config.getActivity(), SplashActivity.class);
            // The switch restarts through SplashActivity, which must then start MainActivity.
            Intent restarted = AppTestSupport.awaitNextActivity(splash);
            assertEquals(MainActivity.class.getName(), restarted.getComponent().getClassName());
            // logged out by the switch; logging in again goes to the server entered
            logIn(Robolectric.buildActivity(MainActivity.class, restarted).create().get(), debug);
            // The user is looked up on the debug server by the USER_ID stored at login; finding
            // the test phone there shows the login went to it.
            JsonObject user = debug.table("users").getAsJsonObject(SP2Util.getStringOrNull("USER_ID"));
            assertEquals(PHONE, user.get("mobile").getAsString());
            View root = main.getWindow().getDecorView();
            await(() -> showsText(root, user.get("nickname").getAsString()), "the me tab shows the user of the server entered");
        } finally {
            // Stopped in finally so a failed assertion does not leave the second server running.
            debug.stop();
        }
    }

    @Test
    public void aNewGenderShowsAfterReopening() throws Exception {
        loggedInMain();
        UserInfoActivity profile = openProfile();
        BothTextView sex = profile.findViewById(R.id.bv_user_sex);
        // Before any change the profile must show the stub's stored gender, the wumen string.
        await(() -> profile.getString(R.string.wumen).equals(sex.getRightText()), "the profile shows the stored gender");
        sex.performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing(), "the gender choice shows");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        android.widget.ListView choices = dialog.getListView();
        // Picks the first choice in the dialog's list, then confirms with the positive button.
        choices.performItemClick(choices.getChildAt(0), 0, 0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The server must then hold gender "1", and the reopened profile must show the men string.
        await(() -> "1".equals(me().get("gender").getAsString()), "the server keeps the gender");

        profile.finish();
        mainController.pause().resume();
        UserInfoActivity again = openProfile();
        BothTextView shown = again.findViewById(R.id.bv_user_sex);
        await(() -> again.getString(R.string.men).equals(shown.getRightText()), "the reopened profile shows the gender");
    }

    @Test
    public void anArticleFavouritedIsInTheFavouritesList() throws Exception {
        loggedInMain();
        // the article screen, as a list opens it
        com.lordenor.wxrd.bean.Article item = new com.lordenor.wxrd.bean.Article("9001", "图书馆延长期末开放时间", "",
                server.baseUrl() + "article/9001.html", "", 0);
        item.catid = "1";
        android.os.Bundle bundle = new android.os.Bundle();
        // The screen is given the current time and the article under the keys "time" and "item".
        bundle.putLong("time", System.currentTimeMillis());
        bundle.putParcelable("item", item);
        Activity article = Robolectric.buildActivity(com.lordenor.wxrd.activity.WebViewActivity.class,
                new Intent(main, com.lordenor.wxrd.activity.WebViewActivity.class).putExtras(bundle)).setup().get();
        // A tag on the comment view is the sign that the article's data has loaded; before that
        // the favourite click may do nothing.
        await(() -> article.findViewById(R.id.tv_comment).getTag() != null, "the article's data");
        View collect = article.findViewById(R.id.iv_collect);
        collect.performClick();
        // The favourite button turns selected once the favourite is taken.
        await(collect::isSelected, "the favourite");

        tap("我的收藏");
        androidx.fragment.app.FragmentActivity favourites = next(main, cn.callerio.league.MyCollectActivity.class);
        // favouritesList is null until the fragment has its view, so that is checked before its
        // items are searched.
        await(() -> favouritesList(favourites) != null && listHas(favouritesList(favourites), "9001"),
                "the favourites list the article");
    }

    @Test
    public void theUpdateCheckIsAnswered() throws Exception {
        loggedInMain();
        SettingFragment setting = fragment(tap("系统设置"), SettingFragment.class);
        setting.getView().findViewById(R.id.rl_setting_checknew).performClick();
        // The stub answers the check so that the app shows this toast.
        await(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()), "the update check is answered");
    }

    // --- the program's own way there ---

    /** Start, phone login, then the main screen on its me tab. */
    private MainActivity loggedInMain() throws Exception {
        // Starts from the intent AppTestSupport.startProgram gives, as the app's start would, then
        // logs in against this test's server.
        MainActivity start = Robolectric.buildActivity(MainActivity.class, AppTestSupport.startProgram()).create().get();
        return logIn(start, server);
    }

    /** Phone login from this main screen against this server, then the main screen on its me tab. */
    private MainActivity logIn(MainActivity start, StubServer server) throws Exception {
        // logInByPhone returns the intent the login flow ends with; the main screen is rebuilt
        // from it so it starts in the logged-in state.
        Intent back = AppTestSupport.logInByPhone(start, server, PHONE);
        mainController = Robolectric.buildActivity(MainActivity.class, back).setup();
        MainActivity main = mainController.get();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(2, false);
        this.main = main;
        return main;
    }

    /**
     * Set only by logIn; helpers and tests read it, so each test must log in before using them.
     */
    private MainActivity main;
    /**
     * Kept so tests can pause and resume the main screen, making it load its data again.
     */
    private org.robolectric.android.controller.ActivityController<MainActivity> mainController;

    /** Taps the me tab's entry with this name; returns the screen it opened from. */
    private Activity tap(String name) throws Exception {
        View root = main.getWindow().getDecorView();
        await(() -> showsText(root, name), "the me tab shows " + name);
        View row = findText(root, name);
        // The text view itself often has no click listener, so this walks up the parents to the
        // first one that takes taps, and stops with null at the view tree's root.
        while (row != null && !row.hasOnClickListeners()) {
            row = row.getParent() instanceof View ? (View) row.getParent() : null;
        }
        assertNotNull(name + " takes taps", row);
        row.performClick();
        // Returns the main screen so the caller can look for the activity this tap started from
        // it.
        return main;
    }

    /** The fragment a MoreActivity started from this screen shows. */
    private static <F extends androidx.fragment.app.Fragment> F fragment(Activity from, Class<F> type) {
        // Takes the MoreActivity started from the given screen, then idles so its fragment is
        // attached before searching.
        MoreActivity more = next(from, MoreActivity.class);
        idle();
        for (androidx.fragment.app.Fragment f : more.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        // Fails the test when the MoreActivity holds no fragment of the wanted type.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The profile, as a tap on the user row of the me tab opens it. */
    private UserInfoActivity openProfile() throws Exception {
        View root = main.getWindow().getDecorView();
        String nickname = me().get("nickname").getAsString();
        await(() -> showsText(root, nickname), "the me tab shows the user");
        // The user row's avatar, beside the name, takes the tap.
        ViewGroup row = (ViewGroup) findText(root, nickname).getParent();
        View avatar = null;
        for (int i = 0; i < row.getChildCount() && avatar == null; i++) {
            if (row.getChildAt(i).hasOnClickListeners()) avatar = row.getChildAt(i);
        }
        assertNotNull("the user row takes taps", avatar);
        avatar.performClick();
        UserInfoActivity profile = next(main, UserInfoActivity.class);
        // Idles so the profile's first load runs before the caller reads its rows.
        idle();
        return profile;
    }

    private void editNickname(UserInfoActivity profile, String text) throws Exception {
        profile.findViewById(R.id.bv_user_name).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing(), "the name dialog shows");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The name dialog's text field is found by searching its whole view tree, since it has no
        // known id here.
        EditText edit = (EditText) findEdit(dialog.getWindow().getDecorView());
        edit.setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles so the toast or request the positive button causes has happened before the caller
        // checks.
        idle();
    }

    private static boolean threadHas(FeedbackFragment feedback, String content) {
        android.widget.ListAdapter adapter = ((com.lordenor.wxrd.widget.listview.PullToRefreshListView)
                feedback.getView().findViewById(R.id.lv_list)).getRefreshableView().getAdapter();
        // A missing adapter counts as an empty thread, so polling before the list is set up
        // returns false rather than failing.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof FeedBackMessage && content.equals(((FeedBackMessage) item).content)) return true;
        }
        return false;
    }

    /** The dot of the me tab's messages entry: the third view of its item. */
    private static View messageDot(View root) {
        // Assumes the messages entry's text and its dot share a parent with the dot at index 2.
        return ((ViewGroup) findText(root, "我的消息").getParent()).getChildAt(2);
    }

    private JsonObject me() {
        // The logged-in user's record on this test's stub, keyed by the USER_ID the app stored at
        // login.
        return server.table("users").getAsJsonObject(SP2Util.getStringOrNull("USER_ID"));
    }

    private static View findEdit(View view) {
        // Depth-first: returns the first EditText met, or null when the tree has none.
        if (view instanceof EditText) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findEdit(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** As await, with the main looper's clock run on (the lists post their first load). */
    private static void awaitClock(BooleanSupplier condition, String what) throws InterruptedException {
        // Up to 200 rounds, each running the looper clock 100 ms and sleeping 50 ms: 20 s of
        // looper time and about 10 s of wall time before it fails.
        for (int i = 0; i < 200; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            if (condition.getAsBoolean()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out: " + what);
    }

    private static android.widget.ListView favouritesList(androidx.fragment.app.FragmentActivity activity) {
        // Returns null until MyFavoriteFragment is attached with a view, so callers can poll.
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof cn.callerio.school.ui.usercenter.MyFavoriteFragment && f.getView() != null) {
                return ((com.lordenor.wxrd.widget.listview.PullToRefreshListView)
                        f.getView().findViewById(R.id.lv_home_list)).getRefreshableView();
            }
        }
        return null;
    }

    private static boolean listHas(android.widget.ListView list, String id) {
        // Matches only Article items by id; a missing adapter means false.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object o = list.getAdapter().getItem(i);
            if (o instanceof com.lordenor.wxrd.bean.Article && id.equals(((com.lordenor.wxrd.bean.Article) o).id)) return true;
        }
        return false;
    }
}
