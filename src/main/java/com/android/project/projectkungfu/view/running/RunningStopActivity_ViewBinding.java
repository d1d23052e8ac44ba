/*
 * Connects RunningStopActivity's annotated fields to views found by id in the source view, which
 * is the decor view when only the activity is given. Five of those views get debounced click
 * listeners that all forward the clicked view to the same onViewClicked, which switches on its id.
 * Each clickable view is also kept in its own field so unbind can detach its listener. unbind
 * clears every bound field and listener, and a second call throws.
 */
package com.android.project.projectkungfu.view.running;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.projectkungfu.R;

public class RunningStopActivity_ViewBinding implements Unbinder {
  private RunningStopActivity target;

  private View view7f0802ad;

  private View view7f0802b9;

  private View view7f0802ba;

  private View view7f0802bc;

  private View view7f0802b0;

  @UiThread
  public RunningStopActivity_ViewBinding(RunningStopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RunningStopActivity_ViewBinding(final RunningStopActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing and castView then checks the type, so a
    // clickable view is both assigned to its field and remembered for unbind.
    view = Utils.findRequiredView(source, R.id.running_finish_back, "field 'runningFinishBack' and method 'onViewClicked'");
    target.runningFinishBack = Utils.castView(view, R.id.running_finish_back, "field 'runningFinishBack'", ImageView.class);
    view7f0802ad = view;
    // The listener passes p0, the clicked view, so onViewClicked can tell the five buttons apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.running_finish_screenshot, "field 'runningFinishScreenshot' and method 'onViewClicked'");
    target.runningFinishScreenshot = Utils.castView(view, R.id.running_finish_screenshot, "field 'runningFinishScreenshot'", ImageView.class);
    view7f0802b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.running_finish_shared, "field 'runningFinishShared' and method 'onViewClicked'");
    target.runningFinishShared = Utils.castView(view, R.id.running_finish_shared, "field 'runningFinishShared'", ImageView.class);
    view7f0802ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are looked up and type-checked in one call.
    target.runningFinishSportViewpager = Utils.findRequiredViewAsType(source, R.id.running_finish_sport_viewpager, "field 'runningFinishSportViewpager'", ViewPager.class);
    target.runningFinishSportLineText = Utils.findRequiredViewAsType(source, R.id.running_finish_sport_line_text, "field 'runningFinishSportLineText'", TextView.class);
    // These indicator views are bound as plain View, so any view type in the layout is accepted.
    target.runningFinishSportLineView = Utils.findRequiredView(source, R.id.running_finish_sport_line_view, "field 'runningFinishSportLineView'");
    view = Utils.findRequiredView(source, R.id.running_finish_sport_line_container, "field 'runningFinishSportLineContainer' and method 'onViewClicked'");
    target.runningFinishSportLineContainer = Utils.castView(view, R.id.running_finish_sport_line_container, "field 'runningFinishSportLineContainer'", RelativeLayout.class);
    view7f0802bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.runningFinishDetailDataText = Utils.findRequiredViewAsType(source, R.id.running_finish_detail_data_text, "field 'runningFinishDetailDataText'", TextView.class);
    target.runningFinishDetailDataView = Utils.findRequiredView(source, R.id.running_finish_detail_data_view, "field 'runningFinishDetailDataView'");
    view = Utils.findRequiredView(source, R.id.running_finish_detail_data_container, "field 'runningFinishDetailDataContainer' and method 'onViewClicked'");
    target.runningFinishDetailDataContainer = Utils.castView(view, R.id.running_finish_detail_data_container, "field 'runningFinishDetailDataContainer'", RelativeLayout.class);
    view7f0802b0 = view;
    // Like the others, this debounced listener ignores a click that arrives before its re-enable
    // runnable runs, so a quick double tap on a tab or on back is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // roodView is later passed as the parent for the share popup.
    target.roodView = Utils.findRequiredViewAsType(source, R.id.rood_view, "field 'roodView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RunningStopActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to views after unbind.
    target.runningFinishBack = null;
    target.runningFinishScreenshot = null;
    target.runningFinishShared = null;
    target.runningFinishSportViewpager = null;
    target.runningFinishSportLineText = null;
    target.runningFinishSportLineView = null;
    target.runningFinishSportLineContainer = null;
    target.runningFinishDetailDataText = null;
    target.runningFinishDetailDataView = null;
    target.runningFinishDetailDataContainer = null;
    target.roodView = null;

    // Each stored clickable view drops its listener, which would otherwise keep a reference to
    // target.
    view7f0802ad.setOnClickListener(null);
    view7f0802ad = null;
    view7f0802b9.setOnClickListener(null);
    view7f0802b9 = null;
    view7f0802ba.setOnClickListener(null);
    view7f0802ba = null;
    view7f0802bc.setOnClickListener(null);
    view7f0802bc = null;
    view7f0802b0.setOnClickListener(null);
    view7f0802b0 = null;
  }
}
