/*
 * Robolectric tests for the profile tab and the screens it leads to: the third tab of home, the
 * user-info editor, invite sharing from the fans list and the about screen. setUp starts the
 * server helper for every test. Each test then logs in through loginNewUser, changes data on the
 * server through AccountManager where needed, and checks views, started intents, the saved current
 * user and log lines. Values that screens fetch are polled with waitUntil before they are
 * asserted.
 */
package com.android.project.projectkungfu.profile;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.TestSupport;
import com.android.project.projectkungfu.data.model.BaseUser;
import com.android.project.projectkungfu.event.AddAttentionEvent;
import com.android.project.projectkungfu.event.GetUserInfoEvent;
import com.android.project.projectkungfu.event.SetUserInfoEvent;
import com.android.project.projectkungfu.im.ConversationListActivity;
import com.android.project.projectkungfu.manager.UserManager;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.util.TimerUtils;
import com.android.project.projectkungfu.view.HomeActivity;
import com.android.project.projectkungfu.view.profile.AboutUsActivity;
import com.android.project.projectkungfu.view.profile.MyInvitationActivity;
import com.android.project.projectkungfu.view.profile.NotifyActivity;
import com.android.project.projectkungfu.view.profile.PunchRecordingActivity;
import com.android.project.projectkungfu.view.profile.SettingActivity;
import com.android.project.projectkungfu.view.profile.ShowHintMsgActivity;
import com.android.project.projectkungfu.view.profile.UserAttentionActivity;
import com.android.project.projectkungfu.view.profile.UserDynamicActivity;
import com.android.project.projectkungfu.view.profile.UserFansActivity;
import com.android.project.projectkungfu.view.profile.UserInfoActivity;
import com.android.project.projectkungfu.view.profile.UserWalletActivity;
import com.android.project.projectkungfu.view.profile.model.SetUserInfo;
import com.android.project.projectkungfu.view.task.RunTaskActivity;
import com.wx.wheelview.widget.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile tab, personal info, share, about, punch recording. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends TestSupport {

    @Before
    public void setUp() {
        server();
    }

    @Test
    public void profileTabShowsTheStandInsUserAndEachRowOpensItsScreen() {
        BaseUser me = loginNewUser("13841000110");
        // The second user follows the first and then the first logs in again, so the profile is
        // expected to show one fan.
        loginNewUser("13841000111");
        await(AddAttentionEvent.class, () -> AccountManager.getInstance().addAttention(me.getUserId()));
        loginNewUser("13841000110");
        // the stand-in knows a nickname the saved copy doesn't have yet
        SetUserInfo name = new SetUserInfo();
        name.setNickName("老王");
        // The nickname is changed only on the server, so seeing it on the tab and in the saved
        // user proves that the profile reloads from the server.
        await(SetUserInfoEvent.class, () -> AccountManager.getInstance().setUserInfo(name));

        HomeActivity home = open(HomeActivity.class, null);
        click(home, R.id.home_tab_third);
        // The tab's views must be inflated before the name view can be found, and only then is the
        // refreshed name awaited.
        waitUntil(() -> home.findViewById(R.id.profile_user_name) != null);
        waitUntil(() -> "老王".equals(text(home, R.id.profile_user_name)));
        // The fans text is the profile_fans string with the count 1 appended.
        assertEquals(home.getString(R.string.profile_fans) + "1", text(home, R.id.profile_user_fans_count));
        assertEquals(View.VISIBLE, home.findViewById(R.id.have_new_notify_msg).getVisibility());
        assertEquals("老王", UserManager.getInstance().getCurrentUser().getNickName());

        // Each row pairs a clickable view with the activity its click must start; both wallet
        // views lead to one screen and four views lead to RunTaskActivity, so the extras checked
        // after the loop tell two of those clicks apart.
        Object[][] rows = {
                {R.id.money_container, UserWalletActivity.class}, {R.id.profile_user_wallet, UserWalletActivity.class},
                {R.id.distance_container, RunTaskActivity.class}, {R.id.finish_container, RunTaskActivity.class},
                {R.id.weight_container, RunTaskActivity.class}, {R.id.time_container, RunTaskActivity.class},
                {R.id.fraction_container, ShowHintMsgActivity.class}, {R.id.profile_user_im, ConversationListActivity.class},
                {R.id.profile_intent_im, NotifyActivity.class}, {R.id.profile_user_attention_count, UserAttentionActivity.class},
                {R.id.profile_user_fans_count, UserFansActivity.class}, {R.id.profile_intent_setting, SettingActivity.class},
                {R.id.profile_user_dynamic, UserDynamicActivity.class}, {R.id.profile_about_kungfu, AboutUsActivity.class},
                {R.id.profile_user_header, UserInfoActivity.class}, {R.id.profile_user_yaoqing, MyInvitationActivity.class}};
        for (Object[] row : rows) {
            click(home, (Integer) row[0]);
            started(home, (Class<?>) row[1]);
        }
        // These views are clicked a second time so that the extra of the intent each one starts
        // can be read.
        click(home, R.id.weight_container);
        assertEquals("intentShowTaskListWeight", extras(shadowOf(home).getNextStartedActivity()).getString("intentShowTaskType"));
        click(home, R.id.fraction_container);
        assertEquals("intentShowMsgFractionType", extras(shadowOf(home).getNextStartedActivity()).getString("intentShowMsgType"));
    }

    @Test
    public void editNicknameCityAndBirthdayAndAFutureBirthdayIsRefused() {
        BaseUser me = loginNewUser("13841000120");
        UserInfoActivity info = open(UserInfoActivity.class, null);

        click(info, R.id.user_info_name_container);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.change_name_input)).setText("小武");
        dialog.findViewById(R.id.change_name_sure).performClick();
        // The name must reach the saved user and the info row, and the dialog must close.
        waitUntil(() -> "小武".equals(UserManager.getInstance().getCurrentUser().getNickName()));
        assertEquals("小武", text(info, R.id.user_info_name));
        assertFalse(dialog.isShowing());

        // the city wheels read assets/city.json: 北京市, 天津市, 上海市, 重庆市, 河北省 ...
        click(info, R.id.user_info_adress_container);
        dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.change_city_province_name)).setSelection(4);
        ((WheelView) dialog.findViewById(R.id.change_city_name)).setSelection(1);
        dialog.findViewById(R.id.change_city_sure).performClick();
        waitUntil(() -> "河北省  唐山".equals(UserManager.getInstance().getCurrentUser().getLocation()));
        assertEquals("河北省  唐山", text(info, R.id.user_info_adress));

        click(info, R.id.user_info_birthday_container);
        Dialog birthday = ShadowDialog.getLatestDialog();
        WheelView year = birthday.findViewById(R.id.change_birthday_year);
        WheelView month = birthday.findViewById(R.id.change_birthday_month);
        WheelView day = birthday.findViewById(R.id.change_birthday_day);
        Calendar now = Calendar.getInstance();
        // this year's 31 December lies ahead on any other day
        if (now.get(Calendar.DAY_OF_YEAR) != now.getActualMaximum(Calendar.DAY_OF_YEAR)) {
            // Year index 0 is taken as the current year, month index 11 as December and day index
            // 30 as the 31st.
            year.setSelection(0);
            month.setSelection(11);
            day.setSelection(30);
            birthday.findViewById(R.id.change_birthday_sure).performClick();
            assertEquals("请选择正确的生日", ShadowToast.getTextOfLatestToast());
            assertTrue(birthday.isShowing());
        }
        // The year wheel is expected to count down from the current year at index 0, so index
        // current year minus 1990 lands on 1990.
        year.setSelection(now.get(Calendar.YEAR) - 1990);
        month.setSelection(1);
        day.setSelection(30);
        // February has no 31st: the day wheel ends at the 28th
        assertEquals("28", day.getSelectionItem());
        // The day wheel was already clamped to 28, so the confirmed date is 28 February 1990.
        birthday.findViewById(R.id.change_birthday_sure).performClick();
        // The expected value is whatever TimerUtils.getTime returns for 19900228, parsed as a
        // long, so the test fixes neither the time unit nor the time zone itself.
        long expected = Long.parseLong(TimerUtils.getTime("19900228"));
        waitUntil(() -> UserManager.getInstance().getCurrentUser().getBirthday() == expected);
        assertEquals("1990-02-28", text(info, R.id.user_info_birthday));

        // Reading the user back from the server proves that all three edits were stored there and
        // not only on the device.
        BaseUser onServer = await(GetUserInfoEvent.class,
                () -> AccountManager.getInstance().getUserInfo(me.getUserId())).getResult();
        assertEquals("小武", onServer.getNickName());
        assertEquals("河北省  唐山", onServer.getLocation());
        assertEquals(expected, onServer.getBirthday());
    }

    @Test
    public void inviteShareFromTheFansListReachesUMengWithTheUsersLink() {
        BaseUser me = loginNewUser("13841000130");
        UserFansActivity fans = open(UserFansActivity.class, null);
        fans.findViewById(R.id.bar_menu_option_tv).performClick();
        // The invite menu opens as a popup window, which is found through the application's shadow
        // rather than the activity's.
        View popup = shadowOf(fans.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.add_team_member_wx).performClick();
        assertEquals(fans.getString(R.string.login_wx_no_install), ShadowToast.getTextOfLatestToast());
        install("com.tencent.mobileqq");
        popup.findViewById(R.id.add_team_member_qq).performClick();
        popup.findViewById(R.id.add_team_member_sina).performClick();
        ShadowLog.LogItem[] shared = ShadowLog.getLogsForTag("ShareAction").toArray(new ShadowLog.LogItem[0]);
        assertEquals(2, shared.length);
        assertEquals("QQ http://app.example/share/fsshare/" + me.getUserId(), shared[0].msg);
        assertEquals("SINA http://app.example/share/fsshare/" + me.getUserId(), shared[1].msg);
    }

    @Test
    public void aboutShowsTheVersionAndOpensItsThreePages() {
        AboutUsActivity about = open(AboutUsActivity.class, null);
        assertEquals("v1.0", text(about, R.id.current_version));
        // Each row pairs a view id name, resolved at run time with getIdentifier, with the
        // intentShowMsgType value that the started ShowHintMsgActivity must receive.
        String[][] rows = {{"user_service", "intentShowUserServiceType"}, {"about_us", "intentShowAboutUsType"},
                {"connect_us", "intentShowConnectUsType"}};
        for (String[] row : rows) {
            about.findViewById(about.getResources().getIdentifier(row[0], "id", about.getPackageName())).performClick();
            assertEquals(row[1], extras(started(about, ShowHintMsgActivity.class)).getString("intentShowMsgType"));
        }
        // The punch-recording placeholder only shows its layout
        Activity punch = open(PunchRecordingActivity.class, null);
        assertTrue(punch.getWindow().getDecorView().isShown());
    }

}
