/*
 * Connects SendDynamicActivity's annotated fields and click handler to views in its layout through
 * ButterKnife. The constructor looks up each view by id, assigns it to the target and attaches
 * debounced click listeners that call onViewClicked. unbind undoes this by clearing the fields and
 * listeners, and it may run only once.
 */
package com.android.project.projectkungfu.view.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.projectkungfu.R;

public class SendDynamicActivity_ViewBinding implements Unbinder {
  private SendDynamicActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View sendDynamicCancelView;
  private View sendDynamicSureView;

  @UiThread
  public SendDynamicActivity_ViewBinding(SendDynamicActivity target) {
    // With no view given, the activity window's decor view is used as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendDynamicActivity_ViewBinding(final SendDynamicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.send_dynamic_cancel, "field 'sendDynamicCancel' and method 'onViewClicked'");
    target.sendDynamicCancel = Utils.castView(view, R.id.send_dynamic_cancel, "field 'sendDynamicCancel'", TextView.class);
    sendDynamicCancelView = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so a double tap on send does not
    // post twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_dynamic_sure, "field 'sendDynamicSure' and method 'onViewClicked'");
    target.sendDynamicSure = Utils.castView(view, R.id.send_dynamic_sure, "field 'sendDynamicSure'", TextView.class);
    sendDynamicSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.addDynamicImgList = Utils.findRequiredViewAsType(source, R.id.add_dynamic_img_list, "field 'addDynamicImgList'", RecyclerView.class);
    target.sendDynamicContent = Utils.findRequiredViewAsType(source, R.id.send_dynamic_content, "field 'sendDynamicContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendDynamicActivity target = this.target;
    // A second call throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sendDynamicCancel = null;
    target.sendDynamicSure = null;
    target.addDynamicImgList = null;
    target.sendDynamicContent = null;

    sendDynamicCancelView.setOnClickListener(null);
    sendDynamicCancelView = null;
    sendDynamicSureView.setOnClickListener(null);
    sendDynamicSureView = null;
  }
}
