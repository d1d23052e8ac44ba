/*
 * Signs a user in with a phone number and a verification code, then logs into IM and opens
 * HomeActivity. The code button checks the number, starts a CountDownUtils on the button and asks
 * AccountManager to send a code. The login button checks both fields and calls
 * AccountManager.login. Both results come back as Otto events while the screen is resumed. A
 * successful login saves the user and binds MyIMLoginService, whose binder reports through
 * IMLoginSuccess or IMLoginFail. After a failure, imLoginFail makes the login button retry only
 * the IM binding.
 */
package com.android.project.projectkungfu.view.login;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.data.model.BaseUser;
import com.android.project.projectkungfu.event.GetVercodeEvent;
import com.android.project.projectkungfu.event.UserLoginEvent;
import com.android.project.projectkungfu.im.viewfeatures.IMLoginHelper;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.service.MyIMLoginService;
import com.android.project.projectkungfu.service.TagAliasBean;
import com.android.project.projectkungfu.service.TagAliasOperatorHelper;
import com.android.project.projectkungfu.util.CountDownUtils;
import com.android.project.projectkungfu.util.ErrorUtils;
import com.android.project.projectkungfu.util.LoadingDialogUtil;
import com.android.project.projectkungfu.util.TestDataUtils;
import com.android.project.projectkungfu.view.BaseActivity;
import com.android.project.projectkungfu.view.HomeActivity;
import com.android.project.projectkungfu.view.login.model.LoginInfo;
import com.jaeger.library.StatusBarUtil;
import com.pelmebex.mangolib.event.EventManager;
import com.pelmebex.mangolib.utils.ToastUtils;
import com.squareup.otto.Subscribe;

import java.util.List;

public class PhoneLoginActivity extends BaseActivity implements IMLoginHelper {
    @BindView(R.id.phone_login_back_img)
    ImageView phoneLoginBackImg;
    @BindView(R.id.longin_input_phone)
    EditText longinInputPhone;
    @BindView(R.id.longin_input_psd)
    EditText longinInputPsd;
    @BindView(R.id.login_send_vercode)
    TextView loginSendVercode;
    @BindView(R.id.login_phone_login)
    TextView loginPhoneLogin;
    private LoadingDialogUtil loadingDialogUtil;
    private CountDownUtils countDownUtils;
    private String txyid;
    /**
     * Non-null only while the service is connected; onPause checks it to decide whether to unbind.
     */
    private MyIMLoginService.IMLoginBinder imLoginBinder;
    private boolean isAliasAction;
    /**
     * Set by IMLoginFail. Once true, pressing login rebinds the service using the stored txyid
     * instead of sending a new login request.
     */
    private boolean imLoginFail = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_login);
        ButterKnife.bind(this);
        loadingDialogUtil = LoadingDialogUtil.getInstance();
    }

    @OnClick({R.id.phone_login_back_img, R.id.login_send_vercode, R.id.login_phone_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.phone_login_back_img:
                naveToActivity(LoginActivity.class);
                finish();
                break;
            case R.id.login_send_vercode:
                sendVercode();
                break;
            case R.id.login_phone_login:
                if (imLoginFail) {
                    bindService(new Intent(this, MyIMLoginService.class), imLoginConnection, BIND_AUTO_CREATE);
                } else {
                    loginByPhone();
                }
                break;
        }
    }

    /**
     * 手机登录验证
     */
    private void loginByPhone() {
        // The phone number is checked first, then the code; the first check that fails shows a
        // toast and nothing is sent.
        if (!TestDataUtils.phoneIsTrue(longinInputPhone.getText().toString())) {
            ToastUtils.showNormalToast(this, getResources().getString(R.string.input_true_phone));
        } else if (!TestDataUtils.vercodeIsTrue(longinInputPsd.getText().toString())) {
            ToastUtils.showNormalToast(this, getResources().getString(R.string.input_true_phone));
        } else {
            LoginInfo loginInfo = new LoginInfo();
            loginInfo.setAccount(longinInputPhone.getText().toString());
            loginInfo.setVercode(longinInputPsd.getText().toString());
            // The result arrives later as a UserLoginEvent; the dialog shown next is dismissed in
            // userPhoneLogin.
            AccountManager.getInstance().login(loginInfo);
            loadingDialogUtil.show(this);
        }
    }

    /**
     * 发送验证码或者重新发送验证码
     */
    public void sendVercode() {
        if (TestDataUtils.phoneIsTrue(longinInputPhone.getText().toString())) {
            // Each valid press builds a new CountDownUtils over the button with a length of 60000
            // and resets it before the code request goes out.
            countDownUtils = new CountDownUtils(this, loginSendVercode, 60000);
            countDownUtils.reset();
            requestVercode(longinInputPhone.getText().toString());
        } else {
            ToastUtils.showNormalToast(this, getResources().getString(R.string.input_true_phone));
        }
    }

    /**
     * 请求网络发送验证码
     */
    public void requestVercode(String phone) {
        AccountManager.getInstance().getVercode(phone);
    }

    /**
     * 发送验证码返回结果
     *
     * @param vercodeEvent
     */
    @Subscribe
    public void getVercodeResult(GetVercodeEvent vercodeEvent) {
        // Only failure is handled: the countdown started by sendVercode is stopped so the button
        // can be used again, and the error is shown.
        if (vercodeEvent.isFail()) {
            countDownUtils.stop();
            ErrorUtils.showError(this, vercodeEvent.getEr());
        }
    }

    /**
     * 手机登录返回结果
     *
     * @param loginEvent
     */
    @Subscribe
    public void userPhoneLogin(UserLoginEvent loginEvent) {
        // The dialog is dismissed before the outcome is checked, so it closes on both success and
        // failure.
        loadingDialogUtil.dismiss();
        if (loginEvent.isFail()) {
            ErrorUtils.showError(this, loginEvent.getEr());
        } else {
            logindataResult(loginEvent.getResult());
            // txyid is set after the bind call; the asynchronous connection still delivers the IM
            // callback only after this method returns.
            txyid = loginEvent.getResult().getUserId();
        }
    }

    /**
     * 登录返回结果进行初始化SDK并存储用户信息
     *
     * @param user
     */
    private void logindataResult(BaseUser user) {
        user.save();
        // The binding completes later in imLoginConnection.onServiceConnected, which passes this
        // activity to the binder.
        bindService(new Intent(this, MyIMLoginService.class), imLoginConnection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.setTransparent(this);
        EventManager.getInstance().registerSubscriber(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventManager.getInstance().unregisterSubscriber(this);
        // Unbinds only if the connection was established, so leaving this screen releases the
        // service. Clearing imLoginBinder stops a later pause from unbinding again.
        if (imLoginBinder != null) {
            unbindService(imLoginConnection);
            imLoginBinder = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back returns to LoginActivity explicitly and finishes this screen, the same as the back
        // arrow in onViewClicked.
        naveToActivity(LoginActivity.class);
        finish();
    }


    // activity 与 service 通讯接口 获取
    private ServiceConnection imLoginConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            imLoginBinder = (MyIMLoginService.IMLoginBinder) iBinder;
            imLoginBinder.bindIMLoginBinder(PhoneLoginActivity.this, PhoneLoginActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Clearing the binder keeps onPause from unbinding a connection that has already been
            // lost.
            imLoginBinder = null;
        }
    };


    @Override
    public void IMLoginSuccess() {
        setAlies();

    }

    @Override
    public void IMLoginFail() {
        //本机登录IM失败

        ToastUtils.showNormalToast(this, R.string.im_login_fail);
        // The service is unbound and the binder cleared before imLoginFail is set, so the retry
        // path in onViewClicked starts with a fresh bindService.
        unbindService(imLoginConnection);
        imLoginBinder = null;
        imLoginFail = true;
    }


    private void setAlies() {
        isAliasAction = true;

        TagAliasBean tagAliasBean = new TagAliasBean();
        tagAliasBean.action = 2;

        // Increments the same static sequence counter that LoginActivity uses, so each alias
        // request gets its own number.
        TagAliasOperatorHelper.sequence++;
        if (isAliasAction) {
            String alias = txyid;
            tagAliasBean.alias = alias;
        }
        tagAliasBean.isAliasAction = isAliasAction;
        TagAliasOperatorHelper.getInstance().handleAction(PhoneLoginActivity.this, TagAliasOperatorHelper.sequence, tagAliasBean);
        Intent mainAct = new Intent(PhoneLoginActivity.this, HomeActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the existing task, so Back from HomeActivity
        // does not reach this screen.
        mainAct.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PhoneLoginActivity.this.startActivity(mainAct);
    }


    @Override
    public void needRequestPermission(List<String> lackedPermission) {

    }
}
