/*
 * Shows group-event tips as a system line instead of a chat bubble. showMessage hides both sender
 * panels and displays the text from getSummary. getSummary casts the wrapped message's first
 * element to a group tips element and builds a localized sentence chosen by the tip type. Member
 * names come from getName, which prefers the name card over the user id.
 */
package com.android.project.projectkungfu.im.model;

import android.content.Context;
import android.view.View;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.application.App;
import com.android.project.projectkungfu.im.adapter.ChatAdapter;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMGroupTipsElem;
import com.tencent.TIMMessage;

import java.util.Iterator;
import java.util.Map;

/**
 * 群事件提示消息
 */
public class GroupTipMessage extends Message {

    /**
     * Stores the message in the inherited field; getSummary later assumes element 0 is a
     * TIMGroupTipsElem and throws ClassCastException otherwise.
     */
    public GroupTipMessage(TIMMessage message) {
        this.message = message;
    }


    @Override
    public void showMessage(ChatAdapter.ViewHolder holder, Context context) {
        // A tip has no sender side, so both chat panels are hidden before the centered system text
        // is shown.
        holder.leftPanel.setVisibility(View.GONE);
        holder.rightPanel.setVisibility(View.GONE);
        holder.systemMessage.setVisibility(View.VISIBLE);
        holder.systemMessage.setText(getSummary());
    }

    @Override
    public String getSummary() {
        TIMGroupTipsElem e = (TIMGroupTipsElem) message.getElement(0);
        StringBuilder stringBuilder = new StringBuilder();
        // The iterator is built once before the switch, but only Join and ModifyMemberInfo read
        // from it.
        Iterator<Map.Entry<String, TIMGroupMemberInfo>> iter = e.getChangedGroupMemberInfo().entrySet().iterator();
        switch (e.getTipsType()) {
            case Join:
                // Each changed member is followed by a space, so members A and B give "A B " plus
                // the join string.
                while (iter.hasNext()) {
                    Map.Entry<String, TIMGroupMemberInfo> entry = iter.next();
                    stringBuilder.append(getName(entry.getValue()));
                    stringBuilder.append(" ");
                }
                stringBuilder.append(App.getContext().getString(R.string.summary_group_mem_add));
                return stringBuilder.toString();
            case Kick:
                // Only the first listed user is shown, as a raw id rather than a name card; an
                // empty list throws IndexOutOfBoundsException.
                stringBuilder.append(e.getUserList().get(0));
                stringBuilder.append(App.getContext().getString(R.string.summary_group_mem_kick));
                return stringBuilder.toString();
            case ModifyGroupInfo:
                return App.getContext().getString(R.string.summary_group_info_change);
            case ModifyMemberInfo:
                while (iter.hasNext()) {
                    Map.Entry<String, TIMGroupMemberInfo> entry = iter.next();
                    stringBuilder.append(getName(entry.getValue()));
                    stringBuilder.append(" ");
                }
                stringBuilder.append(App.getContext().getString(R.string.summary_group_mem_modify));
                return stringBuilder.toString();
            case Quit:
                // Quit names the operating user by raw id.
                stringBuilder.append(e.getOpUser());
                stringBuilder.append(App.getContext().getString(R.string.summary_group_mem_quit));
                return stringBuilder.toString();
            case SetAdmin:
            // Granting and revoking admin fall through to one shared string.
            case CancelAdmin:
                return App.getContext().getString(R.string.summary_group_admin_change);
        }
        // Any other tip type yields an empty summary.
        return "";
    }

    private String getName(TIMGroupMemberInfo info) {
        // An empty name card falls back to the user id; a null name card would throw
        // NullPointerException here.
        if (info.getNameCard().equals("")) {
            return info.getUser();
        } else {
            return info.getNameCard();
        }
    }

    /**
     * Left empty, so tip messages are not persisted by this class.
     */
    @Override
    public void save() {

    }
}
