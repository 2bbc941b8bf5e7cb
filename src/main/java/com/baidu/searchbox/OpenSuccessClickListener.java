/*
 * Dialog button handler for the success choice. It persists the opened state of the ding widget in
 * SwitchSettings before confirming with a toast and passing the activity to
 * OpenDingWidgetRefreshActivity.a. So the setting is already saved by the time that static method
 * runs.
 */
package com.baidu.searchbox;

import android.content.DialogInterface;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.titan.runtime.Interceptable;

public class OpenSuccessClickListener implements DialogInterface.OnClickListener {
    public static Interceptable $ic;
    public final OpenDingWidgetRefreshActivity activity;

    public OpenSuccessClickListener(OpenDingWidgetRefreshActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(9626, this, dialog, which) == null) {
            // Order is setDingWidgetOpened(true), then the toast, then a(activity). The toast uses the application
            // context, not the activity.
            SwitchSettings.getInstance(activity.getApplicationContext()).setDingWidgetOpened(true);
            ToastBuilder.makeText(activity.getApplicationContext(), R.string.concern_refresh_open_succ).showToast();
            OpenDingWidgetRefreshActivity.a(activity);
        }
    }
}
