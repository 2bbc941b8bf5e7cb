/*
 * Defers a call to MainActivity.handleTargetView with the stored intent, so the call can be posted
 * and run later.
 */
package com.baidu.searchbox;

import android.content.Intent;

import com.baidu.titan.runtime.Interceptable;

public class HandleTargetViewRunnable implements Runnable {
    public static Interceptable $ic;
    public final MainContext fragment;
    public final MainActivity activity;
    public final Intent intent;

    public HandleTargetViewRunnable(MainContext mainFragment, MainActivity mainActivity, Intent intent) {
        this.fragment = mainFragment;
        this.activity = mainActivity;
        this.intent = intent;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(9584, this) != null) {
            return;
        }
        // The intent is the one captured at construction, not whatever intent the activity holds
        // when this runs.
        this.activity.handleTargetView(this.intent);
    }
}
