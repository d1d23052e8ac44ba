/*
 * Captures five strings, the person and weight photos, the weight, dimEndPic and isDim, in a
 * single constructor call; nothing in the class reads or changes them afterwards.
 */
package com.android.project.projectkungfu.view.reduceweight.model;

public class WeightData {
    private String personPic;
    private String weightPic;
    private String weight;
    private String dimEndPic;
    private String isDim;

    public WeightData(String personPic, String weightPic, String weight, String dimEndPic, String isDim) {
        this.personPic = personPic;
        this.weightPic = weightPic;
        this.weight = weight;
        this.dimEndPic = dimEndPic;
        this.isDim = isDim;
    }
}
