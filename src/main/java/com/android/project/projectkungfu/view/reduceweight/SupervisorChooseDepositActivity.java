/*
 * Lets the user pick a deposit for a supervision task and pay it by WeChat, Alipay or the in-app
 * wallet. initData reads the task ids and amounts from the launching bundle and fills four deposit
 * options with their amounts and share percentages. onClickView tracks the chosen option; a tap on
 * a pay type records payType and sends a create-supervisor request. Server replies arrive as
 * events on the subscriber registered in onCreate: the create result picks the channel by payType,
 * the channel result starts the payment, and a successful payment ends in payFinishIntent. payType
 * must be set before the request, because the create handler reads it.
 */
package com.android.project.projectkungfu.view.reduceweight;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.event.AlipayResultEvent;
import com.android.project.projectkungfu.event.CreatSupervisorEvent;
import com.android.project.projectkungfu.event.WXPayResultEvent;
import com.android.project.projectkungfu.event.WXPayResultStateEvent;
import com.android.project.projectkungfu.event.WalletPayEvent;
import com.android.project.projectkungfu.manager.UserManager;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.pay.AlipayResultInter;
import com.android.project.projectkungfu.pay.PayManager;
import com.android.project.projectkungfu.pay.alipay.AlipayModule;
import com.android.project.projectkungfu.pay.wxpay.WXPayModule;
import com.android.project.projectkungfu.util.ErrorUtils;
import com.android.project.projectkungfu.util.LoadingDialogUtil;
import com.android.project.projectkungfu.util.NumUtils;
import com.android.project.projectkungfu.util.OrderTypeUtil;
import com.android.project.projectkungfu.util.PayPsdDialog;
import com.android.project.projectkungfu.view.BaseActivity;
import com.android.project.projectkungfu.view.profile.PsdManagedActivity;
import com.android.project.projectkungfu.view.running.PersonalRunningDetailActivity;
import com.android.project.projectkungfu.view.running.model.CreatSupervisorInfo;
import com.android.project.projectkungfu.view.wallet.WalletPayInfo;
import com.jungly.gridpasswordview.GridPasswordView;
import com.pelmebex.mangolib.event.EventManager;
import com.pelmebex.mangolib.utils.ToastUtils;
import com.squareup.otto.Subscribe;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择监督者时开启的支付定金页面
 */

public class SupervisorChooseDepositActivity extends BaseActivity {
    @BindView(R.id.supervisor_pay_type_wx)
    LinearLayout wxPay;
    @BindView(R.id.supervisor_pay_type_alipay)
    LinearLayout aliPay;
    @BindView(R.id.supervisor_pay_type_wallet)
    LinearLayout walletPay;
    @BindView(R.id.supervisor_money_one)
    TextView moneyOne;
    @BindView(R.id.supervisor_money_two)
    TextView moneyTwo;
    @BindView(R.id.supervisor_money_three)
    TextView moneyThree;
    @BindView(R.id.supervisor_money_other)
    TextView moneyOther;
    @BindView(R.id.supervisor_one_money_proportion)
    TextView proportionOne;
    @BindView(R.id.supervisor_two_money_proportion)
    TextView proportionTwo;
    @BindView(R.id.supervisor_three_money_proportion)
    TextView proportionThree;
    @BindView(R.id.input_money_view)
    LinearLayout inputView;
    @BindView(R.id.money_input)
    EditText inputMoney;

    /**
     * Parallel lists indexed 0 to 3 by option: the three preset amounts, then the custom-amount
     * view. The proportion list holds null at index 3 because the custom option has no share
     * label.
     */
    List<TextView> selectDepositView;
    List<TextView> selectProportionView;
    private String payType;
    private String taskUserId;
    private String taskId;
    PayPsdDialog payPsdDialog;
    private LoadingDialogUtil loadingDialogUtil;
    private String fromReduceWeightOrRun;
    /**
     * Base amount from the bundle, in hundredths of a yuan, since it is divided by 100 for
     * display. When it is zero, every option switches to the fixed 1, 5 and 10 yuan tiers.
     */
    private int money = 0;
    /**
     * Existing pooled amount, in the same unit, that each share percentage is measured against.
     */
    private int totalEncourageMoney = 0;
    private int selectedMoney = 0;//封装传值，最后进入订单的金额

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supervisor_choose_deposit);
        ButterKnife.bind(this);
        // Registration routes the create, payment and wallet events to the @Subscribe handlers
        // below; onDestroy undoes it.
        EventManager.getInstance().registerSubscriber(this);
        initData();
    }


    private void initData() {
        loadingDialogUtil = LoadingDialogUtil.getInstance();
        Bundle bundle = getIntent().getBundleExtra("bundleAuction");
        // With no bundle, money and totalEncourageMoney stay 0, so the fixed-tier branch with 100
        // percent labels is taken.
        if (bundle != null) {
            fromReduceWeightOrRun = bundle.getString("fromReduceWeightOrRun");
            taskId = bundle.getString("intentTaskId");
            taskUserId = bundle.getString("intentSupervisorTaskUserId");
            money = bundle.getInt("money");
            totalEncourageMoney = bundle.getInt("totalEncourageMoney");
        }
        // Example: money 2000 gives option labels of 10, 20 and 50 percent of it, divided by 100.
        // That is 2, 4 and 10 yuan, as formatted by NumUtils.save2Num.
        if (money != 0) {//本身有钱的情况
            moneyOne.setText(NumUtils.save2Num((money * 0.1) / 100) + "元");
            moneyTwo.setText(NumUtils.save2Num((money * 0.2) / 100) + "元");
            moneyThree.setText(NumUtils.save2Num((money * 0.5) / 100) + "元");

            if (totalEncourageMoney != 0) {
                // A share is the option's amount over the pool after that amount is added. With
                // money 2000 and totalEncourageMoney 1800, option one gives 200 / (1800 + 200) *
                // 100 = 10 percent.
                proportionOne.setText(NumUtils.save2Num(((money * 0.1) / (totalEncourageMoney + money * 0.1)) * 100) + "%");
                proportionTwo.setText(NumUtils.save2Num(((money * 0.2) / (totalEncourageMoney + money * 0.2)) * 100) + "%");
                proportionThree.setText(NumUtils.save2Num(((money * 0.5) / (totalEncourageMoney + money * 0.5)) * 100) + "%");

            } else {
                // With an empty pool the deposit would be all of it, so each option reads 100
                // percent.
                proportionOne.setText("100%");
                proportionTwo.setText("100%");
                proportionThree.setText("100%");
            }
        } else {//本身没钱的情况
            moneyOne.setText("1元");
            moneyTwo.setText("5元");
            moneyThree.setText("10元");

            if (totalEncourageMoney != 0) {
                // The fixed tiers are 100, 500 and 1000 hundredths. With a pool of 400, the first
                // option reads 100 / (400 + 100) * 100 = 20 percent.
                proportionOne.setText(NumUtils.save2Num((100.0 / (totalEncourageMoney + 100.0)) * 100) + "%");
                proportionTwo.setText(NumUtils.save2Num((500.0 / (totalEncourageMoney + 500.0)) * 100) + "%");
                proportionThree.setText(NumUtils.save2Num((1000.0 / (totalEncourageMoney + 1000.0)) * 100) + "%");
            } else {
                proportionOne.setText("100%");
                proportionTwo.setText("100%");
                proportionThree.setText("100%");
            }
        }
        selectDepositView = new ArrayList<>();
        selectDepositView.add(moneyOne);
        selectDepositView.add(moneyTwo);
        selectDepositView.add(moneyThree);
        selectDepositView.add(moneyOther);

        selectProportionView = new ArrayList<>();
        selectProportionView.add(proportionOne);
        selectProportionView.add(proportionTwo);
        selectProportionView.add(proportionThree);
        // The null entry keeps index 3 aligned with moneyOther in selectDepositView.
        selectProportionView.add(null);

        // Option one starts selected, so createSupervisorTask finds a selection even if the user
        // never taps an amount.
        setDepositViewStyle(0);
    }

    /**
     * 创建监督者任务
     */
    private void createSupervisorTask() {
        // Builds the request from the bundle ids, the current user and a fresh order number, then
        // sets the bonus from the selected option in hundredths of a yuan.
        CreatSupervisorInfo creatSupervisorInfo = new CreatSupervisorInfo();
        creatSupervisorInfo.setTaskuserid(taskUserId);//监督者task
        creatSupervisorInfo.setTaskid(taskId);//上传task
        creatSupervisorInfo.setOrderno(OrderTypeUtil.getOrderNum("J"));
        creatSupervisorInfo.setUserid(UserManager.getInstance().getCurrentUser().getUserId());


        // The first selected view decides the bonus, and setDepositViewStyle selects one at a
        // time. Example: money 2000 with option two gives (int)(2000 * 0.2) = 400; the cast drops
        // any fraction.
        for (int i = 0; i < selectDepositView.size(); i++) {
            if (selectDepositView.get(i).isSelected()) {
                if (money != 0) {
                    if (i == 0) {
                        selectedMoney = (int) (money * 0.1);
                    } else if (i == 1) {
                        selectedMoney = (int) (money * 0.2);
                    } else if (i == 2) {
                        selectedMoney = (int) (money * 0.5);
                    } else if (i == 3) {
                        if (!TextUtils.isEmpty(inputMoney.getText().toString())) {
                            // Custom input is read as whole yuan, so "3" becomes 300. An empty
                            // field shows a toast and returns before any request is sent.
                            selectedMoney = Integer.parseInt(inputMoney.getText().toString()) * 100;
                        } else {
                            ToastUtils.showNormalToast(this, "未输入金额");
                            return;
                        }
                    }
                } else {
                    // Without a base amount, the presets match the 1, 5 and 10 yuan labels set in
                    // initData.
                    if (i == 0) {
                        selectedMoney = 100;
                    } else if (i == 1) {
                        selectedMoney = 500;
                    } else if (i == 2) {
                        selectedMoney = 1000;
                    } else if (i == 3) {
                        if (!TextUtils.isEmpty(inputMoney.getText().toString())) {
                            selectedMoney = Integer.parseInt(inputMoney.getText().toString()) * 100;
                        } else {
                            ToastUtils.showNormalToast(this, "未输入金额");
                            return;
                        }
                    }
                }
                creatSupervisorInfo.setBonus(String.valueOf(selectedMoney));
                break;
            }
        }

        // The reply comes back later as a CreatSupervisorEvent, handled by
        // createSupervisorTaskResult.
        AccountManager.getInstance().creatSupervisor(creatSupervisorInfo);
    }

    @OnClick({R.id.supervisor_money_one, R.id.supervisor_money_two, R.id.supervisor_money_three,
            R.id.supervisor_money_other, R.id.supervisor_pay_type_wx, R.id.supervisor_pay_type_alipay
            , R.id.supervisor_pay_type_wallet})
    public void onClickView(View view) {
        // Amount taps only change the selection, and the custom input row is shown for option 3
        // alone. Pay-type taps store payType first and then create the task.
        switch (view.getId()) {
            case R.id.supervisor_money_one:
                inputView.setVisibility(View.GONE);
                setDepositViewStyle(0);
                break;
            case R.id.supervisor_money_two:
                inputView.setVisibility(View.GONE);
                setDepositViewStyle(1);
                break;
            case R.id.supervisor_money_three:
                inputView.setVisibility(View.GONE);
                setDepositViewStyle(2);
                break;
            case R.id.supervisor_money_other:
                setDepositViewStyle(3);
                inputView.setVisibility(View.VISIBLE);
                break;
            case R.id.supervisor_pay_type_wx:
                payType = "wx";
                createSupervisorTask();
                break;
            case R.id.supervisor_pay_type_alipay:
                payType = "alipay";
                createSupervisorTask();
                break;
            case R.id.supervisor_pay_type_wallet:
                // An empty password or the value "0" counts as no wallet password. The user is
                // sent to the password screen and no task is created.
                if (TextUtils.isEmpty(UserManager.getInstance().getCurrentUser().getPayPassword())
                        || "0".equals(UserManager.getInstance().getCurrentUser().getPayPassword())) {
                    ToastUtils.showNormalToast(this, "请先设置支付密码");
                    naveToActivity(PsdManagedActivity.class);
                    return;
                } else {
                    payType = "wallet";
                    createSupervisorTask();
                }

                break;
            default:
                break;
        }
    }

    @Subscribe
    public void createSupervisorTaskResult(CreatSupervisorEvent creatSupervisorEvent) {
        // On failure the server's message is shown and nothing is charged, so another pay-type tap
        // repeats the create step.
        if (creatSupervisorEvent.isFail()) {
            ToastUtils.showNormalToast(this, creatSupervisorEvent.getEr().message);
        } else {
            // The amount and order number charged are the ones echoed in the server result rather
            // than selectedMoney.
            switch (payType) {
                case "wx":
                    // WeChat and Alipay go ahead only when getPayDepostInfo returns a description,
                    // that is, when the origin is one of its two known strings. The wallet branch
                    // has no such check.
                    if (getPayDepostInfo() != null) {
                        wxPay(creatSupervisorEvent.getResult().getBonus(), creatSupervisorEvent.getResult().getOrderNo());
                    }
                    break;
                case "alipay":
                    if (getPayDepostInfo() != null) {
                        aliPay(creatSupervisorEvent.getResult().getBonus(), creatSupervisorEvent.getResult().getOrderNo());
                    }
                    break;
                case "wallet":
                    walletPay(creatSupervisorEvent.getResult().getBonus(), creatSupervisorEvent.getResult().getOrderNo());
                    break;
                default:
                    break;
            }
        }
    }

    private void wxPay(String money,String orderno) {
        WXPayModule wxPayModule = new WXPayModule();
        wxPayModule.setFee(money);
        wxPayModule.setOrderno(orderno);
        wxPayModule.setInfo(getPayDepostInfo());
        AccountManager.getInstance().wxPay(wxPayModule);
    }

    /**
     * Maps the origin string to the description sent with WeChat and Alipay orders; any other
     * value, or null, gives null.
     */
    private String getPayDepostInfo(){
        if (fromReduceWeightOrRun != null){
            switch (fromReduceWeightOrRun){
                case "fromReduceWeight":
                    return "动次打次-单人减肥押金支付";
                case "fromRun":
                    return "动次打次-单人跑步押金支付";
            }
        }
        return null;
    }

    private void aliPay(String money,String orderno) {
        AlipayModule alipayModule = new AlipayModule();
        alipayModule.setFee(money);
        alipayModule.setOrderno(orderno);
        alipayModule.setInfo(getPayDepostInfo());
        AccountManager.getInstance().aliPay(alipayModule);
    }

    private void walletPay(String money,String orderno) {
        // The amount string is in hundredths and is divided by 100 only for the dialog label; the
        // request below sends the original string. The callback runs once the grid password is
        // fully entered.
        payPsdDialog = new PayPsdDialog(this).setMoney(NumUtils.save2Num(Double.parseDouble(money)/100)).setInputPsdFinishListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String text) {

            }

            @Override
            public void onInputFinish(String psw) {
                // The loading dialog shown here is dismissed by the WalletPayEvent handler on both
                // failure and success.
                payPsdDialog.dismiss();
                loadingDialogUtil.show(SupervisorChooseDepositActivity.this);
                WalletPayInfo walletPayInfo = new WalletPayInfo();
                walletPayInfo.setPayPassword(psw);
                walletPayInfo.setMoney(money);
                walletPayInfo.setOrderNum(orderno);

                AccountManager.getInstance().walletPay(walletPayInfo);
            }
        });
        payPsdDialog.show();
    }

    @Subscribe
    public void wxPayResult(WXPayResultEvent wxPayResultEvent) {
        if (wxPayResultEvent.isFail()) {
            ErrorUtils.showError(this, wxPayResultEvent.getEr());
        } else {
            // Copies the server's prepay fields into the WeChat SDK request. packageValue is the
            // fixed value that request expects, and the timestamp is turned into a string. The
            // outcome arrives later as a WXPayResultStateEvent.
            PayReq request = new PayReq();
            request.appId = wxPayResultEvent.getResult().getAppid();
            request.partnerId = wxPayResultEvent.getResult().getPartnerid();
            request.prepayId = wxPayResultEvent.getResult().getPrepayid();
            request.packageValue = "Sign=WXPay";
            request.nonceStr = wxPayResultEvent.getResult().getNoncestr();
            request.timeStamp = wxPayResultEvent.getResult().getTimestamp() + "";
            request.sign = wxPayResultEvent.getResult().getSign();
            PayManager.getInstance().requestWXPay(request);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unregistering, late payment events no longer reach this finished activity.
        EventManager.getInstance().unregisterSubscriber(this);
    }

    @Subscribe
    public void wxPayResultState(WXPayResultStateEvent wxPayResultStateEvent) {
        // Only a true result moves on; a false one leaves the user on this screen with no message.
        if (wxPayResultStateEvent.getResult()) {
            payFinishIntent();
        }
    }

    private void payFinishIntent() {
        // Opens the detail screen for the origin with the task id and type "fromCreat", then
        // finishes this screen. The reduce-weight branch needs a non-null taskId while the run
        // branch does not check it. An unknown origin shows a toast and goes home, and a null
        // origin does nothing.
        Bundle bundle = new Bundle();
        if (fromReduceWeightOrRun != null) {
            switch (fromReduceWeightOrRun) {
                case "fromReduceWeight":
                    if (taskId != null) {
                        bundle.putString("intentTaskId", taskId);
                        bundle.putString("intentTaskType", "fromCreat");
                        naveToActivityAndBundle(PersonalReduceWeightDetailActivity.class, bundle);
                        finish();
                    }
                    break;
                case "fromRun":
                    bundle.putString("intentTaskId", taskId);
                    bundle.putString("intentTaskType","fromCreat");
                    naveToActivityAndBundle(PersonalRunningDetailActivity.class,bundle);
                    finish();
                    break;
                default:
                    ToastUtils.showNormalToast(this, "失败");
                    naveToHome();
                    break;
            }

        }
    }

    @Subscribe
    public void alipayPayResult(AlipayResultEvent event) {
        if (event.isFail()) {
            ErrorUtils.showError(this, event.getEr());
        } else {
            // The Alipay SDK reports a status string through the callback. Only "9000" leads to
            // payFinishIntent; any other value shows a retry toast.
            PayManager.getInstance().requestAlipay(event.getResult().getData(), new AlipayResultInter() {
                @Override
                public void alipayResult(String resultStatus) {
                    if ("9000".equals(resultStatus)) {
                        payFinishIntent();
                    } else {
                        ToastUtils.showNormalToast(SupervisorChooseDepositActivity.this, "支付失败，请重试");
                    }
                }
            }, SupervisorChooseDepositActivity.this);
        }
    }

    @Subscribe
    public void walletPay(WalletPayEvent walletPayEvent) {
        // Dismissing first closes the spinner on both outcomes.
        loadingDialogUtil.dismiss();
        if (walletPayEvent.isFail()) {
            ErrorUtils.showError(this, walletPayEvent.getEr());
        } else {
            payFinishIntent();
        }
    }


    private void setDepositViewStyle(int selectPosition) {
        // Selects only the option at selectPosition, turning its text white and showing its share
        // label. Every other option is reset to the dark text colour with its label hidden. Index
        // 3 has no label, hence the guards around the null entry.
        for (int i = 0; i < selectDepositView.size(); i++) {
            if (selectPosition == i) {
                selectDepositView.get(i).setSelected(true);
                selectDepositView.get(i).setTextColor(ContextCompat.getColor(this, R.color.white));
                if (i != 3) {
                    selectProportionView.get(i).setVisibility(View.VISIBLE);
                }
            } else {
                selectDepositView.get(i).setSelected(false);
                selectDepositView.get(i).setTextColor(Color.parseColor("#343c45"));
                if (selectProportionView.get(i) != null) {
                    selectProportionView.get(i).setVisibility(View.INVISIBLE);
                }

            }
        }
    }
}
