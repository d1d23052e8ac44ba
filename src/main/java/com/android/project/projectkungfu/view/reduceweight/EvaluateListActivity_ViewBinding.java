/*
 * Fills EvaluateListActivity's title and evaluateList fields from the activity window by ID and
 * nulls them again on unbind. A missing view or a view of the wrong type makes the constructor
 * throw. There are no click listeners, so unbind only clears the two fields.
 */
package com.android.project.projectkungfu.view.reduceweight;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.widget.TitleBarLayout;

public class EvaluateListActivity_ViewBinding implements Unbinder {
  private EvaluateListActivity target;

  @UiThread
  public EvaluateListActivity_ViewBinding(EvaluateListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateListActivity_ViewBinding(EvaluateListActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.evaluate_list_title, "field 'title'", TitleBarLayout.class);
    target.evaluateList = Utils.findRequiredViewAsType(source, R.id.evaluate_list, "field 'evaluateList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateListActivity target = this.target;
    // Guards against a second unbind: target is nulled just below, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.evaluateList = null;
  }
}
