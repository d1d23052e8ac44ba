// Stand-in for UMeng share's com.umeng.weixin.callback.WXCallbackActivity (WeChat's sign-in/share
// callback screen, which the app's wxapi.WXEntryActivity extends). No WeChat client calls back here,
// so it only closes itself.
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
