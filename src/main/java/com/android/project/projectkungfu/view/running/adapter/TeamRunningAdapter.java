/*
 * A RecyclerView adapter for a team running task. It shows one day row per non-null entry in data,
 * a remaining-days row for each null entry, and, depending on the status string, one bottom action
 * row after the entries. The status set through setActorAndTaskStatus controls both the row count
 * and whether the last position is the bottom row. It is also passed to the bottom holder together
 * with the bottom listener. Day rows receive the item click listener and their own position.
 */
package com.android.project.projectkungfu.view.running.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.android.project.projectkungfu.view.reduceweight.model.TeamTaskInfo;
import com.android.project.projectkungfu.view.running.holder.RunningBottomHolder;
import com.android.project.projectkungfu.view.running.holder.TeamRunningAlreadyHolder;
import com.android.project.projectkungfu.view.running.model.TeamTaskSign;

import java.util.List;
import java.util.Objects;

public class TeamRunningAdapter extends RecyclerView.Adapter {
    /**
     * These status strings are compared with Objects.equals, so a status that was never set, which
     * is null, is treated like any status other than NOT_ACTOR_START_TASK.
     */
    public static final String MY_TASK_ALREADY_END = "myTaskAlreadyEnd";//我的任务，任务结束，且非分享出来的
    public static final String INVITE_NO_START_TASK = "inviteNoStartTask";//别人邀请我参加的，任务未开始
    public static final String NO_INVITE_START_TASK = "noInviteNoStartTask";//被邀请加入，我未接受的；我去看，邀请未开始，任务未发布
    public static final String RANDOM_NO_START_CREATEOR = "randomNotStartCreator";//随机任务，任务未开始，创建者是当前用户(无法点击加入)
    public static final String RANDOM_NO_START_FRIEND = "randomNotStartFriend";//随机任务，任务未开始，创建者不是当前用户(可以点击加入)
    public static final String NOT_ACTOR_START_TASK = "notActorStartTask"; //我的任务，当天开始的，未加入的
    public static final String ACTOR_NORMAL_START_TASK = "actorNormalStartTask";//我的任务，已经加入的(无论结束与否，都显示分享)
    private final int ALREADY_START_ITEM = 100;
    private final int ITEM_BOTTOM = 101;
    private final int SURPLUS_DAY_ITEM = 102;
    /**
     * getItemCount and getItemViewType read this on every call, so after changing it the
     * RecyclerView must be notified before the row count and footer update.
     */
    private String actorAndTaskStatus;

    private List<TeamTaskInfo> data;
    private Context context;
    private RunningBottomListener bottomListener;
    private RunningItemClickListener itemClickListener;

    /**
     * An implementation is passed to every already-started day row, which decides when to call
     * these methods.
     */
    public interface RunningItemClickListener {
        void getEvaluateListListener(int position, boolean isEvaluate, String taskId, String flag);

        void itemDaysClickListener(int position, int allDay, TeamTaskSign sign);
    }

    /**
     * The bottom row receives this listener along with the status string, and it is null there
     * unless setBottomListener was called before binding.
     */
    public interface RunningBottomListener {
        void startRunningClickListener();

        void giveUpTaskClickListener();

        void notInviteJoinClickListener();

        void inviteJoinCliclListener();

        void shareClickListener();
    }

    public void setBottomListener(RunningBottomListener bottomListener) {
        this.bottomListener = bottomListener;
    }

    public void setItemClickListener(RunningItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The list is held by reference, and it must not be null because the count and view-type
     * methods call size on it.
     */
    public TeamRunningAdapter(Context context, List<TeamTaskInfo> data) {
        this.data = data;
        this.context = context;
    }

    public void setActorAndTaskStatus(String actorAndTaskStatus) {
        this.actorAndTaskStatus = actorAndTaskStatus;
    }

    @Override
    public int getItemViewType(int position) {
        // Taken together, the two conditions make position data.size() the bottom row for every
        // status except NOT_ACTOR_START_TASK. For that status getItemCount never exposes that
        // position anyway.
        if ((position == data.size() && !Objects.equals(actorAndTaskStatus, NOT_ACTOR_START_TASK))
                || (position == data.size() && Objects.equals(actorAndTaskStatus, MY_TASK_ALREADY_END))) {
            return ITEM_BOTTOM;
        } else if (data.get(position) == null) {
            return SURPLUS_DAY_ITEM;
        }
        return ALREADY_START_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SURPLUS_DAY_ITEM) {
            RecyclerView.ViewHolder holder = RunningBottomHolder.createSurplusHolder(parent);
            return holder;
        } else if (viewType == ITEM_BOTTOM) {
            RecyclerView.ViewHolder holder = RunningBottomHolder.createBottomHolder(parent);
            return holder;
        } else if (viewType == ALREADY_START_ITEM) {
            RecyclerView.ViewHolder holder = TeamRunningAlreadyHolder.createHolder(parent);
            return holder;
        }
        // This is reached only if getItemViewType returns a code not handled above, which it
        // currently does not.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RunningBottomHolder.TeamRunningBottomViewHolder) {
            ((RunningBottomHolder.TeamRunningBottomViewHolder) holder).bindModel(actorAndTaskStatus, bottomListener);
        } else if (holder instanceof RunningBottomHolder.SurplusHolder) {
            // 剩余天数条目使用第一个非空的任务信息
            TeamTaskInfo teamTaskInfo = null;
            // The remaining-days row shows the first non-null entry in data, or null when every
            // entry is null.
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i) != null) {
                    teamTaskInfo = data.get(i);
                    break;
                }
            }
            ((RunningBottomHolder.SurplusHolder) holder).bindModel(teamTaskInfo);
        } else if (holder instanceof TeamRunningAlreadyHolder.AlreadyRunningHolder) {
            ((TeamRunningAlreadyHolder.AlreadyRunningHolder) holder).bindModel(context, position, data.get(position), itemClickListener);
        }
    }

    @Override
    public int getItemCount() {
        // For example, three entries give three rows when the status is NOT_ACTOR_START_TASK, and
        // four rows for any other status, with the bottom row at position 3.
        if (Objects.equals(actorAndTaskStatus, NOT_ACTOR_START_TASK)) {
            return data.size();
        }
        return data.size() + 1;
    }
}
