/*
 * Binds UserDynamicActivity's post list and its three tab TextViews by id under a root view, which
 * is the window's decor view by default. Each tab gets a DebouncingOnClickListener that passes the
 * clicked view to onViewClicked, and ButterKnife's debouncing drops rapid repeat clicks. The tab
 * views are also kept here so that unbind can detach their listeners after it clears the target's
 * fields and drops the target; a second unbind throws IllegalStateException.
 */
package com.android.project.projectkungfu.view.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.projectkungfu.R;

public class UserDynamicActivity_ViewBinding implements Unbinder {
    private UserDynamicActivity target;

    /**
     * Kept apart from the target's fields, which unbind nulls first, so the listeners can still be
     * removed afterwards.
     */
    private View attentionAllDynamicView;
    private View attentionLifeDynamicView;
    private View attentionSportsDynamicView;

    @UiThread
    public UserDynamicActivity_ViewBinding(UserDynamicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserDynamicActivity_ViewBinding(final UserDynamicActivity target, View source) {
        this.target = target;

        View view;
        target.profileDynamicList = Utils.findRequiredViewAsType(source, R.id.profile_dynamic_list, "field 'profileDynamicList'", RecyclerView.class);
        // The view is found once and then cast, so the same instance serves both the field and the
        // click listener; the description string names the field and method in the error if the
        // view is missing or of the wrong type.
        view = Utils.findRequiredView(source, R.id.attention_all_dynamic, "field 'attentionAllDynamic' and method 'onViewClicked'");
        target.attentionAllDynamic = Utils.castView(view, R.id.attention_all_dynamic, "field 'attentionAllDynamic'", TextView.class);
        attentionAllDynamicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.attention_life_dynamic, "field 'attentionLifeDynamic' and method 'onViewClicked'");
        target.attentionLifeDynamic = Utils.castView(view, R.id.attention_life_dynamic, "field 'attentionLifeDynamic'", TextView.class);
        attentionLifeDynamicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.attention_sports_dynamic, "field 'attentionSportsDynamic' and method 'onViewClicked'");
        target.attentionSportsDynamic = Utils.castView(view, R.id.attention_sports_dynamic, "field 'attentionSportsDynamic'", TextView.class);
        attentionSportsDynamicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserDynamicActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.profileDynamicList = null;
        target.attentionAllDynamic = null;
        target.attentionLifeDynamic = null;
        target.attentionSportsDynamic = null;

        // Removing the listeners matters because each anonymous listener captures the target
        // activity, and leaving them on the views would keep that activity reachable.
        attentionAllDynamicView.setOnClickListener(null);
        attentionAllDynamicView = null;
        attentionLifeDynamicView.setOnClickListener(null);
        attentionLifeDynamicView = null;
        attentionSportsDynamicView.setOnClickListener(null);
        attentionSportsDynamicView = null;
    }
}
