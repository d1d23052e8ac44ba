/*
 * Drives the personal run task's detail screen under Robolectric against the server from
 * TestSupport, each test logging in fresh users by phone number. paidDetail creates a personal
 * task, pays it from a wallet seeded with 5000 and waits for the detail to load. The tests then
 * check starting, cancelling, supervising and inviting. They read results from views, from the
 * latest toast or dialog, and from the wallet fetched back through AccountManager. Tests that need
 * several users switch accounts by logging in again, so the order of the logins decides who acts
 * on each screen.
 */
package com.android.project.projectkungfu.runtask;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.TestSupport;
import com.android.project.projectkungfu.data.model.BaseUser;
import com.android.project.projectkungfu.event.AddAttentionEvent;
import com.android.project.projectkungfu.event.GetUserWalletEvent;
import com.android.project.projectkungfu.event.SetUserInfoEvent;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.view.HomeActivity;
import com.android.project.projectkungfu.view.profile.PsdManagedActivity;
import com.android.project.projectkungfu.view.profile.model.SetUserInfo;
import com.android.project.projectkungfu.view.reduceweight.AddTeamMemberActivity;
import com.android.project.projectkungfu.view.reduceweight.SupervisorChooseDepositActivity;
import com.android.project.projectkungfu.view.running.PersonalRunningDetailActivity;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import kungfu.backend.StandInState;

import static com.android.project.projectkungfu.view.running.RunningAndReduceWeightAllType.RUNNING_TYPE_PERSON;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The personal run task's detail, becoming its supervisor, inviting to it. */
@RunWith(RobolectricTestRunner.class)
public class PersonalRunDetailTest extends TestSupport {

    /** A new user's personal run task paid from the wallet: its detail, loaded. */
    private PersonalRunningDetailActivity paidDetail(BaseUser owner) {
        // Wallet amounts count in hundredths of a yuan: paying the 10.0-yuan first tier takes 1000
        // of these 5000.
        StandInState.setWallet(server(), owner.getUserId(), 5000, "");
        PersonalRunningDetailActivity detail = RunScreens.paidFromWallet(
                RunScreens.depositScreen(RUNNING_TYPE_PERSON, null), PersonalRunningDetailActivity.class);
        // The supervisor label ends with 小助手 in both its add and its delete form, so this only
        // waits for the task's data to fill the screen, not for a particular state.
        waitUntil(() -> text(detail, R.id.tv_jianduzhe).endsWith("小助手"));
        return detail;
    }

    /** No start without a supervisor; with the helper added the task starts and the run mode is asked. */
    @Test
    public void startNeedsASupervisor() {
        PersonalRunningDetailActivity detail = paidDetail(loginNewUser("13806000011"));
        assertEquals("添加小助手", text(detail, R.id.tv_jianduzhe));
        // Without a supervisor the start tap is answered only with this toast.
        click(detail, R.id.personal_run_start_running);
        assertEquals("请先添加监督者", ShadowToast.getTextOfLatestToast());

        // Tapping the label itself adds the helper as supervisor. The cancel button turning to
        // 放弃任务 shows that the change has landed, and the label flips to its delete form.
        click(detail, R.id.tv_jianduzhe);
        waitUntil(() -> "放弃任务".equals(text(detail, R.id.personal_run_cancel_running)));
        assertEquals("删除小助手", text(detail, R.id.tv_jianduzhe));
        click(detail, R.id.personal_run_start_running);
        // Starting swaps the button text and opens a dialog whose matching image must be on
        // screen.
        waitUntil(() -> "开始跑步".equals(text(detail, R.id.personal_run_start_running)));
        assertEquals(true, ShadowDialog.getLatestDialog().findViewById(R.id.team_matching_img).isShown());
    }

    /** With no supervisor the task is cancelled without losing the deposit, and Back goes home. */
    @Test
    public void cancelWithoutSupervisorKeepsTheDeposit() {
        PersonalRunningDetailActivity detail = paidDetail(loginNewUser("13806000012"));
        click(detail, R.id.personal_run_cancel_running);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("取消任务？（不损失押金）", ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());
        // Confirming with giveUp cancels the task and finishes into HomeActivity.
        click(dialog, R.id.giveUp);
        started(detail, HomeActivity.class);
        assertEquals("取消或放弃任务成功", ShadowToast.getTextOfLatestToast());
        GetUserWalletEvent wallet = await(GetUserWalletEvent.class, () -> AccountManager.getInstance().getUserWallet());
        // Getting 5000 back means the 1000 deposit paid in paidDetail was refunded whole; the 0
        // delta compares the double balance exactly.
        assertEquals(5000, wallet.getResult().getMoney(), 0);
    }

    /** Another user supervises the task: an empty custom amount is refused, the wallet needs a pay password, then pays. */
    @Test
    public void becomingASupervisorPaysTheBonus() {
        BaseUser owner = loginNewUser("13806000021");
        // Only the task id is kept; the owner's screens are closed before the other accounts log
        // in.
        String taskId = extras(paidDetail(owner).getIntent()).getString("intentTaskId");
        closeScreens();
        loginNewUser("13806000023");
        // this supervisor has a real 120x120 px picture
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 120x120 ARGB bitmap encoded as PNG; the quality argument of 100 has no effect on
        // lossless PNG.
        Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        SetUserInfo picture = new SetUserInfo();
        // The PNG bytes are stored on the server under a file name, and the URL that comes back
        // becomes this user's head image.
        picture.setHeadimgUrl(StandInState.image(server(), "head-13806000023.png", png.toByteArray()));
        await(SetUserInfoEvent.class, () -> AccountManager.getInstance().setUserInfo(picture));
        // This user, not the visitor below, becomes the task's first supervisor.
        supervise(taskId, owner.getUserId());
        // The visitor logs in last, so the detail below is seen by a user who is neither the owner
        // nor yet a supervisor.
        BaseUser me = loginNewUser("13806000022");
        Bundle bundle = new Bundle();
        bundle.putString("intentTaskId", taskId);
        PersonalRunningDetailActivity detail = open(PersonalRunningDetailActivity.class, withExtras(bundle));
        waitUntil(() -> "成为监督者".equals(text(detail, R.id.personal_run_start_running)));
        click(detail, R.id.personal_run_start_running);
        SupervisorChooseDepositActivity pay = next(detail, SupervisorChooseDepositActivity.class);
        // The first fixed supervisor tier is 1.00 yuan, unlike the 10.0-yuan deposit tier.
        assertEquals("1.00元", text(pay, R.id.supervisor_money_one));

        // With the custom amount chosen and its input still empty, the pay tap is refused before
        // anything is paid.
        click(pay, R.id.supervisor_money_other);
        click(pay, R.id.supervisor_pay_type_wx);
        assertEquals("未输入金额", ShadowToast.getTextOfLatestToast());
        click(pay, R.id.supervisor_pay_type_wallet);
        assertEquals("请先设置支付密码", ShadowToast.getTextOfLatestToast());
        // With no pay password, the wallet option sends the user to PsdManagedActivity instead of
        // paying.
        PsdManagedActivity psd = next(pay, PsdManagedActivity.class);
        // The server gets a 1000 balance and the password 123456. With a payPassword saved on the
        // local user, the next wallet tap opens the password dialog rather than
        // PsdManagedActivity.
        StandInState.setWallet(server(), me.getUserId(), 1000, "123456");
        me.setPayPassword("1");
        me.save();
        // Back returns to the pay screen, which still holds the custom-amount choice.
        back(psd);
        ((EditText) pay.findViewById(R.id.money_input)).setText("8");
        click(pay, R.id.supervisor_pay_type_wallet);
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.input_pay_psd) != null);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.input_pay_psd)).setText("123456");
        // Typing the six digits is enough to submit; the detail then reopens for the new
        // supervisor.
        PersonalRunningDetailActivity supervised = next(pay, PersonalRunningDetailActivity.class);
        RecyclerView supervisors = supervised.findViewById(R.id.personal_run_supervisors);
        // Two rows are expected: the first supervisor and the visitor.
        waitUntil(() -> supervisors.getAdapter().getItemCount() == 2);
        // every supervisor's row, its name shown, can be scrolled to
        for (int i = 0; i < 2; i++) {
            // getChildAt returns only rows that have been laid out, so a null row means it could
            // not be shown.
            View row = supervisors.getChildAt(i);
            assertTrue(row != null && shownWhole(row) && row.findViewById(R.id.user_name).getWidth() > 0);
        }
        // ranked by amount: the visitor's 8 yuan before the first supervisor's 5, avatars in one column
        assertEquals("No.1", ((TextView) supervisors.getChildAt(0).findViewById(R.id.order_text)).getText().toString());
        assertTrue(((TextView) supervisors.getChildAt(0).findViewById(R.id.supervise_money)).getText().toString().startsWith("8"));
        ImageView picked = supervisors.getChildAt(1).findViewById(R.id.user_header);
        // Equal left edges put both avatars in one column, whatever each row's rank and amount.
        assertEquals(supervisors.getChildAt(0).findViewById(R.id.user_header).getLeft(), picked.getLeft());
        // the real picture shows at the avatar's size, not its own
        waitUntil(() -> picked.getDrawable() instanceof BitmapDrawable && picked.getDrawable().getIntrinsicWidth() >= 100);
        // The expected height is 40 dp in pixels, rounded: 60 at density 1.5, 80 at density 2.0,
        // independent of the bitmap's own 120 px.
        assertEquals(Math.round(40 * supervised.getResources().getDisplayMetrics().density), picked.getHeight());
        GetUserWalletEvent wallet = await(GetUserWalletEvent.class, () -> AccountManager.getInstance().getUserWallet());
        // 1000 less the 8-yuan bonus, which is 800 in hundredths, leaves 200.
        assertEquals(200, wallet.getResult().getMoney(), 0);
    }

    /** The owner invites a fan from the detail's title; the fan's row is marked invited. */
    @Test
    public void invitingAFanMarksTheRow() {
        BaseUser owner = loginNewUser("13806000031");
        loginNewUser("13806000032");
        // User 13806000032 follows the owner, which puts them among the owner's fans on the invite
        // screen.
        await(AddAttentionEvent.class, () -> AccountManager.getInstance().addAttention(owner.getUserId()));
        imLogin(owner);
        PersonalRunningDetailActivity detail = paidDetail(owner);
        // The title bar's option text opens AddTeamMemberActivity.
        click(detail, R.id.bar_menu_option_tv);
        AddTeamMemberActivity invite = next(detail, AddTeamMemberActivity.class);
        RecyclerView fans = invite.findViewById(R.id.add_team_member_list);
        // find lays the list out at 1080x1920 on every call, so a row turns up as soon as the fan
        // list has loaded.
        waitUntil(() -> RunScreens.find(fans, R.id.add_team_user_text) != null);
        click(RunScreens.find(fans, R.id.add_team_user_text));
        waitUntil(() -> "已邀请".equals(((TextView) RunScreens.find(fans, R.id.add_team_user_text)).getText().toString()));
        // Only the toast's ending 成功 is checked.
        assertEquals(true, ShadowToast.getTextOfLatestToast().endsWith("成功"));
    }
}
