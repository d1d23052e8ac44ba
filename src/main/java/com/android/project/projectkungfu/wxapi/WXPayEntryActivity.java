/*
 * Takes the payment result that the WeChat open SDK hands back. The app's shared API object parses
 * the launching intent and calls onResp, which posts a success flag on the event bus and then
 * closes the screen.
 */
package com.android.project.projectkungfu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.android.project.projectkungfu.application.App;
import com.android.project.projectkungfu.event.WXPayResultStateEvent;
import com.pelmebex.mangolib.event.EventManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信支付结果页：微信把支付结果交给这里，以 WXPayResultStateEvent（true 为支付成功）发给支付页面后关闭
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent reads the SDK's data from the intent and calls back onReq or onResp on this
        // activity.
        App.getInstance().msgApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so a later getIntent call sees this result and not the one
        // that first created the activity.
        setIntent(intent);
        App.getInstance().msgApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    /**
     * errCode 0 成功，-1 错误，-2 用户取消
     */
    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventManager.getInstance().postEvent(new WXPayResultStateEvent(resp.errCode == BaseResp.ErrCode.ERR_OK));
        }
        // Runs for every response type, not only for payments.
        finish();
    }
}
