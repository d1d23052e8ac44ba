// Stand-in for the JCore (Jiguang) SDK class of this name that cn.jpush.android.service.PushService calls:
// a push service can't be had, so this only has the shape PushService needs and does nothing.
package cn.jiguang.b.b;

import android.content.Context;

public class e {
    private static final e INSTANCE = new e();

    public static e a() {
        return INSTANCE;
    }

    public void a(Context context) {
    }

    public void c() {
    }
}
