/*
 * Walks sign-up, team, join-request, activity-entry, review and manager flows through the real
 * screens under Robolectric, against a stub server whose tables the tests read and sometimes seed.
 * A test starts the program, logs in by phone, then taps views and opens each started intent with
 * open. open asserts the target class and records the controller for tearDown. Pick-lists and
 * result screens are built by hand, and their results are fed back with receiveResult. switchUser
 * swaps users A and B, and main holds the latest main screen. idle and await do the waiting.
 */
package cn.callerio.school;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.lordenor.wxrd.activity.MoreActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.lordenor.wxrd.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.callerio.league.MagicIndicatorActivity;
import cn.callerio.league.ArticleAgreeActivity;
import cn.callerio.league.ArticleSetAttrActivity;
import cn.callerio.league.TeamArticleActivity;
import cn.callerio.school.ui.article.SelectArticleCategoryActivity;
import cn.callerio.school.ui.editor.NewEditorActivity;
import cn.callerio.school.ui.weight.editor.legacy.JsCallbackReceiver;
import android.webkit.WebView;
import cn.callerio.league.SanxiaxiangApplyActivity;
import cn.callerio.school.model.SxxActivity;
import cn.callerio.school.ui.sxx.activity.ActivityDetailFragment;
import cn.callerio.school.ui.sxx.activity.SxxActivityFragment;
import cn.callerio.league.apply.Apply1Activity;
import cn.callerio.league.apply.Student2Activity;
import cn.callerio.league.apply.Student3Activity;
import cn.callerio.league.common.LineInput;
import cn.callerio.news.utils.SP2Util;
import cn.callerio.school.ui.usercenter.UserInfoActivity;
import cn.callerio.school.ui.usercenter.team.CommonListActivity;
import cn.callerio.school.ui.usercenter.team.JoinTeamActivity;
import cn.callerio.school.ui.usercenter.team.MyTeamListActivity;
import cn.callerio.school.ui.usercenter.team.SearchTeamActivity;
import cn.callerio.school.ui.usercenter.team.TeamApplyActivity;
import cn.callerio.school.ui.usercenter.team.TeamApplyDetailActivity;
import cn.callerio.school.ui.usercenter.team.TeamCreateActivity;
import cn.callerio.school.ui.usercenter.team.TeamDetailActivity;
import cn.callerio.league.manager.RejectActivity;
import cn.callerio.league.manager.ReviewTeamListActivity;
import cn.callerio.league.manager.PersonAppraiseActivity;
import cn.callerio.league.manager.TeamAppraiseActivity;
import cn.callerio.league.manager.TeamReviewActivity;
import cn.callerio.league.MyLeagueFragment;
import cn.callerio.school.ui.usercenter.team.SearchActivityActivity;
import cn.callerio.school.ui.usercenter.team.TeamChoiceActivity;
import com.lordenor.wxrd.receive.UmengNotificationHandler;
import com.lordenor.wxrd.ui.WebViewFragment;
import com.umeng.message.entity.UMessage;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import stubserver.StubServer;

import static cn.callerio.school.AppTestSupport.calls;
import static cn.callerio.school.AppTestSupport.loadedUrl;
import static cn.callerio.school.AppTestSupport.pageCalls;
import static cn.callerio.school.AppTestSupport.read;
import static cn.callerio.school.AppTestSupport.await;
import static cn.callerio.school.AppTestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Sign-up for the activity programme, teams, join requests and my activities, from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class TeamTest {

    /**
     * Phone numbers of the two users: A leads the team and B applies to it or reviews its entries.
     */
    private static final String PHONE_A = "13800009001";
    private static final String PHONE_B = "13800009002";

    private StubServer server;
    /**
     * Every controller open built, in order, so tearDown can destroy them newest first.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Replaced at each login, so helpers that tap tabs act on the current user's main screen.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Newest first, like unwinding a back stack; a screen already destroyed may throw, and
        // that is swallowed per controller so the rest are still torn down.
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
        server.stop();
        // Runs after the server stops, so the next test does not begin with this test's login.
        App.clearLoginState();
    }

    @Test
    public void aStudentApplicationWithTheIssuedCodeIsStoredAndShownOnItsResultPage() throws Exception {
        loggedInMain(PHONE_A);
        Apply1Activity form = openApplyForm();
        // fillForm asks the server for a code and types the issued one, so the code check passes.
        fillForm(form, "张三", PHONE_A, "123456789");
        form.findViewById(R.id.btnSure).performClick();
        Student2Activity second = open(Student2Activity.class, AppTestSupport.awaitNextActivity(form));
        // Five rounds let the second form's requests settle before its rows are tapped.
        idle(5);

        // Each row starts a CommonListActivity for a result; pick plays that list and hands the
        // choice back.
        second.findViewById(R.id.li_school).performClick();
        pick(second, "北京大学");
        // picking the school opens its faculties
        pick(second, "信息科学技术学院");
        second.findViewById(R.id.li_grade).performClick();
        pick(second, "2023");
        ((LineInput) second.findViewById(R.id.li_Major)).setEtValue("计算机");
        second.findViewById(R.id.btn_sure).performClick();
        await(() -> promptShowing(), "the submitted prompt shows");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // Confirming the prompt closes the second form.
        assertTrue(second.isFinishing());

        // Applications are keyed by user id; a fresh submission stores status 0.
        JsonObject stored = server.table("sxx_applies").getAsJsonObject(me());
        assertNotNull(stored);
        assertEquals(0, stored.get("status").getAsInt());
        assertEquals("张三", stored.get("username").getAsString());
        assertEquals("北京大学", stored.get("school").getAsString());
        assertEquals("信息科学技术学院", stored.get("faculty").getAsString());

        // the profile's identity row opens the result page
        UserInfoActivity profile = openProfile();
        // The identity row is tapped only after the profile has swapped its placeholder for the
        // server's state.
        BothTextViewHolder.await(profile);
        profile.findViewById(R.id.bv_user_person).performClick();
        Student3Activity result = open(Student3Activity.class, AppTestSupport.awaitNextActivity(profile));
        // The result page fills its fields asynchronously, so the first value is awaited and the
        // rest are read directly.
        await(() -> "张三".equals(value(result, R.id.etName)), "the result page shows the name");
        assertEquals(PHONE_A, value(result, R.id.etPhone));
        assertEquals("123456789", value(result, R.id.etQQ));
        assertEquals("北京大学", value(result, R.id.li_school));
        assertEquals("信息科学技术学院", value(result, R.id.li_faculty));
        assertEquals("计算机", value(result, R.id.liMajor));
    }

    @Test
    public void anApplicationWithoutQqIsRefused() throws Exception {
        loggedInMain(PHONE_A);
        Apply1Activity form = openApplyForm();
        fillForm(form, "张三", PHONE_A, "");
        form.findViewById(R.id.btnSure).performClick();
        // A fixed ten rounds rather than await, because the expected outcome is that nothing
        // follows the toast.
        idle(10);
        assertEquals("请输入qq", toastText());
        // Neither a next screen nor a stored application may result.
        assertNull(Shadows.shadowOf(form).getNextStartedActivity());
        assertNull(server.table("sxx_applies").get(me()));
    }


    @Test
    public void aWrongCodeIsRefusedByTheServer() throws Exception {
        loggedInMain(PHONE_A);
        Apply1Activity form = openApplyForm();
        fillForm(form, "张三", PHONE_A, "123456789");
        String issued = value(form, R.id.etCode);
        ((LineInput) form.findViewById(R.id.etCode)).setEtValue(issued.equals("000000") ? "111111" : "000000");
        form.findViewById(R.id.btnSure).performClick();
        // The server's refusal reaches the user as a toast.
        await(() -> "验证码错误".equals(toastText()), "the refusal shows");
        assertNull(Shadows.shadowOf(form).getNextStartedActivity());
        assertNull(server.table("sxx_applies").get(me()));
    }

    @Test
    public void aCreatedTeamIsListedUnderMyTeams() throws Exception {
        loggedInMain(PHONE_A);
        // A seeded passed application makes create_team lead to team creation instead of the
        // application form.
        passedApplication("李队长", PHONE_A);
        MyTeamListActivity teams = createTeam("青春支教队");
        RecyclerView rv = teams.findViewById(R.id.recycleView);
        // Rows arrive after the list loads, so rowWith is polled.
        await(() -> rowWith(rv, "青春支教队") != null, "my teams list the new team");
        View row = rowWith(rv, "青春支教队");
        // A new team shows as under review until its status is changed on the server.
        assertEquals("审核中", ((TextView) row.findViewById(R.id.tvStatus)).getText().toString());
        assertNotNull(findText(rv, "队长身份"));
    }

    @Test
    public void anAdoptedJoinRequestPutsTheApplicantInTheMemberList() throws Exception {
        // Leaves A signed in with B's request pending and returns the team id.
        String team = teamWithJoinRequest();
        TeamApplyDetailActivity detail = openJoinRequest("王队员");
        // btnSure adopts the request; btnCancel would refuse it.
        detail.findViewById(R.id.btnSure).performClick();
        await(TeamTest::promptShowing, "the adopted prompt shows");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertTrue(detail.isFinishing());

        MyTeamListActivity teams = openMyTeams();
        RecyclerView rv = teams.findViewById(R.id.recycleView);
        await(() -> rowWith(rv, "青春支教队") != null, "my teams list the team");
        rowWith(rv, "青春支教队").findViewById(R.id.tvDetail).performClick();
        TeamDetailActivity page = open(TeamDetailActivity.class, AppTestSupport.awaitNextActivity(teams));
        // Lets the team page load before its member icon is tapped.
        idle(5);
        page.findViewById(R.id.iv_team_member).performClick();
        CommonListActivity members = open(CommonListActivity.class, AppTestSupport.awaitNextActivity(page));
        RecyclerView list = members.findViewById(R.id.recycleView);
        await(() -> rowWith(list, "王队员(队员)") != null, "the member list shows the applicant");
        assertNotNull(rowWith(list, "李队长(队长)"));
        // The id returned by the helper is both the key of the team's record and its id field.
        assertEquals(team, server.table("sxx_teams").getAsJsonObject(team).get("id").getAsString());
    }

    @Test
    public void aRefusalReasonIsShownToTheApplicant() throws Exception {
        teamWithJoinRequest();
        TeamApplyDetailActivity detail = openJoinRequest("王队员");
        // Refusing goes through RejectActivity, where the reason is typed.
        detail.findViewById(R.id.btnCancel).performClick();
        RejectActivity reject = open(RejectActivity.class, AppTestSupport.awaitNextActivity(detail));
        ((EditText) reject.findViewById(R.id.edit)).setText("队员已满");
        reject.findViewById(R.id.btn_submit).performClick();
        await(TeamTest::promptShowing, "the refused prompt shows");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();

        // B, the applicant, finds the team in B's own team list with a refused status.
        switchUser(PHONE_B);
        MyTeamListActivity teams = openMyTeams();
        RecyclerView rv = teams.findViewById(R.id.recycleView);
        await(() -> rowWith(rv, "青春支教队") != null, "the applicant's teams list the team");
        View row = rowWith(rv, "青春支教队");
        assertEquals("未通过", ((TextView) row.findViewById(R.id.tvStatus)).getText().toString());
        // Re-applying opens the team page, which shows the reason after a label and a newline.
        row.findViewById(R.id.tvReApply).performClick();
        TeamDetailActivity page = open(TeamDetailActivity.class, AppTestSupport.awaitNextActivity(teams));
        TextView reason = page.findViewById(R.id.tvError);
        await(() -> reason.getVisibility() == View.VISIBLE, "the reason shows");
        assertEquals("原因:\n队员已满", reason.getText().toString());
    }

    @Test
    public void myActivitiesListTheActivityJoined() throws Exception {
        loggedInMain(PHONE_A);
        passedApplication("李队长", PHONE_A);
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        EpoxyRecyclerView tab = fragment(main, SxxActivityFragment.class).getView().findViewById(R.id.recyclerView);
        // More than one card is needed because the card at index 1 is opened.
        await(() -> activities(tab).size() > 1, "the activities tab lists activities");
        SxxActivity chosen = activities(tab).get(1);
        clickCard(tab, 1);
        // The intent goes through a parcel, so MoreActivity receives copies of its extras rather
        // than the test's objects.
        MoreActivity page = open(MoreActivity.class, parcelled(AppTestSupport.awaitNextActivity(main)));
        ActivityDetailFragment detail = fragment(page, ActivityDetailFragment.class);
        TextView sure = detail.getView().findViewById(R.id.tvSure);
        // The button first offers sign-up; after the tap it reads as under review, which shows the
        // join was recorded.
        await(() -> "立即报名".contentEquals(sure.getText()), "the sign-up button shows");
        sure.performClick();
        await(() -> "审核中...".contentEquals(sure.getText()), "the activity is joined");

        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(2, false);
        // Page 2 is the me tab, where the my-activities entry is found.
        tap("我的活动");
        MagicIndicatorActivity mine = open(MagicIndicatorActivity.class, AppTestSupport.awaitNextActivity(main));
        EpoxyRecyclerView list = fragment(mine, SxxActivityFragment.class).getView().findViewById(R.id.recyclerView);
        await(() -> activities(list).size() > 0, "my activities list an activity");
        List<String> titles = new ArrayList<>();
        for (SxxActivity a : activities(list)) titles.add(a.getTitle());
        // Exactly one activity, the one chosen, is listed.
        assertEquals(java.util.Collections.singletonList(chosen.getTitle()), titles);
    }

    @Test
    public void aTeamEnteredForAnActivityIsListedUnderMyActivities() throws Exception {
        passedTeam("青春支教队");
        // enterTeam leaves the server's reply prompt showing.
        TeamChoiceActivity choice = enterTeam("乡村支教夏令营", "青春支教队");
        // the prompt's second button: my activities
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        MagicIndicatorActivity mine = open(MagicIndicatorActivity.class, AppTestSupport.awaitNextActivity(choice));
        // The tab whose EXTRA_STATUS is 0 lists the new entry with its pending status and the
        // team's name.
        SxxActivity shown = myActivity(mine, "0");
        assertEquals("乡村支教夏令营", shown.getTitle());
        assertEquals("待审核", shown.getStatus_desc());
        assertEquals("青春支教队", shown.getName());
    }

    @Test
    public void aReviewersRefusalAndItsReasonShowOnTheTeamsSide() throws Exception {
        passedTeam("青春支教队");
        enterTeam("乡村支教夏令营", "青春支教队");
        // Dismisses the reply prompt with its first button, staying on the choice screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();

        switchUser(PHONE_B);
        // B manages the activity
        server.table("sxx_ac_owners").addProperty("101", me());
        // Reached through a push that opens activity management, then the activity's new entries.
        TeamReviewActivity review = openEntryToReview("乡村支教夏令营", "青春支教队");
        review.findViewById(R.id.btn_reject).performClick();
        RejectActivity reject = open(RejectActivity.class, AppTestSupport.awaitNextActivity(review));
        ((EditText) reject.findViewById(R.id.edit)).setText("材料不全");
        reject.findViewById(R.id.btn_submit).performClick();
        await(TeamTest::promptShowing, "the submitted prompt shows");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertTrue(reject.isFinishing());

        switchUser(PHONE_A);
        tap("我的活动");
        MagicIndicatorActivity mine = open(MagicIndicatorActivity.class, AppTestSupport.awaitNextActivity(main));
        // Refused entries show under status code 5, carrying the reviewer's reason as
        // check_message.
        SxxActivity shown = myActivity(mine, "5");
        assertEquals("未通过", shown.getStatus_desc());
        assertEquals("材料不全", shown.getCheck_message());
    }

    @Test
    public void anAdoptedEntryShowsAsPassedAndOnlyOnce() throws Exception {
        passedTeam("青春支教队");
        enterTeam("乡村支教夏令营", "青春支教队");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        switchUser(PHONE_B);
        server.table("sxx_ac_owners").addProperty("101", me());
        TeamReviewActivity review = openEntryToReview("乡村支教夏令营", "青春支教队");
        review.findViewById(R.id.btn_agree).performClick();
        await(TeamTest::promptShowing, "the adopted prompt shows");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertTrue(review.isFinishing());

        switchUser(PHONE_A);
        tap("我的活动");
        MagicIndicatorActivity mine = open(MagicIndicatorActivity.class, AppTestSupport.awaitNextActivity(main));
        // Adopted entries show under status code 3.
        assertEquals("已通过", myActivity(mine, "3").getStatus_desc());
        // entering the same team again is refused
        enterTeam("乡村支教夏令营", "青春支教队");
        // The second entry is refused in the prompt's text, and the joins table still holds one
        // entry.
        assertEquals("该团队已报名此活动", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        assertEquals(1, server.table("sxx_ac_joins").size());
    }

    @Test
    public void aMemberOpensTheActivitiesHisTeamEnteredFromTheTeamPage() throws Exception {
        teamWithJoinRequest();
        TeamApplyDetailActivity detail = openJoinRequest("王队员");
        detail.findViewById(R.id.btnSure).performClick();
        await(TeamTest::promptShowing, "the adopted prompt shows");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // A enters the team after B has joined it, so the entry belongs to a team B is a member
        // of.
        enterTeam("乡村支教夏令营", "青春支教队");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();

        switchUser(PHONE_B);
        MyTeamListActivity teams = openMyTeams();
        RecyclerView rv = teams.findViewById(R.id.recycleView);
        await(() -> rowWith(rv, "青春支教队") != null, "the member's teams list the team");
        rowWith(rv, "青春支教队").findViewById(R.id.tvDetail).performClick();
        TeamDetailActivity page = open(TeamDetailActivity.class, AppTestSupport.awaitNextActivity(teams));
        idle(5);
        // On a member's team page, btnSure leads to my activities.
        page.findViewById(R.id.btnSure).performClick();
        MagicIndicatorActivity mine = open(MagicIndicatorActivity.class, AppTestSupport.awaitNextActivity(page));
        SxxActivity shown = myActivity(mine, "0");
        assertEquals("乡村支教夏令营", shown.getTitle());
        assertEquals("青春支教队", shown.getName());
    }

    /** Signs in A with a passed application and a team the reviewers passed. */
    private void passedTeam(String name) throws Exception {
        // A is left signed in, with the team created and then marked passed.
        loggedInMain(PHONE_A);
        passedApplication("李队长", PHONE_A);
        createTeam(name);
        // Writes status 1 into every team record directly, the state the reviewers' pass leaves,
        // so the team can be entered for activities.
        for (String id : server.table("sxx_teams").keySet()) server.table("sxx_teams").getAsJsonObject(id).addProperty("status", 1);
    }

    /** Activities tab → search → the activity's page → sign up → the team; leaves the reply's prompt showing. */
    private TeamChoiceActivity enterTeam(String activity, String team) throws Exception {
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        EpoxyRecyclerView tab = fragment(main, SxxActivityFragment.class).getView().findViewById(R.id.recyclerView);
        await(() -> activities(tab).size() > 0, "the activities tab lists activities");
        // A measure and layout at 1080 by 1920 binds the list's rows, so position 0 has a view
        // holder to find.
        tab.measure(1080, 1920);
        tab.layout(0, 0, 1080, 1920);
        // the banner's search bar
        ((ViewGroup) tab.findViewHolderForAdapterPosition(0).itemView).getChildAt(0).performClick();
        SearchActivityActivity search = open(SearchActivityActivity.class, AppTestSupport.awaitNextActivity(main));
        ((com.lordenor.wxrd.widget.SearchView) search.findViewById(R.id.sv_search_view)).setEditText(activity);
        search.findViewById(R.id.tv_submit_btn).performClick();
        RecyclerView found = search.findViewById(R.id.recycleView);
        // The search results are polled until the activity's row appears.
        await(() -> rowWith(found, activity) != null, "the search finds the activity");
        rowWith(found, activity).performClick();
        // Parcelled like a device delivers it.
        MoreActivity page = open(MoreActivity.class, parcelled(AppTestSupport.awaitNextActivity(search)));
        // On this path the page is a WebViewFragment, not the detail fragment a card on the tab
        // opens.
        TextView sure = fragment(page, WebViewFragment.class).getView().findViewById(R.id.tvSure);
        await(() -> "立即报名".contentEquals(sure.getText()), "the page offers the sign-up");
        sure.performClick();
        TeamChoiceActivity choice = open(TeamChoiceActivity.class, AppTestSupport.awaitNextActivity(page));
        RecyclerView teams = choice.findViewById(R.id.recycleView);
        await(() -> rowWith(teams, team) != null, "the choice lists the team");
        // The row's tvDetail enters this team; the server's answer then shows in a prompt.
        rowWith(teams, team).findViewById(R.id.tvDetail).performClick();
        await(TeamTest::promptShowing, "the reply shows");
        return choice;
    }

    @Test
    public void theManagersPageOfAnActivityAppraisesATeamAndShowsTheAppraisalAgain() throws Exception {
        adoptedEntry();
        WebViewFragment page = openManagersPage("乡村支教夏令营");
        Map<String, String> calls = calls(read(loadedUrl(page)));

        pageCalls(page, "teamRate", calls.get("teamRate"));
        TeamAppraiseActivity rate = open(TeamAppraiseActivity.class, AppTestSupport.awaitNextActivity(page.getActivity()));
        await(() -> ((TextView) rate.findViewById(R.id.tv_team_name)).getText().toString().equals("青春支教队"), "the team shows");
        ((EditText) rate.findViewById(R.id.et_score)).setText("88");
        ((EditText) rate.findViewById(R.id.et_appraise)).setText("分工明确");
        rate.findViewById(R.id.btn_submit).performClick();
        await(rate::isFinishing, "the appraisal is sent");
        JsonObject entry = server.table("sxx_ac_joins").entrySet().iterator().next().getValue().getAsJsonObject();
        assertEquals("88", entry.get("team_score").getAsString());

        pageCalls(page, "teamRate", calls.get("teamRate"));
        TeamAppraiseActivity again = open(TeamAppraiseActivity.class, AppTestSupport.awaitNextActivity(page.getActivity()));
        EditText appraise = again.findViewById(R.id.et_appraise);
        await(() -> "分工明确".contentEquals(appraise.getText()), "the stored appraisal shows again");
        assertEquals("88", ((EditText) again.findViewById(R.id.et_score)).getText().toString());
    }

    @Test
    public void theManagersPageScoresTheTeamsMembersAndShowsTheScoresAgain() throws Exception {
        adoptedEntry();
        WebViewFragment page = openManagersPage("乡村支教夏令营");
        Map<String, String> calls = calls(read(loadedUrl(page)));

        pageCalls(page, "personRate", calls.get("personRate"));
        PersonAppraiseActivity rate = open(PersonAppraiseActivity.class, AppTestSupport.awaitNextActivity(page.getActivity()));
        RecyclerView members = rate.findViewById(R.id.recycleView);
        await(() -> rowWith(members, "李队长") != null, "the team's members are listed");
        ((EditText) rowWith(members, "李队长").findViewById(R.id.et_score)).setText("90");
        rate.findViewById(R.id.btn_submit).performClick();
        await(rate::isFinishing, "the scores are sent");

        pageCalls(page, "personRate", calls.get("personRate"));
        PersonAppraiseActivity again = open(PersonAppraiseActivity.class, AppTestSupport.awaitNextActivity(page.getActivity()));
        RecyclerView shown = again.findViewById(R.id.recycleView);
        await(() -> rowWith(shown, "李队长") != null, "the members are listed again");
        assertEquals("90", ((EditText) rowWith(shown, "李队长").findViewById(R.id.et_score)).getText().toString());
    }

    @Test
    public void theManagersPageListsTheTeamsTakingPart() throws Exception {
        adoptedEntry();
        WebViewFragment page = openManagersPage("乡村支教夏令营");
        pageCalls(page, "teamList", calls(read(loadedUrl(page))).get("teamList"));
        ReviewTeamListActivity teams = open(ReviewTeamListActivity.class, AppTestSupport.awaitNextActivity(page.getActivity()));
        RecyclerView list = teams.findViewById(R.id.recycleView);
        await(() -> rowWith(list, "青春支教队") != null, "the adopted team is listed");
    }

    @Test
    public void theManagersPageListsAnArticleATeamMemberWroteForTheActivity() throws Exception {
        adoptedEntry();
        switchUser(PHONE_A);
        writeArticle("支教第一天的课堂纪实报道", "青春支教队", "乡村支教夏令营");

        switchUser(PHONE_B);
        WebViewFragment page = openManagersPage("乡村支教夏令营");
        pageCalls(page, "getAcList", calls(read(loadedUrl(page))).get("getAcList"));
        TeamArticleActivity articles = open(TeamArticleActivity.class, AppTestSupport.awaitNextActivity(page.getActivity()));
        RecyclerView list = articles.findViewById(R.id.recycleView);
        await(() -> rowWith(list, "支教第一天的课堂纪实报道") != null, "the team's article is listed");
    }

    /** Home tab → contribute → the editor → the article's settings: a category, the team, its activity, the rules. */
    private void writeArticle(String title, String team, String activity) throws Exception {
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(0, false);
        // Lets the home tab bind before the contribute entry is tapped.
        idle(2);
        main.findViewById(R.id.ll_contribute).performClick();
        NewEditorActivity editor = open(NewEditorActivity.class, AppTestSupport.awaitNextActivity(main));
        // Empties the editor's queue of for-result starts, so later forResult calls see only
        // starts made after this point.
        while (Shadows.shadowOf(editor).getNextStartedActivityForResult() != null) {
            // the contribute button's own start
        }
        // The bridge object registered on the editor's web view under the name Android; calling
        // its callbacks plays the page's side of the editor.
        JsCallbackReceiver page = (JsCallbackReceiver) Shadows.shadowOf((WebView) editor.findViewById(R.id.webview)).getJavascriptInterface("Android");
        // DOM loaded first, then an empty content answer, each followed by idling so the editor
        // handles it.
        page.executeCallback(JsCallbackReceiver.CALLBACK_DOM_LOADED, "");
        idle(2);
        page.executeCallback(JsCallbackReceiver.CALLBACK_GET_CONTENT, "");
        idle(2);
        // a photo through the picker (a 1x1 BMP), uploaded as the editor inserts it
        java.io.File photo = new java.io.File(editor.getCacheDir(), "photo.bmp");
        java.nio.file.Files.write(photo.toPath(), new byte[]{'B', 'M', 58, 0, 0, 0, 0, 0, 0, 0, 54, 0, 0, 0, 40, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0,
                1, 0, 24, 0, 0, 0, 0, 0, 4, 0, 0, 0, 0x13, 0x0B, 0, 0, 0x13, 0x0B, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0x30, (byte) 0xC0, 0x20, 0});
        // Granted before the image button is tapped, so that tap is not held up by a permission
        // request.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Given before the picker is built; the picker's result is read straight after create, so
        // it has to be ready by then.
        com.zhihu.matisse.ui.MatisseActivity.hand(java.util.Collections.singletonList(android.net.Uri.fromFile(photo)));
        editor.findViewById(R.id.format_bar_button_image).performClick();
        Intent toPicker = forResult(editor);
        // Only created, not resumed; its result code and intent go back to the editor through
        // receiveResult.
        Activity picker = Robolectric.buildActivity(com.zhihu.matisse.ui.MatisseActivity.class, toPicker).create().get();
        Shadows.shadowOf(editor).receiveResult(toPicker, Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
        // The single key of the uploads table is the path that, appended to the server's base url,
        // is the image url used in the content.
        await(() -> server.table("uploads").size() == 1, "the photo is uploaded");
        String url = server.baseUrl() + server.table("uploads").keySet().iterator().next();
        idle(2);
        // Completing makes the editor ask the page for title and content; the two callbacks answer
        // with the title and HTML holding the uploaded image.
        Shadows.shadowOf(editor).clickMenuItem(R.id.action_complete);
        idle(2);
        page.executeCallback(JsCallbackReceiver.CALLBACK_GET_TITLE, title);
        idle(2);
        page.executeCallback(JsCallbackReceiver.CALLBACK_GET_CONTENT, "<p>孩子们第一次上了科学课。</p><img src=\"" + url + "\">");
        idle(2);

        // After completing, the editor starts the settings screen for a result.
        ArticleSetAttrActivity attr = open(ArticleSetAttrActivity.class, forResult(editor));
        attr.findViewById(R.id.article_type).performClick();
        Intent toCategory = forResult(attr);
        SelectArticleCategoryActivity category = open(SelectArticleCategoryActivity.class, toCategory);
        View root = category.getWindow().getDecorView();
        await(() -> findText(root, "校园新闻") != null, "the categories show");
        View row = findText(root, "校园新闻");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        // The category screen's result goes back to the settings screen.
        Shadows.shadowOf(attr).receiveResult(toCategory, Shadows.shadowOf(category).getResultCode(), Shadows.shadowOf(category).getResultIntent());
        attr.findViewById(R.id.my_team).performClick();
        // The team and activity rows each open a pick-list that pick plays.
        pick(attr, team);
        attr.findViewById(R.id.action).performClick();
        pick(attr, activity);

        // Completing opens the rules screen for a result; agreeing finishes it, and its result
        // returned to the settings screen triggers the submission.
        attr.findViewById(R.id.complete).performClick();
        Intent toRules = forResult(attr);
        ArticleAgreeActivity rules = open(ArticleAgreeActivity.class, toRules);
        rules.findViewById(R.id.next).performClick();
        await(rules::isFinishing, "agreeing closes the rules");
        Shadows.shadowOf(attr).receiveResult(toRules, Shadows.shadowOf(rules).getResultCode(), Shadows.shadowOf(rules).getResultIntent());
        // Submitted means exactly one writing, whose status field reads 1.
        await(() -> server.table("writings").size() == 1
                && "1".equals(server.table("writings").entrySet().iterator().next().getValue().getAsJsonObject().get("status").getAsString()),
                "the article is submitted");
    }

    /** The next screen this one started for a result. */
    private static Intent forResult(Activity from) throws Exception {
        // Polls with one idle round per check until a for-result start is queued; peek leaves it
        // in place.
        await(() -> {
            try {
                idle(1);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return Shadows.shadowOf(from).peekNextStartedActivityForResult() != null;
        }, from.getClass().getSimpleName() + " starts a screen for a result");
        // Drops the same start from the plain queue, so it is not taken again from there.
        Shadows.shadowOf(from).getNextStartedActivity();
        // Takes the start off the for-result queue and returns its intent.
        return Shadows.shadowOf(from).getNextStartedActivityForResult().intent;
    }

    /** A's team entered for activity 101, and B, its manager, adopted the entry; B is signed in. */
    private void adoptedEntry() throws Exception {
        passedTeam("青春支教队");
        enterTeam("乡村支教夏令营", "青春支教队");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        switchUser(PHONE_B);
        // Makes B the manager of activity 101 before the review path is opened.
        server.table("sxx_ac_owners").addProperty("101", me());
        TeamReviewActivity review = openEntryToReview("乡村支教夏令营", "青春支教队");
        review.findViewById(R.id.btn_agree).performClick();
        await(TeamTest::promptShowing, "the adopted prompt shows");
        // Leaves B signed in and the entry adopted, as the manager's page tests need.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
    }

    /** Activity management → a tap on the managed activity: its page in the web view. */
    private WebViewFragment openManagersPage(String activity) throws Exception {
        MagicIndicatorActivity manage = openManagement();
        RecyclerView rv = fragment(manage, MyLeagueFragment.class).getView().findViewById(R.id.recycleView);
        await(() -> rowWith(rv, activity) != null, "the managed activity is listed");
        rowWith(rv, activity).performClick();
        WebViewFragment page = fragment(open(MoreActivity.class, AppTestSupport.awaitNextActivity(manage)), WebViewFragment.class);
        // Callers read the loaded url to find the page's calls, so it must be set before
        // returning.
        await(() -> loadedUrl(page) != null, "the page loads");
        return page;
    }

    /** A push with code 13 opens activity management. */
    private MagicIndicatorActivity openManagement() throws Exception {
        // Built from JSON as a notification message whose custom payload carries action 13, then
        // handled by the app's notification handler.
        UMessage msg = new UMessage(new JSONObject().put("msg_id", "m1").put("display_type", UMessage.DISPLAY_TYPE_NOTIFICATION)
                .put("body", new JSONObject().put("title", "校园资讯").put("text", "新的报名").put("after_open", UMessage.NOTIFICATION_GO_CUSTOM)
                        .put("custom", new JSONObject().put("action", "13").put("content", "").toString())));
        msg.clickOrDismiss = true;
        new UmengNotificationHandler().handleMessage(RuntimeEnvironment.getApplication(), msg);
        idle(2);
        // The start is recorded on the application's shadow, not on any activity.
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // started from the application, so in a new task
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return open(MagicIndicatorActivity.class, next);
    }

    /** Activity management → the activity's new entries → the team's entry. */
    private TeamReviewActivity openEntryToReview(String activity, String team) throws Exception {
        MagicIndicatorActivity manage = openManagement();
        RecyclerView rv = fragment(manage, MyLeagueFragment.class).getView().findViewById(R.id.recycleView);
        // Waits for both the row and its flApply badge, which becomes visible once the activity
        // has new entries.
        await(() -> rowWith(rv, activity) != null && rowWith(rv, activity).findViewById(R.id.flApply).getVisibility() == View.VISIBLE,
                "the managed activity shows new entries");
        rowWith(rv, activity).findViewById(R.id.flApply).performClick();
        ReviewTeamListActivity entries = open(ReviewTeamListActivity.class, AppTestSupport.awaitNextActivity(manage));
        RecyclerView list = entries.findViewById(R.id.recycleView);
        await(() -> rowWith(list, team) != null, "the entries list the team");
        rowWith(list, team).performClick();
        TeamReviewActivity review = open(TeamReviewActivity.class, AppTestSupport.awaitNextActivity(entries));
        // Lets the review page load the entry before its buttons are tapped.
        idle(5);
        return review;
    }

    /** The first activity of my activities' tab with this status code. */
    private static SxxActivity myActivity(MagicIndicatorActivity mine, String status) throws Exception {
        // Up to 100 passes of two idle rounds, about ten seconds of sleep: the tab fragments
        // appear as the indicator page settles. The first one whose EXTRA_STATUS matches is taken
        // once its view exists; the tests use codes 0, 3 and 5.
        for (int i = 0; i < 100; i++) {
            for (Fragment f : mine.getSupportFragmentManager().getFragments()) {
                if (f instanceof SxxActivityFragment && f.getView() != null && status.equals(f.getArguments().getString("EXTRA_STATUS"))) {
                    EpoxyRecyclerView list = f.getView().findViewById(R.id.recyclerView);
                    await(() -> activities(list).size() > 0, "my activities list an activity");
                    return activities(list).get(0);
                }
            }
            idle(2);
        }
        throw new AssertionError("no tab " + status);
    }

    /** The intent as a device delivers it: through a parcel, so the new screen holds copies of its extras. */
    private static Intent parcelled(Intent intent) {
        android.os.Parcel p = android.os.Parcel.obtain();
        try {
            intent.writeToParcel(p, 0);
            // Rewinds to the start before reading back what was just written.
            p.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(p);
        } finally {
            // Recycled in finally even if unparcelling throws.
            p.recycle();
        }
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) throws Exception {
        // Returns the first fragment of this type whose view exists, polling up to 100 times with
        // two idle rounds each, about ten seconds of sleep, before failing.
        for (int i = 0; i < 100; i++) {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) return type.cast(f);
            }
            idle(2);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The activity cards a list's controller shows, in order. */
    private static List<SxxActivity> activities(EpoxyRecyclerView list) {
        List<SxxActivity> out = new ArrayList<>();
        // Empty until the controller's adapter is attached, so callers can poll.
        if (list.getAdapter() == null) return out;
        // Reads a copy of the adapter's models and keeps only activity cards, skipping other
        // models such as the banner at position 0.
        for (EpoxyModel<?> m : ((com.airbnb.epoxy.EpoxyControllerAdapter) list.getAdapter()).getCopyOfModels()) {
            if (m instanceof ItemNewActivityBindingModel_) out.add(((ItemNewActivityBindingModel_) m).getActivity());
        }
        return out;
    }

    /** Taps the n-th activity card. */
    private static void clickCard(EpoxyRecyclerView list, int n) {
        List<EpoxyModel<?>> models = ((com.airbnb.epoxy.EpoxyControllerAdapter) list.getAdapter()).getCopyOfModels();
        // n counts cards only, and i is the adapter position. With models [banner, card, card] and
        // n = 1, seen becomes 0 at i = 1 and 1 at i = 2, so position 2 is clicked.
        int seen = -1;
        for (int i = 0; i < models.size(); i++) {
            if (models.get(i) instanceof ItemNewActivityBindingModel_ && ++seen == n) {
                // Lays out, scrolls, and lays out again so the target position is bound to a view
                // holder before it is looked up.
                list.measure(1080, 1920);
                list.layout(0, 0, 1080, 1920);
                list.scrollToPosition(i);
                list.measure(1080, 1920);
                list.layout(0, 0, 1080, 1920);
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                return;
            }
        }
        throw new AssertionError("no card " + n);
    }

    /** A creates a team (the reviewers pass it), B asks to join it by its number; back as A. Returns the team id. */
    private String teamWithJoinRequest() throws Exception {
        loggedInMain(PHONE_A);
        passedApplication("李队长", PHONE_A);
        createTeam("青春支教队");
        String team = null;
        // Keeps the last key of the teams table; A has created one team, so that key is this team.
        for (String id : server.table("sxx_teams").keySet()) team = id;
        server.table("sxx_teams").getAsJsonObject(team).addProperty("status", 1);

        switchUser(PHONE_B);
        passedApplication("王队员", PHONE_B);
        MyTeamListActivity teams = openMyTeams();
        // With B's passed application, create_team leads to the team search, where the team id is
        // typed as its number.
        teams.findViewById(R.id.create_team).performClick();
        SearchTeamActivity search = open(SearchTeamActivity.class, AppTestSupport.awaitNextActivity(teams));
        ((EditText) search.findViewById(R.id.et_input)).setText(team);
        search.findViewById(R.id.tvSure).performClick();
        JoinTeamActivity join = open(JoinTeamActivity.class, AppTestSupport.awaitNextActivity(search));
        TextView name = join.findViewById(R.id.tv_team_name);
        await(() -> "青春支教队".contentEquals(name.getText()), "the join page shows the team");
        // Sends B's join request; the server stores it in sxx_joins.
        join.findViewById(R.id.btnSure).performClick();
        await(TeamTest::promptShowing, "the request prompt shows");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // Confirming the prompt returns to my teams; opening that screen takes its start off the
        // queue.
        open(MyTeamListActivity.class, AppTestSupport.awaitNextActivity(join));
        assertEquals(1, server.table("sxx_joins").size());

        switchUser(PHONE_A);
        return team;
    }

    /** The leader's way to a join request: my teams → the team's requests → the applicant. */
    private TeamApplyDetailActivity openJoinRequest(String applicant) throws Exception {
        MyTeamListActivity teams = openMyTeams();
        RecyclerView rv = teams.findViewById(R.id.recycleView);
        // Waits for the row's flApply badge, which shows while the team has requests.
        await(() -> rowWith(rv, "青春支教队") != null
                && rowWith(rv, "青春支教队").findViewById(R.id.flApply).getVisibility() == View.VISIBLE, "the team shows its requests");
        rowWith(rv, "青春支教队").findViewById(R.id.flApply).performClick();
        TeamApplyActivity requests = open(TeamApplyActivity.class, AppTestSupport.awaitNextActivity(teams));
        RecyclerView list = requests.findViewById(R.id.recycleView);
        await(() -> rowWith(list, applicant) != null, "the requests list the applicant");
        rowWith(list, applicant).findViewById(R.id.liItem).performClick();
        TeamApplyDetailActivity detail = open(TeamApplyDetailActivity.class, AppTestSupport.awaitNextActivity(requests));
        // The detail page fills the name from the server, so it is awaited.
        await(() -> applicant.equals(value(detail, R.id.liName)), "the request shows the applicant");
        return detail;
    }

    /** My teams → create team → (identity passed) team search → create → the new my-teams page. */
    private MyTeamListActivity createTeam(String name) throws Exception {
        MyTeamListActivity teams = openMyTeams();
        teams.findViewById(R.id.create_team).performClick();
        SearchTeamActivity search = open(SearchTeamActivity.class, AppTestSupport.awaitNextActivity(teams));
        // btnSure on the search screen leads to team creation instead of searching.
        search.findViewById(R.id.btnSure).performClick();
        TeamCreateActivity create = open(TeamCreateActivity.class, AppTestSupport.awaitNextActivity(search));
        idle(5);
        ((LineInput) create.findViewById(R.id.liTeamName)).setEtValue(name);
        ((LineInput) create.findViewById(R.id.liEducation)).getEtInput().performClick();
        Shadows.shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        ((LineInput) create.findViewById(R.id.liEmail)).setEtValue("team@example.com");
        create.findViewById(R.id.btnSure).performClick();
        await(TeamTest::promptShowing, "the created prompt shows");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // The prompt's confirm starts a fresh my-teams page, which is opened and returned.
        return open(MyTeamListActivity.class, AppTestSupport.awaitNextActivity(create));
    }

    /** The signed-in user's application, as the programme's reviewers leave it once passed. */
    private void passedApplication(String name, String phone) {
        // Written straight into the applications table under the signed-in user's id, with status
        // 1 and identity 2. me() must already hold the user id, so this runs after login.
        JsonObject a = new JsonObject();
        a.addProperty("id", server.newId());
        a.addProperty("uid", me());
        a.addProperty("identity", 2);
        a.addProperty("status", 1);
        a.addProperty("username", name);
        a.addProperty("mobile", phone);
        a.addProperty("qq", "10001");
        a.addProperty("sex", "1");
        a.addProperty("school_id", "501");
        a.addProperty("school", "北京大学");
        a.addProperty("faculty_id", "6011");
        a.addProperty("faculty", "信息科学技术学院");
        a.addProperty("grade", "2023");
        a.addProperty("major", "计算机");
        server.table("sxx_applies").add(me(), a);
    }

    // ---- the program's ways there ----

    /** Me tab → my teams → create team → the notice page → student → the first form. */
    private Apply1Activity openApplyForm() throws Exception {
        MyTeamListActivity teams = openMyTeams();
        teams.findViewById(R.id.create_team).performClick();
        // Without an application, create_team leads to the programme's notice page instead of team
        // search.
        SanxiaxiangApplyActivity notice = open(SanxiaxiangApplyActivity.class, AppTestSupport.awaitNextActivity(teams));
        notice.findViewById(R.id.next).performClick();
        // next shows an AlertDialog list; item 0 is chosen and the positive button confirms it.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(),
                "the identity list shows");
        Shadows.shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        idle(1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Apply1Activity form = open(Apply1Activity.class, AppTestSupport.awaitNextActivity(notice));
        idle(5);
        return form;
    }

    /** Fills the first form: name, phone with its issued code, QQ, and the native place from the lists. */
    private void fillForm(Apply1Activity form, String name, String phone, String qq) throws Exception {
        ((LineInput) form.findViewById(R.id.etName)).setEtValue(name);
        ((LineInput) form.findViewById(R.id.etPhone)).setEtValue(phone);
        View send = form.findViewById(R.id.tvCode);
        send.performClick();
        // The send button disables itself once the code request is under way, which is what the
        // wait detects.
        await(() -> !send.isEnabled(), "the code is sent");
        // Reads the code the stub server issued for this phone from its sms_codes table.
        String code = server.table("sms_codes").getAsJsonObject(phone).get("code").getAsString();
        ((LineInput) form.findViewById(R.id.etCode)).setEtValue(code);
        ((LineInput) form.findViewById(R.id.etQQ)).setEtValue(qq);
        form.findViewById(R.id.etAddress).performClick();
        pick(form, "广东");
        // the province opens its cities
        pick(form, "深圳");
        // Province and city are joined without a separator.
        assertEquals("广东深圳", value(form, R.id.etAddress));
    }

    /** Taps the row with this text in the pick-list the screen opened, and hands the pick back. */
    private void pick(Activity from, String name) throws Exception {
        // Takes the latest for-result start and drops the same start from the plain queue; the
        // pick-list must be a CommonListActivity.
        Intent request = Shadows.shadowOf(from).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(CommonListActivity.class.getName(), request.getComponent().getClassName());
        CommonListActivity list = open(CommonListActivity.class, request);
        RecyclerView rv = list.findViewById(R.id.recycleView);
        await(() -> rowWith(rv, name) != null, "the list shows " + name);
        // Tapping the row's li_item finishes the list with the pick as its result.
        rowWith(rv, name).findViewById(R.id.li_item).performClick();
        assertTrue(list.isFinishing());
        // Hands the list's result to the screen, then idles so the screen applies it; a pick may
        // start the next list, as a school leads to its faculties.
        Shadows.shadowOf(from).receiveResult(request, Shadows.shadowOf(list).getResultCode(), Shadows.shadowOf(list).getResultIntent());
        idle(2);
    }

    private static View rowWith(RecyclerView rv, String text) {
        // An exact measure and layout binds rows; only laid-out children are searched, so a row
        // beyond the first 1920 pixels is not found.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (findText(rv.getChildAt(i), text) != null) return rv.getChildAt(i);
        }
        return null;
    }

    private MyTeamListActivity openMyTeams() throws Exception {
        tap("我的团队");
        return open(MyTeamListActivity.class, AppTestSupport.awaitNextActivity(main));
    }

    /** Start, phone login, then the main screen on its me tab. */
    private MainActivity loggedInMain(String phone) throws Exception {
        return login(open(MainActivity.class, AppTestSupport.startProgram()), phone);
    }

    /** The login screen, opened as a login-required action opens it, for another number. */
    private MainActivity switchUser(String phone) throws Exception {
        // Logs in from the current main screen; the main screen shown after login replaces field
        // main.
        return login(main, phone);
    }

    private MainActivity login(MainActivity start, String phone) throws Exception {
        // The intent logInByPhone returns must target MainActivity, as open asserts.
        main = open(MainActivity.class, AppTestSupport.logInByPhone(start, server, phone));
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(2, false);
        return main;
    }

    /** Taps the me tab's entry with this name, scrolling the me tab down to it. */
    private void tap(String name) throws Exception {
        View root = main.getWindow().getDecorView();
        RecyclerView me = fragment(main, cn.callerio.school.ui.usercenter.UserCenterFragment.class).getView().findViewById(R.id.recyclerView);
        // Each poll either finds the entry or scrolls the me list to its last item and lays it out
        // again at its current size, so entries further down get bound.
        await(() -> {
            if (findText(root, name) != null) return true;
            if (me.getAdapter() != null && me.getAdapter().getItemCount() > 0) {
                me.scrollToPosition(me.getAdapter().getItemCount() - 1);
                me.measure(View.MeasureSpec.makeMeasureSpec(me.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(me.getHeight(), View.MeasureSpec.EXACTLY));
                me.layout(me.getLeft(), me.getTop(), me.getRight(), me.getBottom());
            }
            return findText(root, name) != null;
        }, "the me tab shows " + name);
        View row = findText(root, name);
        // Walks up to the nearest clickable ancestor; null if none, which fails the assertion.
        while (row != null && !row.hasOnClickListeners()) {
            row = row.getParent() instanceof View ? (View) row.getParent() : null;
        }
        assertNotNull(name + " takes taps", row);
        row.performClick();
    }

    /** The profile, as a tap on the user row's avatar opens it. */
    private UserInfoActivity openProfile() throws Exception {
        View root = main.getWindow().getDecorView();
        // The nickname comes from the server's users record, so the user row can be found by it.
        String nickname = server.table("users").getAsJsonObject(me()).get("nickname").getAsString();
        await(() -> findText(root, nickname) != null, "the me tab shows the user");
        ViewGroup row = (ViewGroup) findText(root, nickname).getParent();
        View avatar = null;
        // The first sibling of the nickname that takes clicks is taken as the avatar.
        for (int i = 0; i < row.getChildCount() && avatar == null; i++) {
            if (row.getChildAt(i).hasOnClickListeners()) avatar = row.getChildAt(i);
        }
        assertNotNull("the user row takes taps", avatar);
        avatar.performClick();
        UserInfoActivity profile = open(UserInfoActivity.class, AppTestSupport.awaitNextActivity(main));
        idle(5);
        return profile;
    }

    /** Waits until the profile has its league state from the server. */
    private static final class BothTextViewHolder {
        /**
         * Polls until the profile's identity row no longer shows its unconfirmed text.
         */
        static void await(UserInfoActivity profile) throws InterruptedException {
            AppTestSupport.await(() -> !"未确认".contentEquals(((com.lordenor.wxrd.widget.BothTextView)
                    profile.findViewById(R.id.bv_user_person)).getRightText()), "the profile shows the application's state");
        }
    }

    private String me() {
        return SP2Util.getStringOrNull("USER_ID");
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // Asserts the intent targets the expected class, runs the screen through setup, and
        // records its controller for tearDown.
        if (intent != null) assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    private static String value(Activity a, int id) {
        return ((LineInput) a.findViewById(id)).getEtValue();
    }

    private static boolean promptShowing() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only a showing dialog with a tv_sure button counts, so list dialogs do not match.
        return d != null && d.isShowing() && d.findViewById(R.id.tv_sure) != null;
    }

    private static String toastText() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        // A toast with a custom view holding tv_content is read from that view; otherwise its
        // plain text is returned.
        if (t.getView() != null) {
            TextView tv = t.getView().findViewById(R.id.tv_content);
            if (tv != null) return tv.getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            // Each round runs the main looper's queued tasks, then sleeps 50 ms so background work
            // can post its results; idle(5) waits about 250 ms.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
