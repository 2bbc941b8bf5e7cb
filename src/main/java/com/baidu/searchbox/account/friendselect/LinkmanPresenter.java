/*
 * Supplies the friend-selection list with phone contacts. loadAddressList checks READ_CONTACTS and
 * starts a ContactsUploader sync whose listener turns each delivered batch into FriendItems and
 * passes them to the DataCallback. Without the permission the callback gets a null list with code
 * 20001; a later grant under request code 1 starts the sync. When the sync reports an error, the
 * presenter reads the local address book itself, groups rows by search key and delivers one list.
 * setCallback and setActivity need to run before loading, since mCallback and mActivity are used
 * without null checks.
 */
package com.baidu.searchbox.account.friendselect;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.android.common.util.APIUtils;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.sociality.ContactsUploader;
import com.baidu.searchbox.util.ResourceUtils3;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public class LinkmanPresenter implements ListPresenter {
    /**
     * reloadContacts reads these columns by position, so the number must stay at 0, the display
     * name at 1 and the sort key at 2.
     */
    public static final String[] PROJECTION = new String[] {
        Phone.NUMBER,
        Contacts.DISPLAY_NAME,
        Contacts.SORT_KEY_PRIMARY,
    };
    public DataCallback mCallback = null;
    /**
     * Maps a search key to its contacts in cursor order; the map's key order follows the first
     * contact seen for each key.
     */
    public LinkedHashMap<String, LinkedList<ContactsUploader.ContactEntry>> mSectionMap =
            new LinkedHashMap<String, LinkedList<ContactsUploader.ContactEntry>>();
    /**
     * Gets one key per accepted contact, so a key repeats once for each contact in its section;
     * the selection loop in reloadContacts relies on that count to pick every contact of a
     * section.
     */
    public ArrayList<String> mSectionKeys = new ArrayList<String>();
    public Activity mActivity;
    /**
     * One listener instance serves every sync this presenter starts.
     */
    public ContactUploadListener mUploadListener = new ContactUploadListener();

    @Override
    public void loadFollowList() {
    }

    @Override
    public void loadAddressList() {
        if (AppContextHolder.DEBUG) {
            Log.i("social_share", "getNewData");
        }
        // Below Marshmallow checkSelfPermission reports granted, so the sync starts directly.
        if (checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            ContactsUploader.getInstance().startSync(mUploadListener);
        } else {
            // Null list with code 20001 tells the callback that contacts cannot be read without
            // the permission.
            mCallback.onLoaded(null, 20001, "");
        }

    }

    @Override
    public void setCallback(DataCallback callback) {
        // A null callback is ignored and the previous one kept.
        if (callback != null) {
            mCallback = callback;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (AppContextHolder.DEBUG) {
            Log.i("social_share", "onRequestPermissionResult");
        }
        // Only request code 1 is handled, and only when both arrays pair up index by index; a
        // denial produces no callback.
        if (requestCode == 1 && permissions != null && grantResults != null &&
                permissions.length == grantResults.length) {
            for (int i = 0; i < permissions.length; i++) {
                if (Manifest.permission.READ_CONTACTS.equals(permissions[i])) {
                    boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                    if (granted) {
                        ContactsUploader.getInstance().startSync(mUploadListener);
                        // Returning here starts the sync at most once, even if READ_CONTACTS is
                        // listed twice.
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public int checkSelfPermission(String permission) {
        // Runtime permissions exist only from API 23, so earlier versions are treated as granted
        // without asking the activity.
        return APIUtils.hasMarshMallow() ? mActivity.checkSelfPermission(permission) : PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Each phase that delivers items converts them and reports code 0, so one sync can hand the
     * callback several successive lists; only onError takes a different path.
     */
    public class ContactUploadListener implements ContactsUploader.ContactsListener<List<ContactsUploader.ContactItem>> {

        @Override
        public void onSyncStart() {
            if (AppContextHolder.DEBUG) {
                android.util.Log.d("social_share", "read contacts start...");
            }
        }

        @Override
        public void onSyncFinish() {
            if (AppContextHolder.DEBUG) {
                android.util.Log.d("social_share", "read contacts completed");
            }
        }

        @Override
        public void onUploadStart() {
            if (AppContextHolder.DEBUG) {
                android.util.Log.d("social_share", "upload contacts start...");
            }
        }

        @Override
        public void onRelationsLoaded(List<ContactsUploader.ContactItem> contactItems) {
            if (AppContextHolder.DEBUG) {
                android.util.Log.d("social_share", "upload contacts phase completed");
            }
            List<FriendItem> result = FriendSelectManager.toSocialItems(contactItems);
            mCallback.onLoaded(result, 0, "");
        }

        @Override
        public void onContactsUploaded(List<ContactsUploader.ContactItem> contactItems) {
            if (AppContextHolder.DEBUG) {
                android.util.Log.d("social_share", "upload contacts all completed");
            }
            List<FriendItem> result = FriendSelectManager.toSocialItems(contactItems);
            mCallback.onLoaded(result, 0, "");
        }

        @Override
        public void onFetchStart() {
            if (AppContextHolder.DEBUG) {
                android.util.Log.d("social_share", "get relations start...");
            }
        }

        @Override
        public void onRelationsUpdated(List<ContactsUploader.ContactItem> contactItems) {
            if (AppContextHolder.DEBUG) {
                android.util.Log.d("social_share", "get relations phase completed...");
            }
            List<FriendItem> result = FriendSelectManager.toSocialItems(contactItems);
            mCallback.onLoaded(result, 0, "");
        }

        @Override
        public void onRelationsFetched(List<ContactsUploader.ContactItem> contactItems) {
            if (AppContextHolder.DEBUG) {
                android.util.Log.d("social_share", "get relations all completed...");
            }
            List<FriendItem> result = FriendSelectManager.toSocialItems(contactItems);
            mCallback.onLoaded(result, 0, "");
        }

        @Override
        public void onError(int errType, String info) {
            // Falls back to the contacts read from the local address book
            reloadContacts();
            // reloadContacts has already reported through mCallback on the calling thread; the
            // error type is then handed to ShowResultRunnable on the UI thread.
            mActivity.runOnUiThread(new ShowResultRunnable(this, errType));
        }
    }

    private void reloadContacts() {
        ContentResolver resolver = AppContextHolder.getAppContext().getContentResolver();
        Cursor phoneCursor = null;
        try {
            // Skips rows with an empty display name or outside visible groups, and orders rows by
            // the primary sort key, which sortIndex then follows.
            phoneCursor = resolver.query(Phone.CONTENT_URI, PROJECTION,
                    "display_name<>'' AND in_visible_group=1", null, Contacts.SORT_KEY_PRIMARY);
            if (phoneCursor != null && phoneCursor.moveToFirst()) {
                int index = 0;
                do {
                    String name = phoneCursor.getString(1);
                    String phoneNum = phoneCursor.getString(0);
                    String sortKey = phoneCursor.getString(2);
                    name = normalizeName(name);
                    phoneNum = normalizePhone(phoneNum);
                    // Inside a do-while, continue jumps to the loop condition, so moveToNext still
                    // runs and the rejected row uses no sortIndex.
                    if (phoneNum == null || name == null) continue;
                    char index_char[] = ResourceUtils3.toIndexChars(name, '#');
                    ContactsUploader.ContactEntry entry = new ContactsUploader.ContactEntry(phoneNum, name, index_char);
                    entry.sortIndex = index++;
                    // Entries sharing a searchKey share one list, which keeps their cursor order.
                    if (mSectionMap.containsKey(entry.searchKey)) {
                        LinkedList<ContactsUploader.ContactEntry> list = mSectionMap.get(entry.searchKey);
                        list.add(entry);
                    } else {
                        LinkedList<ContactsUploader.ContactEntry> list = new LinkedList<ContactsUploader.ContactEntry>();
                        list.add(entry);
                        mSectionMap.put(entry.searchKey, list);
                    }
                    mSectionKeys.add(entry.searchKey);
                } while (phoneCursor.moveToNext());

                // Takes the first not yet used contact of each section, once per section key occurrence
                List<ContactsUploader.ContactItem> initItems = new LinkedList<ContactsUploader.ContactItem>();
                // Each occurrence of a key takes the first unchecked contact of its section.
                // Example: keys A, B, A for Ann, Bob, Amy give Ann, then Bob, then Amy, so each
                // contact appears once in cursor order.
                for (String section : mSectionKeys) {
                    LinkedList<ContactsUploader.ContactEntry> sectionContacts = mSectionMap.get(section);
                    if (sectionContacts != null) {
                        for (int i = 0; i < sectionContacts.size(); i++) {
                            ContactsUploader.ContactEntry contact = sectionContacts.get(i);
                            if (contact.isChecked) continue;
                            contact.isChecked = true;
                            ContactsUploader.ContactItem item = new ContactsUploader.ContactItem();
                            item.contact = contact;
                            initItems.add(item);
                            break;
                        }
                    }
                }
                phoneCursor.close();

                List<FriendItem> result = FriendSelectManager.toSocialItems(initItems);
                mCallback.onLoaded(result, 0, "");
            } else {
                if (AppContextHolder.DEBUG) {
                    Log.d("social_share", "phoneCursor = null");
                }
                // No cursor or no rows yields a null list with code 0, unlike the 20001 failure
                // below.
                mCallback.onLoaded(null, 0, "");
            }
        } catch (Exception e) {
            if (AppContextHolder.DEBUG) {
                e.printStackTrace();
            }
            // Any exception during the query or loop, including the SecurityException thrown when
            // contacts may not be read, is reported as 20001 with a null list.
            mCallback.onLoaded(null, 20001, "NoPromissForLinkMan");
        } finally {
            // Also covers the early-exit and exception paths; on success the cursor was already
            // closed above.
            if (phoneCursor != null) {
                phoneCursor.close();
            }
        }
    }

    /**
     * Returns null for null, empty or whitespace-only names, otherwise the trimmed name; a null
     * name makes reloadContacts drop the row.
     */
    private String normalizeName(String name) {
        if (!TextUtils.isEmpty(name)) {
            name = name.trim();
            if (TextUtils.isEmpty(name)) name = null;
        } else {
            name = null;
        }
        return name;
    }

    // Keeps the last 11 digits when they form a mobile number starting with 1
    private String normalizePhone(String number) {
        // Example: "+86 131-2345-6789" loses its spaces and hyphens to become "+8613123456789",
        // length 14; the last 11 characters "13123456789" match, so they are returned. Shorter or
        // non-matching input yields null and the row is dropped.
        String phone = null;
        if (!TextUtils.isEmpty(number)) {
            number = number.replaceAll("\\s", "");
            number = number.replace("-", "");
            int n = number.length();
            if (n >= 11) {
                String last11digits = number.substring(n - 11);
                if (last11digits.matches("1[0-9]{10}")) {
                    phone = last11digits;
                }
            }
        }
        return phone;
    }
}
