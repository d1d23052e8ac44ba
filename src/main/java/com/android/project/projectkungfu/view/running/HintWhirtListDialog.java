/*
 * Builds one dialog in the constructor from the layout_running_hint layout, stretched to full
 * size, and keeps it so show and onDismissListener both act on that same instance. Tapping
 * sure_hint, pressing back or touching outside closes it, and any listener set through
 * onDismissListener then runs.
 */
package com.android.project.projectkungfu.view.running;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.android.project.projectkungfu.R;

@SuppressWarnings({"FieldCanBeLocal", "ResultOfMethodCallIgnored"})
public class HintWhirtListDialog {
    private Context context;
    private Dialog dialog;
    public HintWhirtListDialog(Context context) {
        this.context = context;
        initDialogLayout(context);
    }

    private void initDialogLayout(Context context) {

        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_running_hint, null);
        View sureHint = inflate.findViewById(R.id.sure_hint);
        sureHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read when the click happens, and by then the constructor has
                // assigned dialog below, so it is set.
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context, R.style.loading_dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(inflate, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public void show() {
        // Showing is skipped while the dialog is already visible, so repeated calls have no
        // further effect.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }
    public void onDismissListener(DialogInterface.OnDismissListener listener) {
        if (dialog != null){
            dialog.setOnDismissListener(listener);
        }
    }

}
