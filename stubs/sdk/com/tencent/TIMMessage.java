// Stand-in for the Tencent IM SDK's com.tencent.TIMMessage: its elements, sender, time (seconds) and
// status as the TIMHub stand-in sets them on sending.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private final List<TIMElem> elements;
    String sender;
    boolean self = true;
    long timestamp = System.currentTimeMillis() / 1000;
    TIMMessageStatus status = TIMMessageStatus.Sending;
    TIMConversation conversation;

    public TIMMessage() {
        this(new ArrayList<TIMElem>());
    }

    private TIMMessage(List<TIMElem> elements) {
        this.elements = elements;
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
        TIMMessage copy = new TIMMessage(elements);
        copy.sender = sender;
        copy.self = false;
        copy.timestamp = timestamp;
        copy.status = TIMMessageStatus.SendSucc;
        copy.conversation = to;
        return copy;
    }
}
