/*
 * Clears the check-update preference's subtitle on the fragment held by an
 * AboutUpdateCallbackWithToast, then shows the bad-network toast in the given activity. That
 * callback's onResume posts it through runOnUiThread, so both view changes run on the UI thread.
 */
package com.baidu.searchbox;

import android.app.Activity;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.titan.runtime.Interceptable;

public class AboutBadNetToastRunnable implements Runnable {
    /** Titan patch hook, checked before each method body runs. */
    public static Interceptable $ic;
    public final AboutUpdateCallbackWithToast callback;
    public final Activity activity;

    public AboutBadNetToastRunnable(AboutUpdateCallbackWithToast callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(33138, this) != null) {
            return;
        }
        // The subtitle is cleared by passing an empty string, not a resource id.
        this.callback.fragment.checkUpdatePref.setSubTitle("");
        ToastBuilder.makeText(this.activity, R.string.update_toast_bad_net).show();
    }
}
