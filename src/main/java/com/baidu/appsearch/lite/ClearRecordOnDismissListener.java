/*
 * Resets FastUtil's last record time whenever the attached dialog is dismissed.
 */
package com.baidu.appsearch.lite;

import android.content.DialogInterface;

import com.baidu.android.common.util.FastUtil;
import com.baidu.titan.runtime.Interceptable;

public class ClearRecordOnDismissListener implements DialogInterface.OnDismissListener {
    public static Interceptable $ic;

    public final DownloadDialog host;
    
    public ClearRecordOnDismissListener(DownloadDialog host) {
        this.host = host;
    }
    
    @Override
    public void onDismiss(DialogInterface dialog) {
        Interceptable interceptable = $ic;
        // A non-null result from the $ic hook means the dismissal was handled there, and the reset
        // is skipped.
        if (interceptable != null && interceptable.invokeL(6607, this, dialog) != null) {
            return;
        }
        FastUtil.clearLastRecordTime();
    }
}
