/*
 * Activity whose behaviour comes entirely from the inherited WXCallbackActivity.
 */
package com.android.project.projectkungfu.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
