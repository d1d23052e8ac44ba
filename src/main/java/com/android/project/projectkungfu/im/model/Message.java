/*
 * Base class that wraps one TIMMessage and provides the shared chat-row rendering for each message
 * type. Subclasses implement showMessage by calling clearView, adding their content to the view
 * returned by getBubbleView, then calling showStatus. getBubbleView picks the right panel for own
 * messages and the left panel for others, and applies the timestamp, avatar and description on
 * every call. The caller must run setHasTime before showing a message, since getBubbleView reads
 * hasTime to decide whether to show the time row.
 */
package com.android.project.projectkungfu.im.model;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.im.adapter.ChatAdapter;
import com.android.project.projectkungfu.im.business.ChatManager;
import com.android.project.projectkungfu.im.event.ChatAvatarClickedEvent;
import com.android.project.projectkungfu.im.utils.TimeUtil;
import com.android.project.projectkungfu.manager.UserManager;
import com.android.project.projectkungfu.util.PicassoUtils;
import com.pelmebex.mangolib.event.EventManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageStatus;

/**
 * 聊天消息的基类
 * 一些通用的方法
 *
 */
public abstract class Message{
    protected final String TAG = "Message";
    private String desc;
    /**
     * Package-private so that subclass constructors in this package can assign the wrapped message
     * directly.
     */
    TIMMessage message;
    /**
     * Defaults to false, so the time row stays hidden until setHasTime has computed it.
     */
    private boolean hasTime;


    public TIMMessage getMessage() {
        return message;
    }

    /**
     * 填充聊天界面的内容
     *
     * @param viewHolder viewholder用于找到主界面的控件
     * @param context 上下文，用于生成空间的实例
     */
    public abstract void showMessage(ChatAdapter.ViewHolder viewHolder, final Context context);


    /**
     * 初始化聊天气泡
     * 显示聊天气泡的背景和头像
     *
     * @param viewHolder
     * @param context
     * @return 聊天气泡内容布局文件
     */
    public RelativeLayout getBubbleView(ChatAdapter.ViewHolder viewHolder, Context context) {
        // The time text is set even when the row is hidden, so only visibility depends on hasTime.
        viewHolder.systemMessage.setVisibility(hasTime ? View.VISIBLE : View.GONE);
        viewHolder.systemMessage.setText(TimeUtil.getChatTimeStr(message.timestamp()));
        showDesc(viewHolder);
        // Own messages use the current user's avatar from UserManager; incoming ones all use the
        // single ChatUser from ChatManager, so every incoming row shows the same person.
        if (message.isSelf()) {
            viewHolder.leftPanel.setVisibility(View.GONE);
            viewHolder.rightPanel.setVisibility(View.VISIBLE);
            String headUrl = UserManager.getInstance().getCurrentUser().getHeadimgUrl();
            if (headUrl != null && !headUrl.isEmpty()) {
                PicassoUtils.loadAvatar(context, headUrl, viewHolder.rightAvatar);
            }
            viewHolder.rightMessage.setBackgroundResource(R.drawable.me_private_chatpop_mine);
            return viewHolder.rightMessage;
        } else {
            viewHolder.leftPanel.setVisibility(View.VISIBLE);
            viewHolder.rightPanel.setVisibility(View.GONE);
            ChatUser otherUserInfo = ChatManager.getInstance().getOtherInfo();
            // The sender label is hidden for every incoming message, though its text is still
            // filled below.
            viewHolder.sender.setVisibility(View.GONE);
            // The literal empty is treated like a missing avatar, and no load is attempted.
            if (otherUserInfo.avatar != null && !otherUserInfo.avatar.isEmpty() && !"empty".equals(otherUserInfo.avatar)) {
                PicassoUtils.loadAvatar(context, otherUserInfo.avatar, viewHolder.leftAvatar);
            }
            if (otherUserInfo.userName != null && !otherUserInfo.userName.isEmpty()) {
                viewHolder.sender.setText(otherUserInfo.userName);
            }
            // The click posts a ChatAvatarClickedEvent carrying no fields, whatever message the
            // row belongs to.
            viewHolder.leftAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatAvatarClickedEvent event = new ChatAvatarClickedEvent();
                    EventManager.getInstance().postEvent(event);
                }
            });
            viewHolder.leftMessage.setBackgroundResource(R.drawable.me_private_chatpop_other);
            return viewHolder.leftMessage;
        }

    }

    /**
     * 显示消息发送状态
     *
     */
    public void showStatus(ChatAdapter.ViewHolder viewHolder) {
        // Statuses other than these three leave both indicators as they were on the holder.
        switch (message.status()) {
            case Sending:
                viewHolder.error.setVisibility(View.GONE);
                viewHolder.sending.setVisibility(View.VISIBLE);
                break;
            case SendSucc:
                viewHolder.error.setVisibility(View.GONE);
                viewHolder.sending.setVisibility(View.GONE);
                break;
            case SendFail:
                viewHolder.error.setVisibility(View.VISIBLE);
                viewHolder.sending.setVisibility(View.GONE);
                // A failed message also hides the left panel, leaving only the right-side row with
                // its error indicator.
                viewHolder.leftPanel.setVisibility(View.GONE);
                break;
        }
    }

    public boolean isSelf(){
        return message.isSelf();}

    /**
     * 消息描述(在消息列表界面显示)
     *
     */
    public abstract String getSummary();

    /**
     * 保存消息对应的文件
     *
     */
    public abstract void save();

    /**
     * 删除消息
     *
     */
    public void remove() {
        if (message != null) message.remove();
    }

    public boolean getHasTime() {
        return hasTime;
    }

    /**
     * 显示时间，如果当前消息的时间和上一条的时间间隔在五分钟之内则不显示
     *
     * @param lastMessage 上一条消息
     */
    public void setHasTime(TIMMessage lastMessage){
        // Timestamps are compared in seconds against 300. For example, a gap of 400 shows the
        // time, while a gap of exactly 300 does not, because the test is strictly greater than. A
        // first message with no predecessor always shows it.
        if (lastMessage == null) hasTime = true;
        else hasTime = message.timestamp() - lastMessage.timestamp() > 5 * 60 ? true : false;
    }

    public boolean isSendFail(){
        return message.status() == TIMMessageStatus.SendFail;
    }
    protected void clearView(ChatAdapter.ViewHolder viewHolder, Context context){
        // Each getBubbleView call repeats its panel and avatar setup; together these calls empty
        // the bubble and drop any old click handler before new content goes in.
        getBubbleView(viewHolder, context).removeAllViews();
        getBubbleView(viewHolder, context).setOnClickListener(null);
    }

    public String getSender(){
        // Returns an empty string instead of null, so callers can compare or display the sender
        // without a null check.
        if (message.getSender() == null) return "";
        return message.getSender();
    }

    /**
     * 获取消息描述
     *
     */
    public String getDesc() {
        return desc;
    }

    /**
     * 设置消息描述
     *
     * @param desc 消息描述
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Only the right-side description view is set, whether or not the message is the user's own;
     * an empty or null desc hides it.
     */
    private void showDesc(ChatAdapter.ViewHolder viewHolder){
        if (desc == null || desc.equals("")){
            viewHolder.rightDesc.setVisibility(View.GONE);
        }else{
            viewHolder.rightDesc.setVisibility(View.VISIBLE);
            viewHolder.rightDesc.setText(desc);
        }
    }
}
