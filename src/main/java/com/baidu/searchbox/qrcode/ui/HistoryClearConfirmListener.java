/*
 * Runs when the clear dialog's confirm button is pressed. It wipes all history through the view,
 * then makes the clear button unclickable and shows it in the disabled color.
 */
package com.baidu.searchbox.qrcode.ui;

import android.content.DialogInterface;

import com.baidu.searchbox.qrcode.utils.ResUtils;
import com.baidu.titan.runtime.Interceptable;

/**
 * Handle clear button click event.
 */
public class HistoryClearConfirmListener implements DialogInterface.OnClickListener {

    public static Interceptable $ic;

    public final HistoryView historyView;

    public HistoryClearConfirmListener(HistoryView instance) {

        historyView = instance;
    }

    public void onClick(DialogInterface dialog, int which) {

        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLI(39603, this, dialog, which) != null) {
            return;
        }

        historyView.clearAllHistory();

        // Clickability is turned off and the color comes from a resource looked up by name.
        // HistoryUpdateTask turns both back on once records are loaded again into a non-empty
        // list.
        historyView.clearButton.setClickable(false);
        int colorId = ResUtils.getColorResId(historyView.getContext(), "barcode_result_share_color_disable");
        historyView.clearButton.setTextColor(historyView.getResources().getColor(colorId));
    }

}
