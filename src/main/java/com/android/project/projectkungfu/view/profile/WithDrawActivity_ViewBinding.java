/*
 * Binds the two withdrawal buttons of a WithDrawActivity to its fields and routes both clicks to
 * its single onViewClicked handler. unbind later clears those fields and listeners, and may run
 * only once per binding.
 */
package com.android.project.projectkungfu.view.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.projectkungfu.R;

public class WithDrawActivity_ViewBinding implements Unbinder {
  private WithDrawActivity target;

  /**
   * Kept so unbind can detach the click listener later; view2131231721 plays the same role for the
   * Alipay button.
   */
  private View view2131231722;

  private View view2131231721;

  @UiThread
  public WithDrawActivity_ViewBinding(WithDrawActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawActivity_ViewBinding(final WithDrawActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting this description, if the id is missing under source.
    // castView does the same when the view is not a Button.
    view = Utils.findRequiredView(source, R.id.withdraw_to_wx, "field 'withdrawToWx' and method 'onViewClicked'");
    target.withdrawToWx = Utils.castView(view, R.id.withdraw_to_wx, "field 'withdrawToWx'", Button.class);
    view2131231722 = view;
    // The debouncing listener filters rapid repeated clicks. onViewClicked receives the clicked
    // view and must tell the two buttons apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_to_alipay, "field 'withdrawToAlipay' and method 'onViewClicked'");
    target.withdrawToAlipay = Utils.castView(view, R.id.withdraw_to_alipay, "field 'withdrawToAlipay'", Button.class);
    view2131231721 = view;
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
    WithDrawActivity target = this.target;
    // A second unbind fails here rather than dereferencing the views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.withdrawToWx = null;
    target.withdrawToAlipay = null;

    view2131231722.setOnClickListener(null);
    view2131231722 = null;
    view2131231721.setOnClickListener(null);
    view2131231721 = null;
  }
}
