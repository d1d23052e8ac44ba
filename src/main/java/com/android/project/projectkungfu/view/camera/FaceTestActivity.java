/*
 * Shows a live camera preview, takes a photo, processes and uploads it, and then either adds the
 * face or checks it, depending on a checkbox. Control passes through event-bus subscribers: a
 * granted permission opens the camera, and the picture callback runs a processing task and
 * requests an upload sign. The sign result triggers sendImage, the upload result calls
 * createPerson or checkFace, and the result handlers close the wait dialog with a toast.
 * Subscribers are registered only from onResume to onPause. The open camera, the camera ids and
 * upLoadInfo are shared across these steps.
 */
package com.android.project.projectkungfu.view.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.data.model.SignResponse;
import com.android.project.projectkungfu.event.RequestQNSignEvent;
import com.android.project.projectkungfu.manager.ActionManager;
import com.android.project.projectkungfu.util.PicassoUtils;
import com.android.project.projectkungfu.view.ImageHelperActivity;
import com.android.project.projectkungfu.widget.WaitingUtils;
import com.android.project.projectkungfu.widget.camera.AutoFocusManager;
import com.pelmebex.mangolib.event.EventManager;
import com.pelmebex.mangolib.event.HTTPReponseErrorEvent;
import com.pelmebex.mangolib.event.PermissionReqResultEvent;
import com.pelmebex.mangolib.event.picture.OnPhotoSendEvent;
import com.pelmebex.mangolib.http.ErrorResponse;
import com.pelmebex.mangolib.utils.ToastUtils;
import com.squareup.otto.Subscribe;

import java.util.concurrent.ExecutionException;

public class FaceTestActivity extends ImageHelperActivity implements View.OnClickListener{
	private LinearLayout linearLayoutCamera;
	private CameraView cv = null;
	private ImageView photoIV;
	private ImageView finishIV;
	/**
	 * Becomes true once permission is granted, so that later resumes neither ask again nor reopen
	 * the cameras.
	 */
	private boolean isPermissionOk = false;
	/**
	 * -99 means no back camera was found, and CameraView and getDegrees then use frontCameraId
	 * instead.
	 */
	private int backCameraId = -99;
	private int frontCameraId;
	/**
	 * -4 means no camera has been chosen yet, and initializeCameras replaces it.
	 */
	private int currentCameraId = -4;
	private Camera camera;
	private AutoFocusManager autoFocusManager;
	private String currentImagePath;

	private ActionManager actionManager;
	private WaitingUtils utils;
	private ImageView iv1;
	private CheckBox styleCheckBox;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_face_test);

		actionManager = ActionManager.getInstance();
		utils = new WaitingUtils();
		initViews();

		iv1 = (ImageView) findViewById(R.id.iv1);

		styleCheckBox = (CheckBox) findViewById(R.id.check_box);
		styleCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Checked means verify identity, unchecked means add a face, and imageSendResult
				// branches on the same state.
				if(isChecked){
					styleCheckBox.setText("验证身份");
				}else{
					styleCheckBox.setText("添加人脸");
				}
			}
		});
	}


	@Override
	protected void onResume() {
		super.onResume();
		EventManager.getInstance().registerSubscriber(this);
		// canUserCamera receives the PermissionReqResultEvent and opens the cameras on a positive
		// result.
		if(!isPermissionOk){
			checkPermission();
		}
	}


	@Override
	protected void onPause() {
		super.onPause();
		EventManager.getInstance().unregisterSubscriber(this);
	}

	private void initViews(){
		linearLayoutCamera = (LinearLayout) findViewById(R.id.camera_container);

		photoIV = (ImageView) findViewById(R.id.takepicture_iv);
		finishIV = (ImageView) findViewById(R.id.takepicture_back_iv);
		photoIV.setOnClickListener(this);
		finishIV.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.takepicture_back_iv:
				finish();
				break;
			case R.id.takepicture_iv:
				// Without camera permission no camera was opened, so there is nothing to take.
				if (camera == null) {
					break;
				}
				// The wait dialog is closed by the failure branches and by the create and check
				// result handlers.
				utils.showWaitProgress(this);
				camera.takePicture(null, null, picture);
                break;

		}
	}

	@Subscribe
    public void canUserCamera(PermissionReqResultEvent event){
	    if(event.getResult()){
            isPermissionOk = true;
            initializeCameras();
        }else{
	        ToastUtils.showNormalToast(FaceTestActivity.this, "没有授权应用开启相机");
        }
    }


	/**
	 * Example: a back camera mounted at 90 with the display at ROTATION_90 gives
	 * (90-90+360)%360=0. A front camera at 270 with the display at ROTATION_0 gives
	 * (270+0)%360=270, and then (360-270)%360=90, because the extra step offsets the mirrored
	 * front preview.
	 */
	private int getDegrees() {
		WindowManager manager = getWindowManager();
		Display display = manager.getDefaultDisplay();
		int degrees = 0;
		switch (display.getRotation()) {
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
		}
		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		Camera.getCameraInfo(currentCameraId == -99 ? frontCameraId : currentCameraId, cameraInfo);
		int result;
		if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			result = (cameraInfo.orientation + degrees) % 360;
			result = (360 - result) % 360;
		} else {
			result = (cameraInfo.orientation - degrees + 360) % 360;
		}
		return result;
	}



	/**
	 * When several cameras face the same way, the last one with that facing overwrites the earlier
	 * ids.
	 */
	private void initializeCameras() {
		int numCameras = Camera.getNumberOfCameras();
		for (int i = 0; i < numCameras; i++) {
			Camera.CameraInfo info = new Camera.CameraInfo();
			Camera.getCameraInfo(i, info);
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
				backCameraId = i;
				currentCameraId = i;
			} else if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				frontCameraId = i;
			}
		}
		// The id is still -4 only when no back camera exists, so it becomes -99 and the front
		// camera is used.
		if (currentCameraId == -4){
			currentCameraId = backCameraId;
		}
		openCamera();
	}

	/**
	 * Removing the old view first keeps a single CameraView, and the camera itself opens only when
	 * the new surface is created.
	 */
	private void openCamera(){
		linearLayoutCamera.removeAllViews();
		cv = new CameraView(FaceTestActivity.this, currentCameraId, frontCameraId);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		linearLayoutCamera.addView(cv, params);
	}




	private void RepickStep(){
		openCamera();
	}

	/**
	 * Holds the processing task's output. When index 0 is null, index 1 is the message to show.
	 * Otherwise index 0 goes to the sign request and index 1 goes to sendImage.
	 */
	private String[] upLoadInfo;
	private Camera.PictureCallback picture = new Camera.PictureCallback() {

		@Override
		public void onPictureTaken(byte[] data, Camera camera) {
			// The capture stopped the preview; it runs again for the next shot.
			camera.startPreview();
			TestPictureFormatTask task = new TestPictureFormatTask();
			try {
				// get() holds this callback until the task returns its result, so the branches
				// below see the finished output.
				upLoadInfo = task.execute(data).get();
				if(upLoadInfo != null){
					if(upLoadInfo[0] == null){
						utils.exitWaitProgress();
						ToastUtils.showNormalToast(FaceTestActivity.this, upLoadInfo[1]);
					}else{
						startUpLoadPictures();
					}
				}else{
					utils.exitWaitProgress();
					ToastUtils.showNormalToast(FaceTestActivity.this, "处理照片时出错");

				}

			} catch (InterruptedException e) {
				utils.exitWaitProgress();
				ToastUtils.showNormalToast(FaceTestActivity.this,"InterruptedException");
			} catch (ExecutionException e) {
				utils.exitWaitProgress();
				ToastUtils.showNormalToast(FaceTestActivity.this,"ExecutionException");
			}

		}
	};




	private void startUpLoadPictures(){
		// Only index 0 goes into the sign request, and index 1 stays in upLoadInfo until the sign
		// arrives.
		actionManager.requestNewRegisterQNYun(upLoadInfo[0]);
	}

	@Subscribe
	public void requestQNSingResult(RequestQNSignEvent requestQNSignEvent){
		if(requestQNSignEvent.isFail()){
			utils.exitWaitProgress();
			ToastUtils.showNormalToast(FaceTestActivity.this, "获取上传七牛Sign错误");
		}else{
			SignResponse data = requestQNSignEvent.getResult();
			// The returned sign and the stored index 1 go to sendImage, and imageSendResult
			// handles the OnPhotoSendEvent it produces.
			sendImage(data.sign, upLoadInfo[1]);
		}
	}

	@Subscribe
	public void imageSendResult(OnPhotoSendEvent event){
		if(event.getResult() == null){
			utils.exitWaitProgress();
			ToastUtils.showNormalToast(FaceTestActivity.this, "上传七牛云失败");
		}else{
			// The uploaded image is shown in iv1, and the same result is passed on to the face
			// call.
			PicassoUtils.loadBackground(this, event.getResult(), iv1);
			if(styleCheckBox.isChecked()){
				// 验证
                actionManager.checkFace(event.getResult());
			}else{
				// 添加
                actionManager.createPerson(event.getResult());
			}

		}
	}
	@Subscribe
	public void createPersonResult(CreatePsersonResultEvent event){
		// The dialog is closed before branching, so it closes on both success and failure.
		utils.exitWaitProgress();
		if(event.isFail()){
			ToastUtils.showNormalToast(FaceTestActivity.this, "服务器添加人脸失败：");
		}else{

			ToastUtils.showNormalToast(FaceTestActivity.this, "添加人脸成功");
		}
	}

	@Subscribe
    public void checkPersonResult(CheckPersonResultEvent event){
	    utils.exitWaitProgress();
	    if(event.isFail()){
	        ErrorResponse er = event.getEr();
	        // For error 50004 the server's own message is shown, and any other error gets a
	        // generic text.
	        if(er.error == 50004){
		    ToastUtils.showNormalToast(FaceTestActivity.this, er.message);
            }else{
                ToastUtils.showNormalToast(FaceTestActivity.this, "服务识别人脸失败：");
            }
        }else{
            CheckPsersonResultModel result = event.getResult();
            ToastUtils.showNormalToast(FaceTestActivity.this, "识别成功！code="+result.code+"相似度="+result.data.confidence+"是否为本人="+result.data.ismatch);
        }
    }

	@Subscribe
	public void checkPersonFaile(HTTPReponseErrorEvent event){
		ErrorResponse errorResponse = event.errorResponse;
		if(errorResponse.error == 50004){
			ToastUtils.showNormalToast(FaceTestActivity.this, errorResponse.message);
		}else{
			ToastUtils.showNormalToast(FaceTestActivity.this, "服务识别人脸失败：");
		}
	}


	/**
	 * Only retryFlag 0 rebuilds the preview, and surfaceChanged passes 1, so that path shows a
	 * toast without retrying.
	 */
	private void getError(int messageRes, int retryFlag){
        ToastUtils.showNormalToast(FaceTestActivity.this, messageRes);
		if(retryFlag == 0){
			openCamera();
		}
	}

	/**
	 * The surface callbacks own the camera's lifecycle: they open it when the surface is created,
	 * start the preview on change, and stop and release it on destroy, keeping it in the
	 * activity's camera and autoFocusManager fields.
	 */
	private class CameraView extends SurfaceView {
		private SurfaceHolder holder = null;
		private int cameraId;

		private boolean isCameraError;

		public CameraView(final Context context, int currentCameraId, final int cameraId){
			super(context);
			holder = this.getHolder();
			// -99 means no back camera was found, so the front id passed in is used.
			if (currentCameraId == -99){
				this.cameraId = cameraId;
			}else{
				this.cameraId = currentCameraId;
			}
			// Push buffers were required for camera preview surfaces on older platform versions.
			holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

            holder.addCallback(new SurfaceHolder.Callback() {

                @Override
                public void surfaceCreated(SurfaceHolder surfaceHolder) {
                    try {
                        camera = Camera.open(CameraView.this.cameraId);
                        // The display orientation is set before the preview is attached, so the
                        // first frames are already rotated correctly.
                        camera.setDisplayOrientation(getDegrees());
                        camera.setPreviewDisplay(surfaceHolder);
                        autoFocusManager = new AutoFocusManager(FaceTestActivity.this, camera);
                    }catch (Exception ex){
                        // Whatever was opened before the failure is released, and the activity
                        // then closes.
                        if (camera != null){
                            camera.release();
                            camera = null;
                        }
                        if (autoFocusManager != null){
                            autoFocusManager.stop();
                            autoFocusManager = null;
                        }
                        CameraView.this.onFinishInflate();
                        ToastUtils.showNormalToast(FaceTestActivity.this, R.string.camera_open_error);
                        FaceTestActivity.this.finish();
                    }
                }

                @Override
                public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
                    if (camera != null){
                        // The parameters are read and written back unchanged before the preview
                        // starts.
                        Camera.Parameters params = camera.getParameters();
                        camera.setParameters(params);
                        camera.startPreview();
                    }else{
                        getError(R.string.open_camera_fail,1);
                    }
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    // The preview stops before release, and nulling the fields makes onClick's
                    // null check skip taking a picture.
                    if (camera != null){
                        camera.stopPreview();
                        camera.release();
                        camera = null;
                    }
                    if (autoFocusManager != null){
                        autoFocusManager.stop();
                        autoFocusManager = null;
                    }
                }
            });

		}
	}
}
