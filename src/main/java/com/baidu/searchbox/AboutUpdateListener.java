/*
 * Relays the outcome of an update check to AboutActivity. Each of the three callbacks posts its
 * own runnable through runOnUiThread, so the About screen's UI work runs on the main thread
 * whichever thread makes the callback. Each callback passes this listener to its runnable, and an
 * installed interceptor can cut a callback short before anything is posted.
 */
package com.baidu.searchbox;

import com.baidu.searchbox.update.UpdateInfo;
import com.baidu.searchbox.update.UpdateStateListener;
import com.baidu.titan.runtime.Interceptable;

public class AboutUpdateListener implements UpdateStateListener {
    /**
     * When set, each callback first hands its call to this hook and returns without posting
     * anything if the hook gives a non-null result.
     */
    public static Interceptable $ic;
    public final AboutActivity activity;

    public AboutUpdateListener(AboutActivity aboutActivity) {
        this.activity = aboutActivity;
    }

    @Override // com.baidu.searchbox.update.UpdateStateListener
    public void onUpdateInfo(UpdateInfo updateInfo) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(9612, this, updateInfo) != null) {
            return;
        }
        this.activity.runOnUiThread(new AboutUpdateInfoRunnable(this));
    }

    @Override // com.baidu.searchbox.update.UpdateStateListener
    public void onNoUpdate() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(9613, this) != null) {
            return;
        }
        this.activity.runOnUiThread(new AboutUpdateLatestRunnable(this));
    }

    @Override // com.baidu.searchbox.update.UpdateStateListener
    public void onNetworkError() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(9614, this) != null) {
            return;
        }
        this.activity.runOnUiThread(new AboutUpdateFailedRunnable(this));
    }
}
