/*
 * Withdraws the amount passed in from the wallet screen to either Alipay or WeChat. The Alipay
 * path asks for an account number, then a pay password, then sends the request. The WeChat path
 * asks for the password first, then fetches the WeChat openid through the UMeng platform login and
 * sends the request from that callback. Shared fields carry state between these steps: selectWxPay
 * picks the branch taken after the password, payPsd and alipayNum hold the inputs, and
 * withDrawMoney holds the amount. While the activity is resumed, results come back as events to
 * the two @Subscribe methods, and success closes the screen.
 */
package com.android.project.projectkungfu.view.profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.event.AlipayWithDrawEvent;
import com.android.project.projectkungfu.event.WithDrawEvent;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.util.AppIsInstallUtil;
import com.android.project.projectkungfu.util.LoadingDialogUtil;
import com.android.project.projectkungfu.util.NumUtils;
import com.android.project.projectkungfu.util.OrderTypeUtil;
import com.android.project.projectkungfu.util.PayPsdDialog;
import com.android.project.projectkungfu.view.BaseActivity;
import com.android.project.projectkungfu.view.profile.dialog.GetInputAlipayNumListener;
import com.android.project.projectkungfu.view.profile.dialog.InputAlipayNumDialog;
import com.android.project.projectkungfu.view.wallet.AlipayWithDrawInfo;
import com.android.project.projectkungfu.view.wallet.WithDrawInfo;
import com.jungly.gridpasswordview.GridPasswordView;
import com.pelmebex.mangolib.event.EventManager;
import com.pelmebex.mangolib.utils.ToastUtils;
import com.squareup.otto.Subscribe;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class WithDrawActivity extends BaseActivity {

    @BindView(R.id.withdraw_to_alipay)
    Button withdrawToAlipay;

    @BindView(R.id.withdraw_to_wx)
    Button withdrawToWx;

    private PayPsdDialog payPsdDialog;
    private String payPsd;
    /**
     * Amount in hundredths of the money unit; it stays 0 if the expected bundle is missing.
     */
    private int withDrawMoney;
    private LoadingDialogUtil loadingDialogUtil;
    /**
     * Read when the password dialog finishes, to choose between loginByWx and withDrawByAlipay.
     */
    boolean selectWxPay = false;

    private UMShareAPI umShareAPI;

    private InputAlipayNumDialog inputAlipayNumDialog;
    /**
     * Set only after a non-empty entry, with spaces removed; the Alipay branch sends it as the
     * account.
     */
    private String alipayNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_draw);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        // Only a bundle under this key supplies the amount; without it withDrawMoney keeps 0.
        Bundle bundle = intent.getBundleExtra("bundleAuction");
        if (bundle != null) {
            withDrawMoney = bundle.getInt("intentWalletMoney");
        }
        umShareAPI = UMShareAPI.get(this);

        loadingDialogUtil = LoadingDialogUtil.getInstance();
    }

    @OnClick({R.id.withdraw_to_alipay, R.id.withdraw_to_wx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.withdraw_to_alipay://支付宝
                selectWxPay = false;
                // The account dialog is created once and reused on later taps.
                if (inputAlipayNumDialog == null) {
                    inputAlipayNumDialog = new InputAlipayNumDialog(this);
                }
                Log.e("selectWxPay","11");
                inputAlipayNumDialog.show(inputAlipayNumListener);
                break;
            case R.id.withdraw_to_wx:
                selectWxPay = true;
                shwoPayPsdDialog();
                break;
        }
    }

    private void loginByWx() {
        loadingDialogUtil.show(this);
        // Without WeChat installed, the dialog closes at once and a toast is shown, so no request
        // is sent.
        if (AppIsInstallUtil.isWeixinAvilible(this)) {
            umShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
        } else {
            loadingDialogUtil.dismiss();
            ToastUtils.showNormalToast(this, getResources().getString(R.string.login_wx_no_install));
        }
    }

    private UMAuthListener umAuthListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            // The loading dialog closes as soon as the platform login starts, not when it
            // finishes.
            loadingDialogUtil.dismiss();
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            WithDrawInfo info = new WithDrawInfo();
            info.setPayPassword(payPsd);
            // The fee is sent as the integer string of hundredths, so 12345 becomes "12345".
            info.setFee(withDrawMoney + "");
            info.setOrderno(OrderTypeUtil.getOrderNum("T"));

            // Only WEIXIN sets the openid; any other platform would send the request without one.
            switch (share_media) {
                case WEIXIN:
                    info.setOpenid(map.get("openid"));
                    break;
            }
            AccountManager.getInstance().withDraw(info);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            ToastUtils.showNormalToast(WithDrawActivity.this, getResources().getString(R.string.cancel));
        }
    };


    @Subscribe
    public void withDrawEvent(WithDrawEvent withDrawEvent) {
        if (withDrawEvent.isFail()) {
            // Error codes 10006, 90004 and 90008 get their own messages (wrong pay password,
            // WeChat merchant balance too low, Alipay account not found); any other failure gets a
            // generic one.
            if (withDrawEvent.getEr().error == 10006) {
                ToastUtils.showNormalToast(this,"支付密码错误");
            } else if (withDrawEvent.getEr().error == 90004) {
                ToastUtils.showNormalToast(this,"微信商户余额不足");
            } else if (withDrawEvent.getEr().error == 90008) {
                ToastUtils.showNormalToast(this,"支付宝账户不存在");
            } else {
                ToastUtils.showNormalToast(this,"提现失败");
            }
        } else {
            ToastUtils.showNormalToast(this,"提交提现申请成功");
            finish();
        }
    }

    private void shwoPayPsdDialog() {
        // A new dialog is built on each call, showing withDrawMoney divided by 100 (12345 as
        // 123.45); payPsdDialog is reassigned so onInputFinish dismisses the current one.
        payPsdDialog = new PayPsdDialog(this).setMoney(NumUtils.save2Num(withDrawMoney*1.0/100)).setInputPsdFinishListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String s) {

            }

            @Override
            public void onInputFinish(String s) {
                // Stores the entered password, closes the dialog as soon as input is complete,
                // then goes on with the withdrawal that was chosen.
                payPsd = s;
                payPsdDialog.dismiss();
                if (selectWxPay) loginByWx(); else withDrawByAlipay(alipayNum);
            }
        });
        payPsdDialog.show();
    }

    private GetInputAlipayNumListener inputAlipayNumListener = new GetInputAlipayNumListener() {
        @Override
        public void getInputNum(String inputNum) {
            // Empty input keeps the account dialog open and shows a toast; otherwise the dialog
            // closes and the password dialog follows.
            if (TextUtils.isEmpty(inputNum)) {
                Log.e("selectWxPay","222");
                ToastUtils.showNormalToast(WithDrawActivity.this,"请输入账号");
            } else {
                Log.e("selectWxPay","333");
                inputAlipayNumDialog.dismiss();
                alipayNum = inputNum.replace(" ","");
                shwoPayPsdDialog();
            }
        }
    };

    /**
     * 支付宝提款
     * @param alipayNum
     */
    private void withDrawByAlipay(String alipayNum) {
        Log.e("selectWxPay","444");
        // Uses the password stored by onInputFinish, which runs before this method.
        AlipayWithDrawInfo info = new AlipayWithDrawInfo();
        info.setFee(withDrawMoney+"");
        info.setPayPassword(payPsd);
        info.setAccount(alipayNum);
        info.setOrderno(OrderTypeUtil.getOrderNum("T"));

        AccountManager.getInstance().alipayWithDraw(info);

    }

    @Subscribe
    public void alipayWithDraw(AlipayWithDrawEvent alipayWithDrawEvent) {
        Log.e("selectWxPay","555");
        // Unlike withDrawEvent, every failure here shows the same message, whatever its code.
        if (alipayWithDrawEvent.isFail()) {
            ToastUtils.showNormalToast(this,"支付宝提现失败");
        } else {
            ToastUtils.showNormalToast(this,"支付宝提现成功");
            finish();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so the WeChat login can deliver its result to
        // umAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Subscribed only while resumed, so a withdrawal result posted while paused does not reach
        // this screen.
        EventManager.getInstance().registerSubscriber(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventManager.getInstance().unregisterSubscriber(this);
    }
}
