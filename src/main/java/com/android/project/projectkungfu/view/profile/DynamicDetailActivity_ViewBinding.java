/*
 * Connects DynamicDetailActivity's six annotated view fields to views found by id under a source
 * view, casting each to its field's type. It wires the emoji and send views to the activity's
 * onViewClicked through debouncing listeners. unbind undoes all of this by nulling the fields and
 * removing both listeners, and may run only once.
 */
package com.android.project.projectkungfu.view.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.widget.TitleBarLayout;

public class DynamicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private DynamicDetailActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View dynamicDetailAddCommentEmojeView;
  private View dynamicDetailAddCommentSendView;

  @UiThread
  public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target) {
    // Searches the window's decor view, so it must run after setContentView has inflated the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicDetailActivity_ViewBinding(final DynamicDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field when the id is missing from the
    // layout.
    target.dynamicDetail = Utils.findRequiredViewAsType(source, R.id.dynamic_detail, "field 'dynamicDetail'", ListView.class);
    target.dynamicDetailAddCommentInput = Utils.findRequiredViewAsType(source, R.id.dynamic_detail_add_comment_input, "field 'dynamicDetailAddCommentInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.dynamic_detail_add_comment_emoje, "field 'dynamicDetailAddCommentEmoje' and method 'onViewClicked'");
    target.dynamicDetailAddCommentEmoje = Utils.castView(view, R.id.dynamic_detail_add_comment_emoje, "field 'dynamicDetailAddCommentEmoje'", ImageView.class);
    dynamicDetailAddCommentEmojeView = view;
    // The ButterKnife debouncing listener drops clicks that come before its posted re-enable runs,
    // so a quick double tap on send calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dynamic_detail_add_comment_send, "field 'dynamicDetailAddCommentSend' and method 'onViewClicked'");
    target.dynamicDetailAddCommentSend = Utils.castView(view, R.id.dynamic_detail_add_comment_send, "field 'dynamicDetailAddCommentSend'", TextView.class);
    dynamicDetailAddCommentSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.dynamicDetailAddCommentContainer = Utils.findRequiredViewAsType(source, R.id.dynamic_detail_add_comment_container, "field 'dynamicDetailAddCommentContainer'", LinearLayout.class);
    target.dynamicDetailTitle = Utils.findRequiredViewAsType(source, R.id.dynamic_detail_title, "field 'dynamicDetailTitle'", TitleBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicDetailActivity target = this.target;
    // A second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dynamicDetail = null;
    target.dynamicDetailAddCommentInput = null;
    target.dynamicDetailAddCommentEmoje = null;
    target.dynamicDetailAddCommentSend = null;
    target.dynamicDetailAddCommentContainer = null;
    target.dynamicDetailTitle = null;

    // Removing the listeners drops their references to the activity.
    dynamicDetailAddCommentEmojeView.setOnClickListener(null);
    dynamicDetailAddCommentEmojeView = null;
    dynamicDetailAddCommentSendView.setOnClickListener(null);
    dynamicDetailAddCommentSendView = null;
  }
}
