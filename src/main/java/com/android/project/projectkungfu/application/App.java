/*
 * Application subclass that configures libraries and holds process-wide state. The constructor
 * sets the share platform keys and records the instance. attachBaseContext then installs MultiDex,
 * and onCreate stores the application context and initialises sharing, analytics, push, the
 * database, the WeChat API and crash reporting. The static accessors getInstance, getContext and
 * crDB are usable only after the lifecycle step that sets each one has run.
 */
package com.android.project.projectkungfu.application;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.android.project.projectkungfu.db.SmartTenementDB;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

public class App extends Application {

    /**
     * Null until onCreate assigns it, so getContext returns null if called earlier, for example
     * from a constructor or field initializer.
     */
    private static Context context;
    private static App instance;
    // 数据存储库接口
    public static SmartTenementDB crDB;

    // APP全局的微信接口
    public final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);

    /**
     * Plain holders with no copying or recycling; a bitmap set here stays reachable until it is
     * replaced.
     */
    private Bitmap topViewBitmap, mapBitmap;

    // 激活超时时间
    public long activeOverTime = System.currentTimeMillis() + 8640000L;

    /**
     * Runs before attachBaseContext and onCreate, so setting instance here makes getInstance work
     * from the earliest point in the process.
     */
    public App() {
        //微信 appid appsecret
        PlatformConfig.setWeixin("", "");
        //QQ和Qzone appid appkey
        PlatformConfig.setQQZone("", "");
        //新浪微博 appkey appsecret
        PlatformConfig.setSinaWeibo("", "", "http://app.example/login");

        //开启U-Share调试模式，仅作为测试使用
        Config.DEBUG = true;

        instance = this;
    }

    public Bitmap getTopViewBitmap() {
        return topViewBitmap;
    }

    public void setTopViewBitmap(Bitmap topViewBitmap) {
        this.topViewBitmap = topViewBitmap;
    }

    public Bitmap getMapBitmap() {
        return mapBitmap;
    }

    public void setMapBitmap(Bitmap mapBitmap) {
        this.mapBitmap = mapBitmap;
    }

    /**
     * Throws IllegalStateException rather than returning null when no App has been constructed yet
     * in this process.
     */
    public static App getInstance() {
        if (null == instance) {
            throw new IllegalStateException("");
        }
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        context = getApplicationContext();

        // 授权
        UMShareAPI.get(this);

        // 友盟设置
        // 测试的时候为true
        MobclickAgent.setDebugMode(true);
        // SDK在统计Fragment时，需要关闭Activity自带的页面统计，然后在每个页面中重新集成页面统计的代码(包括调用了 onResume 和 onPause 的Activity)。
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);

        // 极光推送设置
        // 测试的时候设置为true
        JPushInterface.setDebugMode(true);
        // Debug mode is set on the line above so it is already in effect when init runs.
        JPushInterface.init(this);

        // crDB is assigned only here, so the static field is null to any code that reads it before
        // onCreate.
        initAppDB();

        msgApi.registerApp("");

        // 异常捕获
        CrashReport.initCrashReport(getApplicationContext(), "", true);
    }

    @Override
    protected void attachBaseContext(Context context) {
        // MultiDex.install runs in attachBaseContext, before onCreate, so classes from secondary
        // dex files can be loaded by the setup calls in onCreate.
        super.attachBaseContext(context);
        // 解决4.x手机65535问题
        MultiDex.install(this);
    }

    private void initAppDB() {
        crDB = new SmartTenementDB(this);
    }

    /**
     * 获取Context
     */
    public static Context getContext() {
        return context;
    }

    /**
     * Defaults to construction time plus 8,640,000 ms, which is 2.4 hours; the setter overwrites
     * it with any absolute millisecond timestamp.
     */
    public long getActiveOverTime() {
        return activeOverTime;
    }

    public void setActiveOverTime(long activeOverTime) {
        this.activeOverTime = activeOverTime;
    }
}
