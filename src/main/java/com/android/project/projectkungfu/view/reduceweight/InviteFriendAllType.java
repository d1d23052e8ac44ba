/*
 * Four constants naming where a friend invite comes from: personal or team, weight loss or
 * running.
 */
package com.android.project.projectkungfu.view.reduceweight;

public enum InviteFriendAllType {

	FROM_PERSONAL_REDUCE_WEIGHT,		//个人瘦身

	FROM_PERSONAL_RUNNING,				//个人跑步

	FROM_TEAM_REDUCE_WEIGHT,			//组队瘦身

	FROM_TEAM_RUNNING;					//组队跑步

}
