// Stand-in for the JCore (Jiguang) SDK class of this name that cn.jpush.android.service.PushService calls:
// a push service can't be had, so this only has the shape PushService needs and does nothing.
package cn.jiguang.b.d;

import android.content.Context;
import android.os.Bundle;

public class m {
    private static final m INSTANCE = new m();

    public static m a() {
        return INSTANCE;
    }

    public void a(Context context, String action, Bundle bundle) {
    }
}
