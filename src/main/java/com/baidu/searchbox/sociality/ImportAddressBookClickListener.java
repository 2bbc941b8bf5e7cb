/*
 * Starts a contacts sync when clicked: it hides the empty view, shows the progress bar, and passes
 * the activity's contacts callback to the shared uploader.
 */
package com.baidu.searchbox.sociality;

import android.view.View;

public class ImportAddressBookClickListener implements View.OnClickListener {

    public final ImportAdressBookActivity activity;

    public ImportAddressBookClickListener(ImportAdressBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.emptyView.setVisibility(View.GONE);
        activity.showProgressBar(true);
        ContactsUploader.getInstance().startSync(
            activity.contactsCallback);
    }
}
