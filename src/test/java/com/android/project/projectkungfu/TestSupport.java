package com.android.project.projectkungfu;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.android.project.projectkungfu.data.model.BaseUser;
import com.android.project.projectkungfu.event.GetVercodeEvent;
import com.android.project.projectkungfu.event.UserLoginEvent;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.view.login.model.LoginInfo;
import com.pelmebex.mangolib.event.BaseEvent;
import com.pelmebex.mangolib.event.EventManager;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kungfu.backend.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the backend stand-in, started in-process once per sandbox with the app's
 * base-URL property pointing at it, its log, and a bounded wait on the main looper for answers.
 */
public final class TestSupport {

    private static BackendServer server;

    private TestSupport() {
    }

    /**
     * Call before the app's first request: AccountManager reads the base URL once. Uploads go there too.
     * The properties are JVM-wide but each sandbox has its own stand-in, so every call points them here.
     */
    public static synchronized BackendServer server() {
        if (server == null) {
            server = BackendServer.start(0);
        }
        System.setProperty("kungfu.api.url", server.getBaseUrl());
        System.setProperty("kungfu.upload.url", "http://127.0.0.1:" + server.getPort());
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

    /**
     * Lets the app's bindService reach the real service, as on a device: Robolectric would
     * otherwise connect a null binder. Call before a screen binds it; destroy the returned
     * controller after the test, so the service leaves the event bus.
     */
    public static <S extends Service> ServiceController<S> connectService(Class<S> cls) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, cls);
        ServiceController<S> service = Robolectric.buildService(cls, intent).create();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, cls),
                service.get().onBind(intent));
        return service;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting for the app");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
