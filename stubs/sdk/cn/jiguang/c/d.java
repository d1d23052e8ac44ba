// Stand-in for the JCore (Jiguang) SDK class of this name that cn.jpush.android.service.PushService calls:
// a push service can't be had, so this only has the shape PushService needs and does nothing.
package cn.jiguang.c;

public class d {
    public static void a(String tag, String msg) {
    }

    public static void c(String tag, String msg) {
    }

    public static void d(String tag, String msg) {
    }

    public static void e(String tag, String msg) {
    }

    public static void g(String tag, String msg) {
    }

    public static void h(String tag, String msg) {
    }

    public static void i(String tag, String msg) {
    }
}
