/*
 * Butter Knife view binding for BlackListActivity: the constructor looks up the RecyclerView in a
 * view tree and stores it on the activity, and unbind clears that field and drops this object's
 * reference to the activity.
 */
package com.android.project.projectkungfu.view.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.project.projectkungfu.R;

/**
 * Binds user_black_list to userBlackList. findRequiredViewAsType throws if the view is missing or
 * has another type.
 */
public class BlackListActivity_ViewBinding implements Unbinder {
  private BlackListActivity target;

  @UiThread
  public BlackListActivity_ViewBinding(BlackListActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs or the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlackListActivity_ViewBinding(BlackListActivity target, View source) {
    this.target = target;

    target.userBlackList = Utils.findRequiredViewAsType(source, R.id.user_black_list, "field 'userBlackList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlackListActivity target = this.target;
    // A second unbind call throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userBlackList = null;
  }
}
