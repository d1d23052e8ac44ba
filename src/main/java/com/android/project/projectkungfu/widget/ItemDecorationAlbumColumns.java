/*
 * Sets per-item offsets by column index so gaps between columns stay equal and the outer columns
 * have no outer margin.
 */
package com.android.project.projectkungfu.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格相册的间距：列与列、行与行之间留 spacing 像素，最外一圈不留。
 */
public class ItemDecorationAlbumColumns extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final int columns;

    public ItemDecorationAlbumColumns(int spacing, int columns) {
        this.spacing = spacing;
        this.columns = columns;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A negative position, such as a view being removed, gets no offsets.
        if (position < 0) {
            return;
        }
        int column = position % columns;
        // With spacing 12 and 3 columns, column 0 gets left 0 and right 8, column 1 gets 4 and 4,
        // and column 2 gets 8 and 0. Each gap is 12 px, and each cell gives up 8 px of width.
        outRect.left = column * spacing / columns;
        outRect.right = spacing - (column + 1) * spacing / columns;
        // Only the first row has no top gap. No bottom offset is set.
        if (position >= columns) {
            outRect.top = spacing;
        }
    }
}
