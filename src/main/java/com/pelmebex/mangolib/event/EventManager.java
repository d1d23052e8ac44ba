/*
 * Wraps a single Otto bus so that any thread may post, while subscribers are always called on the
 * main thread. A post from the main thread is delivered at once; posts from other threads are
 * queued through a Handler on the main looper.
 */
package com.pelmebex.mangolib.event;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * Otto事件总线的单例，事件总是在主线程上分发
 */
public class EventManager {

    private static EventManager instance;

    /**
     * ThreadEnforcer.ANY lets register and post run on any thread; postEvent adds the main-thread
     * delivery itself.
     */
    private final Bus bus = new Bus(ThreadEnforcer.ANY);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private EventManager() {
    }

    public static synchronized EventManager getInstance() {
        if (instance == null) {
            instance = new EventManager();
        }
        return instance;
    }

    public void registerSubscriber(Object subscriber) {
        bus.register(subscriber);
    }

    public void unregisterSubscriber(Object subscriber) {
        bus.unregister(subscriber);
    }

    public void postEvent(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            bus.post(event);
        } else {
            // Off the main thread, delivery waits until the main looper runs this runnable, so the
            // caller returns before any subscriber sees the event.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    bus.post(event);
                }
            });
        }
    }
}
