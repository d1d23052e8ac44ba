package com.android.project.projectkungfu.runtask;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.TestSupport;
import com.android.project.projectkungfu.application.App;
import com.android.project.projectkungfu.data.model.BaseUser;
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

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.android.project.projectkungfu.view.running.RunningAndReduceWeightAllType.RUNNING_TEAM_MATCHING_TYPE_FRIEND;
import static com.android.project.projectkungfu.view.running.RunningAndReduceWeightAllType.RUNNING_TYPE_PERSON;
import static com.android.project.projectkungfu.view.running.RunningAndReduceWeightAllType.RUNNING_TYPE_TEAM;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J13-J15 and J64: choosing a run task, its level and deposit, and paying it. */
@RunWith(RobolectricTestRunner.class)
public class RunTaskCreateTest {

    private final RunScreens screens = new RunScreens();

    @After
    public void closeScreens() {
        screens.closeAll();
    }

    /** J13, J14: personal goes straight to the levels; team asks the mode, whose hint follows activeOverTime. */
    @Test
    public void typeModeAndLevelLeadToTheDeposit() {
        TestSupport.loginNewUser("13806000001");
        SelectRunningTypeAcitivity type = screens.open(SelectRunningTypeAcitivity.class, new Intent());
        RunScreens.click(type, R.id.person_current_join);
        Intent toLevel = RunScreens.next(type, SelectRunningLeverActivity.class);
        assertEquals(RUNNING_TYPE_PERSON, RunScreens.extras(toLevel).getSerializable("intentRunType"));

        RunScreens.click(type, R.id.team_current_join);
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.show_active_text).getVisibility());
        App.getInstance().activeOverTime = System.currentTimeMillis() - 1;
        RunScreens.click(type, R.id.team_current_join);
        Dialog mode = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, mode.findViewById(R.id.show_active_text).getVisibility());
        RunScreens.click(mode.findViewById(R.id.team_friends_img));
        Intent toTeamLevel = shadowOf(type).peekNextStartedActivity();
        assertEquals(RUNNING_TYPE_TEAM, RunScreens.extras(toTeamLevel).getSerializable("intentRunType"));

        SelectRunningLeverActivity lever = screens.follow(type, SelectRunningLeverActivity.class);
        TestSupport.waitUntil(() -> lever.findViewById(R.id.select_running_lever_high).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, lever.findViewById(R.id.matching_mode).getVisibility());
        RunScreens.click(lever, R.id.select_running_lever_high);
        Bundle toDeposit = RunScreens.extras(shadowOf(lever).getNextStartedActivity());
        GetRunConfigListResult.RankConfigBean level = (GetRunConfigListResult.RankConfigBean) toDeposit.getSerializable("intentRunningSelectLever");
        assertEquals("60", level.getDuration());
        assertEquals(RUNNING_TEAM_MATCHING_TYPE_FRIEND, toDeposit.getSerializable("intentRunningTeamMode"));
    }

    /** J15, J64: the wallet pays the created task's deposit and its detail opens, Back going home. */
    @Test
    public void personalTaskPaidFromTheWallet() {
        BaseUser me = TestSupport.loginNewUser("13806000002");
        TestSupport.server().setWallet(me.getUserId(), 5000, "");
        ChooseDepositActivity deposit = screens.depositScreen(RUNNING_TYPE_PERSON, null);
        assertEquals("10.0元", RunScreens.text(deposit, R.id.online_pay_money_one));
        PersonalRunningDetailActivity detail = screens.paidFromWallet(deposit, PersonalRunningDetailActivity.class);
        assertEquals("fromCreat", RunScreens.extras(detail.getIntent()).getString("intentTaskType"));
        GetUserWalletEvent wallet = TestSupport.await(GetUserWalletEvent.class, () -> AccountManager.getInstance().getUserWallet());
        assertEquals(4000, wallet.getResult().getMoney(), 0);
    }

    /** J64: a short balance is refused (10009) and the screen stays. */
    @Test
    public void shortBalanceIsRefused() {
        TestSupport.loginNewUser("13806000003");
        ChooseDepositActivity deposit = screens.depositScreen(RUNNING_TYPE_PERSON, null);
        RunScreens.click(deposit, R.id.online_pay_type_wallet);
        String noMoney = deposit.getString(R.string.no_money);
        TestSupport.waitUntil(() -> noMoney.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(deposit).getNextStartedActivity());
    }

    /** J64: WeChat answers unpaid through WXPayEntryActivity, Alipay with a retry toast; the screen and the task stay. */
    @Test
    public void wechatAndAlipayLeftUnpaid() {
        final BaseUser me = TestSupport.loginNewUser("13806000004");
        ChooseDepositActivity deposit = screens.depositScreen(RUNNING_TYPE_PERSON, null);
        RunScreens.click(deposit, R.id.online_pay_type_wx);
        Intent wx = RunScreens.next(deposit, WXPayEntryActivity.class);
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, wx).create().get().isFinishing());

        RunScreens.click(deposit, R.id.online_pay_type_alipay);
        TestSupport.waitUntil(() -> "支付失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(deposit).getNextStartedActivity());
        assertFalse(deposit.isFinishing());
        GetTaskListEvent tasks = TestSupport.await(GetTaskListEvent.class, () -> AccountManager.getInstance().getTaskList(me.getUserId()));
        assertEquals(2, tasks.getResult().size());
        for (GetTaskListResult task : tasks.getResult()) {
            assertEquals("0", task.getStatus());
        }
    }
}
