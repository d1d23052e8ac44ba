/*
 * A TextView whose whole drawing is tilted about its centre.
 */
package com.android.project.projectkungfu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 斜着显示的文字，邀请卡片上的日期戳
 */
public class MyRotateTextView extends TextView {

    //逆时针旋转的角度
    private static final int DEGREES = -20;

    public MyRotateTextView(Context context) {
        super(context);
    }

    public MyRotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // Negative degrees turn the text counter-clockwise. Measurement is unchanged, so layout
        // still reserves the unrotated size.
        canvas.rotate(DEGREES, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }
}
