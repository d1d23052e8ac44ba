/*
 * Renders one team member's card: rank, avatar, start, current and target weights in kg, deposit,
 * share and earnings, a progress bar with a marker placed along it, an expandable comment list,
 * and a result panel chosen by the member's status string. bindModel fills every view from a
 * TeamTaskInfo and then wires the click handlers. Those handlers pass comment toggling and row
 * taps to the adapter's ReduceItemClickListener, and open the comment detail or the member's
 * profile through the hosting BaseActivity. The holder keeps only view references; the expanded
 * flag lives on the model.
 */
package com.android.project.projectkungfu.view.reduceweight.holder;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.manager.UserManager;
import com.android.project.projectkungfu.util.NumUtils;
import com.android.project.projectkungfu.util.PicassoUtils;
import com.android.project.projectkungfu.view.BaseActivity;
import com.android.project.projectkungfu.view.profile.DynamicDetailActivity;
import com.android.project.projectkungfu.view.profile.OtherUserProfileActivity;
import com.android.project.projectkungfu.view.reduceweight.adapter.ReduceWeightDetailAlreadyStartAdapter;
import com.android.project.projectkungfu.view.reduceweight.adapter.TaskListEvaluateAdapter;
import com.android.project.projectkungfu.view.reduceweight.model.TeamTaskInfo;
import com.pelmebex.mangolib.ScreenManager;

public class ReduceWeightAlreadyStartHolder {

    /**
     * Inflates the card against the parent without attaching it; RecyclerView attaches it later.
     */
    public static StartHolder createStartHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_reduce_weight_already_start, parent, false);
        return new StartHolder(view);
    }

    public static class StartHolder extends RecyclerView.ViewHolder {
        TextView getMoney;
        TextView orderNum;
        TextView name;
        TextView startWeight;
        TextView currentWeight;
        TextView targetWeight;
        TextView completeMoney;
        TextView current;
        private TextView deposit;
        private TextView radio;
        ImageView head;
        TextView waitAudit;
        ImageView upDown;
        RecyclerView evaluateList;
        TextView evaluateTips;
        RelativeLayout giveUpTask;
        RelativeLayout completeTask;
        RelativeLayout notCompleteTask;
        ProgressBar progressBar;
        private LinearLayout currentView;

        /**
         * Caches every child view once, so a bind only sets their content.
         */
        public StartHolder(View itemView) {
            super(itemView);
            orderNum = (TextView) itemView.findViewById(R.id.item_team_reduce_order_num);
            head = (ImageView) itemView.findViewById(R.id.item_team_reduce_head);
            name = (TextView) itemView.findViewById(R.id.item_team_reduce_name);
            current = (TextView) itemView.findViewById(R.id.item_team_reduce_current);
            startWeight = (TextView) itemView.findViewById(R.id.item_team_reduce_start_weight);
            currentWeight = (TextView) itemView.findViewById(R.id.item_team_reduce_current_weight);
            targetWeight = (TextView) itemView.findViewById(R.id.item_team_reduce_target_weight);
            deposit = (TextView) itemView.findViewById(R.id.team_task_money);
            getMoney = (TextView) itemView.findViewById(R.id.team_task_get_money);
            radio = (TextView) itemView.findViewById(R.id.team_task_radio);
            waitAudit = (TextView) itemView.findViewById(R.id.item_team_reduce_wait_audit);
            upDown = (ImageView) itemView.findViewById(R.id.item_team_reduce_up_down);
            evaluateTips = (TextView) itemView.findViewById(R.id.item_team_reduce_evaluate);
            evaluateList = (RecyclerView) itemView.findViewById(R.id.item_team_reduce_evaluate_list);
            giveUpTask = (RelativeLayout) itemView.findViewById(R.id.item_team_weight_give_up);
            completeTask = (RelativeLayout) itemView.findViewById(R.id.item_team_weight_complete);
            notCompleteTask = (RelativeLayout) itemView.findViewById(R.id.item_team_weight_not_complete);
            progressBar = (ProgressBar) itemView.findViewById(R.id.item_team_reduce_progress);
            currentView = (LinearLayout) itemView.findViewById(R.id.item_reduce_weight_current_view);
            completeMoney = (TextView) itemView.findViewById(R.id.item_team_weight_complete_text);
        }

        /**
         * context must be a BaseActivity, because it is cast to one at the end for navigation, and
         * model must not be null. Each call rebinds all fields and handlers, so a recycled holder
         * fully takes on the new member, except for status views that the switch leaves alone.
         */
        public void bindModel(Context context, final int position, TeamTaskInfo model, final ReduceWeightDetailAlreadyStartAdapter.ReduceItemClickListener listener) {
            orderNum.setText(model.getRankingNum() + "");
            PicassoUtils.loadAvatar(context, model.getHeadimgUrl(), head);
            name.setText(model.getNickName());
            startWeight.setText(model.getInitialWeight() + "kg");
            currentWeight.setText(model.getNowWeight() + "kg");
            targetWeight.setText(model.getEndWeigth() + "kg");
            // The deposit string holds hundredths; for example, "1550" becomes 15.5 before
            // save2Num receives it. A non-numeric deposit makes Long.parseLong throw.
            deposit.setText("￥" + NumUtils.save2Num(Long.parseLong(model.getDeposit()) * 1d / 100));
            radio.setText(model.getUsufruct() + "%");
            getMoney.setText("￥" + model.getEarnings());
            orderNum.setText(model.getRankingNum() + "");
            // success is a fraction and the cast truncates, so 0.456 fills 45 of the bar.
            progressBar.setProgress((int) (model.getSuccess() * 100));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The marker's left margin is success times getPxFromDp(165), truncated, then capped
            // at getPxFromDp(135). For example, with 495 and 405 returned, success 0.5 gives 247,
            // and success 0.9 gives 445, which is clamped to 405.
            int dp = (int) (ScreenManager.getInstance().getPxFromDp(165) * model.getSuccess());
            if (dp > ScreenManager.getInstance().getPxFromDp(135)) {
                dp = ScreenManager.getInstance().getPxFromDp(135);
            }
            params.setMargins(dp, 0, 0, 0);
            // New params are set on every bind, so the margin from the previous member on this
            // recycled view is replaced.
            currentView.setLayoutParams(params);

            // The current user's own card gets a separate background, and its comment list gets a
            // framed background only when there are comments. model.getUserId() must not be null
            // here.
            if (model.getUserId().equals(UserManager.getInstance().getCurrentUser().getUserId())) {
                itemView.setBackground(context.getDrawable(R.drawable.team_item_bg_self));
                if (model.getEvaluateList() !=null && model.getEvaluateList().size() >0){
                    evaluateList.setBackground(context.getDrawable(R.drawable.task_evaluate_bg));
                }else {
                    evaluateList.setBackground(null);
                }

            } else {
                itemView.setBackground(context.getDrawable(R.drawable.team_item_bg_white));
                // Other members' lists get plain white, which overwrites any drawable a self card
                // set on this recycled view.
                evaluateList.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
            }


            // isShow is read from the model, so the expanded state survives recycling and is
            // restored on every bind.
            if (model.isShow()) {
                evaluateTips.setVisibility(View.VISIBLE);
                evaluateList.setVisibility(View.VISIBLE);
                upDown.setImageResource(R.mipmap.organize_team_run_icon_comment_stop);
                if (model.getEvaluateList() != null) {
                    evaluateTips.setText("显示全部" + model.getEvaluateList().size() + "条评论");
                    // A new adapter and layout manager are created on each expanded bind, so the
                    // list reflects this model's comments.
                    TaskListEvaluateAdapter evaluateAdapter = new TaskListEvaluateAdapter(model.getEvaluateList());
                    evaluateList.setLayoutManager(new LinearLayoutManager(context));
                    evaluateList.setAdapter(evaluateAdapter);
                } else {
                    // A null comment list shows a zero count and does not touch the list's
                    // adapter.
                    evaluateTips.setText("显示全部0条评论");
                }

            } else {
                evaluateTips.setVisibility(View.GONE);
                evaluateList.setVisibility(View.GONE);
                upDown.setImageResource(R.mipmap.organize_team_run_icon_comment);
            }


            // Every case sets all four status views, so no panel from an earlier status shows
            // through. An unlisted status, or status "6" with an isOver other than "1" or "2",
            // changes none of them. getStatus must not be null, because switching on a null String
            // throws.
            switch (model.getStatus()) {
                /**进行中**/
                case "2":
                    /**进度到达100%**/
                    if (model.getSuccess()==1d){
                        // This is an exact comparison: only a success of exactly 1.0 shows the
                        // notice, and 0.999 leaves it hidden.
                        waitAudit.setVisibility(View.VISIBLE);
                    }else {
                        waitAudit.setVisibility(View.GONE);
                    }
                    giveUpTask.setVisibility(View.GONE);
                    completeTask.setVisibility(View.GONE);
                    notCompleteTask.setVisibility(View.GONE);
                    break;
                case "3":
                    waitAudit.setVisibility(View.GONE);
                    giveUpTask.setVisibility(View.VISIBLE);
                    completeTask.setVisibility(View.GONE);
                    notCompleteTask.setVisibility(View.GONE);
                    break;
                case "4":
                    waitAudit.setVisibility(View.GONE);
                    giveUpTask.setVisibility(View.GONE);
                    completeTask.setVisibility(View.GONE);
                    notCompleteTask.setVisibility(View.VISIBLE);
                    break;
                /**待审核**/
                case "5":
                // Statuses 5 and 8 share one branch and show the same waiting text.
                case "8":
                    waitAudit.setVisibility(View.VISIBLE);
                    waitAudit.setText("等待队友审核");
                    giveUpTask.setVisibility(View.GONE);
                    completeTask.setVisibility(View.GONE);
                    notCompleteTask.setVisibility(View.GONE);
                    break;
                /**已结束**/
                case "6":
                    // For status 6, isOver "1" shows the completion panel with the bonus and "2"
                    // shows a waiting notice. isOver must not be null.
                    switch (model.getIsOver()) {
                        case "1":
                            if (!TextUtils.isEmpty(model.getWinbonus())) {
                                // winbonus holds hundredths like the deposit; for example, "1234"
                                // becomes 12.34 before save2Num. An empty or null value shows
                                // +0.00 instead of being parsed.
                                completeMoney.setText("+" + NumUtils.save2Num(Double.parseDouble(model.getWinbonus()) / 100) + "元");
                            } else {
                                completeMoney.setText("+0.00元");
                            }
                            waitAudit.setVisibility(View.GONE);
                            giveUpTask.setVisibility(View.GONE);
                            completeTask.setVisibility(View.VISIBLE);
                            notCompleteTask.setVisibility(View.GONE);
                            break;
                        case "2":
                            waitAudit.setVisibility(View.VISIBLE);
                            waitAudit.setText("等待队友完成");
                            giveUpTask.setVisibility(View.GONE);
                            completeTask.setVisibility(View.GONE);
                            notCompleteTask.setVisibility(View.GONE);
                            break;
                    }
                    break;
                /**审核通过**/
                case "7":
                    // Status 7 fills the completion panel the same way as status 6 with isOver
                    // "1".
                    if (!TextUtils.isEmpty(model.getWinbonus())) {
                        completeMoney.setText("+" + NumUtils.save2Num(Double.parseDouble(model.getWinbonus()) / 100) + "元");
                    } else {
                        completeMoney.setText("+0.00元");
                    }
                    waitAudit.setVisibility(View.GONE);
                    giveUpTask.setVisibility(View.GONE);
                    completeTask.setVisibility(View.VISIBLE);
                    notCompleteTask.setVisibility(View.GONE);
                    break;
            }
            // Handlers are rewired on every bind so they capture this bind's model, position and
            // listener.
            onClick((BaseActivity) context, position, model, listener);
        }

        /**
         * The closures read the captured model at click time. Navigation to the comment detail and
         * the profile is done here through the activity, not through the listener.
         */
        private void onClick(final BaseActivity context, final int position, final TeamTaskInfo model, final ReduceWeightDetailAlreadyStartAdapter.ReduceItemClickListener listener) {
            upDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The holder never flips isShow itself. It asks the listener to collapse
                    // (false with null ids) or to expand (true with the record id and user id),
                    // and the new state appears only when this position is bound again.
                    if (model.isShow()) {
                        if (listener != null) {
                            listener.getEvaluateListListener(position, false, null, null);
                        }
                    } else {
                        if (listener != null) {
                            listener.getEvaluateListListener(position, true, model.get_id(), model.getUserId());
                        }
                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.itemClickListener(model);
                    }
                }
            });

            evaluateTips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    // The comment detail screen receives the model's circleId under the key
                    // "intentDynamicModel".
                    bundle.putString("intentDynamicModel", model.getCircleId());
                    context.naveToActivityAndBundle(DynamicDetailActivity.class, bundle);
                }
            });

            head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    // The profile screen receives the member's user id under the key
                    // "intentOtherUserId".
                    bundle.putString("intentOtherUserId", model.getUserId());
                    context.naveToActivityAndBundle(OtherUserProfileActivity.class, bundle);
                }
            });
        }

    }

}
