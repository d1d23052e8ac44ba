/*
 * Bean of six String fields, each matching a WeChat PayReq field of the same name: appid,
 * partnerid, prepayid, noncestr, timestamp and sign. PayReq is the object PayManager.requestWXPay
 * sends.
 */
package com.android.project.projectkungfu.pay.wxpay;

/**
 * 微信支付下单结果，交给微信SDK的PayReq
 */
public class WXPayResultModule {
    private String appid;
    /**
     * 商户号
     */
    private String partnerid;
    /**
     * 预支付交易会话id
     */
    private String prepayid;
    /**
     * 随机串
     */
    private String noncestr;
    /**
     * 时间戳
     */
    private String timestamp;
    /**
     * 签名
     */
    private String sign;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    /**
     * Kept as a String, the same type PayReq uses for its timestamp, so it copies across without
     * conversion.
     */
    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
