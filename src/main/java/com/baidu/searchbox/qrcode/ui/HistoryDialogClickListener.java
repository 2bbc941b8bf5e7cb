/*
 * Dialog button listener bound to a HistoryView. Apart from the $ic hook it performs no action, so
 * pressing its button changes neither the history nor the view.
 */
package com.baidu.searchbox.qrcode.ui;

import android.content.DialogInterface;

import com.baidu.titan.runtime.Interceptable;

/**
 * Handle dialog button click event.
 */
public class HistoryDialogClickListener implements DialogInterface.OnClickListener {

    public static Interceptable $ic;

    public final HistoryView historyView;

    public HistoryDialogClickListener(HistoryView instance) {

        historyView = instance;

    }

    public void onClick(DialogInterface dialog, int which) {

        Interceptable interceptable = $ic;
        // Only the hook may act here. With $ic null the method just returns.
        if (interceptable != null && interceptable.invokeLI(39592, this, dialog, which) != null) {
            return;
        }
    }

}
