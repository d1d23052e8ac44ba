/*
 * Connects SelectReduceTypeActivity to its layout: it looks up views by id, stores three of them
 * in the activity's fields and routes clicks on four views to the activity's single onViewClicked
 * method. The clickable views are kept here so unbind can later detach their listeners and release
 * both the views and the activity.
 */
package com.android.project.projectkungfu.view.reduceweight;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.projectkungfu.R;

public class SelectReduceTypeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here marks the binding as already released.
   */
  private SelectReduceTypeActivity target;

  private View view2131231591;

  private View view2131231264;

  private View view2131230880;

  private View view2131230879;

  @UiThread
  public SelectReduceTypeActivity_ViewBinding(SelectReduceTypeActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectReduceTypeActivity_ViewBinding(final SelectReduceTypeActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.team_current_join, "field 'teamCurrentJoin' and method 'onViewClicked'");
    target.teamCurrentJoin = Utils.castView(view, R.id.team_current_join, "field 'teamCurrentJoin'", TextView.class);
    view2131231591 = view;
    // Debouncing listener: a further click arriving before the main thread re-enables clicks is
    // dropped. All four listeners pass the clicked view, so the receiver can tell them apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_current_join, "field 'personCurrentJoin' and method 'onViewClicked'");
    target.personCurrentJoin = Utils.castView(view, R.id.person_current_join, "field 'personCurrentJoin'", TextView.class);
    view2131231264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.showImg = Utils.findRequiredViewAsType(source, R.id.show_img, "field 'showImg'", ImageView.class);
    // These two create buttons are only clickable; no field on the activity holds them.
    view = Utils.findRequiredView(source, R.id.creat_reduce_task_team, "method 'onViewClicked'");
    view2131230880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.creat_reduce_task_person, "method 'onViewClicked'");
    view2131230879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectReduceTypeActivity target = this.target;
    // Calling unbind twice fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teamCurrentJoin = null;
    target.personCurrentJoin = null;
    target.showImg = null;

    view2131231591.setOnClickListener(null);
    view2131231591 = null;
    view2131231264.setOnClickListener(null);
    view2131231264 = null;
    view2131230880.setOnClickListener(null);
    view2131230880 = null;
    view2131230879.setOnClickListener(null);
    view2131230879 = null;
  }
}
