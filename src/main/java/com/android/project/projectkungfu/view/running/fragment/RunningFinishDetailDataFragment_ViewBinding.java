/*
 * Binds each annotated view field of RunningFinishDetailDataFragment to the matching view in the
 * inflated layout, and clears those fields again on unbind. The constructor looks up every id as a
 * required view of the stated type and assigns it to the target's field. unbind drops the target
 * first and then nulls each field; calling it a second time throws IllegalStateException.
 */
package com.android.project.projectkungfu.view.running.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.project.projectkungfu.R;

public class RunningFinishDetailDataFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private RunningFinishDetailDataFragment target;

  @UiThread
  public RunningFinishDetailDataFragment_ViewBinding(RunningFinishDetailDataFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing from
    // the layout or the view has another type. So each of these twelve ids must exist in the
    // layout that is passed in.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    RunningFinishDetailDataFragment target = this.target;
    // Guards against a second unbind on the same binding object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the fragment keeps no references to destroyed
    // views.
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
  }
}
