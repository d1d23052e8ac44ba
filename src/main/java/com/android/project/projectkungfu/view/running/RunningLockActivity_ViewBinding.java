/*
 * Wires RunningLockActivity's annotated fields to views found by id in the given source view,
 * which the one-argument constructor takes to be the window's decor view. It also attaches a
 * debounced click listener that calls onViewClicked. unbind reverses all of this by clearing each
 * field and the listener, and it may run only once.
 */
package com.android.project.projectkungfu.view.running;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.projectkungfu.R;

public class RunningLockActivity_ViewBinding implements Unbinder {
  private RunningLockActivity target;

  private View view7f080158;

  @UiThread
  public RunningLockActivity_ViewBinding(RunningLockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RunningLockActivity_ViewBinding(final RunningLockActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has a different type; the quoted text
    // only labels that error.
    target.indoorRunningTime = Utils.findRequiredViewAsType(source, R.id.indoor_running_time, "field 'indoorRunningTime'", TextView.class);
    target.runTimeMore = Utils.findRequiredViewAsType(source, R.id.run_time_more, "field 'runTimeMore'", ImageView.class);
    target.indoorRunningSpeed = Utils.findRequiredViewAsType(source, R.id.indoor_running_speed, "field 'indoorRunningSpeed'", TextView.class);
    target.runSpeedMore = Utils.findRequiredViewAsType(source, R.id.run_speed_more, "field 'runSpeedMore'", ImageView.class);
    target.indoorRunningDistance = Utils.findRequiredViewAsType(source, R.id.indoor_running_distance, "field 'indoorRunningDistance'", TextView.class);
    target.indoorRunningCalorie = Utils.findRequiredViewAsType(source, R.id.indoor_running_calorie, "field 'indoorRunningCalorie'", TextView.class);
    target.indoorRunningState = Utils.findRequiredViewAsType(source, R.id.indoor_running_state, "field 'indoorRunningState'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.in_app, "method 'onViewClicked'");
    // The clicked view is kept so that unbind can detach its listener later.
    view7f080158 = view;
    // The debouncing listener drops clicks that arrive before its posted re-enable runs, so a
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RunningLockActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indoorRunningTime = null;
    target.runTimeMore = null;
    target.indoorRunningSpeed = null;
    target.runSpeedMore = null;
    target.indoorRunningDistance = null;
    target.indoorRunningCalorie = null;
    target.indoorRunningState = null;

    // Removing the listener breaks the view's reference back to target through the anonymous
    // class.
    view7f080158.setOnClickListener(null);
    view7f080158 = null;
  }
}
