// Stand-in for UMeng share's com.umeng.socialize.media.WBShareCallBackActivity (Weibo's share
// callback screen, which the app's WBShareActivity extends). No Weibo client calls back here, so it
// only closes itself.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
