/*
 * Looks up TaskListActivity's five bound views under a root view and attaches click handling to
 * three of them, all routed to onViewClicked. Each clickable view is also kept in a field of the
 * binding, so unbind can remove its listener after the activity's fields are cleared. Lookups use
 * the required-view helpers, so a missing id or a wrong view type fails at bind time with the
 * field name in the message.
 */
package com.android.project.projectkungfu.view.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.projectkungfu.R;

public class TaskListActivity_ViewBinding implements Unbinder {
  private TaskListActivity target;

  /**
   * Kept apart from the target's fields because unbind sets those to null before it removes the
   * listeners.
   */
  private View currentTaskContainerView;

  private View superviseTaskContainerView;

  private View taskBgClickView;

  @UiThread
  public TaskListActivity_ViewBinding(TaskListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskListActivity_ViewBinding(final TaskListActivity target, View source) {
    this.target = target;

    View view;
    target.taskList = Utils.findRequiredViewAsType(source, R.id.task_list, "field 'taskList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.current_task_container, "field 'currentTaskContainer' and method 'onViewClicked'");
    target.currentTaskContainer = Utils.castView(view, R.id.current_task_container, "field 'currentTaskContainer'", LinearLayout.class);
    currentTaskContainerView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, on top of the canStartAnim check in
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.supervise_task_container, "field 'superviseTaskContainer' and method 'onViewClicked'");
    target.superviseTaskContainer = Utils.castView(view, R.id.supervise_task_container, "field 'superviseTaskContainer'", LinearLayout.class);
    superviseTaskContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_bg_view, "field 'taskBgView' and method 'onViewClicked'");
    // taskBgView is declared as a plain View, so the found view is assigned without a cast.
    target.taskBgView = view;
    taskBgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.taskText = Utils.findRequiredViewAsType(source, R.id.task_text, "field 'taskText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskListActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskList = null;
    target.currentTaskContainer = null;
    target.superviseTaskContainer = null;
    target.taskBgView = null;
    target.taskText = null;

    // Removing the listeners stops a late click from calling onViewClicked on an activity whose
    // views are already unbound.
    currentTaskContainerView.setOnClickListener(null);
    currentTaskContainerView = null;
    superviseTaskContainerView.setOnClickListener(null);
    superviseTaskContainerView = null;
    taskBgClickView.setOnClickListener(null);
    taskBgClickView = null;
  }
}
