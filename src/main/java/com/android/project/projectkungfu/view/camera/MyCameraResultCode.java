/*
 * Integer constants, consecutive from 10000 to 10011, that label outcomes of taking a picture,
 * finding a camera, decoding and rotating a bitmap, checking a face and locating an image.
 */
package com.android.project.projectkungfu.view.camera;

public class MyCameraResultCode {
	/**
	 * Each value is distinct, so any code maps back to exactly one constant.
	 */
	public final static int MY_CAMERA_TAKE_PICTURE_SUCCESS = 10000;
	public final static int MY_CAMERA_NOT_SUPPORT = 10001;
	public final static int MY_CAMERA_NOT_FOUND = 10002;
	public final static int MY_DEVICE_NO_CAMERA = 10003;
	public final static int MY_DECODE_BMP_IOEXP = 10004;
	public final static int MY_DECODE_BMP_FOF = 10005;
	public final static int MY_FACE_CHECK_NULL = 10006;
	public final static int MY_FACE_CHECK_OUT_LIMITE = 10007;
	public final static int MY_BITMAP_ROTATE_ERROR = 10008;
	public final static int MY_BITMAP_RGB565_FAILE = 10009;
	public final static int MY_IMAGE_PATH_NULL = 10010;
	public final static int MY_IMAGE_NOT_FOUND = 10011;

}
