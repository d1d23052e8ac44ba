/*
 * Covers posting to the circle. The post screen is reached from the tab's pencil button, and
 * pickPicture answers the gallery request with a generated JPEG. The resulting upload is awaited
 * as OnPhotoSendEvent before the post itself is sent and awaited as AddDynamicEvent. The first
 * test then follows the post into the refreshed best feed and the profile's own-dynamics screen.
 * The second test covers an empty post and a failed upload, which it causes by redirecting the
 * kungfu.upload.url system property and restoring it afterwards.
 */
package com.android.project.projectkungfu.circle;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.TestSupport;
import com.android.project.projectkungfu.event.AddDynamicEvent;
import com.android.project.projectkungfu.event.GetDynamicListEvent;
import com.android.project.projectkungfu.view.HomeActivity;
import com.android.project.projectkungfu.view.profile.SendDynamicActivity;
import com.android.project.projectkungfu.view.profile.UserDynamicActivity;
import com.pelmebex.mangolib.event.picture.OnPhotoSendEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static com.android.project.projectkungfu.circle.CircleScreens.feedRow;
import static com.android.project.projectkungfu.circle.CircleScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A post from the circle tab's pencil, its picture uploaded to the stand-in's Qiniu host,
 * then seen in the best feed and in "my dynamics". The Qiniu SDK's OkHttp 3 reads the JDK's SSL
 * internals, which it cannot do with Robolectric's Conscrypt provider.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CirclePostTest extends TestSupport {

    @Test
    public void postWithTextAndPictureShowsInTheBestFeedAndMyDynamics() {
        loginNewUser("13809000001");
        String post = "晨跑五公里 13809000001";
        ActivityController<HomeActivity> home = CircleScreens.circleTab();
        click(home.get().findViewById(R.id.dynamic_add));
        SendDynamicActivity send = next(home.get(), SendDynamicActivity.class);
        ((EditText) send.findViewById(R.id.send_dynamic_content)).setText(post);
        OnPhotoSendEvent uploaded = await(OnPhotoSendEvent.class, () -> pickPicture(send));
        assertNotNull(uploaded.getResult());
        // The grid counts the uploaded picture plus the trailing add cell, so two items mean one
        // picture was accepted.
        assertEquals(2, ((RecyclerView) send.findViewById(R.id.add_dynamic_img_list)).getAdapter().getItemCount());
        assertFalse(await(AddDynamicEvent.class,
                () -> click(send, R.id.send_dynamic_sure)).isFail());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(send.isFinishing());

        // back on the circle tab, a pull fetches the best feed again
        back(send);
        // Returning to the tab does not refetch the feed; the pull gesture does.
        CircleScreens.pull(home.get().findViewById(R.id.profile_dynamic_list));
        RecyclerView pictures = feedRow(home.get(), post).findViewById(R.id.dynamic_pic_list);
        assertEquals(1, pictures.getAdapter().getItemCount());

        click(home.get().findViewById(R.id.home_tab_third));
        waitUntil(() -> home.get().findViewById(R.id.profile_user_dynamic) != null);
        click(home.get().findViewById(R.id.profile_user_dynamic));
        UserDynamicActivity mine = next(home.get(), UserDynamicActivity.class);
        assertNotNull(feedRow(mine, post));
        // a post is "life" (type 1); the sports tab holds task posts only
        await(GetDynamicListEvent.class, () -> click(mine, R.id.attention_sports_dynamic));
        // row returns null when nothing matches, which is how absence from the sports tab is
        // asserted.
        assertNull(row(mine.findViewById(R.id.profile_dynamic_list), R.id.dyanmic_text_content, post));
        await(GetDynamicListEvent.class, () -> click(mine, R.id.attention_life_dynamic));
        assertNotNull(feedRow(mine, post));
    }

    @Test
    public void emptyPostIsRefusedAndAFailedUploadAddsNoPicture() {
        loginNewUser("13809000002");
        SendDynamicActivity send = open(SendDynamicActivity.class, null);
        click(send, R.id.send_dynamic_sure);
        assertEquals("请输入动态内容", ShadowToast.getTextOfLatestToast());
        assertFalse(send.isFinishing());

        // an upload host that takes the picture but answers without its key
        String host = System.getProperty("kungfu.upload.url");
        // Appending a path sends the upload to a handler that accepts the file but returns no key;
        // the finally block restores the host for later tests.
        System.setProperty("kungfu.upload.url", host + "/elsewhere");
        try {
            OnPhotoSendEvent upload = await(OnPhotoSendEvent.class, () -> pickPicture(send));
            assertNull(upload.getResult());
        } finally {
            System.setProperty("kungfu.upload.url", host);
        }
        assertEquals("图片上传失败", ShadowToast.getTextOfLatestToast());
        // After the failed upload only the add cell remains.
        assertEquals(1, ((RecyclerView) send.findViewById(R.id.add_dynamic_img_list)).getAdapter().getItemCount());
        click(send, R.id.send_dynamic_sure);
        assertEquals("请输入动态内容", ShadowToast.getTextOfLatestToast());
    }

    /** Taps the add cell, grants the permissions, picks "gallery" and answers with a small JPEG. */
    static void pickPicture(Activity screen) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView grid = screen.findViewById(R.id.add_dynamic_img_list);
        // The add cell is always the grid's last child, both before and after pictures are added.
        click(grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.new_photos_img));
        // The chooser dialog offers camera or gallery; the gallery path starts an
        // ACTION_GET_CONTENT request for result.
        click(ShadowDialog.getLatestDialog(), R.id.select_pic_from_gallery);
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File file = new File(screen.getCacheDir(), "run.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 64x48 JPEG at quality 90 is written to the cache dir so that a file URI can be
            // returned as the picked content.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            // A write failure fails the test directly instead of passing on a missing file.
            throw new AssertionError(e);
        }
        // RESULT_OK with the file URI as data is what the screen treats as a picked picture, which
        // starts the upload.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }
}
