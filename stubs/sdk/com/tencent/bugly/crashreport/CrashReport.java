// Stand-in for Tencent Bugly's com.tencent.bugly.crashreport.CrashReport: a crash-report service
// can't be had, so this does nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
