/*
 * Runs on the worker thread that a click on the debug panel starts. It hands the clicked view's
 * hosting activity to DebugPanelView.startTaskInBackground, so that task runs off the UI thread.
 */
package com.baidu.searchbox.developer.ui;

import android.app.Activity;
import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class BackgroundActionRunnable implements Runnable {
    // Set by the Titan hotfix runtime; a non-null result from it skips the method body.
    public static Interceptable $ic;
    public final BackgroundActionClickListener owner;
    public final View view;

    public BackgroundActionRunnable(BackgroundActionClickListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(46791, this) != null) {
            return;
        }
        // The cast requires the view's context to be the Activity itself. Any other context throws
        // ClassCastException here, on the worker thread rather than the UI thread.
        DebugPanelView.startTaskInBackground((Activity) this.view.getContext(), null);
    }
}
