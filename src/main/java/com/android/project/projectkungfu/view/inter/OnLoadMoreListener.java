/*
 * Defines a single callback, onLoadMore, for asking the implementer to load more items.
 */
package com.android.project.projectkungfu.view.inter;

public interface OnLoadMoreListener {
    void onLoadMore();
}
