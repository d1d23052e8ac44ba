/*
 * Holds one address-book contact as a name and a phone string. The class does not normalise the
 * number, so getPhone returns whatever format was set.
 */
package com.android.project.projectkungfu.view.profile.model;

/**
 * 通讯录里的一个联系人，转成json后作为PhoneModel.ids上传
 */
public class PhoneList {
    private String name;
    private String phone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
