/*
 * Slides a view horizontally against the right screen edge over 200 ms with decelerating motion.
 * One method moves it in by distance pixels and the other moves it back out to the edge. Each call
 * starts a new ValueAnimator whose update listener sets the view's x on every frame.
 */
package com.android.project.projectkungfu.util;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.pelmebex.mangolib.ScreenManager;

public class SelectRunningTypeAnimUtil {
    
    public static void startToLeftAnim(final View view, int distance) {
        // x runs from the screen width down to the width minus distance. With a width of 1080 and
        // a distance of 300, x goes from 1080 to 780.
        ValueAnimator animator = ValueAnimator.ofFloat(ScreenManager.getInstance().getScreenWidth(), ScreenManager.getInstance().getScreenWidth() - distance);
        animator.setTarget(view);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                view.setX((float) valueAnimator.getAnimatedValue());
            }
        });

        animator.setDuration(200);
        // A factor of 2 makes the slowdown stronger than the default factor of 1.
        animator.setInterpolator(new DecelerateInterpolator(2));
        animator.start();
    }
    
    public static void startToRightAnim(final View view, int distance) {
        // The reverse path: with the same numbers, x goes from 780 back to 1080.
        ValueAnimator animator = ValueAnimator.ofFloat(ScreenManager.getInstance().getScreenWidth() - distance, ScreenManager.getInstance().getScreenWidth());
        animator.setTarget(view);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                view.setX((float) valueAnimator.getAnimatedValue());
            }
        });

        animator.setDuration(200);
        animator.setInterpolator(new DecelerateInterpolator(2));
        animator.start();
    }
    
}
