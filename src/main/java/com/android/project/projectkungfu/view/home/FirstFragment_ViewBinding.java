/*
 * Binds FirstFragment's two image views and its list view from a root view, and sends clicks on
 * both images to the fragment's onViewClicked. The constructor looks up each required view and
 * stores it in the fragment's field. It also keeps the two clickable views in its own fields so
 * that unbind can detach their listeners. unbind may run only once; it clears the fragment's
 * fields and both listeners.
 */
package com.android.project.projectkungfu.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.projectkungfu.R;

public class FirstFragment_ViewBinding implements Unbinder {
    private FirstFragment target;

    private View view2131231026;
    private View view2131231040;

    @UiThread
    public FirstFragment_ViewBinding(final FirstFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing; the text names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.home_running_img, "field 'homeRunningImg' and method 'onViewClicked'");
        target.homeRunningImg = Utils.castView(view, R.id.home_running_img, "field 'homeRunningImg'", ImageView.class);
        //homeRunningImg 设置点击监听
        view2131231026 = view;
        // A debouncing listener suppresses rapid repeat taps. Both images call the same handler
        // and pass the clicked view, so the handler can tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });


        view = Utils.findRequiredView(source, R.id.home_weight_img, "field 'homeWeightImg' and method 'onViewClicked'");
        target.homeWeightImg = Utils.castView(view, R.id.home_weight_img, "field 'homeWeightImg'", ImageView.class);
        //homeWeightImg 设置点击监听
        view2131231040 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });


        // The list view is bound by type only, with no click handling.
        target.homeLv = Utils.findRequiredViewAsType(source, R.id.home_lv, "field 'homeLv'", ListView.class);

    }
    @CallSuper
    @Override
    public void unbind() {
        FirstFragment target = this.target;
        // Guards against a second unbind after target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means any later unbind call fails the guard above.
        this.target = null;

        target.homeRunningImg = null;
        target.homeWeightImg = null;
        target.homeLv = null;

        // Detaching the listeners releases them, since each one holds the fragment it calls back.
        view2131231026.setOnClickListener(null);
        view2131231026 = null;
        view2131231040.setOnClickListener(null);
        view2131231040 = null;

    }
}
