/*
 * Shows a shared dialog for choosing a running mode, with two option views whose click listeners
 * the caller supplies. Each show() inflates new views and a new Dialog on the given context, then
 * stretches the root layout to the screen size reported by ScreenManager. Because show() replaces
 * the option views, the listeners must be set after show(). Set before the first show() they are
 * dropped, and set before a later show() they land on the previous views.
 */
package com.android.project.projectkungfu.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.pelmebex.mangolib.ScreenManager;

public class SelectRunningModeDialogUtil {

    /**
     * A single instance, created on the first getInstance() call and reused after that.
     */
    private static SelectRunningModeDialogUtil teamModeDialogUtil;

    private Dialog dialog;

    private RelativeLayout layout;

    private ImageView cancel;

    private TextView teamMatchingImg;

    private TextView teamFriendsImg;

    private SelectRunningModeDialogUtil() {

    }

    public static SelectRunningModeDialogUtil getInstance() {
        if (teamModeDialogUtil == null) {
            teamModeDialogUtil = new SelectRunningModeDialogUtil();
        }

        return teamModeDialogUtil;
    }

    private void initDialogLayout(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_select_running_mode, null);
        layout = (RelativeLayout) view.findViewById(R.id.select_team_mode_container);
        // The close icon only dismisses.
        cancel = (ImageView) view.findViewById(R.id.dissmiss_img);
        teamMatchingImg = (TextView) view.findViewById(R.id.team_matching_img);
        teamFriendsImg = (TextView) view.findViewById(R.id.team_friends_img);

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
        // setContentView attaches these params, which is why layout.getLayoutParams() in show()
        // does not return null.
        dialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public void show(Context context) {
        if (dialog != null) {
            if (!dialog.isShowing()) {
                initDialogLayout(context);
                dialog.show();

                // After show the width and height are overwritten with the ScreenManager screen
                // size, replacing the MATCH_PARENT values given at setContentView. For example, a
                // 1080 by 1920 screen gives params of 1080 and 1920.
                ViewGroup.LayoutParams params = layout.getLayoutParams();
                params.width = ScreenManager.getInstance().getScreenWidth();
                params.height = ScreenManager.getInstance().getScreenHeight();
                layout.setLayoutParams(params);
            } else {
                // The visible Dialog is closed first so it does not stay on screen after its field
                // is replaced.
                dialog.dismiss();
                initDialogLayout(context);
                dialog.show();

                ViewGroup.LayoutParams params = layout.getLayoutParams();
                params.width = ScreenManager.getInstance().getScreenWidth();
                params.height = ScreenManager.getInstance().getScreenHeight();
                layout.setLayoutParams(params);
            }
        } else {
            initDialogLayout(context);
            dialog.show();

            ViewGroup.LayoutParams params = layout.getLayoutParams();
            params.width = ScreenManager.getInstance().getScreenWidth();
            params.height = ScreenManager.getInstance().getScreenHeight();
            layout.setLayoutParams(params);
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Does nothing while the views are null, that is, before the first show(). Returns this for
     * chaining.
     */
    public SelectRunningModeDialogUtil setTeamMatchingClickListener(View.OnClickListener listener) {
        if (teamMatchingImg != null) {
            teamMatchingImg.setOnClickListener(listener);
        }

        return this;
    }

    /**
     * Follows the same rule as the matching listener: call it after show().
     */
    public SelectRunningModeDialogUtil setTeamFriendsClickListener(View.OnClickListener listener) {
        if (teamFriendsImg != null) {
            teamFriendsImg.setOnClickListener(listener);
        }

        return this;
    }

}
