/*
 * Watches raw touch events before the list handles them and reports scroll direction and pull-down
 * distance to one listener, without consuming any event. downY, lastY, pulling and tracking hold
 * the state of one gesture. ACTION_DOWN resets them, MOVE compares with lastY for direction and
 * with downY for pull distance, and UP or CANCEL ends the gesture.
 */
package com.android.project.projectkungfu.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 圈子的动态列表：把手指的上下滑动报给 ScrollChangeViewListener。
 * 手指上滑隐藏顶部横向列表，下滑显示；列表在顶部时继续下拉报下拉距离，松手时再报一次。
 */
public class DynamicRecyclerView extends RecyclerView {

    public interface ScrollChangeViewListener {
        void showView();

        void hideView();

        /**
         * 列表在顶部时的下拉，moveY 为从按下处算起的像素
         */
        void showRefreshView(float moveY);

        /**
         * 下拉后松手，moveY 为松手时的下拉距离
         */
        void hideRefreshView(float moveY);
    }

    private ScrollChangeViewListener listener;
    /**
     * Raw screen Y at ACTION_DOWN; pull distance is measured from here.
     */
    private float downY;
    /**
     * Raw Y of the previous event, used to tell the up or down direction.
     */
    private float lastY;
    /**
     * Set once a pull starts at the top. After that, distance keeps being reported even if the
     * list can scroll up again.
     */
    private boolean pulling;
    /**
     * false 时本次手势不再上报，直到下次按下
     */
    private boolean tracking;

    public DynamicRecyclerView(Context context) {
        super(context);
    }

    public DynamicRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * With no listener set, dispatchTouchEvent keeps no gesture state at all.
     */
    public void setOnScrollChangeViewListener(ScrollChangeViewListener listener) {
        this.listener = listener;
    }

    /**
     * 页面离开时调用：丢掉正在进行的手势，松手时也不再上报
     */
    public void setCanNotScrollDo() {
        tracking = false;
        pulling = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (listener != null) {
            // getRawY is measured on the screen, so the values do not shift as the list content
            // scrolls.
            float y = ev.getRawY();
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downY = y;
                    lastY = y;
                    pulling = false;
                    tracking = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (tracking) {
                        // Equal Y reports nothing. Each moving step calls hideView or showView, so
                        // the listener is called many times in one gesture.
                        if (y < lastY) {
                            listener.hideView();
                        } else if (y > lastY) {
                            listener.showView();
                        }
                        lastY = y;
                        // Example: the finger goes down at 300 and moves to 380 while the list
                        // cannot scroll up, which reports 80. Moving back to 340 reports 40.
                        // Moving above 300 stops the reports but leaves pulling set.
                        if (y > downY && (pulling || !canScrollVertically(-1))) {
                            pulling = true;
                            listener.showRefreshView(y - downY);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (tracking && pulling) {
                        // Clamped to 0 when the finger lifts above the point where it went down.
                        listener.hideRefreshView(Math.max(0, y - downY));
                    }
                    tracking = false;
                    pulling = false;
                    break;
                default:
                    break;
            }
        }
        // Always passes the event on, so scrolling and clicks work as in a plain RecyclerView.
        return super.dispatchTouchEvent(ev);
    }
}
