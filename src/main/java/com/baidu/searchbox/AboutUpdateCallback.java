/*
 * Receives the results of an update check for the about-settings fragment and moves the two
 * results that change the screen onto the UI thread. Each callback first asks the static hook, and
 * a non-null answer replaces the body. Otherwise the callback reads the fragment's current
 * activity. If one is attached, it posts a runnable built with this callback. A network error does
 * nothing beyond the hook check.
 */
package com.baidu.searchbox;

import android.app.Activity;

import com.baidu.searchbox.update.UpdateInfo;
import com.baidu.searchbox.update.UpdateStateListener;
import com.baidu.titan.runtime.Interceptable;

/**
 * Maps update callbacks to the check-update subtitle: onUpdateInfo shows the new-package text,
 * onNoUpdate the already-latest text, onNetworkError nothing.
 */
public class AboutUpdateCallback implements UpdateStateListener {
    /** Titan patch hook, checked before each method body runs. */
    public static Interceptable $ic;
    /**
     * Only the fragment is kept; its activity is looked up again on every callback rather than
     * stored.
     */
    public final AboutBaiduSettingsActivity.AboutPreferenceFragment fragment;

    public AboutUpdateCallback(AboutBaiduSettingsActivity.AboutPreferenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdateInfo(UpdateInfo updateInfo) {
        Interceptable interceptable = $ic;
        // A non-null result from the hook means the call was handled there, so the body below is
        // skipped.
        if (interceptable != null && interceptable.invokeL(25148, this, updateInfo) != null) {
            return;
        }
        Activity activity = this.fragment.getActivity();
        // getActivity returns null once the fragment is detached, so a result that arrives after
        // the screen closes is dropped instead of throwing.
        if (activity != null) {
            // runOnUiThread runs the runnable at once when already on the UI thread and otherwise
            // posts it, so the views are touched only on that thread.
            activity.runOnUiThread(new AboutUpdateFoundRunnable(this));
        }
    }

    @Override
    public void onNetworkError() {
        Interceptable interceptable = $ic;
        // With no hook installed this method has no effect, so a failed check leaves the subtitle
        // unchanged.
        if (interceptable != null && interceptable.invokeV(25150, this) != null) {
            return;
        }
    }

    @Override
    public void onNoUpdate() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(25149, this) != null) {
            return;
        }
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new AboutLatestSubtitleRunnable(this));
        }
    }
}
