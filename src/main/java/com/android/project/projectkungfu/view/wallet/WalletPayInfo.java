/*
 * Request body for paying an order from the wallet balance. Each field is a string set by the
 * caller, and nothing is checked or computed here.
 */
package com.android.project.projectkungfu.view.wallet;

/**
 * 用钱包余额支付订单的请求体
 */
public class WalletPayInfo {
    /**
     * 要支付的订单号
     */
    private String orderNum;
    /**
     * 金额，分
     */
    private String money;
    /**
     * 支付密码，任务押金支付时为空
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

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    /**
     * Amount in fen as text, for example 8 yuan is "800". Callers parse it themselves.
     */
    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    /**
     * May be empty for task-deposit payments, so code that reads it must not assume a value is
     * present.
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
