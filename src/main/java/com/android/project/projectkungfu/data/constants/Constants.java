/*
 * Holds application-wide values grouped by purpose: storage keys, push on/off flags, share request
 * codes, third-party login types, web page URLs, payment descriptions, a table of 20 mipmap ids
 * for run records and a default map position. The push flags and login types are separate code
 * spaces that both use the strings "1" and "2", so each must be compared only against its own
 * constants. SMS_COUNTER works out to 1000 × 60 = 60,000 ms, one minute. XIAN is built with
 * latitude 34.341568 and longitude 108.940174. RECORD_KILOMITER_RESOURCE accepts indices 0 to 19
 * only; index 20 throws ArrayIndexOutOfBoundsException.
 */
package com.android.project.projectkungfu.data.constants;

import com.amap.api.maps.model.LatLng;
import com.android.project.projectkungfu.R;

/**
 * The String, int and long fields with literal values are compile-time constants that javac copies
 * into each class using them, so changing one requires recompiling those classes. XIAN and the
 * array, by contrast, are created when Constants is first initialised. Share URLs ending in a
 * slash are prefixes: a value concatenated onto them becomes a new path segment, while the page
 * URLs without a slash are complete addresses.
 */
public class Constants {
    // 存储用户信息
    public static final String SAVE_BASE_USER = "saveBaseUser";
    // 存储用户信息的key
    public static final String SAVE_BASE_USER_KEY = "saveBaseUserKey";
    // 保存是否展示广告引导页
    public static final String SAVE_NEED_FLASH = "saveNeedFlash";
    // 开启状态标记1
    public static final String OPEN_PUSH = "1";
    // 关闭状态标记2
    public static final String CLOSE_PUSH = "2";
    // 保存跑步停止时间，可以判断用户跑步是否中断
    public static final String RUN_RECORD_ITEM = "runRecord";

    /**
     * Share codes run from 100 to 111 with no repeats, so a switch can give each its own case.
     * This one, 101, sits between SHARED_RUN_END and SHARED_RUN_SINGLE.
     */
    public static final int SHARED_INFO = 101;
    // 分享跑步（完成后），可以分享到朋友圈或者微信好友
    public static final int SHARED_RUN_END = 100;
    // 分享单个跑步任务图片
    public static final int SHARED_RUN_SINGLE = 102;
    // 分享多个跑步任务图片
    public static final int SHARED_RUN_MORE = 103;
    // 分享单个减肥任务图片
    public static final int SHARED_WEIGHT_SINGLE = 104;
    // 分享多个减肥任务图片
    public static final int SHARED_WEIGHT_MORE = 105;
    // 分享全部跑步任务图片
    public static final int SHARED_RUN_MORE_ALL = 106;
    // 分享全部减肥任务图片
    public static final int SHARED_WEIGHT_MORE_ALL = 107;
    // 分享语句（个人跑步完成）
    public static final int SHARED_PERSONAL_RUN_WIN = 108;
    // 分享语句（个人减肥完成）
    public static final int SHARED_PERSONAL_REDUCE_WEIGHT_WIN = 109;
    // 分享文章
    public static final int SHARED_ARTICLE = 110;
    // 分享进入邀请码界面
    public static final int SHARED_INVATITION_CODE = 111;

    // QQ登录
    public static final String THIRD_LOGIN_TYPE_QQ = "1";
    // 微信登录
    public static final String THIRD_LOGIN_TYPE_WX = "2";
    // 微博登录
    public static final String THIRD_LOGIN_TYPE_WB = "3";

    // 更新通知key
    public static final String UPDATE_NOTIFY = "updateNotify";
    // 重置密码，获取验证码间隔
    public static final long SMS_COUNTER = 1000 * 60;

    // 微信AppID
    public static final String WX_APP_ID = "";

    // 列表条数常量
    public static final int LIST_SIZE = 10;

    // 跑步记录，按公里数分类资源ID，最大有20
    public static final int[] RECORD_KILOMITER_RESOURCE = new int[]{
        R.mipmap.run_icon_label_yi,
        R.mipmap.run_icon_label_er,
        R.mipmap.run_icon_label_san,
        R.mipmap.run_icon_label_si,
        R.mipmap.run_icon_label_wu,
        R.mipmap.run_icon_label_liu,
        R.mipmap.run_icon_label_qi,
        R.mipmap.run_icon_label_ba,
        R.mipmap.run_icon_label_jiu,
        R.mipmap.run_icon_label_shi,
        R.mipmap.run_icon_label_shiyi,
        R.mipmap.run_icon_label_shier,
        R.mipmap.run_icon_label_shisan,
        R.mipmap.run_icon_label_shisi,
        R.mipmap.run_icon_label_shiwu,
        R.mipmap.run_icon_label_shiliu,
        R.mipmap.run_icon_label_shiqi,
        R.mipmap.run_icon_label_shiba,
        R.mipmap.run_icon_label_shijiu,
        R.mipmap.run_icon_label_ershi
    };

    // 计算总表情数
    public static final int EMOTICON_SIZE = 24;

    // 用户协议
    public static final String WEB_USER_AGREEMENT_URL = "http://app.example/share/yonghuxieyi";
    // bmi介绍
    public static final String WEB_BMI_URL = "http://app.example/share/bmi";
    // 系统匹配说明
    public static final String WEB_SYSTEM_INFO_URL = "http://app.example/share/xitongpipeishuoming";
    // 联系我们
    public static final String WEB_CONNECT_US_URL = "http://app.example/share/lianxiwomen";
    // 关于我们
    public static final String WEB_ABOUT_US_URL = "http://app.example/share/guanyuwomen";

    // 默认跑步步数
    public static final int RUNNING_STEP = 2000;

    public static final String QN_URL_FOUNT = "";
    public static final String NEW_QN_URL_FOUNT = "";

    // 减肥任务默认的新建个人任务支付信息
    public static final String PAY_INFO_PERSON_REDUCE = "动次打次-单人减肥押金支付";
    // 跑步任务默认的新建个人任务支付信息
    public static final String PAY_INFO_PERSON_RUN = "动次打次-单人跑步押金支付";

    // 减肥任务默认的新建小组任务支付信息
    public static final String PAY_INFO_TEAM_REDUCEUN = "";
    // 跑步任务默认的新建小组任务支付信息
    public static final String PAY_INFO_TEAM_RUN = "";

    // 分享创建个人跑步任务
    public static final String SHARED_CREAT_PERSONAL_RUN_TASK = "http://app.example/share/singlerun/";
    // 分享创建个人减肥任务
    public static final String SHARED_CREAT_PERSONAL_REDUCE_WEIGHT = "http://app.example/share/singlecutfat/";
    // 分享创建小组减肥任务
    public static final String SHARED_CREAT_TEAM_REDUCE_WEIFHT_TASK = "http://app.example/share/team/";
    // 分享创建小组跑步任务
    public static final String SHARED_CREAT_TEAM_RUN_TASK = "http://app.example/share/team1/";

    // 分享个人跑步任务完成图片
    public static final String SHARED_PERSON_RUN_FINISH = "http://app.example/share/index/";
    // 分享个人减肥任务完成图片
    public static final String SHARED_PERSON_REDUCE_WEIGHT_FINISH = "http://app.example/share/getmoney/";
    // 分享小组跑步任务完成图片
    public static final String SHARED_TEAM_RUN_FINISH = "http://app.example/share/index1/";
    // 分享小组减肥任务完成图片
    public static final String SHARED_TEAM_REDUCE_WEIGHT_FINISH = "http://app.example/share/missiondoing/";

    // 分享个人信息
    public static final String SHARED_PERSONAL_INFO = "http://app.example/share/fsshare/";
    // 分享截图游戏界面
    public static final String GAME_URL = "http://app.example/share/huodongshouye";

    // 西安地图定位
    public static final LatLng XIAN = new LatLng(34.341568, 108.940174);

    // 重新计算时间的时间间隔
    public static final String REDUCE_WEIGHT_TASK_TIME = "15";

    // 分享邀请函
    public static final String SHARED_INVATATION = "http://app.example/task/inviteletter/";
}
