/*
 * Holds a wallet result: an id string and two double amounts, money and moneysum, each read and
 * written through plain accessors.
 */
package com.android.project.projectkungfu.view.profile.model;

public class GetUserWalletResult {

    /**
     * _id : 5ac08e0916e6237be835005c
     * money : 12.15
     */

    private String _id;
    /**
     * Amounts are doubles, so a value such as 12.15 is only a binary approximation; round or
     * format it before display or comparison.
     */
    private double money;

    public double getMoneysum() {
        return moneysum;
    }

    public void setMoneysum(double moneysum) {
        this.moneysum = moneysum;
    }

    private double moneysum;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }
}
