/*
 * Reply to the become-supervisor request: the bonus in fen and the order number to pay; the field
 * is orderNo here but orderno in CreatSupervisorInfo.
 */
package com.android.project.projectkungfu.view.task.model;

/**
 * 成为监督者的结果：待支付的订单
 */
public class CreatSupervisorResult {
    /**
     * 监督金，分
     */
    private String bonus;
    /**
     * 要支付的订单号
     */
    private String orderNo;

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
