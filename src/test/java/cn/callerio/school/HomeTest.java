/*
 * Drives the home tab under Robolectric against a stub server started per test, covering channel
 * pages, paging on scroll, removing a channel, and search. Each test enters through the program's
 * start intent, reaches the ListView inside a pager fragment, and compares its Article rows with
 * the server's "home_articles" rows, which serverTitles sorts newest first. Waiting advances the
 * main looper clock 100 ms per round with a short real sleep, because the home list posts work
 * with delays.
 */
package cn.callerio.school;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lordenor.wxrd.activity.MainActivity;
import com.lordenor.wxrd.activity.MoreActivity;
import com.lordenor.wxrd.activity.WebViewActivity;
import com.lordenor.wxrd.bean.Article;
import com.lordenor.wxrd.widget.SearchView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.callerio.school.ui.home.ChannelEditFragment;
import cn.callerio.school.ui.home.ComprehensiveSearchFragment;
import cn.callerio.school.ui.home.HomeFragment;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home tab: articles by channel, load more, channel editing, search. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theHomeTabListsTheFirstChannelAndSwitchingListsAnother() throws Exception {
        MainActivity main = startMain();
        ViewPager channels = main.findViewById(R.id.vp_pager);
        ListView first = listOf(channels, 0);
        await(() -> articles(first).size() > 0);
        // The loaded rows must be exactly the first n server titles of channel "0" in newest-first
        // order, where n is the number loaded.
        assertEquals(serverTitles("0").subList(0, articles(first).size()), titles(articles(first)));
        // Tapping the top row must open the article screen with that row's article.
        assertEquals(articles(first).get(0).title, opened(main, first).title);

        // The third tab is expected to hold channel "21". The whole list is compared, so that
        // channel must fit on its first page.
        channels.setCurrentItem(2);
        ListView third = listOf(channels, 2);
        await(() -> articles(third).size() > 0);
        assertEquals(serverTitles("21"), titles(articles(third)));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        MainActivity main = startMain();
        ListView list = listOf(main.findViewById(R.id.vp_pager), 0);
        await(() -> articles(list).size() > 0);
        int firstPage = articles(list).size();
        // Selecting the second-to-last position brings the list's end into view, which should
        // trigger the next page.
        list.setSelection(list.getCount() - 2);
        await(() -> articles(list).size() > firstPage);
        // The grown list must still be a prefix of the server order, so the next page joins on
        // with no gaps or repeats.
        assertEquals(serverTitles("0").subList(0, articles(list).size()), titles(articles(list)));
    }

    @Test
    public void aRemovedChannelLeavesTheTabsAndStaysRemovedAfterARestart() throws Exception {
        MainActivity main = startMain();
        ViewPager pager = main.findViewById(R.id.vp_pager);
        // Five channels at the start; the editor and the tabs both drop to four after one removal.
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 5);

        main.findViewById(R.id.iv_add_category).performClick();
        MoreActivity edit = Robolectric.buildActivity(MoreActivity.class, AppTestSupport.awaitNextActivity(main)).setup().get();
        fragment(edit, ChannelEditFragment.class);
        AdapterView<?> used = edit.findViewById(R.id.dv_sort_items);
        await(() -> used.getAdapter() != null && used.getAdapter().getCount() == 5);
        // The tap on tv_sort_item comes before the item tap; the test depends on this order.
        edit.findViewById(R.id.tv_sort_item).performClick();
        // Removes the item at position 3 of the used channels.
        used.performItemClick(null, 3, 3);
        edit.findViewById(R.id.titlebar_back).performClick();
        await(() -> pager.getAdapter().getCount() == 4);
        assertEquals(List.of("推荐", "教育", "校园", "科技"), tabNames(main));

        // A second MainActivity, built without the start intent, must read the kept channel list.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager restarted = again.findViewById(R.id.vp_pager);
        await(() -> restarted.getAdapter() != null && restarted.getAdapter().getCount() == 4);
        assertEquals(List.of("推荐", "教育", "校园", "科技"), tabNames(again));
    }

    @Test
    public void aSearchListsTheTitlesWithTheWordAndAnEmptySearchIsRefused() throws Exception {
        MainActivity main = startMain();
        main.findViewById(R.id.search_web).performClick();
        MoreActivity page = Robolectric.buildActivity(MoreActivity.class, AppTestSupport.awaitNextActivity(main)).setup().get();
        fragment(page, ComprehensiveSearchFragment.class);
        SearchView search = page.findViewById(R.id.search_view);
        ListView results = ((com.lordenor.wxrd.widget.listview.PullToRefreshListView) page.findViewById(R.id.lv_list)).getRefreshableView();

        // An empty search is submitted first; after about two seconds of looper time the result
        // list must still be hidden.
        page.findViewById(R.id.tv_submit_btn).performClick();
        idle(20);
        assertEquals(View.GONE, page.findViewById(R.id.lv_list).getVisibility());

        search.setEditText("马拉松");
        page.findViewById(R.id.tv_submit_btn).performClick();
        await(() -> articles(results).size() > 0);
        List<String> found = titles(articles(results));
        // Exactly two server titles contain the search word, and each result must contain it.
        assertEquals(2, found.size());
        for (String t : found) assertTrue(t, t.contains("马拉松"));
        assertEquals(found.get(0), opened(page, results).title);
    }

    // ---- helpers ----

    /** From the splash through consent and device registration to the main screen. */
    private MainActivity startMain() throws Exception {
        return Robolectric.buildActivity(MainActivity.class, AppTestSupport.startProgram()).setup().get();
    }

    /**
     * Polls up to 100 rounds for a fragment of the type that already has a view, because callers
     * look up views inside it.
     */
    private static <T extends Fragment> T fragment(androidx.fragment.app.FragmentActivity activity, Class<T> type) throws Exception {
        for (int i = 0; i < 100; i++) {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) return type.cast(f);
            }
            idle(1);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The article list of the channel page at position, once the pager has made it. */
    private static ListView listOf(ViewPager pager, int position) throws Exception {
        // Waits until the pager's adapter has a page at `position`, then until that page's
        // fragment has a view.
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > position);
        Fragment page = (Fragment) ((com.lordenor.wxrd.list.adapter.SimpleFragmentStatePagerAdapter) pager.getAdapter()).getItem(position);
        await(() -> page.getView() != null);
        return ((com.lordenor.wxrd.widget.listview.PullToRefreshListView) page.getView().findViewById(R.id.lv_home_list)).getRefreshableView();
    }

    /** The channel names of the home tab's pages, in tab order. */
    private static List<String> tabNames(MainActivity main) throws Exception {
        HomeFragment home = fragment(main, HomeFragment.class);
        // Reads HomeFragment's private tabAdapter by reflection to get the tab names in order.
        java.lang.reflect.Field f = HomeFragment.class.getDeclaredField("tabAdapter");
        f.setAccessible(true);
        List<String> out = new ArrayList<>();
        for (com.lordenor.wxrd.bean.ChannelItem c : ((com.lordenor.wxrd.list.recycler.MagicTabItemAdapter) f.get(home)).getItems()) out.add(c.name);
        return out;
    }

    /** Taps the list's first article; the article screen opens with it. */
    private static Article opened(android.app.Activity from, ListView list) throws Exception {
        // Same position arithmetic as in ArticleTest: skip the headers, then subtract the first
        // visible position to get the child index.
        int position = list.getHeaderViewsCount();
        list.getChildAt(position - list.getFirstVisiblePosition()).performClick();
        Intent next = AppTestSupport.awaitNextActivity(from);
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        return next.getParcelableExtra("item");
    }

    private static List<Article> articles(ListView list) {
        List<Article> out = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            Object o = list.getItemAtPosition(i);
            // Keeps only Article rows with a title, leaving out header, footer and other rows.
            if (o instanceof Article && ((Article) o).title != null) out.add((Article) o);
        }
        return out;
    }

    private static List<String> titles(List<Article> articles) {
        List<String> out = new ArrayList<>();
        for (Article a : articles) out.add(a.title);
        return out;
    }

    /** The server's titles of a channel, newest first. */
    private List<String> serverTitles(String cat) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : server.list("home_articles")) {
            if (cat.equals(e.getAsJsonObject().get("catid").getAsString())) all.add(e.getAsJsonObject());
        }
        // Sorts by behot_time in descending order: times 3 and 5 give 5 first. List.sort is
        // stable, so equal times keep the server's order.
        all.sort((x, y) -> Long.compare(y.get("behot_time").getAsLong(), x.get("behot_time").getAsLong()));
        List<String> out = new ArrayList<>();
        for (JsonObject a : all) out.add(a.get("title").getAsString());
        return out;
    }

    private static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            // Each round moves the looper clock by 100 ms and then sleeps 30 ms of real time.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
    }

    /** Runs the main looper's clock on (delayed posts included) until the condition holds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Checks before each idle round, up to 300 rounds (30 s of looper time), then asserts once
        // more.
        for (int i = 0; i < 300; i++) {
            if (condition.getAsBoolean()) return;
            idle(1);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
