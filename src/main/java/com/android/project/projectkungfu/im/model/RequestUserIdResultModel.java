/*
 * Data holder with one public string field, userid, read and written directly.
 */
package com.android.project.projectkungfu.im.model;

public class RequestUserIdResultModel {
    public String userid;
}
