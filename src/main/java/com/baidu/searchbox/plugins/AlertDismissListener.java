/*
 * Finishes the owning PluginAlertActivity when its dialog is dismissed, by a button or any other
 * way; a non-null result from the static $ic hook skips the finish.
 */
package com.baidu.searchbox.plugins;

import android.content.DialogInterface;

import com.baidu.titan.runtime.Interceptable;

/**
 * Dismiss接口
 * 
 * @see {@code android.content.DialogInterface.OnDismissListener}.
 * 
 *
 */
public class AlertDismissListener implements DialogInterface.OnDismissListener {
    public static Interceptable $ic;
    public final PluginAlertActivity alertActivity;

    public AlertDismissListener(final PluginAlertActivity activity) {
        alertActivity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(35744, this, dialog) == null) {
            alertActivity.finish();
        }
    }

}
