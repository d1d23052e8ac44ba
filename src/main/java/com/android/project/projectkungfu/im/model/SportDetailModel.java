/*
 * Carries a sport record that is shared in chat, already formatted as display strings.
 * SportMessage serializes it to JSON with Gson as the payload of a custom element. Its type value
 * "-1" matches the custom type that MessageFactory routes to SportMessage.
 */
package com.android.project.projectkungfu.im.model;

import com.android.project.projectkungfu.view.profile.model.RunRecordInfo;

public class SportDetailModel {
    public String type = "-1";      //标志位
    public int sportType;    //运动类型
    public String sportTime;    //运动时间
    public String sportMile;    //运动里程
    public String sportCal;     //运动消耗
    public String sportId;      //运动id
    public String sportUserId;       //标识是谁的消息
    public String content = "[运动纪录]";

    public SportDetailModel(){
    }

    public SportDetailModel(RunRecordInfo data){
        sportId = data.get_id();
        sportType = data.getRunType();
        sportTime = formatRunTime(data.getRunTime());
        // Distance and calories get unit suffixes appended, for example 3.5 becomes "3.5km".
        sportMile = data.getRunDistance() + "km";
        sportCal = data.getConsumeCalorie() + "cal";
        sportUserId = data.getUserId();
    }

    /**
     * Divides by 1000, treating the input as milliseconds, and shows whole minutes only above 60
     * seconds. For example, 125000 gives 125 seconds, which becomes "2min", while exactly 60000
     * gives "60sec".
     */
    private String formatRunTime(long time){
        int realTime = (int)time;
        int sec = realTime / 1000;
        if(sec > 60){
            return sec / 60 + "min";
        }else{
            return sec + "sec";
        }

    }

}
