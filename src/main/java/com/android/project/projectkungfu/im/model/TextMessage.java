/*
 * Wraps a TIMMessage whose text and face elements are flattened into one string, used both as the
 * bubble text and as the list summary. Three constructors cover three cases: received messages,
 * outgoing text as a single text element, and drafts whose elements are copied into a fresh
 * message.
 */
package com.android.project.projectkungfu.im.model;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import com.android.project.projectkungfu.im.adapter.ChatAdapter;
import com.android.project.projectkungfu.im.utils.EmoticonUtil;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMFaceElem;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageDraft;
import com.tencent.TIMTextElem;

/**
 * 文本消息，表情（TIMFaceElem）按EmoticonUtil的序号显示为“[微笑]”这样的文字
 */
public class TextMessage extends Message {

    public TextMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * 要发送的文本
     */
    public TextMessage(String s) {
        message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(s);
        message.addElement(elem);
    }

    /**
     * 会话的草稿，只用来取摘要
     */
    public TextMessage(TIMMessageDraft draft) {
        // Elements of every type are copied, but getText keeps only the text and face elements.
        message = new TIMMessage();
        for (TIMElem elem : draft.getElems()) {
            message.addElement(elem);
        }
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        clearView(viewHolder, context);
        TextView tv = new TextView(context);
        // Sized in sp, so the text follows the user's font-scale setting.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setText(getText());
        getBubbleView(viewHolder, context).addView(tv);
        showStatus(viewHolder);
    }

    @Override
    public String getSummary() {
        return getText();
    }

    @Override
    public void save() {
    }

    private String getText() {
        StringBuilder text = new StringBuilder();
        // Walks the elements in order, so text and faces keep their sent order; e.g. text "hi",
        // face 2 and text "!" give "hi" + emoticonData[2] + "!".
        for (int i = 0; i < message.getElementCount(); i++) {
            TIMElem elem = message.getElement(i);
            if (elem.getType() == TIMElemType.Text) {
                text.append(((TIMTextElem) elem).getText());
            } else if (elem.getType() == TIMElemType.Face) {
                int index = ((TIMFaceElem) elem).getIndex();
                // Face indexes outside the table are dropped instead of throwing; other element
                // types add nothing, so an image-only message yields an empty summary.
                if (index >= 0 && index < EmoticonUtil.emoticonData.length) {
                    text.append(EmoticonUtil.emoticonData[index]);
                }
            }
        }
        return text.toString();
    }
}
