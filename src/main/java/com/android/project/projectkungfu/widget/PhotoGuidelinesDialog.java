/*
 * Shows the photo guidelines layout as a dialog and closes it when the confirm view is tapped. The
 * layout is inflated in onCreate, which the platform runs before the dialog is first shown, so the
 * confirm view exists only from then on.
 */
package com.android.project.projectkungfu.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.project.projectkungfu.R;

/**
 * 照片规范
 */
public class PhotoGuidelinesDialog extends Dialog {
    private Context context;
    private TextView makeSure;

    public PhotoGuidelinesDialog(Context context) {
        super(context);
    }

    public PhotoGuidelinesDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected PhotoGuidelinesDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_guidelines_dialog);
        // Must come after setContentView; before it the lookup finds no view and the next line
        // would throw.
        makeSure = findViewById(R.id.make_sure);
        makeSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Qualified with the dialog class because a plain this inside the anonymous
                // listener is the listener, not the dialog.
                PhotoGuidelinesDialog.this.dismiss();
            }
        });
    }
}
