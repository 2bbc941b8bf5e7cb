/*
 * Confirms a batch delete from a dialog. On click it closes the dialog, asks the edit activity's
 * adapter to remove the selected entries, then logs a "FavtabClk" statistics event.
 */
package com.baidu.searchbox.bookmark;

import android.content.DialogInterface;

import com.baidu.titan.runtime.Interceptable;

public class BatchDeleteListener implements DialogInterface.OnClickListener {
    public static Interceptable $ic;

    public final FavorBaseEditActivity activity;

    public BatchDeleteListener(FavorBaseEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface di, int which) {
        Interceptable interceptable = $ic;
        // A non-null result from the static $ic hook replaces the whole click handling.
        if (interceptable != null && interceptable.invokeLI(41470, this, di, which) != null) {
            return;
        }
        // Dismisses first. The delete is skipped without an adapter, but the click is still
        // reported.
        di.dismiss();
        if (activity.adapter != null) {
            activity.adapter.deleteSelected(this.activity);
        }
        // This runs after deleteSelected, so the adapter's edit state once the delete has finished
        // decides between "multi_delete" and "delete".
        String eventSource = activity.adapter != null && activity.adapter.isEditable() ? "multi_delete" : "delete";
        BookmarkStatistics
                .reportFromEvent("FavtabClk", eventSource);
    }
}
