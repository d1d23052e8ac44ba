/*
 * Binds the search activity's calendar title, calendar icon, week header row and day grid to its
 * fields. The one-argument constructor uses the activity window's decor view as the root. The
 * two-argument constructor looks up each view by id and casts it to the field's type. unbind
 * clears all four fields and may run only once.
 */
package com.android.project.projectkungfu.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.widget.CalendarGrideView;

public class SignInRecordSearchActivity_ViewBinding implements Unbinder {
    private SignInRecordSearchActivity target;

    @UiThread
    public SignInRecordSearchActivity_ViewBinding(SignInRecordSearchActivity target) {
        // Lookup starts from the whole window, so the content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignInRecordSearchActivity_ViewBinding(SignInRecordSearchActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has a different type.
        target.homeHeaderCalendarTitle = Utils.findRequiredViewAsType(source, R.id.home_header_calendar_title, "field 'homeHeaderCalendarTitle'", TextView.class);
        target.homeHeaderCalendarShowImg = Utils.findRequiredViewAsType(source, R.id.home_header_calendar_show_img, "field 'homeHeaderCalendarShowImg'", ImageView.class);
        target.homeHeaderWeek = Utils.findRequiredViewAsType(source, R.id.home_header_week, "field 'homeHeaderWeek'", LinearLayout.class);
        target.homeDataGv = Utils.findRequiredViewAsType(source, R.id.home_data_gv, "field 'homeDataGv'", CalendarGrideView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SignInRecordSearchActivity target = this.target;
        // A second unbind fails here because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.homeHeaderCalendarTitle = null;
        target.homeHeaderCalendarShowImg = null;
        target.homeHeaderWeek = null;
        target.homeDataGv = null;

    }
}
