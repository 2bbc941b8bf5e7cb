/*
 * Handles a tap on a contact row's follow button. It hides the button, shows the row's progress
 * bar and marks the contact's relation as pending through its selected flag. It then starts a
 * follow request whose outcome FollowRequestCallback applies, reading this listener's adapter,
 * holder and item.
 */
package com.baidu.searchbox.sociality;

import android.view.View;

import com.baidu.searchbox.clickrank.StatisticsHelper;

public class FollowClickListener implements View.OnClickListener {
    public final ImportAdressBookActivity.AddressBookAdapter adapter;
    public final ImportAdressBookActivity.ItemHolder        holder;
    public final ContactsUploader.ContactItem       item;

    public FollowClickListener(ImportAdressBookActivity.AddressBookAdapter adapter,
                               ImportAdressBookActivity.ItemHolder holder, ContactsUploader.ContactItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        holder.actionView.setVisibility(View.GONE);
        holder.mProgressBar.setVisibility(View.VISIBLE);
        // selected stays true until FollowRequestCallback clears it, on success or on failure.
        item.relation.selected = true;
        FollowRequestCallback callback = new FollowRequestCallback(this);
        SocialityHttpMethodUtils.follow(adapter.activity, item.relation.userKey, item.contact.name, true,
                                                                                    callback);
        // The statistics event is logged when the request is sent, whatever its later outcome.
        StatisticsHelper.onEvent(adapter.activity.getApplicationContext(), "018821", "1");
    }
}
