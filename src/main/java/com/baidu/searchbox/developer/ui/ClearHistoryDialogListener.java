/*
 * Click handler on the debug panel that asks for confirmation before the search history is
 * cleared. Only the positive button clears it.
 */
package com.baidu.searchbox.developer.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.baidu.searchbox.search.sug.SugPopupHelper;

/**
 * Debug button that shows the clear-history dialog; its OK clears the search history.
 */
public class ClearHistoryDialogListener implements View.OnClickListener {
    public final DebugPanelView host;

    public ClearHistoryDialogListener(DebugPanelView host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // The dialog is built with the panel view's context.
        new AlertDialog.Builder(host.getContext())
                .setTitle("清除历史")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs only after OK is pressed; cancel has a null listener, so it only
                        // closes the dialog.
                        SugPopupHelper.clearSearchHistory(host.getContext());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
