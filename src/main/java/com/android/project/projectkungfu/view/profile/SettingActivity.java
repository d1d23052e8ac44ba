/*
 * Shows the settings menu and opens a screen for each item. initView looks up the title bar and
 * four SettingItemLayout rows and routes all their clicks to onClick. onClick switches on the
 * clicked view's id: the back button finishes, and each row starts its own activity through
 * naveToActivity.
 */
package com.android.project.projectkungfu.view.profile;

import android.os.Bundle;
import android.view.View;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.view.BaseActivity;
import com.android.project.projectkungfu.widget.SettingItemLayout;
import com.android.project.projectkungfu.widget.TitleBarLayout;

/**
 * 设置：账号绑定、隐私设置、消息推送、支付密码四项，由我的页面的设置图标打开
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private TitleBarLayout title;
    private SettingItemLayout bindAccount, privacy, pushMsg, payPsd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initView();
    }

    private void initView() {
        // findViewById is assigned without a cast and relies on the generic return type, so a
        // layout id whose view has another type throws ClassCastException at runtime.
        title = findViewById(R.id.title);
        bindAccount = findViewById(R.id.item_setting_bind_account);
        privacy = findViewById(R.id.item_setting_privacy);
        pushMsg = findViewById(R.id.item_setting_push_msg);
        payPsd = findViewById(R.id.item_setting_pay_psd);
        title.setBackClickListener(this);
        bindAccount.setOnClickListener(this);
        privacy.setOnClickListener(this);
        pushMsg.setOnClickListener(this);
        payPsd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Ids with no case here are ignored.
            case R.id.bar_menu_return:
                finish();
                break;
            case R.id.item_setting_bind_account:
                naveToActivity(BindAccountActivity.class);
                break;
            case R.id.item_setting_privacy:
                naveToActivity(PrivacySettingActivity.class);
                break;
            case R.id.item_setting_push_msg:
                naveToActivity(PushMsgSettingActivity.class);
                break;
            case R.id.item_setting_pay_psd:
                naveToActivity(PsdManagedActivity.class);
                break;
        }
    }
}
