package com.android.project.projectkungfu.login;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.android.project.projectkungfu.R;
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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static com.android.project.projectkungfu.TestSupport.codeFor;
import static com.android.project.projectkungfu.TestSupport.connectService;
import static com.android.project.projectkungfu.TestSupport.loginNewUser;
import static com.android.project.projectkungfu.TestSupport.server;
import static com.android.project.projectkungfu.TestSupport.waitUntil;
import static com.android.project.projectkungfu.login.Screens.click;
import static com.android.project.projectkungfu.login.Screens.install;
import static com.android.project.projectkungfu.login.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J4-J6 (and J69's alias): from the first start through login to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private final Screens screens = new Screens();
    private ServiceController<MyIMLoginService> imService;

    @Before
    public void setUp() {
        server();
        imService = connectService(MyIMLoginService.class);
    }

    @After
    public void tearDown() {
        screens.closeAll();
        imService.destroy();
        System.clearProperty("umeng.account.WEIXIN");
    }

    @Test
    public void freshStartLeadsThroughGuideAndPhoneLoginToHomeAndSecondStartGoesStraightHome() {
        String phone = "13841000001";
        FlashActivity flash = screens.next(screens.start(MainActivity.class, null), FlashActivity.class);
        ViewPager pages = (ViewPager) flash.findViewById(R.id.flash_viewpager);
        pages.setCurrentItem(2);
        pages.findViewWithTag(4).performClick();
        LoginActivity login = screens.next(flash, LoginActivity.class);
        click(login, R.id.longin_by_phone);
        PhoneLoginActivity phoneLogin = screens.next(login, PhoneLoginActivity.class);

        type(phoneLogin, R.id.longin_input_phone, phone);
        click(phoneLogin, R.id.login_send_vercode);
        waitUntil(() -> codeFor(phone) != null);
        // the 60 s countdown holds the button
        assertFalse(phoneLogin.findViewById(R.id.login_send_vercode).isClickable());
        type(phoneLogin, R.id.longin_input_psd, codeFor(phone));
        click(phoneLogin, R.id.login_phone_login);
        waitUntil(() -> shadowOf(phoneLogin).peekNextStartedActivity() != null);
        HomeActivity home = screens.next(phoneLogin, HomeActivity.class);
        assertTrue(home.findViewById(R.id.home_tab_first).isSelected());

        BaseUser user = UserManager.getInstance().getCurrentUser();
        assertEquals(phone, user.getPhonebinding());
        // J69: after the IM login the push alias is the user id, and the JPush stand-in took it
        assertTrue(aliasLog().contains("alias:" + user.getUserId() + " responseCode:0"));

        WelcomeActivity welcome = screens.next(screens.start(MainActivity.class, null), WelcomeActivity.class);
        screens.next(welcome, HomeActivity.class);
    }

    @Test
    public void phoneLoginChecksPhoneAndCodeBeforeAnyRequest() {
        PhoneLoginActivity phoneLogin = screens.start(PhoneLoginActivity.class, null);
        String notice = phoneLogin.getString(R.string.input_true_phone);
        for (String phone : new String[]{"1384100000", "23841000002", "138410000022"}) {
            type(phoneLogin, R.id.longin_input_phone, phone);
            click(phoneLogin, R.id.login_send_vercode);
            assertEquals(notice, ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
        type(phoneLogin, R.id.longin_input_phone, "13841000003");
        type(phoneLogin, R.id.longin_input_psd, "12345");
        click(phoneLogin, R.id.login_phone_login);
        assertEquals(notice, ShadowToast.getTextOfLatestToast());
        waitUntil(() -> true);
        for (String line : server().logLines()) {
            assertFalse(line, line.matches(".*(1384100000|23841000002|138410000022|13841000003)\\b.*"));
        }
        assertNull(UserManager.getInstance().getCurrentUser());
    }

    @Test
    public void weChatLoginWithItsAccountReachesHome() {
        install("com.tencent.mm");
        System.setProperty("umeng.account.WEIXIN", "unionid=wx-13841;openid=o-13841;name=阿福;gender=女;iconurl=");
        LoginActivity login = screens.start(LoginActivity.class, null);
        click(login, R.id.login_by_wx);
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        screens.next(login, HomeActivity.class);
        BaseUser user = UserManager.getInstance().getCurrentUser();
        assertEquals("wx-13841", user.getWxOpenid());
        assertEquals("阿福", user.getNickName());
        assertEquals(2, user.getSex());
    }

    @Test
    public void thirdPartyLoginWithoutClientOrAccountOnlyShowsAToast() {
        LoginActivity login = screens.start(LoginActivity.class, null);
        click(login, R.id.login_by_qq);
        assertEquals(login.getString(R.string.login_qq_no_install), ShadowToast.getTextOfLatestToast());
        click(login, R.id.login_by_wx);
        assertEquals(login.getString(R.string.login_wx_no_install), ShadowToast.getTextOfLatestToast());
        // Weibo needs no client; no account is set for it
        click(login, R.id.login_by_wb);
        assertEquals(login.getString(R.string.login_err), ShadowToast.getTextOfLatestToast());
        waitUntil(() -> true);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(UserManager.getInstance().getCurrentUser());
    }

    @Test
    public void updateNotifyWhileAPhotoScreenIsInFrontOpensLogin() {
        loginNewUser("13841000004");
        Application app = RuntimeEnvironment.getApplication();
        UserInfoActivity info = screens.start(UserInfoActivity.class, null);
        app.sendBroadcast(new Intent("updateNotify"));
        waitUntil(() -> true);
        screens.next(info, LoginActivity.class);
        // closed screens no longer listen
        screens.closeAll();
        app.sendBroadcast(new Intent("updateNotify"));
        waitUntil(() -> true);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    static String aliasLog() {
        StringBuilder all = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TagAliasOperatorHelper")) {
            all.append(item.msg).append('\n');
        }
        return all.toString();
    }
}
