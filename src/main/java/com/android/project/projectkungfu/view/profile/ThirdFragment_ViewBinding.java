/*
 * Connects ThirdFragment's annotated fields to views in its layout and sends clicks on sixteen
 * views to its onViewClicked method. The constructor looks up each required id in the given root
 * view, checks its type, stores it on the fragment and, for clickable ids, installs a listener
 * that forwards the clicked view. Views that take a listener are also kept in fields here so that
 * unbind can detach them. unbind nulls the fragment's bound fields and listeners and may run only
 * once per binding instance. ButterKnife.bind in ThirdFragment.onCreateView creates an instance,
 * and the returned Unbinder is what onDestroyView calls.
 */
package com.android.project.projectkungfu.view.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.projectkungfu.R;

public class ThirdFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; set to null by unbind, which is how a second unbind is
   * detected.
   */
  private ThirdFragment target;

  /**
   * Each of these holds a view that got a click listener, kept only so unbind can remove that
   * listener; the container views exist solely here and have no field on the fragment.
   */
  private View profileIntentImView;
  private View profileIntentSettingView;
  private View profileUserWalletView;
  private View profileUserDynamicView;
  private View profileUserImView;
  private View profileAboutKungfuView;
  private View profileUserHeaderView;
  private View profileUserAttentionCountView;
  private View profileUserFansCountView;
  private View invitationView;
  private View distanceContainerView;
  private View moneyContainerView;
  private View timeContainerView;
  private View finishContainerView;
  private View weightContainerView;
  private View fractionContainerView;

  @UiThread
  public ThirdFragment_ViewBinding(final ThirdFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with the given description if the id is
    // missing; the description names both the field and the click method so the message points at
    // what needs it.
    view = Utils.findRequiredView(source, R.id.profile_intent_im, "field 'profileIntentIm' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, so a layout type change shows up at
    // bind time rather than on first use.
    target.profileIntentIm = Utils.castView(view, R.id.profile_intent_im, "field 'profileIntentIm'", ImageView.class);
    profileIntentImView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a quick double tap does not
    // open the target screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so onViewClicked can branch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_intent_setting, "field 'profileIntentSetting' and method 'onViewClicked'");
    target.profileIntentSetting = Utils.castView(view, R.id.profile_intent_setting, "field 'profileIntentSetting'", ImageView.class);
    profileIntentSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for the fragment's field only, with no click listener; the wallet tap is handled by
    // the row around it.
    target.walletImg = Utils.findRequiredViewAsType(source, R.id.wallet_img, "field 'walletImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.profile_user_wallet, "field 'profileUserWallet' and method 'onViewClicked'");
    target.profileUserWallet = Utils.castView(view, R.id.profile_user_wallet, "field 'profileUserWallet'", RelativeLayout.class);
    profileUserWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_user_dynamic, "field 'profileUserDynamic' and method 'onViewClicked'");
    target.profileUserDynamic = Utils.castView(view, R.id.profile_user_dynamic, "field 'profileUserDynamic'", RelativeLayout.class);
    profileUserDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_user_im, "field 'profileUserIm' and method 'onViewClicked'");
    target.profileUserIm = Utils.castView(view, R.id.profile_user_im, "field 'profileUserIm'", RelativeLayout.class);
    profileUserImView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_about_kungfu, "field 'profileAboutKungfu' and method 'onViewClicked'");
    target.profileAboutKungfu = Utils.castView(view, R.id.profile_about_kungfu, "field 'profileAboutKungfu'", RelativeLayout.class);
    profileAboutKungfuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_user_header, "field 'profileUserHeader' and method 'onViewClicked'");
    target.profileUserHeader = Utils.castView(view, R.id.profile_user_header, "field 'profileUserHeader'", ImageView.class);
    profileUserHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain field bindings use findRequiredViewAsType, which does lookup and type check in one
    // call because no listener needs the raw view.
    target.profileUserName = Utils.findRequiredViewAsType(source, R.id.profile_user_name, "field 'profileUserName'", TextView.class);
    target.profileUserAdress = Utils.findRequiredViewAsType(source, R.id.profile_user_adress, "field 'profileUserAdress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.profile_user_attention_count, "field 'profileUserAttentionCount' and method 'onViewClicked'");
    target.profileUserAttentionCount = Utils.castView(view, R.id.profile_user_attention_count, "field 'profileUserAttentionCount'", TextView.class);
    profileUserAttentionCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_user_fans_count, "field 'profileUserFansCount' and method 'onViewClicked'");
    target.profileUserFansCount = Utils.castView(view, R.id.profile_user_fans_count, "field 'profileUserFansCount'", TextView.class);
    profileUserFansCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.profileAllContainer = Utils.findRequiredViewAsType(source, R.id.profile_all_container, "field 'profileAllContainer'", LinearLayout.class);
    target.profileOtherUserDistance = Utils.findRequiredViewAsType(source, R.id.profile_other_user_distance, "field 'profileOtherUserDistance'", TextView.class);
    target.profileOtherUserTotalReward = Utils.findRequiredViewAsType(source, R.id.profile_other_user_total_reward, "field 'profileOtherUserTotalReward'", TextView.class);
    target.homeReduceWeight = Utils.findRequiredViewAsType(source, R.id.home_reduce_weight, "field 'homeReduceWeight'", TextView.class);
    target.profileOtherUserTime = Utils.findRequiredViewAsType(source, R.id.profile_other_user_time, "field 'profileOtherUserTime'", TextView.class);
    target.profileOtherUserTotalFrequency = Utils.findRequiredViewAsType(source, R.id.profile_other_user_total_frequency, "field 'profileOtherUserTotalFrequency'", TextView.class);
    // Red-dot views are bound as plain View, so any view type in the layout is accepted.
    target.haveNewNotifyMsg = Utils.findRequiredView(source, R.id.have_new_notify_msg, "field 'haveNewNotifyMsg'");
    target.haveNewReplay = Utils.findRequiredView(source, R.id.have_new_replay, "field 'haveNewReplay'");
    view = Utils.findRequiredView(source, R.id.profile_user_yaoqing, "field 'rl_invitation' and method 'onViewClicked'");
    target.rl_invitation = Utils.castView(view, R.id.profile_user_yaoqing, "field 'rl_invitation'", RelativeLayout.class);
    invitationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imNewMessageNotice = Utils.findRequiredView(source, R.id.have_new_im, "field 'imNewMessageNotice'");
    // Container ids are bound for clicks only; the fragment has no field for them and tells them
    // apart by id in onViewClicked.
    view = Utils.findRequiredView(source, R.id.distance_container, "method 'onViewClicked'");
    distanceContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.money_container, "method 'onViewClicked'");
    moneyContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_container, "method 'onViewClicked'");
    timeContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish_container, "method 'onViewClicked'");
    finishContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weight_container, "method 'onViewClicked'");
    weightContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fraction_container, "method 'onViewClicked'");
    fractionContainerView = view;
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
    ThirdFragment target = this.target;
    // A second unbind on the same instance fails here instead of dereferencing cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard above trips on any later call.
    this.target = null;

    // Nulling the fragment's view fields stops the fragment from keeping the destroyed view tree
    // reachable; the fraction field is not cleared here because it is not bound here.
    target.profileIntentIm = null;
    target.profileIntentSetting = null;
    target.walletImg = null;
    target.profileUserWallet = null;
    target.profileUserDynamic = null;
    target.profileUserIm = null;
    target.profileAboutKungfu = null;
    target.profileUserHeader = null;
    target.profileUserName = null;
    target.profileUserAdress = null;
    target.profileUserAttentionCount = null;
    target.profileUserFansCount = null;
    target.profileAllContainer = null;
    target.profileOtherUserDistance = null;
    target.profileOtherUserTotalReward = null;
    target.homeReduceWeight = null;
    target.profileOtherUserTime = null;
    target.profileOtherUserTotalFrequency = null;
    target.haveNewNotifyMsg = null;
    target.haveNewReplay = null;
    target.rl_invitation = null;
    target.imNewMessageNotice = null;

    // Removing each listener breaks the link from the view back to the fragment held by the
    // anonymous listener, and the stored reference is then dropped.
    profileIntentImView.setOnClickListener(null);
    profileIntentImView = null;
    profileIntentSettingView.setOnClickListener(null);
    profileIntentSettingView = null;
    profileUserWalletView.setOnClickListener(null);
    profileUserWalletView = null;
    profileUserDynamicView.setOnClickListener(null);
    profileUserDynamicView = null;
    profileUserImView.setOnClickListener(null);
    profileUserImView = null;
    profileAboutKungfuView.setOnClickListener(null);
    profileAboutKungfuView = null;
    profileUserHeaderView.setOnClickListener(null);
    profileUserHeaderView = null;
    profileUserAttentionCountView.setOnClickListener(null);
    profileUserAttentionCountView = null;
    profileUserFansCountView.setOnClickListener(null);
    profileUserFansCountView = null;
    invitationView.setOnClickListener(null);
    invitationView = null;
    distanceContainerView.setOnClickListener(null);
    distanceContainerView = null;
    moneyContainerView.setOnClickListener(null);
    moneyContainerView = null;
    timeContainerView.setOnClickListener(null);
    timeContainerView = null;
    finishContainerView.setOnClickListener(null);
    finishContainerView = null;
    weightContainerView.setOnClickListener(null);
    weightContainerView = null;
    fractionContainerView.setOnClickListener(null);
    fractionContainerView = null;
  }
}
