/*
 * Handles the clear-history button. An installed callback client may take over the click, and only
 * when it does not is the view's confirmation dialog shown.
 */
package com.baidu.searchbox.qrcode.ui;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

/**
 * Handle history clear button click event.
 */
public class HistoryClearClickListener implements View.OnClickListener {

    public static Interceptable $ic;

    public final HistoryView historyView;

    public HistoryClearClickListener(HistoryView instance) {

        historyView = instance;
    }

    public void onClick(View v) {

        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(39590, this, v) != null) {
            return;
        }

        if (historyView.mCallbackClient != null) {

            // A true return means the client consumed the click, so the dialog is skipped. A false
            // return or no client falls through to showHistoryDialog.
            if (historyView.mCallbackClient.onHistoryClearClick(v)) {

                return;
            }
        }

        historyView.showHistoryDialog();
    }

}
