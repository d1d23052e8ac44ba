/*
 * Drives one C2C conversation with the peer held in otherInfo. onCreate builds the views, restores
 * the draft, registers for live messages and loads recent history oldest-first into the shared
 * messages list that backs ChatAdapter. Outgoing text and sport cards are appended to that list
 * before sending, and the send callbacks only redraw the list. Event-bus subscriptions exist only
 * between onResume and onPause; they handle the nickname lookup result and the avatar click, which
 * turns the peer's identity into a userid and opens that user's profile. The draft is written back
 * to the conversation on every pause.
 */
package com.android.project.projectkungfu.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.im.adapter.ChatAdapter;
import com.android.project.projectkungfu.im.business.ChatManager;
import com.android.project.projectkungfu.im.event.ChatAvatarClickedEvent;
import com.android.project.projectkungfu.im.event.RequestOtherUserIdResultEvent;
import com.android.project.projectkungfu.im.event.SearchOtherNicknameResultEvent;
import com.android.project.projectkungfu.im.model.ChatUser;
import com.android.project.projectkungfu.im.model.Message;
import com.android.project.projectkungfu.im.model.MessageFactory;
import com.android.project.projectkungfu.im.model.OtherUserInfo;
import com.android.project.projectkungfu.im.model.SportDetailModel;
import com.android.project.projectkungfu.im.model.SportMessage;
import com.android.project.projectkungfu.im.model.TextMessage;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.util.ErrorUtils;
import com.android.project.projectkungfu.view.BaseActivity;
import com.android.project.projectkungfu.view.profile.OtherUserProfileActivity;
import com.android.project.projectkungfu.view.profile.RunningRecordActivity;
import com.android.project.projectkungfu.view.profile.model.RunRecordInfo;
import com.android.project.projectkungfu.widget.TitleBarLayout;
import com.pelmebex.mangolib.event.EventManager;
import com.squareup.otto.Subscribe;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageDraft;
import com.tencent.TIMMessageListener;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 单聊页面：收发文字，选一条跑步记录发运动卡片。没发出去的文字存为会话草稿
 */
public class ChatActivity extends BaseActivity implements TIMMessageListener {

    /**
     * Request code for the run-record picker. onActivityResult matches this exact value before
     * sending a sport card.
     */
    private static final int REQUEST_RUN_RECORD = 1;
    //打开时加载的历史消息条数
    private static final int LOAD_MESSAGE_NUM = 20;

    private TitleBarLayout title;
    private ListView chatList;
    private EditText chatInput;

    /**
     * Read from the Intent in onCreate. Its identity keys the conversation and filters incoming
     * messages, and its userName is replaced when the nickname lookup returns.
     */
    private ChatUser otherInfo;
    private TIMConversation conversation;
    /**
     * The same list instance backs the adapter. Every add must be followed by notifyDataSetChanged
     * on the UI thread, or the ListView goes out of sync with it.
     */
    private List<Message> messages = new ArrayList<>();
    private ChatAdapter adapter;

    /**
     * 打开与other的单聊
     *
     * @param self  自己（UserManager.getSelfChatInfo()）
     * @param other 对方，identity为对方的txyid
     */
    public static void navToChat(Context context, ChatUser self, ChatUser other) {
        // Both extras are stored as Serializable, and onCreate reads otherInfo back with
        // getSerializableExtra.
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("selfInfo", self);
        intent.putExtra("otherInfo", other);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        otherInfo = (ChatUser) getIntent().getSerializableExtra("otherInfo");
        ChatManager.getInstance().setOtherInfo(otherInfo);
        initView();
        // Must be created before showDraft, which reads this conversation's draft, and before the
        // history load below.
        conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, otherInfo.identity);
        showDraft();
        // Live messages are delivered from here until onDestroy removes the listener, so they keep
        // arriving while the page is paused.
        TIMManager.getInstance().addMessageListener(this);
        conversation.getMessage(LOAD_MESSAGE_NUM, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                Toast.makeText(ChatActivity.this, desc, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(List<TIMMessage> timMessages) {
                //返回的是从新到旧
                for (int i = timMessages.size() - 1; i >= 0; i--) {
                    addMessage(timMessages.get(i));
                }
                adapter.notifyDataSetChanged();
                chatList.setSelection(adapter.getCount() - 1);
            }
        });
        // Marks the conversation read so its unread count clears on the conversation list.
        conversation.setReadMessage();
    }

    private void initView() {
        title = (TitleBarLayout) findViewById(R.id.title);
        chatList = (ListView) findViewById(R.id.chat_list);
        chatInput = (EditText) findViewById(R.id.chat_input);
        title.setTitleText(otherInfo.userName);
        title.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new ChatAdapter(this, R.layout.item_message, messages);
        chatList.setAdapter(adapter);
        findViewById(R.id.chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = chatInput.getText().toString();
                // Whitespace-only input is ignored. Other text is sent untrimmed, so "  hi " goes
                // out with its spaces.
                if (text.trim().isEmpty()) {
                    return;
                }
                sendMessage(new TextMessage(text));
                chatInput.setText("");
            }
        });
        findViewById(R.id.chat_sport).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked record comes back through onActivityResult under REQUEST_RUN_RECORD.
                naveToActivityForResult(RunningRecordActivity.class, REQUEST_RUN_RECORD);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so result events are handled only while this page
        // is in front.
        EventManager.getInstance().registerSubscriber(this);
        //从会话列表进来时只知道对方的txyid，去IM资料里查昵称
        if (otherInfo.userName == null || otherInfo.userName.isEmpty() || otherInfo.userName.equals(otherInfo.identity)) {
            OtherUserInfo.getInstance().getSenderDetail(otherInfo.identity);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventManager.getInstance().unregisterSubscriber(this);
        // Saving on every pause keeps unsent text when the user leaves, and showDraft restores it
        // the next time this chat is opened.
        saveDraft();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TIMManager.getInstance().removeMessageListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one that returns no data, sends nothing.
        if (requestCode == REQUEST_RUN_RECORD && resultCode == RESULT_OK && data != null) {
            RunRecordInfo runRecord = (RunRecordInfo) data.getSerializableExtra("runRecord");
            sendMessage(new SportMessage(new SportDetailModel(runRecord)));
        }
    }

    /**
     * 收到新消息，只显示与当前对方的
     */
    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        boolean changed = false;
        for (TIMMessage timMessage : list) {
            TIMConversation from = timMessage.getConversation();
            if (from != null && from.getType() == TIMConversationType.C2C && otherInfo.identity.equals(from.getPeer())) {
                // Keeps only C2C messages whose peer equals otherInfo.identity. The |= means one
                // accepted message is enough to refresh, mark read and scroll.
                changed |= addMessage(timMessage);
            }
        }
        if (changed) {
            conversation.setReadMessage();
            adapter.notifyDataSetChanged();
            chatList.setSelection(adapter.getCount() - 1);
        }
        return false;
    }

    /**
     * MessageFactory returns null for types it cannot show. Such messages are skipped and the
     * false return tells onNewMessages nothing changed. The first message in the list gets null as
     * its predecessor.
     */
    private boolean addMessage(TIMMessage timMessage) {
        Message message = MessageFactory.getMessage(timMessage);
        if (message == null) {
            return false;
        }
        message.setHasTime(messages.isEmpty() ? null : messages.get(messages.size() - 1).getMessage());
        messages.add(message);
        return true;
    }

    private void sendMessage(Message message) {
        // Appended and drawn before the send finishes. Neither callback changes the list; they
        // only redraw, so each row shows its sending or failed state from its own message.
        message.setHasTime(messages.isEmpty() ? null : messages.get(messages.size() - 1).getMessage());
        messages.add(message);
        adapter.notifyDataSetChanged();
        conversation.sendMessage(message.getMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                adapter.notifyDataSetChanged();
                chatList.setSelection(adapter.getCount() - 1);
            }
        });
    }

    private void showDraft() {
        // Joins only the text elements, so a draft holding "a", an image and "b" becomes "ab".
        // Other element types are dropped.
        if (conversation.hasDraft()) {
            StringBuilder text = new StringBuilder();
            for (TIMElem elem : conversation.getDraft().getElems()) {
                if (elem.getType() == TIMElemType.Text) {
                    text.append(((TIMTextElem) elem).getText());
                }
            }
            chatInput.setText(text.toString());
        }
    }

    private void saveDraft() {
        String text = chatInput.getText().toString();
        // Empty input clears the draft with null. Whitespace-only text is not empty, so it is
        // still saved as a draft.
        if (text.isEmpty()) {
            conversation.setDraft(null);
        } else {
            TIMMessageDraft draft = new TIMMessageDraft();
            TIMTextElem elem = new TIMTextElem();
            elem.setText(text);
            draft.addElem(elem);
            conversation.setDraft(draft);
        }
    }

    //点对方头像：先由txyid查到userid，再打开对方的主页
    @Subscribe
    public void avatarClicked(ChatAvatarClickedEvent event) {
        // The event's fields are not read. The lookup always uses the current peer's identity.
        AccountManager.getInstance().requestUserIdByTxId(otherInfo.identity);
    }

    @Subscribe
    public void requestOtherUserIdResult(RequestOtherUserIdResultEvent event) {
        // On failure an error is shown and no profile page opens.
        if (event.isFail()) {
            ErrorUtils.showError(this, event.getEr());
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("intentOtherUserId", event.getResult().userid);
        naveToActivityAndBundle(OtherUserProfileActivity.class, bundle);
    }

    @Subscribe
    public void searchOtherNicknameResult(SearchOtherNicknameResultEvent event) {
        // Storing the name makes the next onResume check see a real nickname, so it does not query
        // again.
        otherInfo.userName = event.getResult();
        title.setTitleText(event.getResult());
    }
}
