/*
 * Renders a custom element as plain text: the bubble is cleared, a TextView holding the element's
 * description is added to it, and then the status is shown.
 */
package com.android.project.projectkungfu.im.model;

import android.content.Context;
import android.widget.TextView;

import com.android.project.projectkungfu.im.adapter.ChatAdapter;
import com.tencent.TIMCustomElem;
import com.tencent.TIMMessage;

/**
 * 不认识类型的自定义消息，显示它的描述
 */
public class CustomMessage extends Message {

    public CustomMessage(TIMMessage message) {
        this.message = message;
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        clearView(viewHolder, context);
        TextView tv = new TextView(context);
        tv.setText(getSummary());
        getBubbleView(viewHolder, context).addView(tv);
        showStatus(viewHolder);
    }

    @Override
    public String getSummary() {
        // Element 0 must be a TIMCustomElem, or the cast throws; its description serves both as
        // the bubble text and as the list summary.
        return ((TIMCustomElem) message.getElement(0)).getDesc();
    }

    @Override
    public void save() {
    }
}
