/*
 * Deletes the history entries selected in the fragment when the confirm dialog's button is
 * clicked, bracketing the call with the progress dialog and then notifying the callback and
 * logging a "delete" statistics event. The which argument is ignored.
 */
package com.baidu.searchbox.bookmark.history;

import android.content.DialogInterface;

import com.baidu.searchbox.bookmark.BookmarkStatistics;
import com.baidu.searchbox.sync.business.history.VisitHistoryManager;
import com.baidu.titan.runtime.Interceptable;

public class HistoryDeleteListener implements DialogInterface.OnClickListener {
    public static Interceptable $ic;
    public final HistorySearchFragment owner;

    public HistoryDeleteListener(HistorySearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Interceptable interceptable = $ic;
        if (!(interceptable == null || interceptable.invokeLI(41132, this, dialog, which) == null)) {
            return;
        }
        HistorySearchFragment.getProgressDialog(this.owner).show();
        // Passes whatever the fragment currently holds as its selected key straight to the history
        // manager.
        VisitHistoryManager.getInstance().deleteHistory(HistorySearchFragment.getSelectedKey(this.owner));
        HistorySearchFragment.getProgressDialog(this.owner).dismiss();
        if (HistorySearchFragment.getCallback(this.owner) != null) {
            // Only onEditFinished is called here; the clear-all listener also calls
            // onEditModeEnter first.
            HistorySearchFragment.getCallback(this.owner).onEditFinished();
        }
        BookmarkStatistics.reportFromEvent("HistabClk", "delete");
    }
}
