/*
 * WeChat order request body with the same five String fields as the Alipay one; nothing here fills
 * or checks them, so the caller sets each one, sign included.
 */
package com.android.project.projectkungfu.pay.wxpay;

/**
 * 微信支付下单的请求体
 */
public class WXPayModule {
    /**
     * 金额，分
     */
    private String fee;
    /**
     * 订单号
     */
    private String orderno;
    /**
     * 商品描述
     */
    private String info;
    /**
     * 付款人id
     */
    private String userid;
    /**
     * 伪数字签名
     */
    private String sign;

    public String getFee() {
        return fee;
    }

    /**
     * Whole fen as a string: "500" means 5.00 yuan.
     */
    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
