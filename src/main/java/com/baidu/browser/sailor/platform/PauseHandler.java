/*
 * Handler on a given looper that, for message 1, pauses webkit timers and stops cookie sync when
 * the app is not in the foreground. It records in the platform whether the timers were paused.
 * Other messages are ignored.
 */
package com.baidu.browser.sailor.platform;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.browser.core.util.BdLog;
import com.baidu.browser.sailor.webkit.WebkitTimerController;
import com.baidu.webkit.sdk.CookieSyncManager;

public class PauseHandler extends Handler {

    public final BdSailorPlatform platform;

    public PauseHandler(final BdSailorPlatform platform, final Looper looper) {
        super(looper);
        this.platform = platform;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 1: {
                final Context context = platform.mContext;
                // Foreground state is checked when the message is handled, not when it was posted,
                // so a return to the foreground in between skips the pause.
                if (context != null && !platform.isAppOnForeground(context)) {
                    try {
                        BdLog.d(BdSailorPlatform.TAG, "do pause");
                        // App is in the background: pause webkit timers and cookie sync.
                        platform.mWebkitTimerPaused =
                                WebkitTimerController.getInstance().pauseTimers();
                        CookieSyncManager cookie = CookieSyncManager.createInstance(context);
                        if (cookie != null) {
                            cookie.stopSync();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            default:
                break;
        }
    }

}
