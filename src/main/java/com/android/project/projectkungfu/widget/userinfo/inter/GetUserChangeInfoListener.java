/*
 * Callback that receives a changed user-info value as a string.
 */
package com.android.project.projectkungfu.widget.userinfo.inter;

public interface GetUserChangeInfoListener {
    void getUserChangeInfo(String info);

}
