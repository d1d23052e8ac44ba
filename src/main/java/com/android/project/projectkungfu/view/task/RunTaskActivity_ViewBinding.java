/*
 * Points RunTaskActivity's title bar and list fields at views found under a root view, and sets
 * them back to null on unbind.
 */
package com.android.project.projectkungfu.view.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.widget.TitleBarLayout;

public class RunTaskActivity_ViewBinding implements Unbinder {
  private RunTaskActivity target;

  @UiThread
  public RunTaskActivity_ViewBinding(RunTaskActivity target) {
    // The views are looked up under the decor view, so the content layout must be set first, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RunTaskActivity_ViewBinding(RunTaskActivity target, View source) {
    this.target = target;

    // The required-view lookup fails at bind time, naming the field, if the id is missing or the
    // view has the wrong type.
    target.taskTitle = Utils.findRequiredViewAsType(source, R.id.task_title, "field 'taskTitle'", TitleBarLayout.class);
    target.taskList = Utils.findRequiredViewAsType(source, R.id.task_list, "field 'taskList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RunTaskActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskTitle = null;
    target.taskList = null;
  }
}
