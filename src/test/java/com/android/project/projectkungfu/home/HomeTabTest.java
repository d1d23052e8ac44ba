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
import com.android.project.projectkungfu.view.HomeActivity;
import com.android.project.projectkungfu.view.WelcomeActivity;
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
import com.pelmebex.mangolib.event.BaseEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kungfu.backend.LotteryDraw;

import static com.android.project.projectkungfu.home.HomeSupport.dialogWith;
import static com.android.project.projectkungfu.home.HomeSupport.started;
import static com.android.project.projectkungfu.home.HomeSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J10, J12, J65: the home tab (FirstFragment in HomeActivity), its resume-run dialog and lottery card. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @After
    public void resetLottery() throws Exception {
        LotteryDraw.reset(TestSupport.server());
    }

    /** The home screen that the start routes a signed-in user to. */
    private static ActivityController<HomeActivity> home() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        return Robolectric.buildActivity(HomeActivity.class, started(welcome, HomeActivity.class)).setup();
    }

    /** The game's numbers after the window closed: the card's phase comes on the next resume. */
    private static void drawn(ActivityController<HomeActivity> home, String number, Class<? extends BaseEvent> answer) {
        home.pause();
        LotteryDraw.set(TestSupport.server(), -14, -0.5, 6, number);
        TestSupport.await(answer, home::resume);
    }

    private static List<String> myNumbers() {
        CreatTaskResult task = HomeSupport.task("1");
        HomeSupport.payFromWallet(task.getOrder(), task.getDeposit());
        return TestSupport.await(GetGameNumEvent.class, () -> AccountManager.getInstance().getGameNum()).getResult();
    }

    @Test
    public void homeListsTheStandInsTaskAndItsPartsOpenTheirScreens() {
        String nickName = TestSupport.loginNewUser("13805000010").getNickName();
        CreatTaskResult task = HomeSupport.task("1");
        HomeActivity home = home().get();
        ListView list = home.findViewById(R.id.home_lv);
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 3);
        assertEquals(nickName + "未知", text(home::findViewById, R.id.home_user_nickname, R.id.home_user_location));
        View row = list.getAdapter().getView(1, null, list);
        row.performClick();
        assertEquals(task.get_id(), started(home, PersonalRunningDetailActivity.class)
                .getBundleExtra("bundleAuction").getString("intentTaskId"));

        home.findViewById(R.id.supervise_task_container).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() instanceof HomeSupervisListAdapter);
        home.findViewById(R.id.current_task_container).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() instanceof HomeItemAdapter);

        list.getAdapter().getView(2, null, list).performClick();
        started(home, TaskListActivity.class);
        home.findViewById(R.id.home_header_calendar_title).performClick();
        started(home, SignInRecordSearchActivity.class);
        home.findViewById(R.id.home_banner).performClick();
        started(home, MyInvitationActivity.class);
        home.findViewById(R.id.bmi_container).performClick();
        ShowHintMsgActivity bmi = Robolectric.buildActivity(ShowHintMsgActivity.class,
                started(home, ShowHintMsgActivity.class)).setup().get();
        assertEquals(Constants.WEB_BMI_URL, shadowOf((WebView) bmi.findViewById(R.id.show_msg_web)).getLastLoadedUrl());
    }

    @Test
    public void unfinishedRunDialogGoOnReopensTheRunOfItsTypeAndGiveUpClearsIt() {
        TestSupport.loginNewUser("13805000012");
        ACache cache = ACache.get(RuntimeEnvironment.getApplication());
        cache.put("saveState", "1");
        cache.put("taskId", "task1");
        cache.put("staytime", 5000L);
        Class<?>[] screens = {OutdoorRunningActivity.class, IndoorRunningActivity.class};
        for (int i = 0; i < 2; i++) {
            cache.put("running_type", "" + (i + 1));
            ActivityController<HomeActivity> home = home();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("你有未完成的跑步是否继续?", shadowOf(dialog).getMessage().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Bundle run = started(home.get(), screens[i]).getBundleExtra("bundleAuction");
            assertEquals(1, run.getInt("is_running"));
            assertEquals("task1", run.getString("intentTaskId"));
            home.pause().stop().destroy();
        }

        ActivityController<HomeActivity> home = home();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", cache.getAsString("saveState"));
        assertEquals("0", cache.getAsString("is_running"));
        assertNull(cache.getAsObject("staytime"));
        home.pause().stop().destroy();
        home();
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void lotteryCardFollowsTheStandInsWindowAndTellsANonWinnerOnce() {
        TestSupport.loginNewUser("13805000065");
        List<String> mine = myNumbers();
        List<ActivityController<HomeActivity>> started = new ArrayList<>();
        GetGameInfoEvent open = TestSupport.await(GetGameInfoEvent.class, () -> started.add(home()));
        ActivityController<HomeActivity> home = started.get(0);
        assertEquals(View.VISIBLE, home.get().findViewById(R.id.game_info_view).getVisibility());
        assertEquals(Long.parseLong(open.getResult().getGameOverTime()), App.getInstance().getActiveOverTime());
        assertEquals("13" + open.getResult().getPeople() + "1", text(home.get()::findViewById, R.id.time_first_number,
                R.id.time_second_number, R.id.game_info_person_num, R.id.game_info_phone_num));

        drawn(home, "", GetGameInfoEvent.class);
        assertEquals(View.VISIBLE, home.get().findViewById(R.id.game_wait_view).getVisibility());
        assertEquals(View.GONE, home.get().findViewById(R.id.game_info_view).getVisibility());

        String other = String.format("%04d", (Integer.parseInt(mine.get(0)) + 1) % 10000);
        drawn(home, other, GetGameNumEvent.class);
        assertEquals(other, text(home.get()::findViewById, R.id.game_over_first_number, R.id.game_over_second_number,
                R.id.game_over_third_number, R.id.game_over_fourth_number));
        dialogWith(R.id.no_prize_sure).findViewById(R.id.no_prize_sure).performClick();
        assertNull(dialogWith(R.id.no_prize_sure));
        drawn(home, other, GetGameNumEvent.class);
        assertNull(dialogWith(R.id.no_prize_sure));
    }

    @Test
    public void winnerWithoutAPhoneBindsOneThroughThePrizeDialogs() {
        TestSupport.loginNewUser("13805000165");
        drawn(home(), myNumbers().get(0), GetGameNumEvent.class);
        dialogWith(R.id.to_bind_phone).findViewById(R.id.to_bind_phone).performClick();
        Dialog bind = dialogWith(R.id.phone_sure);
        EditText phone = bind.findViewById(R.id.phone_number);
        bind.findViewById(R.id.phone_sure).performClick();
        assertEquals("手机号码为空", ShadowToast.getTextOfLatestToast());
        phone.setText("2380500116");
        bind.findViewById(R.id.bind_phone_send).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        phone.setText("13805001165");
        bind.findViewById(R.id.phone_sure).performClick();
        assertEquals("验证码为空", ShadowToast.getTextOfLatestToast());

        TestSupport.await(GetVercodeEvent.class, () -> bind.findViewById(R.id.bind_phone_send).performClick());
        ((EditText) bind.findViewById(R.id.vercode)).setText(TestSupport.codeFor("13805001165"));
        AwardPhoneNumEvent award = TestSupport.await(AwardPhoneNumEvent.class,
                () -> bind.findViewById(R.id.phone_sure).performClick());
        assertFalse(award.isFail());
        assertFalse(bind.isShowing());
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
    }
}
