// Stand-in for JPush's cn.jpush.android.api.JPushInterface. A push service can't be had, so init and
// debug mode do nothing. An alias call answers its callback at once with success (response code 0).
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        if (callback != null) {
            callback.gotResult(0, alias, null);
        }
    }
}
