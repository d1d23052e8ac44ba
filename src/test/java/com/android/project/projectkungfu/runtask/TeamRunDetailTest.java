package com.android.project.projectkungfu.runtask;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.TestSupport;
import com.android.project.projectkungfu.circle.CircleScreens;
import com.android.project.projectkungfu.data.model.BaseUser;
import com.android.project.projectkungfu.view.running.ChooseDepositActivity;
import com.android.project.projectkungfu.view.running.TeamRunningDetailActivity;
import com.android.project.projectkungfu.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kungfu.backend.StandInState;

import static com.android.project.projectkungfu.view.running.RunningAndReduceWeightAllType.RUNNING_TEAM_MATCHING_TYPE_FRIEND;
import static com.android.project.projectkungfu.view.running.RunningAndReduceWeightAllType.RUNNING_TYPE_TEAM;
import static org.junit.Assert.assertEquals;

/** A friends' team run task created, joined by another user with a deposit, and started. */
@RunWith(RobolectricTestRunner.class)
public class TeamRunDetailTest extends TestSupport {

    /** The text of the first view with the id in the detail's member list, once it shows. */
    private static String listText(TeamRunningDetailActivity detail, int id) {
        RecyclerView list = detail.findViewById(R.id.team_running_member_list);
        waitUntil(() -> list.getAdapter() != null && RunScreens.find(list, id) != null);
        return ((TextView) RunScreens.find(list, id)).getText().toString();
    }

    /** The creator alone can only cancel; a visitor joins with a deposit; with two paid the creator starts. */
    @Test
    public void friendsTeamCreatedJoinedAndStarted() {
        BaseUser creator = loginNewUser("13806000041");
        StandInState.setWallet(server(), creator.getUserId(), 5000, "");
        TeamRunningDetailActivity own = RunScreens.paidFromWallet(
                RunScreens.depositScreen(RUNNING_TYPE_TEAM, RUNNING_TEAM_MATCHING_TYPE_FRIEND), TeamRunningDetailActivity.class);
        Bundle ownExtras = extras(own.getIntent());
        assertEquals("取消任务", listText(own, R.id.item_team_bottom_start_task));
        assertEquals("before the start all 7 days remain", "7", listText(own, R.id.item_run_surplusDays));
        // the team's post in the circle opens the same screen
        closeScreens();
        assertEquals("取消任务", listText(CircleScreens.ownTaskPost(creator, TeamRunningDetailActivity.class), R.id.item_team_bottom_start_task));

        // the friend, on another phone
        closeScreens();
        BaseUser friend = loginNewUser("13806000042");
        StandInState.setWallet(server(), friend.getUserId(), 5000, "");
        Bundle visit = new Bundle();
        visit.putString("intentTaskId", ownExtras.getString("intentTaskId"));
        TeamRunningDetailActivity visitor = open(TeamRunningDetailActivity.class, withExtras(visit));
        assertEquals("成为队友", listText(visitor, R.id.item_team_running_start));
        click(RunScreens.find(visitor.findViewById(R.id.team_running_member_list), R.id.item_team_running_start));
        ChooseDepositActivity join = RunScreens.loaded(next(visitor, ChooseDepositActivity.class));
        assertEquals("addToFriendRunningTask", extras(join.getIntent()).getString("teamTaskType"));
        // a WeChat try left unpaid first: it does not count as joined
        click(join, R.id.online_pay_type_wx);
        started(join, WXPayEntryActivity.class);
        TeamRunningDetailActivity joined = RunScreens.paidFromWallet(join, TeamRunningDetailActivity.class);
        assertEquals("等待中", listText(joined, R.id.item_team_running_start));

        closeScreens();
        creator.save();
        TeamRunningDetailActivity again = open(TeamRunningDetailActivity.class, withExtras(ownExtras));
        assertEquals("开始任务", listText(again, R.id.item_team_bottom_start_task));
        assertEquals("队友已加入，可以开始任务", listText(again, R.id.item_team_bottom_hint));
        click(RunScreens.find(again.findViewById(R.id.team_running_member_list), R.id.item_team_bottom_start_task));
        assertEquals("开始跑步", listText(again, R.id.item_team_running_start));
        // once started the footer offers to give up, with no wait hint above 开始跑步
        assertEquals("放弃任务", listText(again, R.id.item_team_running_cancel));
        assertEquals(View.GONE, RunScreens.find(again.findViewById(R.id.team_running_member_list),
                R.id.item_team_running_wait_start_hint).getVisibility());
    }
}
