/*
 * Data holder for an invite-member custom message, whose type defaults to the invite-member marker
 * and content to a fixed preview text.
 */
package com.android.project.projectkungfu.im.model;

public class InviteMemberDetailModel {
    public int messageType;
    public String type = IMCustomerMessageType.INVITE_MEMBER_MESSAGE;
    /**
     * This fixed text acts as the preview content whatever the invite details are.
     */
    public String content="[邀请消息]";

    public String inviteId;

    public int payType;
    public String inviteTitle;
    public String inviteTime;
    public String inviterId;
    public String inviteHostpay;
    public String inviteGet;


    /**
     * Leaves every field except type and content at null or zero.
     */
    public InviteMemberDetailModel() {
    }

    /**
     * Parameter order differs from field order: payType and inviterId come last, so callers must
     * match this sequence; type and content keep their defaults.
     */
    public InviteMemberDetailModel(int messageType,String inviteId,  String inviteTitle, String inviteTime,
                                   String inviteHostpay, String inviteGet,
                                   int payType, String inviterId) {
        this.messageType = messageType;
        this.inviteId = inviteId;
        this.inviteTitle = inviteTitle;
        this.inviteTime = inviteTime;
        this.inviteHostpay = inviteHostpay;
        this.inviteGet = inviteGet;
        this.payType = payType;
        this.inviterId = inviterId;
    }
}
