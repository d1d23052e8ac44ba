// Stand-in for the Tencent IM SDK's com.tencent.TIMMessage: its elements, sender, time (seconds) and
// status as the TIMHub stand-in sets them on sending.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private static long nextId;

    private final List<TIMElem> elements;
    private final String msgId;
    String sender;
    boolean self = true;
    long timestamp = System.currentTimeMillis() / 1000;
    TIMMessageStatus status = TIMMessageStatus.Sending;
    TIMConversation conversation;

    public TIMMessage() {
        this(new ArrayList<TIMElem>(), newId());
    }

    private TIMMessage(List<TIMElem> elements, String msgId) {
        this.elements = elements;
        this.msgId = msgId;
    }

    private static synchronized String newId() {
        return String.valueOf(++nextId);
    }

    public int addElement(TIMElem elem) {
        elements.add(elem);
        return 0;
    }

    /** The element at index i, or null if there is none. */
    public TIMElem getElement(int i) {
        return i >= 0 && i < elements.size() ? elements.get(i) : null;
    }

    public int getElementCount() {
        return elements.size();
    }

    public String getMsgId() {
        return msgId;
    }

    public String getSender() {
        return sender;
    }

    public boolean isSelf() {
        return self;
    }

    public TIMMessageStatus status() {
        return status;
    }

    public long timestamp() {
        return timestamp;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    /** Deletes the message from its conversation. */
    public boolean remove() {
        status = TIMMessageStatus.HasDeleted;
        if (conversation != null) {
            conversation.removeMessage(this);
        }
        return true;
    }

    TIMMessage copyReceived(TIMConversation to) {
        TIMMessage copy = new TIMMessage(elements, msgId);
        copy.sender = sender;
        copy.self = false;
        copy.timestamp = timestamp;
        copy.status = TIMMessageStatus.SendSucc;
        copy.conversation = to;
        return copy;
    }
}
