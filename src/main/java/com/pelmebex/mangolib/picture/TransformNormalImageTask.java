/*
 * Background task that turns one image file path into JPEG bytes. decodeScaled reads the bounds,
 * decodes with a power-of-two sample size and finishes with an exact resize; compress then encodes
 * and frees the bitmap. TransformSurfaceImageTask reuses both static steps.
 */
package com.pelmebex.mangolib.picture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;

/**
 * 读取图片文件，长边缩到MAX_SIDE以内后压成JPEG，结果是要上传的字节；文件读不出时为null
 */
public class TransformNormalImageTask extends AsyncTask<String, Void, byte[]> {

    static final int MAX_SIDE = 1280;
    static final int JPEG_QUALITY = 80;

    @Override
    protected byte[] doInBackground(String... paths) {
        // Only the first path is used.
        Bitmap bitmap = decodeScaled(paths[0]);
        if (bitmap == null) {
            return null;
        }
        return compress(bitmap);
    }

    /**
     * 先只读尺寸，按2的幂取样解码，再精确缩到长边不超过MAX_SIDE
     */
    static Bitmap decodeScaled(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int longSide = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        // Doubles the sample size while the halved side stays at least MAX_SIDE. A 4000 px side
        // becomes 2 (2000 px), then stops because 4000/4 = 1000 is below 1280.
        while (longSide / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side <= MAX_SIDE) {
            return bitmap;
        }
        // For a 2000×1500 bitmap the scale is 0.64, giving 1280×960.
        float scale = (float) MAX_SIDE / side;
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    static byte[] compress(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        // The bitmap is recycled here, so callers must not use it after compress.
        bitmap.recycle();
        return out.toByteArray();
    }
}
