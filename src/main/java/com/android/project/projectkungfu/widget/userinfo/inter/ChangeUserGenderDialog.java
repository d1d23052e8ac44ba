/*
 * Builds a gender-picker dialog once in the constructor and reports the choice through a
 * GetUserChangeInfoListener: "1" for male, "2" for female. The female radio button's check
 * listener keeps genderIsMale in step by flipping it on every change, so the flag starts true and
 * follows each check and uncheck of that one button. The confirm handler is attached in show, not
 * at build time. It only reports the value; closing is left to cancel, the back key, an outside
 * touch or dismiss.
 */
package com.android.project.projectkungfu.widget.userinfo.inter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.project.projectkungfu.R;

public class ChangeUserGenderDialog {

    private Context context;
    private Dialog dialog;
    private TextView cancel,sure;
    private RadioGroup selectGenderGroup;
    private RadioButton maleBtn,femaleBtn;
    private LinearLayout layout;
    /**
     * Starts true. Checking female flips it to false, and unchecking female flips it back, so only
     * the female button is watched.
     */
    private boolean genderIsMale = true;

    public ChangeUserGenderDialog(Context context) {
        this.context = context;
        initDialogLayout(context);
    }

    private void initDialogLayout(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.layout_change_user_gender, null);
        layout = (LinearLayout) view.findViewById(R.id.change_name_container);
        cancel= (TextView)view.findViewById(R.id.dialog_cancel);
        sure= (TextView)view.findViewById(R.id.change_name_sure);
        selectGenderGroup = (RadioGroup)view.findViewById(R.id.select_gender_group);
        maleBtn = (RadioButton)view.findViewById(R.id.select_gender_male);
        femaleBtn  = (RadioButton)view.findViewById(R.id.select_gender_female);
        femaleBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Flips instead of reading isChecked, so the value follows the count of changes to
                // the female button: one change gives female, and a second change gives male
                // again.
                genderIsMale = !genderIsMale;
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The dialog is created during construction, so the null checks in show and dismiss pass
        // once the constructor has finished.
        dialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog
        dialog.setCancelable(true); // 可以用“返回键”取消
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(layout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));// 设置布局
    }

    public void show(final GetUserChangeInfoListener getUserChangeInfoListener){
        // Set again on each call, replacing the earlier listener, so only the latest caller is
        // told; the dialog stays open after a pick.
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (genderIsMale){
                    getUserChangeInfoListener.getUserChangeInfo("1");
                }else {
                    getUserChangeInfoListener.getUserChangeInfo("2");
                }

            }
        });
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
