/*
 * Connects the personal running detail screen's layout to PersonalRunningDetailActivity. The
 * constructor finds, casts and stores each required view, including the custom ChuckWaveView,
 * TitleBarLayout and SuperviseRewordListView. It routes taps on the four images sing_one to
 * sing_four to the activity's onViewClicked. unbind nulls every field and detaches those four
 * listeners, and it may run only once per binding.
 */
package com.android.project.projectkungfu.view.running;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.widget.ChuckWaveView;
import com.android.project.projectkungfu.widget.SuperviseRewordListView;
import com.android.project.projectkungfu.widget.TitleBarLayout;

/**
 * Keeps the activity and the four clickable views for unbind; a null target marks a cleared
 * binding.
 */
public class PersonalRunningDetailActivity_ViewBinding implements Unbinder {
  private PersonalRunningDetailActivity target;

  /**
   * The fields pair with the views by assignment, not by name order: view2131231521 is sing_one,
   * view2131231523 is sing_two, view2131231522 is sing_three and view2131231520 is sing_four.
   */
  private View view2131231521;

  private View view2131231523;

  private View view2131231522;

  private View view2131231520;

  @UiThread
  public PersonalRunningDetailActivity_ViewBinding(PersonalRunningDetailActivity target) {
    // Searches from the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalRunningDetailActivity_ViewBinding(final PersonalRunningDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field if the id is missing or the view is
    // not of the given class, so the custom widget types must match the layout.
    target.personalRunMoneyBox = Utils.findRequiredViewAsType(source, R.id.personal_run_money_box, "field 'personalRunMoneyBox'", ChuckWaveView.class);
    target.personalReduceWeightMemberTitle = Utils.findRequiredViewAsType(source, R.id.personal_reduce_weight_member_title, "field 'personalReduceWeightMemberTitle'", TitleBarLayout.class);
    target.personalRunExecutorDeposit = Utils.findRequiredViewAsType(source, R.id.personal_run_executor_deposit, "field 'personalRunExecutorDeposit'", TextView.class);
    target.personalRunEncourageMoney = Utils.findRequiredViewAsType(source, R.id.personal_run_encourage_money, "field 'personalRunEncourageMoney'", TextView.class);
    target.personalRunSupervisors = Utils.findRequiredViewAsType(source, R.id.personal_run_supervisors, "field 'personalRunSupervisors'", RecyclerView.class);
    target.personalRunStartRunning = Utils.findRequiredViewAsType(source, R.id.personal_run_start_running, "field 'personalRunStartRunning'", TextView.class);
    target.personalRunCancelRunning = Utils.findRequiredViewAsType(source, R.id.personal_run_cancel_running, "field 'personalRunCancelRunning'", TextView.class);
    target.taskUserHeader = Utils.findRequiredViewAsType(source, R.id.task_user_header, "field 'taskUserHeader'", ImageView.class);
    target.taskUserName = Utils.findRequiredViewAsType(source, R.id.task_user_name, "field 'taskUserName'", TextView.class);
    // Fetched untyped first so the same view can be cast into the field and also kept for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.sing_one, "field 'singOne' and method 'onViewClicked'");
    target.singOne = Utils.castView(view, R.id.sing_one, "field 'singOne'", ImageView.class);
    view2131231521 = view;
    // The debouncing listener ignores a repeat tap that arrives before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four images call this one onViewClicked, which must branch on v's id.
        target.onViewClicked(v);
      }
    });
    // Bound the same way as sing_one and kept in view2131231523.
    view = Utils.findRequiredView(source, R.id.sing_two, "field 'singTwo' and method 'onViewClicked'");
    target.singTwo = Utils.castView(view, R.id.sing_two, "field 'singTwo'", ImageView.class);
    view2131231523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Kept in view2131231522.
    view = Utils.findRequiredView(source, R.id.sing_three, "field 'singThree' and method 'onViewClicked'");
    target.singThree = Utils.castView(view, R.id.sing_three, "field 'singThree'", ImageView.class);
    view2131231522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Kept in view2131231520.
    view = Utils.findRequiredView(source, R.id.sing_four, "field 'singFour' and method 'onViewClicked'");
    target.singFour = Utils.castView(view, R.id.sing_four, "field 'singFour'", ImageView.class);
    view2131231520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining views are only found and cast; none gets a listener.
    target.surplusDate = Utils.findRequiredViewAsType(source, R.id.surplus_date, "field 'surplusDate'", TextView.class);
    target.taskProgress = Utils.findRequiredViewAsType(source, R.id.taskProgress, "field 'taskProgress'", ProgressBar.class);
    target.surplusDateTextContainer = Utils.findRequiredViewAsType(source, R.id.surplusDateTextContainer, "field 'surplusDateTextContainer'", LinearLayout.class);
    target.lookComment = Utils.findRequiredViewAsType(source, R.id.look_comment, "field 'lookComment'", TextView.class);
    target.taskSuccess = Utils.findRequiredViewAsType(source, R.id.task_success, "field 'taskSuccess'", TextView.class);
    target.superviseRewordList = Utils.findRequiredViewAsType(source, R.id.supervise_reword_list, "field 'superviseRewordList'", SuperviseRewordListView.class);
    target.tv_jianduzhe = Utils.findRequiredViewAsType(source, R.id.tv_jianduzhe, "field 'tv_jianduzhe'", TextView.class);
    target.personalRunningHint = Utils.findRequiredViewAsType(source, R.id.personal_running_hint, "field 'personalRunningHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalRunningDetailActivity target = this.target;
    // target is cleared first, so a second unbind call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field becomes null, so activity code that runs later must expect null views.
    target.personalRunMoneyBox = null;
    target.personalReduceWeightMemberTitle = null;
    target.personalRunExecutorDeposit = null;
    target.personalRunEncourageMoney = null;
    target.personalRunSupervisors = null;
    target.personalRunStartRunning = null;
    target.personalRunCancelRunning = null;
    target.taskUserHeader = null;
    target.taskUserName = null;
    target.singOne = null;
    target.singTwo = null;
    target.singThree = null;
    target.singFour = null;
    target.surplusDate = null;
    target.taskProgress = null;
    target.surplusDateTextContainer = null;
    target.lookComment = null;
    target.taskSuccess = null;
    target.superviseRewordList = null;
    target.tv_jianduzhe = null;
    target.personalRunningHint = null;

    // Each listener holds the activity; detaching all four stops the views from keeping it
    // reachable.
    view2131231521.setOnClickListener(null);
    view2131231521 = null;
    view2131231523.setOnClickListener(null);
    view2131231523 = null;
    view2131231522.setOnClickListener(null);
    view2131231522 = null;
    view2131231520.setOnClickListener(null);
    view2131231520 = null;
  }
}
