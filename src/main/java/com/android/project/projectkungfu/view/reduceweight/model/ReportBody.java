/*
 * Holds the request body for reporting a task owner: five string fields set through plain setters.
 * The nested ReportInfo holds one selectable reason in the report box.
 */
package com.android.project.projectkungfu.view.reduceweight.model;

/**
 * 举报减肥任务主人的请求体
 */
public class ReportBody {

    /**
     * 被举报的任务id
     */
    private String taskid;
    /**
     * 举报人id
     */
    private String userid;
    /**
     * 被举报人id
     */
    private String beuserid;
    /**
     * 举报理由，多条用" ; "连接
     */
    private String content;
    /**
     * 伪数字签名
     */
    private String sign;

    public String getTaskid() {
        return taskid;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getBeuserid() {
        return beuserid;
    }

    public void setBeuserid(String beuserid) {
        this.beuserid = beuserid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * 举报框里的一条理由；没选中的一项用无参构造，message为null
     */
    public static class ReportInfo {

        /**
         * 理由序号：1 体重与照片不符，2 衣物过重，3 自己填写
         */
        private int id;
        /**
         * Null for an item built with the no-argument constructor. Only this value has a getter,
         * so id cannot be read from outside the class.
         */
        private String message;

        public ReportInfo() {
        }

        /**
         * Used for a selected reason, pairing its number with the text to send.
         */
        public ReportInfo(int id, String message) {
            this.id = id;
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
