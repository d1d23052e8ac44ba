// Stand-in for UMeng share's com.umeng.socialize.Config.
package com.umeng.socialize;

public class Config {
    public static boolean DEBUG = false;
}
