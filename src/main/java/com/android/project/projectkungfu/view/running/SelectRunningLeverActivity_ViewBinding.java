/*
 * Binds SelectRunningLeverActivity's view fields and click handling to its inflated layout;
 * ButterKnife.bind(this) in onCreate creates it. The constructor looks up each id, fails if a
 * required view is missing or of the wrong type, and stores the view in the target's field. It
 * routes the three level rows and the back view to onViewClicked through debouncing listeners. It
 * keeps those four click views so unbind can detach their listeners. unbind then nulls every field
 * and may run only once.
 */
package com.android.project.projectkungfu.view.running;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.projectkungfu.R;
import com.kyleduo.switchbutton.SwitchButton;

public class SelectRunningLeverActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here marks the binding as already
   * cleared.
   */
  private SelectRunningLeverActivity target;

  /**
   * These four fields hold the low, middle and high rows and the back view, in that order, so
   * unbind can remove each click listener.
   */
  private View view2131231479;

  private View view2131231480;

  private View view2131231478;

  private View view2131230795;

  @UiThread
  public SelectRunningLeverActivity_ViewBinding(SelectRunningLeverActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity's content view
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectRunningLeverActivity_ViewBinding(final SelectRunningLeverActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not a TextView. The quoted text names the field in
    // that error.
    target.runLeverLowTime = Utils.findRequiredViewAsType(source, R.id.run_lever_low_time, "field 'runLeverLowTime'", TextView.class);
    target.runLeverLowSpeed = Utils.findRequiredViewAsType(source, R.id.run_lever_low_speed, "field 'runLeverLowSpeed'", TextView.class);
    target.runLeverMiddleTime = Utils.findRequiredViewAsType(source, R.id.run_lever_middle_time, "field 'runLeverMiddleTime'", TextView.class);
    target.runLeverMiddleSpeed = Utils.findRequiredViewAsType(source, R.id.run_lever_middle_speed, "field 'runLeverMiddleSpeed'", TextView.class);
    target.runLeverHighTime = Utils.findRequiredViewAsType(source, R.id.run_lever_high_time, "field 'runLeverHighTime'", TextView.class);
    target.runLeverHighSpeed = Utils.findRequiredViewAsType(source, R.id.run_lever_high_speed, "field 'runLeverHighSpeed'", TextView.class);
    // Uses a plain lookup followed by castView, because this view is stored as a field and also
    // gets a click listener; the description names both uses.
    view = Utils.findRequiredView(source, R.id.select_running_lever_low, "field 'selectRunningLeverLow' and method 'onViewClicked'");
    target.selectRunningLeverLow = Utils.castView(view, R.id.select_running_lever_low, "field 'selectRunningLeverLow'", LinearLayout.class);
    view2131231479 = view;
    // The debouncing listener drops a click that comes before the previous one has been handled.
    // This keeps a quick double tap from starting ChooseDepositActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_running_lever_middle, "field 'selectRunningLeverMiddle' and method 'onViewClicked'");
    target.selectRunningLeverMiddle = Utils.castView(view, R.id.select_running_lever_middle, "field 'selectRunningLeverMiddle'", LinearLayout.class);
    view2131231480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_running_lever_high, "field 'selectRunningLeverHigh' and method 'onViewClicked'");
    target.selectRunningLeverHigh = Utils.castView(view, R.id.select_running_lever_high, "field 'selectRunningLeverHigh'", LinearLayout.class);
    view2131231478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.runModeText = Utils.findRequiredViewAsType(source, R.id.run_mode_text, "field 'runModeText'", TextView.class);
    target.runMode = Utils.findRequiredViewAsType(source, R.id.run_mode, "field 'runMode'", SwitchButton.class);
    target.matchingMode = Utils.findRequiredViewAsType(source, R.id.matching_mode, "field 'matchingMode'", RadioGroup.class);
    target.leverLowName = Utils.findRequiredViewAsType(source, R.id.lever_low_name, "field 'leverLowName'", TextView.class);
    target.leverMiddleName = Utils.findRequiredViewAsType(source, R.id.lever_middle_name, "field 'leverMiddleName'", TextView.class);
    target.leverHeightName = Utils.findRequiredViewAsType(source, R.id.lever_height_name, "field 'leverHeightName'", TextView.class);
    // Back has no field in the activity; it is kept only here so its listener can be detached.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131230795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectRunningLeverActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.runLeverLowTime = null;
    target.runLeverLowSpeed = null;
    target.runLeverMiddleTime = null;
    target.runLeverMiddleSpeed = null;
    target.runLeverHighTime = null;
    target.runLeverHighSpeed = null;
    target.selectRunningLeverLow = null;
    target.selectRunningLeverMiddle = null;
    target.selectRunningLeverHigh = null;
    target.runModeText = null;
    target.runMode = null;
    target.matchingMode = null;
    target.leverLowName = null;
    target.leverMiddleName = null;
    target.leverHeightName = null;

    // Removing the listeners breaks the link from each view back to the target through its
    // anonymous listener.
    view2131231479.setOnClickListener(null);
    view2131231479 = null;
    view2131231480.setOnClickListener(null);
    view2131231480 = null;
    view2131231478.setOnClickListener(null);
    view2131231478 = null;
    view2131230795.setOnClickListener(null);
    view2131230795 = null;
  }
}
