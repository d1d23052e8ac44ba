/*
 * Binds UserFansActivity's fansList and titleBarLayout fields to their views by id. The views are
 * looked up as required, with a type check. unbind clears both fields and the stored target, and a
 * second call throws.
 */
package com.android.project.projectkungfu.view.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.widget.TitleBarLayout;

public class UserFansActivity_ViewBinding implements Unbinder {
  private UserFansActivity target;

  @UiThread
  public UserFansActivity_ViewBinding(UserFansActivity target) {
    // With no root view given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserFansActivity_ViewBinding(UserFansActivity target, View source) {
    this.target = target;

    target.fansList = Utils.findRequiredViewAsType(source, R.id.fans_list, "field 'fansList'", RecyclerView.class);
    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBarLayout'", TitleBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFansActivity target = this.target;
    // The first unbind clears `target`, so this guard rejects any repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fansList = null;
    target.titleBarLayout = null;
  }
}
