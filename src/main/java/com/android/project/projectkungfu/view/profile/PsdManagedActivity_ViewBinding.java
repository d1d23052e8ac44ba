/*
 * Connects PsdManagedActivity's layout views to its fields and click handler, and undoes that
 * wiring on unbind. The constructor looks up each view by id under the given root and casts the
 * three containers to LinearLayout. It gives each container a debouncing listener that forwards
 * the tapped view to onViewClicked, where the view's id picks the action. The three
 * view2131231332-style fields keep the clickable views so unbind can detach their listeners later.
 */
package com.android.project.projectkungfu.view.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.projectkungfu.R;

public class PsdManagedActivity_ViewBinding implements Unbinder {
  private PsdManagedActivity target;

  private View view2131231332;

  private View view2131231331;

  private View view2131231330;

  @UiThread
  public PsdManagedActivity_ViewBinding(PsdManagedActivity target) {
    // With only the activity given, the window's decor view serves as the lookup root, so any view
    // in the activity's hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PsdManagedActivity_ViewBinding(final PsdManagedActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the message names the field and
    // the method, so that error identifies which binding failed.
    view = Utils.findRequiredView(source, R.id.psd_manager_set_container, "field 'psdManagerSetContainer' and method 'onViewClicked'");
    target.psdManagerSetContainer = Utils.castView(view, R.id.psd_manager_set_container, "field 'psdManagerSetContainer'", LinearLayout.class);
    view2131231332 = view;
    // A DebouncingOnClickListener ignores a click that follows an accepted one before the main
    // thread re-enables clicks, so a fast double tap does not start navigation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.psd_manager_modify_container, "field 'psdManagerModifyContainer' and method 'onViewClicked'");
    target.psdManagerModifyContainer = Utils.castView(view, R.id.psd_manager_modify_container, "field 'psdManagerModifyContainer'", LinearLayout.class);
    view2131231331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.psd_manager_forget_container, "field 'psdManagerForgetContainer' and method 'onViewClicked'");
    target.psdManagerForgetContainer = Utils.castView(view, R.id.psd_manager_forget_container, "field 'psdManagerForgetContainer'", LinearLayout.class);
    view2131231330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The dividers are only shown or hidden, so they are bound as plain View with no cast and no
    // listener.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PsdManagedActivity target = this.target;
    // target is cleared before anything else, so a second unbind call fails fast instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.psdManagerSetContainer = null;
    target.psdManagerModifyContainer = null;
    target.psdManagerForgetContainer = null;
    target.line1 = null;
    target.line2 = null;

    // Removing the listeners drops the anonymous classes' hold on target, so the views no longer
    // reach the activity through them.
    view2131231332.setOnClickListener(null);
    view2131231332 = null;
    view2131231331.setOnClickListener(null);
    view2131231331 = null;
    view2131231330.setOnClickListener(null);
    view2131231330 = null;
  }
}
