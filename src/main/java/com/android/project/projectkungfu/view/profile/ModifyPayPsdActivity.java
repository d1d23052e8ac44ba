/*
 * Lets the user change the payment password by entering the old one and the new one twice.
 * Pressing the sure button validates the fields and sends a ModifyPayPsdInfo through
 * AccountManager. The outcome arrives on the EventManager bus as a SetPayPsdEvent, which this
 * activity receives only while registered between onResume and onPause. On success it shows a
 * toast and closes; on failure it shows the error and stays open.
 */
package com.android.project.projectkungfu.view.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.event.SetPayPsdEvent;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.util.ErrorUtils;
import com.android.project.projectkungfu.util.TestDataUtils;
import com.android.project.projectkungfu.view.BaseActivity;
import com.android.project.projectkungfu.view.profile.model.ModifyPayPsdInfo;
import com.android.project.projectkungfu.widget.TitleBarLayout;
import com.pelmebex.mangolib.event.EventManager;
import com.pelmebex.mangolib.utils.ToastUtils;
import com.squareup.otto.Subscribe;

/**
 * 修改支付密码：原密码 + 两次新密码。结果与设置支付密码共用 SetPayPsdEvent。
 */
public class ModifyPayPsdActivity extends BaseActivity implements View.OnClickListener {

    private TitleBarLayout titleBarLayout;
    private EditText modifyPayPsdOld;
    private EditText modifyPayPsdNew;
    private EditText modifyPayPsdNewAgain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pay_psd);
        titleBarLayout = (TitleBarLayout) findViewById(R.id.title);
        modifyPayPsdOld = (EditText) findViewById(R.id.modify_pay_psd_old);
        modifyPayPsdNew = (EditText) findViewById(R.id.modify_pay_psd_new);
        modifyPayPsdNewAgain = (EditText) findViewById(R.id.modify_pay_psd_new_again);
        titleBarLayout.setBackClickListener(this);
        findViewById(R.id.modify_psd_sure).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_menu_return:
                finish();
                break;
            case R.id.modify_psd_sure:
                clickModifyPsd();
                break;
        }
    }

    /**
     * Both the old and the new password must pass payPsdIsTrue, and either one failing gives the
     * same toast. The repeat field is only compared with equals, so a mismatch stops the request
     * before anything is sent. The request body carries only the old and new passwords.
     */
    private void clickModifyPsd() {
        // 与设置支付密码相同：先查格式，再查两次输入是否一致
        if (!TestDataUtils.payPsdIsTrue(modifyPayPsdOld.getText().toString())
                || !TestDataUtils.payPsdIsTrue(modifyPayPsdNew.getText().toString())) {
            ToastUtils.showNormalToast(this, getResources().getString(R.string.input_true_psd));
        } else if (!modifyPayPsdNew.getText().toString().equals(modifyPayPsdNewAgain.getText().toString())) {
            ToastUtils.showNormalToast(this, getResources().getString(R.string.psd_different));
        } else {
            ModifyPayPsdInfo info = new ModifyPayPsdInfo();
            info.setOldpassword(modifyPayPsdOld.getText().toString());
            info.setNewpassword(modifyPayPsdNew.getText().toString());
            AccountManager.getInstance().modifyPayPsd(info);
        }
    }

    /**
     * Otto delivers by event type, so any SetPayPsdEvent posted while this activity is registered
     * reaches this handler, whichever request produced it.
     */
    @Subscribe
    public void modifyPayPsdResult(SetPayPsdEvent o) {
        if (o.isFail()) {
            ErrorUtils.showError(this, o.getEr());
        } else {
            ToastUtils.showNormalToast(this, "修改成功");
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering on resume lets the result event posted after the request reach the handler
        // above.
        EventManager.getInstance().registerSubscriber(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventManager.getInstance().unregisterSubscriber(this);
    }
}
