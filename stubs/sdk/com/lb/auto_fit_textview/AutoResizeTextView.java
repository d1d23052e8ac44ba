// Stand-in for AutoFitTextView's com.lb.auto_fit_textview.AutoResizeTextView: a plain TextView (the
// text is not shrunk to fit).
package com.lb.auto_fit_textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AutoResizeTextView extends TextView {

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
