/*
 * Shows the response text of a location query as a toast. LocationQueryRunnable posts it to the UI
 * thread via Utility.runOnUiThread, and it uses the application context rather than an activity.
 */
package com.baidu.searchbox.developer.ui;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.titan.runtime.Interceptable;

public class LocationToastRunnable implements Runnable {
    // Set by the Titan hotfix runtime; a non-null result from it skips the method body.
    public static Interceptable $ic;
    public final LocationQueryRunnable owner;
    public final String message;

    public LocationToastRunnable(LocationQueryRunnable owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(46795, this) != null) {
            return;
        }
        // The message is the raw response body, shown unparsed. The duration value is passed
        // straight to ToastBuilder.
        ToastBuilder.makeText(AppContextHolder.getAppContext(), this.message).setDuration(3).show();
    }
}
