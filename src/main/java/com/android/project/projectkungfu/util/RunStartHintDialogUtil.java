/*
 * Shows a hint dialog through one lazily created shared instance. Every show() inflates a new
 * layout and creates a new Dialog on the given context, replacing the fields. dismiss() closes
 * whichever Dialog was built last. The cancel text, a back press or a touch outside closes it.
 */
package com.android.project.projectkungfu.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.project.projectkungfu.R;

public class RunStartHintDialogUtil {

    /**
     * Created on the first getInstance() call and reused after that.
     */
    private static RunStartHintDialogUtil reportDialogUtil;

    private Dialog dialog;

    private LinearLayout layout;

    private TextView cancel;

    private RunStartHintDialogUtil() {

    }

    public static RunStartHintDialogUtil getInstance() {
        if (reportDialogUtil == null) {
            reportDialogUtil = new RunStartHintDialogUtil();
        }

        return reportDialogUtil;
    }

    private void initDialogLayout(Context context) {
        // The layout is inflated fresh on each call, so no view carries over to the next Dialog.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_run_start_hint, null);
        layout = (LinearLayout) view.findViewById(R.id.run_start_container);
        cancel = (TextView) view.findViewById(R.id.run_start_cancel);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        dialog = new Dialog(context, R.style.loading_dialog);
        // 点击其他区域取消dialog
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public void show(Context context) {
        if (dialog != null) {
            if (!dialog.isShowing()) {
                initDialogLayout(context);
                dialog.show();
            } else {
                // The Dialog on screen is closed before its field is overwritten; otherwise it
                // would stay visible with dismiss() no longer able to reach it.
                dialog.dismiss();
                initDialogLayout(context);
                dialog.show();
            }
        } else {
            initDialogLayout(context);
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
