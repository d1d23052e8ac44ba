/*
 * Picasso transformation that paints the source through a clamped bitmap shader as a rounded
 * rectangle, inset by margin, onto a new ARGB bitmap of the same size.
 */
package com.android.project.projectkungfu.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso变换：把图片裁成圆角（radius大于边长一半时即为圆形），四周留margin
 */
public class CircleTransform implements Transformation {

    private final int radius;
    private final int margin;

    public CircleTransform(int radius, int margin) {
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The radius is capped at half the shorter side minus margin. A 100x80 source with margin
        // 4 and radius 100 gives min(100, 36)=36, a pill shape, since the inset rect is 92x72.
        float r = Math.min(radius, Math.min(source.getWidth(), source.getHeight()) / 2f - margin);
        new Canvas(output).drawRoundRect(new RectF(margin, margin, source.getWidth() - margin,
                source.getHeight() - margin), r, r, paint);
        // Picasso expects the source to be recycled when a different bitmap is returned; output is
        // always a new bitmap here.
        if (source != output) {
            source.recycle();
        }
        return output;
    }

    @Override
    public String key() {
        return "rounded(radius=" + radius + ", margin=" + margin + ")";
    }
}
