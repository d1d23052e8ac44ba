// Stand-in for the Tencent IM SDK's com.tencent.TIMManager, backed by the in-process TIMHub (the IM
// server can't be had). login accepts any identifier (the user sig is not checked) and answers on the
// calling thread. getInstanceById(id) gives a further instance, so one process can also act as a
// second user.
package com.tencent;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {
    private static final TIMManager instance = new TIMManager();

    private final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private volatile String loginUser;

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return instance;
    }

    public static TIMManager getInstanceById(String identifier) {
        synchronized (TIMHub.class) {
            TIMManager manager = TIMHub.managers.get(identifier);
            if (manager == null) {
                manager = new TIMManager();
                TIMHub.managers.put(identifier, manager);
            }
            return manager;
        }
    }

    public void init(Context context) {
    }

    public void login(String identifier, String userSig, TIMCallBack callBack) {
        if (identifier == null || identifier.isEmpty()) {
            callBack.onError(6017, "invalid identifier");
            return;
        }
        TIMHub.account(identifier);
        loginUser = identifier;
        callBack.onSuccess();
    }

    public String getLoginUser() {
        return loginUser;
    }

    void setLoginUser(String identifier) {
        loginUser = identifier;
    }

    public void addMessageListener(TIMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }

    List<TIMMessageListener> listeners() {
        return listeners;
    }

    /** The logged-in user's conversation with peer; before login, a conversation that can't send. */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        String owner = loginUser;
        if (owner == null) {
            return new TIMConversation(null, type, peer);
        }
        return TIMHub.conversation(owner, type, peer);
    }

    public List<TIMConversation> getConversionList() {
        String owner = loginUser;
        return owner == null ? new java.util.ArrayList<TIMConversation>() : TIMHub.conversations(owner);
    }
}
