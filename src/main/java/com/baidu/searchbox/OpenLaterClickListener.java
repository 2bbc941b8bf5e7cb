/*
 * Dialog button handler for the "open later" choice. It shows the concern_refresh_open_later toast
 * with the application context, then passes the activity to OpenDingWidgetRefreshActivity.a.
 * Unlike the success handler, it does not touch the ding widget setting in SwitchSettings.
 */
package com.baidu.searchbox;

import android.content.DialogInterface;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.titan.runtime.Interceptable;

public class OpenLaterClickListener implements DialogInterface.OnClickListener {
    public static Interceptable $ic;
    public final OpenDingWidgetRefreshActivity activity;

    public OpenLaterClickListener(OpenDingWidgetRefreshActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(9624, this, dialog, which) == null) {
            ToastBuilder.makeText(activity.getApplicationContext(), R.string.concern_refresh_open_later).showToast();
            OpenDingWidgetRefreshActivity.a(activity);
        }
    }

}
