/*
 * Wraps an Android Dialog that shows one text field with cancel and confirm buttons. The
 * constructor inflates the layout and builds the dialog once. show then attaches the confirm
 * handler and displays the dialog, and dismiss hides it. Confirming only passes the current text
 * to the listener and leaves the dialog open, so the caller has to call dismiss when it is done.
 */
package com.android.project.projectkungfu.view.profile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.project.projectkungfu.R;

public class InputAlipayNumDialog {

    private Context context;

    private LinearLayout layout;
    private TextView cancel;
    private TextView sure;
    private EditText inputName;

    private Dialog dialog;

    public InputAlipayNumDialog(Context context) {
        this.context = context;
        initDialogLayout(this.context);
    }

    private void initDialogLayout(Context context) {
        // The layout is inflated with a null parent, so the root's own layout params are dropped.
        // The dialog gets explicit MATCH_PARENT params when its content is set below.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_input_alipay_num, null);
        layout = (LinearLayout) v.findViewById(R.id.change_name_container);
        cancel = (TextView) v.findViewById(R.id.dialog_cancel);
        sure = (TextView) v.findViewById(R.id.change_name_sure);
        inputName = (EditText) v.findViewById(R.id.alipay_num_input);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog field is read at click time, and it is already assigned further down
                // before the dialog can be shown.
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context, R.style.loading_dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }


    public void show(final GetInputAlipayNumListener getInputAlipayNumListener) {
        // The confirm listener is replaced on every call, so only the listener from the latest
        // show receives input. The text is passed exactly as typed and may be empty.
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getInputAlipayNumListener.getInputNum(inputName.getText().toString());
            }
        });
        // The dialog is always built by the constructor, so this guard only protects against a
        // missing instance.
        if (dialog != null) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
