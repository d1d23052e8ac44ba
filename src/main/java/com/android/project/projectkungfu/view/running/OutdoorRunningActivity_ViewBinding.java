/*
 * Connects the outdoor running screen's layout, including a MapView and the five images gps1 to
 * gps5, to OutdoorRunningActivity. The constructor finds, casts and stores each required view.
 * Only the stop view routes taps, to the activity's onViewClicked. unbind nulls every field and
 * detaches that single listener, and it may run only once.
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

import com.airbnb.lottie.LottieAnimationView;
import com.amap.api.maps.MapView;
import com.android.project.projectkungfu.R;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Keeps the activity and the one clickable view for unbind; a null target means the binding is
 * already cleared.
 */
public class OutdoorRunningActivity_ViewBinding implements Unbinder {
  private OutdoorRunningActivity target;

  /**
   * The running_stop view, the only clickable one, kept so unbind can detach its listener.
   */
  private View view2131231437;

  @UiThread
  public OutdoorRunningActivity_ViewBinding(OutdoorRunningActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OutdoorRunningActivity_ViewBinding(final OutdoorRunningActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field if the id is missing or the view is
    // of another type.
    target.runningMap = Utils.findRequiredViewAsType(source, R.id.running_map, "field 'runningMap'", MapView.class);
    target.gps1 = Utils.findRequiredViewAsType(source, R.id.gps_1, "field 'gps1'", ImageView.class);
    target.gps2 = Utils.findRequiredViewAsType(source, R.id.gps_2, "field 'gps2'", ImageView.class);
    target.gps3 = Utils.findRequiredViewAsType(source, R.id.gps_3, "field 'gps3'", ImageView.class);
    target.gps4 = Utils.findRequiredViewAsType(source, R.id.gps_4, "field 'gps4'", ImageView.class);
    target.gps5 = Utils.findRequiredViewAsType(source, R.id.gps_5, "field 'gps5'", ImageView.class);
    target.runningFinishAndRestartContainer = Utils.findRequiredViewAsType(source, R.id.running_finish_and_restart_container, "field 'runningFinishAndRestartContainer'", LinearLayout.class);
    target.runningPauseContainer = Utils.findRequiredViewAsType(source, R.id.running_pause_container, "field 'runningPauseContainer'", LinearLayout.class);
    // Fetched untyped first so the same view can be cast into the field and also kept.
    view = Utils.findRequiredView(source, R.id.running_stop, "field 'runningStop' and method 'onViewClicked'");
    target.runningStop = Utils.castView(view, R.id.running_stop, "field 'runningStop'", TextView.class);
    view2131231437 = view;
    // The debouncing listener ignores a repeat tap that arrives before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Only running_stop reaches onViewClicked from this binding.
        target.onViewClicked(v);
      }
    });
    // None of the remaining views gets a listener.
    target.runningRecovery = Utils.findRequiredViewAsType(source, R.id.running_recovery, "field 'runningRecovery'", TextView.class);
    target.runningPauseTimeContaienr = Utils.findRequiredViewAsType(source, R.id.running_pause_time_contaienr, "field 'runningPauseTimeContaienr'", LinearLayout.class);
    target.runningPauseTimeData = Utils.findRequiredViewAsType(source, R.id.running_pause_time_data, "field 'runningPauseTimeData'", TextView.class);
    target.runningTime = Utils.findRequiredViewAsType(source, R.id.running_time, "field 'runningTime'", TextView.class);
    target.runningDistance = Utils.findRequiredViewAsType(source, R.id.running_distance, "field 'runningDistance'", TextView.class);
    target.runningSpeed = Utils.findRequiredViewAsType(source, R.id.running_speed, "field 'runningSpeed'", TextView.class);
    target.runningCalorie = Utils.findRequiredViewAsType(source, R.id.running_calorie, "field 'runningCalorie'", TextView.class);
    target.runningTaskStandard = Utils.findRequiredViewAsType(source, R.id.running_task_standard, "field 'runningTaskStandard'", ImageView.class);
    target.settingItemSwitchBtn = Utils.findRequiredViewAsType(source, R.id.setting_item_switch_btn, "field 'settingItemSwitchBtn'", SwitchButton.class);
    target.lottieView = Utils.findRequiredViewAsType(source, R.id.lottie_view, "field 'lottieView'", LottieAnimationView.class);
    target.runTimeMore = Utils.findRequiredViewAsType(source, R.id.run_time_more, "field 'runTimeMore'", ImageView.class);
    target.runSpeedMore = Utils.findRequiredViewAsType(source, R.id.run_speed_more, "field 'runSpeedMore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OutdoorRunningActivity target = this.target;
    // target is cleared first, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field becomes null, so activity code that runs afterwards must check for null
    // views.
    target.runningMap = null;
    target.gps1 = null;
    target.gps2 = null;
    target.gps3 = null;
    target.gps4 = null;
    target.gps5 = null;
    target.runningFinishAndRestartContainer = null;
    target.runningPauseContainer = null;
    target.runningStop = null;
    target.runningRecovery = null;
    target.runningPauseTimeContaienr = null;
    target.runningPauseTimeData = null;
    target.runningTime = null;
    target.runningDistance = null;
    target.runningSpeed = null;
    target.runningCalorie = null;
    target.runningTaskStandard = null;
    target.settingItemSwitchBtn = null;
    target.lottieView = null;
    target.runTimeMore = null;
    target.runSpeedMore = null;

    // The listener holds the activity, so detaching it stops the view from keeping the activity
    // alive.
    view2131231437.setOnClickListener(null);
    view2131231437 = null;
  }
}
