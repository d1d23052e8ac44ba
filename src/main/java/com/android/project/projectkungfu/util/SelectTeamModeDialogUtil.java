/*
 * Shows a shared team-mode dialog with two option views and a text line whose visibility the
 * caller chooses. Each show() inflates new views and a new Dialog on the given context, stretches
 * the root layout to the ScreenManager screen size and then applies the visibility. Listeners
 * passed to the two setters reach only the views of the latest show(), so they must be set after
 * it; before the first show() the setters do nothing.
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

public class SelectTeamModeDialogUtil {

    /**
     * A single instance, created on the first getInstance() call and reused after that.
     */
    private static SelectTeamModeDialogUtil teamModeDialogUtil;

    private Dialog dialog;

    private RelativeLayout layout;

    private ImageView cancel;

    private TextView teamMatchingImg;

    private TextView teamFriendsImg;

    private TextView showActiveText;

    private SelectTeamModeDialogUtil() {

    }

    public static SelectTeamModeDialogUtil getInstance() {
        if (teamModeDialogUtil == null) {
            teamModeDialogUtil = new SelectTeamModeDialogUtil();
        }

        return teamModeDialogUtil;
    }

    private void initDialogLayout(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_report_select_team_mode, null);
        layout = (RelativeLayout) view.findViewById(R.id.select_team_mode_container);
        cancel = (ImageView) view.findViewById(R.id.dissmiss_img);
        teamMatchingImg = (TextView) view.findViewById(R.id.team_matching_img);
        teamFriendsImg = (TextView) view.findViewById(R.id.team_friends_img);
        // Looked up anew on every build; its visibility is set only at the end of show().
        showActiveText = (TextView) view.findViewById(R.id.show_active_text);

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
        // setContentView attaches these params, and show() reads them back and resizes them.
        dialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public void show(Context context, int isShowView) {
        if (dialog != null) {
            if (!dialog.isShowing()) {
                initDialogLayout(context);
                dialog.show();

                // After show the size becomes the screen width and height, for example 1080 by
                // 1920, replacing MATCH_PARENT.
                ViewGroup.LayoutParams params = layout.getLayoutParams();
                params.width = ScreenManager.getInstance().getScreenWidth();
                params.height = ScreenManager.getInstance().getScreenHeight();
                layout.setLayoutParams(params);
            } else {
                // The visible Dialog is closed before its field is replaced, so it does not remain
                // on screen.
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

        // The value goes straight to setVisibility, so isShowView must be View.VISIBLE,
        // View.INVISIBLE or View.GONE. For example, View.GONE hides the line.
        showActiveText.setVisibility(isShowView);
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            // Any exception thrown by dismiss is caught and dropped, so it never reaches the
            // caller.
            try {
                dialog.dismiss();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Does nothing before the first show(). Returns this for chaining.
     */
    public SelectTeamModeDialogUtil setTeamMatchingClickListener(View.OnClickListener listener) {
        if (teamMatchingImg != null) {
            teamMatchingImg.setOnClickListener(listener);
        }

        return this;
    }

    public SelectTeamModeDialogUtil setTeamFriendsClickListener(View.OnClickListener listener) {
        if (teamFriendsImg != null) {
            teamFriendsImg.setOnClickListener(listener);
        }

        return this;
    }

}
