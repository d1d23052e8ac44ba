/*
 * Defines the string keys used for extras. A sender and a receiver match only on the key's value,
 * so both sides must use the same constant. Two constants with equal values would overwrite each
 * other in one Bundle, and none here share a value. Several values do not follow their constant
 * names: INTENT_RUNNING_TYPE is "intentRunType" and INTENT_RUN_TOTAL_RUN_DATA is
 * "intentRunTotalData", so lookups should go through these constants rather than hand-typed
 * strings.
 */
package com.android.project.projectkungfu.data.constants;

public class IntentConstants {

    public static final String INTENT_TASK_ID = "intentTaskId";
    public static final String INTENT_SIGN_ID = "intentSignId";
    /**
     * An extra's contents travel in the binder transaction, so a large byte array put under this
     * key can make the sending call fail once it passes the platform's transaction size limit.
     */
    public static final String INTENT_PIC_BYTE_DATA = "intentPicByteData";

    public static final String INTENT_SHOW_TASK_TYPE = "intentShowTaskType";
    public static final String INTENT_REDUCE_WEIGHT_SYSTEM_MODE = "intentReduceWeightSystemMode";
    public static final String INTENT_REDUCE_WEIGHT_TEAM_MODE = "intentReduceWeightTeamMode";
    public static final String INTENT_REDUCE_WEIGHT_TYPE = "intentReduceWeightType";

    public static final String INTENT_RUNNING_SYSTEM_MODE = "intentRunningSystemMode";
    public static final String INTENT_RUNNING_SELECT_LEVER = "intentRunningSelectLever";
    public static final String INTENT_RUNNING_TEAM_MODE = "intentRunningTeamMode";
    public static final String INTENT_RUNNING_TYPE = "intentRunType";
    public static final String INTENT_RUNNING_LEVER = "intentRunningLever";

    public static final String INTENT_SHOW_MSG_TYPE = "intentShowMsgType";
    public static final String INTENT_SHOW_MSG_FRACTION_TYPE = "intentShowMsgFractionType";
    public static final String INTENT_SHOW_MSG_BMI_TYPE = "intentShowMsgBMIType";
    /**
     * These three values drop the "Msg" part of their constant names, for example
     * "intentShowAboutUsType".
     */
    public static final String INTENT_SHOW_MSG_USER_SERVICE = "intentShowUserServiceType";
    public static final String INTENT_SHOW_MSG_ABOUT_US = "intentShowAboutUsType";
    public static final String INTENT_SHOW_MSG_CONNECT_US = "intentShowConnectUsType";

    // 跑步
    public static final String INTENT_RUN_TIME = "intentRunTime";
    /**
     * Lookups match the value exactly as spelled here, so a receiver that types the key by hand
     * instead of using this constant will not find the extra.
     */
    public static final String INTENT_RUN_SPEED = "intentRunSpedd";
    public static final String INTENT_RUN_FINISH_TIME = "intentRunFinishTime";
    public static final String INTENT_RUN_TOTAL_RUN_DATA = "intentRunTotalData";
    public static final String INTENT_RUN_TOTAL_PAUSE_DATA = "intentRunTotalPauseData";
    public static final String INTENT_RUN_RUNNING_TIME = "intentRunRunningTime";
    public static final String INTENT_RUN_STEP = "intentRunStep";

    // 减肥押金设置
    public static final String INTENT_DEPOSIT_TYPE = "intentDepositType";
    // 以前减肥和跑步页面不同任务，显示设置押金页面信息的intent
    public static final String INTENT_REDUCE_WEIGHT_SELECT_LEVER = "intentReduceWeightSelectLever";
    public static final String INTENT_REDUCE_WEIGHT_LEVER = "intentReduceWeightLever";

    // 从我的任务进入减肥页面，显示已填写的基础信息
    public static final String INTENT_REDUCE_WEIGHT_RECORD_WEIGHT = "intentReduceWeightRecordWeight";
    // 邀请好友(个人减肥）
    public static final String INTENT_INVITE_FROM_PERSONAL_WEIGHT = "intentInvitePersonalWeight";
    // 邀请好友（个人跑步）
    public static final String INTENT_INVITE_FROM_PERSONAL_RUN = "intentInvitePersonalRun";
    // 邀请好友（小组跑步）
    public static final String INTENT_INVITE_FROM_TEAM_RUN = "intentInviteFromTeamRun";
    // 邀请好友（小组减肥）
    public static final String INTENT_INVITE_FROM_TEAM_WEIGHT = "intentInviteTeamWeight";
    // 邀请所有好友所需的押金
    public static final String INTENT_INVITE_ALL_DEPOSIT = "intentInviteAllDeposit";
    // 邀请我的押金
    public static final String INTENT_INVITE_MY_DEPOSIT = "intentInviteMyDeposit";
    // 剩余邀请天数
    public static final String INTENT_INVITE_DAY_TIME = "intentInviteDayTime";
    // 监督执行人
    public static final String INTENT_SUPERVISOR_TASK_USER_ID = "intentSupervisorTaskUserId";
    // 钱包金额
    public static final String INTENT_WALLET_MONEY = "intentWalletMoney";

    // 全局页面
    public static final String INTENT_DYNAMIC_MODEL = "intentDynamicModel";
    public static final String INTENT_ARTICLE_ID = "intentArticleId";
    public static final String INTENT_ARTICLE_MODEL = "intentArticleModel";
    public static final String INTENT_OTHER_USER_ID = "intentOtherUserId";

    public static final String INTENT_SHOW_TASK_LIST_RUN = "intentShowTaskListRun";
    public static final String INTENT_SHOW_TASK_LIST_WEIGHT = "intentShowTaskListWeight";
    public static final String INTENT_SHOW_TASK_LIST_HISTORY = "intentShowTaskListHistory";
    public static final String INTENT_FROM_TASK = "intentFromTask";

    /**
     * The only key with a "bundle" prefix instead of "intent"; its value is still an ordinary
     * extra key and follows the same matching rule.
     */
    public static final String BUNDLE_AUCTION = "bundleAuction";
}
