/*
 * Binds a SecondFragment's views from its root view and wires its clickable views to the
 * fragment's onViewClicked handlers, following ButterKnife's Unbinder contract. The constructor
 * looks up each view by resource id and casts it where a field needs a specific type. It also
 * keeps each clickable view in its own field, so that unbind can detach exactly those listeners
 * later. unbind clears the fragment's view fields and listeners, and a second call throws.
 */
package com.android.project.projectkungfu.view.target;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.widget.DynamicRecyclerView;

public class SecondFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private SecondFragment target;

  /**
   * Clickable views are kept, one per listener set in the constructor, so that unbind can remove
   * those listeners.
   */
  private View view2131230785;

  private View view2131230788;

  private View view2131230791;

  private View view2131230951;

  private View view2131230949;

  private View view2131230947;

  private View view2131230920;

  @UiThread
  public SecondFragment_ViewBinding(final SecondFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw an exception naming the quoted field when
    // the id is missing from the layout or the view has the wrong type. A layout mismatch
    // therefore fails at bind time rather than showing up later as a null field.
    target.dynamicHeaderRunList = Utils.findRequiredViewAsType(source, R.id.dynamic_header_run_list, "field 'dynamicHeaderRunList'", RecyclerView.class);
    target.profileDynamicList = Utils.findRequiredViewAsType(source, R.id.profile_dynamic_list, "field 'profileDynamicList'", DynamicRecyclerView.class);
    target.dynamicTabSelectLine = Utils.findRequiredView(source, R.id.dynamic_tab_select_line, "field 'dynamicTabSelectLine'");
    target.dynamicTabAttentionLine = Utils.findRequiredView(source, R.id.dynamic_tab_attention_line, "field 'dynamicTabAttentionLine'");
    target.dynamicTabArticalLine = Utils.findRequiredView(source, R.id.dynamic_tab_artical_line, "field 'dynamicTabArticalLine'");
    target.attentionDynamicHeader = Utils.findRequiredViewAsType(source, R.id.attention_dynamic_header, "field 'attentionDynamicHeader'", LinearLayout.class);
    // This view is both a field and a click target, so its description names both. The same view
    // is cast for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.attention_all_dynamic, "field 'attentionAllDynamic' and method 'onViewClicked'");
    target.attentionAllDynamic = Utils.castView(view, R.id.attention_all_dynamic, "field 'attentionAllDynamic'", TextView.class);
    view2131230785 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. This listener
    // passes the clicked view on, so one onViewClicked(View) handler serves every view wired this
    // way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attention_life_dynamic, "field 'attentionLifeDynamic' and method 'onViewClicked'");
    target.attentionLifeDynamic = Utils.castView(view, R.id.attention_life_dynamic, "field 'attentionLifeDynamic'", TextView.class);
    view2131230788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attention_sports_dynamic, "field 'attentionSportsDynamic' and method 'onViewClicked'");
    target.attentionSportsDynamic = Utils.castView(view, R.id.attention_sports_dynamic, "field 'attentionSportsDynamic'", TextView.class);
    view2131230791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_mycommon = Utils.findRequiredViewAsType(source, R.id.tv_mycommon, "field 'tv_mycommon'", TextView.class);
    target.rl_mycommon = Utils.findRequiredViewAsType(source, R.id.rl_mycommon, "field 'rl_mycommon'", RelativeLayout.class);
    // The tab containers are only clickable and have no field on the fragment. Their views are
    // kept solely so that unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.dynamic_tab_select_container, "method 'onViewClicked'");
    view2131230951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dynamic_tab_attention_container, "method 'onViewClicked'");
    view2131230949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dynamic_tab_artical_container, "method 'onViewClicked'");
    view2131230947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dynamic_add, "method 'onViewClicked'");
    view2131230920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The add button calls the no-argument onViewClicked overload, not the one that takes a
        // view.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondFragment target = this.target;
    // Copying target to a local and nulling the field first makes a second unbind throw instead of
    // clearing the fragment twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these fields releases the fragment's references to its old view hierarchy.
    target.dynamicHeaderRunList = null;
    target.profileDynamicList = null;
    target.dynamicTabSelectLine = null;
    target.dynamicTabAttentionLine = null;
    target.dynamicTabArticalLine = null;
    target.attentionDynamicHeader = null;
    target.attentionAllDynamic = null;
    target.attentionLifeDynamic = null;
    target.attentionSportsDynamic = null;
    target.tv_mycommon = null;
    target.rl_mycommon = null;

    // Each kept view loses its listener, which holds the fragment, and the view is then released.
    view2131230785.setOnClickListener(null);
    view2131230785 = null;
    view2131230788.setOnClickListener(null);
    view2131230788 = null;
    view2131230791.setOnClickListener(null);
    view2131230791 = null;
    view2131230951.setOnClickListener(null);
    view2131230951 = null;
    view2131230949.setOnClickListener(null);
    view2131230949 = null;
    view2131230947.setOnClickListener(null);
    view2131230947 = null;
    view2131230920.setOnClickListener(null);
    view2131230920 = null;
  }
}
