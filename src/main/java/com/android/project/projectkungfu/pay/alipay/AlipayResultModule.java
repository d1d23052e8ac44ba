/*
 * Plain holder for one Alipay order result, exposing its single string through a getter and
 * setter.
 */
package com.android.project.projectkungfu.pay.alipay;

/**
 * 支付宝下单结果
 */
public class AlipayResultModule {
    /**
     * 交给支付宝SDK的订单串
     */
    private String data;

    /**
     * Returns null until the field is set.
     */
    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
