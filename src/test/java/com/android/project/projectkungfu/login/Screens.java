package com.android.project.projectkungfu.login;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static com.android.project.projectkungfu.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens a test opens, driven as the system drives them: each one from the intent the
 * previous one started. The screen below is stopped, or closed when it finished (or the new one
 * clears its task), so it leaves the event bus as on a device; back() returns to it.
 */
public class Screens {

    private final List<ActivityController<?>> open = new ArrayList<>();

    public <A extends Activity> A start(Class<A> cls, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(cls, intent).setup();
        open.add(controller);
        return controller.get();
    }

    /** Opens the screen that `from` started last, which must be of class `cls`. */
    public <A extends Activity> A next(Activity from, Class<A> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(cls.getSimpleName() + " not started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        if (from.isFinishing() || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            close(from);
        } else {
            controllerOf(from).pause().stop();
        }
        return start(cls, intent);
    }

    /** Closes the top screen and brings the one below back to the front. */
    public void back(Activity top) {
        close(top);
        open.get(open.size() - 1).restart().resume();
    }

    private ActivityController<?> controllerOf(Activity activity) {
        for (ActivityController<?> controller : open) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        throw new IllegalArgumentException(activity + " is not open");
    }

    public void close(Activity activity) {
        ActivityController<?> controller = controllerOf(activity);
        controller.close();
        open.remove(controller);
    }

    public void closeAll() {
        for (ActivityController<?> controller : open) {
            controller.close();
        }
        open.clear();
    }

    /**
     * A tap as a user makes it. ButterKnife takes one tap per main-loop turn: a static flag, set
     * again by a runnable it posts. Robolectric drops queued runnables between tests, so a test
     * that ended right after a tap leaves the flag off; it is set as the posted runnable would.
     */
    public static void click(Activity activity, int id) {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        activity.findViewById(id).performClick();
        waitUntil(() -> true);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}
