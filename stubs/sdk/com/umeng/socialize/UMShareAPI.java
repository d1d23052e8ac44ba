// Stand-in for UMeng share's com.umeng.socialize.UMShareAPI. A sign-in service can't be had, so the
// account a platform signs in with comes from a system property:
//
//   umeng.account.WEIXIN, umeng.account.QQ, umeng.account.SINA (also QZONE, WEIXIN_CIRCLE)
//   value: key=value pairs separated by ';', e.g.
//     -Dumeng.account.WEIXIN="unionid=wx-u1;openid=wx-o1;name=Tom;gender=男;iconurl=http://127.0.0.1/a.png"
//     -Dumeng.account.QQ="uid=qq-1;name=Ann;gender=女;iconurl=http://127.0.0.1/b.png"
//   The app reads uid (QQ, SINA), unionid and openid (WEIXIN), name, gender (男/女) and iconurl.
//
// getPlatformInfo calls onStart, then onComplete(platform, ACTION_GET_PROFILE, that map) when the
// property is set, or onError(platform, ACTION_GET_PROFILE, Throwable) when it is not; all on the
// calling thread.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.ContextUtil;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    public static final String ACCOUNT_PROPERTY_PREFIX = "umeng.account.";

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        ContextUtil.setContext(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        return instance;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        String account = System.getProperty(ACCOUNT_PROPERTY_PREFIX + platform.name());
        if (account == null) {
            listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE,
                    new IllegalStateException("no " + platform + " account (" + ACCOUNT_PROPERTY_PREFIX + platform.name() + ")"));
            return;
        }
        Map<String, String> data = new HashMap<>();
        for (String pair : account.split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                data.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
        }
        listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, data);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
