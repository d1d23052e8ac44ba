package com.android.project.projectkungfu.runtask;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.TestSupport;
import com.android.project.projectkungfu.data.model.BaseUser;
import com.android.project.projectkungfu.event.AddAttentionEvent;
import com.android.project.projectkungfu.event.GetUserWalletEvent;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.view.HomeActivity;
import com.android.project.projectkungfu.view.profile.PsdManagedActivity;
import com.android.project.projectkungfu.view.reduceweight.AddTeamMemberActivity;
import com.android.project.projectkungfu.view.reduceweight.SupervisorChooseDepositActivity;
import com.android.project.projectkungfu.view.running.PersonalRunningDetailActivity;
import com.tencent.TIMCallBack;
import com.tencent.TIMManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.android.project.projectkungfu.view.running.RunningAndReduceWeightAllType.RUNNING_TYPE_PERSON;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J16, J35, J36: the personal run task's detail, becoming its supervisor, inviting to it. */
@RunWith(RobolectricTestRunner.class)
public class PersonalRunDetailTest {

    private final RunScreens screens = new RunScreens();

    @After
    public void closeScreens() {
        screens.closeAll();
    }

    /** A new user's personal run task paid from the wallet: its detail, loaded. */
    private PersonalRunningDetailActivity paidTask(BaseUser owner) {
        TestSupport.server().setWallet(owner.getUserId(), 5000, "");
        PersonalRunningDetailActivity detail = screens.paidFromWallet(
                screens.depositScreen(RUNNING_TYPE_PERSON, null), PersonalRunningDetailActivity.class);
        TestSupport.waitUntil(() -> RunScreens.text(detail, R.id.tv_jianduzhe).endsWith("小助手"));
        return detail;
    }

    /** J16: no start without a supervisor; with the helper added the task starts and the run mode is asked. */
    @Test
    public void startNeedsASupervisor() {
        PersonalRunningDetailActivity detail = paidTask(TestSupport.loginNewUser("13806000011"));
        assertEquals("添加小助手", RunScreens.text(detail, R.id.tv_jianduzhe));
        RunScreens.click(detail, R.id.personal_run_start_running);
        assertEquals("请先添加监督者", ShadowToast.getTextOfLatestToast());

        RunScreens.click(detail, R.id.tv_jianduzhe);
        TestSupport.waitUntil(() -> "放弃任务".equals(RunScreens.text(detail, R.id.personal_run_cancel_running)));
        assertEquals("删除小助手", RunScreens.text(detail, R.id.tv_jianduzhe));
        RunScreens.click(detail, R.id.personal_run_start_running);
        TestSupport.waitUntil(() -> "开始跑步".equals(RunScreens.text(detail, R.id.personal_run_start_running)));
        assertEquals(true, ShadowDialog.getLatestDialog().findViewById(R.id.team_matching_img).isShown());
    }

    /** J16: with no supervisor the task is cancelled without losing the deposit, and Back goes home. */
    @Test
    public void cancelWithoutSupervisorKeepsTheDeposit() {
        PersonalRunningDetailActivity detail = paidTask(TestSupport.loginNewUser("13806000012"));
        RunScreens.click(detail, R.id.personal_run_cancel_running);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("取消任务？（不损失押金）", ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());
        RunScreens.click(dialog.findViewById(R.id.giveUp));
        RunScreens.next(detail, HomeActivity.class);
        assertEquals("取消或放弃任务成功", ShadowToast.getTextOfLatestToast());
        GetUserWalletEvent wallet = TestSupport.await(GetUserWalletEvent.class, () -> AccountManager.getInstance().getUserWallet());
        assertEquals(5000, wallet.getResult().getMoney(), 0);
    }

    /** J35: another user supervises the task: an empty custom amount is refused, the wallet needs a pay password, then pays. */
    @Test
    public void becomingASupervisorPaysTheBonus() {
        PersonalRunningDetailActivity own = paidTask(TestSupport.loginNewUser("13806000021"));
        String taskId = RunScreens.extras(own.getIntent()).getString("intentTaskId");
        BaseUser me = TestSupport.loginNewUser("13806000022");
        Bundle bundle = new Bundle();
        bundle.putString("intentTaskId", taskId);
        PersonalRunningDetailActivity detail = screens.open(PersonalRunningDetailActivity.class, RunScreens.withExtras(bundle));
        TestSupport.waitUntil(() -> "成为监督者".equals(RunScreens.text(detail, R.id.personal_run_start_running)));
        RunScreens.click(detail, R.id.personal_run_start_running);
        SupervisorChooseDepositActivity pay = screens.follow(detail, SupervisorChooseDepositActivity.class);
        assertEquals("1.00元", RunScreens.text(pay, R.id.supervisor_money_one));

        RunScreens.click(pay, R.id.supervisor_money_other);
        RunScreens.click(pay, R.id.supervisor_pay_type_wx);
        assertEquals("未输入金额", ShadowToast.getTextOfLatestToast());
        RunScreens.click(pay, R.id.supervisor_pay_type_wallet);
        assertEquals("请先设置支付密码", ShadowToast.getTextOfLatestToast());
        RunScreens.next(pay, PsdManagedActivity.class);

        TestSupport.server().setWallet(me.getUserId(), 1000, "123456");
        me.setPayPassword("1");
        me.save();
        screens.comeBack();
        ((EditText) pay.findViewById(R.id.money_input)).setText("3");
        RunScreens.click(pay, R.id.supervisor_pay_type_wallet);
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.input_pay_psd) != null);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.input_pay_psd)).setText("123456");
        PersonalRunningDetailActivity supervised = screens.follow(pay, PersonalRunningDetailActivity.class);
        RecyclerView supervisors = supervised.findViewById(R.id.personal_run_supervisors);
        TestSupport.waitUntil(() -> supervisors.getAdapter().getItemCount() == 1);
        GetUserWalletEvent wallet = TestSupport.await(GetUserWalletEvent.class, () -> AccountManager.getInstance().getUserWallet());
        assertEquals(700, wallet.getResult().getMoney(), 0);
    }

    /** J36: the owner invites a fan from the detail's title; the fan's row is marked invited. */
    @Test
    public void invitingAFanMarksTheRow() {
        BaseUser owner = TestSupport.loginNewUser("13806000031");
        TestSupport.loginNewUser("13806000032");
        TestSupport.await(AddAttentionEvent.class, () -> AccountManager.getInstance().addAttention(owner.getUserId()));
        owner.save();
        TIMManager.getInstance().login(owner.getTxyId(), "", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
        PersonalRunningDetailActivity detail = paidTask(owner);
        RunScreens.click(detail, R.id.bar_menu_option_tv);
        AddTeamMemberActivity invite = screens.follow(detail, AddTeamMemberActivity.class);
        RecyclerView fans = invite.findViewById(R.id.add_team_member_list);
        TestSupport.waitUntil(() -> RunScreens.find(fans, R.id.add_team_user_text) != null);
        RunScreens.click(RunScreens.find(fans, R.id.add_team_user_text));
        TestSupport.waitUntil(() -> "已邀请".equals(((TextView) RunScreens.find(fans, R.id.add_team_user_text)).getText().toString()));
        assertEquals(true, ShadowToast.getTextOfLatestToast().endsWith("成功"));
    }
}
