/*
 * Drives the circle tab end to end under Robolectric. Each test logs in fresh users through
 * TestSupport and seeds posts with CircleScreens. It then clicks real views and, through await,
 * waits for the bus event a request produces before asserting on rows, toasts and started intents.
 * Started activities are only recorded by the shadows, so a test builds the next screen itself
 * from the intent its predecessor started. Server-side state carries between screens: the user
 * logged in or saved last is the one the next screen acts as. The detail helper at the end opens
 * DynamicDetailActivity and waits until its dynamic has loaded.
 */
package com.android.project.projectkungfu.circle;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.TestSupport;
import com.android.project.projectkungfu.data.model.BaseUser;
import com.android.project.projectkungfu.event.AddCommentEvent;
import com.android.project.projectkungfu.event.AddReplayCommentEvent;
import com.android.project.projectkungfu.event.ArticleAddCommentEvent;
import com.android.project.projectkungfu.event.CancelGoodCircleEvent;
import com.android.project.projectkungfu.event.GetCircleGoodUsersEvent;
import com.android.project.projectkungfu.event.GoodCircleEvent;
import com.android.project.projectkungfu.event.SendTaskMsgEvent;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.view.HomeActivity;
import com.android.project.projectkungfu.view.imggallery.ImagePagerActivity;
import com.android.project.projectkungfu.view.profile.ArticaleAddCommentActivity;
import com.android.project.projectkungfu.view.profile.ArticleCommentActivity;
import com.android.project.projectkungfu.view.profile.ArticleDetailActivity;
import com.android.project.projectkungfu.view.profile.DynamicDetailActivity;
import com.android.project.projectkungfu.view.profile.MoreGoodUserActivity;
import com.android.project.projectkungfu.view.profile.NotifyActivity;
import com.android.project.projectkungfu.view.target.MycommonActivity;

import kungfu.backend.StandInState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.android.project.projectkungfu.circle.CircleScreens.feedRow;
import static com.android.project.projectkungfu.circle.CircleScreens.rowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The circle tab's feed, likes, the detail screen, unread comments, articles, pictures, notices.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleFeedTest extends TestSupport {

    @Test
    public void likeThenUnlikeChangesTheCountAndALikeInTheDetailComesBack() {
        // The phone number is also put into the post text, so feedRow matches this test's own row
        // even when the feed holds posts from other tests.
        loginNewUser("13809000011");
        String post = "点个赞 13809000011";
        CircleScreens.post(post, "[]");
        ActivityController<HomeActivity> home = CircleScreens.circleTab();
        HomeActivity screen = home.get();
        // With no likes the count label shows the word 赞 rather than 0. One like shows "1", and
        // undoing it brings the word back.
        assertEquals("赞", text(feedRow(screen, post), R.id.dynamic_good_count));
        // The row is looked up again after every await instead of being kept, so each assertion
        // reads whichever view currently holds the post.
        await(GoodCircleEvent.class, () -> click(feedRow(screen, post).findViewById(R.id.dynamic_good_container)));
        assertEquals("1", text(feedRow(screen, post), R.id.dynamic_good_count));
        await(CancelGoodCircleEvent.class, () -> click(feedRow(screen, post).findViewById(R.id.dynamic_good_container)));
        assertEquals("赞", text(feedRow(screen, post), R.id.dynamic_good_count));

        // liked in the detail screen (request 101), the row shows it when the tab resumes
        click(feedRow(screen, post).findViewById(R.id.dynamic_info_container));
        // The shadow records the start instead of launching anything, so the detail is built below
        // from this intent.
        ShadowActivity.IntentForResult opened = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(101, opened.requestCode);
        // Pause before the detail runs and resume only after the result is delivered, the order
        // Android uses when a child returns. The result must reach the tab before onResume for the
        // refreshed count to show.
        home.pause();
        DynamicDetailActivity detail = detail(opened.intent);
        await(GoodCircleEvent.class, () -> click(detail, R.id.dynamic_detail_add_good));
        detail.onBackPressed();
        // The back press sets the detail's result code and intent, and receiveResult hands them to
        // the home screen as onActivityResult would.
        shadowOf(screen).receiveResult(opened.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        home.resume();
        assertEquals("1", text(feedRow(screen, post), R.id.dynamic_good_count));
    }

    @Test
    public void commentAndReplyShowInTheDetailWithTheLikersAndThePosterSeesThemUnread() {
        // The poster is kept so that, after the reader has logged in and commented, poster.save()
        // can be called before the tab is reopened as the poster.
        BaseUser poster = loginNewUser("13809000021");
        CircleScreens.post("求评论 13809000021", "[]");
        BaseUser reader = loginNewUser("13809000022");
        ActivityController<HomeActivity> home = CircleScreens.circleTab();
        click(feedRow(home.get(), "求评论 13809000021").findViewById(R.id.dynamic_comment_container));
        DynamicDetailActivity detail = detail(shadowOf(home.get()).getNextStartedActivityForResult().intent);
        // The detail is opened standalone from the recorded intent, so the tab is no longer
        // needed.
        home.close();
        // An empty input is refused with the "enter comment content" toast; no AddCommentEvent is
        // awaited because none is expected.
        click(detail, R.id.dynamic_detail_add_comment_send);
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        click(detail, R.id.dynamic_detail_add_comment);
        ((EditText) detail.findViewById(R.id.dynamic_detail_add_comment_input)).setText("加油");
        // await returns the delivered event, so the request's failure flag can be checked. The new
        // row reads nickname, full-width colon, text.
        assertFalse(await(AddCommentEvent.class, () -> click(detail, R.id.dynamic_detail_add_comment_send)).isFail());
        assertEquals("发布评论成功", ShadowToast.getTextOfLatestToast());
        rowOf(detail.findViewById(R.id.dynamic_detail), R.id.comment_content_text, reader.getNickName() + "：加油");

        // the likers: the first seven avatars, and all of them on MoreGoodUserActivity
        await(GetCircleGoodUsersEvent.class, () -> click(detail, R.id.dynamic_detail_add_good));
        // After the reader's like, the avatar list holds exactly one entry, the reader.
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.dynamic_detail_good_list)).getAdapter().getItemCount());
        click(detail, R.id.dynamic_detail_look_more_good);
        MoreGoodUserActivity likers = next(detail, MoreGoodUserActivity.class);
        rowOf(likers.findViewById(R.id.more_good_user_list), R.id.good_user_name, reader.getNickName());

        // the poster: "你有1条新动态" on the circle tab, the unread list, and a reply from the detail
        poster.save();
        ActivityController<HomeActivity> posterHome = CircleScreens.circleTab();
        View banner = posterHome.get().findViewById(R.id.rl_mycommon);
        // The unread banner appears only after its count loads asynchronously, so its visibility
        // is polled instead of asserted at once.
        waitUntil(() -> banner.getVisibility() == View.VISIBLE);
        assertEquals("你有1条新动态", text(banner, R.id.tv_mycommon));
        click(banner);
        MycommonActivity unread = next(posterHome.get(), MycommonActivity.class);
        // Tapping the unread comment opens the poster's own detail; started() yields the intent
        // that was recorded for it.
        click(rowOf(unread.findViewById(R.id.rv_mycommon), R.id.tv_my, "加油"));
        DynamicDetailActivity own = detail(started(unread, DynamicDetailActivity.class));
        // Tapping a comment row switches the input into reply mode, with the hint naming the
        // commenter.
        click(rowOf(own.findViewById(R.id.dynamic_detail), R.id.comment_content_text, "加油"));
        EditText input = own.findViewById(R.id.dynamic_detail_add_comment_input);
        assertEquals("回复给" + reader.getNickName(), input.getHint().toString());
        input.setText("谢谢");
        assertFalse(await(AddReplayCommentEvent.class, () -> click(own, R.id.dynamic_detail_add_comment_send)).isFail());
        // Reply rows read replier, " 回复 ", original commenter, full-width colon, text.
        rowOf(own.findViewById(R.id.dynamic_detail), R.id.comment_content_text,
                poster.getNickName() + " 回复 " + reader.getNickName() + "：谢谢");
    }

    @Test
    public void theAwardStripShowsARewardWhole() {
        BaseUser me = loginNewUser("13809000061");
        // Crediting the user on the server puts their reward into the header's award strip; the
        // credited 990 is expected to read as 9.9 there.
        StandInState.credit(server(), me.getUserId(), "5", 990);
        RecyclerView strip = CircleScreens.circleTab().get().findViewById(R.id.dynamic_header_run_list);
        // The strip fills asynchronously; more than three items is the test's sign that the entry
        // it checks has arrived.
        waitUntil(() -> strip.getAdapter().getItemCount() > 3);
        // RecyclerView creates holders only for laid-out positions, so position 1 is scrolled to
        // and awaited before its view is read.
        strip.scrollToPosition(1);
        waitUntil(() -> strip.findViewHolderForAdapterPosition(1) != null);
        View award = strip.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(text(award, R.id.dynamic_content).startsWith(me.getNickName() + "获取9.9"));
        // The avatar, text and time of the award cell must each be shown in full, not clipped.
        for (int part : new int[]{R.id.dynamic_owner_header, R.id.dynamic_content, R.id.dynamic_also_time}) {
            assertTrue(showsWhole(award.findViewById(part)));
        }
    }

    @Test
    public void pictureViewerOpensAtThePickedPicture() {
        loginNewUser("13809000031");
        String base = server().getBaseUrl();
        // The pictures field is a JSON array of two image URLs on the test server's base URL.
        CircleScreens.post("两张图 13809000031", "[\"" + base + "a.jpg\",\"" + base + "b.jpg\"]");
        ActivityController<HomeActivity> home = CircleScreens.circleTab();
        RecyclerView pictures = feedRow(home.get(), "两张图 13809000031").findViewById(R.id.dynamic_pic_list);
        // The second picture (index 1) is tapped, so the viewer must open on it.
        click(pictures.getChildAt(1).findViewById(R.id.dynamic_pic));
        ImagePagerActivity viewer = next(home.get(), ImagePagerActivity.class);
        // The pager index is 0-based, while the indicator is 1-based over the total: index 1 of 2
        // shows "2/2".
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.image_pager)).getCurrentItem());
        assertEquals("2/2", text(viewer, R.id.image_pager_indicator));
    }

    @Test
    public void aTaskMessageShowsInTheInvitedUsersNotifications() {
        BaseUser friend = loginNewUser("13809000041");
        loginNewUser("13809000042");
        // The second user is now logged in and sends the task invitation to the first;
        // friend.save() then makes the friend the one whose notifications are read.
        await(SendTaskMsgEvent.class, () -> AccountManager.getInstance().sendTaskMsg(friend.getUserId()));
        friend.save();
        HomeActivity home = open(HomeActivity.class, null);
        click(home, R.id.home_tab_third);
        // The profile tab's views exist only once that tab has been built, so the message entry is
        // polled for.
        waitUntil(() -> home.findViewById(R.id.profile_intent_im) != null);
        click(home, R.id.profile_intent_im);
        NotifyActivity notices = next(home, NotifyActivity.class);
        rowOf(notices.findViewById(R.id.notify_list), R.id.notify_content, "你的好友邀请你加入组队任务");
    }

    @Test
    public void readCommentReplyAndShareAnArticle() {
        BaseUser me = loginNewUser("13809000051");
        ActivityController<HomeActivity> home = CircleScreens.circleTab();
        // The articles sub-tab swaps the shared list to articles; the title searched for comes
        // from the server's article data.
        click(home.get().findViewById(R.id.dynamic_tab_artical_container));
        click(rowOf(home.get().findViewById(R.id.profile_dynamic_list), R.id.artical_contnet, "减脂期怎么吃"));
        ArticleDetailActivity article = next(home.get(), ArticleDetailActivity.class);
        // The WebView loads the article URL built from the article id; the shadow records the last
        // URL loaded.
        assertEquals("http://articles.example/article/getarticle/5a0000000000000000000102",
                shadowOf((WebView) article.findViewById(R.id.article_content)).getLastLoadedUrl());
        click(article, R.id.shared_img);
        // The share button shows a popup window, which is dismissed so it does not stay over later
        // clicks.
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        share.dismiss();

        click(article, R.id.article_add_comment_layout);
        ArticaleAddCommentActivity add = next(article, ArticaleAddCommentActivity.class);
        click(add, R.id.bar_menu_option_tv);
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.article_add_comment_edit)).setText("学到了");
        assertFalse(await(ArticleAddCommentEvent.class, () -> click(add, R.id.bar_menu_option_tv)).isFail());
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // A successful comment finishes the add screen; back() then returns control to the
        // article.
        assertTrue(add.isFinishing());
        back(add);

        click(article, R.id.article_comment_img);
        ArticleCommentActivity comments = next(article, ArticleCommentActivity.class);
        rowOf(comments.findViewById(R.id.article_comment_list), R.id.comment_content_text, me.getNickName() + "：学到了");
        // send does nothing before a comment is picked
        int replies = server().logLines().size();
        click(comments, R.id.dynamic_detail_add_comment_send);
        assertEquals(replies, server().logLines().size());

        // the reply text is not checked: an empty one reaches the stand-in, which refuses it
        click(rowOf(comments.findViewById(R.id.article_comment_list), R.id.comment_content_text, "学到了"));
        assertTrue(await(AddReplayCommentEvent.class,
                () -> click(comments, R.id.dynamic_detail_add_comment_send)).isFail());
        // The toast shows the server's refusal message for the empty reply.
        assertEquals("评论内容为空", ShadowToast.getTextOfLatestToast());

        // Picking the comment again re-enters reply mode; the hint names the author, here the user
        // themself.
        click(rowOf(comments.findViewById(R.id.article_comment_list), R.id.comment_content_text, "学到了"));
        EditText input = comments.findViewById(R.id.dynamic_detail_add_comment_input);
        assertEquals("回复给" + me.getNickName(), input.getHint().toString());
        input.setText("同感");
        assertFalse(await(AddReplayCommentEvent.class,
                () -> click(comments, R.id.dynamic_detail_add_comment_send)).isFail());
        assertEquals("回复评论成功", ShadowToast.getTextOfLatestToast());
        // A reply to one's own comment names the same nickname on both sides of " 回复 ".
        rowOf(comments.findViewById(R.id.article_comment_list), R.id.comment_content_text,
                me.getNickName() + " 回复 " + me.getNickName() + "：同感");
    }

    /** The detail screen opened with the intent its caller made, once its dynamic has loaded. */
    static DynamicDetailActivity detail(Intent intent) {
        // Loading is taken as done once the "查看全部" comment row exists and the header's user name
        // is non-empty; callers can then read both comments and header.
        DynamicDetailActivity detail = open(DynamicDetailActivity.class, intent);
        ListView list = detail.findViewById(R.id.dynamic_detail);
        rowOf(list, R.id.dynamic_detail_mmore_comment, "查看全部");
        waitUntil(() -> ((TextView) list.findViewById(R.id.dynamic_user_name)).length() > 0);
        return detail;
    }
}
