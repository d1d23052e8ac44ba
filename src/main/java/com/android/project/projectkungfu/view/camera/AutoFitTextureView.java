/*
 * A TextureView that, once given a width-to-height ratio, shrinks one measured side so the view
 * keeps that ratio inside the space its parent offers.
 */
package com.android.project.projectkungfu.view.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class AutoFitTextureView extends TextureView {
    private int mRatioWidth = 0;
    private int mRatioHeight = 0;

    public AutoFitTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AutoFitTextureView(Context context) {
        this(context, (AttributeSet) null);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setAspectRatio(int width, int height) {
        if ((width < 0) || (height < 0))
            throw new IllegalArgumentException("Size cannot be negative.");
        this.mRatioWidth = width;
        this.mRatioHeight = height;
        requestLayout();
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // A zero in either part means no ratio is set, so the full offered size is used and the
        // divisions below never divide by zero.
        if ((this.mRatioWidth == 0) || (this.mRatioHeight == 0)) {
            setMeasuredDimension(width, height);
            return;
        }
        // With a 4:3 ratio and 1080x1920 offered, 1920*4/3=2560 exceeds 1080, so the width stays
        // 1080 and the height becomes 1080*3/4=810.
        if (width < height * this.mRatioWidth / this.mRatioHeight) {
            setMeasuredDimension(width, width * this.mRatioHeight / this.mRatioWidth);
            return;
        }
        setMeasuredDimension(height * this.mRatioWidth / this.mRatioHeight, height);
    }
}
