/*
 * Lazily created singleton whose getGroupName ignores its argument and returns the same empty
 * string for every id.
 */
package com.android.project.projectkungfu.im.model;

/**
 * 群资料。应用里没有群聊，不保存任何群，群名一律为空（会话列表退回显示群id）
 */
public class GroupInfo {

    private static GroupInfo instance;

    private GroupInfo() {
    }

    public synchronized static GroupInfo getInstance() {
        if (instance == null) {
            instance = new GroupInfo();
        }
        return instance;
    }

    public String getGroupName(String identify) {
        return "";
    }
}
