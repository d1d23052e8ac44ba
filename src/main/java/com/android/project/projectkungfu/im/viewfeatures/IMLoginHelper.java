/*
 * Three callbacks: login succeeded, login failed, or a list of permissions still lacking.
 */
package com.android.project.projectkungfu.im.viewfeatures;

import java.util.List;

/**
 * 登录IM的页面实现，MyIMLoginService通过它回报IM登录结果
 */
public interface IMLoginHelper {

    void IMLoginSuccess();

    void IMLoginFail();

    void needRequestPermission(List<String> lackedPermission);
}
