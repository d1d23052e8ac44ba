/*
 * Builds and binds the RecyclerView rows that show one team member's progress in a running task.
 * createHolder inflates the row layout and wraps it in AlreadyRunningHolder, which looks up its
 * views once. The adapter then calls bindModel for each position; it fills the avatar, amounts,
 * ranking, four progress icons, comment panel and result panels from a TeamTaskInfo. It finishes
 * by calling onClick, which attaches handlers that either report back through
 * RunningItemClickListener or open another screen through the BaseActivity passed in as the
 * context. Rows are recycled, so every bind sets each view's state again rather than relying on
 * what an earlier bind left there.
 */
package com.android.project.projectkungfu.view.running.holder;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.manager.UserManager;
import com.android.project.projectkungfu.util.NumUtils;
import com.android.project.projectkungfu.util.PicassoUtils;
import com.android.project.projectkungfu.view.BaseActivity;
import com.android.project.projectkungfu.view.profile.DynamicDetailActivity;
import com.android.project.projectkungfu.view.profile.OtherUserProfileActivity;
import com.android.project.projectkungfu.view.reduceweight.adapter.TaskListEvaluateAdapter;
import com.android.project.projectkungfu.view.reduceweight.model.TeamTaskInfo;
import com.android.project.projectkungfu.view.running.adapter.TeamRunningAdapter;
import com.android.project.projectkungfu.view.running.model.TeamTaskSign;

import java.util.List;

/**
 * Holds only the static factory and the nested holder; nothing in it is ever instantiated.
 */
public class TeamRunningAlreadyHolder {

    // 已开始
    public static AlreadyRunningHolder createHolder(ViewGroup parent) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params without adding it. RecyclerView adds the row itself, and attaching here as well
        // would add the view twice.
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_team_running_already_start, parent, false);
        return new AlreadyRunningHolder(view);
    }

    /**
     * Caches view references from the constructor so that binding never searches the layout again.
     * One holder is reused for many models, so bindModel must reset every view it touches on every
     * call.
     */
    public static class AlreadyRunningHolder extends RecyclerView.ViewHolder {
        private TextView orderNum, name, waitAudit;
        /**
         * day1 to day4 are the four progress icons; each is filled when the sign list has at least
         * that many entries.
         */
        private ImageView head, day1, day2, day3, day4;
        private ImageView upDown;
        private TextView evaluateText;
        private RecyclerView evaluateList;
        private TextView deposit, radio, getMoney;
        /**
         * giveUp, complete and noComplete, together with waitAudit, are the result panels; the
         * status switch in bindModel sets the visibility of all four in every branch.
         */
        private RelativeLayout giveUp, complete, noComplete;
        private TextView completeMoney;

        /**
         * Each id must exist in item_team_running_already_start. A missing id leaves the field
         * null, and the first bindModel that touches it throws a NullPointerException.
         */
        public AlreadyRunningHolder(View itemView) {
            super(itemView);
            orderNum = (TextView) itemView.findViewById(R.id.item_team_running_order_num);
            name = (TextView) itemView.findViewById(R.id.item_team_running_name);
            head = (ImageView) itemView.findViewById(R.id.item_team_running_head);
            day1 = (ImageView) itemView.findViewById(R.id.item_team_running_day1);
            day2 = (ImageView) itemView.findViewById(R.id.item_team_running_day2);
            day3 = (ImageView) itemView.findViewById(R.id.item_team_running_day3);
            day4 = (ImageView) itemView.findViewById(R.id.item_team_running_day4);
            waitAudit = (TextView) itemView.findViewById(R.id.item_team_running_wait_audit);
            deposit = (TextView) itemView.findViewById(R.id.team_task_money);
            getMoney = (TextView) itemView.findViewById(R.id.team_task_get_money);
            radio = (TextView) itemView.findViewById(R.id.team_task_radio);
            upDown = (ImageView) itemView.findViewById(R.id.item_team_running_up_down);
            evaluateText = (TextView) itemView.findViewById(R.id.item_team_running_evaluate);
            evaluateList = (RecyclerView) itemView.findViewById(R.id.item_team_running_evaluate_list);

            giveUp = (RelativeLayout) itemView.findViewById(R.id.item_team_run_give_up);
            complete = (RelativeLayout) itemView.findViewById(R.id.item_team_run_complete);
            completeMoney = (TextView) itemView.findViewById(R.id.item_team_run_complete_text);
            noComplete = (RelativeLayout) itemView.findViewById(R.id.item_team_run_no_complete);
        }

        /**
         * Preconditions: context must be a BaseActivity, because the last line casts it. The
         * current user must be logged in, and model.getUserId(), getDeposit() and getStatus() must
         * be non-null. position is captured by the click handlers as it was at this bind.
         */
        public void bindModel(final Context context, final int position, final TeamTaskInfo model,
                              final TeamRunningAdapter.RunningItemClickListener listener) {
            PicassoUtils.loadAvatar(context, model.getHeadimgUrl(), head);
            // The current user's own row gets a highlighted background. Its comment list gets a
            // framed background only when there is at least one evaluation. Both branches set both
            // backgrounds, so a recycled row never keeps the other style.
            if (model.getUserId().equals(UserManager.getInstance().getCurrentUser().getUserId())) {
                itemView.setBackground(context.getDrawable(R.drawable.team_item_bg_self));
                if (model.getEvaluateList() == null || model.getEvaluateList().size() <= 0) {
                    evaluateList.setBackground(null);
                } else {
                    evaluateList.setBackground(context.getDrawable(R.drawable.task_evaluate_bg));
                }
            } else {
                itemView.setBackground(context.getDrawable(R.drawable.team_item_bg_white));
                evaluateList.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
            }
            // The deposit arrives as a whole number of cents in a string and is divided by 100
            // before formatting. For example, "1250" becomes 12.5 and is then formatted by
            // NumUtils.save2Num. A non-numeric string throws NumberFormatException here and aborts
            // the bind.
            deposit.setText("￥" + NumUtils.save2Num(Long.parseLong(model.getDeposit()) * 1.0 / 100));
            radio.setText(model.getUsufruct() + "%");
            // Unlike the deposit and the bonus, earnings are shown as given, with no division by
            // 100.
            getMoney.setText("￥" + model.getEarnings());
            // Concatenating with "" makes the ranking a CharSequence. Passing an int directly to
            // setText would make Android look it up as a string resource id.
            orderNum.setText(model.getRankingNum() + "");
            name.setText(model.getNickName());
            if (model.getSign() != null) {
                // The number of signs decides how many icons, counted from day1, show the full
                // bar. For example, two signs fill day1 and day2 and leave day3 and day4 empty.
                // Any count above 4 fills all four, and a null list is drawn like an empty one.
                switch (model.getSign().size()) {
                    case 0:
                        day1.setImageResource(R.mipmap.home_progress_bar);
                        day2.setImageResource(R.mipmap.home_progress_bar);
                        day3.setImageResource(R.mipmap.home_progress_bar);
                        day4.setImageResource(R.mipmap.home_progress_bar);
                        break;
                    case 1:
                        day1.setImageResource(R.mipmap.home_progress_bar_full);
                        day2.setImageResource(R.mipmap.home_progress_bar);
                        day3.setImageResource(R.mipmap.home_progress_bar);
                        day4.setImageResource(R.mipmap.home_progress_bar);
                        break;
                    case 2:
                        day1.setImageResource(R.mipmap.home_progress_bar_full);
                        day2.setImageResource(R.mipmap.home_progress_bar_full);
                        day3.setImageResource(R.mipmap.home_progress_bar);
                        day4.setImageResource(R.mipmap.home_progress_bar);
                        break;
                    case 3:
                        day1.setImageResource(R.mipmap.home_progress_bar_full);
                        day2.setImageResource(R.mipmap.home_progress_bar_full);
                        day3.setImageResource(R.mipmap.home_progress_bar_full);
                        day4.setImageResource(R.mipmap.home_progress_bar);
                        break;
                    case 4:
                        day1.setImageResource(R.mipmap.home_progress_bar_full);
                        day2.setImageResource(R.mipmap.home_progress_bar_full);
                        day3.setImageResource(R.mipmap.home_progress_bar_full);
                        day4.setImageResource(R.mipmap.home_progress_bar_full);
                        break;
                    default:
                        day1.setImageResource(R.mipmap.home_progress_bar_full);
                        day2.setImageResource(R.mipmap.home_progress_bar_full);
                        day3.setImageResource(R.mipmap.home_progress_bar_full);
                        day4.setImageResource(R.mipmap.home_progress_bar_full);
                        break;
                }
            } else {
                day1.setImageResource(R.mipmap.home_progress_bar);
                day2.setImageResource(R.mipmap.home_progress_bar);
                day3.setImageResource(R.mipmap.home_progress_bar);
                day4.setImageResource(R.mipmap.home_progress_bar);
            }
            // isShow controls whether the comment count and list are expanded. upDown swaps its
            // icon to match, and its click handler reads the same flag.
            if (model.isShow()) {
                evaluateText.setVisibility(View.VISIBLE);
                evaluateList.setVisibility(View.VISIBLE);
                upDown.setImageResource(R.mipmap.organize_team_run_icon_comment_stop);
                // With no evaluation list the count reads 0, and the adapter is cleared on this bind.
                if (model.getEvaluateList() != null) {
                    evaluateText.setText("显示全部" + model.getEvaluateList().size() + "条评论");
                    TaskListEvaluateAdapter taskEvaluateAdapter = new TaskListEvaluateAdapter(model.getEvaluateList());
                    // A new LinearLayoutManager and adapter are created on every bind while the
                    // panel is open, so a recycled row never shows another member's comments.
                    evaluateList.setLayoutManager(new LinearLayoutManager(context));
                    evaluateList.setAdapter(taskEvaluateAdapter);
                } else {
                    evaluateText.setText("显示全部" + 0 + "条评论");
                    evaluateList.setAdapter(null);
                }
            } else {
                evaluateText.setVisibility(View.GONE);
                evaluateList.setVisibility(View.GONE);
                upDown.setImageResource(R.mipmap.organize_team_run_icon_comment);
            }
            switch (model.getStatus()) {
                case "6":
                    // isOver 为空时进入 catch，显示待审核
                    try {
                        // Switching on a String throws NullPointerException when it is null, and
                        // that is how a null isOver reaches the catch. Inside case "1", a
                        // non-numeric winbonus also throws, so that row falls back to the
                        // wait-audit state. An isOver other than "1" or "2" falls to the default
                        // and hides all four views.
                        switch (model.getIsOver()) {
                            case "1":
                                giveUp.setVisibility(View.GONE);
                                complete.setVisibility(View.VISIBLE);
                                // The bonus is also in cents. For example, "1500" becomes 15.0, is
                                // formatted by save2Num, and is shown between "+" and "元". An
                                // empty or null value shows "+0.00元" instead of being parsed.
                                if (!TextUtils.isEmpty(model.getWinbonus())) {
                                    completeMoney.setText("+" + NumUtils.save2Num(Double.parseDouble(model.getWinbonus()) / 100) + "元");
                                } else {
                                    completeMoney.setText("+0.00元");
                                }
                                noComplete.setVisibility(View.GONE);
                                waitAudit.setVisibility(View.GONE);
                                break;
                            case "2":
                                giveUp.setVisibility(View.GONE);
                                complete.setVisibility(View.GONE);
                                noComplete.setVisibility(View.GONE);
                                waitAudit.setVisibility(View.VISIBLE);
                                break;
                            default:
                                giveUp.setVisibility(View.GONE);
                                complete.setVisibility(View.GONE);
                                noComplete.setVisibility(View.GONE);
                                waitAudit.setVisibility(View.GONE);
                                break;
                        }
                    } catch (Exception e) {
                        giveUp.setVisibility(View.GONE);
                        complete.setVisibility(View.GONE);
                        noComplete.setVisibility(View.GONE);
                        waitAudit.setVisibility(View.VISIBLE);
                    }
                    break;
                case "2":
                    giveUp.setVisibility(View.GONE);
                    complete.setVisibility(View.GONE);
                    noComplete.setVisibility(View.GONE);
                    waitAudit.setVisibility(View.GONE);
                    break;
                case "3":
                    giveUp.setVisibility(View.VISIBLE);
                    complete.setVisibility(View.GONE);
                    noComplete.setVisibility(View.GONE);
                    waitAudit.setVisibility(View.GONE);
                    break;
                case "4":
                    giveUp.setVisibility(View.GONE);
                    complete.setVisibility(View.GONE);
                    noComplete.setVisibility(View.VISIBLE);
                    waitAudit.setVisibility(View.GONE);
                    break;
                case "7":
                    giveUp.setVisibility(View.GONE);
                    complete.setVisibility(View.VISIBLE);
                    // This is the same bonus display as isOver "1", but outside any try block.
                    // Here a non-numeric winbonus throws out of bindModel rather than falling back
                    // to another state.
                    if (!TextUtils.isEmpty(model.getWinbonus())) {
                        completeMoney.setText("+" + NumUtils.save2Num(Double.parseDouble(model.getWinbonus()) / 100) + "元");
                    } else {
                        completeMoney.setText("+0.00元");
                    }
                    noComplete.setVisibility(View.GONE);
                    waitAudit.setVisibility(View.GONE);
                    break;
                // Status "2" and any unlisted status both hide all four result panels. Status "3"
                // shows only giveUp, "4" only noComplete, and "7" only complete.
                default:
                    giveUp.setVisibility(View.GONE);
                    complete.setVisibility(View.GONE);
                    noComplete.setVisibility(View.GONE);
                    waitAudit.setVisibility(View.GONE);
                    break;
            }
            // Handlers are replaced on every bind so that they capture this bind's position, model
            // and sign list, not those of the row's earlier occupant. The cast throws
            // ClassCastException if the adapter was given a plain Context.
            onClick((BaseActivity) context, position, model, listener, model.getSign());
        }

        /**
         * Sets plain click listeners on day1 to day4, upDown, evaluateText and head. Each call
         * overwrites the previous ones because a view holds only one OnClickListener. signModels
         * is the same list bindModel used to fill the icons.
         */
        private void onClick(final BaseActivity context, final int position, final TeamTaskInfo model,
                             final TeamRunningAdapter.RunningItemClickListener listener, final List<TeamTaskSign> signModels) {
            day1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A day icon reports only when a sign exists for that day. The listener
                    // receives a 1-based day number together with the 0-based list entry. For
                    // example, with two signs, tapping day3 does nothing, while tapping day2 sends
                    // day 2 and signModels.get(1).
                    if (listener != null && signModels != null && signModels.size() >= 1) {
                        listener.itemDaysClickListener(position, 1, signModels.get(0));
                    }
                }
            });
            day2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null && signModels != null && signModels.size() >= 2) {
                        listener.itemDaysClickListener(position, 2, signModels.get(1));
                    }
                }
            });
            day3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null && signModels != null && signModels.size() >= 3) {
                        listener.itemDaysClickListener(position, 3, signModels.get(2));
                    }
                }
            });
            day4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null && signModels != null && signModels.size() >= 4) {
                        listener.itemDaysClickListener(position, 4, signModels.get(3));
                    }
                }
            });
            upDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is read when the click happens, not when the row was bound. If the
                    // panel is open, the listener is asked to collapse it with null ids. Otherwise
                    // it receives the task id and user id needed to load the evaluations.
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
            // Opens the comment detail screen for this member's circle. The circle id is placed
            // under the "intentDynamicModel" key; no null check is made on the id.
            evaluateText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("intentDynamicModel", model.getCircleId());
                    context.naveToActivityAndBundle(DynamicDetailActivity.class, bundle);
                }
            });
            // Tapping the avatar opens the member's profile, with the user id passed under the
            // "intentOtherUserId" key.
            head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("intentOtherUserId", model.getUserId());
                    context.naveToActivityAndBundle(OtherUserProfileActivity.class, bundle);
                }
            });
        }
    }
}
