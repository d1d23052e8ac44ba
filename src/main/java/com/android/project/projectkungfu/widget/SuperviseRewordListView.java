/*
 * A ListView that measures itself to the full height of all its rows instead of the height its
 * parent offers, so it can sit inside a scrolling container and show every row.
 */
package com.android.project.projectkungfu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class SuperviseRewordListView extends ListView {

    /**
     * Both shorter constructors chain to the three-argument one with null attributes and style 0.
     */
    public SuperviseRewordListView(Context context) {
        this(context, null);
    }


    public SuperviseRewordListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public SuperviseRewordListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 让列表按全部内容的高度展开
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 is the largest size that fits in a measure spec's 30 size bits;
        // with AT_MOST, ListView measures every row and takes their summed height. The width spec
        // is passed through unchanged.
        super.onMeasure(widthMeasureSpec, expandSpec);

    }
}
