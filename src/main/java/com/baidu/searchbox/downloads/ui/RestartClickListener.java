/*
 * Dialog button handler that holds one download id and, when pressed, forwards it to the restart
 * callback of the adapter's current action listener; the unavailable-file dialog creates it as the
 * negative button.
 */
package com.baidu.searchbox.downloads.ui;

import android.content.DialogInterface;

import com.baidu.titan.runtime.Interceptable;

/**
 * Asks the adapter's action listener to restart the given download.
 */
public class RestartClickListener implements DialogInterface.OnClickListener {
    public static Interceptable $ic;
    public final DownloadedCategoryAdapter adapter;
    public final long itemId;

    public RestartClickListener(DownloadedCategoryAdapter adapter, long itemId) {
        this.adapter = adapter;
        this.itemId = itemId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Interceptable interceptable = $ic;
        // A non-null result from the static hook replaces the body; otherwise nothing happens if
        // the adapter has no action listener at press time.
        if (interceptable != null && interceptable.invokeLI(8035, this, dialog, which) != null) {
            return;
        }
        if (adapter.actionListener != null) {
            adapter.actionListener.onRestartClicked(itemId);
        }
    }
}
