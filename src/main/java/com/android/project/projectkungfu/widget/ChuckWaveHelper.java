/*
 * Drives a ChuckWaveView with two animations that play together: the water level moves from
 * currentHeight to targetHeight, and the wave phase cycles. ObjectAnimator reaches the view
 * through setWaterLevelRatio and setWaveShiftRatio by property name, so renaming those setters
 * silently stops the animation.
 */
package com.android.project.projectkungfu.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * 水波动画：水位从当前高度升（降）到目标高度，同时水面横向流动一圈
 */
public class ChuckWaveHelper {

    /**
     * 返回目标高度，调用方保存下来作为下次的起点
     */
    public float loadWaveData(float targetHeight, float currentHeight, ChuckWaveView waveView) {
        List<Animator> animators = new ArrayList<>();

        // 水位变化
        ObjectAnimator waterLevelAnim = ObjectAnimator.ofFloat(waveView, "waterLevelRatio", currentHeight, targetHeight);
        // The level takes 1.5 s and slows as it nears the target.
        waterLevelAnim.setDuration(1500);
        waterLevelAnim.setInterpolator(new DecelerateInterpolator());
        animators.add(waterLevelAnim);

        // 水面流动
        ObjectAnimator waveShiftAnim = ObjectAnimator.ofFloat(waveView, "waveShiftRatio", 0f, 1f);
        // A repeat count of 3 plays the shift four times, so the surface moves for 4 s while the
        // level settles in 1.5 s. The set lasts as long as the longer of the two.
        waveShiftAnim.setRepeatCount(3);
        waveShiftAnim.setRepeatMode(ValueAnimator.RESTART);
        waveShiftAnim.setDuration(1000);
        waveShiftAnim.setInterpolator(new LinearInterpolator());
        animators.add(waveShiftAnim);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        animatorSet.start();
        // Returns as soon as the animation starts. The view reaches targetHeight only when the
        // level animation ends.
        return targetHeight;
    }
}
