/*
 * Wires a UserInfoActivity to its layout. The constructor looks up seven display views and stores
 * them in the activity's fields. It also attaches a click listener to seven container views, and
 * every one of them forwards to the activity's single onViewClicked. Each container is also kept
 * in a field of this binder so that unbind can later detach its listener and drop it. Construct
 * the binder after the content view is set, and call unbind at most once; after that, the
 * activity's bound fields are null again.
 */
package com.android.project.projectkungfu.view.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.projectkungfu.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null value to detect a second call.
   */
  private UserInfoActivity target;

  /**
   * Held only so unbind can remove this container's listener; the other six view fields below do
   * the same for their containers.
   */
  private View view2131231679;

  private View view2131231684;

  private View view2131231678;

  private View view2131231682;

  private View view2131231686;

  private View view2131231674;

  private View view2131231676;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Searches from the window's decor view, so the layout must already be set on the activity or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws, with a message naming the field, if the id is absent from source or the view is not
    // an ImageView; the string only feeds that message.
    target.userInfoHeader = Utils.findRequiredViewAsType(source, R.id.user_info_header, "field 'userInfoHeader'", ImageView.class);
    target.userInfoName = Utils.findRequiredViewAsType(source, R.id.user_info_name, "field 'userInfoName'", TextView.class);
    target.userInfoGender = Utils.findRequiredViewAsType(source, R.id.user_info_gender, "field 'userInfoGender'", TextView.class);
    target.userInfoHeight = Utils.findRequiredViewAsType(source, R.id.user_info_height, "field 'userInfoHeight'", TextView.class);
    target.userInfoWeight = Utils.findRequiredViewAsType(source, R.id.user_info_weight, "field 'userInfoWeight'", TextView.class);
    target.userInfoAdress = Utils.findRequiredViewAsType(source, R.id.user_info_adress, "field 'userInfoAdress'", TextView.class);
    target.userInfoBirthday = Utils.findRequiredViewAsType(source, R.id.user_info_birthday, "field 'userInfoBirthday'", TextView.class);
    // From here all seven containers call the same onViewClicked, so the activity tells them apart
    // by the view argument, which is the tapped container itself.
    view = Utils.findRequiredView(source, R.id.user_info_head_container, "method 'onViewClicked'");
    view2131231679 = view;
    // The debouncing listener drops a second tap that arrives in quick succession, so a fast
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_name_container, "method 'onViewClicked'");
    view2131231684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_gender_container, "method 'onViewClicked'");
    view2131231678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_height_container, "method 'onViewClicked'");
    view2131231682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_weight_container, "method 'onViewClicked'");
    view2131231686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_adress_container, "method 'onViewClicked'");
    view2131231674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_birthday_container, "method 'onViewClicked'");
    view2131231676 = view;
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
    UserInfoActivity target = this.target;
    // Clearing target right after this check makes any later call fail here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's fields so it keeps no references to views from the torn-down layout.
    target.userInfoHeader = null;
    target.userInfoName = null;
    target.userInfoGender = null;
    target.userInfoHeight = null;
    target.userInfoWeight = null;
    target.userInfoAdress = null;
    target.userInfoBirthday = null;

    // Each listener captures target, so removing it stops the container views from keeping the
    // activity reachable.
    view2131231679.setOnClickListener(null);
    view2131231679 = null;
    view2131231684.setOnClickListener(null);
    view2131231684 = null;
    view2131231678.setOnClickListener(null);
    view2131231678 = null;
    view2131231682.setOnClickListener(null);
    view2131231682 = null;
    view2131231686.setOnClickListener(null);
    view2131231686 = null;
    view2131231674.setOnClickListener(null);
    view2131231674 = null;
    view2131231676.setOnClickListener(null);
    view2131231676 = null;
  }
}
