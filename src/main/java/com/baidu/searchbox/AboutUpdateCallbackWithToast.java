/*
 * Uses the same dispatch as the plain update callback, but all three results reach the UI thread
 * instead of only two. Each method consults the static hook first, then fetches the fragment's
 * activity and, if it is attached, posts a runnable. The network-error and no-update runnables
 * also receive that activity; the update-found runnable gets only this callback.
 */
package com.baidu.searchbox;

import android.app.Activity;

import com.baidu.searchbox.update.UpdateInfo;
import com.baidu.searchbox.update.UpdateStateListener;
import com.baidu.titan.runtime.Interceptable;

/**
 * Like AboutUpdateCallback, but with toasts: onUpdateInfo sets the new-package subtitle, onNoUpdate
 * shows already-latest, and onNetworkError shows the bad-network message.
 */
public class AboutUpdateCallbackWithToast implements UpdateStateListener {
    /** Titan patch hook, checked before each method body runs. */
    public static Interceptable $ic;
    /**
     * This is the fragment whose attached activity each callback checks before posting work.
     */
    public final AboutBaiduSettingsActivity.AboutPreferenceFragment fragment;

    public AboutUpdateCallbackWithToast(AboutBaiduSettingsActivity.AboutPreferenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdateInfo(UpdateInfo updateInfo) {
        Interceptable interceptable = $ic;
        // A non-null hook result replaces the whole body below.
        if (interceptable != null && interceptable.invokeL(30649, this, updateInfo) != null) {
            return;
        }
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new AboutUpdateFoundSubtitleRunnable(this));
        }
    }

    @Override
    public void onNetworkError() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(30651, this) != null) {
            return;
        }
        // A detached fragment yields null here, and the result is then silently ignored.
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            // The activity that passed the null check is handed to the runnable together with this
            // callback.
            activity.runOnUiThread(new AboutBadNetToastRunnable(this, activity));
        }
    }

    @Override
    public void onNoUpdate() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(30650, this) != null) {
            return;
        }
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            // This branch also passes the activity along, unlike the update-found branch above.
            activity.runOnUiThread(new AboutLatestToastRunnable(this, activity));
        }
    }
}
