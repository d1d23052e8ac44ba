/*
 * Robolectric tests for the wallet screen, withdrawals and the screens that set, modify and reset
 * the pay password, each starting from a freshly logged-in user. The helpers build preconditions
 * through the app's own AccountManager calls: userWithBalance credits the account on the server,
 * setPayPassword requests a code and sets the password with it, newCode captures the fresh code
 * produced by a send button, and balance reads the wallet back from the server. The tests then
 * open screens directly or reach them by clicks, and they check toasts, finishing activities, the
 * extras of started intents and the server-side balance.
 */
package com.android.project.projectkungfu.mywallet;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.TestSupport;
import com.android.project.projectkungfu.data.model.BaseUser;
import com.android.project.projectkungfu.event.GetUserWalletEvent;
import com.android.project.projectkungfu.event.GetVercodeEvent;
import com.android.project.projectkungfu.event.SetPayPsdEvent;
import com.android.project.projectkungfu.manager.UserManager;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.view.profile.ForgetPayPsdActivity;
import com.android.project.projectkungfu.view.profile.ModifyPayPsdActivity;
import com.android.project.projectkungfu.view.profile.PsdManagedActivity;
import com.android.project.projectkungfu.view.profile.SetPayPsdActivity;
import com.android.project.projectkungfu.view.profile.SettingActivity;
import com.android.project.projectkungfu.view.profile.UserWalletActivity;
import com.android.project.projectkungfu.view.profile.WithDrawActivity;
import com.android.project.projectkungfu.view.profile.model.SetPayPsdInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import kungfu.backend.StandInState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Wallet, withdrawal and the pay password screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest extends TestSupport {

    /** A logged-in user with the given balance (credited on the stand-in as a run bonus). */
    private static BaseUser userWithBalance(String phone, long fen) {
        // The amount is in fen, hundredths of a yuan, so a credit of 12345 later shows as 123.45元.
        BaseUser me = loginNewUser(phone);
        StandInState.credit(server(), me.getUserId(), "5", fen);
        return me;
    }

    /** Sets the pay password through the app's own call, with the code the stand-in "sent". */
    private static void setPayPassword(final String phone, String psd) {
        // The code request must finish first, so that codeFor returns the code just sent rather
        // than an older one.
        await(GetVercodeEvent.class, () -> AccountManager.getInstance().getVercode(phone));
        final SetPayPsdInfo info = new SetPayPsdInfo();
        info.setBindphone(phone);
        info.setVercode(codeFor(phone));
        info.setPassword(psd);
        // Fails the test at once if the server refuses, so a later withdrawal never runs without a
        // pay password.
        assertFalse(await(SetPayPsdEvent.class, () -> AccountManager.getInstance().setPayPsd(info)).isFail());
    }

    /** The code the stand-in "sends" after the action (the login's code is used up by then). */
    private static String newCode(String phone, Runnable send) {
        // The previous code may be null, but once polling starts codeFor must return non-null,
        // because equals is called on its result.
        String used = codeFor(phone);
        send.run();
        waitUntil(() -> !codeFor(phone).equals(used));
        return codeFor(phone);
    }

    private static long balance() {
        // The wallet is read fresh from the server each time, and the money value is cast to long
        // so that assertEquals compares it with the expected amounts as longs.
        return (long) await(GetUserWalletEvent.class, () -> AccountManager.getInstance().getUserWallet()).getResult().getMoney();
    }

    private UserWalletActivity wallet() {
        UserWalletActivity wallet = open(UserWalletActivity.class, null);
        // The wait only ends once the money view shows something other than 0, so callers must
        // credit a nonzero balance first.
        waitUntil(() -> !text(wallet, R.id.user_wallet_money).equals("0"));
        return wallet;
    }

    private WithDrawActivity withDraw(int fen) {
        Bundle bundle = new Bundle();
        // The amount goes in as an int fen value under intentWalletMoney, the same key the wallet
        // screen puts in when it starts the withdrawal.
        bundle.putInt("intentWalletMoney", fen);
        return open(WithDrawActivity.class, withExtras(bundle));
    }

    @Test
    public void walletShowsBalanceAndRecordsAndWithdrawTakesTheWholeBalance() {
        // A credit of 12345 fen shows as 123.45元 at the top and as a +123.45 row in the list;
        // three adapter rows are expected, with the credit at position 1.
        userWithBalance("13810000001", 12345);
        UserWalletActivity wallet = wallet();
        assertEquals("123.45元", text(wallet, R.id.user_wallet_money));
        ListView list = wallet.findViewById(R.id.wallet_detail_list);
        waitUntil(() -> list.getAdapter().getCount() == 3);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("单人跑步奖金", ((TextView) row.findViewById(R.id.wallet_type)).getText().toString());
        assertEquals("+123.45", ((TextView) row.findViewById(R.id.wallet_money)).getText().toString());

        click(wallet, R.id.withdraw_deposit);
        // The withdraw screen receives the whole balance of 12345 fen, not an amount the user
        // picks.
        assertEquals(12345, extras(started(wallet, WithDrawActivity.class)).getInt("intentWalletMoney"));
    }

    @Test
    public void withdrawBelowOneYuanIsRefused() {
        // 99 fen is under one yuan, so the tap only shows the refusal toast and starts nothing.
        userWithBalance("13810000002", 99);
        UserWalletActivity wallet = wallet();
        click(wallet, R.id.withdraw_deposit);
        assertEquals("余额不足，提现金额必须大于1元", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(wallet).getNextStartedActivity());
    }

    @Test
    public void alipayWithdrawalAsksAccountThenPayPasswordAndDebitsTheBalance() {
        // 500 fen is expected to appear as ￥5.00 in the password dialog.
        userWithBalance("13810000003", 500);
        setPayPassword("13810000003", "135790");
        UserWalletActivity wallet = wallet();
        click(wallet, R.id.withdraw_deposit);
        WithDrawActivity draw = next(wallet, WithDrawActivity.class);

        click(draw, R.id.withdraw_to_alipay);
        Dialog account = ShadowDialog.getLatestDialog();
        // Confirming with an empty account is refused first; the account typed next, spaces
        // included, is accepted, because the password dialog follows.
        click(account, R.id.change_name_sure);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        type(account, R.id.alipay_num_input, "tom 138 1000 0003");
        click(account, R.id.change_name_sure);

        Dialog psd = ShadowDialog.getLatestDialog();
        assertEquals("￥5.00", text(psd, R.id.pay_money_num));
        // No confirm click follows: typing the six-digit password alone is expected to submit, and
        // the withdraw screen finishing signals that the request succeeded.
        type(psd, R.id.input_pay_psd, "135790");
        waitUntil(draw::isFinishing);
        assertEquals("支付宝提现成功", ShadowToast.getTextOfLatestToast());
        // The balance drops from 500 to 0, so the whole amount was debited.
        assertEquals(0, balance());
    }

    @Test
    public void wechatWithdrawalWithAWrongPayPasswordIsRefused() {
        userWithBalance("13810000004", 300);
        setPayPassword("13810000004", "246801");
        // The client is marked installed and the account is put in the property here, so the
        // finally block below clears it even when an assertion fails.
        install("com.tencent.mm");
        System.setProperty("umeng.account.WEIXIN", "unionid=wx-u4;openid=wx-o4;name=Tom");
        try {
            WithDrawActivity draw = withDraw(300);
            click(draw, R.id.withdraw_to_wx);
            // 111111 differs from the 246801 set above, so the wait can only end on the
            // wrong-password toast.
            type(ShadowDialog.getLatestDialog(), R.id.input_pay_psd, "111111");
            waitUntil(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
            // The screen stays open and all 300 fen remain on the server.
            assertFalse(draw.isFinishing());
            assertEquals(300, balance());
        } finally {
            System.clearProperty("umeng.account.WEIXIN");
        }
    }

    @Test
    public void setPayPasswordChecksInOrderThenSetsAndManagementOffersModifyAndForget() {
        loginNewUser("13810000005");
        PsdManagedActivity managed = open(PsdManagedActivity.class, null);
        // Before any pay password exists, the modify row is hidden.
        assertEquals(View.GONE, managed.findViewById(R.id.psd_manager_modify_container).getVisibility());
        click(managed, R.id.psd_manager_set_container);
        SetPayPsdActivity set = next(managed, SetPayPsdActivity.class);
        assertEquals("13810000005", text(set, R.id.set_pay_psd_phone));

        // newCode clicks the screen's own send button and returns the code that this click
        // produced.
        String code = newCode("13810000005", () -> click(set, R.id.set_pay_psd_send_vercode));
        String[][] tries = {{"12345", "123456", "123456", "请输入正确的验证码"},
                {code, "12345", "12345", "请输入6位数字密码"},
                {code, "123456", "654321", "两次输入的密码不一致"}};
        for (String[] t : tries) {
            type(set, R.id.set_pay_psd_input_vercode, t[0]);
            type(set, R.id.set_pay_psd_new, t[1]);
            type(set, R.id.set_pay_psd_new_again, t[2]);
            click(set, R.id.modify_psd_sure);
            assertEquals(t[3], ShadowToast.getTextOfLatestToast());
        }
        // The last try left a valid code and first password, so changing only the repeat to 123456
        // makes the form pass.
        type(set, R.id.set_pay_psd_new_again, "123456");
        click(set, R.id.modify_psd_sure);
        waitUntil(set::isFinishing);
        // Once a password is set, the saved user's payPassword holds the string psd rather than
        // the password typed.
        assertEquals("psd", UserManager.getInstance().getCurrentUser().getPayPassword());

        // A freshly opened management screen now hides the set row and shows the forget row.
        managed = open(PsdManagedActivity.class, null);
        assertEquals(View.GONE, managed.findViewById(R.id.psd_manager_set_container).getVisibility());
        assertEquals(View.VISIBLE, managed.findViewById(R.id.psd_manager_forget_container).getVisibility());
    }

    @Test
    public void settingNeedsABoundPhone() {
        BaseUser me = loginNewUser("13810000006");
        // With the bound phone cleared and saved locally, the set row must refuse with a toast and
        // start nothing.
        me.setPhonebinding("");
        me.save();
        PsdManagedActivity managed = open(PsdManagedActivity.class, null);
        click(managed, R.id.psd_manager_set_container);
        assertEquals("请先绑定手机号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(managed).getNextStartedActivity());
    }

    @Test
    public void modifyFromSettingsNeedsTheOldPasswordAndForgetResetsWithACode() {
        userWithBalance("13810000007", 200);
        setPayPassword("13810000007", "111222");
        // a later login: the account has a pay password, and settings lead to its management
        loginNewUser("13810000007");
        SettingActivity setting = open(SettingActivity.class, null);
        click(setting, R.id.item_setting_pay_psd);
        PsdManagedActivity managed = next(setting, PsdManagedActivity.class);
        click(managed, R.id.psd_manager_modify_container);
        ModifyPayPsdActivity modify = next(managed, ModifyPayPsdActivity.class);
        // A wrong old password, 999999 against 111222, must be refused by the server before the
        // right one is tried.
        type(modify, R.id.modify_pay_psd_old, "999999");
        type(modify, R.id.modify_pay_psd_new, "333444");
        type(modify, R.id.modify_pay_psd_new_again, "333444");
        click(modify, R.id.modify_psd_sure);
        waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(modify, R.id.modify_pay_psd_old, "111222");
        click(modify, R.id.modify_psd_sure);
        waitUntil(modify::isFinishing);
        // Going back from the finished modify screen leaves the same management screen in use for
        // the forget flow.
        back(modify);

        click(managed, R.id.psd_manager_forget_container);
        ForgetPayPsdActivity forget = next(managed, ForgetPayPsdActivity.class);
        // The code from the forget screen's own send button resets the password to 555666 without
        // asking for the old one.
        String code = newCode("13810000007", () -> click(forget, R.id.forget_pay_psd_send_vercode));
        type(forget, R.id.forget_pay_psd_input_vercode, code);
        type(forget, R.id.forget_pay_psd_new, "555666");
        type(forget, R.id.forget_pay_psd_new_again, "555666");
        click(forget, R.id.forget_psd_sure);
        waitUntil(forget::isFinishing);

        // the reset password is the one a withdrawal now needs
        WithDrawActivity draw = withDraw(200);
        click(draw, R.id.withdraw_to_alipay);
        // Each getLatestDialog call picks the dialog that the previous step showed: first the
        // account dialog, then the password dialog.
        type(ShadowDialog.getLatestDialog(), R.id.alipay_num_input, "tom@example.com");
        click(ShadowDialog.getLatestDialog(), R.id.change_name_sure);
        type(ShadowDialog.getLatestDialog(), R.id.input_pay_psd, "555666");
        waitUntil(draw::isFinishing);
        // Reaching 0 from 200 proves that 555666 is now the password a withdrawal needs, not
        // 333444 or 111222.
        assertEquals(0, balance());
    }
}
