package com.android.project.projectkungfu.circle;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.TestSupport;
import com.android.project.projectkungfu.event.AddDynamicEvent;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.view.HomeActivity;
import com.android.project.projectkungfu.view.profile.model.AddDynamicInfo;
import com.pelmebex.mangolib.event.EventManager;
import com.squareup.otto.Bus;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The circle screens as a user reaches them: the home screen's second tab and what it starts. */
final class CircleScreens {

    private CircleScreens() {
    }

    /**
     * Before and after a test: screens that tests left resumed are still on the app's event bus (a
     * singleton) and would answer the next test's events; they leave it here. And ButterKnife's
     * click debounce (one static flag, set back by a message on the main looper) is on again.
     */
    static void fresh() {
        try {
            Field busField = EventManager.class.getDeclaredField("bus");
            busField.setAccessible(true);
            Object bus = busField.get(EventManager.getInstance());
            Set<Object> screens = Collections.newSetFromMap(new IdentityHashMap<>());
            for (String name : new String[]{"handlersByType", "producersByType"}) {
                Field map = Bus.class.getDeclaredField(name);
                map.setAccessible(true);
                for (Object value : ((Map<?, ?>) map.get(bus)).values()) {
                    for (Object handler : value instanceof Set ? (Set<?>) value : Collections.singleton(value)) {
                        Field target = handler.getClass().getDeclaredField("target");
                        target.setAccessible(true);
                        Object subscriber = target.get(handler);
                        if (subscriber instanceof Activity || subscriber instanceof Fragment) {
                            screens.add(subscriber);
                        }
                    }
                }
            }
            for (Object screen : screens) {
                EventManager.getInstance().unregisterSubscriber(screen);
            }
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A tap, then the main looper runs (as between two taps of a user). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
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
    static ActivityController<HomeActivity> circleTab() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.get().findViewById(R.id.home_tab_second).performClick();
        TestSupport.waitUntil(() -> home.get().findViewById(R.id.profile_dynamic_list) != null);
        return home;
    }

    /** A post of the current user, sent the way SendDynamicActivity sends it. */
    static void post(String text, String imgJson) {
        AddDynamicInfo info = new AddDynamicInfo();
        info.setTextContent(text);
        info.setImgContent(imgJson);
        assertFalse(TestSupport.await(AddDynamicEvent.class, () -> AccountManager.getInstance().addDynamic(info)).isFail());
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
    static View rowOf(ViewGroup list, int textId, String text) {
        TestSupport.waitUntil(() -> row(list, textId, text) != null);
        return row(list, textId, text);
    }

    /** Waits for the feed row of a post and returns it. */
    static View feedRow(Activity screen, String text) {
        return rowOf(screen.findViewById(R.id.profile_dynamic_list), R.id.dyanmic_text_content, text);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The screen the given one started last, checked by class. */
    static Intent started(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the screen that the given one started last, with its intent. */
    static <A extends Activity> A open(Class<A> screen, Activity from) {
        return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
    }
}
