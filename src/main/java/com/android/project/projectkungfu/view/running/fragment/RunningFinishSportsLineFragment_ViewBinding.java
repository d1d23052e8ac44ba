/*
 * Wires the views of a finished-run screen into a RunningFinishSportsLineFragment and releases
 * them again. The constructor looks up each view by id in the given root, stores it in the
 * matching fragment field, and attaches debounced click listeners to the two image buttons, both
 * of which forward to the fragment's onViewClicked. unbind must be called once, after
 * construction. It nulls the fragment fields and detaches those listeners, and a second call
 * throws.
 */
package com.android.project.projectkungfu.view.running.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.android.project.projectkungfu.R;

public class RunningFinishSportsLineFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null so that a repeated unbind can be detected.
     */
    private RunningFinishSportsLineFragment target;

    /**
     * Holds the look-map view so that unbind can remove its click listener. view2131231413 does
     * the same for the look-current view.
     */
    private View view2131231414;
    private View view2131231413;

    @UiThread
    public RunningFinishSportsLineFragment_ViewBinding(final RunningFinishSportsLineFragment target, View view) {
        this.target = target;

        // Each findRequiredViewAsType call throws if the id is absent from the layout or the view
        // has a different type. The quoted text names the field in that error.
        target.runningFinishMap = Utils.findRequiredViewAsType(view, R.id.running_finish_map, "field 'runningFinishMap'", MapView.class);
        target.runningFinishDate = Utils.findRequiredViewAsType(view, R.id.running_finish_date, "field 'runningFinishDate'", TextView.class);
        target.runningFinishRunningTime = Utils.findRequiredViewAsType(view, R.id.running_finish_running_time, "field 'runningFinishRunningTime'", TextView.class);
        // The view is fetched untyped first. The same instance can then be kept in view2131231414
        // for unbind and cast separately for the field.
        View lookMapView = Utils.findRequiredView(view, R.id.running_finish_look_map, "field 'runningFinishLookMap' and method 'onViewClicked'");
        target.runningFinishLookMap = Utils.castView(lookMapView, R.id.running_finish_look_map, "field 'runningFinishLookMap'", ImageView.class);
        view2131231414 = lookMapView;
        lookMapView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both buttons call the same onViewClicked, so the fragment must tell them apart
                // by the clicked view's id.
                target.onViewClicked(p0);
            }
        });
        View lookCurrentView = Utils.findRequiredView(view, R.id.running_finish_look_current, "field 'runningFinishLookCurrent' and method 'onViewClicked'");
        target.runningFinishLookCurrent = Utils.castView(lookCurrentView, R.id.running_finish_look_current, "field 'runningFinishLookCurrent'", ImageView.class);
        view2131231413 = lookCurrentView;
        lookCurrentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.runningFinishDistance = Utils.findRequiredViewAsType(view, R.id.running_finish_distance, "field 'runningFinishDistance'", TextView.class);
        target.runningFinishCalorie = Utils.findRequiredViewAsType(view, R.id.running_finish_calorie, "field 'runningFinishCalorie'", TextView.class);
        target.runningFinishFast = Utils.findRequiredViewAsType(view, R.id.running_finish_fast, "field 'runningFinishFast'", TextView.class);
        target.runningFinishSlow = Utils.findRequiredViewAsType(view, R.id.running_finish_slow, "field 'runningFinishSlow'", TextView.class);
        target.runningPacesAverage = Utils.findRequiredViewAsType(view, R.id.running_paces_average, "field 'runningPacesAverage'", TextView.class);

        target.screenShotContainer = Utils.findRequiredViewAsType(view, R.id.screen_shot_container, "field 'screenShotContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RunningFinishSportsLineFragment target = this.target;
        // Guards against unbinding twice. The field is cleared right after this check, so the
        // check catches the next call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.runningFinishMap = null;
        target.runningFinishDate = null;
        target.runningFinishRunningTime = null;
        target.runningFinishLookMap = null;
        target.runningFinishLookCurrent = null;
        target.runningFinishDistance = null;
        target.runningFinishCalorie = null;
        target.runningFinishFast = null;
        target.runningFinishSlow = null;
        target.runningPacesAverage = null;
        target.screenShotContainer = null;

        // The listeners are anonymous classes that capture the fragment. Removing them stops the
        // views from keeping it reachable.
        view2131231414.setOnClickListener(null);
        view2131231414 = null;
        view2131231413.setOnClickListener(null);
        view2131231413 = null;
    }
}
