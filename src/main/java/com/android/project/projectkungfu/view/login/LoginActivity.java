/*
 * Signs a user in through one of three third-party platforms via the UMeng share SDK, or hands off
 * to the phone login screen. A platform click asks UMShareAPI for the user's profile.
 * umAuthListener maps the returned fields into a ThirdLoginInfo and passes it to
 * AccountManager.thirdLogin, whose outcome arrives later as a UserLoginEvent on the Otto event
 * bus. On success the user is saved and MyIMLoginService is bound. Once the binder reports IM
 * login success, setAlies registers the user id as an alias and opens HomeActivity in a fresh
 * task. The subscription exists only between onResume and onPause, so this screen handles results
 * only while it is in the foreground.
 */
package com.android.project.projectkungfu.view.login;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.data.model.BaseUser;
import com.android.project.projectkungfu.event.UserLoginEvent;
import com.android.project.projectkungfu.im.viewfeatures.IMLoginHelper;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.service.MyIMLoginService;
import com.android.project.projectkungfu.service.TagAliasBean;
import com.android.project.projectkungfu.service.TagAliasOperatorHelper;
import com.android.project.projectkungfu.util.AppIsInstallUtil;
import com.android.project.projectkungfu.util.ErrorUtils;
import com.android.project.projectkungfu.util.LoadingDialogUtil;
import com.android.project.projectkungfu.view.BaseActivity;
import com.android.project.projectkungfu.view.HomeActivity;
import com.android.project.projectkungfu.view.login.model.ThirdLoginInfo;
import com.jaeger.library.StatusBarUtil;
import com.pelmebex.mangolib.event.EventManager;
import com.pelmebex.mangolib.utils.ToastUtils;
import com.squareup.otto.Subscribe;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;
import java.util.Map;

public class LoginActivity extends BaseActivity implements IMLoginHelper {
    //微博第三方登录
    @BindView(R.id.login_by_wb)
    ImageView loginByWb;
    //微信第三方登录
    @BindView(R.id.login_by_wx)
    ImageView loginByWx;
    //qq第三方登录
    @BindView(R.id.login_by_qq)
    ImageView loginByQq;
    //手机登录
    @BindView(R.id.longin_by_phone)
    TextView longinByPhone;
    /**
     * Obtained once in onCreate and used for every platform request; onDestroy releases it.
     */
    private UMShareAPI umShareAPI;
    private LoadingDialogUtil loadingDialogUtil;
    /**
     * User id from the last successful UserLoginEvent; setAlies uses it as the alias.
     */
    private String txyid;
    /**
     * Set when MyIMLoginService connects; this is the binder that receives this activity as its IM
     * callback.
     */
    private MyIMLoginService.IMLoginBinder loginBinder;
    /**
     * setAlies sets this to true before filling the bean, so the alias branch there always runs.
     */
    private boolean isAliasAction;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        umShareAPI = UMShareAPI.get(this);
        loadingDialogUtil = LoadingDialogUtil.getInstance();
        // Each creation of this screen writes 0 under the "dialogNum" key of the private "dialog"
        // preferences; apply() saves asynchronously, so the write does not block onCreate.
        SharedPreferences dialogCount = getSharedPreferences("dialog", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = dialogCount.edit();
        edit.putInt("dialogNum", 0);
        edit.apply();
    }

    @OnClick({R.id.login_by_wb, R.id.login_by_wx, R.id.login_by_qq, R.id.longin_by_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_by_wb:
                loginByWb();
                break;
            case R.id.login_by_wx:
                loginByWx();
                break;
            case R.id.login_by_qq:
                loginByQQ();
                break;
            case R.id.longin_by_phone:
                // Moves to the phone login flow; finish() drops this screen from the back stack,
                // and PhoneLoginActivity navigates back here explicitly.
                naveToActivity(PhoneLoginActivity.class);
                finish();
                break;
        }
    }

    /**
     * 微博登录
     */
    private void loginByWb() {
        // The loading dialog shown here is dismissed in umAuthListener.onStart, not when the
        // profile arrives.
        loadingDialogUtil.show(this);
        umShareAPI.getPlatformInfo(this, SHARE_MEDIA.SINA, umAuthListener);
    }

    /**
     * 微信登录
     */
    private void loginByWx() {
        // The WEIXIN and QQ paths first check that the client app is installed. If it is not, they
        // show a toast and start no request, unlike the SINA path.
        if (AppIsInstallUtil.isWeixinAvilible(this)) {
            loadingDialogUtil.show(this);
            umShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
        } else {
            ToastUtils.showNormalToast(this, getResources().getString(R.string.login_wx_no_install));
        }
    }

    /**
     * qq登录
     */
    private void loginByQQ() {
        if (AppIsInstallUtil.isQQClientAvailable(this)) {
            loadingDialogUtil.show(this);
            umShareAPI.getPlatformInfo(this, SHARE_MEDIA.QQ, umAuthListener);
        } else {
            ToastUtils.showNormalToast(this, getResources().getString(R.string.login_qq_no_install));
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.setTransparent(this);
        // Registering here and unregistering in onPause ties the Otto subscription to the resumed
        // period, so thirdLoginResult runs only while this screen is in front.
        EventManager.getInstance().registerSubscriber(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventManager.getInstance().unregisterSubscriber(this);
    }

    /**
     * 第三方登录返回结果进行请求
     *
     * @param loginEvent
     */
    @Subscribe
    public void thirdLoginResult(UserLoginEvent loginEvent) {
        // A failure only shows the error; a success saves the user and starts the IM bind.
        if (loginEvent.isFail()) {
            ErrorUtils.showError(this, loginEvent.getEr());
        } else {
            logindataResult(loginEvent.getResult());
            // Setting txyid after logindataResult still works. bindService reports the connection
            // asynchronously on the main thread, so the IM callback that reads txyid cannot run
            // before this method returns.
            txyid = loginEvent.getResult().getUserId();
        }
    }

    /**
     * 登录返回结果进行初始化SDK并存储用户信息
     *
     * @param user
     */
    private void logindataResult(BaseUser user) {
        // The user record is saved before the IM service is bound.
        user.save();
        startInitIM();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the UMShareAPI instance for this activity, pairing with the get in onCreate.
        UMShareAPI.get(this).release();
    }

    //第三方登录接口

    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            // Closes the loading dialog as soon as the SDK begins authorizing.
            loadingDialogUtil.dismiss();
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

            // Builds ThirdLoginInfo from the profile map. The type is "1" for QQ, "2" for WEIXIN
            // and "3" for SINA. The openid comes from "unionid" for WEIXIN and from "uid" for the
            // other two.
            ThirdLoginInfo thirdLoginInfo = new ThirdLoginInfo();
            switch (share_media) {
                case QQ:
                    thirdLoginInfo.setOpenid(map.get("uid"));
                    thirdLoginInfo.setNickName(map.get("name"));
                    thirdLoginInfo.setHeadImgUrl(map.get("iconurl"));
                    thirdLoginInfo.setType("1");
                    // Gender "男" maps to 1 and "女" to 2. The QQ switch has no default branch, so
                    // any other string leaves sex at whatever ThirdLoginInfo holds by default.
                    switch (map.get("gender")) {
                        case "男":
                            thirdLoginInfo.setSex(1);
                            break;
                        case "女":
                            thirdLoginInfo.setSex(2);
                            break;
                    }
                    break;
                case WEIXIN:
                    thirdLoginInfo.setOpenid(map.get("unionid"));
                    thirdLoginInfo.setNickName(map.get("name"));
                    thirdLoginInfo.setHeadImgUrl(map.get("iconurl"));
                    thirdLoginInfo.setType("2");
                    switch (map.get("gender")) {
                        case "男":
                            thirdLoginInfo.setSex(1);
                            break;
                        case "女":
                            thirdLoginInfo.setSex(2);
                            break;
                        // For WEIXIN and SINA, any gender string other than the two listed falls
                        // back to 1; for example, an empty string gives 1.
                        default:
                            thirdLoginInfo.setSex(1);
                            break;
                    }
                    break;

                case SINA:
                    thirdLoginInfo.setOpenid(map.get("uid"));
                    thirdLoginInfo.setNickName(map.get("name"));
                    thirdLoginInfo.setHeadImgUrl(map.get("iconurl"));
                    thirdLoginInfo.setType("3");
                    switch (map.get("gender")) {
                        case "男":
                            thirdLoginInfo.setSex(1);
                            break;
                        case "女":
                            thirdLoginInfo.setSex(2);
                            break;
                        default:
                            thirdLoginInfo.setSex(1);
                            break;
                    }
                    break;
            }
            // The server's answer is not returned here; it comes back later as a UserLoginEvent
            // handled by thirdLoginResult.
            AccountManager.getInstance().thirdLogin(thirdLoginInfo);

        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // Only a toast is shown on an error; the loading dialog was already dismissed in
            // onStart.
            ToastUtils.showNormalToast(LoginActivity.this, getResources().getString(R.string.login_err));
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            ToastUtils.showNormalToast(LoginActivity.this, getResources().getString(R.string.login_cancel));
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI needs these activity results to finish the authorization that getPlatformInfo
        // started and to call umAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 启动初始化及登录im
     */
    private void startInitIM() {
        // BIND_AUTO_CREATE creates the service if needed; the IM login itself is handed over in
        // imConnection.onServiceConnected.
        bindService(new Intent(this, MyIMLoginService.class), imConnection, BIND_AUTO_CREATE);
    }

    @Override
    public void IMLoginSuccess() {
        setAlies();
    }

    @Override
    public void IMLoginFail() {
        // On IM failure the user is told and this screen closes; the user record saved earlier is
        // not removed here.
        ToastUtils.showNormalToast(this, R.string.init_im_fail);
        finish();
    }


    // activity 与 service 通讯接口 获取
    private ServiceConnection imConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            loginBinder = (MyIMLoginService.IMLoginBinder) iBinder;
            // Hands this activity to the binder in both argument positions. As an IMLoginHelper,
            // it is the receiver of IMLoginSuccess or IMLoginFail.
            loginBinder.bindIMLoginBinder(LoginActivity.this, LoginActivity.this);

        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    };

    @Override
    public void needRequestPermission(List<String> lackedPermission) {

    }


    private void setAlies() {
        isAliasAction = true;
        TagAliasBean tagAliasBean = new TagAliasBean();
        // Action code 2 is passed as is to TagAliasOperatorHelper.
        tagAliasBean.action = 2;

        // sequence is a static counter on TagAliasOperatorHelper shared with other callers. It is
        // incremented before use, so each request carries a new number; for example, 4 becomes 5,
        // and 5 is passed to handleAction.
        TagAliasOperatorHelper.sequence++;
        if (isAliasAction) {
            String alias = txyid;
            tagAliasBean.alias = alias;

        }
        tagAliasBean.isAliasAction = isAliasAction;
        TagAliasOperatorHelper.getInstance().handleAction(LoginActivity.this, TagAliasOperatorHelper.sequence, tagAliasBean);
        Intent mainAct = new Intent(this, HomeActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the existing task, so Back from HomeActivity
        // cannot return to the login screens.
        mainAct.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.startActivity(mainAct);

    }
}
