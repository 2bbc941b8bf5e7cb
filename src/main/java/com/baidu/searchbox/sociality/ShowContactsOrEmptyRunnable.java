package com.baidu.searchbox.sociality;

import android.view.View;

import com.baidu.searchbox.R;

import java.util.List;

public class ShowContactsOrEmptyRunnable implements Runnable {
    public final ImportAdressBookActivity.ContactsCallback callback;
    public final List contacts;

    public ShowContactsOrEmptyRunnable(ImportAdressBookActivity.ContactsCallback callback, List list) {
        this.callback = callback;
        contacts = list;
    }

    @Override
    public void run() {
        // Empty relations show the no-relation empty view. The progress bar and footer loading
        // finish in both branches.
        if (contacts != null && contacts.size() > 0) {
            ImportAdressBookActivity.ContactsCallback.getAdapter(callback).updateRelations(contacts);
        } else {
            ImportAdressBookActivity.getEmptyView(callback.activity).setTitle(R.string.socialtiy_address_book_relation_null);
            ImportAdressBookActivity.getEmptyView(callback.activity).setIcon(R.drawable.empty_icon_noattention);
            ImportAdressBookActivity.getEmptyView(callback.activity).setVisibility(View.VISIBLE);
        }
        callback.activity.showProgressBar(false);
        ImportAdressBookActivity.getListView(callback.activity).finishLoading(ImportAdressBookActivity.getFooterView(callback.activity));
    }
}
