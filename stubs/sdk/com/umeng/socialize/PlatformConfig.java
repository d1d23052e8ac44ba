// Stand-in for UMeng share's com.umeng.socialize.PlatformConfig: no platform is reached, so the app
// keys are not needed and nothing is kept.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }
}
