/*
 * Holds one notification: its time and a nested object with the text. Reading the text takes two
 * steps, getMesginfo and then getData.
 */
package com.android.project.projectkungfu.view.profile.model;

/**
 * 一条通知
 */
public class NotifyListInfo {
    /**
     * 时间，毫秒
     */
    private long createTime;
    /**
     * 通知内容
     */
    private MesginfoBean mesginfo;

    /**
     * The time is in milliseconds, so it can be passed straight to new java.util.Date(long).
     */
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * This is null when it was never set, so check it before calling getData.
     */
    public MesginfoBean getMesginfo() {
        return mesginfo;
    }

    public void setMesginfo(MesginfoBean mesginfo) {
        this.mesginfo = mesginfo;
    }

    /**
     * 通知内容
     */
    public static class MesginfoBean {
        /**
         * 通知文字
         */
        private String data;

        /**
         * Returns the notification text as stored.
         */
        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
