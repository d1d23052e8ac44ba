/*
 * Slides a background view sideways until its x equals the x of a chosen container, over 200 ms
 * with an accelerating curve. Both methods build the same animator, running from the background's
 * current x to the container's x. Direction comes only from which container the caller passes. The
 * caller's listener gets the animator's lifecycle callbacks, and TaskListActivity uses the end
 * callback to swap adapters.
 */
package com.android.project.projectkungfu.view.task;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;

public class ChangeTaskTypeAnimHelper {
    public static void startLeftToRightAnim(final LinearLayout startView,final View taskBgView,Animator.AnimatorListener listener){
        ValueAnimator animator = ValueAnimator.ofFloat(taskBgView.getX(),startView.getX());
        animator.setTarget(taskBgView);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame moves the view to the current interpolated x, so the view ends
                // exactly on the container's x.
                taskBgView.setX((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(listener);
        animator.setDuration(200)
                .setInterpolator(new AccelerateInterpolator());
        animator.start();
    }

    public static void startRightToLeftAnim(final LinearLayout startView,final View taskBgView,Animator.AnimatorListener listener){
        // Same motion as startLeftToRightAnim; the caller passes the other container to reverse
        // the slide.
        ValueAnimator animator = ValueAnimator.ofFloat(taskBgView.getX(),startView.getX());
        animator.setTarget(taskBgView);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                taskBgView.setX((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(listener);
        animator.setDuration(200)
                .setInterpolator(new AccelerateInterpolator());
        animator.start();
    }
}
