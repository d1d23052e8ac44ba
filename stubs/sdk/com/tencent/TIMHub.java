// Not an SDK class: the one in-process registry behind the Tencent IM (com.tencent.TIM*) stand-ins.
// The IM server can't be had, so this keeps, per identifier, the conversations (with their messages
// and unread counts) and the user profile, and hands a C2C message sent by one identifier to the
// conversation of its receiver and to the message listeners of every TIMManager instance
// (TIMManager.getInstance() or getInstanceById(id)) that is logged in as that receiver.
// Everything answers on the calling thread. No group membership is kept: a group message stays in
// the sender's conversation.
// Test code may call reset(); main code never does.
package com.tencent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TIMHub {

    static final class Account {
        final Map<String, TIMConversation> conversations = new LinkedHashMap<>();
        final TIMUserProfile profile = new TIMUserProfile();
    }

    private static final Map<String, Account> accounts = new HashMap<>();
    static final Map<String, TIMManager> managers = new HashMap<>();

    private TIMHub() {
    }

    /** Forgets every account, conversation and profile and logs every instance out (listeners stay). */
    public static synchronized void reset() {
        accounts.clear();
        managers.clear();
        TIMManager.getInstance().setLoginUser(null);
    }

    static synchronized Account account(String identifier) {
        Account account = accounts.get(identifier);
        if (account == null) {
            account = new Account();
            accounts.put(identifier, account);
        }
        return account;
    }

    static synchronized TIMConversation conversation(String owner, TIMConversationType type, String peer) {
        Map<String, TIMConversation> conversations = account(owner).conversations;
        String key = type + ":" + peer;
        TIMConversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new TIMConversation(owner, type, peer);
            conversations.put(key, conversation);
        }
        return conversation;
    }

    static synchronized List<TIMConversation> conversations(String owner) {
        return new ArrayList<>(account(owner).conversations.values());
    }

    /** Puts a copy of a C2C message sent by sender into the receiver's conversation and tells its listeners. */
    static void deliver(String sender, String receiver, TIMMessage sent) {
        TIMMessage received;
        List<TIMMessageListener> listeners = new ArrayList<>();
        synchronized (TIMHub.class) {
            TIMConversation conversation = conversation(receiver, TIMConversationType.C2C, sender);
            received = sent.copyReceived(conversation);
            conversation.addReceived(received);
            List<TIMManager> all = new ArrayList<>(managers.values());
            all.add(TIMManager.getInstance());
            for (TIMManager manager : all) {
                if (receiver.equals(manager.getLoginUser())) {
                    listeners.addAll(manager.listeners());
                }
            }
        }
        for (TIMMessageListener listener : listeners) {
            List<TIMMessage> messages = new ArrayList<>();
            messages.add(received);
            listener.onNewMessages(messages);
        }
    }
}
