package com.android.project.projectkungfu.manager;

import com.android.project.projectkungfu.data.model.BaseUser;
import com.android.project.projectkungfu.db.AccountTable;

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
}
