/*
 * Wraps a payment-password Dialog whose view is inflated and whose Dialog is created once, in the
 * constructor, so every setter can be called right after construction. setMoney and
 * setInputPsdFinishListener return the instance so they can be chained before show(). The close
 * icon, a back press or a touch outside all end in a dismissal, and a listener passed to
 * setDissmissListener is called for any of them.
 */
package com.android.project.projectkungfu.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.jungly.gridpasswordview.GridPasswordView;

public class PayPsdDialog {

    private RelativeLayout layout;
    private ImageView cancelImg;
    private TextView moneyText;
    private GridPasswordView psdView;

    /**
     * Assigned in the constructor; show and dismiss still check it for null before use.
     */
    Dialog dialog;

    public PayPsdDialog(Context context) {
        creatDialog(context);
    }

    private void creatDialog(Context context) {
        initDialogView(context);

        // The view must be inflated first because setContentView below uses the layout field that
        // initDialogLayout fills.
        dialog = new Dialog(context, R.style.loading_dialog);
        // 点击其他区域取消dialog
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    private void initDialogView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.input_pay_psd_window, null);
        layout = (RelativeLayout) view.findViewById(R.id.all_container);
        cancelImg = (ImageView) view.findViewById(R.id.dissmiss_img);
        moneyText = (TextView) view.findViewById(R.id.pay_money_num);
        psdView = (GridPasswordView) view.findViewById(R.id.input_pay_psd);
        // The close icon goes through dismiss(), which acts only while the dialog is on screen.
        cancelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public PayPsdDialog setMoney(String money) {
        // A null or empty amount shows "￥0.00". Any other text is shown after the yuan sign as
        // given, with no formatting, so "12.5" shows "￥12.5".
        if (TextUtils.isEmpty(money)) {
            moneyText.setText("￥0.00");
        } else {
            moneyText.setText("￥" + money);
        }

        return this;
    }

    /**
     * The listener is handed straight to the password grid, so all of its callbacks come from the
     * grid itself.
     */
    public PayPsdDialog setInputPsdFinishListener(GridPasswordView.OnPasswordChangedListener listener) {
        psdView.setOnPasswordChangedListener(listener);

        return this;
    }

    public void setDissmissListener(DialogInterface.OnDismissListener listener) {
        if (dialog != null) {
            dialog.setOnDismissListener(listener);
        }
    }

    public void show() {
        // The isShowing check makes a repeated show() call do nothing.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


}
