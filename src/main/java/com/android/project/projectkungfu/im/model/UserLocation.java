/*
 * Plain public fields: coordinates as doubles plus a free-text address.
 */
package com.android.project.projectkungfu.im.model;

/**
 * 要发送的地理位置
 */
public class UserLocation {
    public double latitude;
    public double longtude;
    public String address;
}
