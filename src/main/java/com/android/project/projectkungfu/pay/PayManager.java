/*
 * Starts WeChat and Alipay payments from a lazily created singleton. WeChat requests go to the
 * app-wide API and report back elsewhere. Alipay runs on a new worker thread, and its result is
 * handed back through a main-looper Handler.
 */
package com.android.project.projectkungfu.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.android.project.projectkungfu.application.App;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Map;

/**
 * 第三方支付：微信支付和支付宝支付
 */
public class PayManager {

    private static PayManager instance;

    /**
     * Bound to the main looper, so listener callbacks run on the UI thread whichever thread posts
     * them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private PayManager() {

    }

    public static PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    /**
     * 通过App全局的微信接口发起支付，结果由 wxapi.WXPayEntryActivity 以 WXPayResultStateEvent 发出
     */
    public void requestWXPay(PayReq request) {
        App.getInstance().msgApi.sendReq(request);
    }

    /**
     * 支付宝的支付调用是耗时操作，不能在主线程调用；结果的 resultStatus 回到主线程交给 listener
     */
    public void requestAlipay(final String orderInfo, final AlipayResultInter listener, final Activity activity) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(activity);
                Map<String, String> result = payTask.payV2(orderInfo, true);
                // Only resultStatus is passed on; if the map lacks that key, the listener receives
                // null.
                final String resultStatus = result.get("resultStatus");
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.alipayResult(resultStatus);
                    }
                });
            }
        }).start();
    }
}
