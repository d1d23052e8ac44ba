/*
 * Keeps one process-wide map from user identifier to display name for chat senders. A caller can
 * read a cached name with hasInfo and getSenderName, or call getSenderDetail to ask the friendship
 * manager for the profile. That lookup is asynchronous and its result arrives on a callback. There
 * the name is cached and a SearchOtherNicknameResultEvent carrying only the name is posted through
 * EventManager. Both outcomes post the event: success uses the nickname, and failure or an empty
 * nickname falls back to the identifier itself.
 */
package com.android.project.projectkungfu.im.model;

import com.android.project.projectkungfu.im.event.SearchOtherNicknameResultEvent;
import com.pelmebex.mangolib.event.EventManager;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OtherUserInfo {
    private static OtherUserInfo instance;
    /**
     * Identifier to display name, filled by setInfo and by both lookup callbacks.
     */
    private HashMap<String, String> nameList = new HashMap<>();

    private OtherUserInfo(){}

    public synchronized static OtherUserInfo getInstance(){
        if(instance == null){
            instance = new OtherUserInfo();
        }
        return instance;
    }

    /**
     * Reports false both for unknown identifiers and for ones stored with a null name.
     */
    public boolean hasInfo(String identify){
        if(nameList.get(identify) != null){
            return true;
        }
        return false;
    }

    public synchronized void setInfo(String identify, String name){
        nameList.put(identify, name);
    }

    public String getSenderName(String identify){
        return nameList.get(identify);
    }

    public void getSenderDetail(final String identifier){
        List<String> userList = new ArrayList<>();
        userList.add(identifier);
        TIMFriendshipManager.getInstance().getUsersProfile(userList, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {
                // On error the raw identifier becomes the cached name, so later hasInfo calls
                // succeed and no retry happens.
                String name = identifier;
                nameList.put(identifier, name);
                EventManager.getInstance().postEvent(new SearchOtherNicknameResultEvent(name));
            }

            @Override
            public void onSuccess(List<TIMUserProfile> list) {
                // Only one identifier was requested, so the first profile is taken as its answer.
                TIMUserProfile profile = list.get(0);
                String name = "";
                // A null or empty nickname falls back to the identifier, so the cached name is
                // never empty.
                if(profile.getNickName() == null || profile.getNickName().isEmpty()){
                    name = identifier;
                }else{
                    name = profile.getNickName();
                }
                nameList.put(identifier, name);
                EventManager.getInstance().postEvent(new SearchOtherNicknameResultEvent(name));
            }
        });
    }
}
