/*
 * Binds a list of supervised tasks to Android list rows, using one row layout for running tasks
 * (owner type "1") and another for weight-loss tasks (owner type "3"). getView asks
 * getItemViewType for the row kind, reuses or inflates the matching layout with its view holder
 * stored in the view tag, and then calls the matching set...Data method. Both bind methods share
 * the same steps: a click listener that opens the task's detail screen, the owner's avatar and
 * name, a time-progress bar, and money and ratio labels. They also map the owner status string to
 * a label and a result panel. Money strings are divided by 100 before display.
 */
package com.android.project.projectkungfu.view.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.util.NumUtils;
import com.android.project.projectkungfu.util.NumberRuningStringUtils;
import com.android.project.projectkungfu.util.PicassoUtils;
import com.android.project.projectkungfu.util.TimerUtils;
import com.android.project.projectkungfu.view.BaseActivity;
import com.android.project.projectkungfu.view.HomeActivity;
import com.android.project.projectkungfu.view.reduceweight.PersonalReduceWeightDetailActivity;
import com.android.project.projectkungfu.view.running.PersonalRunningDetailActivity;
import com.android.project.projectkungfu.view.supervise.model.SuperviseTaskResult;
import com.pelmebex.mangolib.ScreenManager;

import java.util.ArrayList;
import java.util.List;

public class HomeSupervisListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Kept by reference and read directly by getCount, getItem, getView and getItemViewType, so it
     * must be non-null, and later changes to it show up when the list next asks the adapter.
     */
    private List<SuperviseTaskResult> results;

    /**
     * Equals the owner type string "1"; getItemViewType returns it for running tasks and getView
     * compares against it.
     */
    private final int TYPE_PERSONAL_RUNNING = 1;
    /**
     * Equals the owner type string "3", returned by getItemViewType for weight-loss tasks.
     */
    private final int TYPE_PERSONAL_REDUCE_WEIGHT = 3;

    public HomeSupervisListAdapter(Context context, List<SuperviseTaskResult> results) {
        this.context = context;
        this.results = results;
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public Object getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so an id names a slot in the list, not a task, and
        // shifts when items are inserted or removed.
        return position;
    }

    /**
     * View holder for a running row, filled once by initPersonalRunningView and stored as the
     * row's tag. signInImgs holds signImg1 to signImg4 in that order for setSignImg.
     */
    private class PersonalRunningWrapper {
        TextView taskUserName;
        ImageView taskUserHeader;

        TextView taskType;
        LinearLayout taskingContainer;
        ImageView taskResultImg;
        TextView moneyResultText;
        RelativeLayout finishTaskContainer;

        TextView superviseMoney;
        TextView sureDateTextNum;
        ProgressBar taskProgress;
        TextView superviseRadio;
        TextView superviseGetMoney;

        ImageView signImg1, signImg2, signImg3, signImg4;
        List<ImageView> signInImgs;
    }

    /**
     * View holder for a weight-loss row. Its taskingContainer is a RelativeLayout, while the
     * running holder's is a LinearLayout, so each init method's casts must match its own layout.
     */
    private class PersonalReduceWeightWrapper {
        TextView startWeightNum;
        TextView targetWeightNum;
        TextView currentWeightNum;
        TextView taskType;

        RelativeLayout taskingContainer;
        RelativeLayout finishTaskContainer;
        ImageView taskResultImg;
        TextView moneyResultText;

        TextView taskUserName;
        ImageView taskUserHeader;
        TextView superviseMoney;

        TextView sureDateTextNum;
        ProgressBar taskProgress;

        TextView superviseRadio;
        TextView superviseGetMoney;

        ProgressBar reduceWeightProgress;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only the holder for this row's type gets set. The other stays null and is never passed
        // on.
        PersonalRunningWrapper wrapper = null;
        PersonalReduceWeightWrapper reduceWeightWrapper = null;

        LayoutInflater inflater = LayoutInflater.from(context);
        // The type is read once and drives both the choice of layout and which bind method runs
        // below.
        int itemViewType = getItemViewType(position);
        // For a type other than 1 or 3, neither branch runs, so a null convertView is returned as
        // null and a recycled one is returned unchanged and unbound.
        if (convertView == null) {
            if (itemViewType == TYPE_PERSONAL_RUNNING) {
                wrapper = new PersonalRunningWrapper();
                convertView = inflater.inflate(R.layout.item_supervise_personal_running_layout, parent, false);
                initPersonalRunningView(wrapper, convertView);
                convertView.setTag(wrapper);
            } else if (itemViewType == TYPE_PERSONAL_REDUCE_WEIGHT) {
                reduceWeightWrapper = new PersonalReduceWeightWrapper();
                convertView = inflater.inflate(R.layout.item_personal_reduce_weight_supervise_layout, parent, false);
                initPersonalReduceWeightView(reduceWeightWrapper, convertView);
                convertView.setTag(reduceWeightWrapper);
            }
        } else {
            if (itemViewType == TYPE_PERSONAL_RUNNING) {
                // The adapter does not override getViewTypeCount, so the list may hand back a view
                // built for the other row kind. A failed cast means that happened, and a fresh
                // view of the right kind is inflated instead.
                try {
                    wrapper = (PersonalRunningWrapper) convertView.getTag();
                } catch (ClassCastException e) {
                    wrapper = new PersonalRunningWrapper();
                    convertView = inflater.inflate(R.layout.item_supervise_personal_running_layout, parent, false);
                    initPersonalRunningView(wrapper, convertView);
                    convertView.setTag(wrapper);
                }
            } else if (itemViewType == TYPE_PERSONAL_REDUCE_WEIGHT) {
                try {
                    // Same recovery as for running rows: a tag of the wrong holder class leads to
                    // a new weight-loss view and holder.
                    reduceWeightWrapper = (PersonalReduceWeightWrapper) convertView.getTag();
                } catch (ClassCastException e) {
                    reduceWeightWrapper = new PersonalReduceWeightWrapper();
                    convertView = inflater.inflate(R.layout.item_personal_reduce_weight_supervise_layout, parent, false);
                    initPersonalReduceWeightView(reduceWeightWrapper, convertView);
                    convertView.setTag(reduceWeightWrapper);
                }
            }
        }

        // Binding runs on every call, new or recycled, so every field shown must be set here and
        // none can rely on values from inflation.
        if (itemViewType == TYPE_PERSONAL_RUNNING) {
            setPersonalRunningData(results.get(position), wrapper, convertView);
        } else if (itemViewType == TYPE_PERSONAL_REDUCE_WEIGHT){
            setPersonalReduceWeightData(results.get(position), reduceWeightWrapper, convertView);
        }

        return convertView;
    }

    /**
     * Fills a weight-loss row: click target, user, days label, time progress, money labels, weight
     * progress bar, position of the current-weight label, and status panel, in that order.
     */
    private void setPersonalReduceWeightData(final SuperviseTaskResult superviseTaskResult, PersonalReduceWeightWrapper reduceWeightWrapper,final View convertView) {
        // With a null result or owner the row is left unbound, including the click listener.
        if (null == superviseTaskResult || null == superviseTaskResult.getOwner()) {
            return;
        }

        // The listener is set again on every bind so that a recycled row opens the task it now
        // shows, not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle intent = new Bundle();
                // The task is read only at click time, so getTask() must still be non-null when
                // the row is tapped.
                intent.putString("intentTaskId", superviseTaskResult.getTask().getTaskId());

                // The context is cast to HomeActivity first. If it is another activity, the cast
                // throws and the catch retries as BaseActivity with the same target and bundle.
                try {
                    ((HomeActivity)convertView.getContext()).naveToActivityAndBundle(PersonalReduceWeightDetailActivity.class, intent);
                } catch (Exception e) {
                    ((BaseActivity)convertView.getContext()).naveToActivityAndBundle(PersonalReduceWeightDetailActivity.class, intent);
                }
            }
        });

        String url = superviseTaskResult.getOwner().getHeadimgUrl();
        String name = superviseTaskResult.getOwner().getNickName();
        // The weight strings are shown as given with "kg" appended, so "80" shows as "80kg".
        reduceWeightWrapper.startWeightNum.setText(superviseTaskResult.getOwner().getInitialWeight() + "kg");

        reduceWeightWrapper.currentWeightNum.setText(superviseTaskResult.getOwner().getNowWeight() + "kg");
        reduceWeightWrapper.targetWeightNum.setText(superviseTaskResult.getOwner().getEndWeigth() + "kg");

        setTaskUserData(url, name, convertView, reduceWeightWrapper.taskUserHeader,reduceWeightWrapper.taskUserName);

        // An empty or zero end time shows the fixed value "15". Otherwise
        // TimerUtils.currentToEndTime gets start, end and mode 2, where running rows pass mode 1.
        if (TextUtils.isEmpty(superviseTaskResult.getOwner().getEndTime()) || (Long.parseLong(superviseTaskResult.getOwner().getEndTime()) == 0)) {
            reduceWeightWrapper.sureDateTextNum.setText("15");
        } else {
            reduceWeightWrapper.sureDateTextNum.setText("" + TimerUtils.currentToEndTime(Long.parseLong(superviseTaskResult.getOwner().getStartTime()), Long.parseLong(superviseTaskResult.getOwner().getEndTime()), 2));
        }

        // Any empty or zero start or end time gives 0 progress. A non-numeric string would make
        // Long.parseLong throw here.
        if (TextUtils.isEmpty(superviseTaskResult.getOwner().getStartTime())
                || TextUtils.isEmpty(superviseTaskResult.getOwner().getEndTime())
                || (Long.parseLong(superviseTaskResult.getOwner().getStartTime()) == 0)
                || (Long.parseLong(superviseTaskResult.getOwner().getEndTime()) == 0)) {
            reduceWeightWrapper.taskProgress.setProgress(0);
        } else {
            // The end time is compared with System.currentTimeMillis(), so it is read as epoch
            // milliseconds, and a task already past its end is drawn full.
            if (Long.parseLong(superviseTaskResult.getOwner().getEndTime()) < System.currentTimeMillis()) {
                reduceWeightWrapper.taskProgress.setProgress(100);
            } else {
                // Progress is (15 minus the remaining value) over 15. For example, a remaining
                // value of 6 gives (15 - 6) / 15.0 * 100 = 60, and the int cast truncates any
                // fraction.
                int progress = (int) ((15 - TimerUtils.currentToEndTime(0, Long.parseLong(superviseTaskResult.getOwner().getEndTime()), 1)) / 15.0 * 100);
                reduceWeightWrapper.taskProgress.setProgress(progress);
            }
        }

        // Bonus, ratio and bounty each come from the task, not the owner, so getTask() must be
        // non-null whenever the owner is.
        setBounds(superviseTaskResult.getTask().getBonus(), reduceWeightWrapper.superviseMoney);
        setSuperviseRadio(superviseTaskResult.getTask().getRatio(), reduceWeightWrapper.superviseRadio);
        setSuperviseMoney(superviseTaskResult.getTask().getBounty(), reduceWeightWrapper.superviseGetMoney);

        //设置进度条
        final double initialWeight = Double.parseDouble(superviseTaskResult.getOwner().getInitialWeight());
        // Both weights are parsed with no empty check, so they must be numeric strings;
        // Double.parseDouble throws NumberFormatException on an empty string.
        final double endWeight = Double.parseDouble(superviseTaskResult.getOwner().getEndWeigth());
        if (TextUtils.isEmpty(superviseTaskResult.getOwner().getNowWeight())) {
            reduceWeightWrapper.reduceWeightProgress.setProgress(0);
        } else {
            final double nowWeight = Double.parseDouble(superviseTaskResult.getOwner().getNowWeight());
            // A weight above the starting weight counts as no progress instead of a negative
            // value.
            if (nowWeight > initialWeight) {
                //负进度
                reduceWeightWrapper.reduceWeightProgress.setProgress(0);
            } else {
                // Loss over planned loss, as a percentage. With initial 80, end 70 and now 76, the
                // result is 4 / 10 * 100 = 40. It is formatted to one place, re-parsed and
                // truncated to an int for setProgress.
                reduceWeightWrapper.reduceWeightProgress.setProgress((int) Double.parseDouble(NumberRuningStringUtils.formatDoublePointOne((Math.abs(nowWeight - initialWeight))/(Math.abs((initialWeight - endWeight))) * 100)));
            }
        }

        //设置当前体重待显示
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) reduceWeightWrapper.currentWeightNum.getLayoutParams();
        // The cast above needs currentWeightNum to sit directly in a LinearLayout. With no current
        // weight, or no loss yet, the label shows the initial weight at the start. The margin and
        // gravity are reset because a recycled row keeps the previous row's params.
        if (TextUtils.isEmpty(superviseTaskResult.getOwner().getNowWeight())
                || (Double.parseDouble(superviseTaskResult.getOwner().getNowWeight()) - Double.parseDouble(superviseTaskResult.getOwner().getInitialWeight()) >= 0)) {
            reduceWeightWrapper.currentWeightNum.setText(superviseTaskResult.getOwner().getInitialWeight() + "kg");
            params.gravity = Gravity.START;
            params.setMargins(0,0,0,0);
        } else {
            // Here nowWeight is below the initial weight, so a positive loss is guaranteed.
            final double nowWeight = Double.parseDouble(superviseTaskResult.getOwner().getNowWeight());
            // xx is the fraction of the planned loss already reached. With initial 80, end 70 and
            // now 75, xx = 5 / 10 = 0.5.
            double xx = Math.abs(nowWeight - Double.parseDouble(superviseTaskResult.getOwner().getInitialWeight()))/(Double.parseDouble(superviseTaskResult.getOwner().getInitialWeight()) - Double.parseDouble(superviseTaskResult.getOwner().getEndWeigth()));
            // The label is pushed right along a 170dp track by that fraction, so 0.5 gives a left
            // margin of 85dp converted to pixels.
            int lightLeftMarginPx = Math.abs((int)(ScreenManager.getInstance().getPxFromDp(170) * xx));
            // Past the target, for example now 68 giving xx = 1.2 and 204dp, the label is pinned
            // to the end instead of overflowing the track.
            if (lightLeftMarginPx > ScreenManager.getInstance().getPxFromDp(170)) {
                params.gravity = Gravity.END;
                params.setMargins(0,0,0,0);
            } else {
                params.gravity = Gravity.START;
                params.setMargins(lightLeftMarginPx,0,0,0);
            }
            reduceWeightWrapper.currentWeightNum.setText((nowWeight) + "kg");
        }
        // The params are applied again so that the gravity and margin changes take effect on the
        // view.
        reduceWeightWrapper.currentWeightNum.setLayoutParams(params);

        String typeStr = superviseTaskResult.getOwner().getStatus();
        int status = -1;
        // A switch on a String throws NullPointerException if getStatus() returns null. A string
        // outside "0" to "8" leaves status at -1 and falls to the default branch below.
        switch (typeStr) {
            case "0":
                //待支付
                status = 0;
                break;
            case "1":
                status = 1;
                break;
            case "2":
                //进行中
                status = 2;
                break;
            case "3":
                //放弃
                status = 3;
                break;
            case "4":
                //失败
                status = 4;
                break;
            case "5":
                status = 5;
                break;
            case "6":
                status = 6;
                break;
            case "7":
                status = 7;
                break;
            case "8":
                status = 8;
                break;
        }

        double yj = 0;
        // Statuses 0, 1, 2 and 8 keep the in-progress panel. Statuses 3 and 4 show a bonus earned
        // from the task bounty, and 5, 6 and 7 show a deposit lost from the owner's deposit, each
        // in the finished panel.
        switch (status) {
            case 0:
                reduceWeightWrapper.taskType.setText("未支付");
                reduceWeightWrapper.taskingContainer.setVisibility(View.VISIBLE);
                reduceWeightWrapper.finishTaskContainer.setVisibility(View.GONE);
                break;
            case 1:
                reduceWeightWrapper.taskType.setText("已支付");
                reduceWeightWrapper.taskingContainer.setVisibility(View.VISIBLE);
                reduceWeightWrapper.finishTaskContainer.setVisibility(View.GONE);
                break;
            // Statuses 2 and 8 show the same in-progress label and layout.
            case 2:
            case 8:
                reduceWeightWrapper.taskType.setText("进行中");
                reduceWeightWrapper.taskingContainer.setVisibility(View.VISIBLE);
                reduceWeightWrapper.finishTaskContainer.setVisibility(View.GONE);
                break;
            case 3:
                //放弃
                reduceWeightWrapper.taskType.setText("放弃");

                // A missing or non-numeric bounty is ignored, so yj stays 0 and the text shows
                // zero money.
                try {
                    yj = Double.parseDouble(superviseTaskResult.getTask().getBounty());
                } catch (Exception e){}

                reduceWeightWrapper.moneyResultText.setTextColor(Color.parseColor("#f9536e"));
                // The amount is shown in units of 100. A bounty of "1500" gives 15.0 before
                // NumUtils.save2Num formats it.
                reduceWeightWrapper.moneyResultText.setText("获得奖金\n+" + NumUtils.save2Num(yj / 100));
                reduceWeightWrapper.taskResultImg.setImageResource(R.mipmap.home_undone);

                reduceWeightWrapper.taskingContainer.setVisibility(View.GONE);
                reduceWeightWrapper.finishTaskContainer.setVisibility(View.VISIBLE);
                break;
            case 4:
                //失败
                reduceWeightWrapper.taskType.setText("失败");

                try {
                    yj = Double.parseDouble(superviseTaskResult.getTask().getBounty());
                } catch (Exception e){}

                reduceWeightWrapper.moneyResultText.setTextColor(Color.parseColor("#f9536e"));
                reduceWeightWrapper.moneyResultText.setText("获得奖金\n+" + NumUtils.save2Num(yj / 100));
                reduceWeightWrapper.taskResultImg.setImageResource(R.mipmap.home_undone);

                reduceWeightWrapper.taskingContainer.setVisibility(View.GONE);
                reduceWeightWrapper.finishTaskContainer.setVisibility(View.VISIBLE);
                break;
            case 5:
                // From here on, success and reward statuses read the owner's deposit, not the task
                // bounty, and use the other colour and image.
                reduceWeightWrapper.taskType.setText("成功");

                try {
                    yj = Double.parseDouble(superviseTaskResult.getOwner().getDeposit());
                } catch (Exception e){}

                reduceWeightWrapper.moneyResultText.setTextColor(Color.parseColor("#189aa6"));
                reduceWeightWrapper.moneyResultText.setText("损失押金\n-" + NumUtils.save2Num(yj / 100));
                reduceWeightWrapper.taskResultImg.setImageResource(R.mipmap.home_completed);

                reduceWeightWrapper.taskingContainer.setVisibility(View.GONE);
                reduceWeightWrapper.finishTaskContainer.setVisibility(View.VISIBLE);
                break;
            case 6:
                reduceWeightWrapper.taskType.setText("领奖");

                try {
                    yj = Double.parseDouble(superviseTaskResult.getOwner().getDeposit());
                } catch (Exception e){}

                reduceWeightWrapper.moneyResultText.setTextColor(Color.parseColor("#189aa6"));
                reduceWeightWrapper.moneyResultText.setText("损失押金\n-" + NumUtils.save2Num(yj / 100));
                reduceWeightWrapper.taskResultImg.setImageResource(R.mipmap.home_completed);

                reduceWeightWrapper.taskingContainer.setVisibility(View.GONE);
                reduceWeightWrapper.finishTaskContainer.setVisibility(View.VISIBLE);
                break;
            case 7:
                //已领奖
                reduceWeightWrapper.taskType.setText("已领奖");

                try {
                    yj = Double.parseDouble(superviseTaskResult.getOwner().getDeposit());
                } catch (Exception e){}

                reduceWeightWrapper.moneyResultText.setTextColor(Color.parseColor("#189aa6"));
                reduceWeightWrapper.moneyResultText.setText("损失押金\n-" + NumUtils.save2Num(yj / 100));
                reduceWeightWrapper.taskResultImg.setImageResource(R.mipmap.home_completed);

                reduceWeightWrapper.taskingContainer.setVisibility(View.GONE);
                reduceWeightWrapper.finishTaskContainer.setVisibility(View.VISIBLE);
                break;
            // An unknown status keeps the in-progress panel but does not set taskType, so the
            // label keeps whatever text the view already had.
            default:
                reduceWeightWrapper.taskingContainer.setVisibility(View.VISIBLE);
                reduceWeightWrapper.finishTaskContainer.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Fills a running row with the same steps as the weight-loss binder, plus the sign-in images,
     * and without the weight bar and marker.
     */
    private void setPersonalRunningData(final SuperviseTaskResult superviseTaskResult, PersonalRunningWrapper wrapper, final View convertView) {
        if (null == superviseTaskResult || null == superviseTaskResult.getOwner()) {
            return;
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle intent = new Bundle();
                // The same "intentTaskId" key is used as for weight-loss rows. Only the detail
                // activity differs.
                intent.putString("intentTaskId", superviseTaskResult.getTask().getTaskId());

                try {
                    ((HomeActivity)convertView.getContext()).naveToActivityAndBundle(PersonalRunningDetailActivity.class, intent);
                } catch (Exception e) {
                    ((BaseActivity)convertView.getContext()).naveToActivityAndBundle(PersonalRunningDetailActivity.class, intent);
                }
            }
        });

        String url = superviseTaskResult.getOwner().getHeadimgUrl();
        String name = superviseTaskResult.getOwner().getNickName();

        setTaskUserData(url, name, convertView, wrapper.taskUserHeader, wrapper.taskUserName);
        // getSign() must be non-null; its size decides how many of the four sign images are drawn
        // full.
        setSignImg(superviseTaskResult.getSign().size(), wrapper.signInImgs);

        if (TextUtils.isEmpty(superviseTaskResult.getOwner().getEndTime()) || (Long.parseLong(superviseTaskResult.getOwner().getEndTime()) == 0)) {
            // Running tasks use a fixed value of "7" where weight-loss tasks use "15", and pass
            // mode 1 to currentToEndTime below.
            wrapper.sureDateTextNum.setText("7");
        } else {
            wrapper.sureDateTextNum.setText("" + TimerUtils.currentToEndTime(Long.parseLong(superviseTaskResult.getOwner().getStartTime()), Long.parseLong(superviseTaskResult.getOwner().getEndTime()), 1));
        }

        if (TextUtils.isEmpty(superviseTaskResult.getOwner().getStartTime())
                || TextUtils.isEmpty(superviseTaskResult.getOwner().getEndTime())
                || (Long.parseLong(superviseTaskResult.getOwner().getStartTime()) == 0)
                || (Long.parseLong(superviseTaskResult.getOwner().getEndTime()) == 0)) {
            wrapper.taskProgress.setProgress(0);
        } else {
            if (Long.parseLong(superviseTaskResult.getOwner().getEndTime()) < System.currentTimeMillis()) {
                wrapper.taskProgress.setProgress(100);
            } else {
                // Same formula over a span of 7. A remaining value of 3 gives (7 - 3) / 7.0 * 100
                // = 57.14, stored as 57.
                int progress = (int) ((7 - TimerUtils.currentToEndTime(0, Long.parseLong(superviseTaskResult.getOwner().getEndTime()), 1)) / 7.0 * 100);
                wrapper.taskProgress.setProgress(progress);
            }
        }

        setBounds(superviseTaskResult.getTask().getBonus(), wrapper.superviseMoney);
        setSuperviseRadio(superviseTaskResult.getTask().getRatio(), wrapper.superviseRadio);
        setSuperviseMoney(superviseTaskResult.getTask().getBounty(), wrapper.superviseGetMoney);

        // The status mapping and panels match the weight-loss binder case for case, except for the
        // order of the text and colour calls.
        String typeStr = superviseTaskResult.getOwner().getStatus();
        int status = -1;
        switch (typeStr) {
            case "0":
                //待支付
                status = 0;
                break;
            case "1":
                status = 1;
                break;
            case "2":
                //进行中
                status = 2;
                break;
            case "3":
                //放弃
                status = 3;
                break;
            case "4":
                //失败
                status = 4;
                break;
            case "5":
                status = 5;
                break;
            case "6":
                status = 6;
                break;
            case "7":
                status = 7;
                break;
            case "8":
                status = 8;
                break;
        }

        double yj = 0;
        switch (status) {
            case 0:
                wrapper.taskType.setText("未支付");
                wrapper.taskingContainer.setVisibility(View.VISIBLE);
                wrapper.finishTaskContainer.setVisibility(View.GONE);
                break;
            case 1:
                wrapper.taskType.setText("已支付");
                wrapper.taskingContainer.setVisibility(View.VISIBLE);
                wrapper.finishTaskContainer.setVisibility(View.GONE);
                break;
            case 2:
            case 8:
                wrapper.taskType.setText("进行中");
                wrapper.taskingContainer.setVisibility(View.VISIBLE);
                wrapper.finishTaskContainer.setVisibility(View.GONE);
                break;
            case 3:
                //放弃
                wrapper.taskType.setText("放弃");
                try {
                    // A bounty that fails to parse is swallowed and shows as zero.
                    yj = Double.parseDouble(superviseTaskResult.getTask().getBounty());
                } catch (Exception e){}

                wrapper.moneyResultText.setText("获得奖金\n+" + NumUtils.save2Num(yj / 100));
                wrapper.moneyResultText.setTextColor(Color.parseColor("#f9536e"));
                wrapper.taskResultImg.setImageResource(R.mipmap.home_undone);

                wrapper.taskingContainer.setVisibility(View.GONE);
                wrapper.finishTaskContainer.setVisibility(View.VISIBLE);
                break;
            case 4:
                //失败
                wrapper.taskType.setText("失败");
                try {
                    yj = Double.parseDouble(superviseTaskResult.getTask().getBounty());
                } catch (Exception e){}

                wrapper.moneyResultText.setText("获得奖金\n+" + NumUtils.save2Num(yj / 100));
                wrapper.moneyResultText.setTextColor(Color.parseColor("#f9536e"));

                wrapper.taskResultImg.setImageResource(R.mipmap.home_undone);

                wrapper.taskingContainer.setVisibility(View.GONE);
                wrapper.finishTaskContainer.setVisibility(View.VISIBLE);
                break;
            case 5:
                wrapper.taskType.setText("成功");
                try {
                    yj = Double.parseDouble(superviseTaskResult.getOwner().getDeposit());
                } catch (Exception e){}

                wrapper.moneyResultText.setTextColor(Color.parseColor("#189aa6"));
                wrapper.moneyResultText.setText("损失押金\n-" + NumUtils.save2Num(yj / 100));

                wrapper.taskResultImg.setImageResource(R.mipmap.home_completed);

                wrapper.taskingContainer.setVisibility(View.GONE);
                wrapper.finishTaskContainer.setVisibility(View.VISIBLE);
                break;
            case 6:
                wrapper.taskType.setText("领奖");
                try {
                    yj = Double.parseDouble(superviseTaskResult.getOwner().getDeposit());
                } catch (Exception e){}

                wrapper.moneyResultText.setTextColor(Color.parseColor("#189aa6"));
                wrapper.moneyResultText.setText("损失押金\n-" + NumUtils.save2Num(yj / 100));

                wrapper.taskResultImg.setImageResource(R.mipmap.home_completed);

                wrapper.taskingContainer.setVisibility(View.GONE);
                wrapper.finishTaskContainer.setVisibility(View.VISIBLE);
                break;
            case 7:
                //已领奖
                wrapper.taskType.setText("已领奖");
                try {
                    yj = Double.parseDouble(superviseTaskResult.getOwner().getDeposit());
                } catch (Exception e){}

                wrapper.moneyResultText.setTextColor(Color.parseColor("#189aa6"));
                wrapper.moneyResultText.setText("损失押金\n-" + NumUtils.save2Num(yj / 100));

                wrapper.taskResultImg.setImageResource(R.mipmap.home_completed);

                wrapper.taskingContainer.setVisibility(View.GONE);
                wrapper.finishTaskContainer.setVisibility(View.VISIBLE);
                break;
            default:
                wrapper.taskingContainer.setVisibility(View.VISIBLE);
                wrapper.finishTaskContainer.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Looks up every child view once per inflated row, so later binds avoid findViewById.
     */
    private void initPersonalRunningView(PersonalRunningWrapper wrapper, View convertView) {
        wrapper.taskUserName = (TextView) convertView.findViewById(R.id.task_user_name);
        wrapper.taskUserHeader = (ImageView) convertView.findViewById(R.id.task_user_header);

        wrapper.taskType = (TextView) convertView.findViewById(R.id.task_type);
        wrapper.moneyResultText = (TextView) convertView.findViewById(R.id.tasking_end_result_text);
        wrapper.taskResultImg = (ImageView) convertView.findViewById(R.id.tasking_end_result_img);
        wrapper.superviseMoney = (TextView) convertView.findViewById(R.id.supervise_money);

        wrapper.taskingContainer = (LinearLayout) convertView.findViewById(R.id.tasking_result_container);
        wrapper.finishTaskContainer = (RelativeLayout) convertView.findViewById(R.id.task_finish_result_container);

        wrapper.sureDateTextNum = (TextView) convertView.findViewById(R.id.sureDateTextNum);
        wrapper.taskProgress = (ProgressBar) convertView.findViewById(R.id.taskProgress);

        wrapper.superviseRadio = (TextView) convertView.findViewById(R.id.supervise_radio);
        wrapper.superviseGetMoney = (TextView) convertView.findViewById(R.id.supervise_get_money);

        wrapper.signImg1 = (ImageView) convertView.findViewById(R.id.sign_img_1);
        wrapper.signImg2 = (ImageView) convertView.findViewById(R.id.sign_img_2);
        wrapper.signImg3 = (ImageView) convertView.findViewById(R.id.sign_img_3);
        wrapper.signImg4 = (ImageView) convertView.findViewById(R.id.sign_img_4);

        // The order of adds matters: setSignImg treats index 0 as the first sign-in, and it reads
        // exactly four entries.
        wrapper.signInImgs = new ArrayList<>();

        wrapper.signInImgs.add(wrapper.signImg1);
        wrapper.signInImgs.add(wrapper.signImg2);
        wrapper.signInImgs.add(wrapper.signImg3);
        wrapper.signInImgs.add(wrapper.signImg4);
    }

    /**
     * The ids are shared with the running layout where names match, but the container types are
     * cast differently, as noted on the holder.
     */
    private void initPersonalReduceWeightView(PersonalReduceWeightWrapper wrapper, View convertView) {
        wrapper.startWeightNum = (TextView) convertView.findViewById(R.id.startWeightNum);
        wrapper.targetWeightNum = (TextView) convertView.findViewById(R.id.targetWeightNum);
        wrapper.currentWeightNum = (TextView) convertView.findViewById(R.id.currentWeightNum);

        wrapper.taskType = (TextView) convertView.findViewById(R.id.task_type);

        wrapper.taskingContainer = (RelativeLayout) convertView.findViewById(R.id.tasking_result_container);
        wrapper.finishTaskContainer = (RelativeLayout) convertView.findViewById(R.id.task_finish_result_container);

        wrapper.taskResultImg = (ImageView) convertView.findViewById(R.id.tasking_end_result_img);
        wrapper.moneyResultText = (TextView) convertView.findViewById(R.id.tasking_end_result_text);

        wrapper.taskUserName = (TextView) convertView.findViewById(R.id.task_user_name);
        wrapper.taskUserHeader = (ImageView) convertView.findViewById(R.id.task_user_header);
        wrapper.superviseMoney = (TextView) convertView.findViewById(R.id.supervise_money);

        wrapper.sureDateTextNum = (TextView) convertView.findViewById(R.id.sureDateTextNum);
        wrapper.taskProgress = (ProgressBar) convertView.findViewById(R.id.taskProgress);

        wrapper.superviseRadio = (TextView) convertView.findViewById(R.id.supervise_radio);
        wrapper.superviseGetMoney = (TextView) convertView.findViewById(R.id.supervise_get_money);

        wrapper.reduceWeightProgress = (ProgressBar) convertView.findViewById(R.id.reduceWeightProgress);
    }

    /**
     * Sets the avatar and name on both row kinds. Both are always written so that a recycled row
     * never keeps the previous user.
     */
    public void setTaskUserData(String url, String name, View convertView, ImageView userHead, TextView userName) {
        if (TextUtils.isEmpty(url)) {
            // An empty URL shows the bundled default avatar; otherwise PicassoUtils loads the
            // image from the URL into the same view.
            userHead.setImageResource(R.mipmap.default_avatar);
        } else {
            PicassoUtils.loadAvatar(convertView.getContext(), url, userHead);
        }

        if (TextUtils.isEmpty(name)) {
            // An empty name clears the text instead of leaving the last row's name.
            userName.setText("");
        } else {
            userName.setText(name);
        }
    }

    /**
     * Maps the owner type string to a row kind: "1" gives TYPE_PERSONAL_RUNNING (1) and "3" gives
     * TYPE_PERSONAL_REDUCE_WEIGHT (3).
     */
    @Override
    public int getItemViewType(int position) {
        try {
            String typeStr = results.get(position).getOwner().getType();
            int type = -1;
            // Two switches are used, first string to a local code and then code to constant. Any
            // other string leaves type at -1 and reaches the fallback below.
            switch (typeStr) {
                case "1":
                    type = 0;
                    break;
                case "3":
                    type = 1;
                    break;
            }

            switch (type) {
                case 0:
                    return TYPE_PERSONAL_RUNNING;
                case 1:
                    return TYPE_PERSONAL_REDUCE_WEIGHT;
            }
        } catch (NullPointerException e) {
            // A null owner or type lands here and returns 1, the running type. getView then calls
            // setPersonalRunningData, whose owner check returns early.
            return 1;
        }

        // An unmatched type string gets BaseAdapter's value, 0, which getView neither inflates nor
        // binds.
        return super.getItemViewType(position);
    }

    /**
     * Marks the first currentsigNum of four images as full and the rest as empty. A count of 2
     * fills images 0 and 1, and any count of 4 or more fills all four. signImgs must hold at least
     * four views.
     */
    public void setSignImg(int currentsigNum, List<ImageView> signImgs) {
        for (int i = 0; i < 4; i++) {
            if (i < currentsigNum) {
                signImgs.get(i).setImageResource(R.mipmap.home_progress_bar_full);
            } else {
                signImgs.get(i).setImageResource(R.mipmap.home_progress_bar);
            }
        }
    }

    /**
     * Shows an amount divided by 100 with one decimal via formatDoublePointOne, so "1250" becomes
     * 12.5 before formatting. An empty string shows "￥0". Non-numeric input throws.
     */
    public void setBounds(String money, TextView boundsText) {
        if (!TextUtils.isEmpty(money)) {
            boundsText.setText("￥" + NumberRuningStringUtils.formatDoublePointOne(Double.parseDouble(money) / 100));
        } else {
            boundsText.setText("￥0");
        }
    }

    /**
     * Only empty or zero gives "0%". Other values print as a double, so "20" shows as "20.0%", and
     * a non-numeric string throws.
     */
    public void setSuperviseRadio(String ratio, TextView raidoText) {
        if (TextUtils.isEmpty(ratio) || (Double.parseDouble(ratio)) == 0) {
            raidoText.setText("0%");
        } else {
            raidoText.setText((Double.parseDouble(ratio)) + "%");
        }
    }

    /**
     * Like setBounds, except that a zero value also shows the short "￥0" instead of the formatted
     * zero.
     */
    public void setSuperviseMoney(String bounty, TextView moneyText) {
        if (TextUtils.isEmpty(bounty) || (Double.parseDouble(bounty) == 0)) {
            moneyText.setText("￥0");
        } else {
            moneyText.setText("￥" + NumberRuningStringUtils.formatDoublePointOne(Double.parseDouble(bounty) / 100));
        }
    }
}
