package com.baidu.searchbox.lockscreen;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * On Android O and later, where the lock screen service may not run in the background, the app
 * itself holds the screen on/off receiver that LockScreenService registers on older versions.
 */
public class LockScreenManager {
    private static final LockScreenManager INSTANCE = new LockScreenManager();

    private LockScreenReceiver receiver;

    public static LockScreenManager getInstance() {
        return INSTANCE;
    }

    /** Registers the receiver on the application context; a second call keeps the first one. */
    public synchronized void register(Context context) {
        if (receiver == null) {
            receiver = new LockScreenReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
            intentFilter.addAction(Intent.ACTION_SCREEN_ON);
            intentFilter.addAction(Intent.ACTION_USER_PRESENT);
            context.getApplicationContext().registerReceiver(receiver, intentFilter);
        }
    }

    public synchronized void unregister(Context context) {
        if (receiver != null) {
            context.getApplicationContext().unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
