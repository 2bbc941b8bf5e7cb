/*
 * Handles a tap on one contact row by opening the SMS app addressed to that contact's phone, with
 * an invitation text built from a string resource and the signed-in account's display name. It
 * then records statistics event "018819".
 */
package com.baidu.searchbox.sociality;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.baidu.android.app.account.plugin.AccountPluginManager;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.clickrank.StatisticsHelper;

public class InviteSmsClickListener implements View.OnClickListener {
    public final ImportAdressBookActivity.AddressBookAdapter adapter;
    public final ContactsUploader.ContactItem item;

    public InviteSmsClickListener(ImportAdressBookActivity.AddressBookAdapter adapter, ContactsUploader.ContactItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The smsto: scheme with ACTION_VIEW sets the recipient; the message text goes in the
        // sms_body extra.
        Uri uri = Uri.parse("smsto:" + item.contact.phone);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.putExtra("sms_body", adapter.activity.getString(R.string.sociality_invite_note,
                AccountPluginManager.getInstance(adapter.activity).getDisplayName()));
        adapter.activity.startActivity(intent);
        StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "018819");
    }

}
