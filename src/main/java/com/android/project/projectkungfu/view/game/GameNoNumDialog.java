/*
 * Builds a dialog telling the user they have no numbers; its sure button dismisses it, as do back
 * and a tap outside. The layout is built in the constructor, so callers only construct and call
 * show.
 */
package com.android.project.projectkungfu.view.game;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.android.project.projectkungfu.R;

/**
 * 功能描述 : 没有报名资格时候弹出的对话框
 */

public class GameNoNumDialog {
	private Context context;
	private Dialog dialog;

	public GameNoNumDialog(Context context) {
		this.context = context;
		initDialogLayout(context);
	}

	private void initDialogLayout(final Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);

		View mView = inflater.inflate(R.layout.layout_no_num_game, null);
		mView.findViewById(R.id.sure_hint).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog field is assigned below before any click can occur.
				dialog.dismiss();
			}
		});

		dialog = new Dialog(context, R.style.loading_dialog);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(mView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
	}

	public void show()
	{
		// Skips show when already visible.
		if (dialog != null && !dialog.isShowing())
		{
			dialog.show();
		}
	}

	/**
	 * 设置dismiss取消监听
	 */
	public void onDismissListener(DialogInterface.OnDismissListener l)
	{
		// Always non-null after construction; replaces any earlier listener.
		if (dialog != null)
			dialog.setOnDismissListener(l);
	}
}
