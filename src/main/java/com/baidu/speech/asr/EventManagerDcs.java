/*
 * Forwards named events to a DcsControl and relays its replies to each registered EventListener on
 * the Android main thread. Callers register listeners, then call send. Each send installs a fresh
 * relay listener on the DcsControl before posting, so a reply reaches whichever listeners are
 * registered when it arrives. The listener list is shared between callers and the reply path, and
 * every access goes through its own lock.
 */
package com.baidu.speech.asr;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class EventManagerDcs implements EventManager {

    public ArrayList<EventListener> listeners = new ArrayList<EventListener>();
    public Context mContext;

    public DcsControl mDcsControl;

    public EventManagerDcs(Context context) {
        mContext = context;
        try {
            // If construction throws, mDcsControl stays null and every later send returns without
            // doing anything.
            mDcsControl = new DcsControl(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void registerListener(EventListener listener) {
        if (listener != null) {
            synchronized (listeners) {
                listeners.add(listener);
            }
        }
    }

    /**
     * Bound to the main looper, so listener callbacks run on the UI thread whatever thread
     * DcsControl replies on.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());

    public ScheduledExecutorService scheduledThreadPool = Executors.newScheduledThreadPool(5);

    @Override
    public void send(final String name, final String params, final byte[] data,
                     final int offset, final int length) {
        if (TextUtils.isEmpty(name) || mDcsControl == null) {
            return;
        }
        mDcsControl.setListener(new EventListener() {
            @Override
            public void onEvent(final String name, final String params, final byte[] data, final int offset, final int length) {
                synchronized (listeners) {
                    for (final EventListener listener : listeners) {
                        // Each listener gets its own posted Runnable, so a listener removed after
                        // this point still receives the event already queued.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onEvent(name, params, data, offset, length);
                                }
                            }
                        });
                    }
                }
            }
        });

        // Only start goes to the pool, with zero delay, so send returns before postEvent runs.
        // Cancel and every other name run postEvent on the caller's thread.
        if (name.equals("eventpost.start")) {
            // start is posted asynchronously on the thread pool
            scheduledThreadPool.schedule(new Runnable() {
                public void run() {
                    mDcsControl.postEvent(name, params, data);
                }
            }, 0, TimeUnit.MILLISECONDS);
        } else if (name.equals("eventpost.cancel")) {
            mDcsControl.postEvent(name, params, data);
        } else {
            mDcsControl.postEvent(name, params, data);
        }
    }

    @Override
    public void unregisterListener(EventListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }
}
