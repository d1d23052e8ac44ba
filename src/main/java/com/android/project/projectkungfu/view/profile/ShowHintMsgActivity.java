/*
 * Shows one explanatory page chosen by a type string in the intent. onCreate reads the type from
 * the BUNDLE_AUCTION bundle and sets the title. It then either loads a web page into the WebView
 * or, for the completion-rate type, hides the WebView and shows fixed text instead. Any other type
 * leaves the title and views as the layout defines them.
 */
package com.android.project.projectkungfu.view.profile;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.data.constants.Constants;
import com.android.project.projectkungfu.data.constants.IntentConstants;
import com.android.project.projectkungfu.view.BaseActivity;
import com.android.project.projectkungfu.widget.TitleBarLayout;

/**
 * 说明页：按intent里的类型显示BMI、用户协议、关于我们、联系我们的网页，完成率显示一段说明
 */
public class ShowHintMsgActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_hint_msg);
        TitleBarLayout title = findViewById(R.id.title);
        TextView msgText = findViewById(R.id.show_msg_text);
        WebView web = findViewById(R.id.show_msg_web);
        title.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing the
        // URL to another app.
        web.setWebViewClient(new WebViewClient());

        // The bundle and the type are both required: a missing bundle fails at getString, and
        // switching on a null String throws NullPointerException.
        String type = getIntent().getBundleExtra(IntentConstants.BUNDLE_AUCTION).getString(IntentConstants.INTENT_SHOW_MSG_TYPE);
        switch (type) {
            case IntentConstants.INTENT_SHOW_MSG_BMI_TYPE:
                title.setTitleText(getString(R.string.show_msg_bmi));
                web.loadUrl(Constants.WEB_BMI_URL);
                break;
            case IntentConstants.INTENT_SHOW_MSG_FRACTION_TYPE:
                title.setTitleText(getString(R.string.show_msg_fraction));
                // Only this case swaps the two views; the other cases keep the layout's
                // visibility.
                web.setVisibility(View.GONE);
                msgText.setVisibility(View.VISIBLE);
                msgText.setText(R.string.show_msg_fraction_text);
                break;
            case IntentConstants.INTENT_SHOW_MSG_USER_SERVICE:
                title.setTitleText(getString(R.string.show_msg_user_service));
                web.loadUrl(Constants.WEB_USER_AGREEMENT_URL);
                break;
            case IntentConstants.INTENT_SHOW_MSG_ABOUT_US:
                title.setTitleText(getString(R.string.show_msg_about_us));
                web.loadUrl(Constants.WEB_ABOUT_US_URL);
                break;
            case IntentConstants.INTENT_SHOW_MSG_CONNECT_US:
                title.setTitleText(getString(R.string.show_msg_connect_us));
                web.loadUrl(Constants.WEB_CONNECT_US_URL);
                break;
        }
    }
}
