/*
 * Robolectric tests that drive the login screens end to end: each test starts the server helper
 * and connects MyIMLoginService in setUp, then opens activities, clicks and types into their
 * views, and checks which screen starts next, which toast is shown and which user UserManager
 * holds. tearDown closes the open screens and clears the WeChat account system property, so no
 * test passes screens or that property on to the next. aliasLog gathers the push-alias log lines
 * that the first test inspects.
 */
package com.android.project.projectkungfu.login;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.TestSupport;
import com.android.project.projectkungfu.data.model.BaseUser;
import com.android.project.projectkungfu.manager.UserManager;
import com.android.project.projectkungfu.service.MyIMLoginService;
import com.android.project.projectkungfu.view.HomeActivity;
import com.android.project.projectkungfu.view.MainActivity;
import com.android.project.projectkungfu.view.WelcomeActivity;
import com.android.project.projectkungfu.view.flash.FlashActivity;
import com.android.project.projectkungfu.view.login.LoginActivity;
import com.android.project.projectkungfu.view.login.PhoneLoginActivity;
import com.android.project.projectkungfu.view.profile.UserInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the first start through the guide, welcome and login to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends TestSupport {

    /**
     * Runs before every test, so each one starts with the server helper up and MyIMLoginService
     * connected before any screen is opened.
     */
    @Before
    public void setUp() {
        server();
        connectService(MyIMLoginService.class);
    }

    /**
     * Clearing the property here as well covers tests that fail before their own cleanup, so
     * thirdPartyLoginWithoutClientOrAccountOnlyShowsAToast never sees a WeChat account left over
     * from the WeChat login test.
     */
    @After
    public void tearDown() {
        closeScreens();
        System.clearProperty("umeng.account.WEIXIN");
    }

    /**
     * The same MainActivity entry is opened three times and routes by state: the first start goes
     * to the flash guide, a start before any login goes through welcome to login, and a start
     * after the phone login goes through welcome straight to home.
     */
    @Test
    public void freshStartLeadsThroughGuideWelcomeAndPhoneLoginToHomeAndThenStraightHome() {
        String phone = "13841000001";
        MainActivity main = open(MainActivity.class, null);
        // MainActivity is expected to finish at once and only forward to another screen.
        assertTrue(main.isFinishing());
        FlashActivity flash = next(main, FlashActivity.class);
        ViewPager pages = (ViewPager) flash.findViewById(R.id.flash_viewpager);
        // the first pages don't react to a tap
        pages.getChildAt(0).performClick();
        assertNull(shadowOf(flash).getNextStartedActivity());
        // The view tagged 4 is only searched after moving to the page at index 2; findViewWithTag
        // compares with equals, so the tag must be an Integer 4, and a String "4" would not match.
        pages.setCurrentItem(2);
        pages.findViewWithTag(4).performClick();
        assertTrue(flash.isFinishing());
        // closed and started again before a login: the welcome screen leads to login
        close(next(flash, LoginActivity.class));
        // After the guide has been walked through, a new start is expected to skip the guide and
        // show the welcome screen, which finishes itself and forwards to login because no user is
        // saved yet.
        WelcomeActivity welcome = next(open(MainActivity.class, null), WelcomeActivity.class);
        assertTrue(welcome.isFinishing());
        LoginActivity login = next(welcome, LoginActivity.class);
        click(login, R.id.longin_by_phone);
        PhoneLoginActivity phoneLogin = next(login, PhoneLoginActivity.class);

        type(phoneLogin, R.id.longin_input_phone, phone);
        click(phoneLogin, R.id.login_send_vercode);
        // The code is read back per phone from the server helper, so the test polls until the send
        // request has produced one instead of guessing it.
        waitUntil(() -> codeFor(phone) != null);
        // the 60 s countdown holds the button
        assertFalse(phoneLogin.findViewById(R.id.login_send_vercode).isClickable());
        type(phoneLogin, R.id.longin_input_psd, codeFor(phone));
        click(phoneLogin, R.id.login_phone_login);
        HomeActivity home = next(phoneLogin, HomeActivity.class);
        assertTrue(home.findViewById(R.id.home_tab_first).isSelected());

        BaseUser user = UserManager.getInstance().getCurrentUser();
        // The saved current user must carry the phone typed above, which shows that the login
        // result was stored.
        assertEquals(phone, user.getPhonebinding());
        // After the IM login the push alias is the user id, and the JPush stand-in took it
        assertTrue(aliasLog().contains("alias:" + user.getUserId() + " responseCode:0"));

        // The nested next calls chain main to welcome to home: with a current user saved, the
        // third start must end on home and not on login.
        next(next(open(MainActivity.class, null), WelcomeActivity.class), HomeActivity.class);
    }

    @Test
    public void phoneLoginChecksPhoneAndCodeBeforeAnyRequest() {
        PhoneLoginActivity phoneLogin = open(PhoneLoginActivity.class, null);
        String notice = phoneLogin.getString(R.string.input_true_phone);
        // Each number must be refused before any request: ten digits, eleven digits starting with
        // 2, and twelve digits all get the same input_true_phone toast.
        for (String phone : new String[]{"1384100000", "23841000002", "138410000022"}) {
            type(phoneLogin, R.id.longin_input_phone, phone);
            click(phoneLogin, R.id.login_send_vercode);
            assertEquals(notice, ShadowToast.getTextOfLatestToast());
            // Resetting the toasts makes each pass of the loop see only the toast from its own
            // click.
            ShadowToast.reset();
        }
        // A valid phone with a five-digit code is also refused, and with the phone notice rather
        // than a code notice.
        type(phoneLogin, R.id.longin_input_phone, "13841000003");
        type(phoneLogin, R.id.longin_input_psd, "12345");
        click(phoneLogin, R.id.login_phone_login);
        assertEquals(notice, ShadowToast.getTextOfLatestToast());
        idle();
        for (String line : server().logLines()) {
            // The trailing \b keeps a number from matching as a prefix: 1384100000\b does not
            // match inside 13841000001, so only lines that carry one of the refused numbers as a
            // whole number fail the test.
            assertFalse(line, line.matches(".*(1384100000|23841000002|138410000022|13841000003)\\b.*"));
        }
        assertNull(UserManager.getInstance().getCurrentUser());
    }

    /**
     * The WeChat package is marked installed and the property supplies the account; the assertions
     * expect unionid to become the saved WeChat openid (not the openid field), name to become the
     * nickname, and the gender value to map to sex 2.
     */
    @Test
    public void weChatLoginWithItsAccountReachesHome() {
        install("com.tencent.mm");
        System.setProperty("umeng.account.WEIXIN", "unionid=wx-13841;openid=o-13841;name=阿福;gender=女;iconurl=");
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.login_by_wx);
        next(login, HomeActivity.class);
        BaseUser user = UserManager.getInstance().getCurrentUser();
        assertEquals("wx-13841", user.getWxOpenid());
        assertEquals("阿福", user.getNickName());
        assertEquals(2, user.getSex());
    }

    @Test
    public void thirdPartyLoginWithoutClientOrAccountOnlyShowsAToast() {
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.login_by_qq);
        assertEquals(login.getString(R.string.login_qq_no_install), ShadowToast.getTextOfLatestToast());
        click(login, R.id.login_by_wx);
        assertEquals(login.getString(R.string.login_wx_no_install), ShadowToast.getTextOfLatestToast());
        // Weibo needs no client; no account is set for it
        click(login, R.id.login_by_wb);
        assertEquals(login.getString(R.string.login_err), ShadowToast.getTextOfLatestToast());
        // After queued work has run, no screen may have started and no user may be saved, so none
        // of the three taps got past its toast.
        idle();
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(UserManager.getInstance().getCurrentUser());
    }

    @Test
    public void updateNotifyWhileAPhotoScreenIsInFrontOpensLogin() {
        loginNewUser("13841000004");
        Application app = RuntimeEnvironment.getApplication();
        UserInfoActivity info = open(UserInfoActivity.class, null);
        app.sendBroadcast(new Intent("updateNotify"));
        next(info, LoginActivity.class);
        // closed screens no longer listen
        closeScreens();
        // With every screen closed, the second broadcast must start nothing; this is checked on
        // the application's shadow because no activity is left to ask.
        app.sendBroadcast(new Intent("updateNotify"));
        idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Joins every message logged under the TagAliasOperatorHelper tag, one per line, so that a
     * contains check can find the alias result among them; with no such log it returns an empty
     * string.
     */
    static String aliasLog() {
        StringBuilder all = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TagAliasOperatorHelper")) {
            all.append(item.msg).append('\n');
        }
        return all.toString();
    }
}
