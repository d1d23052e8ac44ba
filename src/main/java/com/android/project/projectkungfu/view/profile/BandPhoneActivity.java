/*
 * Binds a phone number to the current user in three steps: enter the phone, request a verification
 * code, then enter the code and confirm. Both requests go through AccountManager. Their results
 * come back as GetVercodeEvent and BandPhoneEvent on the EventManager bus, and the activity is
 * subscribed only between onResume and onPause. On success it writes the phone into the locally
 * stored user and closes.
 */
package com.android.project.projectkungfu.view.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.data.model.BaseUser;
import com.android.project.projectkungfu.event.BandPhoneEvent;
import com.android.project.projectkungfu.event.GetVercodeEvent;
import com.android.project.projectkungfu.manager.UserManager;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.util.CountDownUtils;
import com.android.project.projectkungfu.util.ErrorUtils;
import com.android.project.projectkungfu.util.TestDataUtils;
import com.android.project.projectkungfu.view.BaseActivity;
import com.android.project.projectkungfu.view.profile.model.BandPhoneModel;
import com.android.project.projectkungfu.widget.TitleBarLayout;
import com.pelmebex.mangolib.event.EventManager;
import com.pelmebex.mangolib.utils.ToastUtils;
import com.squareup.otto.Subscribe;

public class BandPhoneActivity extends BaseActivity implements View.OnClickListener {

    private TitleBarLayout title;

    private EditText bandPhone;
    private EditText inputVercode;
    private TextView sendVercode;
    private Button makeSure;
    /**
     * Stays null until the first tap on send. Each tap replaces it with a new instance.
     */
    private CountDownUtils countDownUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_band_phone);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The @Subscribe handlers below receive events only while the activity is registered, from
        // here until onPause.
        EventManager.getInstance().registerSubscriber(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventManager.getInstance().unregisterSubscriber(this);
    }

    private void initView() {
        title = (TitleBarLayout) findViewById(R.id.title);
        bandPhone = (EditText) findViewById(R.id.band_phone);
        inputVercode = (EditText) findViewById(R.id.input_vercode);
        sendVercode = (TextView) findViewById(R.id.send_vercode);
        makeSure = (Button) findViewById(R.id.make_sure);
        title.setBackClickListener(this);
        sendVercode.setOnClickListener(this);
        makeSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The title bar's back button, wired through setBackClickListener in initView.
            case R.id.bar_menu_return:
                finish();
                break;
            case R.id.send_vercode: //获取验证码
                sendVercode();
                break;
            case R.id.make_sure: //确认绑定手机号
                clickSetPsd();
                break;
        }
    }

    public void sendVercode() {
        // 1000 * 60 = 60000 ms, with the send-code view as the target. reset() runs before the
        // request goes out.
        countDownUtils = new CountDownUtils(this, sendVercode, 1000 * 60);
        countDownUtils.reset();
        // The phone is sent exactly as typed. Only clickSetPsd checks the format.
        requestVercode(bandPhone.getText().toString());
    }

    public void requestVercode(String phone) {
        AccountManager.getInstance().getVercode(phone);
    }

    private void clickSetPsd() {
        // The phone is checked before the code, so at most one toast appears per tap.
        if (!TestDataUtils.phoneIsTrue(bandPhone.getText().toString())) {
            ToastUtils.showNormalToast(this, "请输入正确的手机号");
            return;
        }
        if (!TestDataUtils.vercodeIsTrue(inputVercode.getText().toString())) {
            ToastUtils.showNormalToast(this, getResources().getString(R.string.input_true_vercode));
            return;
        }
        // This local variable shadows the bandPhone field, so the field is reached through
        // this.bandPhone.
        BandPhoneModel bandPhone = new BandPhoneModel();
        bandPhone.setAccount(this.bandPhone.getText().toString());
        bandPhone.setVercode(inputVercode.getText().toString());
        AccountManager.getInstance().bandPhone(bandPhone);
    }

    @Subscribe
    public void getVercodeResult(GetVercodeEvent event) {
        if (event.isFail()) {
            // A failed request stops the countdown started in sendVercode.
            countDownUtils.stop();
            ErrorUtils.showError(this, event.getEr());
        }
    }

    @Subscribe
    public void getBandPhoneResult(BandPhoneEvent event) {
        if (event.isFail()) {
            // For these four codes the server's own message is shown as a toast. Any other error
            // goes to ErrorUtils.
            if (event.getEr().error == 900013 || event.getEr().error == 900012 || event.getEr().error == 900014 || event.getEr().error == 900015) {
                ToastUtils.showNormalToast(this, event.getEr().message);
            } else {
                ErrorUtils.showError(this, event.getEr());
            }
        } else {
            BaseUser user = UserManager.getInstance().getCurrentUser();
            // The phone is read from the input field again when the result arrives. save() stores
            // it locally, and BindAccountActivity.initData reads it back on resume.
            user.setPhonebinding(bandPhone.getText().toString());
            user.save();//改变本地用户资料
            finish();
        }
    }
}
