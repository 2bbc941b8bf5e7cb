/*
 * Turns the lock-screen feature on or off and records the choice under "key_lockscreen" as a
 * string. When APIUtils.hasOreo() is true, the work goes through the registering singleton in the
 * parent lockscreen package; otherwise LockScreenService is started or stopped.
 */
package com.baidu.searchbox.lockscreen.data;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.baidu.android.common.util.APIUtils;
import com.baidu.searchbox.lockscreen.LockScreenPrefs;
import com.baidu.searchbox.lockscreen.LockScreenService;
import com.baidu.searchbox.lockscreen.util.ActivityStack;
import com.baidu.searchbox.lockscreen.util.LockScreenUtil;

public final class LockScreenManager {
    public static boolean DEBUG = LockScreenUtil.GLOBAL_DEBUG;

    public static void startLockScreen(Context context) {
        if (DEBUG) {
            Log.i("LockScreenManager", "startLockScreen!");
        }
        if (APIUtils.hasOreo()) {
            // The fully qualified name is needed because this class has the same simple name.
            com.baidu.searchbox.lockscreen.LockScreenManager.getInstance().register(context);
        } else {
            context.startService(new Intent(context, LockScreenService.class));
        }
        LockScreenPrefs.putBooleanAsString("key_lockscreen", true);
    }

    public static void stopLockScreen(Context context) {
        if (DEBUG) {
            Log.d("LockScreenManager", "closeLockScreen!");
        }
        if (!APIUtils.hasOreo()) {
            context.stopService(new Intent(context, LockScreenService.class));
        } else {
            com.baidu.searchbox.lockscreen.LockScreenManager.getInstance().unregister(context);
        }
        // Before saving false, open screens are told to close by broadcast and through
        // ActivityStack.finishAll.
        LockScreenUtil.sendCloseLockScreenBroadcast(context);
        ActivityStack.getInstance().finishAll();
        LockScreenPrefs.putBooleanAsString("key_lockscreen", false);
    }
}
