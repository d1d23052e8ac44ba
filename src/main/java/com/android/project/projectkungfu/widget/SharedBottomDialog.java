/*
 * A Dialog subclass that adds no behaviour of its own: each of its three constructors passes its
 * arguments straight to the matching Dialog constructor, leaving content and styling to callers.
 */
package com.android.project.projectkungfu.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 自定义分享布局
 */

public class SharedBottomDialog extends Dialog{

    public SharedBottomDialog(Context context) {
        super(context);
    }

    public SharedBottomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected SharedBottomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
