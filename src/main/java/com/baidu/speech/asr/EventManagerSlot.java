/*
 * Passes a named event and its parameters to a SlotControl and relays its replies to each
 * registered EventListener on the Android main thread. Each send replaces the SlotControl's
 * listener with a relay over the shared, lock-guarded listener list, then posts the event on the
 * caller's thread.
 */
package com.baidu.speech.asr;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;

import java.util.ArrayList;

public class EventManagerSlot implements EventManager {

    public ArrayList<EventListener> listeners = new ArrayList<EventListener>();
    public Context mContext;

    public SlotControl mSlotControl;

    public EventManagerSlot(Context context) {
        mContext = context;
        try {
            // If construction fails, mSlotControl stays null and send becomes a no-op.
            mSlotControl = new SlotControl(mContext);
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

    public Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void send(final String name, final String params, final byte[] data,
                     final int offset, final int length) {
        // The name is not checked, so a null or empty name is passed on to SlotControl.
        if (mSlotControl == null) {
            return;
        }
        mSlotControl.setListener(new EventListener() {
            @Override
            public void onEvent(final String name, final String params, final byte[] data, final int offset, final int length) {
                synchronized (listeners) {
                    for (final EventListener listener : listeners) {
                        // The list lock is held only while events are queued, not while listeners
                        // run on the UI thread.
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

        // Only name and params are passed on; data, offset and length are not forwarded.
        mSlotControl.postEvent(name, params);

    }

    @Override
    public void unregisterListener(EventListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }
}
