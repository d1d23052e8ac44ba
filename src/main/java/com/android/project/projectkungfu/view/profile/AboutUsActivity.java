/*
 * Shows an about screen with a version label, a title-bar back button and three rows: user
 * service, about us and contact us. All four clickable items share this activity as their
 * listener. Each row opens ShowHintMsgActivity with a bundle whose "intentShowMsgType" value names
 * the row, and the back id finishes the activity.
 */
package com.android.project.projectkungfu.view.profile;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.view.BaseActivity;
import com.android.project.projectkungfu.widget.TitleBarLayout;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {
    private TitleBarLayout title;
    private LinearLayout userService, aboutUs,connectUs;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        initView();
    }

    private void initView() {
        this.title = findViewById(R.id.title);
        this.userService = findViewById(R.id.user_service);
        this.aboutUs = findViewById(R.id.about_us);
        this.connectUs=findViewById(R.id.connect_us);

        title.setBackClickListener(this);
        userService.setOnClickListener(this);
        aboutUs.setOnClickListener(this);
        connectUs.setOnClickListener(this);
        TextView currentVersionText = findViewById(R.id.current_version);
        // The label is "v" followed by whatever getVersion returns; for example, a version name of
        // 2.3 shows "v2.3".
        currentVersionText.setText("v"+getVersion());
    }

    /**
     * Looks up this app's own PackageInfo with no extra flags and returns its versionName. Any
     * exception is printed, and a fixed fallback string is returned instead of propagating.
     */
    public String getVersion() {
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            String version = info.versionName;
            return version;
        } catch (Exception e) {
            e.printStackTrace();
            return "v1.0+";
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; ids not listed match no case and do nothing.
        switch (v.getId()) {
            case R.id.bar_menu_return:
                finish();
                break;
            case R.id.user_service:
                Bundle userServiceBundle=new Bundle();
                // The three row cases differ only in the type string stored under
                // "intentShowMsgType" before navigating.
                userServiceBundle.putString("intentShowMsgType","intentShowUserServiceType");
                naveToActivityAndBundle(ShowHintMsgActivity.class,userServiceBundle);
                break;
            case R.id.about_us:
                Bundle aboutBundle=new Bundle();
                aboutBundle.putString("intentShowMsgType","intentShowAboutUsType");
                naveToActivityAndBundle(ShowHintMsgActivity.class,aboutBundle);
                break;
            case R.id.connect_us:
                Bundle connectBundle=new Bundle();
                connectBundle.putString("intentShowMsgType","intentShowConnectUsType");
                naveToActivityAndBundle(ShowHintMsgActivity.class,connectBundle);
                break;

        }
    }


}
