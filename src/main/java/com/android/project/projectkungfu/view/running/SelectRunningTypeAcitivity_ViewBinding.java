/*
 * Binds SelectRunningTypeAcitivity's fields and clicks to its layout for ButterKnife. The
 * constructor finds the two join text views, the picture and the two create views. It requires
 * each one to exist with the expected type, and sends all four clicks to onViewClicked through
 * debouncing listeners. unbind clears the fields and listeners, and throws if it is called a
 * second time.
 */
package com.android.project.projectkungfu.view.running;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.projectkungfu.R;

public class SelectRunningTypeAcitivity_ViewBinding implements Unbinder {
  private SelectRunningTypeAcitivity target;

  /**
   * These hold the team join, person join, team create and person create views, so unbind can
   * detach their listeners.
   */
  private View view2131231591;

  private View view2131231264;

  private View view2131230880;

  private View view2131230879;

  @UiThread
  public SelectRunningTypeAcitivity_ViewBinding(SelectRunningTypeAcitivity target) {
    // The decor view root lets the lookups reach every id in the activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectRunningTypeAcitivity_ViewBinding(final SelectRunningTypeAcitivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.team_current_join, "field 'teamCurrentJoin' and method 'onViewClicked'");
    target.teamCurrentJoin = Utils.castView(view, R.id.team_current_join, "field 'teamCurrentJoin'", TextView.class);
    view2131231591 = view;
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
    // The create views have no field in the activity; they are held only here so their listeners
    // can be detached.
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
    SelectRunningTypeAcitivity target = this.target;
    // Guards against a second unbind, since target is nulled on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teamCurrentJoin = null;
    target.personCurrentJoin = null;
    target.showImg = null;

    // Clearing the listeners keeps the views from holding the activity through the anonymous
    // listener classes.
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
