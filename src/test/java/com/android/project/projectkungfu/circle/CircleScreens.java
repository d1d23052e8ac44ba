package com.android.project.projectkungfu.circle;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.data.model.BaseUser;
import com.android.project.projectkungfu.event.AddDynamicEvent;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.view.HomeActivity;
import com.android.project.projectkungfu.view.profile.model.AddDynamicInfo;

import org.robolectric.android.controller.ActivityController;

import static com.android.project.projectkungfu.TestSupport.await;
import static com.android.project.projectkungfu.TestSupport.click;
import static com.android.project.projectkungfu.TestSupport.next;
import static com.android.project.projectkungfu.TestSupport.screen;
import static com.android.project.projectkungfu.TestSupport.waitUntil;
import static org.junit.Assert.assertFalse;

/** The circle screens as a user reaches them: the home screen's second tab and what it starts. */
public final class CircleScreens {

    private CircleScreens() {
    }

    /** A finger pulls the list down by 700 px and lets go. */
    static void pull(View list) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 800, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 800, 0));
    }

    /** The home screen switched to the circle tab (SecondFragment). */
    public static ActivityController<HomeActivity> circleTab() {
        ActivityController<HomeActivity> home = screen(HomeActivity.class, null);
        home.get().findViewById(R.id.home_tab_second).performClick();
        waitUntil(() -> home.get().findViewById(R.id.profile_dynamic_list) != null);
        return home;
    }

    /** A post of the current user, sent the way SendDynamicActivity sends it. */
    public static void post(String text, String imgJson) {
        AddDynamicInfo info = new AddDynamicInfo();
        info.setTextContent(text);
        info.setImgContent(imgJson);
        assertFalse(await(AddDynamicEvent.class, () -> AccountManager.getInstance().addDynamic(info)).isFail());
    }

    /** The list's row whose text view of the given id shows the text, after laying out every row. */
    static View row(ViewGroup list, int textId, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(textId);
            if (view != null && view.getText().toString().contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Waits for the row and returns it. */
    public static View rowOf(ViewGroup list, int textId, String text) {
        waitUntil(() -> row(list, textId, text) != null);
        return row(list, textId, text);
    }

    /** The screen that a tap on the user's own task post in the circle feed opens. */
    public static <A extends Activity> A ownTaskPost(BaseUser me, Class<A> cls) {
        HomeActivity circle = circleTab().get();
        click(rowOf(circle.findViewById(R.id.profile_dynamic_list), R.id.dynamic_user_name, me.getNickName())
                .findViewById(R.id.dynamic_info_container));
        return next(circle, cls);
    }

    /** Waits for the feed row of a post and returns it. */
    static View feedRow(Activity screen, String text) {
        return rowOf(screen.findViewById(R.id.profile_dynamic_list), R.id.dyanmic_text_content, text);
    }
}
