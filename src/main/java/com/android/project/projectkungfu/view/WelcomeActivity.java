/*
 * Launch screen that routes by saved user. With none, it goes to login. Otherwise it binds
 * MyIMLoginService and hands itself to the binder as the login callback, then goes to home or
 * login when IMLoginSuccess or IMLoginFail arrives.
 */
package com.android.project.projectkungfu.view;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.im.viewfeatures.IMLoginHelper;
import com.android.project.projectkungfu.manager.UserManager;
import com.android.project.projectkungfu.service.MyIMLoginService;
import com.android.project.projectkungfu.view.login.LoginActivity;
import com.pelmebex.mangolib.utils.ToastUtils;

import java.util.List;

/**
 * 非首次启动的入口：没有保存的用户时进入登录页；有时先登录IM（和登录页一样通过MyIMLoginService），
 * 成功后进入首页，失败则回到登录页
 */
public class WelcomeActivity extends BaseActivity implements IMLoginHelper {

    private boolean imBound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (UserManager.getInstance().getCurrentUser() == null) {
            naveToActivity(LoginActivity.class);
            finish();
        } else {
            // bindService's return value is kept so that onDestroy unbinds only after a successful
            // bind; the no-user path never binds.
            imBound = bindService(new Intent(this, MyIMLoginService.class), imConnection, BIND_AUTO_CREATE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (imBound) {
            unbindService(imConnection);
        }
    }

    private ServiceConnection imConnection = new ServiceConnection() {
        // The binder is cast to MyIMLoginService.IMLoginBinder and given this activity twice, as
        // context and as IMLoginHelper.
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            ((MyIMLoginService.IMLoginBinder) iBinder).bindIMLoginBinder(WelcomeActivity.this, WelcomeActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    };

    @Override
    public void IMLoginSuccess() {
        naveToActivity(HomeActivity.class);
        finish();
    }

    @Override
    public void IMLoginFail() {
        ToastUtils.showNormalToast(this, R.string.im_login_fail);
        naveToActivity(LoginActivity.class);
        finish();
    }

    /**
     * Left empty: no permission request is made from this screen.
     */
    @Override
    public void needRequestPermission(List<String> lackedPermission) {
    }
}
