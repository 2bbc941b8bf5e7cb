/*
 * Wraps finishing an Activity as a Runnable: run casts the stored context to Activity and calls
 * finish, unless the static interceptor handles the call first.
 */
package com.baidu.searchbox.lightbrowser;

import android.app.Activity;
import android.content.Context;

import com.baidu.titan.runtime.Interceptable;

public class FinishActivityRunnable implements Runnable {
    public static Interceptable $ic;

    public final Activity activity;
    public final Context context;

    public FinishActivityRunnable(Activity activity) {
        this.activity = activity;
        // The one-argument form makes the activity its own context, so run finishes it.
        this.context = activity;
    }

    public FinishActivityRunnable(BottomToolBarActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void run() {
        // A Titan patch may take over this method.
        Interceptable interceptable = $ic;
        // A non-null interceptor result means the call was handled and finish is skipped; context
        // must be an Activity or the cast throws ClassCastException.
        if (interceptable == null || interceptable.invokeV(26829, this) == null) {
            ((Activity) context).finish();
        }
    }

}
