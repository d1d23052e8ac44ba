/*
 * Holds the data for one share as plain get and set properties with no checks: title, description,
 * link URL, a numeric share type and a bitmap. SharedPopupWindow reads the type once to choose
 * between sharing the bitmap and sharing a web link built from the other three strings.
 */
package com.android.project.projectkungfu.widget;

import android.graphics.Bitmap;

public class SharedInfo {
    private String sharedTitle;
    private String sharedContent;
    private String sharedUrl;
    /**
     * Stays 0 unless set, and 0 matches no case in SharedPopupWindow.sharedTypeInfo, so such an
     * info shares nothing.
     */
    private int sharedType;
    /**
     * Read only when the share type is 100.
     */
    private Bitmap image;

    public String getSharedTitle() {
        return sharedTitle;
    }

    public void setSharedTitle(String sharedTitle) {
        this.sharedTitle = sharedTitle;
    }

    public String getSharedContent() {
        return sharedContent;
    }

    public void setSharedContent(String sharedContent) {
        this.sharedContent = sharedContent;
    }

    public String getSharedUrl() {
        return sharedUrl;
    }

    public void setSharedUrl(String sharedUrl) {
        this.sharedUrl = sharedUrl;
    }

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public int getSharedType() {
        return sharedType;
    }

    public void setSharedType(int sharedType) {
        this.sharedType = sharedType;
    }
}
