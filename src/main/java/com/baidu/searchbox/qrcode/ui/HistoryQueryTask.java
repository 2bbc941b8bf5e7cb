/*
 * Loads up to 50 barcode history records from BarcodeControl. When any exist, it posts a
 * HistoryUpdateTask to the HistoryView so the list is filled in on that view's thread.
 */
package com.baidu.searchbox.qrcode.ui;

import android.content.Context;

import com.baidu.searchbox.qrcode.history.BarcodeControl;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

/**
 * Queries history records.
 */
public class HistoryQueryTask implements Runnable {

    public static Interceptable $ic;

    public final HistoryView historyView;

    public final Context context;

    public HistoryQueryTask(HistoryView view, Context context) {
        this.historyView = view;
        this.context = context;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(39605, this) != null) {
            return;
        }
        // A null or empty result posts nothing, so the list and the clear button keep their
        // current state.
        List entities = BarcodeControl.getInstance(context).queryLimit(50);
        if (null != entities && !entities.isEmpty()) {
            historyView.post(new HistoryUpdateTask(this, entities));
        }
    }

}
