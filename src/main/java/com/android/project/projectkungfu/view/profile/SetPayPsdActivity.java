/*
 * Sets a payment password for the current user. The bound phone number is shown and gets a
 * verification code, with a 60-second countdown on the send button. The code, the password format
 * and the repeated password are checked in that order before setPayPsd is sent. Results come back
 * as Otto events only while the activity is between onResume and onPause. On success the user
 * record is marked and saved, and the screen closes.
 */
package com.android.project.projectkungfu.view.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.data.model.BaseUser;
import com.android.project.projectkungfu.event.GetVercodeEvent;
import com.android.project.projectkungfu.event.SetPayPsdEvent;
import com.android.project.projectkungfu.manager.UserManager;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.util.CountDownUtils;
import com.android.project.projectkungfu.util.ErrorUtils;
import com.android.project.projectkungfu.util.TestDataUtils;
import com.android.project.projectkungfu.view.BaseActivity;
import com.android.project.projectkungfu.view.profile.model.SetPayPsdInfo;
import com.pelmebex.mangolib.event.EventManager;
import com.pelmebex.mangolib.utils.ToastUtils;
import com.squareup.otto.Subscribe;

public class SetPayPsdActivity extends BaseActivity{


    @BindView(R.id.set_pay_psd_phone)
    TextView setPayPsdPhone;
    @BindView(R.id.set_pay_psd_send_vercode)
    TextView setPayPsdSendVercode;
    @BindView(R.id.set_pay_psd_input_vercode)
    EditText setPayPsdInputVercode;
    @BindView(R.id.set_pay_psd_new)
    EditText setPayPsdNew;
    @BindView(R.id.set_pay_psd_new_again)
    EditText setPayPsdNewAgain;
    @BindView(R.id.modify_psd_sure)
    Button modifyPsdSure;

    /**
     * Countdown created on each send. getVercodeResult reads it to stop the countdown.
     */
    private CountDownUtils countDownUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pay_psd);
        ButterKnife.bind(this);
        initData();
    }

    private void initData(){
        // The number shown here is also the one the code is sent to, since sendVercode reads it
        // back from this TextView.
        setPayPsdPhone.setText(UserManager.getInstance().getCurrentUser().getPhonebinding());
    }

    @OnClick({R.id.modify_psd_sure, R.id.set_pay_psd_send_vercode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.modify_psd_sure:
                clickSetPsd();
                break;
            case R.id.set_pay_psd_send_vercode:
                sendVercode();
                break;
        }
    }


    private void clickSetPsd(){
        // Checks run in order and stop at the first failure, so only one message is shown.
        if(!TestDataUtils.vercodeIsTrue(setPayPsdInputVercode.getText().toString())){
            ToastUtils.showNormalToast(this,getResources().getString(R.string.input_true_vercode));
        }else if (!TestDataUtils.payPsdIsTrue(setPayPsdNew.getText().toString())){
            ToastUtils.showNormalToast(this,getResources().getString(R.string.input_true_psd));
        }else if (!setPayPsdNew.getText().toString().equals(setPayPsdNewAgain.getText().toString())){
            ToastUtils.showNormalToast(this,getResources().getString(R.string.psd_different));
        } else {
            SetPayPsdInfo info = new SetPayPsdInfo();
            // The phone comes from the stored user, not from the TextView.
            info.setBindphone(UserManager.getInstance().getCurrentUser().getPhonebinding());
            info.setVercode(setPayPsdInputVercode.getText().toString());
            info.setPassword(setPayPsdNew.getText().toString());
            AccountManager.getInstance().setPayPsd(info);
        }
    }

    public void sendVercode() {
        // A new countdown of 60 * 1000 = 60000 ms is made on each tap and starts before the
        // request is sent.
        countDownUtils = new CountDownUtils(this, setPayPsdSendVercode, 60 * 1000L);
        countDownUtils.reset();
        requestVercode(setPayPsdPhone.getText().toString());
    }

    public void requestVercode(String phone) {
        AccountManager.getInstance().getVercode(phone);
    }

    @Subscribe
    public void getVercodeResult(GetVercodeEvent o) {
        if (o.isFail()) {
            // On failure the countdown stops, so the user can ask again at once.
            countDownUtils.stop();
            ErrorUtils.showError(this, o.getEr());
        }
    }

    @Subscribe
    public void setPayPsdResult(SetPayPsdEvent o){
        if(o.isFail()){
            ErrorUtils.showError(this,o.getEr());
        }else {
            BaseUser baseUser = UserManager.getInstance().getCurrentUser();
            // Stores the literal "psd", not the entered password, then saves the user.
            baseUser.setPayPassword("psd");
            baseUser.save();
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventManager.getInstance().registerSubscriber(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventManager.getInstance().unregisterSubscriber(this);
    }


}
