/*
 * Keeps process-wide chat state in a lazily created singleton: the other party of the open chat,
 * and the unread signal behind the red dots. After IM login, onIMLogin registers it both as a TIM
 * message listener and as an EventManager subscriber, then pushes the user's nickname and avatar
 * to the IM profile. Each incoming batch posts HaveNewImMsgEvent(true), while the producer lets a
 * newly registered subscriber work out the current state from unread counts.
 */
package com.android.project.projectkungfu.im.business;

import com.android.project.projectkungfu.data.model.BaseUser;
import com.android.project.projectkungfu.event.HaveNewImMsgEvent;
import com.android.project.projectkungfu.im.model.ChatUser;
import com.android.project.projectkungfu.manager.UserManager;
import com.pelmebex.mangolib.event.EventManager;
import com.squareup.otto.Produce;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversation;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMUserProfile;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天的全局状态：当前聊天的对方，以及IM新消息的监听（有新消息时发HaveNewImMsgEvent，首页和“我的”显示红点）
 */
public class ChatManager implements TIMMessageListener {

    private static ChatManager instance;

    /**
     * 当前聊天的对方，ChatActivity打开时设置；聊天气泡从这里取对方的头像和昵称
     */
    private ChatUser otherInfo = new ChatUser();
    /**
     * Guards the one-time registration; without it a second IM login would register this object
     * again with TIMManager and EventManager.
     */
    private boolean listening;

    private ChatManager() {
    }

    public static synchronized ChatManager getInstance() {
        if (instance == null) {
            instance = new ChatManager();
        }
        return instance;
    }

    public ChatUser getOtherInfo() {
        return otherInfo;
    }

    public void setOtherInfo(ChatUser otherInfo) {
        this.otherInfo = otherInfo;
    }

    /**
     * IM登录成功后调用：开始监听新消息（只注册一次），并把当前用户的昵称和头像写进IM资料，
     * 对方的会话列表从IM资料里取昵称和头像
     */
    public void onIMLogin() {
        if (!listening) {
            listening = true;
            TIMManager.getInstance().addMessageListener(this);
            EventManager.getInstance().registerSubscriber(this);
        }
        // Runs on every login, not only the first, so the profile is pushed again each time; it
        // needs a current user, whose fields are read directly.
        BaseUser user = UserManager.getInstance().getCurrentUser();
        Map<String, Object> profile = new HashMap<>();
        profile.put(TIMUserProfile.TIM_PROFILE_TYPE_KEY_NICK, user.getNickName());
        profile.put(TIMUserProfile.TIM_PROFILE_TYPE_KEY_FACEURL, user.getHeadimgUrl());
        TIMFriendshipManager.getInstance().modifyProfile(profile, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        // Posts true for any batch without checking read state; only the producer below can report
        // false.
        EventManager.getInstance().postEvent(new HaveNewImMsgEvent(true));
        return false;
    }

    /**
     * 订阅者（首页、“我的”）注册时马上得到现在是否还有未读消息，看完消息回来红点就消失
     */
    @Produce
    public HaveNewImMsgEvent produceNewMsgState() {
        long unread = 0;
        // Sums unread counts over all conversations; e.g. counts 0, 3 and 0 give 3, so the event
        // carries true, while all zeros or no conversations give false.
        for (TIMConversation conversation : TIMManager.getInstance().getConversionList()) {
            unread += conversation.getUnreadMessageNum();
        }
        return new HaveNewImMsgEvent(unread > 0);
    }
}
