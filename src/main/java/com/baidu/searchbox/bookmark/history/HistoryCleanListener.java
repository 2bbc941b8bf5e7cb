/*
 * Clears all visit history when the confirm dialog's button is clicked. It shows the fragment's
 * progress dialog, clears the history through VisitHistoryManager, dismisses the dialog, tells the
 * fragment's callback the edit is done, and logs a statistics event. The which argument is
 * ignored.
 */
package com.baidu.searchbox.bookmark.history;

import android.content.DialogInterface;

import com.baidu.searchbox.bookmark.BookmarkStatistics;
import com.baidu.searchbox.sync.business.history.VisitHistoryManager;
import com.baidu.titan.runtime.Interceptable;

public class HistoryCleanListener implements DialogInterface.OnClickListener {
    public static Interceptable $ic;
    public final HistorySearchFragment owner;

    public HistoryCleanListener(HistorySearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Interceptable interceptable = $ic;
        if (!(interceptable == null || interceptable.invokeLI(41134, this, dialog, which) == null)) {
            return;
        }
        HistorySearchFragment.getProgressDialog(this.owner).show();
        // Runs in the same call between show and dismiss, so the dialog is closed as soon as
        // clearHistory returns.
        VisitHistoryManager.getInstance().clearHistory();
        HistorySearchFragment.getProgressDialog(this.owner).dismiss();
        // The callback may be null; when it is, only the clear and the statistics report take
        // effect.
        if (HistorySearchFragment.getCallback(this.owner) != null) {
            HistorySearchFragment.getCallback(this.owner).onEditModeEnter();
            HistorySearchFragment.getCallback(this.owner).onEditFinished();
        }
        // Reports the "clean_history" value under the "HistabClk" event.
        BookmarkStatistics.reportFromEvent("HistabClk", "clean_history");
    }
}
