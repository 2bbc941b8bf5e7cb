/*
 * Click handler for a history item's popup action. It closes the popup menu on the shared
 * HistoryView, then removes the item that view has marked as selected.
 */
package com.baidu.searchbox.qrcode.ui;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class HistoryActionClickListener implements View.OnClickListener {

    public static Interceptable $ic;

    public final HistoryView historyView;

    public HistoryActionClickListener(HistoryView instance) {
        this.historyView = instance;
    }

    @Override
    public void onClick(View v) {

        Interceptable interceptable = $ic;
        // When $ic is set and returns a non-null result, the hook takes over the call and nothing
        // below runs.
        if (interceptable != null && interceptable.invokeL(39609, this, v) != null) {
            return;
        }

        historyView.dismissPopupMenu();
        historyView.deleteSelectedItem();
    }
}
