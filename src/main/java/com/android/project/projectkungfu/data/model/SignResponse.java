/*
 * Serializable pair of public strings, which Gson fills from JSON keys of the same names.
 */
package com.android.project.projectkungfu.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SignResponse implements Serializable {
    public String qiniuurl;  //七牛云域名
    @SerializedName("sign")
    public String sign;
}
