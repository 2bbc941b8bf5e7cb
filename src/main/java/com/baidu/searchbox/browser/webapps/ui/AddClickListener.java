/*
 * Handles the add button of the add-to-home-screen dialog, and does nothing unless the static
 * shortcut info in AddToHomeScreenDialog has been filled in. It copies the edited title into that
 * info and has WebappShortcutManager create the shortcut. It then records the page in
 * VisitInfoTable; an AddResultCallback reports statistics when that write finishes. Finally it
 * notifies the caller's listener and shows the follow-up note.
 */
package com.baidu.searchbox.browser.webapps.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.browser.webapps.data.VisitInfo;
import com.baidu.searchbox.browser.webapps.data.VisitInfoTable;
import com.baidu.searchbox.browser.webapps.util.WebappShortcutManager;

public final class AddClickListener implements DialogInterface.OnClickListener {
    public final EditText titleEdit;
    public final Activity activity;
    public final BdSailorWebView webView;
    public final String source;
    public final AddToHomeScreenDialog.DialogEventListener listener;
    public final boolean showFlag;

    public AddClickListener(EditText titleEdit, Activity activity
            , BdSailorWebView webView
            , String source
            , AddToHomeScreenDialog.DialogEventListener listener
            , boolean showFlag) {
        this.titleEdit = titleEdit;
        this.activity = activity;
        this.webView = webView;
        this.source = source;
        this.listener = listener;
        this.showFlag = showFlag;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The shared info is set only by ShortcutDataListener, so pressing add before the page
        // data has arrived creates nothing.
        if (AddToHomeScreenDialog.getShortcutInfo() != null) {
            // The title the user typed is stored in the info's scope field, which then serves as
            // the note's title.
            AddToHomeScreenDialog.getShortcutInfo().scope = titleEdit
                    .getText().toString();
            WebappShortcutManager.createShortcut(
                    activity,
                    AddToHomeScreenDialog.getShortcutInfo());
            // The visit record is keyed by the page URL, which is also passed on as appID.
            VisitInfo info = new VisitInfo(webView.getUrl());
            info.setAddedTime(System.currentTimeMillis());
            info.setStartUrl(AddToHomeScreenDialog.getShortcutInfo().startUrl);
            info.setAdded(true);
            String title = AddToHomeScreenDialog.getShortcutInfo().scope;
            String appID = info.getUrl();
            String startUrl = AddToHomeScreenDialog.getShortcutInfo().startUrl;
            VisitInfoTable.insertOrUpdate(activity
                    , info
                    , null
                    , new AddResultCallback(this, appID, startUrl));
            if (listener != null) {
                listener.onAdded();
            }
            // The flag is read before markUsed so that the first add passes false to the note;
            // later adds pass true.
            boolean isUsedToAdded = AddToHomeScreenDialog.isUsedToAdded();
            AddToHomeScreenDialog.showNoteDialog(activity
                    , title, isUsedToAdded, source, appID, startUrl
                    , showFlag);
            if (!isUsedToAdded) {
                AddToHomeScreenDialog.markUsed();
            }
        }
    }
}
