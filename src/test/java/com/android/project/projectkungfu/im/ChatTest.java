/*
 * Runs chat between two users through the IM hub classes, with the hub reset before each test. The
 * first test has one user send from a profile screen, then has the other user see the home badge,
 * the conversation row with its unread count, open the chat and reply. The others check the team
 * invitation card and the run record card, each opened from the screen that builds the message. A
 * second TIMManager instance for the first user lets that user send and read messages while the
 * app is logged in as the second user.
 */
package com.android.project.projectkungfu.im;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.TestSupport;
import com.android.project.projectkungfu.data.model.BaseUser;
import com.android.project.projectkungfu.event.AddAttentionEvent;
import com.android.project.projectkungfu.event.GetFansListEvent;
import com.android.project.projectkungfu.event.HaveNewImMsgEvent;
import com.android.project.projectkungfu.event.OtherInfoEvent;
import com.android.project.projectkungfu.im.model.TextMessage;
import com.android.project.projectkungfu.manager.UserManager;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.view.HomeActivity;
import com.android.project.projectkungfu.view.profile.OtherUserProfileActivity;
import com.android.project.projectkungfu.view.profile.RunningRecordActivity;
import com.android.project.projectkungfu.view.profile.model.RunRecordInfo;
import com.android.project.projectkungfu.view.reduceweight.AddTeamMemberActivity;
import com.android.project.projectkungfu.view.reduceweight.InviteFriendAllType;
import com.android.project.projectkungfu.view.running.RunningStopActivity;
import com.android.project.projectkungfu.view.running.TeamRunningDetailActivity;
import com.google.gson.Gson;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMHub;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chat between two users over the IM hub stand-in, the conversation list, the badge and the cards. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest extends TestSupport {

    @Before
    public void setUp() {
        // The hub keeps logins, conversations and messages between calls, so it is cleared to keep
        // tests from seeing each other's chats.
        TIMHub.reset();
    }

    @Test
    public void chatFromProfileThenPeerListShowsUnreadAndReply() {
        final BaseUser a = loginNewUser("13812000001");
        final BaseUser b = loginNewUser("13812000002");
        imLogin(a);
        // A: B's profile → 私信 → chat, send a text
        Bundle bundle = new Bundle();
        bundle.putString("intentOtherUserId", b.getUserId());
        List<Activity> profile = new ArrayList<>();
        // The profile activity is collected in a list because the lambda cannot assign a local,
        // and the test waits until the profile info has loaded.
        await(OtherInfoEvent.class, () -> profile.add(open(OtherUserProfileActivity.class, withExtras(bundle))));
        waitUntil(() -> profile.get(0).findViewById(R.id.profile_user_send_im) != null);
        profile.get(0).findViewById(R.id.profile_user_send_im).performClick();
        // Builds the chat screen from the intent the 私信 tap started and runs pending main-thread
        // work.
        ChatActivity chatA = start(profile.get(0), ChatActivity.class);
        send(chatA, "你好");
        assertEquals(1, list(chatA).getAdapter().getCount());

        // B logs in: a further message arrives live and raises the badge
        imLogin(b);
        // A separate manager bound to A's id, so A can send and read messages while the app is
        // logged in as B.
        final TIMManager asA = TIMManager.getInstanceById(a.getTxyId());
        asA.login(a.getTxyId(), "", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
        // The badge event is expected from the message arriving for B while the app is logged in
        // as B.
        HaveNewImMsgEvent badge = await(HaveNewImMsgEvent.class,
                () -> asA.getConversation(TIMConversationType.C2C, b.getTxyId()).sendMessage(new TextMessage("在吗").getMessage(), ignore()));
        assertTrue(badge.getResult());

        // B: the home badge and the Profile tab's dot, then 私信: A's nickname, the last message and 2 unread
        ActivityController<HomeActivity> home = screen(HomeActivity.class, null);
        idle();
        assertEquals(View.VISIBLE, home.get().findViewById(R.id.home_new_msg).getVisibility());
        home.get().findViewById(R.id.home_tab_third).performClick();
        waitUntil(() -> home.get().findViewById(R.id.profile_user_im) != null);
        assertEquals(View.VISIBLE, home.get().findViewById(R.id.have_new_im).getVisibility());
        home.get().findViewById(R.id.profile_user_im).performClick();
        ConversationListActivity conversations = start(home.get(), ConversationListActivity.class);
        waitUntil(() -> list(conversations).getChildCount() == 1);
        View row = list(conversations).getChildAt(0);
        assertEquals(a.getNickName(), text(row, R.id.conversation_name));
        assertEquals("在吗", text(row, R.id.conversation_last_message));
        // 2 unread counts the first message sent before B logged in plus this one.
        assertEquals("2", text(row, R.id.conversation_unread));

        // B opens it, sees both messages and replies; A gets it unread
        list(conversations).performItemClick(row, 0, 0);
        ChatActivity chatB = start(conversations, ChatActivity.class);
        waitUntil(() -> list(chatB).getAdapter().getCount() == 2);
        send(chatB, "在的");
        TIMConversation atA = asA.getConversation(TIMConversationType.C2C, b.getTxyId());
        // A sees B's reply as one unread message in A's own conversation with B.
        assertEquals(1, atA.getUnreadMessageNum());
        assertEquals("在的", lastText(atA));
        // all read: back home, the badge is gone
        home.pause().resume();
        assertEquals(View.GONE, home.get().findViewById(R.id.home_new_msg).getVisibility());
    }

    @Test
    public void invitationCardFromAddTeamMemberShowsTheDepositInYuanAndOpensTeamRunTask() {
        final BaseUser a = loginNewUser("13812000011");
        BaseUser b = loginNewUser("13812000012");
        // The follow gives the fans list fetched by the invite screen a row to invite.
        await(AddAttentionEvent.class, () -> AccountManager.getInstance().addAttention(a.getUserId()));
        imLogin(a);
        Bundle bundle = new Bundle();
        bundle.putSerializable("intentInviteFromTeamRun", InviteFriendAllType.FROM_TEAM_RUNNING);
        bundle.putString("intentTaskId", "task-1");
        // The deposit is passed in fen: 5000 fen is shown on the card as 50元.
        bundle.putString("intentInviteMyDeposit", "5000");
        bundle.putString("intentInviteDayTime", "30");
        bundle.putInt("intentDepositType", 1);
        List<Activity> add = new ArrayList<>();
        await(GetFansListEvent.class, () -> add.add(open(AddTeamMemberActivity.class, withExtras(bundle))));
        waitUntil(() -> add.get(0).findViewById(R.id.add_team_user_text) != null);
        add.get(0).findViewById(R.id.add_team_user_text).performClick();
        // The button text turns to 已邀请 once the invitation message has been sent.
        waitUntil(() -> "已邀请".equals(((TextView) add.get(0).findViewById(R.id.add_team_user_text)).getText().toString()));

        imLogin(b);
        ChatActivity chat = openChatWith(a);
        // The card sits in the left bubble because B received it from A.
        View card = list(chat).getChildAt(0).findViewById(R.id.chat_left_message);
        // the deposit goes out in fen and the card shows yuan
        assertEquals("50元", text(card, R.id.im_invite_m_my_pay));
        card.performClick();
        Bundle extras = extras(started(chat, TeamRunningDetailActivity.class));
        assertEquals("task-1", extras.getString("id"));
        // The inviter passed on is A, the sender of the card.
        assertEquals(a.getUserId(), extras.getString("inviterId"));
        assertTrue(extras.getBoolean("fromInvite"));
    }

    @Test
    public void sportCardFromPickedRunRecordOpensTheRecord() {
        BaseUser b = loginNewUser("13812000022");
        // A is created last and logged in to IM, so A is the one who sends the card.
        BaseUser a = loginNewUser("13812000021");
        imLogin(a);
        ChatActivity chat = openChatWith(b);
        chat.findViewById(R.id.chat_sport).performClick();
        Intent pick = started(chat, RunningRecordActivity.class);
        // The record is built from JSON so its fields match what the record picker would hand
        // back.
        RunRecordInfo record = new Gson().fromJson("{\"_id\":\"sign-7\",\"runType\":2,\"runTime\":150000,"
                + "\"runDistance\":\"3.2\",\"consumeCalorie\":\"210\",\"userId\":\"" + a.getUserId() + "\"}", RunRecordInfo.class);
        // Delivers the picked record as the record screen's result, which makes the chat send a
        // sport card.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("runRecord", record));
        waitUntil(() -> list(chat).getChildCount() == 1);
        View row = list(chat).getChildAt(0);
        assertEquals("3.2km", text(row, R.id.im_sport_distance));
        // A runTime of 150000 is shown as "2min" and the distance string gets "km" added.
        assertEquals("2min", text(row, R.id.im_sport_time));
        // The card is in the right bubble because the current user sent it.
        row.findViewById(R.id.chat_right_message).performClick();
        assertEquals("sign-7", extras(started(chat, RunningStopActivity.class)).getString("intentSignId"));
    }

    private static ChatActivity openChatWith(BaseUser other) {
        // A bare activity serves only as the context that starts the chat.
        Activity from = open(Activity.class, null);
        BaseUser self = UserManager.getInstance().getCurrentUser();
        com.android.project.projectkungfu.im.model.ChatUser peer = new com.android.project.projectkungfu.im.model.ChatUser();
        peer.identity = other.getTxyId();
        peer.userName = other.getNickName();
        // Starts the chat with the current user's own chat info and a peer holding the other
        // user's IM id and nickname.
        ChatActivity.navToChat(from, UserManager.getInstance().getSelfChatInfo(), peer);
        ChatActivity chat = start(from, ChatActivity.class);
        // Waits until every adapter row has a laid out child view, so callers can read rows
        // through getChildAt.
        waitUntil(() -> list(chat).getChildCount() == list(chat).getAdapter().getCount());
        return chat;
    }

    private static <T extends Activity> T start(Activity from, Class<T> type) {
        // Builds the activity from the intent the source started, then runs pending main-thread
        // work so its first load has run.
        T activity = open(type, started(from, type));
        idle();
        return activity;
    }

    private static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.chat_input)).setText(text);
        chat.findViewById(R.id.chat_send).performClick();
        // Idling after the tap lets the send and the list refresh finish before the caller counts
        // rows.
        idle();
    }

    private static ListView list(Activity activity) {
        // Chat screens and the conversation list keep their ListView under different ids.
        return (ListView) activity.findViewById(activity instanceof ChatActivity ? R.id.chat_list : R.id.conversation_list);
    }

    private static String lastText(TIMConversation conversation) {
        final List<TIMMessage> last = new ArrayList<>();
        // Asks for only the latest message.
        conversation.getMessage(1, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMMessage> messages) {
                last.addAll(messages);
            }
        });
        // The list is read right after the request, so the callback must have run by then;
        // otherwise get(0) throws. The first element is cast to a text element, so the last
        // message must be plain text.
        return ((TIMTextElem) last.get(0).getElement(0)).getText();
    }

    /**
     * A send callback that does nothing, for sends whose outcome the test checks in other ways.
     */
    private static TIMValueCallBack<TIMMessage> ignore() {
        return new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(TIMMessage message) {
            }
        };
    }
}
