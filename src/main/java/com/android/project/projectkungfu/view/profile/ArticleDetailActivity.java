/*
 * Shows one article in a WebView, with its comment count and buttons to add a comment, open the
 * comment list and share. On each onResume the page is loaded from a URL built from the model's
 * id. The ArticleModel arrives serialized in the "bundleAuction" extra, and every action is
 * skipped while it is null. The WebChromeClient shows the shared LoadingDialogUtil until progress
 * reaches 100. Geolocation prompts are answered by comparing the requesting origin with
 * articleUrl.
 */
package com.android.project.projectkungfu.view.profile;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.util.LoadingDialogUtil;
import com.android.project.projectkungfu.view.BaseActivity;
import com.android.project.projectkungfu.view.profile.model.ArticleModel;
import com.android.project.projectkungfu.widget.SharedInfo;
import com.android.project.projectkungfu.widget.SharedPopupWindow;

public class ArticleDetailActivity extends BaseActivity {


    @BindView(R.id.shared_img)
    ImageView sharedImg;
    @BindView(R.id.article_content)
    WebView articleContent;
    @BindView(R.id.article_comment_count)
    TextView articleCommentCount;
    @BindView(R.id.container_view)
    LinearLayout containerView;

    @BindView(R.id.article_add_comment_layout)
    TextView articleAddCommentLayout;
    @BindView(R.id.article_comment_img)
    ImageView articleCommentImg;

    /**
     * Set in onResume and read by isArticleOrigin and the share action; it stays null until a
     * model with an id has been loaded.
     */
    String articleUrl;

    ArticleModel articleModel;

    LoadingDialogUtil loadingDialogUtil ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getBundleExtra("bundleAuction");
        if (bundle!=null){
            articleModel = (ArticleModel) bundle.getSerializable("intentArticleModel");
        }
        // Fetched before initWebView, because the progress callback installed there uses this
        // instance.
        loadingDialogUtil = LoadingDialogUtil.getInstance();
        initWebView();
        initData();

    }

    private void initData() {
        if (articleModel!=null){
            articleCommentCount.setText(articleModel.getCommentNum()+"");
        }

    }

    private void initWebView() {
        WebSettings settings = articleContent.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setGeolocationEnabled(true);
        settings.setDatabaseEnabled(true);

        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);

        // The default font size of 40 applies to text whose size the page does not set itself.
        settings.setDefaultFontSize(40);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Geolocation data is stored under the app's private "database" directory.
        settings.setGeolocationDatabasePath(getApplicationContext().getDir("database",
                Context.MODE_PRIVATE).getPath());
        settings.setDomStorageEnabled(true);
        articleContent.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 不跳轉瀏覽器 並且通過 shouldOverrideUrlLoading 載入連結
                view.loadUrl(url);
                // Returning true after loadUrl keeps each link navigation inside this WebView
                // instead of handing it to another app.
                return true;
            }
        });
        articleContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Every intermediate progress value calls show again; only 100 dismisses the
                // dialog.
                if (newProgress == 100) {
                    // 加載完成後關閉載入框
                    loadingDialogUtil.dismiss();
                } else {
                    // 為H5加載文字時顯示進度
                    loadingDialogUtil.show(view.getContext());
                }
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Permission is granted only when the origin matches the article page, and the
                // false retain flag means the decision is not remembered, so each request is asked
                // again.
                callback.invoke(origin, isArticleOrigin(origin), false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
    }

    /**
     * Matches scheme and host ignoring case and compares ports exactly; getPort returns -1 when no
     * port is given, so an origin that names port 8080 does not match a page that names none. An
     * empty page URL or origin gives false.
     */
    private boolean isArticleOrigin(String origin) {
        if (TextUtils.isEmpty(articleUrl) || TextUtils.isEmpty(origin)) {
            return false;
        }
        Uri page = Uri.parse(articleUrl);
        Uri requester = Uri.parse(origin);
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(requester.getScheme())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(requester.getHost())
                && page.getPort() == requester.getPort();
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding the URL on each resume reloads the page when the user returns, for example
        // from the add-comment screen, and rewrites the count from the same model object.
        if (articleModel!=null && !TextUtils.isEmpty(articleModel.get_id())){
            articleUrl = "http://articles.example/article/getarticle/"+articleModel.get_id();
            articleContent.loadUrl(articleUrl);
            articleCommentCount.setText(articleModel.getCommentNum()+"");
        }

    }

    /**
     * Dispatches on the clicked view's id; each case acts only when a model is present.
     */
    @OnClick({2131230778, 2131230781, 2131230780, 2131231505})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.article_add_comment_layout:
                if (articleModel!=null){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("intentArticleModel",articleModel);
                    naveToActivityAndBundle(ArticaleAddCommentActivity.class,bundle);
                }
                break;
            case R.id.article_comment_img:
                if (articleModel!=null){
                    Bundle bundle =new Bundle();
                    // The comment list screen receives only the id, under "intentArticleId", while
                    // the add-comment screen gets the whole model.
                    bundle.putString("intentArticleId",articleModel.get_id());
                    naveToActivityAndBundle(ArticleCommentActivity.class ,bundle);
                }
                break;
            case R.id.shared_img:
                if (articleModel!=null){
                    SharedInfo sharedInfo = new SharedInfo();
                    sharedInfo.setSharedType(110);
                    // The share carries the logo bitmap, the article headline and the same
                    // articleUrl the WebView loaded, and the popup is anchored to containerView.
                    sharedInfo.setImage(BitmapFactory.decodeResource(getResources(), R.mipmap.dcdc_logo));
                    sharedInfo.setSharedTitle(articleModel.getHeadline()+"");
                    sharedInfo.setSharedUrl(articleUrl);
                    SharedPopupWindow sharedPopupWindow = new SharedPopupWindow(this, sharedInfo);
                    sharedPopupWindow.showPopupWindow(containerView);

                }
                break;
        }
    }
}
