/*
 * Lets the user reset a forgotten payment password with an SMS code sent to the phone bound to the
 * account. onCreate wires the views and shows the bound phone. onClick either starts a 60-second
 * countdown and requests a code, or validates the form and sends the reset request through
 * AccountManager. Results come back as Otto events, which this activity receives only between
 * onResume and onPause, while it is registered on the EventManager bus. A failed code request
 * stops the countdown, and a successful reset closes the screen.
 */
package com.android.project.projectkungfu.view.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.event.ForgetPayPsdEvent;
import com.android.project.projectkungfu.event.GetVercodeEvent;
import com.android.project.projectkungfu.manager.UserManager;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.util.CountDownUtils;
import com.android.project.projectkungfu.util.ErrorUtils;
import com.android.project.projectkungfu.util.TestDataUtils;
import com.android.project.projectkungfu.view.BaseActivity;
import com.android.project.projectkungfu.view.profile.model.ForgetPayPsdInfo;
import com.android.project.projectkungfu.widget.TitleBarLayout;
import com.pelmebex.mangolib.event.EventManager;
import com.pelmebex.mangolib.utils.ToastUtils;
import com.squareup.otto.Subscribe;

/**
 * 忘记支付密码：验证码发到绑定的手机，验证后重设支付密码。
 */
public class ForgetPayPsdActivity extends BaseActivity implements View.OnClickListener {

    private TitleBarLayout titleBarLayout;
    private TextView forgetPayPsdPhone;
    private TextView forgetPayPsdSendVercode;
    private EditText forgetPayPsdInputVercode;
    private EditText forgetPayPsdNew;
    private EditText forgetPayPsdNewAgain;

    /**
     * Created anew on each send-code click and stopped when the code request comes back as failed.
     */
    private CountDownUtils countDownUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pay_psd);
        titleBarLayout = (TitleBarLayout) findViewById(R.id.title);
        forgetPayPsdPhone = (TextView) findViewById(R.id.forget_pay_psd_phone);
        forgetPayPsdSendVercode = (TextView) findViewById(R.id.forget_pay_psd_send_vercode);
        forgetPayPsdInputVercode = (EditText) findViewById(R.id.forget_pay_psd_input_vercode);
        forgetPayPsdNew = (EditText) findViewById(R.id.forget_pay_psd_new);
        forgetPayPsdNewAgain = (EditText) findViewById(R.id.forget_pay_psd_new_again);
        titleBarLayout.setBackClickListener(this);
        forgetPayPsdSendVercode.setOnClickListener(this);
        findViewById(R.id.forget_psd_sure).setOnClickListener(this);
        // 验证码发到绑定的手机号
        forgetPayPsdPhone.setText(UserManager.getInstance().getCurrentUser().getPhonebinding());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_menu_return:
                finish();
                break;
            case R.id.forget_pay_psd_send_vercode:
                // The countdown lasts 60 * 1000 = 60000 ms and drives the send-code TextView. The
                // code is requested for the phone number currently shown on screen.
                countDownUtils = new CountDownUtils(this, forgetPayPsdSendVercode, 60 * 1000L);
                countDownUtils.reset();
                AccountManager.getInstance().getVercode(forgetPayPsdPhone.getText().toString());
                break;
            case R.id.forget_psd_sure:
                clickResetPsd();
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure, each showing one toast: code format, then
     * new password format via TestDataUtils, then whether both new password entries match by
     * String.equals. Only when all three pass is the request built. The bound phone is read again
     * from the current user, not from the TextView.
     */
    private void clickResetPsd() {
        // 检查顺序与设置支付密码相同
        if (!TestDataUtils.vercodeIsTrue(forgetPayPsdInputVercode.getText().toString())) {
            ToastUtils.showNormalToast(this, getResources().getString(R.string.input_true_vercode));
        } else if (!TestDataUtils.payPsdIsTrue(forgetPayPsdNew.getText().toString())) {
            ToastUtils.showNormalToast(this, getResources().getString(R.string.input_true_psd));
        } else if (!forgetPayPsdNew.getText().toString().equals(forgetPayPsdNewAgain.getText().toString())) {
            ToastUtils.showNormalToast(this, getResources().getString(R.string.psd_different));
        } else {
            ForgetPayPsdInfo info = new ForgetPayPsdInfo();
            info.setBindphone(UserManager.getInstance().getCurrentUser().getPhonebinding());
            info.setVercode(forgetPayPsdInputVercode.getText().toString());
            info.setPassword(forgetPayPsdNew.getText().toString());
            AccountManager.getInstance().forgetPayPsd(info);
        }
    }

    /**
     * Only a failure is handled: the countdown is stopped and the error shown. A successful send
     * needs no action here.
     */
    @Subscribe
    public void getVercodeResult(GetVercodeEvent o) {
        if (o.isFail()) {
            countDownUtils.stop();
            ErrorUtils.showError(this, o.getEr());
        }
    }

    /**
     * On success it shows a toast and closes the screen. On failure it shows the error and the
     * form stays open for another try.
     */
    @Subscribe
    public void forgetPayPsdResult(ForgetPayPsdEvent o) {
        if (o.isFail()) {
            ErrorUtils.showError(this, o.getEr());
        } else {
            ToastUtils.showNormalToast(this, "重设成功");
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause means a result posted while the activity
        // is paused is not delivered to it.
        EventManager.getInstance().registerSubscriber(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventManager.getInstance().unregisterSubscriber(this);
    }
}
