/*
 * Broadcasts the cancel-alarm action when run; GlobalActivityLifecycle posts it 5000 ms after the
 * app returns to the foreground.
 */
package com.baidu.searchbox;

import android.content.Context;
import android.content.Intent;

public class CancelAlarmRunnable implements Runnable {
    public final GlobalActivityLifecycle owner;
    public final Context context;

    public CancelAlarmRunnable(GlobalActivityLifecycle owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void run() {
        Intent cancelIntent = new Intent("com.baidu.searchbox.action.CANCEL_ALARM");
        // Restricting the intent to this app's package keeps receivers in other apps from getting
        // the broadcast.
        cancelIntent.setPackage(this.context.getPackageName());
        this.context.sendBroadcast(cancelIntent);
    }
}
