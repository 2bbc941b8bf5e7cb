/*
 * Runnable that carries out one device action chosen by id. For "lockscreen" it turns the lock
 * screen on, opens the permission guide, logs a UBC event, shows a toast and reports status 0
 * through the callback. Any other id only leaves status 202 on the ActivityParams.
 */
package com.baidu.searchbox.schemedispatch.united.module;

import android.content.Context;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.lockscreen.LockScreenPrefs;
import com.baidu.searchbox.lockscreen.data.LockScreenManager;
import com.baidu.searchbox.lockscreen.util.LockScreenUtil;
import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.ab.CallbackHandler;
import com.baidu.searchbox.ab.DispatchStatus;
import com.baidu.searchbox.util.Utility;
import com.baidu.ubc.UBC;

import java.util.HashMap;
import java.util.Map;

public class LockscreenOpenTask implements Runnable {

    public final DeviceActionDispatcher holder;
    public final String id;
    public final Context context;
    public final CallbackHandler callback;
    public final ActivityParams activityParams;

    public LockscreenOpenTask(DeviceActionDispatcher holder, String id, Context context, CallbackHandler callback, ActivityParams activityParams) {
        this.holder = holder;
        this.id = id;
        this.context = context;
        this.callback = callback;
        this.activityParams = activityParams;
    }

    @Override
    public void run() {
        // A switch on a String throws NullPointerException if id is null.
        switch (id) {
            case "lockscreen":
                // Stores the switch as a string-valued boolean before the lock screen is started.
                LockScreenPrefs.putBooleanAsString("key_lockscreen", true);
                LockScreenManager.startLockScreen(context);
                LockScreenUtil.openMiuiPermissionGuide(context);
                Map<String, String> params = new HashMap<>();
                params.put("page", "lock_screen_read_switch");
                params.put("source", "2");
                UBC.onEvent("512", params);
                // The toast is built on the app context, while its text comes from the resources
                // of the passed context.
                Utility.showSingleToast(
                        AppContextHolder.getAppContext(),
                        context.getResources().getString(R.string.lockscreen_hasopen)
                );
                DispatchStatus.callbackResult(callback, activityParams, DispatchStatus.buildStatus(0));
                break;
            default:
                // No callback runs here; the status is only written to activityParams for the
                // caller to read.
                activityParams.status = DispatchStatus.buildStatus(202);
                break;
        }
    }
}
