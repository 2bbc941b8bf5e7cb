/*
 * Handles each page of the relation list that ContactsUploader fetches. Returned users are matched
 * to local contacts by phone number, inserted in sorted order and pushed to every listener as an
 * update. While the server reports more data, a LoadMoreRunnable is posted with the returned
 * offset and limit. On the last page, listeners receive the full list and the uploader is
 * destroyed. Every failure reports error 4 to listeners and destroys the uploader.
 */
package com.baidu.searchbox.sociality;

import com.baidu.android.common.logging.Log;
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

public class ListLoadCallback extends ResponseCallback2.ResponseCallbackAdapter {
    public static Interceptable $ic;
    /**
     * LoadMoreRunnable reads this field to request the next page.
     */
    public final ContactsUploader loader;

    public ListLoadCallback(ContactsUploader loader) {
        this.loader = loader;
    }

    @Override
    public void handleResponse(int statusCode, List headers, Object result) {
        handleResult(statusCode, headers, (FriendListResult) result);
    }

    @Override
    public void handleNetException(int statusCode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(47812, this, statusCode) == null) {
            super.handleNetException(statusCode);
            final HashSet<ContactsUploader.ContactsListener<?>>
                    listeners = ContactsUploader.getListeners(loader);
            for (ContactsUploader.ContactsListener listener : listeners) {
                listener.onError(4, AppContextHolder.getAppContext()
                        .getString(R.string.update_toast_bad_net));
            }
            loader.destroy();
        }
    }

    @Override
    public void handleNoResponse(int statusCode, List headers) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(47813, this, statusCode, headers) == null) {
            // A missing response reports the generic error text rather than the bad-network text,
            // and also records a statistics event.
            super.handleNoResponse(statusCode, headers);
            final HashSet<ContactsUploader.ContactsListener<?>>
                    listeners = ContactsUploader.getListeners(loader);
            for (ContactsUploader.ContactsListener listener : listeners) {
                listener.onError(4, AppContextHolder.getAppContext()
                        .getString(R.string.account_voice_record_other_error));
            }
            loader.destroy();
            StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "018818");
        }
    }

    public void handleResult(int statusCode, List<ParamPair<String>> headers,
                             FriendListResult result) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            if (interceptable.invokeCommon(47811, this,
                    new Object[]{statusCode, headers, result, null}) != null) {
                return;
            }
        }
        super.handleResponse(statusCode, headers, result);
        // A null result means the response could not be parsed. Any errorCode other than "0" ends
        // the whole load.
        if (result == null || !result.errorCode.equals("0")) {
            final HashSet<ContactsUploader.ContactsListener<?>>
                    listeners = ContactsUploader.getListeners(loader);
            for (ContactsUploader.ContactsListener listener : listeners) {
                listener.onError(4, AppContextHolder.getAppContext()
                        .getString(R.string.account_voice_record_other_error));
            }
            loader.destroy();
            StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "018818");
            return;
        }
        if (result.users != null && result.users.size() > 0) {
            LinkedList<ContactsUploader.ContactItem> newContacts =
                    new LinkedList<ContactsUploader.ContactItem>();
            // All returned users are recorded as relations, whether or not they match a contact.
            ContactsUploader.getRelations(loader).addAll(result.users);
            for (FriendUser relation : result.users) {
                // In debug mode each returned phone number is logged.
                if (ContactsUploader.DEBUG) Log.d(ContactsUploader.TAG, relation.phone);
                LinkedList<ContactsUploader.ContactEntry> entryList =
                        ContactsUploader.getContactsByKey(loader).get(relation.phone);
                if (entryList != null) {
                    for (int i = 0; i < entryList.size(); i++) {
                        ContactsUploader.ContactEntry entry = entryList.get(i);
                        // Once an entry has been matched it is flagged, so it yields only one
                        // ContactItem even if its number appears on a later page.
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
            // Here matches are placed with callInsertSorted rather than appended, so the list
            // stays in sorted order across pages.
            ContactsUploader.callInsertSorted(loader, newContacts);
            for (ContactsUploader.ContactsListener listener :
                    ContactsUploader.getListeners(loader)) {
                // Listeners get an update only for pages that contained users, and each listener
                // receives its own copy.
                listener.onRelationsUpdated(
                        new ArrayList<ContactsUploader.ContactItem>(
                                ContactsUploader.getSortedContacts(loader)));
            }
        }
        // Only the exact string "1" means more pages; any other value, such as "0", is treated as
        // the last page.
        if (result.hasMore.equals("1")) {
            try {
                // With offset "20" and limit "20", the next request fetches 20 relations starting
                // at 20. A non-numeric value throws into the catch below, which ends the load with
                // an error.
                Integer offset = Integer.valueOf(result.offset);
                Integer limit = Integer.valueOf(result.limit);
                ContactsUploader.getHandler(loader).post(new LoadMoreRunnable(this, limit,
                        offset));
            } catch (Exception e) {
                e.printStackTrace();
                final HashSet<ContactsUploader.ContactsListener<?>>
                        listeners = ContactsUploader.getListeners(loader);
                for (ContactsUploader.ContactsListener listener : listeners) {
                    listener.onError(4, AppContextHolder.getAppContext()
                            .getString(R.string.account_voice_record_other_error));
                }
                loader.destroy();
            }
        } else {
            final HashSet<ContactsUploader.ContactsListener<?>>
                    listeners = ContactsUploader.getListeners(loader);
            for (ContactsUploader.ContactsListener listener : listeners) {
                // The final list goes to every listener as a copy, and then the uploader is
                // destroyed.
                listener.onRelationsFetched(
                        new ArrayList<ContactsUploader.ContactItem>(
                                ContactsUploader.getSortedContacts(loader)));
            }
            loader.destroy();
        }
    }

}
