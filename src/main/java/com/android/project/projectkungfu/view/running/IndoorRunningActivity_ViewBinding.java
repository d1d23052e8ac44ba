/*
 * Connects the indoor running screen's layout to IndoorRunningActivity. The constructor finds each
 * required view under a root view, casts it and stores it in an activity field. It routes taps on
 * the stop and back views to the activity's onViewClicked. unbind undoes all of this and may run
 * only once per binding. Every listed id must already exist under the root when the constructor
 * runs, or the lookup throws.
 */
package com.android.project.projectkungfu.view.running;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.android.project.projectkungfu.R;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Keeps the activity and the two clickable views so unbind can reach them later; a null target
 * marks a binding that is already cleared.
 */
public class IndoorRunningActivity_ViewBinding implements Unbinder {
  private IndoorRunningActivity target;

  /**
   * The running_stop view, kept so unbind can remove its click listener.
   */
  private View view2131231437;

  /**
   * The img_back view, kept for the same reason.
   */
  private View view2131231062;

  @UiThread
  public IndoorRunningActivity_ViewBinding(IndoorRunningActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndoorRunningActivity_ViewBinding(final IndoorRunningActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field if the id is missing or the view is
    // of another type.
    target.indoorRunningTime = Utils.findRequiredViewAsType(source, R.id.indoor_running_time, "field 'indoorRunningTime'", TextView.class);
    target.indoorRunningSpeed = Utils.findRequiredViewAsType(source, R.id.indoor_running_speed, "field 'indoorRunningSpeed'", TextView.class);
    target.indoorRunningDistance = Utils.findRequiredViewAsType(source, R.id.indoor_running_distance, "field 'indoorRunningDistance'", TextView.class);
    target.indoorRunningCalorie = Utils.findRequiredViewAsType(source, R.id.indoor_running_calorie, "field 'indoorRunningCalorie'", TextView.class);
    target.indoorRunningState = Utils.findRequiredViewAsType(source, R.id.indoor_running_state, "field 'indoorRunningState'", ImageView.class);
    // The view is fetched untyped first so the same object can be cast into the field and also
    // kept for unbinding.
    view = Utils.findRequiredView(source, R.id.running_stop, "field 'runningStop' and method 'onViewClicked'");
    target.runningStop = Utils.castView(view, R.id.running_stop, "field 'runningStop'", TextView.class);
    view2131231437 = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so one quick double tap cannot stop the run twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both clickable views call the same onViewClicked, which has to tell them apart by v's
        // id.
        target.onViewClicked(v);
      }
    });
    target.runningRecovery = Utils.findRequiredViewAsType(source, R.id.running_recovery, "field 'runningRecovery'", TextView.class);
    target.runningFinishAndRestartContainer = Utils.findRequiredViewAsType(source, R.id.running_finish_and_restart_container, "field 'runningFinishAndRestartContainer'", LinearLayout.class);
    target.runningPauseContainer = Utils.findRequiredViewAsType(source, R.id.running_pause_container, "field 'runningPauseContainer'", LinearLayout.class);
    target.settingItemSwitchBtn = Utils.findRequiredViewAsType(source, R.id.setting_item_switch_btn, "field 'settingItemSwitchBtn'", SwitchButton.class);
    target.titleRunState = Utils.findRequiredViewAsType(source, R.id.title_run_state, "field 'titleRunState'", TextView.class);
    target.inDoorRunBottomContainer = Utils.findRequiredViewAsType(source, R.id.in_door_run_bottom_container, "field 'inDoorRunBottomContainer'", FrameLayout.class);
    // Bound like running_stop above: cast into the field, kept, then given a listener.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131231062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // None of the remaining views gets a listener here.
    target.settingItemVoiceText = Utils.findRequiredViewAsType(source, R.id.setting_item_voice_text, "field 'settingItemVoiceText'", TextView.class);
    target.lottieView = Utils.findRequiredViewAsType(source, R.id.lottie_view, "field 'lottieView'", LottieAnimationView.class);
    target.runningPauseTimeData = Utils.findRequiredViewAsType(source, R.id.running_pause_time_data, "field 'runningPauseTimeData'", TextView.class);
    target.runningPauseTimeContaienr = Utils.findRequiredViewAsType(source, R.id.running_pause_time_contaienr, "field 'runningPauseTimeContaienr'", LinearLayout.class);
    target.runTimeMore = Utils.findRequiredViewAsType(source, R.id.run_time_more, "field 'runTimeMore'", ImageView.class);
    target.runSpeedMore = Utils.findRequiredViewAsType(source, R.id.run_speed_more, "field 'runSpeedMore'", ImageView.class);
    target.showStep = Utils.findRequiredViewAsType(source, R.id.show_step, "field 'showStep'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndoorRunningActivity target = this.target;
    // Clearing target before anything else makes a second unbind call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field is null, so any activity code that runs later must expect null
    // views.
    target.indoorRunningTime = null;
    target.indoorRunningSpeed = null;
    target.indoorRunningDistance = null;
    target.indoorRunningCalorie = null;
    target.indoorRunningState = null;
    target.runningStop = null;
    target.runningRecovery = null;
    target.runningFinishAndRestartContainer = null;
    target.runningPauseContainer = null;
    target.settingItemSwitchBtn = null;
    target.titleRunState = null;
    target.inDoorRunBottomContainer = null;
    target.imgBack = null;
    target.settingItemVoiceText = null;
    target.lottieView = null;
    target.runningPauseTimeData = null;
    target.runningPauseTimeContaienr = null;
    target.runTimeMore = null;
    target.runSpeedMore = null;
    target.showStep = null;

    // Each anonymous listener holds the activity, so removing the listeners stops the views from
    // keeping it reachable.
    view2131231437.setOnClickListener(null);
    view2131231437 = null;
    view2131231062.setOnClickListener(null);
    view2131231062 = null;
  }
}
