/*
 * Sets the check-update preference subtitle to the already-latest text. AboutUpdateCallback posts
 * it from onPause through runOnUiThread, and it reaches the fragment through that callback's
 * public field.
 */
package com.baidu.searchbox;

import com.baidu.titan.runtime.Interceptable;

public class AboutLatestSubtitleRunnable implements Runnable {
    /** Titan patch hook, checked before each method body runs. */
    public static Interceptable $ic;
    public final AboutUpdateCallback callback;

    public AboutLatestSubtitleRunnable(AboutUpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(25305, this) != null) {
            return;
        }
        this.callback.fragment.checkUpdatePref.setSubTitle(R.string.update_subtitle_already_latest);
    }
}
