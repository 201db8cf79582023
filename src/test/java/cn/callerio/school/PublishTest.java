/*
 * Robolectric tests that drive a logged-in user through publishing articles and activities, with
 * each request answered by a local stub server. setUp clears the login state, starts the server on
 * the class-wide port and points the app's server host at it; tearDown stops the server and clears
 * the login state again. A screen is never opened by the system here: each test reads the intent
 * an activity started from its shadow, builds the next activity itself, and hands results back
 * with finishedInto, so the order of started, awaitForResult and finishedInto calls follows the
 * app's own navigation. Page stands in for the editor's web page by answering its script calls
 * through the JavaScript bridge. Outcomes are checked against the server's tables (writings,
 * uploads, published_activities, sxx_applies) and against bytes fetched back from the URLs the
 * server hands out.
 */
package cn.callerio.school;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.lordenor.wxrd.activity.MainActivity;
import com.quavanor.wxkd.moudle.db.UgcArticleModel;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;

import cn.callerio.core.control.preference.preference.PrefernceUtils;
import com.lordenor.wxrd.preference.preference.ConfigName;
import cn.callerio.league.ArticleAgreeActivity;
import cn.callerio.league.ArticlePreviewActivity;
import cn.callerio.league.ArticleSetAttrActivity;
import cn.callerio.league.MagicIndicatorActivity;
import cn.callerio.league.common.Constants;
import cn.callerio.league.apply.Society3Activity;
import cn.callerio.news.utils.SP2Util;
import cn.callerio.school.ui.article.SelectArticleCategoryActivity;
import cn.callerio.school.ui.usercenter.team.CommonListActivity;
import cn.callerio.school.ui.usercenter.team.MyTeamListActivity;
import com.quavanor.wxkd.ugc.PublishArticleActivity;
import com.quavanor.wxkd.ugc.TextEditorActivity;
import cn.callerio.school.ui.editor.NewEditorActivity;
import cn.callerio.school.ui.weight.editor.legacy.JsCallbackReceiver;
import stubserver.StubServer;

import static cn.callerio.school.AppTestSupport.await;
import static cn.callerio.school.AppTestSupport.findText;
import static cn.callerio.school.AppTestSupport.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Publishing an article from the home tab's contribute button, logged in, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {

    /**
     * Login number passed to AppTestSupport.logInByPhone, and the mobile number on the application
     * row that activityManagement inserts.
     */
    private static final String PHONE = "13800005555";
    /**
     * Twelve characters long, so it passes the editor's ten-character title minimum that
     * aTitleUnderTenCharactersIsRefused checks.
     */
    private static final String TITLE = "校园秋季运动会今天顺利开幕";

    /** One port for the whole class: the school ApiService keeps the host it was first built with. */
    private static int port;

    /**
     * A new server for each test, so every table starts empty and counts such as size() == 1 mean
     * rows written by this test alone.
     */
    private StubServer server;
    /**
     * Set by loggedIn; tapMe, meList, activityManagement and myArticles all read it, so loggedIn
     * must run before any of them.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        App.clearLoginState();
        server = new StubServer(new File(System.getProperty("user.dir")));
        // port is 0 until the first setUp, and it is then replaced by whatever start returns;
        // later tests pass that value back, so the host stored in the app stays valid across
        // tests.
        port = server.start(port);
        // Stored before any screen is built, so the first request the app makes already goes to
        // this test's server.
        PrefernceUtils.setString(ConfigName.SERVER_HOST, server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        App.clearLoginState();
    }

    @Test
    public void theCategoryListOffersARetryWhenTheServerCannotBeReached() throws Exception {
        AppTestSupport.startProgram();
        // Stopped after startup but before the category screen loads, so that screen's first
        // request fails and its retry view appears.
        server.stop();
        SelectArticleCategoryActivity category = Robolectric.buildActivity(SelectArticleCategoryActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), SelectArticleCategoryActivity.class)).setup().get();
        View root = category.getWindow().getDecorView();
        await(() -> root.findViewById(R.id.tv_try) != null && root.findViewById(R.id.tv_try).isShown(), "the retry shows");
        // Restarted on the same port, so the base URL the app already holds reaches the server
        // again when retry is tapped.
        server.start(port);
        root.findViewById(R.id.tv_try).performClick();
        await(() -> findText(root, "校园新闻") != null, "the categories show after the retry");
    }

    @Test
    public void aTitleTextAndImageArePublishedAndListedWithTheUploadedImage() throws Exception {
        byte[] image = bmp();
        JsonObject stored = publish(TITLE, "<p>各学院代表队入场。</p>", image);
        assertEquals(TITLE, stored.get("title").getAsString());
        // 1 is the status that publish() waits for before it returns; a saved draft gets 4 instead
        // (see editingADraftChangesTheStoredText).
        assertEquals(1, stored.get("status").getAsInt());
        assertEquals("11", stored.get("cate_id").getAsString());

        MagicIndicatorActivity mine = myArticles();
        UgcArticleModel row = listed(mine, TITLE);
        // The list row's cover and the stored row's cover are the same URL, and the next two
        // checks show that this URL is served by the stub server and returns the exact bytes that
        // were picked.
        assertEquals(stored.get("cover_img").getAsString(), row.cover_img);
        assertTrue(row.cover_img.startsWith(server.baseUrl()));
        assertArrayEquals(image, fetch(row.cover_img));
    }

    @Test
    public void publishingWithoutATitleIsRefused() throws Exception {
        Page page = openEditor();
        page.content = "<p>没有标题的文章</p>";
        page.title = "";
        Shadows.shadowOf(page.editor).clickMenuItem(R.id.action_complete);
        // Only the title is answered. The editor asks for nothing more after an empty title, which
        // the check on the last script confirms two lines below.
        page.answerTitle();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        // The last script is still the title request, so no content request followed the refused
        // title.
        assertEquals("Maleskine.getTitle();", page.lastScript());
        assertEquals(0, server.table("writings").size());
    }

    @Test
    public void aTitleUnderTenCharactersIsRefused() throws Exception {
        Page page = openEditor();
        String image = pickImage(page, bmp());
        page.title = "运动会开幕了";
        page.content = "<p>正文</p><img src=\"" + image + "\">";
        Shadows.shadowOf(page.editor).clickMenuItem(R.id.action_complete);
        page.answerTitle();
        // Both answers are needed, because the length check runs only after the editor has read
        // both title and content.
        page.answerContent();
        assertEquals("标题至少10个字", ShadowToast.getTextOfLatestToast());
        // No screen is started for a result, so the attribute screen never opens for a title this
        // short.
        assertEquals(null, Shadows.shadowOf(page.editor).getNextStartedActivityForResult());
        assertEquals(0, server.table("writings").size());
    }

    @Test
    public void editingADraftChangesTheStoredText() throws Exception {
        Page page = openEditor();
        String image = pickImage(page, bmp());
        page.title = TITLE;
        page.content = "<p>初稿</p><img src=\"" + image + "\">";
        page.leave();
        assertEquals("文章已存入草稿箱", ShadowToast.getTextOfLatestToast());
        // The writings table is keyed by id; with one draft stored, the first entry is that draft.
        JsonObject stored = server.table("writings").entrySet().iterator().next().getValue().getAsJsonObject();
        assertEquals(4, stored.get("status").getAsInt());

        // Saving a draft from the home tab opens the article list on its drafts tab.
        MagicIndicatorActivity drafts = started(page.editor, MagicIndicatorActivity.class);
        View root = drafts.getWindow().getDecorView();
        await(() -> listed(root, TITLE), "the drafts list the article");
        rowOf(drafts, TITLE).findViewById(R.id.tvEdit).performClick();
        Page again = new Page(started(drafts, NewEditorActivity.class));
        again.title = TITLE;
        // The reopened editor is answered with the stored draft's content, just as a real page
        // would load it.
        again.content = page.content;
        again.loaded();
        // The editor asks for the content once the stored article has been put in the page, so the
        // test waits for that request and answers it on the next line.
        await(() -> "Maleskine.getContent(true);".equals(again.lastScript()), "the stored article is put in the page");
        again.answerContent();

        again.content = "<p>改过的正文</p><img src=\"" + image + "\">";
        again.leave();
        // The draft's stored content is replaced, and the count of 1 on the next line shows that
        // editing updated the row rather than adding a second one.
        assertEquals(again.content, server.table("writings").getAsJsonObject(stored.get("id").getAsString()).get("content").getAsString());
        assertEquals(1, server.table("writings").size());
    }

    @Test
    public void thePreviewShowsTheServersPage() throws Exception {
        publish(TITLE, "<p>预览里的正文</p>", bmp());
        MagicIndicatorActivity mine = myArticles();
        // The URL is read from the list's model before the row is tapped, so the preview's loaded
        // URL can be matched against it exactly.
        String url = listed(mine, TITLE).url;
        rowOf(mine, TITLE).performClick();
        ArticlePreviewActivity preview = started(mine, ArticlePreviewActivity.class);
        WebView web = preview.findViewById(R.id.webView);
        await(() -> url.equals(Shadows.shadowOf(web).getLastLoadedUrl()), "the preview loads the article's page");
        // Fetches the page itself to show that the server renders the published title and body at
        // that URL.
        String page = new String(fetch(url), "UTF-8");
        assertTrue(page, page.contains(TITLE) && page.contains("预览里的正文"));
    }

    @Test
    public void anActivityWithAStyledTextBlockAndAnImageIsPublishedAndListedInActivityManagement() throws Exception {
        loggedIn();
        MagicIndicatorActivity manage = activityManagement();
        byte[] image = bmp();
        PublishArticleActivity editor = pickForActivity(manage, image);

        // a text block after the image, made bold in the text editor
        RecyclerView blocks = editor.findViewById(R.id.rv_recycler);
        // Position 1 is the picked image's block, which pickForActivity waited for;
        // insert_content_1_view opens the insert choices on that row.
        View imageRow = rowAt(blocks, 1);
        imageRow.findViewById(R.id.insert_content_1_view).performClick();
        idle();
        // The row is looked up again after idle, since the tap may rebind the list and the old
        // view would be out of date.
        rowAt(blocks, 1).findViewById(R.id.button_1_text).performClick();
        TextEditorActivity text = editText(editor, "报名截止前请带好证件。", true);
        // editText returns the text screen itself, so the request it answered is read from the
        // lastForResult field it set.
        finishedInto(text, editor, lastForResult);
        // the title, through the same editor in plain mode
        editor.findViewById(R.id.edit_title_textView).performClick();
        finishedInto(editText(editor, "社区环保志愿活动招募", false), editor, lastForResult);

        editor.findViewById(R.id.select_start_date).performClick();
        // DatePicker months count from 0, so 4 here is May; the dates themselves are not checked
        // later.
        pickDate(2030, 4, 1);
        editor.findViewById(R.id.select_end_date).performClick();
        pickDate(2030, 4, 3);
        editor.findViewById(R.id.select_address).performClick();
        pickFromList(editor, "广东");
        // Province, then city: each pick opens a fresh list for a result, and the stored address
        // joins the two names, as asserted below.
        pickFromList(editor, "深圳");

        clickable(findText(editor.getWindow().getDecorView(), "发布")).performClick();
        idle();
        // not on Wi-Fi: the editor asks before uploading
        android.app.AlertDialog ask = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("当前非wifi连接，是否要上传？", Shadows.shadowOf(ask).getMessage().toString());
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Both waits are needed: the row can be stored before the editor finishes, and the editor
        // closes only after publishing.
        await(() -> server.table("published_activities").size() == 1, "the activity is stored");
        await(editor::isFinishing, "the editor closes once published");

        JsonObject stored = server.table("published_activities").entrySet().iterator().next().getValue().getAsJsonObject();
        assertEquals("社区环保志愿活动招募", stored.get("title").getAsString());
        assertEquals("广东深圳", stored.get("address").getAsString());
        // The content field holds a JSON array as a string: one object per block, in editor order,
        // here the image block and then the text block.
        com.google.gson.JsonArray content = com.google.gson.JsonParser.parseString(stored.get("content").getAsString()).getAsJsonArray();
        assertEquals(2, content.size());
        assertTrue(content.get(0).getAsJsonObject().has("local_img_url"));
        JsonObject textBlock = content.get(1).getAsJsonObject();
        assertEquals("报名截止前请带好证件。", textBlock.get("brief_text").getAsString());
        String html = textBlock.get("html_text").getAsString();
        assertTrue(html, html.contains("<b>") && html.contains("</b>"));
        // fromHtml drops the bold tags, so the visible text must equal exactly what was typed.
        assertEquals("报名截止前请带好证件。", android.text.Html.fromHtml(html).toString().trim());
        String cover = stored.get("cover_img").getAsString();
        // the uploaded (compressed) image is served back at that URL
        String key = cover.substring(server.baseUrl().length());
        assertArrayEquals(java.util.Base64.getDecoder().decode(server.table("uploads").get(key).getAsString()), fetch(cover));

        // activity management lists it (the publish refreshes the list)
        View root = manage.getWindow().getDecorView();
        await(() -> listed(root, "社区环保志愿活动招募"), "activity management lists the activity");
        assertEquals(cover, listed(manage, "社区环保志愿活动招募").cover_img);
        // editing it: an image block added after the text keeps the stored cover
        PublishArticleActivity.startWithPublishType(manage, listed(manage, "社区环保志愿活动招募"), 3);
        PublishArticleActivity edit = started(manage, PublishArticleActivity.class);
        RecyclerView editBlocks = edit.findViewById(R.id.rv_recycler);
        // Position 2 exists only once both stored blocks, image and text, have been bound.
        await(() -> rowAt(editBlocks, 2) != null, "the stored blocks load");
        File added = new File(manage.getCacheDir(), "added.bmp");
        Files.write(added.toPath(), bmp());
        // Handed to the picker before the tap, so the MatisseActivity built below returns this
        // file.
        MatisseActivity.hand(Collections.singletonList(Uri.fromFile(added)));
        rowAt(editBlocks, 2).findViewById(R.id.insert_content_1_view).performClick();
        idle();
        rowAt(editBlocks, 2).findViewById(R.id.button_1_image).performClick();
        ShadowActivity.IntentForResult pick = awaitForResult(edit);
        // The picker is only created, not started; finishedInto asserts that it is already
        // finishing with its result set.
        finishedInto(Robolectric.buildActivity(MatisseActivity.class, pick.intent).create().get(), edit, pick);
        clickable(findText(edit.getWindow().getDecorView(), "发布")).performClick();
        idle();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        await(edit::isFinishing, "the edit is published");
        assertEquals(cover, stored.get("cover_img").getAsString());
    }

    @Test
    public void anActivityWithoutATitleIsRefusedBeforeAnyUpload() throws Exception {
        loggedIn();
        PublishArticleActivity editor = pickForActivity(activityManagement(), bmp());
        clickable(findText(editor.getWindow().getDecorView(), "发布")).performClick();
        idle();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // toast() also reads the app's own toast view, where ShadowToast.getTextOfLatestToast
        // alone would miss the text.
        assertEquals("请先设置标题", toast());
        assertTrue(!editor.isFinishing());
        // Zero uploads shows that the title check runs before any image is sent, even after the
        // upload prompt was confirmed.
        assertEquals(0, server.table("uploads").size());
        assertEquals(0, server.table("published_activities").size());
    }

    @Test
    public void aTextBlockLeftWithoutSavingIsNotKept() throws Exception {
        loggedIn();
        PublishArticleActivity editor = pickForActivity(activityManagement(), bmp());
        RecyclerView blocks = editor.findViewById(R.id.rv_recycler);
        // Row count taken before the text editor opens, so a block added by a cancelled edit would
        // show up as a difference.
        int rows = blocks.getAdapter().getItemCount();
        rowAt(blocks, 1).findViewById(R.id.insert_content_1_view).performClick();
        idle();
        rowAt(blocks, 1).findViewById(R.id.button_1_text).performClick();
        // the text editor is left with back, so it gives no result
        Shadows.shadowOf(editor).receiveResult(awaitForResult(editor).intent, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(rows, blocks.getAdapter().getItemCount());
    }

    /**
     * Written only by editText, and read by callers right after it, before another editText call
     * replaces it.
     */
    private ShadowActivity.IntentForResult lastForResult;

    /**
     * A social unit whose application the programme passed: me tab, my teams, create team (the
     * application's page), publish, and activity management opens.
     */
    private MagicIndicatorActivity activityManagement() throws Exception {
        JsonObject a = new JsonObject();
        // The id that login stored; the application row is keyed by it, so the team pages find an
        // application for this user.
        String uid = SP2Util.getStringOrNull("USER_ID");
        a.addProperty("id", server.newId());
        a.addProperty("uid", uid);
        // identity and status are stored as-is for the team pages to read; only status 1 is
        // described in the method's comment, as a passed application.
        a.addProperty("identity", 3);
        a.addProperty("status", 1);
        a.addProperty("name", "青年志愿者协会");
        a.addProperty("username", "王组织");
        a.addProperty("mobile", PHONE);
        server.table("sxx_applies").add(uid, a);

        ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(2, false);
        tapMe("我的团队");
        MyTeamListActivity teams = started(main, MyTeamListActivity.class);
        teams.findViewById(R.id.create_team).performClick();
        Society3Activity mine = started(teams, Society3Activity.class);
        View publish = mine.findViewById(R.id.btnPublish);
        // The publish button appears only after the application has been loaded from the server.
        await(publish::isShown, "the passed application offers publishing");
        publish.performClick();
        MagicIndicatorActivity manage = started(mine, MagicIndicatorActivity.class);
        await(() -> findText(manage.getWindow().getDecorView(), "发布活动") != null, "activity management shows its publish entry");
        return manage;
    }

    /** 发布活动, the picker handed this image, and the block editor opens with it. */
    private PublishArticleActivity pickForActivity(MagicIndicatorActivity manage, byte[] image) throws Exception {
        File file = new File(manage.getCacheDir(), "activity.bmp");
        Files.write(file.toPath(), image);
        Application app = ApplicationProvider.getApplicationContext();
        // Granted before the tap, so the picker request below is not held up by a permission
        // request.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MatisseActivity.hand(Collections.singletonList(Uri.fromFile(file)));
        clickable(findText(manage.getWindow().getDecorView(), "发布活动")).performClick();
        ShadowActivity.IntentForResult pick = awaitForResult(manage);
        // Built with create() only; finishedInto then requires that the picker finished during
        // creation.
        Activity picker = Robolectric.buildActivity(MatisseActivity.class, pick.intent).create().get();
        finishedInto(picker, manage, pick);
        PublishArticleActivity editor = started(manage, PublishArticleActivity.class);
        RecyclerView blocks = editor.findViewById(R.id.rv_recycler);
        // Position 1 is the first block after the editor's leading row, the one the picked image
        // becomes.
        await(() -> rowAt(blocks, 1) != null, "the picked image is a block");
        return editor;
    }

    /** The text editor the block editor opened: types the text, bold if asked, and completes. */
    private TextEditorActivity editText(Activity from, String value, boolean bold) throws Exception {
        // Stored on the field so the caller can pass the same request to finishedInto.
        lastForResult = awaitForResult(from);
        TextEditorActivity text = Robolectric.buildActivity(TextEditorActivity.class, lastForResult.intent).setup().get();
        com.onegravity.rteditor.RTEditText edit = text.findViewById(R.id.rte_edit_text);
        edit.setText(value);
        if (bold) {
            // The whole text is selected first, so the bold option applies to all of it.
            edit.setSelection(0, value.length());
            text.findViewById(R.id.button_bold).performClick();
            idle();
            // The bold button opens a popup; the option inside it applies the style, so the popup
            // is found through the application's shadow.
            android.widget.PopupWindow popup = Shadows.shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
            popup.getContentView().findViewById(R.id.iv_text_editor_blod).performClick();
            idle();
        }
        // The ok button sets the result and finishes, which finishedInto later relies on.
        text.findViewById(R.id.image_edit_ok).performClick();
        idle();
        return text;
    }

    /**
     * Used after a tap that opens a date dialog: it finds the DatePicker inside the latest dialog,
     * sets the date and confirms.
     */
    private static void pickDate(int year, int month, int day) {
        idle();
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Searched by type because the picker sits somewhere inside the dialog's layout, at no
        // fixed id.
        android.widget.DatePicker picker = findType(dialog.getWindow().getDecorView(), android.widget.DatePicker.class);
        picker.updateDate(year, month, day);
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Taps the row with this text in the address list the editor opened, and hands the pick back. */
    private static void pickFromList(Activity from, String name) throws Exception {
        ShadowActivity.IntentForResult request = awaitForResult(from);
        CommonListActivity list = Robolectric.buildActivity(CommonListActivity.class, request.intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycleView);
        // Waits for both a first row and the name, since the list fills in after its data loads.
        await(() -> rowAt(rows, 0) != null && findText(rows, name) != null, "the list shows " + name);
        clickable(findText(rows, name)).performClick();
        finishedInto(list, from, request);
    }

    /** The latest toast's text, plain or in the app's own toast view. */
    private static String toast() {
        // Null when no toast has been shown since Robolectric last reset.
        android.widget.Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        // The app's own toasts carry a custom view with tv_content; the plain text is used only
        // when that view is absent.
        if (t.getView() != null && t.getView().findViewById(R.id.tv_content) != null) {
            return ((TextView) t.getView().findViewById(R.id.tv_content)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Returns the bound row at an adapter position, or null when that position has no holder yet.
     */
    private static View rowAt(RecyclerView list, int position) {
        // A RecyclerView binds holders only during layout, so a fixed 1080 by 4000 pass is forced
        // before each lookup; 4000 is tall enough for the few blocks these tests make.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /**
     * Depth-first and parent before children: the view itself is checked, then each child in
     * order, and the first match wins.
     */
    private static <T extends View> T findType(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findType(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps an entry of the me tab, scrolling its list until the entry shows. */
    private void tapMe(String name) throws Exception {
        View root = main.getWindow().getDecorView();
        // Each poll scrolls to the last item so entries at the end of the list get bound, then
        // lays out the screen and checks for the name.
        await(() -> {
            RecyclerView me = meList(root);
            if (me != null && me.getAdapter() != null && me.getAdapter().getItemCount() > 0) {
                me.scrollToPosition(me.getAdapter().getItemCount() - 1);
            }
            return listed(root, name);
        }, "the me tab shows " + name);
        // findText returns the label, which may not take taps itself; clickable climbs to the
        // ancestor that does.
        clickable(findText(root, name)).performClick();
    }

    /**
     * Null until UserCenterFragment is attached and has a view; tapMe keeps polling until then.
     */
    private RecyclerView meList(View root) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof cn.callerio.school.ui.usercenter.UserCenterFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }

    // --- the program's own way there ---

    /**
     * Home tab, contribute, an image through the picker, title and text, then attributes, the
     * category, the writing rules, and back: returns the article as stubs/server stored it.
     */
    private JsonObject publish(String title, String text, byte[] image) throws Exception {
        // Shares the editor setup with the refusal tests, then carries the flow through to a
        // submitted article.
        Page page = openEditor();
        String url = pickImage(page, image);
        page.title = title;
        page.content = text + "<img src=\"" + url + "\">";
        // Completing asks the page for title and content, in that order, and each answer must
        // arrive before the next request is made.
        Shadows.shadowOf(page.editor).clickMenuItem(R.id.action_complete);
        page.answerTitle();
        page.answerContent();

        // With a valid title and content, the editor next starts the attribute screen for a
        // result.
        ShadowActivity.IntentForResult toAttr = awaitForResult(page.editor);
        ArticleSetAttrActivity attr = Robolectric.buildActivity(ArticleSetAttrActivity.class, toAttr.intent).setup().get();
        attr.findViewById(R.id.article_type).performClick();
        ShadowActivity.IntentForResult toCategory = awaitForResult(attr);
        SelectArticleCategoryActivity category = Robolectric.buildActivity(SelectArticleCategoryActivity.class, toCategory.intent).setup().get();
        View root = category.getWindow().getDecorView();
        await(() -> findText(root, "校园新闻") != null, "the categories show");
        clickable(findText(root, "校园新闻")).performClick();
        // The chosen category goes back into the attribute screen, and the stored cate_id checked
        // in the first publish test comes from this pick.
        finishedInto(category, attr, toCategory);

        attr.findViewById(R.id.complete).performClick();
        ShadowActivity.IntentForResult toRules = awaitForResult(attr);
        // Checks that the rules screen is the one started, before it is built.
        assertEquals(ArticleAgreeActivity.class.getName(), toRules.intent.getComponent().getClassName());
        ArticleAgreeActivity rules = Robolectric.buildActivity(ArticleAgreeActivity.class, toRules.intent).setup().get();
        rules.findViewById(R.id.next).performClick();
        await(rules::isFinishing, "agreeing closes the rules");
        finishedInto(rules, attr, toRules);
        // Waits for one row whose status is 1, the submitted state.
        await(() -> server.table("writings").size() == 1
                && server.table("writings").entrySet().iterator().next().getValue().getAsJsonObject().get("status").getAsInt() == 1, "the article is submitted");
        return server.table("writings").entrySet().iterator().next().getValue().getAsJsonObject();
    }

    /** The image button, the picker handed this image, and the upload: returns the uploaded image's URL. */
    private String pickImage(Page page, byte[] image) throws Exception {
        File file = new File(page.editor.getCacheDir(), "photo.bmp");
        Files.write(file.toPath(), image);
        Application app = ApplicationProvider.getApplicationContext();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MatisseActivity.hand(Collections.singletonList(Uri.fromFile(file)));
        page.editor.findViewById(R.id.format_bar_button_image).performClick();
        ShadowActivity.IntentForResult pick = awaitForResult(page.editor);
        Activity picker = Robolectric.buildActivity(MatisseActivity.class, pick.intent).create().get();
        // The result is handed back directly, without finishedInto's finishing check.
        Shadows.shadowOf(page.editor).receiveResult(pick.intent, Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
        // Waits for both the stored upload and the editor's progress script, so the page has the
        // image before the URL is returned.
        await(() -> server.table("uploads").size() == 1 && page.lastScript().startsWith("ZSSEditor.setProgressOnImage("), "the image is uploaded");
        // The URL is the base URL plus the upload key, the same form as cover_img in the first
        // publish test.
        return server.baseUrl() + server.table("uploads").keySet().iterator().next();
    }

    /** Start, phone login, then the home tab's contribute button opens the editor. */
    private Page openEditor() throws Exception {
        loggedIn();
        main.findViewById(R.id.ll_contribute).performClick();
        Page page = new Page(started(main, NewEditorActivity.class));
        // The page-loaded signal makes the editor ask for content; an empty answer makes it ready
        // for input.
        page.loaded();
        page.answerContent();
        return page;
    }

    /** Start, phone login, back on the main screen. */
    private void loggedIn() throws Exception {
        // A first main screen from the start intent, which logInByPhone drives through login and
        // which yields the intent for the logged-in main screen.
        MainActivity start = Robolectric.buildActivity(MainActivity.class, AppTestSupport.startProgram()).create().get();
        main = Robolectric.buildActivity(MainActivity.class, AppTestSupport.logInByPhone(start, server, PHONE)).setup().get();
        idle();
        // Drains each pending for-result start left by the login screens, so awaitForResult on
        // main sees only later ones.
        while (Shadows.shadowOf(main).getNextStartedActivityForResult() != null) {
            // the login screens' starts are done with
        }
        // Drops the plain starts too, so started(main, …) returns the next screen opened by the
        // test.
        Shadows.shadowOf(main).clearNextStartedActivities();
    }

    /** The article list the app's pages open for "publish_article" (文章列表), on its first tab. */
    private MagicIndicatorActivity myArticles() throws Exception {
        MagicIndicatorActivity.Companion.startActivity(main, Constants.Companion.getPageArticles());
        MagicIndicatorActivity mine = started(main, MagicIndicatorActivity.class);
        View root = mine.getWindow().getDecorView();
        // Lays out and checks for TITLE on each poll, since the list fills in after the server
        // answers.
        await(() -> listed(root, TITLE), "my articles list the article");
        return mine;
    }

    private static UgcArticleModel listed(MagicIndicatorActivity mine, String title) {
        // rowOf is called twice: once to reach the list through its parent, and once to get the
        // row's adapter position.
        RecyclerView list = (RecyclerView) rowOf(mine, title).getParent();
        int position = list.getChildAdapterPosition(rowOf(mine, title));
        // The list's adapter is a BaseQuickAdapter whose items are UgcArticleModel, so the cast
        // gives the row's data.
        return (UgcArticleModel) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(position);
    }

    /** The list row showing this title. */
    private static View rowOf(MagicIndicatorActivity mine, String title) {
        // Climbs from the text view to the list's direct child; the title must be on screen, or
        // the climb fails.
        View v = findText(mine.getWindow().getDecorView(), title);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /**
     * The editor page, as NewEditorActivity talks to it: scripts go in through the WebView, answers
     * come back through the page's "Android" bridge (Robolectric runs no page scripts).
     */
    private static final class Page {
        /**
         * The activity under test; Page only answers its scripts and reads the WebView.
         */
        final NewEditorActivity editor;
        final WebView web;
        final JsCallbackReceiver bridge;
        /**
         * The answers sent when the editor asks for the title and content; tests set these before
         * the matching request.
         */
        String title = "";
        String content = "";

        Page(NewEditorActivity editor) {
            this.editor = editor;
            this.web = editor.findViewById(R.id.webview);
            // The bridge object the editor registered under "Android"; callbacks go straight to
            // it, as the page would send them.
            this.bridge = (JsCallbackReceiver) Shadows.shadowOf(web).getJavascriptInterface("Android");
        }

        String lastScript() {
            String js = Shadows.shadowOf(web).getLastEvaluatedJavascript();
            // "" rather than null, so callers can test startsWith and equals without a null check.
            return js == null ? "" : js;
        }

        void loaded() {
            bridge.executeCallback(JsCallbackReceiver.CALLBACK_DOM_LOADED, "");
            idle();
        }

        void answerTitle() {
            idle();
            // Each answer first asserts that the editor really asked, so a request missing or out
            // of order fails at that step.
            assertEquals("Maleskine.getTitle();", lastScript());
            bridge.executeCallback(JsCallbackReceiver.CALLBACK_GET_TITLE, title);
            idle();
        }

        /** Back: the editor reads the page twice (changed?, then save), keeps a draft and closes. */
        void leave() throws InterruptedException {
            // Two title-then-content rounds follow the back press; answering in any other order
            // fails the assertions in answerTitle and answerContent.
            editor.onBackPressed();
            answerTitle();
            answerContent();
            answerTitle();
            answerContent();
            await(editor::isFinishing, "the editor closes once the draft is kept");
        }

        void answerContent() {
            idle();
            // The content request passes true; the assertion pins that exact script.
            assertEquals("Maleskine.getContent(true);", lastScript());
            bridge.executeCallback(JsCallbackReceiver.CALLBACK_GET_CONTENT, content);
            idle();
        }
    }

    /** A 1x1 BMP. */
    private static byte[] bmp() {
        // A new array on every call, so each test gets its own copy to write and compare against.
        return new byte[]{'B', 'M', 58, 0, 0, 0, 0, 0, 0, 0, 54, 0, 0, 0,
                40, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 24, 0, 0, 0, 0, 0, 4, 0, 0, 0,
                0x13, 0x0B, 0, 0, 0x13, 0x0B, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0x30, (byte) 0xC0, 0x20, 0};
    }

    /**
     * Reads the whole response body over HTTP and returns it as bytes.
     */
    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    /** Hands a finished screen's result back to the one that started it. */
    private static void finishedInto(Activity done, Activity caller, ShadowActivity.IntentForResult started) {
        // The screen must already be finishing, so its result code and intent are final when they
        // are passed back.
        assertTrue(done.getClass().getSimpleName() + " finished", done.isFinishing());
        Shadows.shadowOf(caller).receiveResult(started.intent, Shadows.shadowOf(done).getResultCode(), Shadows.shadowOf(done).getResultIntent());
        idle();
    }

    /**
     * The next screen started for a result. Robolectric keeps every start in one list and the
     * starts for a result in another; both are taken in step so neither holds stale entries.
     */
    private static ShadowActivity.IntentForResult awaitForResult(Activity from) throws InterruptedException {
        ShadowActivity shadow = Shadows.shadowOf(from);
        // Up to 200 polls 50 ms apart, about ten seconds, giving background work and the stub
        // server time to answer.
        for (int i = 0; i < 200; i++) {
            idle();
            ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
            if (next != null) {
                Intent plain = shadow.peekNextStartedActivity();
                // The plain entry is dropped only when it matches the same intent, so an unrelated
                // start stays queued.
                if (plain != null && plain.filterEquals(next.intent)) shadow.getNextStartedActivity();
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no screen was started for a result by " + from.getClass().getSimpleName());
    }

    private static <T extends Activity> T started(Activity from, Class<T> type) throws InterruptedException {
        ShadowActivity shadow = Shadows.shadowOf(from);
        Intent intent = null;
        // Same 200-poll limit as awaitForResult, but it reads the plain list of starts.
        for (int i = 0; i < 200 && intent == null; i++) {
            idle();
            intent = shadow.getNextStartedActivity();
            if (intent == null) Thread.sleep(50);
        }
        assertNotNull(type.getSimpleName() + " is started", intent);
        ShadowActivity.IntentForResult forResult = shadow.peekNextStartedActivityForResult();
        // The matching for-result entry is dropped, so a later awaitForResult does not return a
        // screen that was already opened.
        if (forResult != null && forResult.intent.filterEquals(intent)) shadow.getNextStartedActivityForResult();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so it is visible and ready
        // to tap.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private static View clickable(View v) {
        while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        assertNotNull("takes taps", v);
        return v;
    }

    /** Lays the screen out (its list makes rows only then) and looks for the title. */
    private static boolean listed(View root, String title) {
        // A fixed 1080 by 1920 layout pass makes lists bind their rows before findText searches
        // them; tapMe and myArticles rely on this on each poll.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return findText(root, title) != null;
    }
}
