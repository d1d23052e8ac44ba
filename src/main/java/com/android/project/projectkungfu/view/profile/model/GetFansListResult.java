/*
 * Describes one follower: their ids, display name and avatar, and whether the current user follows
 * them back. It also carries one field that is used only on the device, for tracking invitations.
 */
package com.android.project.projectkungfu.view.profile.model;

/**
 * 关注我的一个人
 */
public class GetFansListResult {
    /**
     * 粉丝的id
     */
    private String fans;
    /**
     * 粉丝的txyid
     */
    private String fanTxyid;
    private String nickName;
    private String headImgurl;
    /**
     * "1" 互相关注，"2" 我没有关注他
     */
    private String relation;
    /**
     * 邀请组队时是否已邀请，本地使用
     */
    private int typeInvite;

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    /**
     * This is a second id for the same follower, kept apart from fans; use the one that the
     * receiving code expects.
     */
    public String getFanTxyid() {
        return fanTxyid;
    }

    public void setFanTxyid(String fanTxyid) {
        this.fanTxyid = fanTxyid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImgurl() {
        return headImgurl;
    }

    public void setHeadImgurl(String headImgurl) {
        this.headImgurl = headImgurl;
    }

    /**
     * Here "2" means the current user does not follow this person, unlike the following list,
     * where "2" means the opposite direction.
     */
    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    /**
     * The invite flag is local only. As an int it starts at 0 in each new instance until it is
     * set, so it does not carry over between separately built objects.
     */
    public int getTypeInvite() {
        return typeInvite;
    }

    public void setTypeInvite(int typeInvite) {
        this.typeInvite = typeInvite;
    }
}
