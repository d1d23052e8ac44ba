/*
 * Background task that decodes and scales a captured photo like TransformNormalImageTask, rotates
 * it clockwise by 90 degrees per rotation index, then encodes it as JPEG.
 */
package com.pelmebex.mangolib.picture;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.AsyncTask;

/**
 * 处理SurfaceView拍下的图片：和TransformNormalImageTask一样缩放压缩，
 * 另按拍摄时屏幕的旋转序号（Surface.ROTATION_0..ROTATION_270，即0..3）转正
 */
public class TransformSurfaceImageTask extends AsyncTask<Void, Void, byte[]> {

    private final String path;
    private final int surfaceIndex;

    public TransformSurfaceImageTask(String path, int surfaceIndex) {
        this.path = path;
        this.surfaceIndex = surfaceIndex;
    }

    @Override
    protected byte[] doInBackground(Void... voids) {
        Bitmap bitmap = TransformNormalImageTask.decodeScaled(path);
        if (bitmap == null) {
            return null;
        }
        // The index is taken modulo 4: 3 gives 270 degrees, 5 acts as 1, and a negative index
        // gives a negative angle.
        int degrees = (surfaceIndex % 4) * 90;
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // Recycles the unrotated bitmap only when a new one was created.
            if (rotated != bitmap) {
                bitmap.recycle();
            }
            bitmap = rotated;
        }
        return TransformNormalImageTask.compress(bitmap);
    }
}
