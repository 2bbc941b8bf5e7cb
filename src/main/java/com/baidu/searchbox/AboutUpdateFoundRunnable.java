/*
 * Runs on the UI thread after AboutUpdateCallback.onUpdateInfo and changes the check-update
 * subtitle to the found-newer-package text. No UpdateInfo reaches it, so only the fact that an
 * update exists is shown.
 */
package com.baidu.searchbox;

import com.baidu.titan.runtime.Interceptable;

public class AboutUpdateFoundRunnable implements Runnable {
    /** Titan patch hook, checked before each method body runs. */
    public static Interceptable $ic;
    public final AboutUpdateCallback callback;

    public AboutUpdateFoundRunnable(AboutUpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(25190, this) != null) {
            return;
        }
        this.callback.fragment.checkUpdatePref.setSubTitle(R.string.find_high_package_preference_subtitle);
    }
}
