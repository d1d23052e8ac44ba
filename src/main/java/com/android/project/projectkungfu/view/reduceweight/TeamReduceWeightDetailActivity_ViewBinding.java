/*
 * Binds the team detail activity's views from a root view into the activity's fields, and routes a
 * debounced click on the back image to onViewClicked. The constructor looks up each required view
 * by id and casts it to the field's type. unbind later clears those fields and removes the click
 * listener, so it must run at most once after construction.
 */
package com.android.project.projectkungfu.view.reduceweight;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.widget.ChuckWaveView;

public class TeamReduceWeightDetailActivity_ViewBinding implements Unbinder {
    private TeamReduceWeightDetailActivity target;

    /**
     * Kept so unbind can remove the click listener from the back image view.
     */
    private View view2131230883;

    @UiThread
    public TeamReduceWeightDetailActivity_ViewBinding(TeamReduceWeightDetailActivity target) {
        // Uses the window's decor view as the root, so the activity's content must be set before
        // this runs or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeamReduceWeightDetailActivity_ViewBinding(final TeamReduceWeightDetailActivity target, View source) {
        this.target = target;

        View view;
        target.creatReduceWeightMoneyBox = Utils.findRequiredViewAsType(source, R.id.creat_reduce_weight_money_box, "field 'creatReduceWeightMoneyBox'", ChuckWaveView.class);
        target.reduceWeightMemberList = Utils.findRequiredViewAsType(source, R.id.reduce_weight_member_list, "field 'reduceWeightMemberList'", RecyclerView.class);
        target.allMoneyText = Utils.findRequiredViewAsType(source, R.id.team_reduce_weight_total_money, "field 'allMoneyText'", TextView.class);
        target.reportHint = Utils.findRequiredViewAsType(source, R.id.team_reduce_report_hint, "field 'reportHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.creat_reduce_weight_back_img, "method 'onViewClicked'");
        view2131230883 = view;
        // DebouncingOnClickListener suppresses rapid repeat taps, so a quick double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TeamReduceWeightDetailActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.creatReduceWeightMoneyBox = null;
        target.reduceWeightMemberList = null;
        target.allMoneyText = null;
        target.reportHint = null;

        view2131230883.setOnClickListener(null);
        view2131230883 = null;
    }
}
