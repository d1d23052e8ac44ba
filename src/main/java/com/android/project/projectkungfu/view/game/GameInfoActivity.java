/*
 * Shows the game rules page in a WebView and offers a button that fetches the user's game numbers.
 * A click asks AccountManager.getGameNum, and the result comes back as a GetGameNumEvent on the
 * event bus; this activity is subscribed only between onResume and onPause, so events posted while
 * it is paused do not reach it. A failure shows a toast, a null or empty result opens
 * GameNoNumDialog, and any other result opens GameNumDialog with the list. Geolocation is granted
 * only to origins with the page's scheme, host and port.
 */
package com.android.project.projectkungfu.view.game;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.event.GetGameNumEvent;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.view.BaseActivity;
import com.pelmebex.mangolib.event.EventManager;
import com.pelmebex.mangolib.utils.ToastUtils;
import com.squareup.otto.Subscribe;

/**
 * 功能描述 : 游戏规则
 */

public class GameInfoActivity extends BaseActivity {

	/**
	 * Also the reference for the origin check that grants geolocation.
	 */
	private static final String GAME_INFO_URL = "http://app.example/share/huodongshouye";

	@BindView(R.id.game_info_web)
	WebView web;
	@BindView(R.id.progress_bar)
	ProgressBar progressBar;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_info);
		// Must follow setContentView so the bound views exist in the layout.
		ButterKnife.bind(this);
		initViews();
	}

	private void initViews() {
		WebSettings webSettings = web.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setDefaultTextEncodingName("utf-8");//设置默认为utf-8
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //内容排成单列
		web.loadUrl(GAME_INFO_URL);
		web.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading in the same view and returning true keeps link navigation inside this
				// WebView.
				view.loadUrl(url);
				return true;
			}
		});
		web.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// The bar hides only at 100 and reappears for every lower progress value,
				// including later page loads.
				if (newProgress == 100) {
					progressBar.setVisibility(View.GONE);
				} else {
					progressBar.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onGeolocationPermissionsShowPrompt(String origin,
														   GeolocationPermissions.Callback callback) {
				// Grants only a matching origin; retain is false, so the decision is not
				// remembered and each request is checked again.
				callback.invoke(origin, isGameInfoOrigin(origin), false);
				super.onGeolocationPermissionsShowPrompt(origin, callback);
			}
		});
	}

	private static boolean isGameInfoOrigin(String origin) {
		if (origin == null) {
			return false;
		}
		Uri page = Uri.parse(GAME_INFO_URL);
		Uri requested = Uri.parse(origin);
		return page.getScheme().equalsIgnoreCase(requested.getScheme())
				&& page.getHost().equalsIgnoreCase(requested.getHost())
				&& page.getPort() == requested.getPort();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the unregister in onPause so registration never outlives the visible
		// activity.
		EventManager.getInstance().registerSubscriber(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		EventManager.getInstance().unregisterSubscriber(this);
	}

	@OnClick(R.id.game_info_get_num)
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.game_info_get_num:
				// No result here; it arrives asynchronously through getNum.
				AccountManager.getInstance().getGameNum();
				break;
			default:
				break;
		}
	}


	@Subscribe
	public void getNum(GetGameNumEvent event) {
		if(event.isFail()) {
			ToastUtils.showNormalToast(this, event.getEr().message);
		}else {
			// A null result and an empty list are treated alike as having no numbers.
			if(event.getResult()==null||event.getResult().size() == 0) {
				GameNoNumDialog dialog = new GameNoNumDialog(this);
				dialog.show();
			}else {
				GameNumDialog dialog = new GameNumDialog(this);
				dialog.setList(event.getResult());
				dialog.show();
			}
		}
	}
}
