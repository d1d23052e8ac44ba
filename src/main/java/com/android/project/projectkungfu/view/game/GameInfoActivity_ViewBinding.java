/*
 * Binds GameInfoActivity's web view, progress bar and get-number button from a root view, routing
 * button clicks to onClick through a debouncing listener. unbind clears those fields and the
 * listener, and a second unbind throws.
 */
package com.android.project.projectkungfu.view.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.projectkungfu.R;

public class GameInfoActivity_ViewBinding implements Unbinder {
	private GameInfoActivity target;

	private View getNumView;

	@UiThread
	public GameInfoActivity_ViewBinding(GameInfoActivity target) {
		// Uses the window's decor view as the root for all lookups.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public GameInfoActivity_ViewBinding(final GameInfoActivity target, View source) {
		this.target = target;
		// Throws with the quoted description if the id is missing or has another type.
		target.web = Utils.findRequiredViewAsType(source, R.id.game_info_web, "field 'web'", WebView.class);
		target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
		View view;
		view = Utils.findRequiredView(source, R.id.game_info_get_num, "method 'onClick'");
		// Kept so unbind can detach the listener.
		getNumView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		GameInfoActivity target = this.target;
		// A null target means unbind already ran.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.web = null;
		target.progressBar = null;

		getNumView.setOnClickListener(null);
		getNumView = null;
	}
}
