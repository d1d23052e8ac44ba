/*
 * Shows a report dialog with two fixed reason checkboxes and a free-text field, and hands the
 * chosen reasons to a ReportCommitListener as one string. The views are inflated once, in the
 * constructor, but each show() creates a fresh Dialog and attaches the same layout to it. Pressing
 * commit calls the listener with getContent() and then dismisses. Cancel only dismisses.
 */
package com.android.project.projectkungfu.util;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.view.reduceweight.model.ReportBody;

import java.util.ArrayList;
import java.util.List;

public class ReportDialogUtil {

    private Dialog dialog;

    private LinearLayout layout;

    private TextView cancel;

    private CheckBox boxOne, boxTwo;

    private EditText inputMessage;

    private Button commit;

    /**
     * Kept so that each show() can build a new Dialog on the same context.
     */
    private Context context;

    public ReportDialogUtil(Context context) {
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflated only once, so check states and typed text carry over from one show to the next;
        // nothing here resets them.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_report_select_reason, null);
        layout = (LinearLayout) view.findViewById(R.id.select_reason_container);
        cancel = (TextView) view.findViewById(R.id.select_reason_cancel);
        boxOne = (CheckBox) view.findViewById(R.id.check_box_one);
        boxTwo = (CheckBox) view.findViewById(R.id.check_box_two);
        inputMessage = (EditText) view.findViewById(R.id.report_dialog_input);
        commit = (Button) view.findViewById(R.id.report_commit);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * May be null; commit then only dismisses.
     */
    private ReportCommitListener listener;

    public void setListener(ReportCommitListener listener) {
        this.listener = listener;
    }

    private void initDialogLayout() {
        dialog = new Dialog(context, R.style.loading_dialog);
        // 点击其他区域取消dialog
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // After dismissal the layout is still attached to the previous Dialog's window. Android
        // throws when a view that already has a parent is added again, so the layout is detached
        // first.
        if (layout.getParent() != null) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
        dialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        // The handler is set on every build and reads the listener field only at click time, so
        // setListener works whether it is called before or after show().
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.commitListener(getContent());
                }

                dismiss();
            }
        });
    }

    private String getContent() {
        // Always holds three entries in fixed order: box one, box two, then the typed text. An
        // unselected slot gets a no-argument ReportInfo.
        List<ReportBody.ReportInfo> reportInfos = new ArrayList<>();

        // Stays true only when neither box is checked and the text field is empty.
        boolean noHasSelect = true;

        if (boxOne.isChecked()) {
            // Codes 1 and 2 are the two checkbox reasons; code 3 is the typed text.
            reportInfos.add(new ReportBody.ReportInfo(1, "体重与照片不符"));
            noHasSelect = false;
        } else {
            reportInfos.add(new ReportBody.ReportInfo());
        }

        if (boxTwo.isChecked()) {
            reportInfos.add(new ReportBody.ReportInfo(2, "衣物过重"));
            noHasSelect = false;
        } else {
            reportInfos.add(new ReportBody.ReportInfo());
        }

        if (!TextUtils.isEmpty(inputMessage.getText().toString())) {
            reportInfos.add(new ReportBody.ReportInfo(3, inputMessage.getText().toString()));
            noHasSelect = false;
        } else {
            reportInfos.add(new ReportBody.ReportInfo());
        }

        // When nothing is selected this returns null, and the commit handler still passes that
        // null to the listener.
        if (noHasSelect) {
            return null;
        }

        String content = "";

        // Joins the non-empty messages with " ; " and no leading separator. With both boxes
        // checked and the text "x", the result is "体重与照片不符 ; 衣物过重 ; x".
        for (int i = 0; i < reportInfos.size(); i++) {
            if (TextUtils.isEmpty(content)) {
                if (!TextUtils.isEmpty(reportInfos.get(i).getMessage())) {
                    content = reportInfos.get(i).getMessage();
                }
            } else {
                if (!TextUtils.isEmpty(reportInfos.get(i).getMessage())) {
                    content = content + " ; " + reportInfos.get(i).getMessage();
                }
            }

        }

        return content;
    }

    public void show() {
        // A Dialog already on screen is dismissed before its replacement is built, so this class
        // never shows two copies at once.
        if (dialog != null) {
            if (!dialog.isShowing()) {
                initDialogLayout();
                dialog.show();
            } else {
                dialog.dismiss();
                initDialogLayout();
                dialog.show();
            }
        } else {
            initDialogLayout();
            dialog.show();
        }
    }

    public void dismiss() {
        // Acts only on the most recently built Dialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface ReportCommitListener {
        void commitListener(String content);
    }

}
