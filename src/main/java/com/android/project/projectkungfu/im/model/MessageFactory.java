/*
 * Turns a received TIMMessage into the matching Message subclass, judged only by the type of its
 * first element. Text and face elements share TextMessage, while image, sound and location each
 * get their own class. A custom element is sorted again by the type string that
 * IMDataFormatUtils.customerMessageType reads from it. Element types with no case here make the
 * method return null.
 */
package com.android.project.projectkungfu.im.model;

import com.android.project.projectkungfu.im.utils.IMDataFormatUtils;
import com.tencent.TIMCustomElem;
import com.tencent.TIMMessage;

public class MessageFactory {

    private MessageFactory(){
    }

    public static Message getMessage(TIMMessage data){
        switch (data.getElement(0).getType()){
            case Text:
            case Face:
                return new TextMessage(data);
            case Image:
                return new ImageMessage(data);
            case Sound:
                return new VoiceMessage(data);
            case Location:
                return new LocationMessage(data);
            case Custom:
                String type = IMDataFormatUtils.customerMessageType((TIMCustomElem) data.getElement(0));
                // The string type is first mapped to a small flag and the flag then picks the
                // class, so "-1" gives SportMessage, "-2" InviteMemberMessage, "-3"
                // InviteSuperMessage, and anything else CustomMessage.
                int flag = 0;
                switch (type){
                    case "-1":          //运动轨迹
                        flag = 0;
                        break;
                    case "-2":          //邀请加入群聊
                        flag = 1;
                        break;
                    case "-3":
                        flag = 2;
                        break;
                    default:
                        flag = -1;
                }
                switch (flag){
                    case 0:
                        return new SportMessage(data);
                    case 1:
                        return new InviteMemberMessage(data);
                    case 2:
                        return new InviteSuperMessage(data);
                    default:
                        return new CustomMessage(data);
                }

        }
        // Reached only for element types without a case above, so callers must handle a null
        // result.
        return null;
    }
}
