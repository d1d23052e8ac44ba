/*
 * Wraps an invitation chat message whose payload is an InviteSuperDetailModel, serialized to UTF-8
 * JSON in one custom element, and renders it with the item_invite_message card. Received messages
 * are wrapped as they are, and outgoing ones are built from the model. showMessage parses element
 * 0 back through IMDataFormatUtils and fills title, intro, time, own payment and total money.
 * After a successful send, a tap on the bubble goes through navToRedEnvelopes to a running or
 * weight-loss detail screen picked by messageType.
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
 * 邀请消息
 */
public class InviteSuperMessage extends Message {
    private static final String TAG = "InviteMessage";
    private boolean isDownloading;

    /**
     * showMessage casts element 0 to TIMCustomElem, so a wrapped message must carry a custom
     * element first.
     */
    public InviteSuperMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * 构造函数。
     *
     * @param imageInfo 邀请消息的详细信息
     */
    public InviteSuperMessage(InviteSuperDetailModel imageInfo) {
        // The model's content becomes the element description and Gson's JSON of all public model
        // fields becomes the element data.
        message = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        elem.setDesc(imageInfo.content);
        String str = GsonManager.getInstance().getGson().toJson(imageInfo);
        byte[] data = null;
        try {
            // UTF-8 is always supported by Java, so the empty catch is not expected to run; if it
            // did, a null data array would be set.
            data = str.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
        }
        elem.setData(data);
        message.addElement(elem);
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, final Context context) {
        clearView(viewHolder, context);
        // Only Sending and SendSucc add a card; any other status leaves the cleared bubble empty
        // before showStatus runs.
        final TIMCustomElem e = (TIMCustomElem) message.getElement(0);
        switch (message.status()) {
            case Sending:
                InviteSuperDetailModel inviteMessage = IMDataFormatUtils.parseInviteSuperInfo(e);
                FrameLayout layout = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.item_invite_message, null, false);
                initItemData(layout, inviteMessage, context);
                clearView(viewHolder, context);
                RelativeLayout bubbleView = getBubbleView(viewHolder, context);
                // Removes the drawable that getBubbleView just applied, so the card appears
                // without a bubble background.
                bubbleView.setBackgroundResource(0);
                bubbleView.addView(layout);
                break;
            case SendSucc:
                showThumb(viewHolder, context, e);
                // A listener is attached only after a successful send; clearView has already reset
                // any listener left on a reused holder.
                getBubbleView(viewHolder, context).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        navToRedEnvelopes(e, context);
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

    private void showThumb(final ChatAdapter.ViewHolder viewHolder, Context context, TIMCustomElem e) {
        InviteSuperDetailModel inviteMessage = IMDataFormatUtils.parseInviteSuperInfo(e);
        FrameLayout layout = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.item_invite_message, null, false);
        initItemData(layout, inviteMessage, context);
        RelativeLayout bubbleView = getBubbleView(viewHolder, context);
        bubbleView.setBackgroundResource(0);
        bubbleView.addView(layout);
    }

    /**
     * The intro is the head resource plus a messageType-specific phrase, head_i and either
     * supervisor or member. For example, type 4 appends self_lv and supervisor, and any unmatched
     * type takes the group_lv branch. Unlike the member variant, no views are hidden here.
     */
    private void initItemData(FrameLayout layout, InviteSuperDetailModel inviteMessage, Context context) {
        TextView title = (TextView) layout.findViewById(R.id.im_invite_title_tv);
        TextView intro = (TextView) layout.findViewById(R.id.im_invite_intro);
        MyRotateTextView time = (MyRotateTextView) layout.findViewById(R.id.im_invite_time);
        TextView myPayTv = (TextView) layout.findViewById(R.id.im_invite_my_pay);
        TextView totalMoneyTv = (TextView) layout.findViewById(R.id.im_invite_total_money);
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
            mStrBuilder.append(context.getResources().getString(R.string.invite_message_item_head_group_lv));
            mStrBuilder.append(context.getResources().getString(R.string.invite_message_item_head_i));
            mStrBuilder.append(context.getResources().getString(R.string.invite_message_item_head_member));
        }
        intro.setText(mStrBuilder.toString());
        time.setText(inviteMessage.inviteTime);
        // Both amounts get a yuan suffix through string concatenation, so a null field would be
        // shown as the text null.
        myPayTv.setText(inviteMessage.inviteHostpay + "元");
        totalMoneyTv.setText(inviteMessage.inviteGet + "元");
    }

    /**
     * 启动邀请详情界面
     *
     * @param element 邀请消息元素
     * @param context 上下文
     */
    private void navToRedEnvelopes(TIMCustomElem element, Context context) {
        // Starts with an empty Intent; each branch below sets the target component explicitly.
        Intent intent = new Intent();
        InviteSuperDetailModel inviteMessage = IMDataFormatUtils.parseInviteSuperInfo(element);
        Bundle bundle = new Bundle();
        bundle.putString("id", inviteMessage.inviteId);
        bundle.putString("inviterId", inviteMessage.inviterId);
        // fromInvite is always true, and all extras travel together inside the bundleAuction
        // Bundle rather than as top-level intent extras.
        bundle.putBoolean("fromInvite", true);
        if (inviteMessage.messageType == 3) {
            bundle.putString("intentTaskId", inviteMessage.inviteId);
            intent.setComponent(new ComponentName(context, PersonalRunningDetailActivity.class));
        } else if (inviteMessage.messageType == 1) {
            bundle.putInt("payType", inviteMessage.messageType);
            intent.setComponent(new ComponentName(context, TeamRunningDetailActivity.class));
        } else if (inviteMessage.messageType == 4) {
            intent.setComponent(new ComponentName(context, PersonalReduceWeightDetailActivity.class));
        } else {
            bundle.putInt("payType", inviteMessage.messageType);
            intent.setComponent(new ComponentName(context, TeamReduceWeightDetailActivity.class));
        }
        intent.putExtra("bundleAuction", bundle);
        context.startActivity(intent);
    }

}
