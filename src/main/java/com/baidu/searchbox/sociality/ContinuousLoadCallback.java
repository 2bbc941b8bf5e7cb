/*
 * Handles each page of friend-relation results for a ContactsUploader and decides whether to
 * continue. handleResponse routes into handleResult. On an error code, handleResult reports
 * failure to every listener and destroys the loader. On success it merges the returned users into
 * the loader's relations and sorted contacts and notifies listeners. It then advances the loader's
 * offset by pageSize and either finishes, with listeners told, the upload time saved and the
 * loader destroyed, or posts a NextPageRunnable for the next page. Network exceptions and empty
 * responses take the same failure path, and all state lives in the loader, reached through
 * ContactsUploader's static accessors.
 */
package com.baidu.searchbox.sociality;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.searchbox.sociality.data.FriendListResult;
import com.baidu.searchbox.sociality.data.FriendUser;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

public class ContinuousLoadCallback extends ResponseCallback2.ResponseCallbackAdapter {
    public static Interceptable $ic;
    public final ContactsUploader loader;
    /**
     * Amount added to the loader's offset after each successful page; the offset must reach the
     * contact name count for the upload to finish.
     */
    public final int pageSize;

    public ContinuousLoadCallback(ContactsUploader loader, int pageSize) {
        this.loader = loader;
        this.pageSize = pageSize;
    }

    @Override
    public void handleResponse(int statusCode, List headers, Object result) {
        // The cast is unchecked, so a result of any other type throws ClassCastException here.
        handleResult(statusCode, headers, (FriendListResult) result);
    }

    @Override
    public void handleNetException(int statusCode) {
        Interceptable interceptable = $ic;
        // When the static $ic is set and its call returns non-null, the whole handler is skipped;
        // otherwise the default handling below runs.
        if (interceptable == null || interceptable.invokeI(47863, this, statusCode) == null) {
            super.handleNetException(statusCode);
            final HashSet<ContactsUploader.ContactsListener<?>>
                    listeners = ContactsUploader.getListeners(loader);
            for (ContactsUploader.ContactsListener listener : listeners) {
                listener.onError(3, AppContextHolder.getAppContext()
                        .getString(R.string.update_toast_bad_net));
            }
            // Destroying after the listeners are notified ends this upload run, so no further page
            // is requested.
            loader.destroy();
        }
    }

    @Override
    public void handleNoResponse(int statusCode, List headers) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(47864, this, statusCode, headers) == null) {
            super.handleNoResponse(statusCode, headers);
            final HashSet<ContactsUploader.ContactsListener<?>>
                    listeners = ContactsUploader.getListeners(loader);
            for (ContactsUploader.ContactsListener listener : listeners) {
                listener.onError(3, AppContextHolder.getAppContext()
                        .getString(R.string.update_toast_bad_net));
            }
            loader.destroy();
            StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "018818");
        }
    }

    public void handleResult(int statusCode, List<ParamPair<String>> headers,
                             FriendListResult result) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            if (interceptable.invokeCommon(47862, this,
                    new Object[]{statusCode, headers, result, null}) != null) {
                return;
            }
        }
        super.handleResponse(statusCode, headers, result);
        // A null result, or any error code other than the string "0", counts as failure; errorCode
        // is compared as text, not as a number.
        if (result == null || !result.errorCode.equals("0")) {
            final HashSet<ContactsUploader.ContactsListener<?>>
                    listeners = ContactsUploader.getListeners(loader);
            for (ContactsUploader.ContactsListener listener : listeners) {
                listener.onError(3, AppContextHolder.getAppContext()
                        .getString(R.string.account_voice_record_other_error));
            }
            loader.destroy();
            StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "018818");
            return;
        }
        if (result.users != null && result.users.size() > 0) {
            List<ContactsUploader.ContactItem> newContacts =
                    new LinkedList<ContactsUploader.ContactItem>();
            // Every returned user is kept as a relation, even one whose phone matches no local
            // contact.
            ContactsUploader.getRelations(loader).addAll(result.users);
            for (FriendUser relation : result.users) {
                List<ContactsUploader.ContactEntry> entryList =
                        ContactsUploader.getContactsByKey(loader).get(relation.phone);
                if (entryList != null) {
                    for (int i = 0; i < entryList.size(); i++) {
                        ContactsUploader.ContactEntry entry = entryList.get(i);
                        // isChecked marks an entry as already paired, so an entry matched again by
                        // a later user or page yields no second item and keeps its first relation.
                        if (!entry.isChecked) {
                            entry.isChecked = true;
                            ContactsUploader.ContactItem item =
                                    new ContactsUploader.ContactItem();
                            item.relation = relation;
                            item.contact = entry;
                            newContacts.add(item);
                        }
                    }
                }
            }
            // New items are appended after those gathered from earlier pages.
            ContactsUploader.getSortedContacts(loader).addAll(newContacts);
        }
        final HashSet<ContactsUploader.ContactsListener<?>>
                listeners = ContactsUploader.getListeners(loader);
        for (ContactsUploader.ContactsListener listener : listeners) {
            // Each listener gets its own copy of the sorted contacts, holding every item gathered
            // so far and not just this page's.
            listener.onRelationsLoaded(new ArrayList<ContactsUploader.ContactItem>(
                    ContactsUploader.getSortedContacts(loader)));
        }
        // The offset grows by the full pageSize even when the page returned fewer users.
        ContactsUploader.setOffset(loader,
                ContactsUploader.getOffset(loader) + pageSize);
        // Example: with 101 contact names, pageSize 50 and an offset starting at 0, the offset
        // becomes 50 (50 < 101, next page), 100 (100 < 101, next page) and then 150 (finish).
        if (ContactsUploader.getOffset(loader) >=
                ContactsUploader.getContactNames(loader).size()) {
            final HashSet<ContactsUploader.ContactsListener<?>>
                    finalListeners = ContactsUploader.getListeners(loader);
            for (ContactsUploader.ContactsListener listener : finalListeners) {
                listener.onContactsUploaded(new ArrayList<ContactsUploader.ContactItem>(
                        ContactsUploader.getSortedContacts(loader)));
            }
            // Only this finishing path records the upload time; the failure paths do not.
            ContactsUploader.callSaveUploadTime(loader);
            loader.destroy();
        } else {
            // Otherwise a NextPageRunnable holding this callback is posted to the loader's
            // handler, so the next step runs later from that handler's queue rather than inside
            // this response.
            ContactsUploader.getHandler(loader).post(new NextPageRunnable(this));
        }
    }

}
