/*
 * Draws a filled region whose top edge is a sine wave set at a fraction of the view's height. The
 * two ratio fields are the shared state: the setters store them and call invalidate, and onDraw
 * rebuilds the path from them on each frame. ChuckWaveHelper animates both setters by property
 * name.
 */
package com.android.project.projectkungfu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 奖金池的水波：水位按比例（0~1）从底部升起，水面是一条正弦波，颜色由 setForegroundColor 设置
 */
public class ChuckWaveView extends View {

    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();

    /**
     * 水位，0 为空，1 为满
     */
    private float waterLevelRatio = 0f;
    /**
     * 波纹相位，动画时由 ChuckWaveHelper 推进
     */
    private float waveShiftRatio = 0f;

    public ChuckWaveView(Context context) {
        this(context, null);
    }

    public ChuckWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChuckWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        wavePaint.setStyle(Paint.Style.FILL);
        wavePaint.setColor(Color.BLUE);
    }

    public void setForegroundColor(int color) {
        wavePaint.setColor(color);
        invalidate();
    }

    public float getWaterLevelRatio() {
        return waterLevelRatio;
    }

    /**
     * 超出 0~1 的值按边界算
     */
    public void setWaterLevelRatio(float waterLevelRatio) {
        // For example, 1.3 becomes 1 and -0.2 becomes 0.
        this.waterLevelRatio = Math.max(0f, Math.min(1f, waterLevelRatio));
        invalidate();
    }

    public float getWaveShiftRatio() {
        return waveShiftRatio;
    }

    /**
     * Not clamped. The phase goes inside sin, so 1.0 draws the same wave as 0.0.
     */
    public void setWaveShiftRatio(float waveShiftRatio) {
        this.waveShiftRatio = waveShiftRatio;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Skips drawing before layout and when the level is empty. At level 0 the wave crests
        // would otherwise still show above the bottom edge.
        if (width == 0 || height == 0 || waterLevelRatio <= 0f) {
            return;
        }
        // 水面高度，振幅取高度的 5%
        float waterTop = height * (1 - waterLevelRatio);
        // For a 200 px view at level 0.25, waterTop is 150 and the surface swings between 140 and
        // 160.
        float amplitude = height * 0.05f;
        wavePath.reset();
        wavePath.moveTo(0, height);
        // Samples every 4 px. When width is not a multiple of 4, the lineTo(width, height) below
        // closes the last gap.
        for (int x = 0; x <= width; x += 4) {
            // x / width runs from 0 to 1, so one full sine period spans the width. Moving
            // waveShiftRatio from 0 to 1 slides the wave one full width.
            double angle = 2 * Math.PI * ((double) x / width + waveShiftRatio);
            wavePath.lineTo(x, (float) (waterTop + amplitude * Math.sin(angle)));
        }
        wavePath.lineTo(width, height);
        wavePath.close();
        canvas.drawPath(wavePath, wavePaint);
    }
}
