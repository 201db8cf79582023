/*
 * Drives the article screen under Robolectric against a stub server, covering the page and comment
 * count, comment paging and posting, likes, favourites, outside links and the font setting. Each
 * test gets a fresh server and a newly logged-in user from setUp, and seeds the server's JSON
 * tables directly. It then opens WebViewActivity the way the home list does and follows the
 * intents it starts into the comment, favourites and share screens. Waits idle the main looper in
 * a loop with short sleeps: `await` does not move the looper clock, while `awaitClock` advances it
 * for delayed posts. Assertions check both the views and the server tables, so each flow must
 * really reach the server.
 */
package cn.callerio.school;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lordenor.wxrd.activity.MainActivity;
import com.lordenor.wxrd.activity.MoreActivity;
import com.lordenor.wxrd.activity.WebViewActivity;
import com.lordenor.wxrd.bean.Article;
import com.lordenor.wxrd.bean.ArticleComment;
import com.lordenor.wxrd.bean.UserInfo;
import com.lordenor.wxrd.list.adapter.SimpleFragmentStatePagerAdapter;
import com.lordenor.wxrd.ui.ShareActivity;
import com.lordenor.wxrd.ui.WebAdFragment;
import com.lordenor.wxrd.widget.listview.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import cn.callerio.core.control.preference.preference.PrefernceUtils;
import com.lordenor.wxrd.preference.preference.ConfigName;
import cn.callerio.news.listener.LoginHelper;
import cn.callerio.news.utils.SP2Util;
import cn.callerio.school.ui.home.ArticleCommentFragment;
import cn.callerio.school.ui.usercenter.MyFavoriteFragment;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Reading an article: page and comment count, comments, likes, favourites, font setting. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    /**
     * Article id shared by the seeded comments, the page path "article/<ID>.html" and the
     * favourites lookup.
     */
    private static final String ID = "9001";
    private StubServer server;
    private String uid;

    @Before
    public void setUp() throws Exception {
        // A new server per test, so rows seeded by one test never reach another; tearDown stops
        // it.
        server = AppTestSupport.startServer();
        uid = login("读者");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A user registered on the server, stored as the app stores a login. */
    private String login(String nickname) {
        // Writes the user row on the server first, then stores the same id and tokens on the
        // client through SP2Util and LoginHelper. Tokens are derived from the id in the same way
        // on both sides ("t"+id and "tid"+id), so the stored session matches the server row.
        String id = server.newId();
        JsonObject u = new JsonObject();
        u.addProperty("uid", id);
        u.addProperty("token", "t" + id);
        u.addProperty("token_id", "tid" + id);
        u.addProperty("mobile", "13800000000");
        u.addProperty("nickname", nickname);
        server.table("users").add(id, u);
        App.clearLoginState();
        SP2Util.putString("USER_ID", id);
        SP2Util.putString("USER_TOKEN", "t" + id);
        UserInfo info = new UserInfo();
        info.uid = id;
        info.token = "t" + id;
        info.token_id = "tid" + id;
        info.nickname = nickname;
        LoginHelper.onLoginSuccess(null, info);
        return id;
    }

    @Test
    public void pullingUpAfterAThreadEndingInAReplyLoadsTheNextPage() throws Exception {
        // Appends ids 601 to 611 in order, so index 0 of the server array is comment 601 and index
        // 1 is 602. Newest first with ten a page, page one runs from 611 down to 602, and only 601
        // is left for page two.
        for (int i = 1; i <= 11; i++) seedComment(String.valueOf(600 + i), "第" + i + "条评论");
        // newest first, ten a page: the first page ends with comment 602, whose thread ends in a reply
        JsonObject last = server.table("article_comments").getAsJsonArray(ID).get(1).getAsJsonObject();
        // The reply is a deep copy so it carries every field a comment row has, then gets its own
        // id and content. Adding `last` itself would put the comment inside its own reply list.
        JsonObject reply = last.deepCopy();
        reply.addProperty("id", "700");
        reply.addProperty("content", "同意");
        last.getAsJsonArray("reply").add(reply);
        Activity comments = openComments(openArticle());
        // Calls the pull-up handler directly with a null view instead of simulating a scroll; each
        // ArticleCommentFragment in the activity gets the call.
        for (Fragment f : ((androidx.fragment.app.FragmentActivity) comments).getSupportFragmentManager().getFragments()) {
            if (f instanceof ArticleCommentFragment) ((ArticleCommentFragment) f).onPullUpToRefresh(null);
        }
        ListView listView = list(comments, R.id.listview_articlecomment);
        // Passes only once comment 601 shows as a row, since it is the one comment beyond the
        // first page; rows that are not ArticleComment are skipped.
        await("the next page", () -> {
            for (int i = 0; i < listView.getAdapter().getCount(); i++) {
                Object row = listView.getAdapter().getItem(i);
                if (row instanceof ArticleComment && "第1条评论".equals(((ArticleComment) row).content)) return true;
            }
            return false;
        });
    }

    /** A comment another user left, stored on the server. */
    private void seedComment(String id, String content) {
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("uid", "1");
        c.addProperty("nickname", "同学");
        c.addProperty("rnickname", "");
        c.addProperty("avatar", "");
        c.addProperty("content", content);
        c.addProperty("add_time", 1700000000L);
        c.addProperty("support", 0);
        c.add("likers", new JsonArray());
        c.add("reply", new JsonArray());
        JsonObject all = server.table("article_comments");
        if (!all.has(ID)) all.add(ID, new JsonArray());
        all.getAsJsonArray(ID).add(c);
    }

    /**
     * Up to 200 rounds: each round runs the main looper's ready messages without moving its clock,
     * checks the condition, then sleeps 50 ms so work on other threads can post back. That gives
     * roughly ten seconds before it fails and names what it waited for.
     */
    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Opens the article as the home list does: WebViewActivity with the item in "item". */
    private Activity openArticle() throws InterruptedException {
        // The page url is absolute on the stub server, unlike the home-list case in
        // anArticleOfTheHomeListWhoseAddressIsAPathLoadsItsPage, where the row carries only a
        // path.
        Article item = new Article(ID, "图书馆延长期末开放时间", "", server.baseUrl() + "article/" + ID + ".html", "", 0);
        item.catid = "1";
        Bundle bundle = new Bundle();
        bundle.putLong("time", System.currentTimeMillis());
        bundle.putParcelable("item", item);
        bundle.putString("article_look_from", "home");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtras(bundle);
        Activity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // A tag on tv_comment marks that the article's data has arrived; callers read nothing from
        // the screen before it is set.
        await("the article's data", () -> activity.findViewById(R.id.tv_comment).getTag() != null);
        return activity;
    }

    /**
     * Resolves the activity class named in the intent's component and runs it through setup(),
     * which covers create, start and resume, so a screen the app started can be driven like a real
     * launch. An unknown class fails the test.
     */
    private static Activity start(Intent intent) {
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent nextStarted(Activity from) {
        // Robolectric hands each recorded start out once, so a second call for the same launch
        // finds nothing and fails the assertion.
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull("an activity was started by " + from.getClass().getSimpleName(), next);
        return next;
    }

    /**
     * Reads a private "text" field by reflection, the value the tests compare with the comment
     * count. getDeclaredField does not search superclasses, so the view's concrete class must
     * declare the field itself.
     */
    private static String badge(View view) throws Exception {
        java.lang.reflect.Field text = view.getClass().getDeclaredField("text");
        text.setAccessible(true);
        return (String) text.get(view);
    }

    private static ListView list(Activity activity, int id) {
        // The comment and favourites lists are both wrapped in PullToRefreshListView; the inner
        // ListView holds the adapter and the rows.
        return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
    }

    /**
     * Tapping the comment icon must start a screen whose "class" extra names
     * ArticleCommentFragment. That screen counts as loaded only when its list has at least one
     * row, so a caller with no comments on the server would time out.
     */
    private static Activity openComments(Activity article) throws InterruptedException {
        article.findViewById(R.id.iv_comment).performClick();
        Intent intent = nextStarted(article);
        assertEquals(ArticleCommentFragment.class.getName(), intent.getStringExtra("class"));
        Activity comments = start(intent);
        await("the comment list", () -> list(comments, R.id.listview_articlecomment).getAdapter() != null
                && list(comments, R.id.listview_articlecomment).getAdapter().getCount() > 0);
        return comments;
    }

    /**
     * Takes the newest dialog Robolectric has seen, fills its editor and taps OK. The caller must
     * open the dialog and idle the looper first, or an older dialog, or none, comes back.
     */
    private static Dialog typeComment(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("the comment dialog shows", dialog);
        ((EditText) dialog.findViewById(R.id.et_editor)).setText(text);
        dialog.findViewById(R.id.tv_ok).performClick();
        return dialog;
    }

    @Test
    public void openingAnArticleLoadsItsPageAndCommentCount() throws Exception {
        // Two seeded comments should read "2" both in the count text and on the icon.
        seedComment("501", "期末复习的好去处");
        seedComment("502", "希望周末也能延长");
        Activity activity = openArticle();

        WebView web = activity.findViewById(R.id.bwv_article_detail);
        String url = Shadows.shadowOf(web).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "article/" + ID + ".html", url);
        // Fetches the loaded url itself to confirm the stub server serves the article's text at
        // that address.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("图书馆每天开放至晚上十一点"));
        }
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_comment_count)).getText().toString());
        assertEquals("2", badge(activity.findViewById(R.id.iv_comment)));
    }

    @Test
    public void aLinkToAnotherSiteOpensOutsideTheArticlesPage() throws Exception {
        Activity activity = openArticle();
        WebView web = activity.findViewById(R.id.bwv_article_detail);
        String sameSite = server.baseUrl() + "article/" + ID + ".html#comments";
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, sameSite);
        assertEquals(sameSite, Shadows.shadowOf(web).getLastLoadedUrl());

        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://news.example.org/story.html");
        assertEquals(sameSite, Shadows.shadowOf(web).getLastLoadedUrl());
        assertEquals(WebAdFragment.class.getName(), nextStarted(activity).getStringExtra("class"));
    }

    @Test
    public void anArticleOfTheHomeListWhoseAddressIsAPathLoadsItsPage() throws Exception {
        // the newest row of the first channel; the server gives rows without a url the path of their page
        JsonObject row = new JsonObject();
        // The row has no url field, so the client depends on the server filling in the page's
        // path.
        row.addProperty("id", ID);
        row.addProperty("catid", "0");
        row.addProperty("title", server.table("article_pages").getAsJsonObject(ID).get("title").getAsString());
        // The current time as behot_time sorts this row newest, so it is the first article of
        // channel "0".
        row.addProperty("behot_time", System.currentTimeMillis());
        server.list("home_articles").add(row);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, AppTestSupport.startProgram()).setup().get();
        ViewPager channels = main.findViewById(R.id.vp_pager);
        awaitClock("the channels", () -> channels.getAdapter() != null && channels.getAdapter().getCount() > 0);
        Fragment page = (Fragment) ((SimpleFragmentStatePagerAdapter) channels.getAdapter()).getItem(0);
        awaitClock("the channel's page", () -> page.getView() != null);
        ListView list = ((PullToRefreshListView) page.getView().findViewById(R.id.lv_home_list)).getRefreshableView();
        // The first article's position comes after any header rows.
        int first = list.getHeaderViewsCount();
        awaitClock("the articles", () -> list.getCount() > first && list.getItemAtPosition(first) instanceof Article);
        // getChildAt counts only the views on screen, so the first visible position is subtracted.
        // With one header and no scrolling, the article is child 1.
        list.getChildAt(first - list.getFirstVisiblePosition()).performClick();
        Intent intent = AppTestSupport.awaitNextActivity(main);
        // The article handed to the next screen still carries the bare path, not an absolute
        // address.
        assertEquals("article/" + ID + ".html", ((Article) intent.getParcelableExtra("item")).url);

        Activity activity = start(intent);
        await("the article's data", () -> activity.findViewById(R.id.tv_comment).getTag() != null);
        String url = Shadows.shadowOf((WebView) activity.findViewById(R.id.bwv_article_detail)).getLastLoadedUrl();
        // Only the prefix is checked: the loaded address must be the server's base url plus the
        // path, with anything after it allowed.
        assertTrue(url, url.startsWith(server.baseUrl() + "article/" + ID + ".html"));
        assertTrue(AppTestSupport.read(url).contains("图书馆每天开放至晚上十一点"));
    }

    /** Runs the main looper's clock on (the home list posts with delays) until the condition holds. */
    private static void awaitClock(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(30);
        }
        assertTrue("timed out waiting for " + what, done.getAsBoolean());
    }

    @Test
    public void postingACommentRaisesTheCountAndListsItFirst() throws Exception {
        seedComment("501", "期末复习的好去处");
        Activity activity = openArticle();
        // One seeded comment, so the badge starts at "1" and should read "2" after the post.
        assertEquals("1", badge(activity.findViewById(R.id.iv_comment)));

        activity.findViewById(R.id.tv_comment).performClick();
        // Idling lets the dialog opened by the click come up before typeComment looks for the
        // latest dialog.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = typeComment("图书馆自习室很安静");
        // The dialog closing is taken as the sign that the post finished.
        await("the comment to post", () -> !dialog.isShowing());
        assertEquals("2", badge(activity.findViewById(R.id.iv_comment)));

        Activity comments = openComments(activity);
        ListAdapter adapter = list(comments, R.id.listview_articlecomment).getAdapter();
        ArticleComment first = null;
        // Takes the first row that has content. Every row must be an ArticleComment here, or the
        // cast throws.
        for (int i = 0; i < adapter.getCount() && first == null; i++) {
            ArticleComment row = (ArticleComment) adapter.getItem(i);
            if (row.content != null) first = row;
        }
        assertEquals("图书馆自习室很安静", first.content);
    }

    @Test
    public void aCommentPostedOnTheCommentScreenComesFirst() throws Exception {
        seedComment("501", "期末复习的好去处");
        Activity comments = openComments(openArticle());
        // Uses the comment screen's own input row instead of the article screen's.
        comments.findViewById(R.id.rl_comment_layout).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = typeComment("运动会我们班报名了");
        await("the comment to post", () -> !dialog.isShowing());

        ListAdapter adapter = list(comments, R.id.listview_articlecomment).getAdapter();
        ArticleComment first = null;
        for (int i = 0; i < adapter.getCount() && first == null; i++) {
            ArticleComment row = (ArticleComment) adapter.getItem(i);
            if (row.content != null) first = row;
        }
        assertEquals("运动会我们班报名了", first.content);
        // The seeded comment plus the new one: exactly one request reached the server.
        assertEquals(2, server.table("article_comments").getAsJsonArray(ID).size());
    }

    @Test
    public void anEmptyCommentIsRefused() throws Exception {
        Activity activity = openArticle();
        activity.findViewById(R.id.tv_comment).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // An empty text must not post: the dialog stays open and the comment_lack_chinese_tip
        // toast shows.
        Dialog dialog = typeComment("");
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.isShowing());
        assertEquals(App.getAppString(R.string.comment_lack_chinese_tip), ShadowToast.getTextOfLatestToast());
        // No comment was seeded, so the article's array may be absent; either absent or empty
        // counts as nothing posted.
        assertFalse(server.table("article_comments").has(ID) && server.table("article_comments").getAsJsonArray(ID).size() > 0);
    }

    @Test
    public void likingACommentRaisesItsLikeCount() throws Exception {
        seedComment("501", "期末复习的好去处");
        Activity comments = openComments(openArticle());
        ListView listView = list(comments, R.id.listview_articlecomment);
        // Measure and layout with a 1080 by 4000 box make the list create its row views; without a
        // layout pass getChildCount is 0 and no counter is found.
        listView.measure(0, 0);
        listView.layout(0, 0, 1080, 4000);
        TextView count = null;
        for (int i = 0; i < listView.getChildCount() && count == null; i++) {
            View c = listView.getChildAt(i).findViewById(R.id.tv_prise_count);
            // Takes the first like counter that is visible on screen.
            if (c instanceof TextView && c.isShown()) count = (TextView) c;
        }
        assertNotNull("the comment shows its like count", count);
        TextView likes = count;
        likes.performClick();
        // The counter's selected state marks the like as done.
        await("the like", () -> likes.isSelected());

        assertEquals(App.getAppString(R.string.comment_zan_value, "1"), likes.getText().toString());
        // The seeded comment started with support 0, so the server must now hold 1.
        assertEquals(1, server.table("article_comments").getAsJsonArray(ID).get(0).getAsJsonObject().get("support").getAsInt());
    }

    @Test
    public void favouritingListsTheArticleUnderFavouritesAndAgainRemovesIt() throws Exception {
        Activity activity = openArticle();
        View collect = activity.findViewById(R.id.iv_collect);
        assertFalse(collect.isSelected());

        collect.performClick();
        await("the favourite", collect::isSelected);
        // Each count opens a new favourites screen, so the list reflects the server at that moment
        // rather than a cached screen.
        assertEquals(1, favouriteCount(activity));

        collect.performClick();
        await("the un-favourite", () -> !collect.isSelected());
        assertEquals(0, favouriteCount(activity));
    }

    /** Opens the favourites screen as the app does and counts its rows. */
    private int favouriteCount(Activity from) throws InterruptedException {
        // This start is recorded on `from`, and nextStarted pops it; `from` must have no other
        // unread start.
        MoreActivity.startFragmentClass(from, MyFavoriteFragment.class, null);
        Activity favourites = start(nextStarted(from));
        ListView listView = list(favourites, R.id.lv_home_list);
        int[] rows = {-1};
        await("the favourites", () -> {
            if (listView.getAdapter() != null) {
                int n = 0;
                for (int i = 0; i < listView.getAdapter().getCount(); i++) {
                    Object item = listView.getAdapter().getItem(i);
                    if (item instanceof Article && ID.equals(((Article) item).id)) n++;
                }
                rows[0] = n;
                return true;
            }
            if (showsText(favourites.findViewById(R.id.frame_view), "没有收藏癖，去哪里找回忆")) {
                rows[0] = 0;
                return true;
            }
            return false;
        });
        return rows[0];
    }

    /** True when a shown text view under the view reads the text (the favourites' empty page). */
    private static boolean showsText(View view, String text) {
        // Walks the tree depth first. A matching TextView counts only if it is shown, and any view
        // that is neither a TextView nor a ViewGroup gives false.
        if (view instanceof TextView) {
            return view.isShown() && text.contentEquals(((TextView) view).getText());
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
    public void theFontSettingChangesThePageTextSizeAndIsKept() throws Exception {
        Activity activity = openArticle();
        activity.findViewById(R.id.iv_more).performClick();
        // The more icon must start ShareActivity.
        Intent share = nextStarted(activity);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        Activity sheet = start(share);
        GridView grid = sheet.findViewById(R.id.gv_share);
        int font = -1;
        // Finds the sheet item whose enum name is "FONT"; if more than one matches, the last index
        // wins.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if ("FONT".equals(((com.lordenor.wxrd.bean.ShareViewItem) grid.getAdapter().getItem(i)).getEnumName())) font = i;
        }
        assertTrue("the sheet offers the font setting", font >= 0);
        // performItemClick with a null view still reaches the grid's item click listener with that
        // position.
        grid.performItemClick(null, font, font);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        android.view.ViewGroup sizes = dialog.findViewById(R.id.og_font_size);
        // Picks child 3 of the size group; the test expects a text zoom of 133 and a stored
        // FONT_SIZE of 3.
        sizes.getChildAt(3).performClick();

        WebView web = activity.findViewById(R.id.bwv_article_detail);
        assertEquals(133, web.getSettings().getTextZoom());
        assertEquals(3, PrefernceUtils.getInt(ConfigName.FONT_SIZE));
        // A new article screen must read the kept setting and start at the same zoom.
        Activity again = openArticle();
        assertEquals(133, ((WebView) again.findViewById(R.id.bwv_article_detail)).getSettings().getTextZoom());
    }
}
