/*
 * Lists C2C conversations newest first and opens a conversation's detail on tap.
 * refreshConversation rebuilds the list from the IM conversation list: it wraps each C2C entry in
 * a NomalConversation, then fetches that conversation's latest message asynchronously. sortAndShow
 * runs once right away and again after each fetch succeeds, so rows appear at once and move into
 * place as their last messages arrive. Refreshes happen on every resume and on any incoming
 * message while the listener registered in onCreate is alive.
 */
package com.android.project.projectkungfu.im;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.im.adapter.ConversationAdapter;
import com.android.project.projectkungfu.im.model.MessageFactory;
import com.android.project.projectkungfu.im.model.NomalConversation;
import com.android.project.projectkungfu.view.BaseActivity;
import com.android.project.projectkungfu.widget.TitleBarLayout;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 私信：单聊会话列表，最近的在上面，显示最后一条消息和未读数。点一行进入聊天
 */
public class ConversationListActivity extends BaseActivity {

    private ListView conversationList;
    private List<NomalConversation> conversations = new ArrayList<>();
    private ConversationAdapter adapter;

    //有新消息时刷新列表
    private TIMMessageListener messageListener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> list) {
            refreshConversation();
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation_list);
        TitleBarLayout title = (TitleBarLayout) findViewById(R.id.title);
        title.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        conversationList = (ListView) findViewById(R.id.conversation_list);
        adapter = new ConversationAdapter(this, R.layout.item_conversation, conversations);
        conversationList.setAdapter(adapter);
        conversationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes the sorted conversations list, which is the same order the
                // adapter shows.
                conversations.get(position).navToDetail(ConversationListActivity.this);
            }
        });
        TIMManager.getInstance().addMessageListener(messageListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //从聊天回来时未读数和最后一条消息都可能变了
        refreshConversation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TIMManager.getInstance().removeMessageListener(messageListener);
    }

    private void refreshConversation() {
        // Clearing first means a rebuild never duplicates rows. Callbacks from an earlier rebuild
        // can still update wrappers that are no longer in the list.
        conversations.clear();
        for (TIMConversation item : TIMManager.getInstance().getConversionList()) {
            if (item.getType() != TIMConversationType.C2C) {
                continue;
            }
            final NomalConversation conversation = new NomalConversation(item);
            conversations.add(conversation);
            // Fetches only the single latest message, which is what the row shows and sorts by. On
            // error the row keeps no last message.
            item.getMessage(1, null, new TIMValueCallBack<List<TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                }

                @Override
                public void onSuccess(List<TIMMessage> timMessages) {
                    // An empty history leaves the last message unset. MessageFactory can return
                    // null for unsupported types, so the stored last message may also be null.
                    if (!timMessages.isEmpty()) {
                        conversation.setLastMessage(MessageFactory.getMessage(timMessages.get(0)));
                    }
                    sortAndShow();
                }
            });
        }
        sortAndShow();
    }

    private void sortAndShow() {
        Collections.sort(conversations, new Comparator<NomalConversation>() {
            @Override
            public int compare(NomalConversation c1, NomalConversation c2) {
                // Arguments are reversed for descending order. A conversation at time 200 sorts
                // above one at 100.
                return Long.compare(c2.getLastMessageTime(), c1.getLastMessageTime());
            }
        });
        adapter.notifyDataSetChanged();
    }
}
