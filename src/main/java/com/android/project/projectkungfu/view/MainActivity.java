/*
 * Sets the launch screen to fullscreen, then passes FlashActivity to naveToActivity when the
 * "saveNeedFlash" flag in "saveBaseUser" preferences is false or missing, or WelcomeActivity
 * otherwise, and finishes itself.
 */
package com.android.project.projectkungfu.view;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.WindowManager;

import com.android.project.projectkungfu.view.flash.FlashActivity;
import com.pelmebex.mangolib.ScreenManager;

public class MainActivity extends BaseActivity {

    private SharedPreferences metaSp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ScreenManager.getInstance().setUpScreen(this);
        metaSp = getSharedPreferences("saveBaseUser",MODE_PRIVATE);
        if (!haveShownFlash()) {
            naveToActivity(FlashActivity.class);
        } else {
            naveToActivity(WelcomeActivity.class);
        }
        finish();
    }

    /**
     * Defaults to false, so a missing flag sends the user to FlashActivity. This class only reads
     * the flag.
     */
    private boolean haveShownFlash() {
        return metaSp.getBoolean("saveNeedFlash",false);
    }
}
