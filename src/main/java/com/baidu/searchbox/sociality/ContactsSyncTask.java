/*
 * Runs one contacts sync pass on a ContactsUploader. It loads the phone contacts first and
 * destroys the uploader if loading fails or no names were found, telling each registered listener
 * in the empty case. Otherwise the uploader's sync type picks the next step: a direct relation
 * fetch, or an upload of the first page sized by a stored limit.
 */
package com.baidu.searchbox.sociality;

import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.util.PreferenceUtils2;

import java.util.HashSet;

public class ContactsSyncTask implements Runnable {

    /**
     * Uploader whose contact list, listeners and batch size this task reads and sets through
     * ContactsUploader's static helpers.
     */
    public final ContactsUploader syncHolder;

    public ContactsSyncTask(ContactsUploader syncHolder) {
        this.syncHolder = syncHolder;
    }

    @Override
    public void run() {
        if (ContactsUploader.DEBUG) {
            Log.d(ContactsUploader.TAG, "id" + Thread.currentThread().getId());
        }

        boolean isLoaded = ContactsUploader.callReadPhoneContacts(syncHolder);
        if (!isLoaded) {
            syncHolder.destroy();
            return;
        }

        if (ContactsUploader.getContactNames(syncHolder).size() == 0) {
            HashSet<ContactsUploader.ContactsListener<?>> listeners = ContactsUploader.getListeners(syncHolder);
            for (ContactsUploader.ContactsListener listener : listeners) {
                listener.onError(1, AppContextHolder.getAppContext().getString(R.string.sociality_contacts_null));
            }
            syncHolder.destroy();
        } else {
            SocialityHttpMethodUtils.Type type = ContactsUploader.callResolveSyncType(syncHolder);
            if (type == SocialityHttpMethodUtils.Type.GET_DIRECT) {
                syncHolder.fetchRelationPage(-1, 0);
            } else if (type == SocialityHttpMethodUtils.Type.UP_AND_GET) {
                // The limit is stored as a string: "50" sets a batch size of 50, while an empty
                // value or text that does not parse falls back to 100.
                String str = PreferenceUtils2.getString("pref_sociality_limit", "");
                if (!TextUtils.isEmpty(str)) {
                    try {
                        ContactsUploader.setBatchSize(syncHolder, Integer.valueOf(str));
                    } catch (Exception e) {
                        e.printStackTrace();
                        ContactsUploader.setBatchSize(syncHolder, 100);
                    }
                } else {
                    ContactsUploader.setBatchSize(syncHolder, 100);
                }
                ContactsUploader.callUploadPage(syncHolder, ContactsUploader.getBatchSize(syncHolder));
            }
        }
    }
}
