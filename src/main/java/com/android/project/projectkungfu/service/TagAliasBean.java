/*
 * Public-field parameter object read by TagAliasOperatorHelper.handleAction.
 */
package com.android.project.projectkungfu.service;

/**
 * 极光推送别名/标签操作的参数
 */
public class TagAliasBean {
    // 操作类型，2为设置
    public int action;
    public String alias;
    public boolean isAliasAction;
}
