/*
 * Carries a post id and its like state as public fields, set by the two-argument constructor or
 * left at null and 0 by the empty one.
 */
package com.android.project.projectkungfu.view.profile.model;

/**
 * 刷新动态的赞
 */

public class RefreshDynamicGoodModel {


        public  String dynamicId;
        public  int dynamicGoodState;



    public RefreshDynamicGoodModel(String dynamicId,int dynamicGoodState) {
            super();
            this.dynamicId = dynamicId;
            this.dynamicGoodState = dynamicGoodState;
        }
        public RefreshDynamicGoodModel() {

        }

}
