/*
 * Handles the OK button of the add-to-home-screen note dialog by reporting a confirm event with
 * the source, url and extra of the task that built the dialog. It ignores which button index
 * arrived.
 */
package com.baidu.searchbox.browser.webapps.ui;

import android.content.DialogInterface;

public class NoteDialogClickListener implements DialogInterface.OnClickListener {
    public final AddToHomeScreenTask task;

    public NoteDialogClickListener(AddToHomeScreenTask addToHomeScreenTask) {
        this.task = addToHomeScreenTask;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        AddToHomeScreenDialog.reportEvent("note_dialog_confirm", "", this.task.source, this.task.url, this.task.extra);
    }
}
