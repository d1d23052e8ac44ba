/*
 * Result holder for deposit options: an id plus a list of deposit entries, each with a deposit
 * value, an id, an encouragement rate and an encouragement amount.
 */
package com.android.project.projectkungfu.view.running.model;

import java.util.List;

public class GetDepositResult {

    private String _id;
    /**
     * Null until setDeposits is called; the getter returns this same list reference, so changes
     * made by a caller show up here.
     */
    private List<DepositsBean> deposits;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public List<DepositsBean> getDeposits() {
        return deposits;
    }

    public void setDeposits(List<DepositsBean> deposits) {
        this.deposits = deposits;
    }

    public static class DepositsBean {
        /**
         * An int, so an entry that never receives a rate reads as 0, while its String fields read
         * as null.
         */
        private int encourageRate;

        /**
         * 累积到
         */
        private String encouragegold;

        private String deposit;
        private String id;

        public int getEncourageRate() {
            return encourageRate;
        }

        public void setEncourageRate(int encourageRate) {
            this.encourageRate = encourageRate;
        }

        public String getEncouragegold() {
            return encouragegold;
        }

        public void setEncouragegold(String encouragegold) {
            this.encouragegold = encouragegold;
        }

        public String getDeposit() {
            return deposit;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
