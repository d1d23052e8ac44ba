/*
 * Runs MyCameraUtils in the background, and the constructor used decides whether it processes a
 * stored image path or raw bytes with a rotation.
 */
package com.android.project.projectkungfu.view.camera;

import android.os.AsyncTask;

/**处理拍摄图片的异步类
 *
 */
public class PictureFormatTask extends AsyncTask<byte[], Void, MyCaptureResult> {
    private int rotateDegree;
    private String imagePath;
    private boolean fromCamera2;

    public PictureFormatTask(int rotateDegree) {
        this.rotateDegree = rotateDegree;
        fromCamera2 = false;
    }

    public PictureFormatTask(String imagePath) {
        this.imagePath = imagePath;
        fromCamera2 = true;
    }

    @Override
    protected MyCaptureResult doInBackground(byte[]... datas) {
        MyCameraUtils cUtils = new MyCameraUtils();
        if (fromCamera2)
            return imagePath == null ? new MyCaptureResult(MyCameraResultCode.MY_IMAGE_PATH_NULL, null) : cUtils.formatResult(imagePath);
        return cUtils.formatResult(datas[0], rotateDegree);
    }
}
