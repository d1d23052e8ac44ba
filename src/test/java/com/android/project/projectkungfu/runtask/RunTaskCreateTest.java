/*
 * Walks the run-task creation flow: the type screen, the mode dialog for teams, the level screen
 * and the deposit screen, then payment by wallet, WeChat and Alipay. Each test logs in a fresh
 * user, and a wallet is seeded on the server only where a payment must succeed. Results are read
 * from the extras of started intents, from toasts, and from the wallet or task list fetched
 * through AccountManager. Deposit screens come from RunScreens, which taps the lowest level and
 * waits for the first tier to be selected.
 */
package com.android.project.projectkungfu.runtask;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.TestSupport;
import com.android.project.projectkungfu.application.App;
import com.android.project.projectkungfu.data.model.BaseUser;
import com.android.project.projectkungfu.event.GetRunConfigListEvent;
import com.android.project.projectkungfu.event.GetTaskListEvent;
import com.android.project.projectkungfu.event.GetUserWalletEvent;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.view.running.ChooseDepositActivity;
import com.android.project.projectkungfu.view.running.PersonalRunningDetailActivity;
import com.android.project.projectkungfu.view.running.SelectRunningLeverActivity;
import com.android.project.projectkungfu.view.running.SelectRunningTypeAcitivity;
import com.android.project.projectkungfu.view.running.model.GetRunConfigListResult;
import com.android.project.projectkungfu.view.task.model.GetTaskListResult;
import com.android.project.projectkungfu.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import kungfu.backend.StandInState;

import static com.android.project.projectkungfu.view.running.RunningAndReduceWeightAllType.RUNNING_TEAM_MATCHING_TYPE_FRIEND;
import static com.android.project.projectkungfu.view.running.RunningAndReduceWeightAllType.RUNNING_TYPE_PERSON;
import static com.android.project.projectkungfu.view.running.RunningAndReduceWeightAllType.RUNNING_TYPE_TEAM;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing a run task, its level and deposit, and paying it. */
@RunWith(RobolectricTestRunner.class)
public class RunTaskCreateTest extends TestSupport {

    /** Personal goes straight to the levels; team asks the mode, whose hint follows activeOverTime. */
    @Test
    public void typeModeAndLevelLeadToTheDeposit() {
        loginNewUser("13806000001");
        SelectRunningTypeAcitivity type = open(SelectRunningTypeAcitivity.class, new Intent());
        click(type, R.id.person_current_join);
        // started returns the intent that the tap launched, so its extras can be checked for the
        // run type.
        Intent toLevel = started(type, SelectRunningLeverActivity.class);
        assertEquals(RUNNING_TYPE_PERSON, extras(toLevel).getSerializable("intentRunType"));
        // left while its levels load, the level screen asks again when it comes back
        SelectRunningLeverActivity away = leftWhileLoading(SelectRunningLeverActivity.class, toLevel, GetRunConfigListEvent.class);
        // The high level turning visible after the screen comes back is the proof that the reload
        // finished.
        waitUntil(() -> away.findViewById(R.id.select_running_lever_high).getVisibility() == View.VISIBLE);
        close(away);

        click(type, R.id.team_current_join);
        // The first team tap opens the mode dialog with the activity hint showing.
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.show_active_text).getVisibility());
        // Moving activeOverTime to a millisecond before now puts it in the past, and the next
        // dialog hides the hint. App is shared state, so the new value stays for the rest of this
        // test.
        App.getInstance().activeOverTime = System.currentTimeMillis() - 1;
        click(type, R.id.team_current_join);
        Dialog mode = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, mode.findViewById(R.id.show_active_text).getVisibility());
        click(mode, R.id.team_friends_img);
        // peekNextStartedActivity leaves the intent queued, so next() below can still open the
        // level screen from it.
        Intent toTeamLevel = shadowOf(type).peekNextStartedActivity();
        assertEquals(RUNNING_TYPE_TEAM, extras(toTeamLevel).getSerializable("intentRunType"));

        SelectRunningLeverActivity lever = next(type, SelectRunningLeverActivity.class);
        waitUntil(() -> lever.findViewById(R.id.select_running_lever_high).getVisibility() == View.VISIBLE);
        // The friends mode picked in the dialog travels on in the extras and reaches the deposit
        // intent checked below.
        assertEquals(View.GONE, lever.findViewById(R.id.matching_mode).getVisibility());
        click(lever, R.id.select_running_lever_high);
        // getNextStartedActivity takes the intent off the queue, unlike peek.
        Bundle toDeposit = extras(shadowOf(lever).getNextStartedActivity());
        GetRunConfigListResult.RankConfigBean level = (GetRunConfigListResult.RankConfigBean) toDeposit.getSerializable("intentRunningSelectLever");
        // The level's duration is a string, "60" for the high level.
        assertEquals("60", level.getDuration());
        assertEquals(RUNNING_TEAM_MATCHING_TYPE_FRIEND, toDeposit.getSerializable("intentRunningTeamMode"));
    }

    /** The wallet pays the created task's deposit and its detail opens, Back going home. */
    @Test
    public void personalTaskPaidFromTheWallet() {
        BaseUser me = loginNewUser("13806000002");
        // 5000 covers the 1000 taken for the 10.0-yuan first tier.
        StandInState.setWallet(server(), me.getUserId(), 5000, "");
        ChooseDepositActivity deposit = RunScreens.depositScreen(RUNNING_TYPE_PERSON, null);
        assertEquals("10.0元", text(deposit, R.id.online_pay_money_one));
        PersonalRunningDetailActivity detail = RunScreens.paidFromWallet(deposit, PersonalRunningDetailActivity.class);
        // fromCreat marks the detail as opened straight after creating the task.
        assertEquals("fromCreat", extras(detail.getIntent()).getString("intentTaskType"));
        GetUserWalletEvent wallet = await(GetUserWalletEvent.class, () -> AccountManager.getInstance().getUserWallet());
        // 5000 less the 1000 deposit leaves 4000.
        assertEquals(4000, wallet.getResult().getMoney(), 0);
    }

    /** A short balance is refused (10009) and the screen stays. */
    @Test
    public void shortBalanceIsRefused() {
        // No wallet is seeded for this user, so the wallet tap below has nothing to draw on.
        loginNewUser("13806000003");
        ChooseDepositActivity deposit = RunScreens.depositScreen(RUNNING_TYPE_PERSON, null);
        click(deposit, R.id.online_pay_type_wallet);
        // The text is read from resources, so the check follows the app's own no_money string.
        String noMoney = deposit.getString(R.string.no_money);
        waitUntil(() -> noMoney.equals(ShadowToast.getTextOfLatestToast()));
        // A null result means the refused payment opened no detail screen.
        assertNull(shadowOf(deposit).getNextStartedActivity());
    }

    /** WeChat answers unpaid through WXPayEntryActivity, Alipay with a retry toast; the screen and the task stay. */
    @Test
    public void wechatAndAlipayLeftUnpaid() {
        final BaseUser me = loginNewUser("13806000004");
        ChooseDepositActivity deposit = RunScreens.depositScreen(RUNNING_TYPE_PERSON, null);
        click(deposit, R.id.online_pay_type_wx);
        Intent wx = started(deposit, WXPayEntryActivity.class);
        // Built from the started intent, WXPayEntryActivity finishes during create, leaving the
        // deposit screen in front.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, wx).create().get().isFinishing());

        click(deposit, R.id.online_pay_type_alipay);
        // Alipay's failure shows only as this toast.
        waitUntil(() -> "支付失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(deposit).getNextStartedActivity());
        assertFalse(deposit.isFinishing());
        GetTaskListEvent tasks = await(GetTaskListEvent.class, () -> AccountManager.getInstance().getTaskList(me.getUserId()));
        // Each of the two unpaid tries left a task of its own, and the loop below requires both to
        // stay at status "0".
        assertEquals(2, tasks.getResult().size());
        for (GetTaskListResult task : tasks.getResult()) {
            assertEquals("0", task.getStatus());
        }
    }
}
