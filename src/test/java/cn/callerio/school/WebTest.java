/*
 * Robolectric tests that drive the app against a local StubServer, which setUp starts and tearDown
 * stops around every test. Most tests reach an H5 page through the app's own navigation: main
 * screen, me tab, settings, then the about entry. They then replay the page's bridge calls through
 * pageCalls and check the next started activity, a dialog or the server's tables. Screens hand off
 * through fragment(), which takes the next intent an activity started, builds the MoreActivity it
 * targets and returns the hosted fragment. Push tests build Umeng message JSON and feed it to the
 * app's click handlers.
 */
package cn.callerio.school;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lordenor.wxrd.activity.MainActivity;
import com.lordenor.wxrd.activity.MoreActivity;
import com.lordenor.wxrd.activity.UmengSystemPushActivity;
import com.lordenor.wxrd.activity.WebViewActivity;
import com.lordenor.wxrd.bean.Article;
import com.lordenor.wxrd.bean.UserInfo;
import com.lordenor.wxrd.download.DownManager;
import com.lordenor.wxrd.download.DownSerivce;
import com.lordenor.wxrd.receive.UmengNotificationHandler;
import com.lordenor.wxrd.ui.WebAdFragment;
import com.lordenor.wxrd.ui.WebViewFragment;
import com.lordenor.wxrd.ui.dialog.CommonDialogFragment;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import cn.callerio.news.listener.LoginHelper;
import cn.callerio.news.utils.SP2Util;
import cn.callerio.school.ui.home.ArticleDetailFragment;
import cn.callerio.school.ui.usercenter.SettingFragment;
import cn.callerio.school.ui.usercenter.UserInfoActivity;
import cn.callerio.school.ui.usercenter.message.MessageFragment;
import stubserver.StubServer;

import static cn.callerio.school.AppTestSupport.calls;
import static cn.callerio.school.AppTestSupport.findText;
import static cn.callerio.school.AppTestSupport.loadedUrl;
import static cn.callerio.school.AppTestSupport.pageCalls;
import static cn.callerio.school.AppTestSupport.read;
import static cn.callerio.school.AppTestSupport.idle;
import static cn.callerio.school.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** H5 pages in WebViewFragment and their bridge calls, push entry points, promoted-app downloads. */
@RunWith(RobolectricTestRunner.class)
public class WebTest {

    /**
     * Tests read its tables (web_pages, web_signs, web_apps, users) to check what the app fetched
     * or reported, so a fresh server per test keeps those counts starting from empty.
     */
    private StubServer server;
    /**
     * Set only by startMain; the deep-link test never touches it.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        // login() writes the user id and token to SP2Util and LoginHelper, so this runs after
        // every test so the next one does not start signed in.
        App.clearLoginState();
    }

    @Test
    public void theAboutEntryOfTheSettingsOpensTheServersPage() throws Exception {
        WebViewFragment web = openAboutPage();
        // read fetches the text at the URL the WebView was given; comparing it with the body
        // stored under about/about.html in web_pages shows the page is the one the server serves.
        String page = read(loadedUrl(web));
        assertTrue(page.contains("<title>关于我们</title>"));
        assertTrue(page.contains(server.table("web_pages").getAsJsonObject("about/about.html").get("body").getAsString()));
    }

    @Test
    public void thePagesBindPhoneAndRecordsButtonsOpenTheirScreens() throws Exception {
        WebViewFragment web = openAboutPage();
        // calls maps each bridge method name found in the page to the argument string the page
        // passes, so the replays below send exactly what the page's buttons would.
        Map<String, String> calls = calls(read(loadedUrl(web)));
        Activity host = web.getActivity();

        // Each bridge call is followed at once by getNextStartedActivity on the host, so every
        // intent read pairs with the call just made.
        pageCalls(web, "bindPhoneNumber", calls.get("bindPhoneNumber"));
        Intent bind = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), bind.getComponent().getClassName());
        assertTrue("the profile opens on its bind step", bind.getBooleanExtra("isShowDialog", false));

        // The exchange records open in a second MoreActivity hosting a WebViewFragment, marked
        // from "duiba", on a URL containing "crecord".
        pageCalls(web, "toExchangeRecord", calls.get("toExchangeRecord"));
        Intent records = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewFragment.class.getName(), records.getStringExtra(MoreActivity.CLASS_EXTRA));
        assertEquals("duiba", records.getStringExtra("from"));
        assertTrue(records.getStringExtra("url").contains("crecord"));
    }

    @Test
    public void aOneKeyShareToTheTimelineOpensWechatsTimeline() throws Exception {
        WebViewFragment web = openAboutPage();
        // The share payload is built here rather than read from the page: the page title and the
        // URL it was loaded from.
        pageCalls(web, "share2WeChatTimelineByOneKey", new JSONObject().put("title", "关于我们").put("url", loadedUrl(web)).toString());
        Intent share = Shadows.shadowOf(web.getActivity()).getNextStartedActivity();
        // Only the recorded intent's target class is checked; Robolectric records started
        // activities instead of launching them, so WeChat is never needed.
        assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", share.getComponent().getClassName());
    }

    @Test
    public void theCashPageSignsInAndShowsTheServersResult() throws Exception {
        WebViewFragment about = openAboutPage();
        pageCalls(about, "cashRed", calls(read(loadedUrl(about))).get("cashRed"));
        // cashRed starts another MoreActivity from the about page's activity, which fragment()
        // builds to get the points page.
        WebViewFragment cash = fragment(about.getActivity(), WebViewFragment.class);
        assertTrue(read(loadedUrl(cash)).contains("<title>我的积分</title>"));
        // Sign-in runs against the server asynchronously, so this polls until signDialog finds the
        // popup attached with a view.
        await(() -> signDialog(cash) != null, "the sign-in popup shows");
        TextView message = signDialog(cash).getView().findViewById(R.id.tv_message);
        assertEquals("签到获得10金豆", message.getText().toString());
        // The server keys signs by the user id login() stored; a first sign-in gives days 1 and
        // coins 10, matching the "10金豆" message.
        JsonObject mine = server.table("web_signs").getAsJsonObject(SP2Util.getStringOrNull("USER_ID"));
        assertEquals(1, mine.get("days").getAsInt());
        assertEquals(10, mine.get("coins").getAsInt());
    }

    @Test
    public void theCashPageClosesOnASecondBackWhenItsLeavePopupCannotBeHad() throws Exception {
        WebViewFragment about = openAboutPage();
        pageCalls(about, "cashRed", calls(read(loadedUrl(about))).get("cashRed"));
        WebViewFragment cash = fragment(about.getActivity(), WebViewFragment.class);
        // With the server gone, the request behind the leave popup cannot succeed: the first click
        // starts it, idle lets it fail, and the second click must then finish the activity.
        server.stop();
        View back = cash.getView().findViewById(R.id.ivBack);
        back.performClick();
        idle();
        back.performClick();
        assertTrue(cash.getActivity().isFinishing());
    }

    @Test
    public void aDeepLinkOfType0OpensTheWebViewAndAnyOtherTypeTheAdPage() throws Exception {
        String page = server.baseUrl() + "about/about.html";
        MoreActivity web = Robolectric.buildActivity(MoreActivity.class, link("0", page)).setup().get();
        idle();
        assertEquals(page, loadedUrl(fragmentIn(web, WebViewFragment.class)));
        // Any other type, here "1", must show WebAdFragment instead.
        MoreActivity ad = Robolectric.buildActivity(MoreActivity.class, link("1", page)).setup().get();
        idle();
        assertNotNull(fragmentIn(ad, WebAdFragment.class));
    }

    @Test
    public void thePagesDownloadButtonFetchesTheAppFromTheServer() throws Exception {
        WebViewFragment web = openAboutPage();
        String data = calls(read(loadedUrl(web))).get("downloadApp");
        String url = new JSONObject(data).getString("url");
        File apk = DownManager.getApkFile(url);
        // Removing any file left by an earlier run makes the later exists check prove this
        // download wrote it.
        apk.delete();

        pageCalls(web, "downloadApp", data);
        // Whether a confirm dialog appears depends on the network the app sees; either way a
        // DownSerivce start must follow.
        Dialog asked = ShadowDialog.getLatestDialog();
        if (asked instanceof AlertDialog && asked.isShowing()) {
            // not on wifi: the app asks first
            ((AlertDialog) asked).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        }
        Application app = RuntimeEnvironment.getApplication();
        Intent service = Shadows.shadowOf(app).getNextStartedService();
        assertEquals(DownSerivce.class.getName(), service.getComponent().getClassName());
        // Robolectric only records started services, so the test builds the intent service from
        // that intent and runs handleIntent itself.
        Robolectric.buildIntentService(DownSerivce.class, service).create().handleIntent();

        await(apk::exists, "the app file is saved");
        JsonObject served = server.list("web_apps").get(0).getAsJsonObject();
        // The saved bytes, read as UTF-8, must equal the server's content, and the downloads
        // counter of 1 shows one fetch.
        assertEquals(served.get("content").getAsString(), new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        assertEquals(1, served.get("downloads").getAsInt());
        Intent install = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // from Android 7 a file uri may not leave the app: the installer reads it through the provider
        assertEquals("content", install.getData().getScheme());
        // The content URI is queried through the resolver; the provider's display name and size
        // must match the saved file.
        try (android.database.Cursor found = app.getContentResolver().query(install.getData(), null, null, null, null)) {
            assertTrue(found.moveToFirst());
            assertEquals(apk.getName(), found.getString(found.getColumnIndex(android.provider.OpenableColumns.DISPLAY_NAME)));
            assertEquals(apk.length(), found.getLong(found.getColumnIndex(android.provider.OpenableColumns.SIZE)));
        }
    }

    @Test
    public void aPushWithCode4OpensTheArticle() throws Exception {
        // No sign-in here; the push path is checked for a user who is not logged in.
        startMain(false);
        Article item = new Article("9001", "图书馆延长期末开放时间", "", server.baseUrl() + "article/9001.html", "", 0);
        item.catid = "1";
        // Code "4" with the article as JSON content.
        push("4", new Gson().toJson(item));

        // The handler starts from the application context, so the intent is read from the
        // application's shadow, not an activity's.
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        Activity article = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        idle();
        assertNotNull(fragmentIn(article, ArticleDetailFragment.class));
        WebView page = article.findViewById(R.id.bwv_article_detail);
        // The detail WebView must load the pushed article's URL, here the server's
        // article/9001.html.
        assertEquals(item.url, Shadows.shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void aSystemChannelPushWithCode14OpensTheMessages() throws Exception {
        startMain(false);
        // The message travels as a JSON string in the "body" extra.
        Intent click = new Intent(RuntimeEnvironment.getApplication(), UmengSystemPushActivity.class)
                .putExtra("body", message("14", "").toString());
        // Only create() runs; onMessage is called directly instead of waiting for the SDK.
        UmengSystemPushActivity channel = Robolectric.buildActivity(UmengSystemPushActivity.class, click).create().get();
        // the channel's SDK hands the tapped message to onMessage
        channel.onMessage(click);

        Intent next = Shadows.shadowOf(channel).getNextStartedActivity();
        assertEquals(MessageFragment.class.getName(), next.getStringExtra(MoreActivity.CLASS_EXTRA));
        MoreActivity messages = Robolectric.buildActivity(MoreActivity.class, next).setup().get();
        idle();
        ViewPager pager = fragmentIn(messages, MessageFragment.class).getView().findViewById(R.id.vp_pager);
        // The messages screen pages through three tabs.
        assertEquals(3, pager.getAdapter().getCount());
    }

    // --- the program's own way there ---

    /** Start, sign-in done, the me tab, its settings entry, then "关于我们". */
    private WebViewFragment openAboutPage() throws Exception {
        startMain(true);
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(2, false);
        View root = main.getWindow().getDecorView();
        await(() -> findText(root, "系统设置") != null, "the me tab shows its settings entry");
        View row = findText(root, "系统设置");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        SettingFragment setting = fragment(main, SettingFragment.class);
        setting.getView().findViewById(R.id.rl_setting_item_aboutus).performClick();
        WebViewFragment web = fragment(setting.getActivity(), WebViewFragment.class);
        await(() -> loadedUrl(web) != null, "the page loads");
        return web;
    }

    private void startMain(boolean signedIn) throws Exception {
        Intent next = AppTestSupport.startProgram();
        // Signing in before MainActivity is built lets it see the logged-in state from its first
        // creation.
        if (signedIn) login();
        main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** A user the server knows, signed in as the login screens leave it. */
    private void login() {
        // For new id "17", the user gets token "t17" and token_id "tid17"; the server's users
        // table and the local state must agree on both.
        String id = server.newId();
        JsonObject u = new JsonObject();
        u.addProperty("uid", id);
        u.addProperty("token", "t" + id);
        u.addProperty("token_id", "tid" + id);
        u.addProperty("mobile", "");
        u.addProperty("nickname", "同学" + id);
        server.table("users").add(id, u);
        // The same id and token go to SP2Util, where the sign-in test later reads USER_ID.
        SP2Util.putString("USER_ID", id);
        SP2Util.putString("USER_TOKEN", "t" + id);
        UserInfo info = new UserInfo();
        info.uid = id;
        info.token = "t" + id;
        info.token_id = "tid" + id;
        info.nickname = "同学" + id;
        // LoginHelper gets the same values with a null first argument.
        LoginHelper.onLoginSuccess(null, info);
    }

    /** A push message as Umeng delivers it: its custom part carries the PushAction code and content. */
    private static JSONObject message(String code, String content) throws Exception {
        // custom is stored as a string, not a nested object, inside body.
        JSONObject custom = new JSONObject().put("action", code).put("content", content);
        JSONObject body = new JSONObject().put("ticker", "校园资讯").put("title", "校园资讯").put("text", "新消息")
                .put("after_open", UMessage.NOTIFICATION_GO_CUSTOM).put("custom", custom.toString());
        return new JSONObject().put("msg_id", "m1").put("display_type", UMessage.DISPLAY_TYPE_NOTIFICATION).put("body", body);
    }

    /** A notification tap on a custom-action push, through the click handler the app gives Umeng. */
    private static void push(String code, String content) throws Exception {
        UMessage msg = new UMessage(message(code, content));
        msg.clickOrDismiss = true; // a tap, not a swipe
        // The app's own handler is called directly with the application context, then idle runs
        // whatever it posted.
        new UmengNotificationHandler().handleMessage(RuntimeEnvironment.getApplication(), msg);
        idle();
    }

    private static CommonDialogFragment signDialog(WebViewFragment page) {
        Fragment f = page.getParentFragmentManager().findFragmentByTag(CommonDialogFragment.TAG);
        // Null until the fragment is both attached and has created its view, which keeps await
        // polling.
        return f instanceof CommonDialogFragment && f.getView() != null ? (CommonDialogFragment) f : null;
    }

    private static Intent link(String type, String content) {
        Uri uri = Uri.parse("school://more").buildUpon().appendQueryParameter("type", type)
                .appendQueryParameter("content", content).build();
        // setClass makes the intent explicit, so no intent filter resolution is needed under
        // Robolectric.
        return new Intent(Intent.ACTION_VIEW, uri).setClass(RuntimeEnvironment.getApplication(), MoreActivity.class);
    }

    /** The fragment a MoreActivity started from this screen shows. */
    private static <F extends Fragment> F fragment(Activity from, Class<F> type) {
        // Takes the most recent pending start from this activity, fails if there is none or it
        // targets anything but MoreActivity, then builds that activity and finds the fragment in
        // it.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull(type.getSimpleName() + " is opened", intent);
        assertEquals(MoreActivity.class.getName(), intent.getComponent().getClassName());
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class, intent).setup().get();
        idle();
        return fragmentIn(more, type);
    }

    private static <F extends Fragment> F fragmentIn(Activity host, Class<F> type) {
        // Returns the first fragment of the type among those the support fragment manager holds;
        // none found raises an AssertionError naming type and host.
        for (Fragment f : ((androidx.fragment.app.FragmentActivity) host).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + host.getClass().getSimpleName());
    }

}
