package com.android.project.projectkungfu.im.model;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.application.App;
import com.android.project.projectkungfu.im.ChatActivity;
import com.android.project.projectkungfu.im.adapter.ConversationAdapter;
import com.android.project.projectkungfu.im.utils.TimeUtil;
import com.android.project.projectkungfu.manager.UserManager;
import com.android.project.projectkungfu.util.PicassoUtils;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One row of the conversation list. Name and avatar are cached in fields and refreshed when
 * showMessage binds the row.
 */
public class NomalConversation extends Conversation {
    private TIMConversation conversation;
    private Message lastMessage;

    //共有的属性
    private String avatarUrl; //头像的url
    /**
     * Per-peer profile cache. It is filled only by a profile lookup that returned a non-empty face
     * url.
     */
    private HashMap<String, IMFragmentUserItem> userInfo = new HashMap<>();
    private boolean fromAdmin = false;

    public NomalConversation(TIMConversation conversation){
        this.conversation = conversation;
        type = conversation.getType();
        identify = conversation.getPeer();
        // Only C2C peers are checked for the admin prefix, so group conversations always keep
        // fromAdmin false.
        if (type == TIMConversationType.C2C)
            ifMessageFromAdmin(identify);
    }

    public void setLastMessage(Message message){
        lastMessage = message;
    }

    @Override
    public String getAvatar() {
        // Admin conversations report the string "admin" instead of a url, and setPersonDetail maps
        // that string to the default avatar.
        if (fromAdmin){
            return "admin";
        }else{
            return avatarUrl;
        }
    }

    @Override
    public void navToDetail(Context context){
        ChatUser selfIdInfo = UserManager.getInstance().getSelfChatInfo();
        ChatUser user = new ChatUser();
        user.userName = getName();
        user.identity = getIdentify();
        user.avatar = getAvatar();
        // Admin conversations never open a chat screen.
        if (!fromAdmin)
            ChatActivity.navToChat(context, selfIdInfo, user);
    }

    @Override
    public String getLastMessageSummary() {
        if (conversation.hasDraft()){
            //会话的草稿
            TextMessage draft = new TextMessage(conversation.getDraft());
            // The draft is shown only when it is newer than the last message; on equal timestamps
            // the message wins. getLastMessageTime uses the same rule, so the summary and time
            // stay consistent.
            if (lastMessage != null && lastMessage.getMessage().timestamp() >= conversation.getDraft().getTimestamp()){
                return lastMessage.getSummary();
            }
            return App.getContext().getString(R.string.conversation_draft) + draft.getSummary();
        }
        // With no draft and no message the summary is empty, and getLastMessageTime returns 0.
        if(lastMessage == null){
            return "";
        }
        return lastMessage.getSummary();
    }

    @Override
    public String getName() {
        if(type == TIMConversationType.Group){
            name = GroupInfo.getInstance().getGroupName(identify);
            // Falls back to the group id when no group name is known.
            if (name.equals(""))
                name = identify;
        }else{
            // For C2C the cached profile name wins, and until a lookup has cached one the peer id
            // is shown.
            IMFragmentUserItem userItem = userInfo.get(identify);
            if(userItem == null){
                name = identify;
            }else{
                name = userItem.getName();
            }
        }
        return name;
    }

    @Override
    public long getUnreadNum() {
        return conversation == null ? 0 : (long)conversation.getUnreadMessageNum();
    }

    @Override
    public void readAllMessage(){
        if (conversation != null){
            conversation.setReadMessage();
        }
    }

    @Override
    public long getLastMessageTime() {
        if(conversation.hasDraft()){
            if (lastMessage != null && lastMessage.getMessage().timestamp() >= conversation.getDraft().getTimestamp()){
                return lastMessage.getMessage().timestamp();
            }
            return conversation.getDraft().getTimestamp();
        }
        return lastMessage == null ? 0 : lastMessage.getMessage().timestamp();
    }

    public TIMConversationType getType(){
        return conversation.getType();
    }

    private void ifMessageFromAdmin(String identify){
        if (identify.startsWith("admin")){
            fromAdmin = true;
            avatarUrl = "admin";
            name = "系统管理员";
        }else{
            fromAdmin = false;
        }
    }

    public void showMessage(ConversationAdapter.ViewHolder holder, Context context){
        // Only C2C rows are filled here; group rows keep whatever the holder already shows.
        if (type == TIMConversationType.C2C){   //个人消息  好友之间的消息
            if (fromAdmin){
                setAdminMessageDetail(holder, context);
            }else if (userInfo.get(identify) != null){   //判断userInfo列表中是否存在本会话信息
                IMFragmentUserItem fragmentUserItem = userInfo.get(identify);
                avatarUrl = fragmentUserItem.getImgUrl();
                name = fragmentUserItem.getName();
                setPersonDetail(holder, context);
            }else{
                // Not cached yet, so the profile is fetched asynchronously and the holder is
                // filled only when the callback returns.
                getSenderDetail(identify, false, holder, context);
            }
        }
    }

    private void setAdminMessageDetail(ConversationAdapter.ViewHolder holder, Context context){
        holder.tvName.setText(name);
        holder.avatar.setImageResource(R.mipmap.default_avatar);
        holder.lastMessage.setText(getLastMessageSummary());
        holder.time.setText(TimeUtil.getTimeStr(getLastMessageTime()));
        setUnread(holder.unread, getUnreadNum(), context);
    }

    private void setPersonDetail(ConversationAdapter.ViewHolder holder, Context context){
        holder.tvName.setText(name);
        // "empty" is the marker getSenderDetail writes when the profile has no face url.
        if("empty".equals(avatarUrl) || avatarUrl.isEmpty()){      //空图片
            holder.avatar.setImageResource(R.mipmap.default_avatar);   //默认头像
        }else if("admin".equals(avatarUrl)){       //系统管理员
            holder.avatar.setImageResource(R.mipmap.default_avatar);   //默认头像
        }else{
            PicassoUtils.loadAvatar(context, avatarUrl, holder.avatar);
        }
        holder.lastMessage.setText(getLastMessageSummary());
        holder.time.setText(TimeUtil.getTimeStr(getLastMessageTime()));
        setUnread(holder.unread, getUnreadNum(), context);
    }

    private void setUnread(TextView view, Long unreadNum, Context context){
        // INVISIBLE rather than GONE, so the badge keeps its space in the row layout.
        if (unreadNum <= 0){
            view.setVisibility(View.INVISIBLE);
        }else{
            view.setVisibility(View.VISIBLE);
            String num = String.valueOf(unreadNum);
            // Counts above 10 show the time_more text; exactly 10 still shows "10".
            if (unreadNum > 10){
                num = context.getResources().getString(R.string.time_more);
            }
            view.setText(num);
        }
    }

    private void getSenderDetail(final String identifier, Boolean forceRefresh, final ConversationAdapter.ViewHolder
            viewHolder, final Context context){
        List<String> userList = new ArrayList<>();
        userList.add(identifier);
        final OtherUserInfo otherUserInfo = OtherUserInfo.getInstance();
        final boolean hasInfo = otherUserInfo.hasInfo(identifier);
        //获取用户资料
        TIMFriendshipManager.getInstance().getUsersProfile(userList, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {
                Log.e("AAAA", code + "==" + desc);
                avatarUrl = "empty";
                if (!hasInfo) otherUserInfo.setInfo(identifier, avatarUrl);
                setPersonDetail(viewHolder, context);
            }

            //获取用户信息
            @Override
            public void onSuccess(List<TIMUserProfile> list) {
                TIMUserProfile profile = list.get(0);
                String faceUrl = profile == null ? null : profile.getFaceUrl();

                // With no face url nothing goes into userInfo, so the next showMessage for this
                // peer queries again; the row still shows the nickname (or the id).
                if(faceUrl == null || faceUrl.isEmpty()){
                    avatarUrl = "empty";
                    name = profile == null || profile.getNickName().isEmpty() ? identifier : profile.getNickName();
                }else{
                    IMFragmentUserItem fragmentUserItem = new IMFragmentUserItem();
                    fragmentUserItem.setImgUrl(faceUrl);
                    if (profile.getNickName() == null || profile.getNickName().isEmpty()){
                        fragmentUserItem.setName(identifier);
                        name = identifier;
                    }else{
                        fragmentUserItem.setName(profile.getNickName());
                        name = profile.getNickName();
                    }
                    // Writes the shared name map only when it had no entry, so a name already
                    // there is never overwritten from here.
                    if (!hasInfo) otherUserInfo.setInfo(identifier, name);
                    userInfo.put(identifier, fragmentUserItem);
                    avatarUrl = faceUrl;
                }

                setPersonDetail(viewHolder, context);
            }
        });
    }
}
