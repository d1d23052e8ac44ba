package com.android.project.projectkungfu;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.project.projectkungfu.data.model.BaseUser;
import com.android.project.projectkungfu.event.CreatPersonalRunTaskEvent;
import com.android.project.projectkungfu.event.CreatSupervisorEvent;
import com.android.project.projectkungfu.event.GetVercodeEvent;
import com.android.project.projectkungfu.event.StartPersonalTaskEvent;
import com.android.project.projectkungfu.event.UserLoginEvent;
import com.android.project.projectkungfu.event.WalletPayEvent;
import com.android.project.projectkungfu.im.viewfeatures.IMLoginHelper;
import com.android.project.projectkungfu.manager.UserManager;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.service.MyIMLoginService;
import com.android.project.projectkungfu.util.OrderTypeUtil;
import com.android.project.projectkungfu.view.login.model.LoginInfo;
import com.android.project.projectkungfu.view.running.model.CreatPersonalTaskInfo;
import com.android.project.projectkungfu.view.running.model.CreatSupervisorInfo;
import com.android.project.projectkungfu.view.running.model.CreatTaskResult;
import com.android.project.projectkungfu.view.task.model.CreatSupervisorResult;
import com.android.project.projectkungfu.view.wallet.WalletPayInfo;
import com.pelmebex.mangolib.event.BaseEvent;
import com.pelmebex.mangolib.event.EventManager;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import butterknife.internal.DebouncingOnClickListener;
import kungfu.backend.BackendServer;
import kungfu.backend.StandInState;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share (they extend it): the backend stand-in, started in-process once per sandbox
 * with the app's URL properties pointing at it, and its log; a bounded wait on the main looper for
 * answers; the screens a test opens, as the system opens them, closed after it; a user's taps; and
 * tasks made and paid through the app's own requests.
 */
public abstract class TestSupport {

    private static BackendServer server;
    private static final List<ActivityController<?>> screens = new ArrayList<>();
    private static final List<ServiceController<?>> services = new ArrayList<>();

    /**
     * Call before the app's first request: AccountManager reads the base URL once. Uploads go there
     * too, and the image URLs the app makes name it (it serves the uploaded images); that prefix
     * (ImageHelperActivity.QN_URL_FOUNT) is read when a photo screen first loads, after this call.
     * The properties are JVM-wide but each sandbox has its own stand-in, so every call points them here.
     */
    public static synchronized BackendServer server() {
        if (server == null) {
            server = BackendServer.start(0);
        }
        System.setProperty("kungfu.api.url", server.getBaseUrl());
        System.setProperty("kungfu.upload.url", "http://127.0.0.1:" + server.getPort());
        System.setProperty("kungfu.image.url", server.getBaseUrl());
        return server;
    }

    /** The newest verification code the stand-in's log shows for a phone, as a user reads it. */
    public static String codeFor(String phone) {
        Pattern pattern = Pattern.compile("SMS to " + phone + ": verification code (\\d{6})");
        List<String> lines = server().logLines();
        for (int i = lines.size() - 1; i >= 0; i--) {
            Matcher matcher = pattern.matcher(lines.get(i));
            if (matcher.find()) {
                return matcher.group(1);
            }
        }
        return null;
    }

    /** Runs the action and waits for the first event of the type that the bus carries after it. */
    public static <E extends BaseEvent> E await(final Class<E> type, Runnable action) {
        final List<E> seen = new ArrayList<>();
        Object subscriber = new Object() {
            @Subscribe
            public void on(BaseEvent event) {
                if (type.isInstance(event)) {
                    seen.add(type.cast(event));
                }
            }
        };
        EventManager.getInstance().registerSubscriber(subscriber);
        try {
            action.run();
            waitUntil(() -> !seen.isEmpty());
        } finally {
            EventManager.getInstance().unregisterSubscriber(subscriber);
        }
        return seen.get(0);
    }

    /** Logs a phone in through the app's own AccountManager with the code from the stand-in's log, and saves the user. */
    public static BaseUser loginNewUser(final String phone) {
        server();
        await(GetVercodeEvent.class, () -> AccountManager.getInstance().getVercode(phone));
        final LoginInfo info = new LoginInfo();
        info.setAccount(phone);
        info.setVercode(codeFor(phone));
        UserLoginEvent event = await(UserLoginEvent.class, () -> AccountManager.getInstance().login(info));
        BaseUser user = event.getResult();
        user.save();
        return user;
    }

    /** The IM login the login screens run after the account login: MyIMLoginService, its sign from the stand-in, the hub. */
    public static void imLogin(BaseUser user) {
        user.save();
        ServiceController<MyIMLoginService> service = Robolectric.buildService(MyIMLoginService.class).create();
        final boolean[] done = new boolean[1];
        ((MyIMLoginService.IMLoginBinder) service.get().onBind(null)).bindIMLoginBinder(RuntimeEnvironment.getApplication(), new IMLoginHelper() {
            @Override
            public void IMLoginSuccess() {
                done[0] = true;
            }

            @Override
            public void IMLoginFail() {
            }

            @Override
            public void needRequestPermission(List<String> lackedPermission) {
            }
        });
        waitUntil(() -> done[0]);
        service.destroy();
    }

    /**
     * Lets the app's bindService reach the real service, as on a device: Robolectric would
     * otherwise connect a null binder. Call before a screen binds it; it is destroyed with the
     * screens after the test, so the service leaves the event bus.
     */
    public static <S extends Service> ServiceController<S> connectService(Class<S> cls) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, cls);
        ServiceController<S> service = Robolectric.buildService(cls, intent).create();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, cls),
                service.get().onBind(intent));
        services.add(service);
        return service;
    }

    /** Destroys a service of connectService before the test ends, as the system does when it kills it. */
    public static void destroy(ServiceController<?> service) {
        service.destroy();
        services.remove(service);
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting for the app");
                }
                idle();
                Thread.sleep(10);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        idle();
    }

    /** The main looper runs what is due. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ------------------------------------------------------------------ screens

    /** Opens a screen with the intent that starts it (created, started, resumed); it is closed after the test. */
    public static <A extends Activity> ActivityController<A> screen(Class<A> cls, Intent intent) {
        ActivityController<A> screen = Robolectric.buildActivity(cls, intent);
        screens.add(screen);
        return screen.setup();
    }

    /**
     * A screen the user leaves (paused) as soon as it has opened, so that its first answer of the
     * type comes in while it is paused, and then comes back to; it is closed after the test.
     */
    public static <A extends Activity> A leftWhileLoading(Class<A> cls, Intent intent, Class<? extends BaseEvent> answer) {
        ActivityController<A> screen = Robolectric.buildActivity(cls, intent);
        screens.add(screen);
        screen.create().start().resume().pause();
        await(answer, () -> { });
        return screen.resume().get();
    }

    public static <A extends Activity> A open(Class<A> cls, Intent intent) {
        return screen(cls, intent).get();
    }

    /** The intent of the screen that `from` started last, once it has started one; it must be of class `cls`. */
    public static Intent started(Activity from, Class<?> cls) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Opens the screen that `from` started last, of class `cls`, as the system does: `from` goes
     * behind it (paused and stopped), or closes when it finished or the new screen clears the task.
     */
    public static <A extends Activity> A next(Activity from, Class<A> cls) {
        Intent intent = started(from, cls);
        if (from.isFinishing() || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            close(from);
        } else {
            screenOf(from).pause().stop();
        }
        return open(cls, intent);
    }

    /** Closes the top screen and brings the one opened before it back to the front. */
    public static void back(Activity top) {
        close(top);
        screens.get(screens.size() - 1).restart().resume();
    }

    public static void close(Activity activity) {
        ActivityController<?> screen = screenOf(activity);
        screen.close();
        screens.remove(screen);
    }

    private static ActivityController<?> screenOf(Activity activity) {
        for (ActivityController<?> screen : screens) {
            if (screen.get() == activity) {
                return screen;
            }
        }
        throw new IllegalArgumentException(activity + " is not open");
    }

    /** Ends every screen the test opened: the event bus outlives a test, and a screen left on it would answer the next test's events. */
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            screen.close();
        }
        screens.clear();
        for (ServiceController<?> service : services) {
            service.destroy();
        }
        services.clear();
    }

    /** The "bundleAuction" extras the app's screens pass on. */
    public static Bundle extras(Intent intent) {
        return intent.getBundleExtra("bundleAuction");
    }

    public static Intent withExtras(Bundle bundle) {
        return new Intent().putExtra("bundleAuction", bundle);
    }

    /**
     * A tap as a user makes it, then the main looper runs. ButterKnife takes one tap per main-loop
     * turn: a static flag, set again by a runnable it posts. Robolectric drops queued runnables between
     * tests, so a test that ended right after a tap leaves the flag off; it is set as the runnable would.
     */
    public static void click(View view) {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
        idle();
    }

    /** A finger on the middle of the view, through the window as a user touches it. */
    public static void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = view.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Whether the view has a height and lies whole inside the window, as it stands. */
    public static boolean showsWhole(View view) {
        Rect shown = new Rect();
        return view.getHeight() > 0 && view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight();
    }

    /** Whether the view, once scrolled to as a user scrolls, shows whole in the window. */
    public static boolean shownWhole(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle();
        return showsWhole(view);
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static void click(Dialog dialog, int id) {
        click(dialog.findViewById(id));
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    /** The texts of these views in a screen, joined. */
    public static String text(Activity activity, int... ids) {
        return text(activity.getWindow().getDecorView(), ids);
    }

    public static String text(Dialog dialog, int... ids) {
        return text(dialog.getWindow().getDecorView(), ids);
    }

    /** The texts of these views under a view (a list's row), joined. */
    public static String text(View parent, int... ids) {
        StringBuilder out = new StringBuilder();
        for (int id : ids) {
            out.append(((TextView) parent.findViewById(id)).getText());
        }
        return out.toString();
    }

    /** The device has the app of this package (WeChat, QQ...). */
    public static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    // ------------------------------------------------------------------ tasks, through the app's requests

    /**
     * A personal task of the current user as the deposit screen makes it, unpaid: a run ("1", 30
     * minutes at 8 min/km) or weight loss ("3", 3 % of 70 kg in 15 days), 20 yuan.
     */
    public static CreatTaskResult task(String type) {
        CreatPersonalTaskInfo info = new CreatPersonalTaskInfo();
        info.setType(type);
        info.setLevelName("普通");
        info.setRunTime("30");
        info.setRunVelocity("8");
        info.setWeightTime("15");
        info.setWeightRatio("3");
        info.setInitialWeight("70");
        info.setStartPersonPic(server().getBaseUrl() + "start.jpg");
        info.setDeposit("2000");
        info.setOrderno(OrderTypeUtil.getOrderNum("1".equals(type) ? "P" : "R"));
        CreatPersonalRunTaskEvent event = await(CreatPersonalRunTaskEvent.class, () -> AccountManager.getInstance().creatRunTask(info));
        assertFalse(event.isFail());
        return event.getResult();
    }

    /** The task, its deposit paid. */
    public static CreatTaskResult paidTask(String type) {
        CreatTaskResult task = task(type);
        payFromWallet(task.getOrder(), task.getDeposit());
        return task;
    }

    /** Pays an order from the current user's wallet, given money first (which no app route does). */
    public static void payFromWallet(String order, String fen) {
        StandInState.setWallet(server(), UserManager.getInstance().getCurrentUser().getUserId(), 100000, "");
        WalletPayInfo pay = new WalletPayInfo();
        pay.setPayPassword("");
        pay.setMoney(fen);
        pay.setOrderNum(order);
        assertFalse(await(WalletPayEvent.class, () -> AccountManager.getInstance().walletPay(pay)).isFail());
    }

    /** The current user becomes the task's supervisor, the 5 yuan bonus paid. */
    public static void supervise(String taskId, String ownerId) {
        CreatSupervisorInfo info = new CreatSupervisorInfo();
        info.setTaskid(taskId);
        info.setTaskuserid(ownerId);
        info.setUserid(UserManager.getInstance().getCurrentUser().getUserId());
        info.setBonus("500");
        info.setOrderno(OrderTypeUtil.getOrderNum("J"));
        CreatSupervisorResult bonus = await(CreatSupervisorEvent.class,
                () -> AccountManager.getInstance().creatSupervisor(info)).getResult();
        payFromWallet(bonus.getOrderNo(), bonus.getBonus());
    }

    /** The owner's paid task of the type, supervised by the other user, started; the owner is the current user. */
    public static String startedTask(BaseUser owner, BaseUser supervisor, String type) {
        owner.save();
        String taskId = paidTask(type).get_id();
        supervisor.save();
        supervise(taskId, owner.getUserId());
        owner.save();
        assertFalse(await(StartPersonalTaskEvent.class,
                () -> AccountManager.getInstance().personalTaskStart(taskId, "1".equals(type) ? "1" : "2")).isFail());
        return taskId;
    }
}
