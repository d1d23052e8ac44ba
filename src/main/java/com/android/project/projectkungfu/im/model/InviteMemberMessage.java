/*
 * Wraps an invitation chat message whose payload is an InviteMemberDetailModel, stored as UTF-8
 * JSON in a single custom element, and draws it as a card inside the chat bubble. One constructor
 * wraps an existing TIMMessage and the other builds an outgoing one from the model. showMessage
 * reads element 0, parses it back through IMDataFormatUtils and fills the card with initItemData.
 * Once the message is sent, tapping the bubble opens a detail screen chosen by messageType. The
 * Message base class clears the holder, picks the left or right bubble and shows the send status.
 */
package com.android.project.projectkungfu.im.model;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.application.App;
import com.android.project.projectkungfu.im.IMSportDetailActivity;
import com.android.project.projectkungfu.im.adapter.ChatAdapter;
import com.android.project.projectkungfu.im.utils.IMDataFormatUtils;
import com.android.project.projectkungfu.view.reduceweight.PersonalReduceWeightDetailActivity;
import com.android.project.projectkungfu.view.reduceweight.TeamReduceWeightDetailActivity;
import com.android.project.projectkungfu.view.running.PersonalRunningDetailActivity;
import com.android.project.projectkungfu.view.running.TeamRunningDetailActivity;
import com.android.project.projectkungfu.widget.MyRotateTextView;
import com.pelmebex.mangolib.GsonManager;
import com.tencent.TIMCustomElem;
import com.tencent.TIMMessage;

import java.io.UnsupportedEncodingException;

/**
 * 邀请成员消息
 */
public class InviteMemberMessage extends Message {
    private static final String TAG = "InviteMessage";
    private boolean isDownloading;

    /**
     * The element at index 0 must be a TIMCustomElem, because showMessage casts it without
     * checking.
     */
    public InviteMemberMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * 构造函数。
     *
     * @param imageInfo 邀请消息的详细信息
     */
    public InviteMemberMessage(InviteMemberDetailModel imageInfo) {
        // The model's content text becomes the element description, and Gson serializes the whole
        // model into the element data so the reader can rebuild every field from the bytes.
        message = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        elem.setDesc(imageInfo.content);
        String str = GsonManager.getInstance().getGson().toJson(imageInfo);
        byte[] data = null;
        try {
            // UTF-8 is a charset every Java platform must support, so the empty catch is not
            // expected to run; if it did, data would stay null.
            data = str.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
        }
        elem.setData(data);
        message.addElement(elem);
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, final Context context) {
        clearView(viewHolder, context);
        // Statuses other than Sending and SendSucc, such as SendFail, add no card and leave the
        // bubble empty after clearView; showStatus then shows the error indicator.
        final TIMCustomElem e = (TIMCustomElem) message.getElement(0);
        switch (message.status()) {
            case Sending:
                InviteMemberDetailModel inviteMessage = IMDataFormatUtils.parseInviteMemberInfo(e);
                FrameLayout layout = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.item_invite_member_message, null, false);
                initItemData(layout, inviteMessage, context);
                clearView(viewHolder, context);
                RelativeLayout bubbleView = getBubbleView(viewHolder, context);
                // This must come after getBubbleView, which sets the chat-pop drawable, so that
                // the card is drawn without the bubble frame.
                bubbleView.setBackgroundResource(0);
                bubbleView.addView(layout);
                break;
            case SendSucc:
                showThumb(viewHolder, context, e);
                // Only a sent message becomes clickable; while it is sending, the listener stays
                // null from clearView, so a tap does nothing.
                getBubbleView(viewHolder, context).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        navToDetail(e, context);
                    }
                });
                break;
        }
        showStatus(viewHolder);
    }


    @Override
    public void save() {
    }

    @Override
    public String getSummary() {
        return App.getContext().getString(R.string.summary_invite);
    }

    /**
     * Builds the intro line from four string resources: the common head, a phrase picked by
     * messageType, head_i, and either supervisor or member. For example, messageType 1 appends
     * head, group_run, head_i and member. Any value other than 1, 3 or 4 falls into the last
     * branch.
     */
    private void initItemData(FrameLayout layout, InviteMemberDetailModel inviteMessage, Context context) {
        TextView title = (TextView) layout.findViewById(R.id.im_invite_m_title_tv);
        TextView intro = (TextView) layout.findViewById(R.id.im_invite_m_intro);
        MyRotateTextView time = (MyRotateTextView) layout.findViewById(R.id.im_invite_m_time);
        TextView myPayTv = (TextView) layout.findViewById(R.id.im_invite_m_my_pay);
        TextView mDayTimeTv = (TextView) layout.findViewById(R.id.im_invite_day_time);
        TextView mDayTimeTitle = (TextView) layout.findViewById(R.id.im_invite_day_time_title);
        // These views are made visible first and hidden only in the last branch, so the result
        // does not depend on the layout's default visibility.
        mDayTimeTitle.setVisibility(View.VISIBLE);
        mDayTimeTv.setVisibility(View.VISIBLE);
        title.setText(inviteMessage.inviteTitle);
        StringBuilder mStrBuilder = new StringBuilder();
        mStrBuilder.append(context.getResources().getString(R.string.invite_message_item_head));
        if (inviteMessage.messageType == 3) {
            mStrBuilder.append(context.getResources().getString(R.string.invite_message_item_head_self_run));
            mStrBuilder.append(context.getResources().getString(R.string.invite_message_item_head_i));
            mStrBuilder.append(context.getResources().getString(R.string.invite_message_item_head_supervisor));
        } else if (inviteMessage.messageType == 1) {
            mStrBuilder.append(context.getResources().getString(R.string.invite_message_item_head_group_run));
            mStrBuilder.append(context.getResources().getString(R.string.invite_message_item_head_i));
            mStrBuilder.append(context.getResources().getString(R.string.invite_message_item_head_member));
        } else if (inviteMessage.messageType == 4) {
            mStrBuilder.append(context.getResources().getString(R.string.invite_message_item_head_self_lv));
            mStrBuilder.append(context.getResources().getString(R.string.invite_message_item_head_i));
            mStrBuilder.append(context.getResources().getString(R.string.invite_message_item_head_supervisor));
        } else {
            mDayTimeTitle.setVisibility(View.INVISIBLE);
            mDayTimeTv.setVisibility(View.INVISIBLE);
            mStrBuilder.append(context.getResources().getString(R.string.invite_message_item_head_group_lv));
            mStrBuilder.append(context.getResources().getString(R.string.invite_message_item_head_i));
            mStrBuilder.append(context.getResources().getString(R.string.invite_message_item_head_member));
        }
        intro.setText(mStrBuilder.toString());
        time.setText(inviteMessage.inviteTime);
        myPayTv.setText(inviteMessage.inviteHostpay + "元");
        // This class shows inviteGet with a minutes suffix, while InviteSuperMessage shows the
        // same field name as money.
        mDayTimeTv.setText(inviteMessage.inviteGet + "min");
    }

    /**
     * Builds the same card as the Sending branch without calling clearView again, because
     * showMessage has already cleared the bubble.
     */
    private void showThumb(final ChatAdapter.ViewHolder viewHolder, Context context, TIMCustomElem e) {
        InviteMemberDetailModel inviteMessage = IMDataFormatUtils.parseInviteMemberInfo(e);
        FrameLayout layout = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.item_invite_member_message, null, false);
        initItemData(layout, inviteMessage, context);
        RelativeLayout bubbleView = getBubbleView(viewHolder, context);
        bubbleView.setBackgroundResource(0);
        bubbleView.addView(layout);
    }

    /**
     * 启动邀请详情界面
     *
     * @param element 邀请消息元素
     * @param context 上下文
     */
    private void navToDetail(TIMCustomElem element, Context context) {
        // Every branch below calls setComponent, which replaces this class, so the screen opened
        // is always one of the four detail activities.
        Intent intent = new Intent(context, IMSportDetailActivity.class);
        InviteMemberDetailModel inviteMessage = IMDataFormatUtils.parseInviteMemberInfo(element);
        // All extras go into one Bundle stored under bundleAuction. For example, messageType 3
        // puts id, inviterId, fromInvite true and intentTaskId (equal to id), then opens the
        // personal running screen.
        Bundle bundle = new Bundle();
        bundle.putString("id", inviteMessage.inviteId);
        bundle.putString("inviterId", inviteMessage.inviterId);
        bundle.putBoolean("fromInvite", true);
        if (inviteMessage.messageType == 3) {//个人跑步
            bundle.putString("intentTaskId", inviteMessage.inviteId);
            intent.setComponent(new ComponentName(context, PersonalRunningDetailActivity.class));
        } else if (inviteMessage.messageType == 1) {//群体跑步
            bundle.putInt("payType", inviteMessage.payType);
            intent.setComponent(new ComponentName(context, TeamRunningDetailActivity.class));
        } else if (inviteMessage.messageType == 4) {//个人减肥
            intent.setComponent(new ComponentName(context, PersonalReduceWeightDetailActivity.class));
        } else {//群体减肥
            bundle.putInt("payType", inviteMessage.payType);
            intent.setComponent(new ComponentName(context, TeamReduceWeightDetailActivity.class));
        }
        intent.putExtra("bundleAuction", bundle);
        context.startActivity(intent);
    }
}
