/*
 * Adapter for the member list of a team weight-loss task that has already started, mixing member
 * rows, surplus-day rows and a footer. The shape of the list depends on actorAndTaskState. For
 * most states a footer is appended after the members, but for onlookers (NOT_ACTOR_START_TASK) no
 * footer is added. A null entry in memberModels becomes a surplus-day row built from the first
 * non-null member. Because the row count reads the state, the adapter must be notified after
 * setActorAndTaskState changes it.
 */
package com.android.project.projectkungfu.view.reduceweight.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.android.project.projectkungfu.view.reduceweight.holder.ReduceWeightAlreadyStartFooterHolder;
import com.android.project.projectkungfu.view.reduceweight.holder.ReduceWeightAlreadyStartHolder;
import com.android.project.projectkungfu.view.reduceweight.model.TeamTaskInfo;

import java.util.List;
import java.util.Objects;

public class ReduceWeightDetailAlreadyStartAdapter extends RecyclerView.Adapter{

    private final int ALREADER_START_ITEM = 100;

    private final int ALREADER_START_BOTTEOM_ITEM = 101;

    private final int SURPLUS_DAY_ITEM = 102;

    //1.已开始团队任务创建人未参加任务
    public static final String RANDOM_NO_START_CREATEOR = "randomNotStartCreator";

    //2.已开始团队任务好友未参加任务
    public static final String RANDOM_NO_START_FRIEND = "randomNotStartFriend";

    //3.未邀请好友，已开始任务没有点击开始任务者
    public static final String NO_INVITE_START_TASK = "noInviteNoStartTask";

    //4.已邀请好友，已开始任务没有点击开始任务者
    public static final String INVITE_NO_START_TASK = "inviteNoStartTask";

    //5.开始任务者正常点击开始任务
    public static final String ACTOR_NORMAL_START_TASK = "actorNormalStartTask";

    //6.围观者查看开始任务
    public static final String NOT_ACTOR_START_TASK = "notActorStartTask";

    //7.该任务已结束
    public static final String MY_TASK_REPORT_ERR = "myTaskReportErr";

    //8.该任务已结束
    public static final String MY_TASK_ALREADY_END = "myTaskAlreadyEnd";

    private Context context;

    private List<TeamTaskInfo> memberModels;

    private ReduceItemClickListener reduceItemClickListener;

    private ReduceBottomListener reduceBottomListener;

    /**
     * Holds one of the string constants above. Null counts as a non-onlooker state, so the footer
     * is shown.
     */
    private String actorAndTaskState;

    public ReduceWeightDetailAlreadyStartAdapter(Context context, List<TeamTaskInfo> memberModels) {
        this.context = context;
        this.memberModels = memberModels;
    }

    public void setActorAndTaskState(String actorAndTaskState) {
        this.actorAndTaskState = actorAndTaskState;
    }

    public void setReduceItemClickListener(ReduceItemClickListener reduceItemClickListener) {
        this.reduceItemClickListener = reduceItemClickListener;
    }

    public void setReduceBottomListener(ReduceBottomListener reduceBottomListener) {
        this.reduceBottomListener = reduceBottomListener;
    }

    /**
     * Unknown types would leave the holder null, but getItemViewType only returns these three.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == ALREADER_START_ITEM) {
            viewHolder = ReduceWeightAlreadyStartHolder.createStartHolder(parent);
        } else if (viewType == ALREADER_START_BOTTEOM_ITEM) {
            viewHolder = ReduceWeightAlreadyStartFooterHolder.createBottomHolder(parent);
        } else if (viewType == SURPLUS_DAY_ITEM) {
            viewHolder = ReduceWeightAlreadyStartFooterHolder.createSurplusHolder(parent);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ReduceWeightAlreadyStartFooterHolder.BottomHolder){
            ((ReduceWeightAlreadyStartFooterHolder.BottomHolder) holder).bindModel(actorAndTaskState,reduceBottomListener);
        }else if (holder instanceof ReduceWeightAlreadyStartFooterHolder.SurplusHolder){
            // Takes the first non-null member as the source for the surplus row. For example, with
            // [null, A, B] it binds A; if every entry is null it binds null.
            TeamTaskInfo teamTaskInfo = null;
            for (int i = 0; i < memberModels.size(); i++) {
                if(memberModels.get(i) != null){
                    teamTaskInfo = memberModels.get(i);
                    break;
                }
            }
            ((ReduceWeightAlreadyStartFooterHolder.SurplusHolder) holder).bindModel(teamTaskInfo);
        }else if (holder instanceof ReduceWeightAlreadyStartHolder.StartHolder){
            ((ReduceWeightAlreadyStartHolder.StartHolder) holder).bindModel(context,position,memberModels.get(position),reduceItemClickListener);
        }
    }

    @Override
    public int getItemCount() {
        // An onlooker sees exactly the members, while every other state, including null, adds one
        // footer row. For example, 3 members give 3 or 4 rows.
        if (Objects.equals(actorAndTaskState, NOT_ACTOR_START_TASK)){
            return memberModels.size();
        }else {
            return memberModels.size()+1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at position memberModels.size(). getItemCount adds that row only for
        // non-onlooker states, MY_TASK_ALREADY_END included.
        if((position == (memberModels.size()) && !Objects.equals(actorAndTaskState, NOT_ACTOR_START_TASK))
                || (position == (memberModels.size()) && Objects.equals(actorAndTaskState, MY_TASK_ALREADY_END))){
            //展示底部项的条件
            //1.非围观者，展示底部栏
            //2.当前任务已结束，展示底部栏
            return ALREADER_START_BOTTEOM_ITEM;
        }else {
            // Earlier positions map null entries to surplus-day rows and all other entries to
            // member rows.
            if(memberModels.get(position) != null){
                return ALREADER_START_ITEM;
            }else {
                return SURPLUS_DAY_ITEM;
            }
        }
    }

    /**
     * Callbacks for member rows, passed to each member holder at bind time.
     */
    public interface ReduceItemClickListener{
        void getEvaluateListListener(int position,boolean isFinished,String userName ,String userId);
        void itemClickListener(TeamTaskInfo teamTaskInfo);
    }

    /**
     * Callbacks for the footer's buttons, passed to the footer holder together with the current
     * state.
     */
    public interface ReduceBottomListener{
        void inviteJoinCliclListener();
        void notInviteJoinClickListener();
        void giveUpTaskClickListener();
        void shareClickListener();
        void updateWeightClickListener();
    }
}
