/*
 * Shows a loaded contacts list: only a non-null, non-empty list hides the progress bar, shows the
 * footer and replaces the adapter data, so for an empty result the screen, progress bar included,
 * is left as it was.
 */
package com.baidu.searchbox.sociality;

import android.view.View;

import java.util.List;

public class ShowLoadedContactsRunnable implements Runnable {
    public final ImportAdressBookActivity.ContactsCallback callback;
    public final List contacts;

    public ShowLoadedContactsRunnable(ImportAdressBookActivity.ContactsCallback callback, List list) {
        this.callback = callback;
        contacts = list;
    }

    @Override
    public void run() {
        if (contacts != null && contacts.size() > 0) {
            callback.activity.showProgressBar(false);
            callback.activity.footerView.setVisibility(View.VISIBLE);
            callback.adapter.setData(contacts);
        }
    }
}
