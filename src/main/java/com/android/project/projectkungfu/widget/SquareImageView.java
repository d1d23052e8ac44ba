/*
 * An ImageView that always measures itself as a square, whichever of its two incoming measure
 * specs carries the larger size.
 */
package com.android.project.projectkungfu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Passes the incoming measure spec with the larger size as both width and height, so the view
     * is square.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int width = widthMeasureSpec;
        int height = heightMeasureSpec;
        // Only the sizes are compared, but the whole spec, mode included, is kept: width 300
        // EXACTLY against height 200 AT_MOST makes both dimensions 300 EXACTLY, and on a tie the
        // height spec wins.
        if (MeasureSpec.getSize(width) > MeasureSpec.getSize(height)) {
            setMeasuredDimension(width, width);
        } else {
            setMeasuredDimension(height, height);
            width = height;
        }

        // ImageView's own measuring then runs with the chosen spec for both dimensions and sets
        // the final measured size.
        super.onMeasure(width, width);

    }
}
