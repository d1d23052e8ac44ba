/*
 * Binds the title bar and comment edit text of an ArticaleAddCommentActivity to its fields with
 * Butter Knife required-view lookups. Binding fails at once if either id is missing or has the
 * wrong type. unbind nulls both fields and may run only once; a second call throws
 * IllegalStateException.
 */
package com.android.project.projectkungfu.view.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.widget.TitleBarLayout;

public class ArticaleAddCommentActivity_ViewBinding implements Unbinder {
  private ArticaleAddCommentActivity target;

  @UiThread
  public ArticaleAddCommentActivity_ViewBinding(ArticaleAddCommentActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticaleAddCommentActivity_ViewBinding(ArticaleAddCommentActivity target, View source) {
    this.target = target;

    target.articleAddCommentTitle = Utils.findRequiredViewAsType(source, R.id.article_add_comment_title, "field 'articleAddCommentTitle'", TitleBarLayout.class);
    target.articleAddCommentEdit = Utils.findRequiredViewAsType(source, R.id.article_add_comment_edit, "field 'articleAddCommentEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticaleAddCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before nulling the fields is what makes a repeated call reach the
    // exception above.
    this.target = null;

    target.articleAddCommentTitle = null;
    target.articleAddCommentEdit = null;
  }
}
