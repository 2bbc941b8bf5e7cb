/*
 * Click listener that only sets the owning PluginAlertActivity's result to RESULT_OK, without
 * finishing it and, unlike AlertConfirmListener, without looking at the alert action; a non-null
 * result from the static $ic hook skips setting the result.
 */
package com.baidu.searchbox.plugins;

import android.app.Activity;
import android.content.DialogInterface;

import com.baidu.titan.runtime.Interceptable;

/**
 * OK接口 {@code android.content.DialogInterface.OnClickListener}
 * 
 *
 */
public class AlertResultListener implements DialogInterface.OnClickListener {
    public static Interceptable $ic;
    public final PluginAlertActivity alertActivity;

    public AlertResultListener(final PluginAlertActivity activity) {
        alertActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(35772, this, dialog, which) == null) {
            alertActivity.setResult(Activity.RESULT_OK);
        }
    }

}
