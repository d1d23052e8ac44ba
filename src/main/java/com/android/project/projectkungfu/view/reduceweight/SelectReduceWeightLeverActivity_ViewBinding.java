/*
 * Attaches seven view fields of SelectReduceWeightLeverActivity to its layout and routes clicks on
 * the low and high level containers to onViewClicked. The two clickable views are also held here,
 * so unbind can remove their listeners before it releases every field.
 */
package com.android.project.projectkungfu.view.reduceweight;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.projectkungfu.R;
import com.kyleduo.switchbutton.SwitchButton;

public class SelectReduceWeightLeverActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call throws because of that.
   */
  private SelectReduceWeightLeverActivity target;

  private View view2131231477;

  private View view2131231476;

  @UiThread
  public SelectReduceWeightLeverActivity_ViewBinding(SelectReduceWeightLeverActivity target) {
    // Searches the decor view, so binding must run after setContentView, as the activity's
    // onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectReduceWeightLeverActivity_ViewBinding(final SelectReduceWeightLeverActivity target,
      View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.runModeText = Utils.findRequiredViewAsType(source, R.id.run_mode_text, "field 'runModeText'", TextView.class);
    target.isIntelligentMatch = Utils.findRequiredViewAsType(source, R.id.is_intelligent_match, "field 'isIntelligentMatch'", SwitchButton.class);
    // The low container is both a field and a click source, so it is found once and then cast, and
    // one lookup serves both uses.
    view = Utils.findRequiredView(source, R.id.select_reduce_lever_low, "field 'levelLow' and method 'onViewClicked'");
    target.levelLow = Utils.castView(view, R.id.select_reduce_lever_low, "field 'levelLow'", LinearLayout.class);
    view2131231477 = view;
    // Debounced: a further click arriving before the main thread re-enables clicks is dropped. A
    // quick double tap therefore does not build the bundle and ask about photos twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commonLevelText = Utils.findRequiredViewAsType(source, R.id.reduce_weight_common_text, "field 'commonLevelText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_reduce_lever_high, "field 'levelHeight' and method 'onViewClicked'");
    target.levelHeight = Utils.castView(view, R.id.select_reduce_lever_high, "field 'levelHeight'", LinearLayout.class);
    view2131231476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.professionalText = Utils.findRequiredViewAsType(source, R.id.reduce_weight_professional_text, "field 'professionalText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectReduceWeightLeverActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the state check above fails on any later call.
    this.target = null;

    target.back = null;
    target.runModeText = null;
    target.isIntelligentMatch = null;
    target.levelLow = null;
    target.commonLevelText = null;
    target.levelHeight = null;
    target.professionalText = null;

    // Listeners are removed from the kept views, which ends the listeners' hold on the activity.
    view2131231477.setOnClickListener(null);
    view2131231477 = null;
    view2131231476.setOnClickListener(null);
    view2131231476 = null;
  }
}
