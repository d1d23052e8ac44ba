/*
 * Keeps the display metrics used for screen size and dp-to-px conversion. They start from the
 * system resources and are replaced when setUpScreen passes in an activity.
 */
package com.pelmebex.mangolib;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与dp/px换算，启动页setUpScreen后以该Activity的屏幕为准
 */
public class ScreenManager {

    private static ScreenManager instance;

    private DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();

    private ScreenManager() {
    }

    public static synchronized ScreenManager getInstance() {
        if (instance == null) {
            instance = new ScreenManager();
        }
        return instance;
    }

    public void setUpScreen(Activity activity) {
        // Every getter reads this activity's metrics from now on.
        metrics = activity.getResources().getDisplayMetrics();
    }

    public int getScreenWidth() {
        return metrics.widthPixels;
    }

    public int getScreenHeight() {
        return metrics.heightPixels;
    }

    public float getDensity() {
        return metrics.density;
    }

    public int getPxFromDp(int dp) {
        // Adds 0.5 before truncating so the result rounds to the nearest pixel. For example, 3 dp
        // at density 1.5 gives 4.5 + 0.5 = 5, where a plain cast would give 4.
        return (int) (dp * metrics.density + 0.5f);
    }
}
