/*
 * Puts a finished relations result on screen: a non-null, non-empty list is handed to the
 * adapter's buildSections, otherwise the empty view shows the no-relations text and icon. The
 * progress bar is hidden and the loading footer finished whichever branch runs.
 */
package com.baidu.searchbox.sociality;

import android.view.View;

import com.baidu.searchbox.R;

import java.util.List;

public class ShowRelationsOrEmptyRunnable implements Runnable {
    public final ImportAdressBookActivity.ContactsCallback callback;
    public final List contacts;

    public ShowRelationsOrEmptyRunnable(ImportAdressBookActivity.ContactsCallback callback, List list) {
        this.callback = callback;
        contacts = list;
    }

    @Override
    public void run() {
        if (contacts != null && contacts.size() > 0) {
            callback.adapter.buildSections(contacts);
        } else {
            callback.activity.emptyView.setTitle(R.string.socialtiy_address_book_relation_null);
            callback.activity.emptyView.setIcon(R.drawable.empty_icon_noattention);
            callback.activity.emptyView.setVisibility(View.VISIBLE);
        }
        callback.activity.showProgressBar(false);
        callback.activity.listView.finishLoading(callback.activity.footerView);
    }
}
