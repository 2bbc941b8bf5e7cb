/*
 * Runnable that reports how an add-to-home-screen attempt ended. On success it shows a toast built
 * from a format string and the title. Otherwise it shows a note dialog that cannot be cancelled,
 * with NoteDialogClickListener on its OK button, and reports a shown event. The source, url and
 * extra values are passed on to the reported events.
 */
package com.baidu.searchbox.browser.webapps.ui;

import android.app.Activity;
import android.util.Log;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.browser.webapps.WebAppResourceIds;

public final class AddToHomeScreenTask implements Runnable {
    public final boolean success;
    public final Activity activity;
    public final String title;
    public final String source;
    public final String url;
    public final String extra;
    public final boolean showFlag;

    public AddToHomeScreenTask(boolean success, Activity activity, String title, String source, String url, String extra, boolean showFlag) {
        this.success = success;
        this.activity = activity;
        this.title = title;
        this.source = source;
        this.url = url;
        this.extra = extra;
        this.showFlag = showFlag;
    }

    @Override
    public void run() {
        if (AddToHomeScreenDialog.DEBUG) {
            Log.d("AddToHomeScreenDialog", "showNoteDialogOrToast in runnable");
        }
        // The success path returns right after the toast, so it shows no dialog and reports no
        // event.
        if (this.success) {
            ToastBuilder.makeText(this.activity, String.format(this.activity.getString(WebAppResourceIds.StringIds.add_to_homescreen_success_text), new Object[]{this.title})).show();
            return;
        }
        String string = this.activity.getString(WebAppResourceIds.StringIds.add_to_homescreen_first_note_text);
        // The listener gets this task so the confirm event can reuse the same source, url and
        // extra.
        new BaseDialog.DialogBuilder(this.activity).setCancelable(false).setTitle(WebAppResourceIds.StringIds.add_to_homescreen_note_dialog_title).setMessage(string).setPositiveButton(WebAppResourceIds.StringIds.add_to_homescreen_note_dialog_ok, new NoteDialogClickListener(this)).show(this.showFlag);
        // This is reported once show() has been called, with an empty second argument, the same as
        // the confirm event.
        AddToHomeScreenDialog.reportEvent("note_dialog_shown", "", this.source, this.url, this.extra);
    }
}
