/*
 * Carries one weigh-in result between screens. Because it is Serializable, it can be put into a
 * Bundle as a single object. All five values are strings, including the weight and the isDim flag.
 */
package com.android.project.projectkungfu.view.reduceweight.model;

import java.io.Serializable;

/**
 * 称重拍照的结果，从选档位页带到交押金页
 */
public class RecordWeight implements Serializable {
    /**
     * 体重kg
     */
    private String weight;
    /**
     * 人像照片
     */
    private String bigPic;
    /**
     * 体重秤照片
     */
    private String smallPic;
    /**
     * 模糊处理后的人像照片
     */
    private String dimPic;
    /**
     * "1" 用模糊照片，"2" 用原照片
     */
    private String isDim;

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getBigPic() {
        return bigPic;
    }

    public void setBigPic(String bigPic) {
        this.bigPic = bigPic;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public void setSmallPic(String smallPic) {
        this.smallPic = smallPic;
    }

    public String getDimPic() {
        return dimPic;
    }

    public void setDimPic(String dimPic) {
        this.dimPic = dimPic;
    }

    public String getIsDim() {
        return isDim;
    }

    public void setIsDim(String isDim) {
        // The value is stored as given, with no check that it is "1" or "2".
        this.isDim = isDim;
    }
}
