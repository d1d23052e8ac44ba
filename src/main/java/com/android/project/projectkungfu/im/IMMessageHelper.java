/*
 * Sends task-invite cards to a user's C2C conversation without opening a chat page. The two public
 * senders build a member or supervisor detail model, format the time as a date and turn fen
 * amounts into yuan text, then share one send path. That path reports success or failure to the
 * single listener set by onCreate. Calling onDestory clears the listener, so sends finishing
 * afterwards report to no one. The instance is a lazily created, synchronized singleton shared by
 * every caller.
 */
package com.android.project.projectkungfu.im;

import com.android.project.projectkungfu.im.business.MyMessageListener;
import com.android.project.projectkungfu.im.model.InviteMemberDetailModel;
import com.android.project.projectkungfu.im.model.InviteMemberMessage;
import com.android.project.projectkungfu.im.model.InviteSuperDetailModel;
import com.android.project.projectkungfu.im.model.InviteSuperMessage;
import com.android.project.projectkungfu.util.DateUtils;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

import java.math.BigDecimal;

/**
 * 不打开聊天页面直接给某人发任务邀请消息。发送结果回给onCreate设置的MyMessageListener，
 * 页面销毁时调用onDestory
 */
public class IMMessageHelper {

    private static IMMessageHelper instance;
    /**
     * Only one listener at a time: a second onCreate replaces the first.
     */
    private MyMessageListener listener;

    private IMMessageHelper() {
    }

    public static synchronized IMMessageHelper getInstance() {
        if (instance == null) {
            instance = new IMMessageHelper();
        }
        return instance;
    }

    public void onCreate(MyMessageListener listener) {
        this.listener = listener;
    }

    public void onDestory() {
        listener = null;
    }

    /**
     * 邀请成为队员（团队跑步1、团队减重2）
     *
     * @param txyId     被邀请人的txyid
     * @param inviteId  任务id
     * @param nickName  被邀请人的昵称，作为卡片标题
     * @param time      邀请时间(ms)
     * @param hostPay   我的押金(分)，卡片上显示为元
     * @param dayTime   任务天数/每天时长
     * @param payType   押金方式
     * @param inviterId 邀请人的userid
     */
    public void sendInviteMemberMessage(int messageType, String txyId, String inviteId, String nickName, long time,
                                        String hostPay, String dayTime, int payType, String inviterId) {
        // The time is passed as a formatted date string and hostPay as yuan text, so the card
        // never sees raw milliseconds or fen.
        InviteMemberDetailModel model = new InviteMemberDetailModel(messageType, inviteId, nickName,
                DateUtils.longTimeToYMD(time), yuan(hostPay), dayTime, payType, inviterId);
        sendMessage(txyId, new InviteMemberMessage(model).getMessage());
    }

    /**
     * 邀请成为监督者（个人跑步3、个人减重4）
     *
     * @param hostPay    我的押金(分)
     * @param totalMoney 监督者可得的总金额(分)，两者在卡片上都显示为元
     */
    public void sendInviteSupervisorMessage(int messageType, String txyId, String inviteId, String nickName, long time,
                                            String hostPay, String totalMoney, String inviterId) {
        InviteSuperDetailModel model = new InviteSuperDetailModel(messageType, inviteId, nickName,
                DateUtils.longTimeToYMD(time), yuan(hostPay), yuan(totalMoney), inviterId);
        sendMessage(txyId, new InviteSuperMessage(model).getMessage());
    }

    /** 分 to 元 as the card shows it: "5000" gives "50", "2050" gives "20.5". */
    private static String yuan(String fen) {
        // Works on decimal text without floating-point rounding, so "1" gives "0.01" and "100"
        // gives "1". A null or non-numeric amount throws here, before any message is sent.
        return new BigDecimal(fen).movePointLeft(2).stripTrailingZeros().toPlainString();
    }

    private void sendMessage(String txyId, TIMMessage message) {
        // The conversation is looked up from txyId on every send, so no conversation object is
        // kept between calls.
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, txyId).sendMessage(message,
                new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onError(int code, String desc) {
                        // The null check matters because the callback is asynchronous and
                        // onDestory may already have cleared the listener.
                        if (listener != null) {
                            listener.messageSendFailed(desc);
                        }
                    }

                    @Override
                    public void onSuccess(TIMMessage timMessage) {
                        if (listener != null) {
                            listener.messageSendSuccess();
                        }
                    }
                });
    }
}
