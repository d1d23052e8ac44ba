/*
 * Binds UserAttentionActivity's list and title bar fields. It finds each required view by id under
 * a root view, which is the window's decor view by default, and casts it to the field's type.
 * unbind clears both fields and drops the target, so calling unbind a second time throws
 * IllegalStateException.
 */
package com.android.project.projectkungfu.view.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.widget.TitleBarLayout;

public class UserAttentionActivity_ViewBinding implements Unbinder {
    private UserAttentionActivity target;

    @UiThread
    public UserAttentionActivity_ViewBinding(UserAttentionActivity target) {
        // Using the decor view as the root lets the lookup search the whole window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserAttentionActivity_ViewBinding(UserAttentionActivity target, View source) {
        this.target = target;

        target.attentionList = Utils.findRequiredViewAsType(source, R.id.attention_list, "field 'attentionList'", RecyclerView.class);
        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBarLayout'", TitleBarLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserAttentionActivity target = this.target;
        // The target is nulled on the first unbind, so this guard rejects a repeated call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.attentionList = null;
        target.titleBarLayout = null;
    }
}
