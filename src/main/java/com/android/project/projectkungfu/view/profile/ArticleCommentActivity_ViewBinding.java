/*
 * Binds the comment list, reply input, emoji image, send text and input container of an
 * ArticleCommentActivity with Butter Knife required-view lookups. Clicks on the send text go to
 * the no-argument target.onViewClicked(). The send view is also kept in a field, so unbind can
 * remove its listener after nulling the target's fields. unbind may run only once; a second call
 * throws IllegalStateException.
 */
package com.android.project.projectkungfu.view.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.projectkungfu.R;

public class ArticleCommentActivity_ViewBinding implements Unbinder {
  private ArticleCommentActivity target;

  /**
   * Holds the send view found in the constructor; unbind needs it because the matching target
   * field is nulled first.
   */
  private View view2131230931;

  @UiThread
  public ArticleCommentActivity_ViewBinding(ArticleCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleCommentActivity_ViewBinding(final ArticleCommentActivity target, View source) {
    this.target = target;

    View view;
    target.articleCommentList = Utils.findRequiredViewAsType(source, R.id.article_comment_list, "field 'articleCommentList'", RecyclerView.class);
    target.dynamicDetailAddCommentInput = Utils.findRequiredViewAsType(source, R.id.dynamic_detail_add_comment_input, "field 'dynamicDetailAddCommentInput'", EditText.class);
    target.dynamicDetailAddCommentEmoje = Utils.findRequiredViewAsType(source, R.id.dynamic_detail_add_comment_emoje, "field 'dynamicDetailAddCommentEmoje'", ImageView.class);
    // The one found view is both the field value and the click source, so both refer to the same
    // widget.
    view = Utils.findRequiredView(source, R.id.dynamic_detail_add_comment_send, "field 'dynamicDetailAddCommentSend' and method 'onViewClicked'");
    target.dynamicDetailAddCommentSend = Utils.castView(view, R.id.dynamic_detail_add_comment_send, "field 'dynamicDetailAddCommentSend'", TextView.class);
    view2131230931 = view;
    // Rapid repeat taps are debounced before doClick, so a double tap does not issue two reply
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.dynamicDetailAddCommentContainer = Utils.findRequiredViewAsType(source, R.id.dynamic_detail_add_comment_container, "field 'dynamicDetailAddCommentContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.articleCommentList = null;
    target.dynamicDetailAddCommentInput = null;
    target.dynamicDetailAddCommentEmoje = null;
    target.dynamicDetailAddCommentSend = null;
    target.dynamicDetailAddCommentContainer = null;

    view2131230931.setOnClickListener(null);
    view2131230931 = null;
  }
}
