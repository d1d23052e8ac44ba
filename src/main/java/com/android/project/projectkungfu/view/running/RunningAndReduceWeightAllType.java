package com.android.project.projectkungfu.view.running;

/**
 * 与跑步，减肥有关的所有用到的type
 */

public enum RunningAndReduceWeightAllType {
    /**低等*/
    RUNNING_LEVER_LOW,
    /**中等*/
    RUNNING_LEVER_MIDDLE,
    /**高等*/
    RUNNING_LEVER_HIGH,
    /**个人赛类型*/
    RUNNING_TYPE_PERSON,
    /**团队赛类型*/
    RUNNING_TYPE_TEAM,
    /**匹配随机类型*/
    RUNNING_SYSTEM_TYPE_RANDOM,
    /**匹配智能类型*/
    RUNNING_SYSTEM_TYPE_INTELLIGENCE,
    /**系统匹配*/
    RUNNING_TEAM_MATCHING_TYPE_SYSTEM,
    /**朋友匹配*/
    RUNNING_TEAM_MATCHING_TYPE_FRIEND,


    /**减肥级别低*/
    REDUCE_WEIGHT_LOW,
    /**减肥级别高*/
    REDUCE_WEIGHT_HIGH,
    /**个人赛*/
    REDUCE_WEIGHT_TYPE_PERSON,
    /**团队赛类型*/
    REDUCE_WEIGHT_TEAM,
    /**匹配团队，系统匹配*/
    REDUCE_WEIGHT_TEAM_MATCHING_TYPE_SYSTEM,
    /**匹配团队，朋友匹配*/
    REDUCE_WEIGHT_TEAM_MATCHING_TYPE_FRIEND
}
