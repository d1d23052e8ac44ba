/*
 * Robolectric tests that drive the settings screens against the server from server() and check
 * results through toasts, the started-activity queue and the current user held by UserManager.
 * Each test logs in a fresh user under its own phone number and opens a screen. It taps rows and
 * uses waitUntil for replies that arrive after the tap. Server-side values are read back with the
 * app's own getUserInfo request in serverCopy. The QQ test sets a system property that tearDown
 * clears after every test. The push and privacy tests show switch values stored as "1" when on and
 * "2" when off.
 */
package com.android.project.projectkungfu.profile;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.TestSupport;
import com.android.project.projectkungfu.data.model.BaseUser;
import com.android.project.projectkungfu.event.GetUserInfoEvent;
import com.android.project.projectkungfu.event.UserLoginEvent;
import com.android.project.projectkungfu.manager.UserManager;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.view.login.model.ThirdLoginInfo;
import com.android.project.projectkungfu.view.profile.BandPhoneActivity;
import com.android.project.projectkungfu.view.profile.BindAccountActivity;
import com.android.project.projectkungfu.view.profile.BlackListActivity;
import com.android.project.projectkungfu.view.profile.PrivacySettingActivity;
import com.android.project.projectkungfu.view.profile.PsdManagedActivity;
import com.android.project.projectkungfu.view.profile.PushMsgSettingActivity;
import com.android.project.projectkungfu.view.profile.SettingActivity;
import com.android.project.projectkungfu.widget.SettingItemLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import kungfu.backend.StandInState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings, binding a phone, binding QQ, push switches, privacy switches. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends TestSupport {

    @Before
    public void setUp() {
        // Called before each test for its effect only; the returned value is not kept here.
        server();
    }

    @After
    public void tearDown() {
        // Set only by the QQ test; clearing it after every test keeps a QQ identity from reaching
        // a later test.
        System.clearProperty("umeng.account.QQ");
    }

    /**
     * Each hub row is tapped in turn, and its screen is closed with back before the next tap. The
     * return button must then finish the screen without starting anything.
     */
    @Test
    public void settingsOpensBindAccountPrivacyAndPushAndNothingMore() {
        // Each test uses its own phone number, so the users created never collide.
        loginNewUser("13841000020");
        SettingActivity setting = open(SettingActivity.class, null);
        setting.findViewById(R.id.item_setting_bind_account).performClick();
        back(next(setting, BindAccountActivity.class));
        setting.findViewById(R.id.item_setting_privacy).performClick();
        back(next(setting, PrivacySettingActivity.class));
        setting.findViewById(R.id.item_setting_push_msg).performClick();
        back(next(setting, PushMsgSettingActivity.class));
        // Checked last, after each earlier start was taken with next, so a started activity found
        // here could only come from the return tap.
        setting.findViewById(R.id.bar_menu_return).performClick();
        assertTrue(setting.isFinishing());
        assertNull(shadowOf(setting).getNextStartedActivity());
    }

    @Test
    public void everySettingsRowShowsWholeAndATouchOnAHubRowOpensItsScreen() {
        loginNewUser("13841000021");
        SettingActivity setting = open(SettingActivity.class, null);
        // Each pair is a row id and the activity a touch on it must open. The pay password row is
        // included here but not in the test above.
        Object[][] rows = {{R.id.item_setting_bind_account, BindAccountActivity.class},
                {R.id.item_setting_privacy, PrivacySettingActivity.class},
                {R.id.item_setting_push_msg, PushMsgSettingActivity.class},
                {R.id.item_setting_pay_psd, PsdManagedActivity.class}};
        for (Object[] row : rows) {
            assertRowsShowWhole(setting.findViewById((Integer) row[0]));
            // Layout is checked before the touch, so a row that fails the check is reported before
            // its screen is opened.
            touch(setting.findViewById((Integer) row[0]));
            // The cast is unchecked because the table holds plain Objects.
            Activity opened = next(setting, (Class<? extends Activity>) row[1]);
            // The same walk runs over the opened screen's whole window, so every visible settings
            // row there must also show whole.
            assertRowsShowWhole(opened.getWindow().getDecorView());
            back(opened);
        }
    }

    /** Every settings row under the view has a height and lies whole inside the window. */
    private static void assertRowsShowWhole(View view) {
        // Only visible SettingItemLayout rows are checked, and the walk does not go inside one. A
        // GONE or INVISIBLE row is skipped, and views that are neither rows nor groups end the
        // walk.
        if (view instanceof SettingItemLayout && view.getVisibility() == View.VISIBLE) {
            assertTrue(showsWhole(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                assertRowsShowWhole(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void bindAPhoneWithTheCodeFromTheStandIn() {
        String phone = "13841000071";
        ThirdLoginInfo weibo = new ThirdLoginInfo();
        weibo.setType("3");
        weibo.setOpenid("wb-13841-7");
        weibo.setNickName("微博用户");
        // A third-party login of type "3" gives a user whose phone row starts as not bound, as
        // asserted below. save() is called on the user returned in the login event.
        await(UserLoginEvent.class, () -> AccountManager.getInstance().thirdLogin(weibo)).getResult().save();

        BindAccountActivity bind = open(BindAccountActivity.class, null);
        // This bind-state text is both what the test taps and what it reads back, so the same view
        // shows the state and opens the bind screen.
        TextView phoneState = bind.findViewById(R.id.profile_setting_bind_account_phone).findViewById(R.id.setting_item_bind_state);
        assertEquals(bind.getString(R.string.profile_setting_bind_state_no_bind), phoneState.getText().toString());
        phoneState.performClick();
        BandPhoneActivity band = next(bind, BandPhoneActivity.class);

        // checked before any request: an 11-digit number starting with 1, a 6-character code
        type(band, R.id.band_phone, "1384100007");
        // "1384100007" has ten digits, so it is rejected with the phone toast before the code is
        // looked at.
        band.findViewById(R.id.make_sure).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(band, R.id.band_phone, phone);
        // "12345" is five characters, one short, so the code toast appears without a request being
        // sent.
        type(band, R.id.input_vercode, "12345");
        band.findViewById(R.id.make_sure).performClick();
        assertEquals(band.getString(R.string.input_true_vercode), ShadowToast.getTextOfLatestToast());

        band.findViewById(R.id.send_vercode).performClick();
        // The code sent for this phone is read back from the server; the wait ends once one
        // exists.
        waitUntil(() -> codeFor(phone) != null);
        String code = codeFor(phone);
        // Picks a code sure to differ from the real one: if the server sent 000000 the test types
        // 111111, and otherwise 000000. The server must reject it, and the screen must stay open.
        type(band, R.id.input_vercode, code.equals("000000") ? "111111" : "000000");
        band.findViewById(R.id.make_sure).performClick();
        waitUntil(() -> band.getString(R.string.register_idf_error).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(band.isFinishing());

        // The real code ends the screen and stores the phone on the current user.
        type(band, R.id.input_vercode, code);
        band.findViewById(R.id.make_sure).performClick();
        waitUntil(band::isFinishing);
        assertEquals(phone, UserManager.getInstance().getCurrentUser().getPhonebinding());
        back(band);
        // Back on the bind screen, the phone row now shows the bound state without being reopened.
        assertEquals(bind.getString(R.string.profile_setting_bind_state_bind), phoneState.getText().toString());
        // a bound row ignores taps
        phoneState.performClick();
        // Nothing is started after the tap on the bound row.
        assertNull(shadowOf(bind).getNextStartedActivity());
    }

    @Test
    public void bindQQThroughUMengAndTheSameQQCannotBindASecondAccount() {
        loginNewUser("13841000080");
        BindAccountActivity bind = open(BindAccountActivity.class, null);
        TextView qqState = bind.findViewById(R.id.profile_setting_bind_account_qq).findViewById(R.id.setting_item_bind_state);
        // QQ is not installed yet, so the tap stops at the not-installed toast.
        qqState.performClick();
        assertEquals(bind.getString(R.string.login_qq_no_install), ShadowToast.getTextOfLatestToast());

        // Once this package is installed, the same tap goes on to QQ authorization.
        install("com.tencent.mobileqq");
        // The uid and name in this property reappear below as the user's QQ openid and nickname.
        System.setProperty("umeng.account.QQ", "uid=qq-13841;name=小琴;gender=女");
        qqState.performClick();
        waitUntil(() -> "qq-13841".equals(UserManager.getInstance().getCurrentUser().getQqOpenid()));
        assertEquals("小琴", UserManager.getInstance().getCurrentUser().getQqnickName());
        assertEquals(bind.getString(R.string.profile_setting_bind_state_bind), qqState.getText().toString());
        TextView qqName = bind.findViewById(R.id.profile_setting_bind_account_qq).findViewById(R.id.setting_bind_data);
        // The bound nickname is shown in parentheses next to the state.
        assertEquals("(小琴)", qqName.getText().toString());
        close(bind);

        // A second user tries the same QQ, since the property still holds the same uid.
        loginNewUser("13841000081");
        BindAccountActivity other = open(BindAccountActivity.class, null);
        other.findViewById(R.id.profile_setting_bind_account_qq).findViewById(R.id.setting_item_bind_state).performClick();
        // The server refuses a QQ uid that is already bound, and the app shows its message as a
        // toast.
        waitUntil(() -> "该账号已绑定其他用户".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the openid stays an empty string, not null.
        assertEquals("", UserManager.getInstance().getCurrentUser().getQqOpenid());
    }

    @Test
    public void pushSwitchesReachTheStandIn() {
        // The user returned is kept so that serverCopy can fetch the same account later.
        BaseUser user = loginNewUser("13841000090");
        PushMsgSettingActivity push = open(PushMsgSettingActivity.class, null);
        CompoundButton fans = switchOf(push, R.id.item_new_fans_notification);
        CompoundButton bonus = switchOf(push, R.id.item_new_bonus);
        // New-fan notifications start switched on.
        assertTrue(fans.isChecked());
        fans.performClick();
        // One tap turns fans off, so the current user's value goes from on to "2".
        waitUntil(() -> "2".equals(UserManager.getInstance().getCurrentUser().getFans()));
        bonus.performClick();
        // The bonus switch also ends at "2" after a single tap.
        waitUntil(() -> "2".equals(UserManager.getInstance().getCurrentUser().getBonus()));
        BaseUser onServer = serverCopy(user);
        assertEquals("2", onServer.getFans());
        assertEquals("2", onServer.getBonus());
        // The comment setting was never touched and is still "1" on the server, so each tap
        // changes only its own field.
        assertEquals("1", onServer.getComment());
    }

    @Test
    public void privacySwitchesReachTheStandInAndAFailureSetsTheSwitchBack() {
        BaseUser user = loginNewUser("13841000100");
        PrivacySettingActivity privacy = open(PrivacySettingActivity.class, null);
        CompoundButton task = switchOf(privacy, R.id.item_setting_open_task);
        CompoundButton record = switchOf(privacy, R.id.item_setting_open_run_recode);
        // The task switch starts on.
        assertTrue(task.isChecked());
        task.performClick();
        waitUntil(() -> "2".equals(UserManager.getInstance().getCurrentUser().getTaskopen()));
        // The server agrees with the local value after the first tap.
        assertEquals("2", serverCopy(user).getTaskopen());
        // two taps before either reply: each reply is kept for its own switch
        task.performClick();
        record.performClick();
        // Task goes back to "1" while record goes to "2". Both waits must hold together, so
        // neither reply may overwrite the other switch's field.
        waitUntil(() -> "1".equals(UserManager.getInstance().getCurrentUser().getTaskopen())
                && "2".equals(UserManager.getInstance().getCurrentUser().getRecordopen()));
        record.performClick();
        waitUntil(() -> "1".equals(UserManager.getInstance().getCurrentUser().getRecordopen()));

        // The black-list row opens its own screen from the privacy page.
        privacy.findViewById(R.id.item_setting_black_list).performClick();
        back(next(privacy, BlackListActivity.class));

        // the account is gone on the server: the change fails and the switch goes back
        StandInState.removeUser(server(), user.getUserId());
        record.performClick();
        // The switch flips at once, before any reply arrives.
        assertFalse(record.isChecked());
        // After the failed reply, the switch is set back to its earlier checked state.
        waitUntil(record::isChecked);
        assertEquals(privacy.getString(R.string.user_not_exist), ShadowToast.getTextOfLatestToast());
        // The local value is left at "1", as it was before the failed tap.
        assertEquals("1", UserManager.getInstance().getCurrentUser().getRecordopen());
    }

    private static CompoundButton switchOf(Activity activity, int rowId) {
        // Each settings row holds its switch under the same child id, so the row id picks out
        // which switch.
        return (CompoundButton) activity.findViewById(rowId).findViewById(R.id.setting_item_switch_btn);
    }

    /** The user as the stand-in now has it, through the app's own request. */
    private static BaseUser serverCopy(BaseUser user) {
        // Sends the app's user-info request for this id and returns the user carried by the
        // GetUserInfoEvent that await waits for.
        return await(GetUserInfoEvent.class,
                () -> AccountManager.getInstance().getUserInfo(user.getUserId())).getResult();
    }
}
