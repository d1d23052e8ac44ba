/*
 * Shows up to two four-digit numbers from a list of strings, writing each digit into its own text
 * view. Callers construct the dialog, call setList, then show. setList fills views only for lists
 * of size one or two; any other size leaves the inflated layout as is. Each displayed string must
 * parse as an int.
 */
package com.android.project.projectkungfu.view.game;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.project.projectkungfu.R;

import java.util.List;

/**
 * 功能描述 : 显示获取的编号
 */

public class GameNumDialog {
	private Context context;
	private Dialog dialog;
	/**
	 * Kept so the digit setters can read entries 0 and 1.
	 */
	private List<String> list;

	private View contentView;

	public GameNumDialog(Context context) {
		this.context = context;
		initDialogLayout(context);
	}

	/**
	 * One entry shows the first code and the tip; two entries show both codes, and the tip ends
	 * hidden because setTwoCodeView runs after setOneCodeView.
	 */
	public void setList(List<String> list) {
		this.list = list;
		// contentView is set in the constructor, so a null list is the case that skips filling.
		if(contentView != null && list != null) {
			if(list.size() == 1)
				setOneCodeView(contentView);
			if(list.size() == 2) {
				setOneCodeView(contentView);
				setTwoCodeView(contentView);
			}
		}
	}

	private void initDialogLayout(final Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);

		contentView = inflater.inflate(R.layout.game_num_layout, null);
		contentView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes without any callback beyond a dismiss listener, if one was set.
				dialog.dismiss();
			}
		});

		dialog = new Dialog(context, R.style.loading_dialog);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(contentView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
	}

	/**
	 * For "1234": 1234/1000 = 1, 1234%1000/100 = 2, 34/10 = 3, 1234%10 = 4; "56" shows 0,0,5,6,
	 * and 12345 puts 12 in the first box.
	 */
	private void setOneCodeView(View view) {
		view.findViewById(R.id.code_view_one).setVisibility(View.VISIBLE);
		view.findViewById(R.id.code_view_tip).setVisibility(View.VISIBLE);
		((TextView)view.findViewById(R.id.one_first_num)).setText(Integer.parseInt(list.get(0))/1000+"");
		((TextView)view.findViewById(R.id.one_second_num)).setText(Integer.parseInt(list.get(0))%1000/100+"");
		((TextView)view.findViewById(R.id.one_third_num)).setText(Integer.parseInt(list.get(0))%1000%100/10+"");
		((TextView)view.findViewById(R.id.one_fourth_num)).setText(Integer.parseInt(list.get(0))%10+"");
	}

	private void setTwoCodeView(View view) {
		view.findViewById(R.id.code_view_two).setVisibility(View.VISIBLE);
		// Hides the tip that setOneCodeView just made visible.
		view.findViewById(R.id.code_view_tip).setVisibility(View.GONE);
		((TextView)view.findViewById(R.id.two_first_num)).setText(Integer.parseInt(list.get(1))/1000+"");
		((TextView)view.findViewById(R.id.two_second_num)).setText(Integer.parseInt(list.get(1))%1000/100+"");
		((TextView)view.findViewById(R.id.two_third_num)).setText(Integer.parseInt(list.get(1))%1000%100/10+"");
		((TextView)view.findViewById(R.id.two_fourth_num)).setText(Integer.parseInt(list.get(1))%10+"");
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
