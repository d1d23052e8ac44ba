package com.android.project.projectkungfu.relation;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.TestSupport;
import com.android.project.projectkungfu.circle.CircleScreens;
import com.android.project.projectkungfu.data.model.BaseUser;
import com.android.project.projectkungfu.event.AddAttentionEvent;
import com.android.project.projectkungfu.event.GoodCircleEvent;
import com.android.project.projectkungfu.event.OtherInfoEvent;
import com.android.project.projectkungfu.im.ChatActivity;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.view.profile.BlackListActivity;
import com.android.project.projectkungfu.view.profile.MyInvitationActivity;
import com.android.project.projectkungfu.view.profile.OtherInfoSettingActivity;
import com.android.project.projectkungfu.view.profile.OtherUserProfileActivity;
import com.android.project.projectkungfu.view.profile.SearchAddAttentionActivity;
import com.android.project.projectkungfu.view.profile.UserAttentionActivity;
import com.android.project.projectkungfu.view.profile.UserFansActivity;
import com.android.project.projectkungfu.view.profile.model.OtherUserInfo;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import kungfu.backend.StandInState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Following, fans, search and contacts, other profiles, remarks, black list, invitations. */
@RunWith(RobolectricTestRunner.class)
public class RelationsTest extends TestSupport {

    /** The phone's contacts as ContactsContract serves them: one row per number. */
    public static class Contacts extends ContentProvider {
        /**
         * Contacts the next query returns, each as {display name, number}; static so a test can
         * set it before registering the provider.
         */
        static String[][] rows = {};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Columns come from the caller's projection, and each row fills four of them in order:
            // name, number, a 0 and the id. MatrixCursor rejects a row whose length differs from
            // the column count, so the projection must name exactly four columns.
            MatrixCursor c = new MatrixCursor(projection);
            long id = 0;
            for (String[] r : rows) {
                // Ids count from 1: three rows get ids 1, 2 and 3.
                id++;
                c.addRow(new Object[]{r[0], r[1], 0L, id});
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The row view at a position of a list, once the answer has filled it. */
    private static View row(RecyclerView list, int position, int textId, String text) {
        // Polls because rows bind only after the server answers and layout runs.
        // findViewHolderForAdapterPosition gives null until the row at that position is laid out,
        // and a row showing other text does not count.
        waitUntil(() -> {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
            return h != null && h.itemView.findViewById(textId) != null
                    && text.equals(((TextView) h.itemView.findViewById(textId)).getText().toString());
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private OtherUserProfileActivity profileOf(String userId) {
        Bundle bundle = new Bundle();
        // The profile screen reads the user to show from this extra.
        bundle.putString("intentOtherUserId", userId);
        OtherUserProfileActivity profile = open(OtherUserProfileActivity.class, withExtras(bundle));
        // A non-empty name marks that the profile answer has arrived.
        waitUntil(() -> ((TextView) profile.findViewById(R.id.profile_other_user_name)).getText().length() > 0);
        return profile;
    }

    private static String relationTo(String otherId) {
        // Each call sends a new getOtherInfo request and blocks on its OtherInfoEvent, so a
        // waitUntil around it asks the server afresh on every poll.
        return await(OtherInfoEvent.class, () -> AccountManager.getInstance().getOtherInfo(otherId)).getResult().getRelation();
    }

    @Test
    public void followFromSearchThenTheyAreInMyFollowingAndIInTheirFans() {
        // Logged in second, me is the user the screens act for; other only has to exist so it can
        // be found by phone.
        BaseUser other = loginNewUser("13810000011");
        BaseUser me = loginNewUser("13810000012");
        UserAttentionActivity attention = open(UserAttentionActivity.class, null);
        // The title's menu image leads to the search screen.
        click(attention, R.id.bar_menu_option_img);
        SearchAddAttentionActivity search = next(attention, SearchAddAttentionActivity.class);

        EditText box = search.findViewById(R.id.search_view);
        box.setText("13810000011");
        // Sending the search IME action runs the search for the typed phone.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.search_list);
        // Row 0 is the match once it shows other's nickname; its state button sends the follow.
        click(row(results, 0, R.id.phone_name, other.getNickName()).findViewById(R.id.attention_state));
        // Following turns the relation to other into "2" at the server.
        waitUntil(() -> "2".equals(relationTo(other.getUserId())));

        attention = open(UserAttentionActivity.class, null);
        // A fresh attention screen lists other at the top; tapping the row opens their profile.
        click(row(attention.findViewById(R.id.attention_list), 0, R.id.attention_name, other.getNickName()));
        started(attention, OtherUserProfileActivity.class);

        // From here the fans screen lists me as a fan, so the screens and requests that follow act
        // as other.
        other.save();
        UserFansActivity fans = open(UserFansActivity.class, null);
        View fan = row(fans.findViewById(R.id.fans_list), 0, R.id.fans_name, me.getNickName());
        // Before a follow-back, the fan's state button is hidden.
        assertEquals(View.GONE, fan.findViewById(R.id.attention_state).getVisibility());
        // followed back, the fan's row reads so
        assertFalse(await(AddAttentionEvent.class, () -> AccountManager.getInstance().addAttention(me.getUserId())).isFail());
        // A new fans screen is opened so its list loads after the follow-back.
        fan = row(open(UserFansActivity.class, null).findViewById(R.id.fans_list), 0, R.id.fans_name, me.getNickName());
        assertEquals(View.VISIBLE, fan.findViewById(R.id.attention_state).getVisibility());
        assertEquals("互相关注", text(fan, R.id.attention_state));
        // The title's share button opens the share popup
        click(fans, R.id.bar_menu_option_tv);
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        // Tapping a share target must not throw; nothing more is checked.
        click(share.getContentView().findViewById(R.id.add_team_member_sina));
    }

    @Test
    public void contactsMatchARegisteredPhone() {
        BaseUser friend = loginNewUser("13810000021");
        loginNewUser("13810000022");
        // Three numbers: other's, written with spaces; one no user has; and the current user's
        // own. The single-row count below expects only the first to be listed, so the spaces must
        // not stop a match.
        Contacts.rows = new String[][]{{"Friend", "138 1000 0021"}, {"Nobody", "13810000029"}, {"Me", "13810000022"}};
        // Registered under the ContactsContract authority so the screen's contacts query reaches
        // Contacts.query.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);

        SearchAddAttentionActivity search = open(SearchAddAttentionActivity.class, null);
        RecyclerView contacts = search.findViewById(R.id.phone_contact_list);
        // Waits for the friend's nickname to bind at row 0 before counting rows.
        row(contacts, 0, R.id.phone_name, friend.getNickName());
        assertEquals(1, contacts.getAdapter().getItemCount());
    }

    @Test
    public void anotherProfileFollowsUnfollowsLikesAPostAndOpensAChat() {
        // a phone's screen is in touch mode, where the list selects no row (nor the tabs in its header)
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        BaseUser other = loginNewUser("13810000031");
        // Posted while other is logged in, so the post is theirs.
        CircleScreens.post("晨跑五公里 13810000031", "[]");
        loginNewUser("13810000032");
        OtherUserProfileActivity profile = profileOf(other.getUserId());

        // The first tap follows, and the relation turns "2".
        click(profile, R.id.profile_user_add_attention);
        waitUntil(() -> "2".equals(relationTo(other.getUserId())));
        // A second tap on the same button asks for confirmation; the positive button confirms the
        // unfollow and the relation turns "3".
        click(profile, R.id.profile_user_add_attention);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil(() -> "3".equals(relationTo(other.getUserId())));

        // their post, liked here, shows the liked icon
        click(profile, R.id.other_profile_dynamic);
        ListView posts = profile.findViewById(R.id.profile_other_info);
        View post = CircleScreens.rowOf(posts, R.id.dyanmic_text_content, "晨跑五公里");
        // The like request's GoodCircleEvent is awaited, so the answer has come before the row is
        // read.
        await(GoodCircleEvent.class, () -> click(post.findViewById(R.id.dynamic_good_container)));
        // The row is found afresh instead of reusing post, so the icon read is the one bound after
        // the like.
        ImageView liked = CircleScreens.rowOf(posts, R.id.dyanmic_text_content, "晨跑五公里").findViewById(R.id.dynamic_good_img);
        // getCreatedFromResId gives the resource the drawable was loaded from, compared here with
        // the liked icon.
        assertEquals(R.mipmap.dynamic_icon_fabulous_pr, shadowOf(liked.getDrawable()).getCreatedFromResId());

        // The message button opens the chat screen.
        click(profile, R.id.profile_user_send_im);
        started(profile, ChatActivity.class);
    }

    @Test
    public void remarkRefusesIllegalCharactersAndSavesAPlainOne() {
        BaseUser other = loginNewUser("13810000041");
        loginNewUser("13810000042");
        OtherUserProfileActivity profile = profileOf(other.getUserId());
        // The remark row needs the relation this follow sets; the black-list test, which follows
        // no one, finds the row hidden.
        click(profile, R.id.profile_user_add_attention);
        waitUntil(() -> "2".equals(relationTo(other.getUserId())));
        // Reopened so the profile loads with the new relation before its settings screen is opened
        // from it.
        profile = profileOf(other.getUserId());
        click(profile, R.id.profile_show_more_view);
        OtherInfoSettingActivity setting = next(profile, OtherInfoSettingActivity.class);
        assertEquals(View.VISIBLE, setting.findViewById(R.id.l_remark).getVisibility());

        // The remark label is touched rather than clicked to bring up the input dialog.
        touch(setting.findViewById(R.id.set_remark));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Each input holds a character the dialog rejects (a space, an underscore, a full-width
        // full stop, a tab). Each must raise the same toast, and the failing input names the
        // assertion.
        for (String bad : new String[]{"Tom Lee", "Tom_Lee", "汤姆。", "Tom\tLee"}) {
            ((EditText) dialog.findViewById(R.id.input_remark)).setText(bad);
            click(dialog, R.id.sure);
            assertEquals(bad, "包含非法字符", ShadowToast.getTextOfLatestToast());
        }
        // Rejected inputs leave the dialog open for another try.
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.input_remark)).setText("老汤");
        click(dialog, R.id.sure);
        // Waits for the dialog to close once the plain remark is accepted.
        waitUntil(() -> !dialog.isShowing());
        assertEquals("老汤", ((TextView) setting.findViewById(R.id.set_remark)).getText().toString());
        // getOtherInfo then returns the saved remark as other's nickname.
        assertEquals("老汤", await(OtherInfoEvent.class,
                () -> AccountManager.getInstance().getOtherInfo(other.getUserId())).getResult().getNickName());
    }

    @Test
    public void blockThenUnblockAndTheBlackListRemovesByLongPress() {
        BaseUser other = loginNewUser("13810000051");
        loginNewUser("13810000052");
        // The settings screen is opened straight from the server's info, with no profile in
        // between and no follow, so the remark row is hidden.
        OtherUserInfo info = await(OtherInfoEvent.class,
                () -> AccountManager.getInstance().getOtherInfo(other.getUserId())).getResult();
        Bundle bundle = new Bundle();
        // The screen reads the info as the serializable "otherInfo" inside a bundle extra named
        // "bundle", unlike the profile's plain extras.
        bundle.putSerializable("otherInfo", info);
        OtherInfoSettingActivity setting = open(OtherInfoSettingActivity.class, new Intent().putExtra("bundle", bundle));
        assertEquals(View.GONE, setting.findViewById(R.id.l_remark).getVisibility());

        View black = setting.findViewById(R.id.switch_black);
        // The switch toggles. The first click blocks (isBlack "1"), the second unblocks ("0"), and
        // the third blocks again so the black list has a row to remove.
        click(black);
        waitUntil(() -> "1".equals(await(OtherInfoEvent.class,
                () -> AccountManager.getInstance().getOtherInfo(other.getUserId())).getResult().getIsBlack()));
        click(black);
        waitUntil(() -> "0".equals(await(OtherInfoEvent.class,
                () -> AccountManager.getInstance().getOtherInfo(other.getUserId())).getResult().getIsBlack()));
        click(black);

        BlackListActivity list = open(BlackListActivity.class, null);
        RecyclerView blacks = list.findViewById(R.id.user_black_list);
        row(blacks, 0, R.id.black_name, other.getNickName()).performLongClick();
        // The long press confirms through an AlertDialog; waiting for it to show keeps the click
        // off an older dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // With its only row removed, position 0 no longer shows a name.
        assertFalse(blacks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.black_name) != null);
        // Removing from the black list also unblocks at the server.
        assertEquals("0", await(OtherInfoEvent.class,
                () -> AccountManager.getInstance().getOtherInfo(other.getUserId())).getResult().getIsBlack());
    }

    @Test
    public void theInvitationScreenListsMyInvitees() {
        BaseUser invitee = loginNewUser("13810000061");
        BaseUser me = loginNewUser("13810000062");
        StandInState.invited(server(), invitee.getUserId(), me.getUserId());
        MyInvitationActivity invitation = open(MyInvitationActivity.class, null);
        row(invitation.findViewById(R.id.invitation_list), 0, R.id.tv_name, invitee.getNickName());
        // The share button opens a popup, as on the fans screen.
        click(invitation, R.id.invitation_shared);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
