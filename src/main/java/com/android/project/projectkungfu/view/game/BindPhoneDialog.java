/*
 * Wraps a Dialog with a phone-number field and a verification-code field. The send button checks
 * that the phone is non-empty and passes TestDataUtils.phoneIsTrue, then asks AccountManager for a
 * code; the confirm button checks both fields are non-empty and, if a listener is set, dismisses
 * the dialog and hands both strings to it. The layout and all handlers are built in the
 * constructor, and the listener field is read at click time, so callers can construct, set the
 * listener, then call show.
 */
package com.android.project.projectkungfu.view.game;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.util.TestDataUtils;
import com.pelmebex.mangolib.utils.ToastUtils;

/**
 * 功能描述 : 绑定手机号对话框
 */

public class BindPhoneDialog
{
	private Context context;
	private Dialog dialog;

	/**
	 * Read on each confirm click, so it may be set any time before then; while null, confirm does
	 * nothing.
	 */
	private BindPhoneInterface bindPhoneInterface;

	public BindPhoneDialog(Context context)
	{
		this.context = context;
		initDialogLayout(context);
	}

	/**
	 * 设置监听事件
	 */
	public void setBindPhoneInterface(BindPhoneInterface bindPhoneInterface) {
		this.bindPhoneInterface = bindPhoneInterface;
	}

	private void initDialogLayout(final Context context)
	{
		LayoutInflater inflater = LayoutInflater.from(context);

		// Inflated with no parent; the layout params are supplied when the view is set on the
		// dialog.
		View mView = inflater.inflate(R.layout.bind_phone_layout, null);
		final EditText phone = (EditText) mView.findViewById(R.id.phone_number);
		final EditText vercode = (EditText) mView.findViewById(R.id.vercode);
		mView.findViewById(R.id.bind_phone_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		mView.findViewById(R.id.bind_phone_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//发送验证码
				if (!TextUtils.isEmpty(phone.getText().toString())) {
					// The empty check comes first so an empty field gets its own message instead
					// of the format message.
					if (!TestDataUtils.phoneIsTrue(phone.getText().toString())) {
						ToastUtils.showNormalToast(context, "请输入正确的手机号码");
					} else {
						// The dialog stays open for the code; the request's result is not handled
						// here.
						AccountManager.getInstance().getVercode(phone.getText().toString());
					}
				}else {
					ToastUtils.showNormalToast(context, "手机号码为空");
				}
			}
		});
		mView.findViewById(R.id.phone_sure).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!TextUtils.isEmpty(phone.getText().toString())) {
					if (!TextUtils.isEmpty(vercode.getText().toString())) {
						// With no listener set the click is ignored and the dialog stays open.
						if (bindPhoneInterface != null) {
							// The fields are read after dismissing; the EditText views still hold
							// their text.
							dismiss();
							bindPhoneInterface.bindPhoneListener(phone.getText().toString(), vercode.getText().toString());
						}
					}else {
						ToastUtils.showNormalToast(context, "验证码为空");
					}
				}else {
					ToastUtils.showNormalToast(context, "手机号码为空");
				}
			}
		});
		dialog = new Dialog(context, R.style.loading_dialog);
		dialog.setCancelable(true);
		// Back can cancel the dialog but an outside tap cannot, so a stray touch does not discard
		// typed input.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(mView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
	}

	public void show()
	{
		// Guards against showing an already visible dialog.
		if (dialog != null && !dialog.isShowing())
		{
			dialog.show();
		}
	}

	public void dismiss()
	{
		if (dialog != null && dialog.isShowing())
		{
			dialog.dismiss();
		}
	}

	/**
	 * 设置dismiss取消监听
	 */
	public void onDismissListener(DialogInterface.OnDismissListener l)
	{
		// The dialog is created in the constructor, so this is non-null after construction; a new
		// listener replaces the previous one.
		if (dialog != null)
			dialog.setOnDismissListener(l);
	}

	public interface BindPhoneInterface {
		/**
		 * Receives the two fields exactly as typed; only emptiness has been checked.
		 */
		void bindPhoneListener(String phone, String vercode);
	}
}
