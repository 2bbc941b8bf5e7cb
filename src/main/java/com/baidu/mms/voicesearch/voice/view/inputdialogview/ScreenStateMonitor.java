/*
 * Forwards system screen-on, screen-off and user-present broadcasts to one listener. The
 * constructor registers the receiver with the application context at once, so each instance needs
 * a matching release() call to unregister it.
 */
package com.baidu.mms.voicesearch.voice.view.inputdialogview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

public class ScreenStateMonitor {
    public Context context;
    public ScreenReceiver receiver;
    public ScreenStateListener listener;

    public interface ScreenStateListener {
        public void onScreenOn();

        public void onScreenOff();

        public void onUserPresent();
    }

    private class ScreenReceiver extends BroadcastReceiver {
        public String action = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            // The outer listener field is read on each broadcast, so reassigning it redirects
            // later events and setting it to null drops them.
            if (intent == null || listener == null) {
                return;
            }

            action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }

            // Only these three actions reach the listener; all others are ignored.
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                listener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                listener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                listener.onUserPresent();
            }
        }

    }

    public ScreenStateMonitor(Context context, ScreenStateListener listener) {
        // Registering on the application context decouples the receiver from the caller's
        // lifetime; a null context argument throws here.
        this.context = context.getApplicationContext();
        receiver = new ScreenReceiver();
        this.listener = listener;
        registerReceiver();
    }

    public void release() {
        unregisterReceiver();
    }

    private void registerReceiver() {
        if (context != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            context.registerReceiver(receiver, filter);
        }
    }

    private void unregisterReceiver() {
        if (context != null && receiver != null) {
            try {
                context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }
}
