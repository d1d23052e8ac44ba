// Stand-in for the Tencent IM SDK's com.tencent.TIMMessageListener: gets the messages the TIMHub
// hands to the logged-in user. The return value (true: consumed) is not used by the stand-in.
package com.tencent;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
