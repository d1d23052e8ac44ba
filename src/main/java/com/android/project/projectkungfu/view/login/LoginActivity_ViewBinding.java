/*
 * Connects LoginActivity's four login views to its fields and routes their clicks to
 * onViewClicked, and undoes this on unbind. The constructor looks up each view by id under a root
 * view, casts it into the matching field and installs a debouncing click listener that forwards to
 * the activity. Each view is also kept in a field of its own so that unbind can detach its
 * listener. unbind clears the target, the four fields and the listeners, and may run only once.
 */
package com.android.project.projectkungfu.view.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.projectkungfu.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private LoginActivity target;

  /**
   * This field and the three below keep the bound views only so that unbind can remove their click
   * listeners.
   */
  private View view2131231192;

  private View view2131231193;

  private View view2131231191;

  private View view2131231196;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming this field and method if the id is absent,
    // instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.login_by_wb, "field 'loginByWb' and method 'onViewClicked'");
    target.loginByWb = Utils.castView(view, R.id.login_by_wb, "field 'loginByWb'", ImageView.class);
    view2131231192 = view;
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_by_wx, "field 'loginByWx' and method 'onViewClicked'");
    target.loginByWx = Utils.castView(view, R.id.login_by_wx, "field 'loginByWx'", ImageView.class);
    view2131231193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_by_qq, "field 'loginByQq' and method 'onViewClicked'");
    target.loginByQq = Utils.castView(view, R.id.login_by_qq, "field 'loginByQq'", ImageView.class);
    view2131231191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.longin_by_phone, "field 'longinByPhone' and method 'onViewClicked'");
    target.longinByPhone = Utils.castView(view, R.id.longin_by_phone, "field 'longinByPhone'", TextView.class);
    view2131231196 = view;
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
    LoginActivity target = this.target;
    // A second call throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginByWb = null;
    target.loginByWx = null;
    target.loginByQq = null;
    target.longinByPhone = null;

    // The anonymous listeners capture target, so removing them breaks the link from the views back
    // to the activity.
    view2131231192.setOnClickListener(null);
    view2131231192 = null;
    view2131231193.setOnClickListener(null);
    view2131231193 = null;
    view2131231191.setOnClickListener(null);
    view2131231191 = null;
    view2131231196.setOnClickListener(null);
    view2131231196 = null;
  }
}
