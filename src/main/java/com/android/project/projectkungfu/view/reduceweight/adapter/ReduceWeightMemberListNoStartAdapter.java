/*
 * Adapter for a team task's member list before the task starts, made of member rows, surplus-day
 * rows and one footer at the end. getItemCount always adds the footer row, and getItemViewType
 * places it at memberModels.size(). Null entries before the footer become surplus-day rows that
 * reuse the started-task surplus holder. The footer receives the listener and the whole member
 * list, so setListener should run before binding for the footer buttons to reach it.
 */
package com.android.project.projectkungfu.view.reduceweight.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.view.reduceweight.holder.ReduceWeightAlreadyStartFooterHolder;
import com.android.project.projectkungfu.view.reduceweight.holder.ReduceWeightCreatTeamNoStartFooterHolder;
import com.android.project.projectkungfu.view.reduceweight.holder.ReduceWeightCreatTeamNoStartHolder;
import com.android.project.projectkungfu.view.reduceweight.model.TeamTaskInfo;

import java.util.List;

public class ReduceWeightMemberListNoStartAdapter extends RecyclerView.Adapter{

    private final int CREAT_TEAM_NO_START_ITEM = 100;

    private final int CREAT_TEAM_BOTTEOM_ITEM = 101;

    private final int SURPLUS_DAY_ITEM = 102;

    private Context context;

    private List<TeamTaskInfo> memberModels;

    /**
     * Handed to the footer holder on each bind; stays null until setListener is called.
     */
    private AddFriendListener listener;

    public ReduceWeightMemberListNoStartAdapter(Context context, List<TeamTaskInfo> memberModels) {
        this.context = context;
        this.memberModels = memberModels;
    }

    public void setListener(AddFriendListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == CREAT_TEAM_NO_START_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_reduce_weight_already_start, parent, false);
            viewHolder = new ReduceWeightCreatTeamNoStartHolder(view);
        } else if (viewType == CREAT_TEAM_BOTTEOM_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reduce_weight_no_start_footer, parent, false);
            viewHolder = new ReduceWeightCreatTeamNoStartFooterHolder(view);
        } else if (viewType == SURPLUS_DAY_ITEM) {
            viewHolder = ReduceWeightAlreadyStartFooterHolder.createSurplusHolder(parent);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ReduceWeightCreatTeamNoStartHolder){
            ((ReduceWeightCreatTeamNoStartHolder) holder).bindModel(context,memberModels.get(position));
        }else if (holder instanceof ReduceWeightCreatTeamNoStartFooterHolder){
            ((ReduceWeightCreatTeamNoStartFooterHolder) holder).bindModel(listener,memberModels);
        }else if (holder instanceof ReduceWeightAlreadyStartFooterHolder.SurplusHolder){
            // Uses the first non-null member for the surplus row. For example, [null, A] binds A,
            // and an all-null list binds null.
            TeamTaskInfo teamTaskInfo = null;
            for (int i = 0; i < memberModels.size(); i++) {
                if(memberModels.get(i) != null){
                    teamTaskInfo = memberModels.get(i);
                    break;
                }
            }
            ((ReduceWeightAlreadyStartFooterHolder.SurplusHolder) holder).bindModel(teamTaskInfo);
        }
    }

    @Override
    public int getItemCount() {
        // Adds one extra row for the footer, so an empty list still shows the footer alone.
        return memberModels.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        if(position == memberModels.size()){
            return CREAT_TEAM_BOTTEOM_ITEM;
        }else {
            // Non-footer positions index memberModels directly: null entries give surplus rows and
            // the others give member rows.
            if(memberModels.get(position) != null){
                return CREAT_TEAM_NO_START_ITEM;
            }else {
                return SURPLUS_DAY_ITEM;
            }
        }
    }

    /**
     * Footer callbacks, passed to the footer holder together with the member list.
     */
    public interface AddFriendListener{
        void startTaskListener();
        void cancelTaskListener();
        void addListener();
    }
}
