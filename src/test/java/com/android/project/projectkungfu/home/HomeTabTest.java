/*
 * Drives the home tab end to end as a signed-in user reaches it through the welcome screen: the
 * task list and its links, the resume-run dialog, the lottery card and prize dialogs, and the game
 * page. Each test logs in a fresh user, seeds data through TestSupport helpers or the shared
 * ACache, then taps views and reads the activities they start. Lottery tests set the server's draw
 * while the home screen is paused, so the fetch on the next resume sees it. The lottery state
 * lives on the shared server, so it is reset after every test.
 */
package com.android.project.projectkungfu.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.TestSupport;
import com.android.project.projectkungfu.application.App;
import com.android.project.projectkungfu.data.constants.Constants;
import com.android.project.projectkungfu.event.AwardPhoneNumEvent;
import com.android.project.projectkungfu.event.GetGameInfoEvent;
import com.android.project.projectkungfu.event.GetGameNumEvent;
import com.android.project.projectkungfu.event.GetVercodeEvent;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.util.ACache;
import com.android.project.projectkungfu.service.MyIMLoginService;
import com.android.project.projectkungfu.view.HomeActivity;
import com.android.project.projectkungfu.view.WelcomeActivity;
import com.android.project.projectkungfu.view.game.GameInfoActivity;
import com.android.project.projectkungfu.view.home.SignInRecordSearchActivity;
import com.android.project.projectkungfu.view.home.adapter.HomeItemAdapter;
import com.android.project.projectkungfu.view.home.adapter.HomeSupervisListAdapter;
import com.android.project.projectkungfu.view.profile.MyInvitationActivity;
import com.android.project.projectkungfu.view.profile.ShowHintMsgActivity;
import com.android.project.projectkungfu.view.running.IndoorRunningActivity;
import com.android.project.projectkungfu.view.running.OutdoorRunningActivity;
import com.android.project.projectkungfu.view.running.PersonalRunningDetailActivity;
import com.android.project.projectkungfu.view.running.model.CreatTaskResult;
import com.android.project.projectkungfu.view.task.TaskListActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelmebex.mangolib.event.BaseEvent;
import com.pelmebex.mangolib.utils.SecurityUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kungfu.backend.StandInState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab (FirstFragment in HomeActivity), its resume-run dialog and lottery card, the game page. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest extends TestSupport {

    /**
     * Runs after each test because the draw set by drawn() would otherwise carry into the next
     * test's home screen.
     */
    @After
    public void resetLottery() throws Exception {
        StandInState.resetLottery(server());
    }

    /** The home screen that the start routes a signed-in user to. */
    private static ActivityController<HomeActivity> home() {
        // Binds the IM login service before the welcome screen starts.
        connectService(MyIMLoginService.class);
        // Opens the welcome screen and then builds HomeActivity from the intent the welcome screen
        // started, so the test fails if a signed-in user is routed anywhere else.
        return screen(HomeActivity.class, started(open(WelcomeActivity.class, null), HomeActivity.class));
    }

    /** The dialog on top if it shows and holds a view of this id, else null. */
    private static Dialog dialogWith(int id) {
        // Only the most recently created dialog is checked, so an older dialog still showing
        // behind it is not found.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null if no dialog was made, if the latest one is dismissed, or if it lacks the
        // view; callers use null to assert that a dialog is gone or never shown.
        return dialog != null && dialog.isShowing() && dialog.findViewById(id) != null ? dialog : null;
    }

    /** The game's numbers after the window closed: the card's phase comes on the next resume. */
    private static void drawn(ActivityController<HomeActivity> home, String number, Class<? extends BaseEvent> answer) {
        // Pausing first makes the resume below run the card's refresh again; without it the card
        // would keep its old phase.
        home.pause();
        // The draw is set on the server while the screen is paused, so the fetch on resume is the
        // first to see it.
        StandInState.lottery(server(), -14, -0.5, 6, number);
        // Which event to wait for depends on the phase: with an empty number the resume only
        // refetches game info, while a drawn number leads to fetching the user's numbers.
        await(answer, home::resume);
    }

    /**
     * A paid task is created first so the user holds at least one lottery number; the server's
     * list of numbers is returned.
     */
    private static List<String> myNumbers() {
        paidTask("1");
        return await(GetGameNumEvent.class, () -> AccountManager.getInstance().getGameNum()).getResult();
    }

    /**
     * The list adapter is a HeaderViewListAdapter, so the count of 3 includes a header: position 1
     * is the task row and position 2 is the row that opens the full task list.
     */
    @Test
    public void homeListsTheStandInsTaskAndItsPartsOpenTheirScreens() {
        String nickName = loginNewUser("13805000010").getNickName();
        CreatTaskResult task = task("1");
        HomeActivity home = home().get();
        ListView list = home.findViewById(R.id.home_lv);
        waitUntil(() -> list.getAdapter().getCount() == 3);
        // The nickname and location views are read as one string; with no location known the
        // location view shows 未知.
        assertEquals(nickName + "未知", text(home, R.id.home_user_nickname, R.id.home_user_location));
        View row = list.getAdapter().getView(1, null, list);
        row.performClick();
        assertEquals(task.get_id(), extras(started(home, PersonalRunningDetailActivity.class)).getString("intentTaskId"));

        home.findViewById(R.id.supervise_task_container).performClick();
        // The main looper is advanced 300 ms so the adapter swap after the tab tap has run before
        // the wrapped adapter is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() instanceof HomeSupervisListAdapter);
        home.findViewById(R.id.current_task_container).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() instanceof HomeItemAdapter);

        // Each tap is followed by started(), which fails if the tap did not start the expected
        // screen.
        list.getAdapter().getView(2, null, list).performClick();
        started(home, TaskListActivity.class);
        home.findViewById(R.id.home_header_calendar_title).performClick();
        started(home, SignInRecordSearchActivity.class);
        home.findViewById(R.id.home_banner).performClick();
        started(home, MyInvitationActivity.class);
        home.findViewById(R.id.bmi_container).performClick();
        // The BMI hint screen is opened from the intent the tap started, so its WebView loads
        // whatever URL that intent carries.
        ShowHintMsgActivity bmi = open(ShowHintMsgActivity.class, started(home, ShowHintMsgActivity.class));
        assertEquals(Constants.WEB_BMI_URL, shadowOf((WebView) bmi.findViewById(R.id.show_msg_web)).getLastLoadedUrl());
    }

    @Test
    public void unfinishedRunDialogGoOnReopensTheRunOfItsTypeAndGiveUpClearsIt() {
        // saveState "1", a task id and a stay time in the cache are what make the home screen
        // offer to resume a run.
        loginNewUser("13805000012");
        ACache cache = ACache.get(RuntimeEnvironment.getApplication());
        cache.put("saveState", "1");
        cache.put("taskId", "task1");
        cache.put("staytime", 5000L);
        Class<?>[] screens = {OutdoorRunningActivity.class, IndoorRunningActivity.class};
        // Pass 0 writes running_type "1" and expects the outdoor run screen; pass 1 writes "2" and
        // expects the indoor one.
        for (int i = 0; i < 2; i++) {
            cache.put("running_type", "" + (i + 1));
            ActivityController<HomeActivity> home = home();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("你有未完成的跑步是否继续?", shadowOf(dialog).getMessage().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            Bundle run = extras(started(home.get(), screens[i]));
            assertEquals(1, run.getInt("is_running"));
            assertEquals("task1", run.getString("intentTaskId"));
            // Closing each home screen lets the next pass start a fresh one that shows its own
            // dialog.
            home.close();
        }

        ActivityController<HomeActivity> home = home();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Giving up writes "0" to saveState and is_running and removes staytime, as the asserts
        // below check.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("0", cache.getAsString("saveState"));
        assertEquals("0", cache.getAsString("is_running"));
        assertNull(cache.getAsObject("staytime"));
        home.close();
        // With saveState now "0", a new home screen shows no alert, so the latest alert dialog is
        // still the one dismissed above.
        home();
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void lotteryCardFollowsTheStandInsWindowAndTellsANonWinnerOnce() {
        loginNewUser("13805000065");
        List<String> mine = myNumbers();
        List<ActivityController<HomeActivity>> started = new ArrayList<>();
        // The controller is collected in a list because the lambda cannot assign a local; await
        // returns once the game info answer for this start has arrived.
        GetGameInfoEvent open = await(GetGameInfoEvent.class, () -> started.add(home()));
        ActivityController<HomeActivity> home = started.get(0);
        assertEquals(View.VISIBLE, home.get().findViewById(R.id.game_info_view).getVisibility());
        // The card's closing time is also stored on the App instance, parsed from the server's
        // string.
        assertEquals(Long.parseLong(open.getResult().getGameOverTime()), App.getInstance().getActiveOverTime());
        // text() joins the texts of the listed views in order, so one string checks both time
        // digits, the person count and the phone count.
        assertEquals("13" + open.getResult().getPeople() + "1", text(home.get(), R.id.time_first_number,
                R.id.time_second_number, R.id.game_info_person_num, R.id.game_info_phone_num));

        // An empty drawn number switches the card to the waiting view and hides the open-window
        // view.
        drawn(home, "", GetGameInfoEvent.class);
        assertEquals(View.VISIBLE, home.get().findViewById(R.id.game_wait_view).getVisibility());
        assertEquals(View.GONE, home.get().findViewById(R.id.game_info_view).getVisibility());

        // A number that is surely not the user's: the first own number plus one, kept to four
        // digits, so "0042" gives "0043" and "9999" wraps to "0000".
        String other = String.format("%04d", (Integer.parseInt(mine.get(0)) + 1) % 10000);
        drawn(home, other, GetGameNumEvent.class);
        assertEquals(other, text(home.get(), R.id.game_over_first_number, R.id.game_over_second_number,
                R.id.game_over_third_number, R.id.game_over_fourth_number));
        // Throws if no no-prize dialog shows, since dialogWith then returns null.
        dialogWith(R.id.no_prize_sure).findViewById(R.id.no_prize_sure).performClick();
        assertNull(dialogWith(R.id.no_prize_sure));
        // A second resume with the same losing number must not show the no-prize dialog again.
        drawn(home, other, GetGameNumEvent.class);
        assertNull(dialogWith(R.id.no_prize_sure));
    }

    @Test
    public void winnerWithoutAPhoneBindsOneThroughThePrizeDialogs() {
        loginNewUser("13805000165");
        // The user's first own number is drawn, which makes this user a winner.
        drawn(home(), myNumbers().get(0), GetGameNumEvent.class);
        dialogWith(R.id.to_bind_phone).findViewById(R.id.to_bind_phone).performClick();
        Dialog bind = dialogWith(R.id.phone_sure);
        EditText phone = bind.findViewById(R.id.phone_number);
        // Checks run in this order: an empty phone is rejected on confirm; a 10-digit number is
        // rejected when asking for a code; a valid number with no code is rejected on confirm.
        bind.findViewById(R.id.phone_sure).performClick();
        assertEquals("手机号码为空", ShadowToast.getTextOfLatestToast());
        phone.setText("2380500116");
        bind.findViewById(R.id.bind_phone_send).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        phone.setText("13805001165");
        bind.findViewById(R.id.phone_sure).performClick();
        assertEquals("验证码为空", ShadowToast.getTextOfLatestToast());

        // The code is fetched for real, so the test can fill in the code the server issued for
        // this number.
        await(GetVercodeEvent.class, () -> bind.findViewById(R.id.bind_phone_send).performClick());
        ((EditText) bind.findViewById(R.id.vercode)).setText(codeFor("13805001165"));
        AwardPhoneNumEvent award = await(AwardPhoneNumEvent.class,
                () -> bind.findViewById(R.id.phone_sure).performClick());
        // A successful bind both dismisses the dialog and shows a toast.
        assertFalse(award.isFail());
        assertFalse(bind.isShowing());
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // the sign covers what was sent, the user id with it
        String line = server().logLines().stream().filter(l -> l.startsWith("POST /users/award ")).reduce((a, b) -> b).get();
        // The logged line holds the request body between its first brace and the last " -> ",
        // which is then parsed as JSON.
        JsonObject sent = JsonParser.parseString(line.substring(line.indexOf('{'), line.lastIndexOf(" -> "))).getAsJsonObject();
        assertTrue(sent.has("userid"));
        assertEquals(SecurityUtils.getInstance().getSecurity(sent), sent.get("sign").getAsString());
    }

    @Test
    public void gamePageGetNumberShowsNotEligibleThenTheNumberEarned() {
        loginNewUser("13805000066");
        GameInfoActivity game = open(GameInfoActivity.class, null);
        // The game page loads GAME_URL into its WebView when it opens.
        assertEquals(Constants.GAME_URL, shadowOf((WebView) game.findViewById(R.id.game_info_web)).getLastLoadedUrl());

        // With no paid task yet the user holds no number, so the tap shows the hint dialog instead
        // of numbers.
        game.findViewById(R.id.game_info_get_num).performClick();
        waitUntil(() -> dialogWith(R.id.sure_hint) != null);
        Dialog none = dialogWith(R.id.sure_hint);
        none.findViewById(R.id.sure_hint).performClick();
        assertFalse(none.isShowing());

        // a deposit paid inside the stand-in's game window earns a number
        paidTask("1");
        // After the paid task the same button fetches the user's numbers and the screen waits for
        // that answer.
        List<String> mine = await(GetGameNumEvent.class,
                () -> game.findViewById(R.id.game_info_get_num).performClick()).getResult();
        assertEquals(1, mine.size());
        Dialog numbers = dialogWith(R.id.code_view_one);
        // With exactly one number the dialog shows only the first code view and hides the second.
        assertEquals(View.GONE, numbers.findViewById(R.id.code_view_two).getVisibility());
        assertEquals(mine.get(0), text(numbers, R.id.one_first_num, R.id.one_second_num,
                R.id.one_third_num, R.id.one_fourth_num));
    }
}
