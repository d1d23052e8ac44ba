/*
 * Binds LookReduceWeightHistoryActivity's back image, report button and history list from the
 * activity window by ID. The back and report views are written into the activity's typed fields
 * and given debouncing listeners that forward to onViewClicked. They are also kept in this class's
 * view fields so that unbind can detach listeners from them. Because the activity itself may
 * replace or null the report button's listener, unbind clears whatever listener that view holds at
 * that point.
 */
package com.android.project.projectkungfu.view.reduceweight;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.projectkungfu.R;

public class LookReduceWeightHistoryActivity_ViewBinding implements Unbinder {
  private LookReduceWeightHistoryActivity target;

  private View view2131231361;

  private View view2131231369;

  @UiThread
  public LookReduceWeightHistoryActivity_ViewBinding(LookReduceWeightHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookReduceWeightHistoryActivity_ViewBinding(final LookReduceWeightHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding; the description string appears in
    // the error if the ID is missing.
    view = Utils.findRequiredView(source, R.id.reduce_weight_back, "field 'reduceWeightBack' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView and throws with the field description if
    // the layout uses another type.
    target.reduceWeightBack = Utils.castView(view, R.id.reduce_weight_back, "field 'reduceWeightBack'", ImageView.class);
    view2131231361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reduce_weight_report, "field 'reduceWeightReport' and method 'onViewClicked'");
    target.reduceWeightReport = Utils.castView(view, R.id.reduce_weight_report, "field 'reduceWeightReport'", Button.class);
    view2131231369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reduceWeightHistory = Utils.findRequiredViewAsType(source, R.id.reduce_weight_history, "field 'reduceWeightHistory'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookReduceWeightHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields below, so a second unbind call fails at the check above.
    this.target = null;

    target.reduceWeightBack = null;
    target.reduceWeightReport = null;
    target.reduceWeightHistory = null;

    view2131231361.setOnClickListener(null);
    view2131231361 = null;
    view2131231369.setOnClickListener(null);
    view2131231369 = null;
  }
}
