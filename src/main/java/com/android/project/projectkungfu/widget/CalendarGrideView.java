/*
 * A GridView that measures to the full height of all its rows instead of a scrolling viewport.
 */
package com.android.project.projectkungfu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 签到日历的网格，放在首页列表的头部里，不自己滚动
 */
public class CalendarGrideView extends GridView {

    public CalendarGrideView(Context context) {
        this(context, null);
    }

    public CalendarGrideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarGrideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 让网格按全部日期的高度展开
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 is the largest size that fits in the 30 size bits of a
        // MeasureSpec. With AT_MOST the grid reports its whole content height, so the parent does
        // any scrolling.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
