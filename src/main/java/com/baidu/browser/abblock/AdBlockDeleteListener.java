/*
 * Dialog button handler that deletes the hosts checked in the website list, then refreshes the
 * list and leaves edit mode.
 */
package com.baidu.browser.abblock;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

public class AdBlockDeleteListener implements DialogInterface.OnClickListener {

    public final AdBlockWebsiteActivity activity;

    public AdBlockDeleteListener(AdBlockWebsiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The checked ids are used as positions; AdBlockWebsiteAdapter returns each position as
        // its id, so the cast to int gives the row to read the host from.
        long[] checkedItemIds = AdBlockWebsiteActivity.getListView(activity).getCheckedItemIds();
        List<String> hosts = new ArrayList<>();
        for (long id : checkedItemIds) {
            String host = (String) AdBlockWebsiteActivity.getListView(activity)
                    .getItemAtPosition((int) id);
            hosts.add(host);
        }

        // The refresh comes after the deletion, and edit mode is left last.
        AdBlockManager.deleteHosts(activity, hosts);
        AdBlockWebsiteActivity.refreshList(activity);
        activity.exitEditMode();
    }
}
