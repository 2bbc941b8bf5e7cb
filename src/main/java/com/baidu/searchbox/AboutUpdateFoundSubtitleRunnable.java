/*
 * Makes the same subtitle change as AboutUpdateFoundRunnable, showing the found-newer-package
 * text, but reaches the fragment through an AboutUpdateCallbackWithToast. That callback posts it
 * from onUpdateInfo via runOnUiThread, and it shows no toast.
 */
package com.baidu.searchbox;

import com.baidu.titan.runtime.Interceptable;

public class AboutUpdateFoundSubtitleRunnable implements Runnable {
    /** Titan patch hook, checked before each method body runs. */
    public static Interceptable $ic;
    public final AboutUpdateCallbackWithToast callback;

    public AboutUpdateFoundSubtitleRunnable(AboutUpdateCallbackWithToast callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(32068, this) != null) {
            return;
        }
        this.callback.fragment.checkUpdatePref.setSubTitle(R.string.find_high_package_preference_subtitle);
    }
}
