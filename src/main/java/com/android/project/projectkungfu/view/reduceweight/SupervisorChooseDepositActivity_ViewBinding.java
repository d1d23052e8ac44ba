/*
 * Connects SupervisorChooseDepositActivity to its layout. The constructor finds each required view
 * by id, casts it into the activity's field, and gives the seven tappable views a debouncing click
 * listener that forwards to onClickView. It keeps its own reference to each of those seven views
 * so unbind can detach the listeners after the activity fields are cleared. unbind can succeed
 * once; a second call throws.
 */
package com.android.project.projectkungfu.view.reduceweight;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.projectkungfu.R;

public class SupervisorChooseDepositActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses it to detect a repeated call.
   */
  private SupervisorChooseDepositActivity target;

  /**
   * Holds a tapped view so unbind can remove its listener; the six fields below do the same for
   * the other tappable views.
   */
  private View view2131231551;

  private View view2131231554;

  private View view2131231553;

  private View view2131231552;

  private View view2131231558;

  private View view2131231556;

  private View view2131231557;

  @UiThread
  public SupervisorChooseDepositActivity_ViewBinding(SupervisorChooseDepositActivity target) {
    // Uses the window's decor view as the search root, so every id must be in the activity's
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupervisorChooseDepositActivity_ViewBinding(final SupervisorChooseDepositActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing, and the description string names the field
    // and method in that error; castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.supervisor_money_one, "field 'moneyOne' and method 'onClickView'");
    target.moneyOne = Utils.castView(view, R.id.supervisor_money_one, "field 'moneyOne'", TextView.class);
    view2131231551 = view;
    // DebouncingOnClickListener collapses rapid repeat taps into one doClick, which then forwards
    // the tapped view to the shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.supervisor_money_two, "field 'moneyTwo' and method 'onClickView'");
    target.moneyTwo = Utils.castView(view, R.id.supervisor_money_two, "field 'moneyTwo'", TextView.class);
    view2131231554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.supervisor_money_three, "field 'moneyThree' and method 'onClickView'");
    target.moneyThree = Utils.castView(view, R.id.supervisor_money_three, "field 'moneyThree'", TextView.class);
    view2131231553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.supervisor_money_other, "field 'moneyOther' and method 'onClickView'");
    target.moneyOther = Utils.castView(view, R.id.supervisor_money_other, "field 'moneyOther'", TextView.class);
    view2131231552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The share labels, input row and input field take no clicks, so each is looked up and cast in
    // one step with no listener kept.
    target.proportionOne = Utils.findRequiredViewAsType(source, R.id.supervisor_one_money_proportion, "field 'proportionOne'", TextView.class);
    target.proportionTwo = Utils.findRequiredViewAsType(source, R.id.supervisor_two_money_proportion, "field 'proportionTwo'", TextView.class);
    target.proportionThree = Utils.findRequiredViewAsType(source, R.id.supervisor_three_money_proportion, "field 'proportionThree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.supervisor_pay_type_wx, "field 'wxPay' and method 'onClickView'");
    target.wxPay = Utils.castView(view, R.id.supervisor_pay_type_wx, "field 'wxPay'", LinearLayout.class);
    view2131231558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.supervisor_pay_type_alipay, "field 'aliPay' and method 'onClickView'");
    target.aliPay = Utils.castView(view, R.id.supervisor_pay_type_alipay, "field 'aliPay'", LinearLayout.class);
    view2131231556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.supervisor_pay_type_wallet, "field 'walletPay' and method 'onClickView'");
    target.walletPay = Utils.castView(view, R.id.supervisor_pay_type_wallet, "field 'walletPay'", LinearLayout.class);
    view2131231557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.inputView = Utils.findRequiredViewAsType(source, R.id.input_money_view, "field 'inputView'", LinearLayout.class);
    target.inputMoney = Utils.findRequiredViewAsType(source, R.id.money_input, "field 'inputMoney'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupervisorChooseDepositActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to the bound views.
    target.moneyOne = null;
    target.moneyTwo = null;
    target.moneyThree = null;
    target.moneyOther = null;
    target.proportionOne = null;
    target.proportionTwo = null;
    target.proportionThree = null;
    target.wxPay = null;
    target.aliPay = null;
    target.walletPay = null;
    target.inputView = null;
    target.inputMoney = null;

    // Each listener is removed and the view reference dropped, so the views no longer call back
    // into the activity.
    view2131231551.setOnClickListener(null);
    view2131231551 = null;
    view2131231554.setOnClickListener(null);
    view2131231554 = null;
    view2131231553.setOnClickListener(null);
    view2131231553 = null;
    view2131231552.setOnClickListener(null);
    view2131231552 = null;
    view2131231558.setOnClickListener(null);
    view2131231558 = null;
    view2131231556.setOnClickListener(null);
    view2131231556 = null;
    view2131231557.setOnClickListener(null);
    view2131231557 = null;
  }
}
