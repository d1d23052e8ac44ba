/*
 * Holds an end-of-task record as Strings with plain accessors. It carries the end person and
 * weight picture paths, the end weight, a dim picture path and its isDim flag.
 */
package com.android.project.projectkungfu.view.reduceweight.model;

/**
 * 无需拍照的json
 */
public class NoNeedTakePhoto {


    /**
     * _id : 5991cc5a7098db45fc7d5ea1
     * endPersonPic : images/task/weight/5989/3f15f127ac604969bea6325efd5cbc34.jpg
     * endWeightPic : images/task/weight/5989/a35df5d25db38f38b5cb3817c85479a7.jpg
     * endWeigth : 100
     * dimEndPic : images/task/weight/5989/3f15f127ac604969bea6325efd5cbc34.jpg
     * isDim : 1
     */

    private String _id;
    /**
     * In the listing above the picture values are relative paths, not full URLs.
     */
    private String endPersonPic;
    private String endWeightPic;
    private String endWeigth;
    private String dimEndPic;
    /**
     * ReduceWeightModel history records use the same flag: in
     * ReduceWeightHistoryModel.WeightRecord, "1" makes the history holder show dimEndPic.
     */
    private String isDim;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getEndPersonPic() {
        return endPersonPic;
    }

    public void setEndPersonPic(String endPersonPic) {
        this.endPersonPic = endPersonPic;
    }

    public String getEndWeightPic() {
        return endWeightPic;
    }

    public void setEndWeightPic(String endWeightPic) {
        this.endWeightPic = endWeightPic;
    }

    public String getEndWeigth() {
        return endWeigth;
    }

    public void setEndWeigth(String endWeigth) {
        this.endWeigth = endWeigth;
    }

    public String getDimEndPic() {
        return dimEndPic;
    }

    public void setDimEndPic(String dimEndPic) {
        this.dimEndPic = dimEndPic;
    }

    public String getIsDim() {
        return isDim;
    }

    public void setIsDim(String isDim) {
        this.isDim = isDim;
    }
}
