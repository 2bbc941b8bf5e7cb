/*
 * Confirm-button handler for deleting every selected history entry. It shows the progress dialog,
 * then builds an Rx chain: one dummy emission moves to the IO scheduler, DeleteFunction deletes
 * the keys there, and DeleteDoneAction closes the dialog and notifies the callback back on the
 * main thread.
 */
package com.baidu.searchbox.bookmark.history;

import android.content.DialogInterface;

import com.baidu.searchbox.bookmark.BookmarkStatistics;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;

public class MultiDeleteListener implements DialogInterface.OnClickListener {
    public static Interceptable $ic;
    public final HistorySearchFragment owner;

    public MultiDeleteListener(HistorySearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Interceptable interceptable = $ic;
        if (!(interceptable == null || interceptable.invokeLI(41136, this, dialog, which) == null)) {
            return;
        }
        // With no adapter, no dialog is shown and nothing is deleted, yet the statistics event
        // below is still reported.
        if (HistorySearchFragment.getAdapter(this.owner) != null) {
            // The selected keys are copied into a new ArrayList at click time, so the background
            // deletion works on that snapshot.
            HistorySearchFragment.getProgressDialog(this.owner).show();
            // Delete the selected entries off the main thread, then finish up on the main thread
            Observable.just("").subscribeOn(rx.schedulers.Schedulers.io()).map(new DeleteFunction(this, new ArrayList(HistorySearchFragment.getAdapter(this.owner).getSelectedKeys()))).observeOn(AndroidSchedulers.mainThread()).subscribe(new DeleteDoneAction(this));
        }
        BookmarkStatistics.reportFromEvent("HistabClk", "multi_delete");
    }
}
