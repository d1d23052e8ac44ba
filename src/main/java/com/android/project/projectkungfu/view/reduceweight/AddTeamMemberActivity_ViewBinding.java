/*
 * Connects an AddTeamMemberActivity to its layout: the constructor finds the title bar and member
 * list by ID and writes them into the activity's fields. It then finds five buttons and sends each
 * one's clicks through a debouncing listener to the same activity method, onViewClicked. Each of
 * those buttons is also kept in a field of this class so that unbind can take its listener off
 * again. Binding happens in the constructor, and unbind may run once, after which the activity's
 * two fields are null.
 */
package com.android.project.projectkungfu.view.reduceweight;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.widget.TitleBarLayout;

public class AddTeamMemberActivity_ViewBinding implements Unbinder {
  private AddTeamMemberActivity target;

  /**
   * Held only so unbind can remove the listener from this exact view; the four other view fields
   * do the same for their buttons.
   */
  private View view2131230763;

  private View view2131230764;

  private View view2131230760;

  private View view2131230765;

  private View view2131230761;

  @UiThread
  public AddTeamMemberActivity_ViewBinding(AddTeamMemberActivity target) {
    // Searches the window's decor view, so it must be called after setContentView or the first
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTeamMemberActivity_ViewBinding(final AddTeamMemberActivity target, View source) {
    this.target = target;

    View view;
    target.addTeamMemberTitle = Utils.findRequiredViewAsType(source, R.id.add_team_member_title, "field 'addTeamMemberTitle'", TitleBarLayout.class);
    target.addTeamMemberList = Utils.findRequiredViewAsType(source, R.id.add_team_member_list, "field 'addTeamMemberList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_team_member_wx, "method 'onViewClicked'");
    view2131230763 = view;
    // Butter Knife's debouncing listener ignores further clicks until the main thread re-enables
    // them, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five buttons share this target, so the activity has to tell them apart by the
        // clicked view's ID.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_team_member_wx_circle, "method 'onViewClicked'");
    view2131230764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_team_member_qq, "method 'onViewClicked'");
    view2131230760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_team_member_zone, "method 'onViewClicked'");
    view2131230765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_team_member_sina, "method 'onViewClicked'");
    view2131230761 = view;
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
    AddTeamMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addTeamMemberTitle = null;
    target.addTeamMemberList = null;

    view2131230763.setOnClickListener(null);
    view2131230763 = null;
    view2131230764.setOnClickListener(null);
    view2131230764 = null;
    view2131230760.setOnClickListener(null);
    view2131230760 = null;
    view2131230765.setOnClickListener(null);
    view2131230765 = null;
    view2131230761.setOnClickListener(null);
    view2131230761 = null;
  }
}
