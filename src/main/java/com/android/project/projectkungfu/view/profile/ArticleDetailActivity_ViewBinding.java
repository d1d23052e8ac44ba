/*
 * Binds the article screen's views to fields of ArticleDetailActivity and routes clicks on four of
 * them to its single onViewClicked handler, and unbind reverses all of it. The one-argument
 * constructor uses the window's decor view as the root to search. Each clickable view is also kept
 * in a field of this class, so unbind can remove its listener after the activity's fields are
 * cleared. unbind works once, because it clears target; a second call throws.
 */
package com.android.project.projectkungfu.view.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.projectkungfu.R;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live. unbind uses null here to detect a repeated call.
   */
  private ArticleDetailActivity target;

  /**
   * Kept separately from target.articleCommentCount so the listener can still be removed after
   * that field is nulled.
   */
  private View articleCommentCountView;

  private View sharedImgView;

  private View articleAddCommentLayoutView;

  private View articleCommentImgView;

  @UiThread
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleDetailActivity_ViewBinding(final ArticleDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a WebView. The quoted text names the field in
    // that error.
    target.articleContent = Utils.findRequiredViewAsType(source, R.id.article_content, "field 'articleContent'", WebView.class);
    // The view is found and cast in two steps because the uncast view also receives the click
    // listener below.
    view = Utils.findRequiredView(source, R.id.article_comment_count, "field 'articleCommentCount' and method 'onViewClicked'");
    target.articleCommentCount = Utils.castView(view, R.id.article_comment_count, "field 'articleCommentCount'", TextView.class);
    articleCommentCountView = view;
    // All four listeners call the same onViewClicked, which tells the source apart by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shared_img, "field 'sharedImg' and method 'onViewClicked'");
    target.sharedImg = Utils.castView(view, R.id.shared_img, "field 'sharedImg'", ImageView.class);
    sharedImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No click handler here, so this view needs no field of its own.
    target.containerView = Utils.findRequiredViewAsType(source, R.id.container_view, "field 'containerView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.article_add_comment_layout, "field 'articleAddCommentLayout' and method 'onViewClicked'");
    target.articleAddCommentLayout = Utils.castView(view, R.id.article_add_comment_layout, "field 'articleAddCommentLayout'", TextView.class);
    articleAddCommentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.article_comment_img, "field 'articleCommentImg' and method 'onViewClicked'");
    target.articleCommentImg = Utils.castView(view, R.id.article_comment_img, "field 'articleCommentImg'", ImageView.class);
    articleCommentImgView = view;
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
    ArticleDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so a repeated call fails at the check above instead of
    // running again.
    this.target = null;

    target.articleContent = null;
    target.articleCommentCount = null;
    target.sharedImg = null;
    target.containerView = null;
    target.articleAddCommentLayout = null;
    target.articleCommentImg = null;

    // Removing the listeners drops the anonymous listeners, and with them their reference to the
    // activity.
    articleCommentCountView.setOnClickListener(null);
    articleCommentCountView = null;
    sharedImgView.setOnClickListener(null);
    sharedImgView = null;
    articleAddCommentLayoutView.setOnClickListener(null);
    articleAddCommentLayoutView = null;
    articleCommentImgView.setOnClickListener(null);
    articleCommentImgView = null;
  }
}
