/*
 * Turns a captured photo into a MyCaptureResult, starting either from a stored image path
 * (Camera2) or from raw JPEG bytes plus a rotation angle (Camera1). The byte route first writes
 * the bytes to the KongFu folder on external storage, decodes them, and rotates by the EXIF
 * orientation plus the given angle. Both routes then pass an RGB_565 copy to checkFace. When
 * exactly one face passes formatFaces, checkFace writes three JPEGs to the same folder: the full
 * image, a copy with a filled oval over the face, and a 180°-rotated strip cut from near the
 * bottom. Any other outcome returns an error code instead.
 */
package com.android.project.projectkungfu.view.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.media.ExifInterface;
import android.media.FaceDetector;
import android.os.Environment;
import android.util.Log;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.application.App;
import com.pelmebex.mangolib.ScreenManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Camera工具类
 */
public class MyCameraUtils {
    /**
     * Caps how many faces FaceDetector reports and sizes the array it fills; anything from two up
     * to this many qualifying faces ends as MY_FACE_CHECK_OUT_LIMITE.
     */
    private static final int MAX_FACES = 5;

    /**读取本地图片文件，用于Camera2调用
     *
     * @param picturePath
     * @return
     */
    public MyCaptureResult formatResult(String picturePath) {
        // decodeFile gives null for a missing or undecodable file, which is reported as
        // MY_IMAGE_NOT_FOUND.
        Bitmap picBitmap = BitmapFactory.decodeFile(picturePath);
        if (picBitmap == null)
            return new MyCaptureResult(MyCameraResultCode.MY_IMAGE_NOT_FOUND, null);
        // FaceDetector works on RGB_565 bitmaps, so detection and all saved outputs use this copy;
        // a null copy becomes MY_BITMAP_RGB565_FAILE inside checkFace.
        Bitmap faceBitmap = picBitmap.copy(Bitmap.Config.RGB_565, true);
        MyCaptureResult result = checkFace(faceBitmap);
        // checkFace has written all its files before returning, so the copy is no longer needed
        // here.
        faceBitmap.recycle();
        return result;
    }

    /**格式化原始数据流，要求传入拍摄的方向，用于Camera1调用
     *
     * @param data
     * @param rotateDegree
     * @return
     */
    public MyCaptureResult formatResult(byte[] data, int rotateDegree) {
        // The raw bytes are also saved to disk, because ExifInterface reads orientation from the
        // saved file; the decoded bitmap carries no EXIF data.
        Bitmap shotBitmap = decodeBitmap(data);
        String picturePath = saveBitmap(data);
        // Rotation depends on the saved file, so a failed save is reported with the rotate error
        // code.
        if (picturePath == null)
            return new MyCaptureResult(MyCameraResultCode.MY_BITMAP_ROTATE_ERROR, null);
        try {
            // May hand back a new bitmap and recycle the old one, so only the returned reference
            // is used afterwards.
            shotBitmap = rotateBitMap(shotBitmap, picturePath, rotateDegree);
        } catch (IOException e) {
            return new MyCaptureResult(MyCameraResultCode.MY_BITMAP_ROTATE_ERROR, null);
        }
        Bitmap faceBitmap = shotBitmap.copy(Bitmap.Config.RGB_565, true);
        MyCaptureResult result = checkFace(faceBitmap);
        faceBitmap.recycle();
        return result;
    }

    /**旋转图片
     *
     * @param originalBitmap
     * @param photoPath
     * @param rotateDegree
     * @return
     * @throws IOException
     */
    private Bitmap rotateBitMap(Bitmap originalBitmap, String photoPath, int rotateDegree) throws IOException {
        // A JPEG without an orientation tag falls back to ORIENTATION_NORMAL, which means 0 extra
        // degrees.
        ExifInterface exifInterface = new ExifInterface(photoPath);
        int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        // EXIF ROTATE_90 with rotateDegree 90 gives 180. A sum such as 270 + 180 = 450 is a full
        // turn plus 90, and preRotate treats it as 90.
        int rotationAngle = exifToDegrees(orientation) + rotateDegree;
        //排除不需要旋转的图片
        if (rotationAngle == 0)
            return originalBitmap;
        Matrix matrix = new Matrix();
        matrix.preRotate(rotationAngle);
        // With a 90° or 270° angle the new bitmap's width and height are swapped; true turns on
        // filtering during the transform.
        Bitmap rotatedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), matrix, true);
        // The source is recycled only once a replacement exists, so callers must always use the
        // return value and never the argument.
        if (rotatedBitmap != null) {
            if (!originalBitmap.isRecycled())
                originalBitmap.recycle();
            return rotatedBitmap;
        } else
            return originalBitmap;
    }

    /**旋转图片
     *
     * @param originalBitmap
     * @param rotateDegree
     * @return
     * @throws IOException
     */
    private Bitmap rotateBitMap(Bitmap originalBitmap, int rotateDegree) throws IOException {
        //排除不需要旋转的图片
        if (rotateDegree == 0)
            return originalBitmap;
        // Applies the angle directly, without EXIF; getSpecialArea uses it with 180 to turn its
        // crop upside down.
        Matrix matrix = new Matrix();
        matrix.preRotate(rotateDegree);
        Bitmap rotatedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), matrix, true);
        if (rotatedBitmap != null) {
            if (!originalBitmap.isRecycled())
                originalBitmap.recycle();
            return rotatedBitmap;
        } else
            return originalBitmap;
    }

    /**检查是否有人脸，并返回多个文件路径
     *
     * @param picBitmap
     * @return
     */
    private MyCaptureResult checkFace(Bitmap picBitmap) {
        MyCaptureResult result;
        if(picBitmap != null) {
            int width = picBitmap.getWidth();
            int height = picBitmap.getHeight();
            // The detector is built for this exact width and height, so it only suits this bitmap.
            FaceDetector faceDetector = new FaceDetector(width, height, MAX_FACES);
            FaceDetector.Face[] faceStatus = new FaceDetector.Face[MAX_FACES];
            // Fills faceStatus from index 0 and leaves unused slots null.
            faceDetector.findFaces(picBitmap, faceStatus);
            // Removes null slots and faces that are too small or weak, so fc counts only faces
            // that qualify.
            List<FaceDetector.Face> finalFaces = formatFaces(faceStatus);
            int fc = finalFaces.size();
            if (fc == 1) {
                String[] normalInfo = getNormalPath(picBitmap);
                // Gets its own mutable copy because it paints on the bitmap; this keeps the oval
                // out of the crop that getSpecialArea takes from picBitmap next.
                String[] dectorInfo = getDectorPath(picBitmap.copy(Bitmap.Config.RGB_565, true), finalFaces.get(0));
                String[] specialInfo = getSpecialArea(picBitmap);
                // A null means one of the saves failed; files already written by the calls that
                // succeeded are left on disk.
                if (normalInfo == null || dectorInfo == null || specialInfo == null)
                    result = new MyCaptureResult(MyCameraResultCode.MY_DECODE_BMP_FOF, null);
                else
                    result = new MyCaptureResult(MyCameraResultCode.MY_CAMERA_TAKE_PICTURE_SUCCESS, normalInfo, dectorInfo, specialInfo);
            } else {
                // No qualifying face gives FACE_CHECK_NULL; two to MAX_FACES gives OUT_LIMITE.
                if (fc < 1)
                    result = new MyCaptureResult(MyCameraResultCode.MY_FACE_CHECK_NULL, null);
                else
                    result = new MyCaptureResult(MyCameraResultCode.MY_FACE_CHECK_OUT_LIMITE, null);
            }
        } else {
            // Unlike the other failures, errorInfo here is an empty string rather than null.
            result = new MyCaptureResult(MyCameraResultCode.MY_BITMAP_RGB565_FAILE, "");
        }
        return result;
    }

    /**获取保存的图片文件路径
     *
     * @param shotData
     * @return
     */
    private String saveBitmap(byte[] shotData) {
        File storage = new File(Environment.getExternalStorageDirectory(),"KongFu");
        //判断目录是否创建，没有创建则创建
        if (!storage.exists()) {
            // The mkdirs result is not checked; if the folder can't be made, opening the stream
            // throws, and the method returns null.
            storage.mkdirs();
        }
        //文件名不指定路径
        String photoName = System.currentTimeMillis() + ".jpg";
        File photoPath = new File(storage,photoName);
        try {
            FileOutputStream fos = new FileOutputStream(photoPath);
            try {
                fos.write(shotData);
                fos.flush();
            } finally {
                // Runs even when write fails, and an IOException from either write or close makes
                // the method return null.
                fos.close();
            }
        } catch (IOException e) {
            return null;
        }
        // Returned as an absolute path so ExifInterface can open it directly.
        return photoPath.getAbsolutePath();
    }

    /**获取原图的图片文件路径和文件名称
     *
     * @param originalBitmap
     * @return
     */
    private String[] getNormalPath(Bitmap originalBitmap) {
        // Filled as [file name, absolute path], the order that MyCaptureResult's four-array
        // constructor reads.
        String[] paths = new String[2];
        File storage = new File(Environment.getExternalStorageDirectory(),"KongFu");
        //判断目录是否创建，没有创建则创建
        if (!storage.exists()) {
            storage.mkdirs();
        }
        //文件名不指定路径
        String photoName = System.currentTimeMillis() + ".jpg";
        File photoPath = new File(storage, photoName);
        try {
            FileOutputStream fos = new FileOutputStream(photoPath);
            try {
                originalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            paths[0] = photoName;
            paths[1] = photoPath.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
        return paths;
    }

    /**返回标识好人像的一份图片文件路径和文件名称
     *
     * @param originalBitmap
     * @param face
     * @return
     */
    private String[] getDectorPath(Bitmap originalBitmap, FaceDetector.Face face) {
        String[] paths = new String[2];
        // Canvas needs a mutable bitmap, which is why checkFace passes copy(..., true).
        Canvas canvas = new Canvas(originalBitmap);
        canvas.drawBitmap(originalBitmap, 0, 0, null);
        Paint paint = new Paint();
        paint.setColor(App.getContext().getResources().getColor(R.color.face_mask_color));
        paint.setStyle(Paint.Style.FILL);
        PointF midPoint = new PointF();
        face.getMidPoint(midPoint);
        // Builds an oval centred on the face midpoint, 2×eyesDistance wide and 3×eyesDistance
        // tall. With eyes 100 px apart at (300,400), it spans (200,250) to (400,550).
        float fDistance = face.eyesDistance() * 1.5f;
        canvas.drawOval(midPoint.x - face.eyesDistance(), midPoint.y - fDistance,
                midPoint.x + face.eyesDistance(), midPoint.y + fDistance, paint);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        File storage = new File(Environment.getExternalStorageDirectory(),"KongFu");
        //判断目录是否创建，没有创建则创建
        if (!storage.exists()) {
            storage.mkdirs();
        }
        //文件名不指定路径
        String photoName = System.currentTimeMillis() + ".jpg";
        File photoPath = new File(storage, photoName);
        try {
            FileOutputStream fos = new FileOutputStream(photoPath);
            try {
                originalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            paths[0] = photoName;
            paths[1] = photoPath.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
        return paths;
    }

    /**返回底部区域小图片文件路径和文件名称
     *
     * @param originalBitmap
     * @return
     */
    private String[] getSpecialArea(Bitmap originalBitmap) {
        String[] paths = new String[2];
        //需要先获取原始图片宽高
        int originWidth = originalBitmap.getWidth();
        int originHeight = originalBitmap.getHeight();
        //判断当前系统支持的密度
        float density = ScreenManager.getInstance().getDensity();
        if(density < 1.0f)
            density = 1.0f;
        //按屏幕密度计算裁剪区域大小
        float height = 200f * density;
        int iHeight = Math.round(height);
        int width = Math.round(400f * density);
        // The crop is clamped to the bitmap's size. With density 2 and a 600-px-wide image, width
        // becomes 600 and the left edge is (600−600)/2 = 0.
        if(width > originWidth)
            width = originWidth;
        if(iHeight > originHeight)
            iHeight = originHeight;
        // With density 2 the crop is 800×400, horizontally centred, spanning from originHeight−440
        // to originHeight−40, which leaves a 40 px strip under it. The top uses the unclamped
        // height, but never goes above row 0.
        Bitmap shotBitmap = Bitmap.createBitmap(originalBitmap, (originWidth - width) / 2, Math.max(0, originHeight - Math.round(height + 20f * density)), width, iHeight);
        try {
            // On success the unrotated crop is recycled and replaced by the rotated one.
            shotBitmap = rotateBitMap(shotBitmap, 180);
        } catch (IOException e) {
            //旋转失败时沿用未旋转的裁剪图
        }
        File storage = new File(Environment.getExternalStorageDirectory(),"KongFu");
        //判断目录是否创建，没有创建则创建
        if (!storage.exists()) {
            storage.mkdirs();
        }
        //文件名不指定路径,特殊标识
        String photoName = "s" + System.currentTimeMillis() + ".jpg";
        File photoPath = new File(storage, photoName);
        try {
            FileOutputStream fos = new FileOutputStream(photoPath);
            try {
                shotBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            paths[0] = photoName;
            paths[1] = photoPath.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
        return paths;
    }

    /**
     *拍摄玩照片之后还原图片为Bitmap
     *
     * @param shotData
     * @return
     */
    private Bitmap decodeBitmap(byte[] shotData) {
        // Gives null for null data, and decodeByteArray also gives null for bytes it can't decode.
        return shotData != null ? BitmapFactory.decodeByteArray(shotData, 0, shotData.length) : null;
    }

    /**处理获取的人脸，返回需要的
     *
     * @param faceStatus
     * @return
     */
    private List<FaceDetector.Face> formatFaces(FaceDetector.Face[] faceStatus) {
        List<FaceDetector.Face> finalFaces = new ArrayList<>();
        if (faceStatus.length < 1)
            return finalFaces;
        for (int i = 0; i < faceStatus.length; i++) {
            // Slots the detector left unfilled are skipped.
            if (faceStatus[i] == null)
                continue;
            float confidence = faceStatus[i].confidence();
            float eyesDistance = faceStatus[i].eyesDistance();
            Log.e("myEyesDistance", eyesDistance + "====================" + confidence);
            // A face counts only if its eyes are more than 80 px apart and its confidence is above
            // 0.30. A face with eyes 60 px apart at confidence 0.5 is dropped, so a distant face
            // is treated as no face.
            if (eyesDistance > 80f && confidence > 0.30d) {
                finalFaces.add(faceStatus[i]);
            }
        }
        return finalFaces;
    }

    /**标准角度计算
     *
     * @param exifOrientation
     * @return
     */
    private static int exifToDegrees(int exifOrientation) {
        // Only the three pure rotations map to degrees; normal, flipped, transposed or missing
        // orientations all give 0.
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270;
        }
        return 0;
    }
}
