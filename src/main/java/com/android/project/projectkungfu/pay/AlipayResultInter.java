package com.android.project.projectkungfu.pay;

/**
 * 支付宝支付结果回调，在主线程调用
 */
public interface AlipayResultInter {
    /**
     * resultStatus："9000" 为支付成功，其余都算失败
     */
    void alipayResult(String resultStatus);
}
