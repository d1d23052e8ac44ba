/*
 * Result of creating a task: the new task's id, the deposit and the order number still to be paid;
 * TeamRunTaskResult extends it unchanged, so any change to these fields also changes that result.
 */
package com.android.project.projectkungfu.view.running.model;

/**
 * 创建任务的结果：新任务和待支付的订单
 */
public class CreatTaskResult {
    /**
     * 新任务id
     */
    private String _id;
    /**
     * 押金，分
     */
    private String deposit;
    /**
     * 要支付的订单号
     */
    private String order;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }
}
