/*
 * Restores the About screen's update button after a failed check. The button becomes clickable
 * again, its label returns to the check-update text, and a bad-network toast appears. All of this
 * goes through the activity held by the given AboutUpdateListener.
 */
package com.baidu.searchbox;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.titan.runtime.Interceptable;

public class AboutUpdateFailedRunnable implements Runnable {
    /** Titan patch hook, checked before each method body runs. */
    public static Interceptable $ic;
    public final AboutUpdateListener updateListener;

    public AboutUpdateFailedRunnable(AboutUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(24559, this) != null) {
            return;
        }
        this.updateListener.activity.updateButton.setClickable(true);
        this.updateListener.activity.updateButton.setText(R.string.about_check_update);
        // The same activity serves as the toast's context.
        ToastBuilder.makeText(this.updateListener.activity, R.string.update_toast_bad_net).show();
    }
}
