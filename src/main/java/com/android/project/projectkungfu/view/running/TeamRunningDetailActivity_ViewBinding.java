/*
 * Binds the views of a team running detail screen to fields of a TeamRunningDetailActivity and
 * wires its back button. The constructor looks up four views by id under a root view, casts each
 * to its expected type and assigns it into the target's fields. The back view also gets a click
 * listener that forwards to the target's onViewClick. unbind clears those fields and the listener,
 * and it may succeed only once per binding.
 */
package com.android.project.projectkungfu.view.running;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.widget.ChuckWaveView;

public class TeamRunningDetailActivity_ViewBinding implements Unbinder {
  private TeamRunningDetailActivity target;

  private View backView;

  @UiThread
  public TeamRunningDetailActivity_ViewBinding(TeamRunningDetailActivity target) {
    // This uses the window's decor view as the lookup root, so the activity's layout must already
    // be set when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamRunningDetailActivity_ViewBinding(final TeamRunningDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, and it uses the description string
    // in the error message.
    view = Utils.findRequiredView(source, R.id.create_team_running_back, "field 'back' and method 'onViewClick'");
    target.back = Utils.castView(view, R.id.create_team_running_back, "field 'back'", ImageView.class);
    // The view is kept in its own field so that unbind can still detach the listener after the
    // target's field has been nulled.
    backView = view;
    // The debouncing listener drops a further click delivered before the previous one has been
    // handled, so a double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.moneyBox = Utils.findRequiredViewAsType(source, R.id.create_team_running_money_box, "field 'moneyBox'", ChuckWaveView.class);
    target.runningList = Utils.findRequiredViewAsType(source, R.id.team_running_member_list, "field 'runningList'", RecyclerView.class);
    target.allMoneyView = Utils.findRequiredViewAsType(source, R.id.team_running_total_money, "field 'allMoneyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamRunningDetailActivity target = this.target;
    // A second unbind call reaches this with target already null and throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.moneyBox = null;
    target.runningList = null;
    target.allMoneyView = null;

    // Removing the listener drops the anonymous class's reference to the target, so the view no
    // longer keeps the activity reachable.
    backView.setOnClickListener(null);
    backView = null;
  }
}
