/*
 * Applies the DIN-Medium font from the app's assets to a TextView, loading a new Typeface on every
 * call.
 */
package com.android.project.projectkungfu.util;

import android.graphics.Typeface;
import android.widget.TextView;

public class SetTextTypefaceUtil {
    public static void setSpecialNumberTypeface(TextView view) {
        Typeface typeFace = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/DIN-Medium.otf");
        view.setTypeface(typeFace);
    }
}
