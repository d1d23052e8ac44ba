/*
 * Shows a dialog with one text field for editing the user's weight and forwards the entered text
 * to a listener. A single Dialog is built in the constructor together with the cancel handling.
 * Each show() call can prefill the value and installs a fresh confirm handler, and dismiss() hides
 * the dialog.
 */
package com.android.project.projectkungfu.widget.userinfo;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.widget.userinfo.inter.GetUserChangeInfoListener;

/**
 * description:修改体重的dialog
 */
public class ChangeUserWeightDialog {
    private Context context;
    private LinearLayout layout;
    private Dialog dialog;
    private LinearLayout.LayoutParams layoutParam= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    private TextView cancel,sure;
    private EditText inputWeight;

    public ChangeUserWeightDialog(Context context) {
        this.context = context;
        initDialogLayout(context);
    }

    private void initDialogLayout(Context context){
        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.layout_change_user_weight,null);
        layout = view.findViewById(R.id.change_name_container);
        /*
        * 初始化数据
        * */
        cancel=view.findViewById(R.id.dialog_cancel);
        sure=view.findViewById(R.id.change_name_sure);
        inputWeight=view.findViewById(R.id.change_name_input);
        /*
         * 设置事件
         * */
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click reads the dialog field only after initDialogLayout has finished
                // assigning it.
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context, R.style.loading_dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(layout, layoutParam);
    }

    public void show(String weight, final GetUserChangeInfoListener getUserChangeInfoListener){
        if (weight!=null){
            // With a null weight, the field keeps its previous contents from any earlier show() on
            // this instance.
            inputWeight.setText(weight);
        }
        // Each show() overwrites the previous confirm handler, so earlier listeners stop receiving
        // clicks.
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is not parsed or checked, so it may be empty or non-numeric, and
                // closing the dialog is left to the caller.
                getUserChangeInfoListener.getUserChangeInfo(inputWeight.getText().toString());
            }
        });
        if (dialog!=null){
            dialog.show();
        }
    }

    public void dismiss(){
        if (dialog!=null){
            dialog.dismiss();
        }
    }

}
