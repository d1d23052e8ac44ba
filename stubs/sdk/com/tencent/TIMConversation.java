// Stand-in for the Tencent IM SDK's com.tencent.TIMConversation: one conversation of a user in the
// TIMHub, with its messages (oldest first), unread count and draft. sendMessage answers on the
// calling thread.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {
    private final String owner;
    private final TIMConversationType type;
    private final String peer;
    private final List<TIMMessage> messages = new ArrayList<>();
    private long unread;
    private TIMMessageDraft draft;

    TIMConversation(String owner, TIMConversationType type, String peer) {
        this.owner = owner;
        this.type = type;
        this.peer = peer;
    }

    public String getPeer() {
        return peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callBack) {
        if (owner == null) {
            msg.status = TIMMessageStatus.SendFail;
            callBack.onError(6014, "not logged in");
            return;
        }
        synchronized (TIMHub.class) {
            msg.sender = owner;
            msg.self = true;
            msg.timestamp = System.currentTimeMillis() / 1000;
            msg.status = TIMMessageStatus.SendSucc;
            msg.conversation = this;
            messages.add(msg);
        }
        if (type == TIMConversationType.C2C) {
            TIMHub.deliver(owner, peer, msg);
        }
        callBack.onSuccess(msg);
    }

    /** Up to count messages older than lastMsg (or the newest when lastMsg is null), newest first. */
    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callBack) {
        // Reads only the messages kept in this process, whereas the SDK's getMessage also fetches
        // roaming messages from the server.
        List<TIMMessage> result = new ArrayList<>();
        synchronized (TIMHub.class) {
            int end = lastMsg == null ? messages.size() : messages.indexOf(lastMsg);
            if (end < 0) {
                end = messages.size();
            }
            for (int i = end - 1; i >= 0 && result.size() < count; i--) {
                result.add(messages.get(i));
            }
        }
        callBack.onSuccess(result);
    }

    public long getUnreadMessageNum() {
        synchronized (TIMHub.class) {
            return unread;
        }
    }

    public void setReadMessage() {
        synchronized (TIMHub.class) {
            unread = 0;
        }
    }

    public boolean hasDraft() {
        return draft != null;
    }

    public TIMMessageDraft getDraft() {
        return draft;
    }

    /** Keeps the draft (stamped now); null clears it. */
    public void setDraft(TIMMessageDraft draft) {
        if (draft != null) {
            draft.timestamp = System.currentTimeMillis() / 1000;
        }
        this.draft = draft;
    }

    void addReceived(TIMMessage msg) {
        messages.add(msg);
        unread++;
    }

    void removeMessage(TIMMessage msg) {
        synchronized (TIMHub.class) {
            messages.remove(msg);
        }
    }
}
