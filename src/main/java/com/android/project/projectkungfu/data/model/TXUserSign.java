/*
 * Wraps one string, sig, with a plain getter and setter and no other logic.
 */
package com.android.project.projectkungfu.data.model;

/**
 * 腾讯云通信的登录签名（UserSig）
 */
public class TXUserSign {

    private String sig;

    public String getSig() {
        return sig;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }
}
