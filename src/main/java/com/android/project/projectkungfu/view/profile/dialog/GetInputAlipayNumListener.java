/*
 * Callback that receives the text entered in the input dialog when its confirm button is tapped.
 */
package com.android.project.projectkungfu.view.profile.dialog;

public interface GetInputAlipayNumListener {
    void getInputNum(String num);
}
