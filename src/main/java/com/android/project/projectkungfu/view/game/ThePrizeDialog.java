/*
 * Wraps a full-size Dialog built from layout_the_prize in the constructor. Its button dismisses
 * the dialog and then calls the optional ToBindPhoneInterface set by the caller.
 */
package com.android.project.projectkungfu.view.game;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.android.project.projectkungfu.R;

/**
 * 功能描述 : 中奖且没有绑定手机号时弹出的对话框
 */

public class ThePrizeDialog {
	private Context context;
	private Dialog dialog;

	private ToBindPhoneInterface toBindPhoneInterface;

	public ThePrizeDialog(Context context) {
		this.context = context;
		initDialogLayout(context);
	}

	/**
	 * 设置去绑定手机号的监听
	 */
	public void setToBindPhoneInterface(ToBindPhoneInterface toBindPhoneInterface) {
		// May be set before or after show, since the field is read only at click time.
		this.toBindPhoneInterface = toBindPhoneInterface;
	}

	private void initDialogLayout(final Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);

		View mView = inflater.inflate(R.layout.layout_the_prize, null);
		mView.findViewById(R.id.to_bind_phone).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Without a listener, the button only dismisses.
				if (toBindPhoneInterface != null) {
					toBindPhoneInterface.toBindPhoneListener();
				}
			}
		});

		dialog = new Dialog(context, R.style.loading_dialog);
		dialog.setCancelable(true);
		// Outside touches don't close it, but back still does through setCancelable(true), without
		// calling the listener.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(mView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
	}

	public void show()
	{
		if (dialog != null && !dialog.isShowing())
		{
			dialog.show();
		}
	}

	public interface ToBindPhoneInterface {
		void toBindPhoneListener();
	}
}
