/*
 * Replaces the HistoryView's list contents with the records loaded by a HistoryQueryTask,
 * re-enables the clear button when the list is non-empty, and tells the adapter to redraw. It
 * reaches the view through its parent task.
 */
package com.baidu.searchbox.qrcode.ui;

import com.baidu.searchbox.qrcode.utils.ResUtils;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class HistoryUpdateTask implements Runnable {

    public static Interceptable $ic;

    public final HistoryQueryTask parentTask;

    public final List results;

    public HistoryUpdateTask(HistoryQueryTask parent, List results) {
        this.parentTask = parent;
        this.results = results;
    }

    @Override
    public void run() {

        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(39607, this) != null) {
            return;
        }

        // Clearing before addAll makes the update a replacement, not an append. For example, 3 old
        // records and 5 new ones leave 5.
        if (!parentTask.historyView.historyList.isEmpty()) {
            parentTask.historyView.historyList.clear();
        }

        parentTask.historyView.historyList.addAll(results);

        // The clear button is restored only when records are present. Otherwise it keeps whatever
        // state it had, such as the disabled look set after a clear.
        if (!parentTask.historyView.historyList.isEmpty()) {
            int colorId = ResUtils.getColorResId(parentTask.historyView.getContext(), "barcode_result_share_color");
            parentTask.historyView.clearButton.setTextColor(parentTask.historyView.getResources()
                    .getColor(colorId));
            parentTask.historyView.clearButton.setClickable(true);
        }

        // Runs on every update so the adapter redraws from the new list contents.
        parentTask.historyView.adapter.notifyDataSetChanged();
    }
}
