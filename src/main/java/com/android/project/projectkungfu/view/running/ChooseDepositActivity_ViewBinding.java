/*
 * Connects ChooseDepositActivity's layout to its fields and click handler. The constructor looks
 * up fifteen views by resource id and stores them on the activity, then attaches debounced click
 * listeners to three payment-type views that all forward to onViewClicked. unbind reverses this by
 * clearing every stored field and removing the three listeners, and it can succeed only once per
 * binding. Binding must happen after the activity's content view is in place, because each lookup
 * fails on an id missing from the hierarchy.
 */
package com.android.project.projectkungfu.view.running;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.projectkungfu.R;

public class ChooseDepositActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null here marks the binding as already released.
   */
  private ChooseDepositActivity target;

  /**
   * Kept so unbind can detach the listener from the same view it was set on; the other two view
   * fields play the same role for the alipay and wallet views.
   */
  private View view2131231252;

  private View view2131231250;

  private View view2131231251;

  /**
   * Uses the window's decor view as the search root, so every bound id must be present somewhere
   * in the activity's window.
   */
  @UiThread
  public ChooseDepositActivity_ViewBinding(ChooseDepositActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it; each lookup throws if its id
   * is absent or, for the typed lookups, if the view is of another class.
   */
  @UiThread
  public ChooseDepositActivity_ViewBinding(final ChooseDepositActivity target, View source) {
    this.target = target;

    View view;
    // The quoted string names the field in the error raised when this lookup fails.
    target.onlinePayMoneyOne = Utils.findRequiredViewAsType(source, R.id.online_pay_money_one, "field 'onlinePayMoneyOne'", TextView.class);
    target.onlinePayMoneyFive = Utils.findRequiredViewAsType(source, R.id.online_pay_money_five, "field 'onlinePayMoneyFive'", TextView.class);
    target.onlinePayMoneyTen = Utils.findRequiredViewAsType(source, R.id.online_pay_money_ten, "field 'onlinePayMoneyTen'", TextView.class);
    target.onlinePayMoneyOther = Utils.findRequiredViewAsType(source, R.id.online_pay_money_other, "field 'onlinePayMoneyOther'", TextView.class);
    target.onlinePayMoneyOne1 = Utils.findRequiredViewAsType(source, R.id.online_pay_money_one1, "field 'onlinePayMoneyOne1'", TextView.class);
    target.onlinePayMoneyFive1 = Utils.findRequiredViewAsType(source, R.id.online_pay_money_five1, "field 'onlinePayMoneyFive1'", TextView.class);
    target.onlinePayMoneyTen1 = Utils.findRequiredViewAsType(source, R.id.online_pay_money_ten1, "field 'onlinePayMoneyTen1'", TextView.class);
    target.onlinePayMoneyOther1 = Utils.findRequiredViewAsType(source, R.id.online_pay_money_other1, "field 'onlinePayMoneyOther1'", TextView.class);
    target.depositMode = Utils.findRequiredViewAsType(source, R.id.deposit_mode, "field 'depositMode'", RadioGroup.class);
    target.firstMoneyProportion = Utils.findRequiredViewAsType(source, R.id.first_money_proportion, "field 'firstMoneyProportion'", TextView.class);
    target.secondMoneyProportion = Utils.findRequiredViewAsType(source, R.id.second_money_proportion, "field 'secondMoneyProportion'", TextView.class);
    target.thirdMoneyProportion = Utils.findRequiredViewAsType(source, R.id.third_money_proportion, "field 'thirdMoneyProportion'", TextView.class);
    target.fouthMoneyProportion = Utils.findRequiredViewAsType(source, R.id.fouth_money_proportion, "field 'fouthMoneyProportion'", TextView.class);
    target.ll_xitong = Utils.findRequiredViewAsType(source, R.id.xitong, "field 'll_xitong'", LinearLayout.class);
    target.ll_xitongjiangli = Utils.findRequiredViewAsType(source, R.id.xitongjiangli, "field 'll_xitongjiangli'", LinearLayout.class);
    // All three payment views share one handler, so onViewClicked receives the clicked view to
    // tell them apart.
    view = Utils.findRequiredView(source, R.id.online_pay_type_wx, "method 'onViewClicked'");
    view2131231252 = view;
    // Debouncing drops further clicks across all such listeners until the main thread runs the
    // re-enable step posted after this click, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.online_pay_type_alipay, "method 'onViewClicked'");
    view2131231250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.online_pay_type_wallet, "method 'onViewClicked'");
    view2131231251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseDepositActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding stops holding the activity and any repeat call is rejected by
    // the check above.
    this.target = null;

    // Nulling the activity's view fields lets its views be released; later use of them fails with
    // a NullPointerException.
    target.onlinePayMoneyOne = null;
    target.onlinePayMoneyFive = null;
    target.onlinePayMoneyTen = null;
    target.onlinePayMoneyOther = null;
    target.onlinePayMoneyOne1 = null;
    target.onlinePayMoneyFive1 = null;
    target.onlinePayMoneyTen1 = null;
    target.onlinePayMoneyOther1 = null;
    target.depositMode = null;
    target.firstMoneyProportion = null;
    target.secondMoneyProportion = null;
    target.thirdMoneyProportion = null;
    target.fouthMoneyProportion = null;
    target.ll_xitong = null;
    target.ll_xitongjiangli = null;

    // Removed because each anonymous listener holds target; leaving them on the views would keep
    // the activity reachable through its own views.
    view2131231252.setOnClickListener(null);
    view2131231252 = null;
    view2131231250.setOnClickListener(null);
    view2131231250 = null;
    view2131231251.setOnClickListener(null);
    view2131231251 = null;
  }
}
