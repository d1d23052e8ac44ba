/*
 * Three public string fields, Serializable so the object can be put into an Intent as an extra.
 */
package com.android.project.projectkungfu.im.model;

import java.io.Serializable;

/**
 * 聊天双方的信息：头像、昵称和IM账号(txyid)，随Intent传给ChatActivity
 */
public class ChatUser implements Serializable {
    public String avatar;
    public String userName;
    public String identity;
}
