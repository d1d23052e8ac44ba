/*
 * Runs a camera screen that, once camera permission is granted, picks camera ids and hosts a
 * SurfaceView whose surface callbacks open, configure and release the camera. A tap focuses and
 * takes a picture, and the JPEG bytes go through PictureFormatTask. On success, three resulting
 * files are uploaded one after another: each step asks ActionManager for a signature, gets it back
 * as an event, sends the file, and advances on the upload-result event. Any failure shows a toast
 * and rebuilds the preview with openCamera, and after the third upload the three URLs go back to
 * the caller with RESULT_OK.
 */
package com.android.project.projectkungfu.view.camera;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.data.model.SignResponse;
import com.android.project.projectkungfu.event.RequestQNSignEvent;
import com.android.project.projectkungfu.manager.ActionManager;
import com.android.project.projectkungfu.view.ImageHelperActivity;
import com.android.project.projectkungfu.widget.WaitingUtils;
import com.android.project.projectkungfu.widget.camera.AutoFocusManager;
import com.pelmebex.mangolib.event.EventManager;
import com.pelmebex.mangolib.event.PermissionReqResultEvent;
import com.pelmebex.mangolib.event.picture.OnPhotoSendEvent;
import com.pelmebex.mangolib.utils.ToastUtils;
import com.squareup.otto.Subscribe;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class TakePictureActivity extends ImageHelperActivity implements View.OnClickListener {
    private ImageView photoIV, finishIV;       //拍摄按钮，关闭按钮
    /**
     * Intent extra keys for the three uploaded URLs, filled from upLoadResultUrl slots 0, 1 and 2
     * in doUpLoad.
     */
    public static final String PHOTO_NORMAL = "normal_photo";
    public static final String PHOTO_NO_HEAD = "photo_no_head";
    public static final String PHOTO_WEIGHT = "photo_weight";

    private LinearLayout linearLayoutCamera;   //预览框
    private WaitingUtils utils;
    private CameraView cv = null;
    private Camera camera;
    /**
     * Stays 0 when no front-facing camera is reported, so the front fallback then targets camera
     * id 0.
     */
    private int frontCameraId;

    private ActionManager actionManager;
    private AutoFocusManager autoFocusManager;

    private boolean isPermissionOk = false;
    /**
     * -99 means no back-facing camera was found; CameraView and getDegrees both test for it to
     * fall back to frontCameraId.
     */
    private int backCameraId = -99;
    /**
     * -4 means initializeCameras has not set a camera yet; when no back camera exists it ends up
     * as -99, which selects the front camera.
     */
    private int currentCameraId = -4;
    /**
     * Set as a side effect of getDegrees each time a surface is created, and read later by
     * PictureFormatTask to straighten the captured image.
     */
    private int rotateDegrees;   //照相后图像要旋转的角度
    private MyCaptureResult upLoadInfo; //上传图片信息
    private int upLoadStep = 0;    //目前上传第几张图片   0->3张  3张图片全部上传的时候step = 3
    private String[] upLoadResultUrl; //上传成功后回调的url地址
    private String[] upLoadFileName;  //等待上传的文件名
    private String[] upLoadFilePath;  //等待上传的文件路径

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_picture);

        actionManager = ActionManager.getInstance();
        utils = new WaitingUtils();
        utils.setCurrentWaitingTime(60 * 1000);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Subscriptions are renewed on every resume because onPause drops them, so permission and
        // upload events that arrive while paused are not delivered here.
        getState();

        EventManager.getInstance().registerSubscriber(this);
        // The flag keeps a granted permission from being requested again on every resume; after a
        // denial it stays false, so returning from the settings screen checks again.
        if (!isPermissionOk) {
            checkPermission();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventManager.getInstance().unregisterSubscriber(this);
    }

    /**
     * 初始化View
     */
    private void initViews() {
        linearLayoutCamera = (LinearLayout) findViewById(R.id.camera_container);
        photoIV = (ImageView) findViewById(R.id.takepicture_iv);
        finishIV = (ImageView) findViewById(R.id.takepicture_back_iv);
        photoIV.setOnClickListener(this);
        finishIV.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.takepicture_back_iv:
                finish();
                break;
            case R.id.takepicture_iv:
                if (camera == null) {
                    break;
                }
                utils.showWaitProgress(this);
                // The picture is taken from the focus callback whether focusing succeeded or not;
                // the wait indicator stays up until an upload finishes or a failure path dismisses
                // it.
                camera.autoFocus(new myAutoFocusCallback());
                break;
            default:
                break;
        }
    }

    /**
     * Callback Interface for camera open permission.
     */
    @Subscribe
    public void canUserCamera(PermissionReqResultEvent event) {
        // On success the cameras are enumerated and the preview is built; on denial the user gets
        // a dialog that cannot be dismissed without choosing.
        if (event.getResult()) {
            isPermissionOk = true;
            initializeCameras();
        } else {
            showMissingPermissionDialog();
        }
    }

    /**
     * 按角度旋转图片，成功后回收原图
     */
    private Bitmap rotateBitMap(Bitmap bitmap, int degree) throws IOException {
        // A zero angle returns the same instance untouched; otherwise the source is recycled only
        // after a rotated copy exists, so the caller must use the returned bitmap.
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.preRotate(degree);

        Bitmap rotateBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        if (rotateBitmap != null) {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            return rotateBitmap;
        }

        return bitmap;
    }

    /**
     * 自动聚集的回调
     */
    private class myAutoFocusCallback implements Camera.AutoFocusCallback {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            camera.takePicture(null, null, picture);
        }
    }

    /**
     * 拍照的逻辑
     */
    private Camera.PictureCallback picture = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // takePicture stops the preview, so every failure branch calls openCamera to replace
            // the view, which releases the old camera and opens a fresh one.
            if (data == null) {
                utils.exitWaitProgress();
                ToastUtils.showNormalToast(TakePictureActivity.this, "获取图像失败");
                openCamera();
                return;
            }

            PictureFormatTask task = new PictureFormatTask(rotateDegrees);
            try {
                // get() blocks this callback until the task finishes, so the result code is known
                // before choosing between uploading and an error toast.
                upLoadInfo = task.execute(data).get();
                if (upLoadInfo.getResultCode() == MyCameraResultCode.MY_CAMERA_TAKE_PICTURE_SUCCESS) {
                    startUpLoadPictures();
                } else {
                    utils.exitWaitProgress();
                    switch (upLoadInfo.getResultCode()) {
                        case MyCameraResultCode.MY_DECODE_BMP_FOF:
                            ToastUtils.showNormalToast(TakePictureActivity.this, R.string.save_picture_error);
                            break;
                        case MyCameraResultCode.MY_FACE_CHECK_NULL:
                            ToastUtils.showNormalToast(TakePictureActivity.this, R.string.format_face_zero);
                            break;
                        case MyCameraResultCode.MY_FACE_CHECK_OUT_LIMITE:
                            ToastUtils.showNormalToast(TakePictureActivity.this, R.string.format_face_more_than_one);
                            break;
                        case MyCameraResultCode.MY_BITMAP_ROTATE_ERROR:
                            ToastUtils.showNormalToast(TakePictureActivity.this, R.string.format_picture_error);
                            break;
                        case MyCameraResultCode.MY_BITMAP_RGB565_FAILE:
                            ToastUtils.showNormalToast(TakePictureActivity.this, R.string.picture_translate_error);
                            break;
                        default:
                            ToastUtils.showNormalToast(TakePictureActivity.this, R.string.capture_image_fail);
                            break;
                    }
                    // Each failure code only selects a toast message; all of them end by
                    // rebuilding the preview so the user can shoot again.
                    openCamera();
                }
            } catch (InterruptedException | ExecutionException e) {
                utils.exitWaitProgress();
                ToastUtils.showNormalToast(TakePictureActivity.this, R.string.format_picture_error);
                openCamera();
            }
        }
    };

    /**
     * 自定义SufaceView
     */
    private class CameraView extends SurfaceView {
        private SurfaceHolder holder = null;
        private boolean isCameraError;
        private int cameraId;

        public CameraView(Context context, int backCameraId, int frontCameraId) {
            super(context);
            holder = getHolder();
            // The first argument is the activity's currentCameraId, so -99 (no back camera)
            // selects the front id and any other value is used directly.
            if (backCameraId == -99) {
                cameraId = frontCameraId;
            } else {
                cameraId = backCameraId;
            }

            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

            holder.addCallback(new SurfaceHolder.Callback() {
                //当surface的大小改变时触发
                @Override
                public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
                    // Chooses the first supported picture size, in the order the camera lists
                    // them, whose width exceeds 1400; if none does, the camera's default size is
                    // kept.
                    if (camera != null) { //预览
                        Camera.Parameters parameters = camera.getParameters();
                        List<Camera.Size> sizes = parameters.getSupportedPictureSizes();
                        Camera.Size size = null;
                        for (Camera.Size tempSize : sizes) {
                                if (tempSize.width > 1400) {
                                    size = tempSize;
                                    break;
                                }
                            }
                        if (size != null) {
                            parameters.setPictureSize(size.width, size.height); // 设置拍照分辨率
                        }

                        camera.setParameters(parameters);

                        camera.startPreview();
                    } else {
                        // Step 1 makes getError show the toast only, without rebuilding the view.
                        getError(R.string.open_camera_fail, 1);
                    }
                }

                //当surface被创建的时触发
                @Override
                public void surfaceCreated(SurfaceHolder arg0) {
                    try {
                        // Opening the camera happens here rather than in openCamera so it is tied
                        // to the surface's lifetime; surfaceDestroyed releases it again.
                        camera = Camera.open(cameraId);
                        camera.setDisplayOrientation(getDegrees());
                        camera.setPreviewDisplay(arg0);      // 要显示的图像
                    } catch (Exception e) {
                        // Any failure to open or bind releases whatever was acquired, then closes
                        // the screen, because no preview can be shown.
                        if (camera != null) {
                            camera.release();
                            camera = null;
                        }

                        if (autoFocusManager != null) {
                            autoFocusManager.stop();
                            autoFocusManager = null;
                        }
                        onFinishInflate();
                        ToastUtils.showNormalToast(TakePictureActivity.this, R.string.camera_open_error);
                        finish();
                    }
                }

                //当surface被销毁时触发
                @Override
                public void surfaceDestroyed(SurfaceHolder arg0) {
                    // Runs when openCamera removes this view or the activity goes away, so the
                    // camera is free before the next CameraView opens it.
                    if (camera != null) {
                        camera.stopPreview();
                        camera.release();
                        camera = null;
                    }

                    if (autoFocusManager != null) {
                        autoFocusManager.stop();
                        autoFocusManager = null;
                    }
                }
            });
        }

    }

    /**
     * Returns the clockwise rotation for the preview and stores it in rotateDegrees. Example with
     * display at ROTATION_0: a back camera with orientation 90 gives (90 - 0 + 360) % 360 = 90; a
     * front camera with orientation 270 gives (270 + 0) % 360 = 270, then (360 - 270) % 360 = 90,
     * undoing the front camera's mirroring.
     */
    private int getDegrees() {
        int degrees = 0;
        int rotation = getWindowManager().getDefaultDisplay().getRotation();

        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                //do nothing
        }

        Camera.CameraInfo info = new Camera.CameraInfo();
        // Uses the same -99 fallback as CameraView so the orientation is read from the camera that
        // is actually opened.
        Camera.getCameraInfo(currentCameraId == -99 ? frontCameraId : currentCameraId, info);

        if (info.facing != Camera.CameraInfo.CAMERA_FACING_FRONT) {
            rotateDegrees = (info.orientation - degrees + 360) % 360;
        } else {
            rotateDegrees = (info.orientation + degrees) % 360;
            rotateDegrees = (360 - rotateDegrees) % 360;
        }

        return rotateDegrees;
    }



    /**
     * 初始化摄像头的id
     */
    private void initializeCameras() {
        int cameraNums = Camera.getNumberOfCameras();
        // If several cameras face back, the last one listed wins; front cameras never change
        // currentCameraId.
        for (int i = 0; i < cameraNums; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                backCameraId = i;
                currentCameraId = i;
            } else if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                frontCameraId = i;
            }
        }

        // Only true when no back camera was found; it then becomes -99, which selects the front
        // camera.
        if (currentCameraId == -4) {
            currentCameraId = backCameraId;
        }

        openCamera();
    }

    /**
     * 实例化SurfaceView对象，并设置layoutPatams
     */
    private void openCamera() {
        // Removing the old CameraView destroys its surface and releases its camera before the new
        // view's surface is created.
        linearLayoutCamera.removeAllViews();

        cv = new CameraView(this, currentCameraId, frontCameraId);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        linearLayoutCamera.addView(cv, layoutParams);
    }

    /**
     * 开始上传图片到七牛云
     */
    private void startUpLoadPictures() {
        // The three arrays are allocated once and reused on later captures; upLoadStep is reset so
        // a retry after a failed upload starts again at slot 0.
        if (upLoadFileName == null || upLoadFilePath == null || upLoadResultUrl == null) {
            upLoadFileName = new String[3];
            upLoadFilePath = new String[3];
            upLoadResultUrl = new String[3];
        }
        upLoadStep = 0;
        upLoadFileName[0] = upLoadInfo.getImageFileName();
        upLoadFileName[1] = upLoadInfo.getDectFileName();
        upLoadFileName[2] = upLoadInfo.getSmallFileName();
        upLoadFilePath[0] = upLoadInfo.getImagePath();
        upLoadFilePath[1] = upLoadInfo.getDectImgPath();
        upLoadFilePath[2] = upLoadInfo.getSmallImgPath();

        doUpLoad();
    }

    /**
     * Drives the upload as a chain: each call requests a signature for the file at upLoadStep, and
     * imageSendResult advances the step and calls back here until it reaches 3.
     */
    private void doUpLoad() {
        if (upLoadStep == 3) { //结束上传
            Intent intent = new Intent();
            intent.putExtra(PHOTO_NORMAL, upLoadResultUrl[0]);
            intent.putExtra(PHOTO_NO_HEAD, upLoadResultUrl[1]);
            intent.putExtra(PHOTO_WEIGHT, upLoadResultUrl[2]);

            setResult(RESULT_OK, intent);
            utils.exitWaitProgress();
            finish();
        } else {
            actionManager.requestNewRegisterQNYun(upLoadFileName[upLoadStep]);
        }
    }

    /**
     * 七牛请求签名返回
     */
    @Subscribe
    public void requestQNSingResult(RequestQNSignEvent event) {
        if(event.isFail()){
            utils.exitWaitProgress();
            ToastUtils.showNormalToast(this, R.string.camera_save_fail);
            openCamera();
        } else {
            SignResponse response = (SignResponse) event.getResult();
            // upLoadStep has not moved since the request, so the signature is paired with the path
            // of the same slot whose name was sent.
            sendImage(response.sign, upLoadFilePath[upLoadStep]);
        }
    }

    /**
     * 当图片上传返回时的回调
     */
    @Subscribe
    public void imageSendResult(OnPhotoSendEvent event) {
        if (event.getResult() == null) {
            utils.exitWaitProgress();
            ToastUtils.showNormalToast(this, R.string.camera_save_fail);
            openCamera();
        } else {
            // The URL is stored in the current slot before the step advances, keeping slot order
            // aligned with the PHOTO_* extras.
            upLoadResultUrl[upLoadStep] = event.getResult();
            upLoadStep ++;
            doUpLoad();
        }
    }

    /**
     * information dialog
     * error form init camera.
     */
    private void getError(int message, int step) {
        ToastUtils.showNormalToast(this, message);
        // Only step 0 rebuilds the preview; other values just show the message.
        if (step == 0) {
            openCamera();
        }
    }

    /**
     * Notify User for open setting Activity.
     */
    private void showMissingPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.notifyTitle);
        builder.setMessage(R.string.notifyMsg);

        // 拒绝，关闭当前页面
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        builder.setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                startAppSettings();
            }
        });

        // Not cancelable, so the screen can only be left through one of the two buttons.
        builder.setCancelable(false);
        builder.show();
    }

    // 启动应用的设置
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI makes the settings screen open on this app's details page, where the
        // camera permission can be granted.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    public class CrashHandler implements Thread.UncaughtExceptionHandler {
        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {
        }
    }
}
