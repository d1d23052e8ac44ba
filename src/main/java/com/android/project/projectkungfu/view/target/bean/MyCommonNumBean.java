/*
 * Holds one int, the unread comment count, which is 0 when never set.
 */
package com.android.project.projectkungfu.view.target.bean;

/**
 * 我的动态的未读评论数
 */
public class MyCommonNumBean {
    private int num;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
