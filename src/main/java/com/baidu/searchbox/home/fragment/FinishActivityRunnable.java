/*
 * Runnable that closes the activity passed in as its context when it runs.
 */
package com.baidu.searchbox.home.fragment;

import android.app.Activity;
import android.content.Context;

public class FinishActivityRunnable implements Runnable {

    public final BaseToolBarFragment host;
    public final Context context;

    public FinishActivityRunnable(BaseToolBarFragment host, Context context) {
        this.host = host;
        this.context = context;
    }

    /**
     * The context must be an Activity, or the cast throws ClassCastException when run() executes.
     */
    @Override
    public void run() {
        ((Activity)context).finish();
    }

}
