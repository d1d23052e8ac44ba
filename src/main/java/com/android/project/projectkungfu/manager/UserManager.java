/*
 * Lazily created singleton with no cached state; both methods read the current user from
 * AccountTable on each call.
 */
package com.android.project.projectkungfu.manager;

import com.android.project.projectkungfu.data.model.BaseUser;
import com.android.project.projectkungfu.db.AccountTable;
import com.android.project.projectkungfu.im.model.ChatUser;

/**
 * 当前登录用户。用户由BaseUser.save()存在本地account表里，这里每次都从表里读
 */
public class UserManager {

    private static UserManager instance = null;

    private UserManager() {
    }

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    /**
     * 还没有登录（表里没有用户）时返回null
     */
    public BaseUser getCurrentUser() {
        return AccountTable.getInstance().getDefaultAccount();
    }

    /**
     * 当前用户作为聊天一方的信息：头像、昵称、IM账号(txyid)
     */
    public ChatUser getSelfChatInfo() {
        // Builds a new ChatUser on each call from the avatar URL, nickname and txyId; it needs a
        // logged-in user, because getCurrentUser's result is read directly.
        BaseUser user = getCurrentUser();
        ChatUser chatUser = new ChatUser();
        chatUser.avatar = user.getHeadimgUrl();
        chatUser.userName = user.getNickName();
        chatUser.identity = user.getTxyId();
        return chatUser;
    }
}
