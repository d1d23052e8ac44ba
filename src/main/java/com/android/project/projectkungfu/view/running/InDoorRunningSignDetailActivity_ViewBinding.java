/*
 * Connects InDoorRunningSignDetailActivity's annotated view fields to views found under a source
 * view, and routes clicks on the back, screenshot and share buttons to its onViewClicked. The
 * constructor does every lookup at once, so it must run after the layout is set. unbind reverses
 * each assignment, detaches the three listeners and may run only once. Each required lookup throws
 * if the id is absent or the view has another type, and the error message names the field.
 */
package com.android.project.projectkungfu.view.running;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.projectkungfu.R;

public class InDoorRunningSignDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which clears it; a null value marks the bindings as already released.
   */
  private InDoorRunningSignDetailActivity target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners.
   */
  private View runningFinishBackView;

  private View runningFinishScreenshotView;

  private View runningFinishSharedView;

  @UiThread
  public InDoorRunningSignDetailActivity_ViewBinding(InDoorRunningSignDetailActivity target) {
    // With no explicit source, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InDoorRunningSignDetailActivity_ViewBinding(final InDoorRunningSignDetailActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.running_finish_back, "field 'runningFinishBack' and method 'onViewClicked'");
    target.runningFinishBack = Utils.castView(view, R.id.running_finish_back, "field 'runningFinishBack'", ImageView.class);
    runningFinishBackView = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself on the main
    // thread, so one tap cannot run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.running_finish_screenshot, "field 'runningFinishScreenshot' and method 'onViewClicked'");
    target.runningFinishScreenshot = Utils.castView(view, R.id.running_finish_screenshot, "field 'runningFinishScreenshot'", ImageView.class);
    runningFinishScreenshotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.running_finish_shared, "field 'runningFinishShared' and method 'onViewClicked'");
    target.runningFinishShared = Utils.castView(view, R.id.running_finish_shared, "field 'runningFinishShared'", ImageView.class);
    runningFinishSharedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does in one call the lookup and the type check that the clickable
    // views above need in two steps.
    target.runDistance = Utils.findRequiredViewAsType(source, R.id.run_distance, "field 'runDistance'", TextView.class);
    target.runningTime = Utils.findRequiredViewAsType(source, R.id.running_time, "field 'runningTime'", TextView.class);
    target.runningSpeed = Utils.findRequiredViewAsType(source, R.id.running_speed, "field 'runningSpeed'", TextView.class);
    target.runningRate = Utils.findRequiredViewAsType(source, R.id.running_rate, "field 'runningRate'", TextView.class);
    target.runningCalorie = Utils.findRequiredViewAsType(source, R.id.running_calorie, "field 'runningCalorie'", TextView.class);
    target.runningHeight = Utils.findRequiredViewAsType(source, R.id.running_height, "field 'runningHeight'", TextView.class);
    target.runningStep = Utils.findRequiredViewAsType(source, R.id.running_step, "field 'runningStep'", TextView.class);
    target.runningStride = Utils.findRequiredViewAsType(source, R.id.running_stride, "field 'runningStride'", TextView.class);
    target.userHeader = Utils.findRequiredViewAsType(source, R.id.user_header, "field 'userHeader'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.runningFinishUserAdress = Utils.findRequiredViewAsType(source, R.id.running_finish_user_adress, "field 'runningFinishUserAdress'", TextView.class);
    target.runningFinishTime = Utils.findRequiredViewAsType(source, R.id.running_finish_time, "field 'runningFinishTime'", TextView.class);
    target.roodView = Utils.findRequiredViewAsType(source, R.id.rood_view, "field 'roodView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InDoorRunningSignDetailActivity target = this.target;
    // A second call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.runningFinishBack = null;
    target.runningFinishScreenshot = null;
    target.runningFinishShared = null;
    target.runDistance = null;
    target.runningTime = null;
    target.runningSpeed = null;
    target.runningRate = null;
    target.runningCalorie = null;
    target.runningHeight = null;
    target.runningStep = null;
    target.runningStride = null;
    target.userHeader = null;
    target.userName = null;
    target.runningFinishUserAdress = null;
    target.runningFinishTime = null;
    target.roodView = null;

    // Removing the listeners drops their references to the activity along with the views.
    runningFinishBackView.setOnClickListener(null);
    runningFinishBackView = null;
    runningFinishScreenshotView.setOnClickListener(null);
    runningFinishScreenshotView = null;
    runningFinishSharedView.setOnClickListener(null);
    runningFinishSharedView = null;
  }
}
