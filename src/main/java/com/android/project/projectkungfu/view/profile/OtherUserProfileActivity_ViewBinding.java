/*
 * Binds the activity's profileOtherInfo ListView to the view with id profile_other_info, looked up
 * in the window's decor view by default, and clears that field again on unbind.
 */
package com.android.project.projectkungfu.view.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.project.projectkungfu.R;

public class OtherUserProfileActivity_ViewBinding implements Unbinder {
    private OtherUserProfileActivity target;

    @UiThread
    public OtherUserProfileActivity_ViewBinding(OtherUserProfileActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OtherUserProfileActivity_ViewBinding(OtherUserProfileActivity target, View source) {
        this.target = target;

        target.profileOtherInfo = Utils.findRequiredViewAsType(source, R.id.profile_other_info, "field 'profileOtherInfo'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, because target is nulled after the first.
        OtherUserProfileActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.profileOtherInfo = null;
    }
}
