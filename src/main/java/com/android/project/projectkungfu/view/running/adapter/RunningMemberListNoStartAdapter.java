/*
 * A RecyclerView adapter for a not-yet-started running team's member list. Each entry in data
 * becomes one row: a non-null entry is a member row, and a null entry becomes a remaining-days
 * row. One footer row is added after the last entry. For example, data [a, null, b] gives four
 * rows: member, remaining-days, member, then the footer at position 3. getItemViewType picks the
 * type, onCreateViewHolder builds the matching holder, and onBindViewHolder dispatches on the
 * holder's class.
 */
package com.android.project.projectkungfu.view.running.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.view.reduceweight.adapter.ReduceWeightMemberListNoStartAdapter;
import com.android.project.projectkungfu.view.reduceweight.holder.ReduceWeightCreatTeamNoStartFooterHolder;
import com.android.project.projectkungfu.view.reduceweight.model.TeamTaskInfo;
import com.android.project.projectkungfu.view.running.holder.RunningBottomHolder;
import com.android.project.projectkungfu.view.running.holder.RunningCreatTeamNoStartHolder;

import java.util.List;

public class RunningMemberListNoStartAdapter extends RecyclerView.Adapter {
    /**
     * These three view-type codes must stay distinct, since onCreateViewHolder tells them apart
     * only by value.
     */
    private final int CREATE_TEAM_NO_START_ITEM = 100;
    private final int CREATE_TEAM_BOTTOM_ITEM = 101;
    private final int SURPLUS_DAY_ITEM = 102;
    private Context context;
    private List<TeamTaskInfo> data;
    /**
     * The footer receives this listener at bind time, so it is null there unless setListener was
     * called first.
     */
    private ReduceWeightMemberListNoStartAdapter.AddFriendListener listener;

    public RunningMemberListNoStartAdapter(Context context, List<TeamTaskInfo> data) {
        this.context = context;
        this.data = data;
        this.data.size();
    }

    /**
     * Setting a listener after the footer is already bound does not rebind it. The new listener
     * reaches the footer only on its next bind.
     */
    public void setListener(ReduceWeightMemberListNoStartAdapter.AddFriendListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == CREATE_TEAM_NO_START_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_running_already_start, parent, false);
            RecyclerView.ViewHolder holder = new RunningCreatTeamNoStartHolder(view);

            return holder;
        } else if (viewType == CREATE_TEAM_BOTTOM_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reduce_weight_no_start_footer, parent, false);
            RecyclerView.ViewHolder holder = new ReduceWeightCreatTeamNoStartFooterHolder(view);
            return holder;
        } else if (viewType == SURPLUS_DAY_ITEM) {
            RecyclerView.ViewHolder holder = RunningBottomHolder.createSurplusHolder(parent);
            return holder;
        }

        // getItemViewType only ever returns the three codes above, so this branch is reached only
        // if those two methods fall out of step.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RunningCreatTeamNoStartHolder) {
            ((RunningCreatTeamNoStartHolder) holder).bindModel(context, data.get(position));
        } else if (holder instanceof ReduceWeightCreatTeamNoStartFooterHolder) {
            ((ReduceWeightCreatTeamNoStartFooterHolder) holder).bindModel(listener, data);
        } else if (holder instanceof RunningBottomHolder.SurplusHolder) {
            // 剩余天数条目使用第一个非空的任务信息
            TeamTaskInfo teamTaskInfo = null;
            // If every entry is null, the loop finds nothing and the remaining-days holder is
            // bound with null.
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i) != null) {
                    teamTaskInfo = data.get(i);
                    break;
                }
            }
            ((RunningBottomHolder.SurplusHolder) holder).bindModel(teamTaskInfo);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The footer check must come first, because position equals data.size() for the footer and
        // data.get at that index would throw.
        if (position == data.size()) {
            return CREATE_TEAM_BOTTOM_ITEM;
        } else if (data.get(position) == null) {
            return SURPLUS_DAY_ITEM;
        }
        return CREATE_TEAM_NO_START_ITEM;
    }

    @Override
    public int getItemCount() {
        // The extra row is the footer, so an empty list still shows one row.
        return data.size() + 1;
    }
}
