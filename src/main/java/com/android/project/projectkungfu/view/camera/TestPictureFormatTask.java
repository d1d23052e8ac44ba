/*
 * Decodes captured JPEG bytes, rotates the image 90 degrees, and checks an RGB_565 copy for a face
 * with the platform FaceDetector, looking for at most one face. When a face is found, the copy is
 * saved as a JPEG in a KongFu folder on external storage and {file name, absolute path} is
 * returned. When no face is found, slot 0 is null and slot 1 holds a message. A decode, rotate or
 * write failure returns null instead of an array.
 */
package com.android.project.projectkungfu.view.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.FaceDetector;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class TestPictureFormatTask extends AsyncTask<byte[], Void, String[]>{
    @Override
    protected String[] doInBackground(byte[]... params) {
        Bitmap bitmap = decodeBitmap(params[0]);

        if (bitmap == null) {
            return null;
        }

        // bitmap 旋转
        try {
            bitmap = rotateBitMap(bitmap, 90);
        } catch (IOException e) {
            return null;
        }

        // FaceDetector only accepts RGB_565 bitmaps, so a copy in that format is detected and
        // saved, then recycled once the file is written.
        Bitmap tmpPhoto = bitmap.copy(Bitmap.Config.RGB_565, true);
        String[] result = checkFace(tmpPhoto);
        if (tmpPhoto != null) {
            tmpPhoto.recycle();
        }

        return result;
    }

    private Bitmap decodeBitmap(byte[] data) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = true;
        options.inPurgeable = true;
        options.inInputShareable = true;
        // Gives the decoder a 32 * 1024 = 32768-byte scratch buffer; the result is null when data
        // is null or cannot be decoded.
        options.inTempStorage = new byte[32 * 1024];

        Bitmap bitmap = null;
        if (data != null) {
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        }

        return bitmap;
    }

    private Bitmap rotateBitMap(Bitmap bitmap, float degree) throws IOException {
        Matrix matrix = new Matrix();
        matrix.preRotate(degree);

        Bitmap rotateBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        // createBitmap can return the source itself, so the original is recycled only when a
        // distinct rotated bitmap was produced.
        if (rotateBitmap != null && rotateBitmap != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
        }

        return rotateBitmap != null ? rotateBitmap : bitmap;
    }

    private String[] checkFace(Bitmap bitmap) {
        String[] result = new String[2];

        if (bitmap == null) {
            result[0] = null;
            result[1] = "识别人脸的图片为null";
            return result;
        }

        int imgWidth = bitmap.getWidth(), imgHeight = bitmap.getHeight();
        // The last argument caps detection at one face, matching the one-element array; any count
        // above 0 counts as found.
        FaceDetector detector = new FaceDetector(imgWidth, imgHeight, 1);
        FaceDetector.Face[] face = new FaceDetector.Face[1];

        int count = detector.findFaces(bitmap, face);
        if (count > 0) {
            //得到有人脸的文件
            result = getNormalPath(bitmap);
        } else {
            result[0] = null;
            result[1] = "没有识别到人脸";
        }

        return result;
    }

    private String[] getNormalPath(Bitmap bitmap) {
        String[] result = new String[2];

        File file = new File(Environment.getExternalStorageDirectory(), "KongFu");
        if (!file.exists()) {
            file.mkdirs();
        }
        // The name is the current millisecond count plus .jpg, so two saves within the same
        // millisecond would share a file.
        String fileName = System.currentTimeMillis() + ".jpg";
        File fileImage = new File(file, fileName);

        try {
            FileOutputStream fileOutputStream = new FileOutputStream(fileImage);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                fileOutputStream.flush();
            } finally {
                // Closing in finally releases the file even when compressing or flushing throws;
                // that IOException then makes the whole result null.
                fileOutputStream.close();
            }

            result[0] = fileName;
            result[1] = fileImage.getAbsolutePath();
        } catch (IOException e) {
            result = null;
        }

        return result;
    }
}
