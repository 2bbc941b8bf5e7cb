/*
 * Marks the check-update preference as already latest and shows a matching toast.
 * AboutUpdateCallbackWithToast posts it from onPause and passes in the activity it has just
 * checked for null.
 */
package com.baidu.searchbox;

import android.app.Activity;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.titan.runtime.Interceptable;

public class AboutLatestToastRunnable implements Runnable {
    /** Titan patch hook, checked before each method body runs. */
    public static Interceptable $ic;
    public final AboutUpdateCallbackWithToast callback;
    public final Activity activity;

    public AboutLatestToastRunnable(AboutUpdateCallbackWithToast callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(33136, this) != null) {
            return;
        }
        // The subtitle is set first and the toast second, both within this one UI-thread task.
        this.callback.fragment.checkUpdatePref.setSubTitle(R.string.update_subtitle_already_latest);
        ToastBuilder.makeText(this.activity, R.string.update_toast_already_latest).show();
    }
}
