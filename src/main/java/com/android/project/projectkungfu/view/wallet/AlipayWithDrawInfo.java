/*
 * Gathers the fields of a withdrawal-to-Alipay request as plain strings: amount, account, order
 * number, payment password, user id and signature. Nothing is validated, converted or computed, so
 * the caller must fill every field, including sign, before the object is sent.
 */
package com.android.project.projectkungfu.view.wallet;

/**
 * 提现到支付宝的请求体
 */
public class AlipayWithDrawInfo {
    /**
     * 提现金额，分
     */
    private String fee;
    /**
     * 支付宝账号
     */
    private String account;
    /**
     * 订单号
     */
    private String orderno;
    /**
     * 支付密码
     */
    private String payPassword;
    /**
     * 当前用户id
     */
    private String userid;
    /**
     * 伪数字签名
     */
    private String sign;

    /**
     * Amount is whole fen written as text, for example 12.50 yuan is "1250". No conversion from
     * yuan happens here.
     */
    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    /**
     * Returned exactly as set; this class applies no encoding to it.
     */
    public String getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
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
