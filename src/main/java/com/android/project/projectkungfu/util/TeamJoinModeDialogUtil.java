/*
 * Wraps an inflated layout in a cancelable Dialog and exposes chainable setters for its message,
 * two button labels, two click listeners and a dismiss listener. The constructor inflates the
 * views, makes the wait-join label close the dialog by default, then builds the Dialog. Because of
 * this, every setter can be called right after construction, either before or after show(). Each
 * text setter stores its value and then rewrites all three labels, so a label that was never set
 * shows empty text.
 */
package com.android.project.projectkungfu.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.project.projectkungfu.R;

public class TeamJoinModeDialogUtil {

    private Context context;
    private Dialog dialog;
    private LinearLayout waitTeamJoin;
    private TextView waitJoin, giveUp, dialogContent;
    private String content, sureText, cancleText;

    public TeamJoinModeDialogUtil(Context context) {
        this.context = context;
        initDialogView();
    }

    private void initDialogView() {
        // With a null parent, the layout_* attributes of the inflated root are not applied.
        // initDialog supplies MATCH_PARENT params when it sets the content view.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_wait_team_mode, null);
        waitTeamJoin = (LinearLayout) view.findViewById(R.id.wait_team_join);
        waitJoin = (TextView) view.findViewById(R.id.joinWait);
        giveUp = (TextView) view.findViewById(R.id.giveUp);
        dialogContent = (TextView) view.findViewById(R.id.dialog_content);
        //关闭
        waitJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the default action. setWaitJoinListener replaces this listener, so a
                // custom listener must call dismiss() itself if the dialog should still close.
                dismiss();
            }
        });
        // Must run after the views are looked up, because initDialog hands waitTeamJoin to
        // setContentView.
        initDialog();
    }

    private void initDialog() {
        dialog = new Dialog(context, R.style.loading_dialog);
        // Both the back key and a touch outside cancel the dialog. Cancelling also dismisses it,
        // so a listener from setOnDismissListener runs in those cases too.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(waitTeamJoin, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Null or empty values become "", so the order in which the three text setters are called does
     * not matter.
     */
    private void setDialogText() {
        if (dialogContent != null) {
            if (TextUtils.isEmpty(content)) {
                dialogContent.setText("");
            } else {
                dialogContent.setText(content);
            }
        }
        if (giveUp != null) {
            if (TextUtils.isEmpty(sureText)) {
                giveUp.setText("");
            } else {
                giveUp.setText(sureText);
            }
        }
        if (waitJoin != null) {
            if (TextUtils.isEmpty(cancleText)) {
                waitJoin.setText("");
            } else {
                waitJoin.setText(cancleText);
            }
        }
    }

    /**
     * If the dialog is already showing, it is dismissed and shown again, so any dismiss listener
     * fires in between.
     */
    public void show() {
        if (dialog != null) {
            if (!dialog.isShowing())
                try {
                    dialog.show();
                } catch (Exception e) {
                }
            else {
                dialog.dismiss();
                dialog.show();
            }
        }
    }

    public TeamJoinModeDialogUtil setContent(String s) {
        this.content = s;
        setDialogText();
        return this;
    }

    public TeamJoinModeDialogUtil setSureContent(String s) {
        this.sureText = s;
        setDialogText();
        return this;
    }

    public TeamJoinModeDialogUtil setCancelContent(String s) {
        this.cancleText = s;
        setDialogText();
        return this;
    }

    /**
     * Replaces the default close-on-click listener set in initDialogView.
     */
    public TeamJoinModeDialogUtil setWaitJoinListener(View.OnClickListener listener) {
        if (waitJoin != null) {
            waitJoin.setOnClickListener(listener);
        }
        return this;
    }

    public TeamJoinModeDialogUtil setGiveUpListener(View.OnClickListener listener) {
        if (giveUp != null) {
            giveUp.setOnClickListener(listener);
        }
        return this;
    }

    public TeamJoinModeDialogUtil setOnDismissListener(DialogInterface.OnDismissListener listener) {
        if (dialog != null) {
            dialog.setOnDismissListener(listener);
        }
        return this;
    }

    /**
     * Does nothing when the dialog is not showing, so repeated calls have no extra effect.
     */
    public void dismiss() {
        if (dialog != null)
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
    }

    public boolean isShow() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }


}
