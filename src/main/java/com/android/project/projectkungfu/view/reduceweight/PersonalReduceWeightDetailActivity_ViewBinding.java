/*
 * Binds PersonalReduceWeightDetailActivity's header, weight, money, progress and list views from
 * the activity window. Clicks on two of them, the comments text and the weight progress bar, go to
 * the activity's onViewClicked through debouncing listeners. Every lookup is required, so a
 * missing ID or a wrong view type stops construction with an exception. unbind nulls all twenty
 * activity fields, detaches both listeners and can run only once.
 */
package com.android.project.projectkungfu.view.reduceweight;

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

public class PersonalReduceWeightDetailActivity_ViewBinding implements Unbinder {
  private PersonalReduceWeightDetailActivity target;

  /**
   * Held only so unbind can remove the listener from the same view; view2131231359 does the same
   * for the weight progress bar.
   */
  private View view2131231370;

  private View view2131231359;

  @UiThread
  public PersonalReduceWeightDetailActivity_ViewBinding(PersonalReduceWeightDetailActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalReduceWeightDetailActivity_ViewBinding(
      final PersonalReduceWeightDetailActivity target, View source) {
    this.target = target;

    View view;
    target.head = Utils.findRequiredViewAsType(source, R.id.reduce_personal_head, "field 'head'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.reduce_personal_name, "field 'name'", TextView.class);
    // Looked up once as a plain View, used for the listener, and cast to TextView separately for
    // the field.
    view = Utils.findRequiredView(source, R.id.reduce_weight_view_comments, "field 'viewComments' and method 'onViewClicked'");
    target.viewComments = Utils.castView(view, R.id.reduce_weight_view_comments, "field 'viewComments'", TextView.class);
    view2131231370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.personal_reduce_weight_member_title, "field 'titleBar'", TitleBarLayout.class);
    target.startWeight = Utils.findRequiredViewAsType(source, R.id.reduce_personal_start_weight, "field 'startWeight'", TextView.class);
    target.currentWeight = Utils.findRequiredViewAsType(source, R.id.reduce_personal_current_weight, "field 'currentWeight'", TextView.class);
    target.targetWeight = Utils.findRequiredViewAsType(source, R.id.reduce_personal_target_weight, "field 'targetWeight'", TextView.class);
    target.dateNum = Utils.findRequiredViewAsType(source, R.id.reduce_personal_date_num, "field 'dateNum'", TextView.class);
    target.executorMoney = Utils.findRequiredViewAsType(source, R.id.reduce_personal_executor_money, "field 'executorMoney'", TextView.class);
    target.encourageMoney = Utils.findRequiredViewAsType(source, R.id.reduce_personal_encourage_money, "field 'encourageMoney'", TextView.class);
    target.supervisors = Utils.findRequiredViewAsType(source, R.id.reduce_personal_supervisors, "field 'supervisors'", RecyclerView.class);
    // recordWeigth and cancelWeight get no listener from this binding.
    target.recordWeigth = Utils.findRequiredViewAsType(source, R.id.personal_reduce_weight_start_running, "field 'recordWeigth'", TextView.class);
    target.cancelWeight = Utils.findRequiredViewAsType(source, R.id.personal_reduce_weight_cancel_running, "field 'cancelWeight'", TextView.class);
    target.personalReduceWeightMoneyBox = Utils.findRequiredViewAsType(source, R.id.personal_reduce_weight_money_box, "field 'personalReduceWeightMoneyBox'", ChuckWaveView.class);
    // Setting a click listener makes the ProgressBar clickable, so taps on it reach onViewClicked
    // just like the comments view.
    view = Utils.findRequiredView(source, R.id.reduce_personal_weight_progress, "field 'weightProgressBar' and method 'onViewClicked'");
    target.weightProgressBar = Utils.castView(view, R.id.reduce_personal_weight_progress, "field 'weightProgressBar'", ProgressBar.class);
    view2131231359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.taskProgressBar = Utils.findRequiredViewAsType(source, R.id.reduce_personal_task_progress, "field 'taskProgressBar'", ProgressBar.class);
    target.weightView = Utils.findRequiredViewAsType(source, R.id.reduce_weight_weight_view, "field 'weightView'", LinearLayout.class);
    target.taskFinish = Utils.findRequiredViewAsType(source, R.id.reduce_personal_finish, "field 'taskFinish'", TextView.class);
    // rewardList must be a SuperviseRewordListView in the layout, or the typed lookup throws.
    target.rewardList = Utils.findRequiredViewAsType(source, R.id.weight_supervise_reward, "field 'rewardList'", SuperviseRewordListView.class);
    target.personalReduceWeightHint = Utils.findRequiredViewAsType(source, R.id.personal_reduce_weight_hint, "field 'personalReduceWeightHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalReduceWeightDetailActivity target = this.target;
    // A repeat call throws here, because target is nulled on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.name = null;
    target.viewComments = null;
    target.titleBar = null;
    target.startWeight = null;
    target.currentWeight = null;
    target.targetWeight = null;
    target.dateNum = null;
    target.executorMoney = null;
    target.encourageMoney = null;
    target.supervisors = null;
    target.recordWeigth = null;
    target.cancelWeight = null;
    target.personalReduceWeightMoneyBox = null;
    target.weightProgressBar = null;
    target.taskProgressBar = null;
    target.weightView = null;
    target.taskFinish = null;
    target.rewardList = null;
    target.personalReduceWeightHint = null;

    // Only the two click views carry listeners from this binding, so these are the only ones
    // removed.
    view2131231370.setOnClickListener(null);
    view2131231370 = null;
    view2131231359.setOnClickListener(null);
    view2131231359 = null;
  }
}
