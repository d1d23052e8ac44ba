/*
 * Checks whether either of two fixed client packages is installed by scanning the installed
 * package list; both public checks share one lookup.
 */
package com.android.project.projectkungfu.util;

import android.app.Activity;
import android.content.pm.PackageInfo;

import java.util.List;

/**
 * 判断微信、QQ客户端是否已安装
 */
public class AppIsInstallUtil {

    public static boolean isWeixinAvilible(Activity activity) {
        return isInstalled(activity, "com.tencent.mm");
    }

    public static boolean isQQClientAvailable(Activity activity) {
        return isInstalled(activity, "com.tencent.mobileqq");
    }

    private static boolean isInstalled(Activity activity, String packageName) {
        // Flag 0 asks for basic PackageInfo only; the list is walked in order and the walk stops
        // at the first name match.
        List<PackageInfo> packages = activity.getPackageManager().getInstalledPackages(0);
        for (PackageInfo info : packages) {
            if (packageName.equals(info.packageName)) {
                return true;
            }
        }
        return false;
    }
}
