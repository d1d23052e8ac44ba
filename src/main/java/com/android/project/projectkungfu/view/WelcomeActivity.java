package com.android.project.projectkungfu.view;

import android.os.Bundle;

import com.android.project.projectkungfu.manager.UserManager;
import com.android.project.projectkungfu.view.login.LoginActivity;

/**
 * 非首次启动的入口：已保存用户时进入首页，否则进入登录页，然后关闭自己
 */
public class WelcomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (UserManager.getInstance().getCurrentUser() == null) {
            naveToActivity(LoginActivity.class);
        } else {
            naveToActivity(HomeActivity.class);
        }
        finish();
    }
}
