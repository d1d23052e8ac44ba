package com.android.project.projectkungfu.view.running.model;

/**
 * 创建组队跑步任务的结果：与创建单人任务一样是新任务id、押金和待支付的订单，
 * 所以直接沿用CreatTaskResult
 */
public class TeamRunTaskResult extends CreatTaskResult {
}
