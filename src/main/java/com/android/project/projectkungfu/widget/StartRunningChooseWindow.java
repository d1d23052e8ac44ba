/*
 * A full-screen popup holding the start-running choice layout. It is shown from the bottom with
 * its own animation and is dismissed by a tap on its container or by the back key.
 */
package com.android.project.projectkungfu.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.android.project.projectkungfu.R;

public class StartRunningChooseWindow extends PopupWindow {
    View view;
    LinearLayout contyainer;
    public StartRunningChooseWindow(Context context) {
        super(context);
        view = LayoutInflater.from(context).inflate(R.layout.layout_start_running_choose, null);
        contyainer = (LinearLayout) view.findViewById(R.id.window_container);
        setContentView(view);
        // An empty BitmapDrawable gives the popup a background, which older PopupWindow versions
        // need before outside touches and the back key dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setTouchable(true);
        // With clipping off, the popup may extend past the screen edges, e.g. under the status
        // bar, instead of being pushed inside them.
        setClippingEnabled(false);
        setAnimationStyle(R.style.RunningChooseAnimStyle);
        // Taps on the container dismiss the window, while child views with their own click
        // handling keep their taps.
        contyainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartRunningChooseWindow.this.dismiss();
            }
        });
    }

    public void showRunningChooseWindow(View parent) {
        // Unlike SharedPopupWindow, this does not toggle; parent only supplies the window to
        // attach to.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
