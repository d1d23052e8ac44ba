package com.android.project.projectkungfu.im.model;

/**
 * Description: 地图附带的详细信息
 */
public class LocationDescInfo {
    /**
     * 位置的文字描述
     */
    public String des;

    /**
     * 中心点的图片链接
     */
    public String image;
}
