/*
 * Holds an invitation's fields; Gson turns its public fields into the JSON payload of an
 * InviteSuperMessage.
 */
package com.android.project.projectkungfu.im.model;

/**
 * 邀请消息体
 *
 */

public class InviteSuperDetailModel {
    /**
     * type and content start with fixed defaults, so both are serialized even when only the
     * seven-argument constructor is used.
     */
    public String type = "-3";
    public String content = "[邀请消息]";
    public int messageType;
    public String inviteId;
    public String inviteTitle;
    public String inviteTime;
    public String inviteHostpay;
    public String inviteGet;
    public String inviterId;

    public InviteSuperDetailModel() {
    }

    public InviteSuperDetailModel(int messageType, String inviteId, String inviteTitle, String inviteTime, String inviteHostpay, String inviteGet, String inviterId) {
        this.messageType = messageType;
        this.inviteId = inviteId;
        this.inviteTitle = inviteTitle;
        this.inviteTime = inviteTime;
        this.inviteHostpay = inviteHostpay;
        this.inviteGet = inviteGet;
        this.inviterId = inviterId;
    }
}
