/*
 * Holds a before image URL, an after image URL and a signature as plain strings. Each has a getter
 * and setter with no checks and stays null until set.
 */
package com.android.project.projectkungfu.view.reduceweight.model;

/**
 * 获取这个人是否是纯天然了
 */
public class CheckPersonIsNotInfo {

    //原先的图片
    private String starturl;
    //现在的图片
    private String nowurl;
    //伪数字签名
    private String sign;

    public String getStarturl() {
        return starturl;
    }

    public void setStarturl(String starturl) {
        this.starturl = starturl;
    }

    public String getNowurl() {
        return nowurl;
    }

    public void setNowurl(String nowurl) {
        this.nowurl = nowurl;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
