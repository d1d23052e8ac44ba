package com.android.project.projectkungfu;

import android.os.Looper;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kungfu.backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the backend stand-in, started in-process once per sandbox with the app's
 * base-URL property pointing at it, its log, and a bounded wait on the main looper for answers.
 */
public final class TestSupport {

    private static BackendServer server;

    private TestSupport() {
    }

    /** Call before the app's first request: AccountManager reads the base URL once. */
    public static synchronized BackendServer server() {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("kungfu.api.url", server.getBaseUrl());
        }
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
