/*
 * Binds the views of a PhoneLoginActivity to its fields with Butter Knife utilities, and sends
 * clicks on the back image, the login text and the send-code text to target.onViewClicked(View).
 * The constructor finds each required view under the source view, casts it and stores it on the
 * target. The three clickable views are also kept in this object so that unbind can detach their
 * listeners. unbind may run only once: the first call clears the target reference, so a second
 * call throws IllegalStateException.
 */
package com.android.project.projectkungfu.view.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.projectkungfu.R;

public class PhoneLoginActivity_ViewBinding implements Unbinder {
  private PhoneLoginActivity target;

  private View view2131231279;

  private View view2131231194;

  private View view2131231195;

  @UiThread
  public PhoneLoginActivity_ViewBinding(PhoneLoginActivity target) {
    // With only an activity given, the window's decor view is the root, so every lookup searches
    // the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneLoginActivity_ViewBinding(final PhoneLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is absent. The same View
    // reference is both cast into the field and given a listener.
    view = Utils.findRequiredView(source, R.id.phone_login_back_img, "field 'phoneLoginBackImg' and method 'onViewClicked'");
    target.phoneLoginBackImg = Utils.castView(view, R.id.phone_login_back_img, "field 'phoneLoginBackImg'", ImageView.class);
    view2131231279 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so a quick
    // double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.longinInputPhone = Utils.findRequiredViewAsType(source, R.id.longin_input_phone, "field 'longinInputPhone'", EditText.class);
    target.longinInputPsd = Utils.findRequiredViewAsType(source, R.id.longin_input_psd, "field 'longinInputPsd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_phone_login, "field 'loginPhoneLogin' and method 'onViewClicked'");
    target.loginPhoneLogin = Utils.castView(view, R.id.login_phone_login, "field 'loginPhoneLogin'", TextView.class);
    view2131231194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_send_vercode, "field 'loginSendVercode' and method 'onViewClicked'");
    target.loginSendVercode = Utils.castView(view, R.id.login_send_vercode, "field 'loginSendVercode'", TextView.class);
    view2131231195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneLoginActivity target = this.target;
    // Nulling this.target before the fields makes a repeated unbind fail fast instead of touching
    // the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneLoginBackImg = null;
    target.longinInputPhone = null;
    target.longinInputPsd = null;
    target.loginPhoneLogin = null;
    target.loginSendVercode = null;

    // Listener removal goes through the stored views, because the matching target fields were
    // nulled just above.
    view2131231279.setOnClickListener(null);
    view2131231279 = null;
    view2131231194.setOnClickListener(null);
    view2131231194 = null;
    view2131231195.setOnClickListener(null);
    view2131231195 = null;
  }
}
