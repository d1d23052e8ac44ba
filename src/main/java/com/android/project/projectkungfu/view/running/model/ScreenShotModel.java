/*
 * Groups the two images of one screenshot: the map snapshot as an in-memory Bitmap, and the top
 * view as a file path.
 */
package com.android.project.projectkungfu.view.running.model;

import android.graphics.Bitmap;

public class ScreenShotModel {
    /**
     * 地图快照
     */
    private Bitmap mapBitmap;

    /**
     * topview截屏图path
     */
    private String topViewBitmapPath;

    /**
     * Returns the same Bitmap that was set, not a copy, so recycling it elsewhere also affects
     * this holder.
     */
    public Bitmap getMapBitmap() {
        return mapBitmap;
    }

    public void setMapBitmap(Bitmap mapBitmap) {
        this.mapBitmap = mapBitmap;
    }

    public String getTopViewBitmapPath() {
        return topViewBitmapPath;
    }

    public void setTopViewBitmapPath(String topViewBitmapPath) {
        this.topViewBitmapPath = topViewBitmapPath;
    }
}
