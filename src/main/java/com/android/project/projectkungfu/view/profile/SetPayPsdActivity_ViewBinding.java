/*
 * Butter Knife binding for SetPayPsdActivity. It looks up six views and stores them on the
 * activity. It also attaches debouncing click listeners to the send-code TextView and the sure
 * Button, and both listeners call onViewClicked with the clicked view. The two clickable views are
 * kept here as well, so unbind can detach their listeners after clearing the activity's fields.
 */
package com.android.project.projectkungfu.view.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.projectkungfu.R;

/**
 * Binds the phone, code and password fields of SetPayPsdActivity, and routes clicks on the send
 * code and sure buttons to onViewClicked.
 */
public class SetPayPsdActivity_ViewBinding implements Unbinder {
  private SetPayPsdActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View viewSetPayPsdSendVercode;

  private View viewModifyPsdSure;

  @UiThread
  public SetPayPsdActivity_ViewBinding(SetPayPsdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPayPsdActivity_ViewBinding(final SetPayPsdActivity target, View source) {
    this.target = target;

    View view;
    target.setPayPsdPhone = Utils.findRequiredViewAsType(source, R.id.set_pay_psd_phone, "field 'setPayPsdPhone'", TextView.class);
    // findRequiredView followed by castView is used here instead of findRequiredViewAsType,
    // because the plain View is needed both to hold and to receive the listener.
    view = Utils.findRequiredView(source, R.id.set_pay_psd_send_vercode, "field 'setPayPsdSendVercode' and method 'onViewClicked'");
    target.setPayPsdSendVercode = Utils.castView(view, R.id.set_pay_psd_send_vercode, "field 'setPayPsdSendVercode'", TextView.class);
    viewSetPayPsdSendVercode = view;
    // DebouncingOnClickListener ignores clicks that come too close together, so a quick double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.setPayPsdInputVercode = Utils.findRequiredViewAsType(source, R.id.set_pay_psd_input_vercode, "field 'setPayPsdInputVercode'", EditText.class);
    target.setPayPsdNew = Utils.findRequiredViewAsType(source, R.id.set_pay_psd_new, "field 'setPayPsdNew'", EditText.class);
    target.setPayPsdNewAgain = Utils.findRequiredViewAsType(source, R.id.set_pay_psd_new_again, "field 'setPayPsdNewAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.modify_psd_sure, "field 'modifyPsdSure' and method 'onViewClicked'");
    target.modifyPsdSure = Utils.castView(view, R.id.modify_psd_sure, "field 'modifyPsdSure'", Button.class);
    viewModifyPsdSure = view;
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
    SetPayPsdActivity target = this.target;
    // A second unbind call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setPayPsdPhone = null;
    target.setPayPsdSendVercode = null;
    target.setPayPsdInputVercode = null;
    target.setPayPsdNew = null;
    target.setPayPsdNewAgain = null;
    target.modifyPsdSure = null;

    // The listeners are removed before the view references are dropped, because each anonymous
    // listener holds the activity through target.
    viewSetPayPsdSendVercode.setOnClickListener(null);
    viewSetPayPsdSendVercode = null;
    viewModifyPsdSure.setOnClickListener(null);
    viewModifyPsdSure = null;
  }
}
