// Stand-in for the Tencent IM SDK's com.tencent.TIMFriendshipManager: reads and changes the profiles
// the TIMHub keeps. Changes apply to the user logged in through TIMManager.getInstance(); answers come
// on the calling thread.
package com.tencent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager instance = new TIMFriendshipManager();

    private TIMFriendshipManager() {
    }

    public static TIMFriendshipManager getInstance() {
        return instance;
    }

    public void getUsersProfile(List<String> identifiers, TIMValueCallBack<List<TIMUserProfile>> callBack) {
        List<TIMUserProfile> profiles = new ArrayList<>();
        for (String identifier : identifiers) {
            profiles.add(TIMHub.account(identifier).profile);
        }
        callBack.onSuccess(profiles);
    }

    /** Changes the nickname and/or face url (keys TIMUserProfile.TIM_PROFILE_TYPE_KEY_*). */
    public void modifyProfile(Map<String, Object> profile, TIMCallBack callBack) {
        String self = TIMManager.getInstance().getLoginUser();
        if (self == null) {
            callBack.onError(6014, "not logged in");
            return;
        }
        synchronized (TIMHub.class) {
            TIMUserProfile own = TIMHub.account(self).profile;
            if (profile.containsKey(TIMUserProfile.TIM_PROFILE_TYPE_KEY_NICK)) {
                own.setNickName((String) profile.get(TIMUserProfile.TIM_PROFILE_TYPE_KEY_NICK));
            }
            if (profile.containsKey(TIMUserProfile.TIM_PROFILE_TYPE_KEY_FACEURL)) {
                own.setFaceUrl((String) profile.get(TIMUserProfile.TIM_PROFILE_TYPE_KEY_FACEURL));
            }
        }
        callBack.onSuccess();
    }
}
