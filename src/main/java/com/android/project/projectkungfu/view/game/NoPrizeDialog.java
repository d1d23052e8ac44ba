/*
 * Wraps a full-size Dialog built from layout_no_prize in the constructor. Its confirm button only
 * dismisses it, and back or an outside touch also cancels it.
 */
package com.android.project.projectkungfu.view.game;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.android.project.projectkungfu.R;

/**
 * 功能描述 : 开奖后没有中奖时弹出的对话框
 */

public class NoPrizeDialog {
	private Context context;
	private Dialog dialog;

	public NoPrizeDialog(Context context) {
		this.context = context;
		initDialogLayout(context);
	}

	private void initDialogLayout(final Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);

		View mView = inflater.inflate(R.layout.layout_no_prize, null);
		mView.findViewById(R.id.no_prize_sure).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// dialog is assigned after this listener is set but before any click can happen,
				// so it is non-null here.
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
		// A repeat call while the dialog is visible does nothing.
		if (dialog != null && !dialog.isShowing())
		{
			dialog.show();
		}
	}
}
