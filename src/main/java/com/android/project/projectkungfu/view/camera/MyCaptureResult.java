/*
 * Carries one capture outcome: a result code plus either error text or three name/path pairs for
 * the full, marked and cropped images.
 */
package com.android.project.projectkungfu.view.camera;

public class MyCaptureResult {
    private int resultCode;
    private String imageFileName;
    private String imagePath;
    private String errorInfo;
    private boolean withFace;
    private String dectImgPath;
    private String dectFileName;
    private String smallImgPath;
    private String smallFileName;

    public MyCaptureResult() {

    }

    /**
     * Failure form: only the code and error text are set, so every path and file-name getter
     * returns null.
     */
    public MyCaptureResult(int resultCode, String errorInfo) {
        this.resultCode = resultCode;
        this.errorInfo = errorInfo;
    }

    /**
     * Each array is read as [file name, absolute path]; a null array or one shorter than two
     * elements throws here.
     */
    public MyCaptureResult(int resultCode, String[] normal, String[] dect, String[] small) {
        this.resultCode = resultCode;
        this.imageFileName = normal[0];
        this.imagePath = normal[1];
        this.dectFileName = dect[0];
        this.dectImgPath = dect[1];
        this.smallFileName = small[0];
        this.smallImgPath = small[1];
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public boolean isWithFace() {
        return withFace;
    }

    public void setWithFace(boolean withFace) {
        this.withFace = withFace;
    }

    public String getDectImgPath() {
        return dectImgPath;
    }

    public String getSmallImgPath() {
        return smallImgPath;
    }

    public String getImageFileName() {
        return imageFileName;
    }

    public String getDectFileName() {
        return dectFileName;
    }

    public String getSmallFileName() {
        return smallFileName;
    }
}
