/*
 * Dialog click handler that holds a status handler. When clicked, it only passes the dialog and
 * the button to the static $ic hook if one is set; otherwise it has no effect.
 */
package com.baidu.searchbox.feed.template.appdownload;

import android.content.DialogInterface;

import com.baidu.titan.runtime.Interceptable;

public class DownloadCancelListener implements DialogInterface.OnClickListener {
    public static Interceptable $ic;
    /**
     * Stored handler; onClick does not read it.
     */
    public final BaseAdAppDownloadPresenter.DefaultStatusHandler callback;

    public DownloadCancelListener(BaseAdAppDownloadPresenter.DefaultStatusHandler callback) {
        this.callback = callback;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeLI(14036, this, dialog, which);
        }
    }
}
