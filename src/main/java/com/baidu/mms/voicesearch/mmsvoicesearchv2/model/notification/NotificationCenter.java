/*
 * Routes Messages by their what code to Handlers. Each registration is an observer, handler and
 * code triple kept in one list guarded by this instance's lock; postNotification collects the
 * matching entries under that lock and sends the copies after releasing it, so handlers are fed
 * without the lock held.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.notification;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 语音搜索内部的消息中心: 观察者按消息码注册自己的Handler, 投递的消息发给每个注册了该消息码的Handler
 */
public class NotificationCenter {

    /**
     * Shared instance; no constructor is declared, so the default public one still allows separate
     * centers.
     */
    private static final NotificationCenter DEFAULT_CENTER = new NotificationCenter();

    private final List<Entry> entries = new ArrayList<>();

    public static NotificationCenter defaultCenter() {
        return DEFAULT_CENTER;
    }

    public synchronized void addObserver(Object observer, Handler handler, int what) {
        if (observer == null || handler == null) {
            return;
        }
        // Compared by identity, not equals: a repeated triple is ignored, but one observer may
        // register several handlers or codes.
        for (Entry entry : entries) {
            if (entry.observer == observer && entry.handler == handler && entry.what == what) {
                return;
            }
        }
        entries.add(new Entry(observer, handler, what));
    }

    public synchronized void removeObserver(Object observer) {
        Iterator<Entry> iterator = entries.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().observer == observer) {
                iterator.remove();
            }
        }
    }

    public synchronized boolean isMessageInListeningState(int what) {
        for (Entry entry : entries) {
            if (entry.what == what) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return 注册了这个消息码的观察者
     */
    public synchronized Set<Object> getMessageListeners(int what) {
        // A new set on each call, so callers may change it; an observer registered with two
        // handlers appears once.
        Set<Object> listeners = new HashSet<>();
        for (Entry entry : entries) {
            if (entry.what == what) {
                listeners.add(entry.observer);
            }
        }
        return listeners;
    }

    public void postNotification(Message message) {
        if (message == null) {
            return;
        }
        List<Entry> targets = new ArrayList<>();
        synchronized (this) {
            for (Entry entry : entries) {
                if (entry.what == message.what) {
                    targets.add(entry);
                }
            }
        }
        for (Entry entry : targets) {
            // Message.obtain(message) gives each handler its own copy, since one Message can sit
            // in only one queue; the caller's message itself is never sent.
            entry.handler.sendMessage(Message.obtain(message));
        }
    }

    private static final class Entry {
        final Object observer;
        final Handler handler;
        final int what;

        Entry(Object observer, Handler handler, int what) {
            this.observer = observer;
            this.handler = handler;
            this.what = what;
        }
    }
}
