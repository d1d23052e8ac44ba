/*
 * Connects PushMsgSettingActivity's six SettingItemLayout fields to the views with matching ids,
 * and clears them again on unbind. Each lookup both finds the view under the root and checks its
 * type. It throws if the id is missing or if the view is not a SettingItemLayout. No click
 * listeners are set here; the activity attaches its own switch listeners in initData after
 * binding.
 */
package com.android.project.projectkungfu.view.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.widget.SettingItemLayout;

public class PushMsgSettingActivity_ViewBinding implements Unbinder {
  private PushMsgSettingActivity target;

  @UiThread
  public PushMsgSettingActivity_ViewBinding(PushMsgSettingActivity target) {
    // The activity's decor view is the lookup root when no other view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushMsgSettingActivity_ViewBinding(PushMsgSettingActivity target, View source) {
    this.target = target;

    target.itemNewFansNotification = Utils.findRequiredViewAsType(source, R.id.item_new_fans_notification, "field 'itemNewFansNotification'", SettingItemLayout.class);
    target.itemNewImMsg = Utils.findRequiredViewAsType(source, R.id.item_new_im_msg, "field 'itemNewImMsg'", SettingItemLayout.class);
    target.itemNewGood = Utils.findRequiredViewAsType(source, R.id.item_new_good, "field 'itemNewGood'", SettingItemLayout.class);
    target.itemNewComment = Utils.findRequiredViewAsType(source, R.id.item_new_comment, "field 'itemNewComment'", SettingItemLayout.class);
    target.itemNewBonus = Utils.findRequiredViewAsType(source, R.id.item_new_bonus, "field 'itemNewBonus'", SettingItemLayout.class);
    target.itemNewTaskStart = Utils.findRequiredViewAsType(source, R.id.item_new_task_start, "field 'itemNewTaskStart'", SettingItemLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushMsgSettingActivity target = this.target;
    // target is cleared before the fields are nulled, so a second unbind call throws instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemNewFansNotification = null;
    target.itemNewImMsg = null;
    target.itemNewGood = null;
    target.itemNewComment = null;
    target.itemNewBonus = null;
    target.itemNewTaskStart = null;
  }
}
