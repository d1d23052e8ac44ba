/*
 * A mutable holder of three strings, urlfirst, urlfinal and sign, each with a getter and setter
 * that store and return the value unchanged, without validation or defaults; unset fields stay
 * null.
 */
package com.android.project.projectkungfu.manager.http.service;

public class ComparefaceTestModel {

    private String urlfirst;
    private String urlfinal;
    private String sign;

    public String getUrlfirst() {
        return urlfirst;
    }

    public void setUrlfirst(String urlfirst) {
        this.urlfirst = urlfirst;
    }

    public String getUrlfinal() {
        return urlfinal;
    }

    public void setUrlfinal(String urlfinal) {
        this.urlfinal = urlfinal;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
