/*
 * Drives the app's activities tab end to end under Robolectric against a local test server,
 * checking what the screens show against the server's own lists. Each test goes through the splash
 * consent into the main screen, pages to the tab, and opens further screens from the intents the
 * previous screen started. Every screen is opened through open, which records its controller so
 * tearDown can destroy it, and closeLast can drop the newest one early. Network replies arrive on
 * other threads, so checks poll with await, which advances the main looper and sleeps between
 * tries.
 */
package cn.callerio.school;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lordenor.wxrd.activity.MainActivity;
import com.lordenor.wxrd.activity.MoreActivity;
import com.lordenor.wxrd.activity.SplashActivity;
import com.lordenor.wxrd.bean.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.callerio.league.CommunicationAgreeActivity;
import cn.callerio.school.model.SxxActivity;
import cn.callerio.school.ui.sxx.activity.ActivityDetailFragment;
import cn.callerio.school.ui.sxx.activity.GoodArticleListFragment;
import cn.callerio.school.ui.sxx.activity.SxxActivityFragment;
import cn.callerio.school.ui.sxx.activity.SxxSchoolTeamDetailsFragment;
import cn.callerio.school.ui.sxx.activity.SxxTeamDetailsFragment;
import cn.callerio.school.ui.sxx.activity.SxxUserDetailsFragment;
import cn.callerio.school.ui.sxx.activity.TeamMemberListFragment;
import cn.callerio.news.listener.LoginHelper;
import cn.callerio.news.utils.SP2Util;
import cn.callerio.school.ui.usercenter.team.SearchActivityActivity;
import com.quavanor.wxkd.moudle.db.UgcArticleModel;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The activities tab: the current activities, the past ones, an activity's page, search. */
@RunWith(RobolectricTestRunner.class)
public class ActivityTabTest {

    /**
     * Started fresh for each test in setUp and stopped in tearDown; tests read its lists and
     * tables both to build expectations and to seed data.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    /** The screens a test opened; destroyed after it, so none stays on the app's event bus. */
    private final List<org.robolectric.android.controller.ActivityController<?>> opened = new ArrayList<>();

    @After
    public void tearDown() {
        // Destroys the newest screen first, the reverse of opening order, taking each through
        // pause and stop before destroy as a device would.
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
        server.stop();
    }

    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        // setup runs the whole create, start, resume and visible sequence, so the returned
        // activity already has views to look up.
        org.robolectric.android.controller.ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        // Kept in opening order; tearDown and closeLast both rely on the newest screen being last.
        opened.add(c);
        return c.get();
    }

    @Test
    public void theTabListsTheCurrentActivitiesAndThePastEntryListsThePastOnes() throws Exception {
        MainActivity main = startMain();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        // The pager has just been moved to page 1, the activities tab; fragment polls until that
        // tab's fragment has a view.
        EpoxyRecyclerView list = fragment(main, SxxActivityFragment.class).getView().findViewById(R.id.recyclerView);
        // More than one card means the first card, which opens the past activities, and at least
        // one current activity have both loaded.
        await(() -> activities(list).size() > 1);
        // Expected order: the first card is titled with the name of the first ac_places entry,
        // then come the ac_sp titles in server order.
        List<String> expected = new ArrayList<>();
        expected.add(server.list("ac_places").get(0).getAsJsonObject().get("name").getAsString());
        expected.addAll(serverTitles("ac_sp"));
        assertEquals(expected, titles(activities(list)));

        // Card 0 is that entry; its page is another MoreActivity hosting the same list fragment,
        // filled this time from ac_old.
        click(list, 0);
        MoreActivity past = open(MoreActivity.class, AppTestSupport.awaitNextActivity(main));
        EpoxyRecyclerView pastList = fragment(past, SxxActivityFragment.class).getView().findViewById(R.id.recyclerView);
        await(() -> activities(pastList).size() > 0);
        assertEquals(serverTitles("ac_old"), titles(activities(pastList)));
    }

    @Test
    public void openingAnActivityShowsItsPage() throws Exception {
        MainActivity main = startMain();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        EpoxyRecyclerView list = fragment(main, SxxActivityFragment.class).getView().findViewById(R.id.recyclerView);
        await(() -> activities(list).size() > 1);
        // Index 1 is the first current activity, since index 0 is the past-activities entry.
        SxxActivity chosen = activities(list).get(1);
        click(list, 1);
        Intent next = AppTestSupport.awaitNextActivity(main);
        MoreActivity page = open(MoreActivity.class, next);
        ActivityDetailFragment detail = fragment(page, ActivityDetailFragment.class);
        TextView sure = detail.getView().findViewById(R.id.tvSure);
        // This button text marks that the page has loaded the activity; the parcelled argument is
        // then compared with the card that was tapped.
        await(() -> "立即报名".contentEquals(sure.getText()));
        SxxActivity shown = (SxxActivity) detail.getArguments().getParcelable("activity");
        assertEquals(chosen.getTitle(), shown.getTitle());
        assertEquals(chosen.getUrl(), shown.getUrl());
    }

    @Test
    public void aWordInTwoTitlesFindsThoseTwo() throws Exception {
        MainActivity main = startMain();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        EpoxyRecyclerView list = fragment(main, SxxActivityFragment.class).getView().findViewById(R.id.recyclerView);
        await(() -> activities(list).size() > 1);
        // the banner's search bar
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        ((android.view.ViewGroup) list.findViewHolderForAdapterPosition(0).itemView).getChildAt(0).performClick();
        SearchActivityActivity search = open(SearchActivityActivity.class, AppTestSupport.awaitNextActivity(main));
        ((com.lordenor.wxrd.widget.SearchView) search.findViewById(R.id.sv_search_view)).setEditText("乡村");
        search.findViewById(R.id.tv_submit_btn).performClick();
        // The result adapter is read directly; its data stays empty until the server's reply is
        // bound.
        await(() -> search.baseAdapter.getData().size() > 0);
        List<String> found = new ArrayList<>();
        for (UgcArticleModel m : search.baseAdapter.getData()) found.add(m.title);
        List<String> expected = new ArrayList<>();
        // Expected hits are the ac_sp titles that contain the searched word, kept in server order.
        for (String t : serverTitles("ac_sp")) if (t.contains("乡村")) expected.add(t);
        // Guards the seed data: the test only means something if exactly two titles contain the
        // word.
        assertEquals(2, expected.size());
        assertEquals(expected, found);
    }

    @Test
    public void aJoinedActivityShowsAsJoinedAfterReopeningForItsUserOnly() throws Exception {
        // approved also stores an application record for this user in sxx_applies before the login
        // is saved.
        login("报名者", true);
        MainActivity main = startMain();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        EpoxyRecyclerView list = fragment(main, SxxActivityFragment.class).getView().findViewById(R.id.recyclerView);
        await(() -> activities(list).size() > 1);
        TextView sure = openDetail(main, list);
        await(() -> "立即报名".contentEquals(sure.getText()));
        // Tapping sign-up should switch the button to the under-review text once the server
        // accepts the request.
        sure.performClick();
        await(() -> "审核中...".contentEquals(sure.getText()));
        // The page is closed so the next openDetail builds it anew from the server.
        closeLast();

        // Reopened for the same user, the page must read the joined state back from the server.
        assertEquals("审核中...", sureTextOnceLoaded(main, list));
        closeLast();
        // A second login replaces the stored user; the same activity must offer sign-up again for
        // this user.
        login("旁观者", true);
        assertEquals("立即报名", sureTextOnceLoaded(main, list));
    }

    @Test
    public void aTeamPageListsItsMembers() throws Exception {
        // Not approved; only the returned id is needed, to add this user to the team's members.
        String uid = login("队员", false);
        // Adds the logged-in user as one more member of the first team on the server, copying the
        // team's school name.
        JsonObject team = server.list("ac_teams").get(0).getAsJsonObject();
        JsonObject me = new JsonObject();
        me.addProperty("uid", uid);
        me.addProperty("nickname", "队员");
        me.addProperty("avatar", "");
        me.addProperty("school", team.get("school_name").getAsString());
        team.getAsJsonArray("members").add(me);
        MainActivity main = startMain();
        // as the ranking page's teamCoinInfo handler opens it
        Bundle args = new Bundle();
        // The detail fragment loads the team named by this id.
        args.putString("id", team.get("id").getAsString());
        MoreActivity.startFragmentClass(main, SxxTeamDetailsFragment.class, args);
        MoreActivity page = open(MoreActivity.class, AppTestSupport.awaitNextActivity(main));
        EpoxyRecyclerView header = fragment(page, SxxTeamDetailsFragment.class).getView().findViewById(R.id.recyclerView);
        // The header model exists before data arrives; a non-null team means the server reply has
        // been bound.
        await(() -> ((ItemTeamDetailsHeaderBindingModel_) models(header).get(0)).getTeam() != null);
        header.measure(1080, 1920);
        header.layout(0, 0, 1080, 1920);
        // Tapping the header opens the team's member list.
        header.findViewHolderForAdapterPosition(0).itemView.performClick();
        MoreActivity members = open(MoreActivity.class, AppTestSupport.awaitNextActivity(page));
        EpoxyRecyclerView list = fragment(members, TeamMemberListFragment.class).getView().findViewById(R.id.recyclerView);
        List<String> expected = new ArrayList<>();
        // Expected names come from the same members array, including the member added above, in
        // server order.
        for (JsonElement e : team.getAsJsonArray("members")) expected.add(e.getAsJsonObject().get("nickname").getAsString());
        await(() -> memberNames(list).size() > 0);
        assertEquals(expected, memberNames(list));
    }

    @Test
    public void theGoodWorksMenuListsTheGoodArticlesMostVotedFirst() throws Exception {
        MainActivity main = startMain();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        EpoxyRecyclerView list = fragment(main, SxxActivityFragment.class).getView().findViewById(R.id.recyclerView);
        await(() -> activities(list).size() > 1);
        List<EpoxyModel<?>> models = models(list);
        // Scans every model for the menu entry whose action is good_wook; if several match, the
        // last one wins, since menu is overwritten each time.
        int menu = -1;
        for (int i = 0; i < models.size(); i++) {
            if (models.get(i) instanceof ItemNewActivityMenuBindingModel_
                    && "good_wook".equals(((ItemNewActivityMenuBindingModel_) models.get(i)).getMenu().getAction())) menu = i;
        }
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(menu).itemView.performClick();
        MoreActivity page = open(MoreActivity.class, AppTestSupport.awaitNextActivity(main));
        EpoxyRecyclerView articles = fragment(page, GoodArticleListFragment.class).getView().findViewById(R.id.recyclerView);
        await(() -> goodTitles(articles).size() > 0);
        List<JsonObject> expected = new ArrayList<>();
        for (JsonElement e : server.list("ac_good_articles")) expected.add(e.getAsJsonObject());
        // Most voted first; List.sort is stable, so equal vote counts keep server order. Example:
        // votes 3, 9, 5 give the order 9, 5, 3.
        expected.sort((a, b) -> b.get("vote_num").getAsInt() - a.get("vote_num").getAsInt());
        List<String> titles = new ArrayList<>();
        for (JsonObject a : expected) titles.add(a.get("title").getAsString());
        assertEquals(titles, goodTitles(articles));
    }

    @Test
    public void aFavouriteActivityShowsAsFavouriteWhenOpenedAgain() throws Exception {
        login("收藏者", false);
        MainActivity main = startMain();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        EpoxyRecyclerView list = fragment(main, SxxActivityFragment.class).getView().findViewById(R.id.recyclerView);
        await(() -> activities(list).size() > 1);
        TextView sure = openDetail(main, list);
        // Waits until the page has replaced its initial button text, so the favourite star
        // reflects the server's state before it is checked.
        await(() -> !"确定".contentEquals(sure.getText()));
        // The star is looked up from the page's root view, since it is not a child of the button's
        // parent.
        View star = ((View) sure.getParent()).getRootView().findViewById(R.id.tvCollection);
        assertFalse(star.isSelected());
        star.performClick();
        await(star::isSelected);
        closeLast();
        // the tab reloads on the favourite's event; the page opened again reads it from the list
        await(() -> activities(list).get(1).is_collect() == 1);
        TextView again = openDetail(main, list);
        // The page was built from the reloaded card's activity, so a selected star shows the
        // favourite survived the round trip.
        assertTrue(again.getRootView().findViewById(R.id.tvCollection).isSelected());
    }

    @Test
    public void aSchoolPageListsItsTeamsAndATeamOpensItsPage() throws Exception {
        MainActivity main = startMain();
        JsonObject school = server.list("ac_schools").get(0).getAsJsonObject();
        // as the ranking page's schoolScoreInfo handler opens it
        Bundle args = new Bundle();
        // The school page loads the teams of the school with this id.
        args.putString("id", school.get("id").getAsString());
        MoreActivity.startFragmentClass(main, SxxSchoolTeamDetailsFragment.class, args);
        MoreActivity page = open(MoreActivity.class, AppTestSupport.awaitNextActivity(main));
        EpoxyRecyclerView list = fragment(page, SxxSchoolTeamDetailsFragment.class).getView().findViewById(R.id.recyclerView);
        List<String> expected = new ArrayList<>();
        for (JsonElement e : server.list("ac_teams")) {
            // Keeps teams whose school_id equals the school's id; JsonElement equality compares
            // values, so a number id matches a number id but not the same digits written as a
            // string.
            if (e.getAsJsonObject().get("school_id").equals(school.get("id"))) expected.add(e.getAsJsonObject().get("name").getAsString());
        }
        await(() -> teamNames(list).size() > 0);
        assertEquals(expected, teamNames(list));

        int first = 0;
        while (!(models(list).get(first) instanceof ItemTeamBindingModel_)) first++;
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(first).itemView.performClick();
        MoreActivity team = open(MoreActivity.class, AppTestSupport.awaitNextActivity(page));
        EpoxyRecyclerView header = fragment(team, SxxTeamDetailsFragment.class).getView().findViewById(R.id.recyclerView);
        await(() -> ((ItemTeamDetailsHeaderBindingModel_) models(header).get(0)).getTeam() != null);
        // The opened team page's header must name the first listed team, the one that was tapped.
        assertEquals(expected.get(0), ((ItemTeamDetailsHeaderBindingModel_) models(header).get(0)).getTeam().getName());
    }

    @Test
    public void aUserPageShowsTheUserAndTheirWorks() throws Exception {
        MainActivity main = startMain();
        // A fixed uid whose user and works are seeded on the server.
        String uid = "7001";
        // as the ranking page's selfCoinInfo handler opens it
        Bundle args = new Bundle();
        args.putString("uid", uid);
        MoreActivity.startFragmentClass(main, SxxUserDetailsFragment.class, args);
        MoreActivity page = open(MoreActivity.class, AppTestSupport.awaitNextActivity(main));
        EpoxyRecyclerView list = fragment(page, SxxUserDetailsFragment.class).getView().findViewById(R.id.recyclerView);
        List<String> expected = new ArrayList<>();
        // Expected works are the good articles whose uid is this user's, in server order.
        for (JsonElement e : server.list("ac_good_articles")) {
            if (e.getAsJsonObject().get("uid").getAsString().equals(uid)) expected.add(e.getAsJsonObject().get("title").getAsString());
        }
        // Waits for both the header's user and the work list, which may arrive in either order.
        await(() -> ((ItemSxxUserDetailsHeaderBindingModel_) models(list).get(0)).getUser() != null && articleTitles(list).size() > 0);
        assertEquals("李同学", ((ItemSxxUserDetailsHeaderBindingModel_) models(list).get(0)).getUser().getNickname());
        assertEquals(expected, articleTitles(list));
    }

    @Test
    public void applyingAsCorrespondentLeavesTheApplicationUnderReview() throws Exception {
        login("通讯员", false);
        MainActivity main = startMain();
        // as the system message about correspondents opens it
        main.startActivity(new Intent(main, CommunicationAgreeActivity.class));
        // The screen was started from main, so its intent is read from main's next started
        // activity.
        CommunicationAgreeActivity agree = open(CommunicationAgreeActivity.class, AppTestSupport.awaitNextActivity(main));
        TextView next = agree.findViewById(R.id.next);
        // The submit button stays hidden until the agreement has loaded.
        await(() -> next.getVisibility() == View.VISIBLE);
        assertEquals("我已阅读,提交申请", next.getText().toString());
        next.performClick();
        // Submitting starts the same screen again, which then shows the review message in place of
        // the agreement and its button.
        CommunicationAgreeActivity again = open(CommunicationAgreeActivity.class, AppTestSupport.awaitNextActivity(agree));
        View message = again.findViewById(R.id.tvMessage);
        await(() -> message.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.findViewById(R.id.fv_frame).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.next).getVisibility());
    }

    // ---- helpers ----

    /** A user registered on the server (with an approved sign-up if asked), stored as the app stores a login. */
    private String login(String nickname, boolean approved) {
        // Each login gets a fresh uid; token and token_id are built from it, so the server's
        // record and the stored login agree.
        String id = server.newId();
        JsonObject u = new JsonObject();
        u.addProperty("uid", id);
        u.addProperty("token", "t" + id);
        u.addProperty("token_id", "tid" + id);
        u.addProperty("mobile", "13800000000");
        u.addProperty("nickname", nickname);
        // The application record is keyed by the same uid as the user.
        if (approved) {
            JsonObject apply = new JsonObject();
            apply.addProperty("status", 1);
            apply.addProperty("identity", 1);
            server.table("sxx_applies").add(id, apply);
        }
        server.table("users").add(id, u);
        // Clears any earlier user before storing this one, so a second login in a test fully
        // replaces the first.
        App.clearLoginState();
        // The same id and token go into the app's preferences and into the UserInfo handed to
        // LoginHelper.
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

    /** Opens the first current activity from the tab and returns its page's bottom button. */
    private TextView openDetail(MainActivity main, EpoxyRecyclerView list) throws Exception {
        // Card 1 is the first current activity; card 0 opens the past list.
        click(list, 1);
        // The intent goes through a parcel before opening, as a device would deliver it.
        MoreActivity page = open(MoreActivity.class, parcelled(AppTestSupport.awaitNextActivity(main)));
        return fragment(page, ActivityDetailFragment.class).getView().findViewById(R.id.tvSure);
    }

    /** The bottom button's text once the page has its join state from the server. */
    private String sureTextOnceLoaded(MainActivity main, EpoxyRecyclerView list) throws Exception {
        TextView sure = openDetail(main, list);
        // Until the page has loaded, the button still reads 确定.
        await(() -> !"确定".contentEquals(sure.getText()));
        return sure.getText().toString();
    }

    /** The intent as the started screen gets it on a device: through a parcel, so its extras are copies. */
    private static Intent parcelled(Intent intent) {
        android.os.Parcel p = android.os.Parcel.obtain();
        try {
            // Writes the whole intent, rewinds to position 0 and reads it back through
            // Intent.CREATOR, so the extras are rebuilt from bytes; without the rewind the read
            // would start past the written data.
            intent.writeToParcel(p, 0);
            p.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(p);
        } finally {
            // Recycled in finally, so the parcel is returned to the pool even when reading fails.
            p.recycle();
        }
    }

    private void closeLast() {
        // Removed from opened, so tearDown does not destroy it a second time.
        opened.remove(opened.size() - 1).pause().stop().destroy();
    }

    private static List<EpoxyModel<?>> models(EpoxyRecyclerView list) {
        // Until the controller attaches its adapter there is nothing to read; an empty list lets
        // await conditions simply be false instead of throwing.
        if (list.getAdapter() == null) return new ArrayList<>();
        // getCopyOfModels returns a snapshot, so later rebuilds of the list do not change a list
        // already read.
        return ((com.airbnb.epoxy.EpoxyControllerAdapter) list.getAdapter()).getCopyOfModels();
    }

    private static List<String> goodTitles(EpoxyRecyclerView list) {
        List<String> out = new ArrayList<>();
        // Only good-article rows count; models of any other type are skipped.
        for (EpoxyModel<?> m : models(list)) {
            if (m instanceof ItemGoodArticleBindingModel_) out.add(((ItemGoodArticleBindingModel_) m).getArticle().getTitle());
        }
        return out;
    }

    private static List<String> teamNames(EpoxyRecyclerView list) {
        List<String> out = new ArrayList<>();
        for (EpoxyModel<?> m : models(list)) {
            // Only team rows count, read by team_name.
            if (m instanceof ItemTeamBindingModel_) out.add(((ItemTeamBindingModel_) m).getTeam().getTeam_name());
        }
        return out;
    }

    private static List<String> articleTitles(EpoxyRecyclerView list) {
        List<String> out = new ArrayList<>();
        for (EpoxyModel<?> m : models(list)) {
            // Only article rows count, read by their title field.
            if (m instanceof ItemArticleBindingModel_) out.add(((ItemArticleBindingModel_) m).getArticle().title);
        }
        return out;
    }

    private static List<String> memberNames(EpoxyRecyclerView list) {
        List<String> out = new ArrayList<>();
        for (EpoxyModel<?> m : models(list)) {
            // Only member rows count, read by the user's nickname.
            if (m instanceof ItemTeamMemberBindingModel_) out.add(((ItemTeamMemberBindingModel_) m).getUser().getNickname());
        }
        return out;
    }

    private MainActivity startMain() throws Exception {
        // No intent is given, so Robolectric supplies a default one.
        SplashActivity splash = open(SplashActivity.class, null);
        // Runs the main looper so the splash shows its consent dialog before the dialog is looked
        // up.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Accepting consent lets the splash start the main screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Intent next = AppTestSupport.awaitNextActivity(splash);
        return open(MainActivity.class, next);
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) throws Exception {
        // Up to 100 rounds of idle; a fragment counts only once its view exists, because callers
        // read views from it at once.
        for (int i = 0; i < 100; i++) {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // Returns the first matching fragment in the manager's order.
                if (type.isInstance(f) && f.getView() != null) return type.cast(f);
            }
            idle(1);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The activity cards the list's controller shows, in order. */
    private static List<SxxActivity> activities(EpoxyRecyclerView list) {
        List<SxxActivity> out = new ArrayList<>();
        if (list.getAdapter() == null) return out;
        for (EpoxyModel<?> m : ((com.airbnb.epoxy.EpoxyControllerAdapter) list.getAdapter()).getCopyOfModels()) {
            if (m instanceof ItemNewActivityBindingModel_) out.add(((ItemNewActivityBindingModel_) m).getActivity());
        }
        return out;
    }

    /** Taps the n-th activity card. */
    private static void click(EpoxyRecyclerView list, int n) throws Exception {
        List<EpoxyModel<?>> models = ((com.airbnb.epoxy.EpoxyControllerAdapter) list.getAdapter()).getCopyOfModels();
        int seen = -1;
        for (int i = 0; i < models.size(); i++) {
            // seen counts only activity cards, starting at -1 so the first card is 0. Example:
            // with two other models before two cards and n 1, the match is i 3.
            if (models.get(i) instanceof ItemNewActivityBindingModel_ && ++seen == n) {
                list.measure(1080, 1920);
                list.layout(0, 0, 1080, 1920);
                // The first layout lets the list scroll; after scrolling, the second measure and
                // layout bind the holder at i, which is otherwise missing while off-screen.
                list.scrollToPosition(i);
                list.measure(1080, 1920);
                list.layout(0, 0, 1080, 1920);
                RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
                h.itemView.performClick();
                return;
            }
        }
        // Reached when fewer than n + 1 cards are shown.
        throw new AssertionError("no card " + n);
    }

    private static List<String> titles(List<SxxActivity> activities) {
        List<String> out = new ArrayList<>();
        for (SxxActivity a : activities) out.add(a.getTitle());
        return out;
    }

    private List<String> serverTitles(String list) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : server.list(list)) out.add(e.getAsJsonObject().get("title").getAsString());
        return out;
    }

    private static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            // Advances the main looper's clock by 100 ms, running tasks due by then; the sleep
            // gives network threads real time to reply.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 300 rounds, about 30 s of looper time and 9 s of real sleep.
        for (int i = 0; i < 300; i++) {
            if (condition.getAsBoolean()) return;
            idle(1);
        }
        // One last check after the final round; a condition that is still false fails with timed
        // out.
        assertTrue("timed out", condition.getAsBoolean());
    }
}
