/*
 * Reads the phone's contacts, decides whether they must be uploaded again, and sends them to the
 * server page by page, telling registered listeners how it is going. startSync, under the instance
 * lock, starts a new HandlerThread and posts a ContactsSyncTask; that task and the request
 * callbacks reach the private steps through the static accessors. readPhoneContacts fills
 * contactsByKey and contactNames, resolveSyncType compares the stored last-upload time and a
 * stored hash of all phone numbers, and uploadPage sends contactNames in slices starting at
 * offset. Once offset passes the end, listeners get a copy of sortedContacts and destroy stops the
 * thread and clears the state.
 */
package com.baidu.searchbox.sociality;

import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppInitializer;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.account.SocialCrypto;
import com.baidu.searchbox.common.util.HashUtils;
import com.baidu.searchbox.sociality.data.FriendUser;
import com.baidu.searchbox.util.ResourceUtils3;
import com.baidu.searchbox.util.Utility;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public class ContactsUploader {
    public static final boolean DEBUG = AppContextHolder.DEBUG;
    public static final String TAG = ContactsUploader.class.getSimpleName();

    /**
     * Column order matters: readPhoneContacts reads by position, 0 for the number, 1 for the
     * display name and 2 for sort_key.
     */
    public static final String[] CONTACT_PROJECTION = {
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            "sort_key"
    };

    /**
     * uploadPage passes onContactsUploaded an ArrayList of ContactItem, so T stands for a list
     * type there.
     */
    public interface ContactsListener<T> {
        void onSyncStart();
        void onUploadStart();
        void onFetchStart();
        void onContactsUploaded(T list);
        void onRelationsFetched(T list);
        void onRelationsUpdated(T list);
        void onRelationsLoaded(T list);
        void onSyncFinish();
        void onError(int type, String err);
    }

    public static class ContactEntry {
        public String phone;
        public String name;
        public char[] nameChars;
        public String searchKey;
        /**
         * Position among the kept rows in sort_key order, set by readPhoneContacts; insertSorted
         * orders sortedContacts by it.
         */
        public int sortIndex;
        public boolean isChecked = false;

        /**
         * t is the normalized 11-digit phone; searchKey is what SocialCrypto.getSocialEncryption
         * returns for it with the "tel_" argument, and it is both the grouping key of
         * contactsByKey and the value stored in contactNames.
         */
        public ContactEntry(String t, String n, char[] keys) {
            this.phone = t;
            this.nameChars = keys;
            this.name = n;
            this.searchKey = SocialCrypto.getSocialEncryption(t, "tel_");
        }
    }

    public static class ContactItem {
        public ContactEntry contact;
        public FriendUser relation;
    }

    /**
     * Holds the search key of every kept row in cursor order, one entry per row even when keys
     * repeat; uploadPage slices this list.
     */
    public ArrayList<String> contactNames = new ArrayList<String>();
    /**
     * Rows grouped by searchKey in first-seen order; computeContactMd5 walks it in that order.
     */
    public LinkedHashMap<String, LinkedList<ContactEntry>> contactsByKey = new LinkedHashMap<String, LinkedList<ContactEntry>>();

    /**
     * Nothing in this class fills or clears it, so it survives destroy and startSync.
     */
    public LinkedList<FriendUser> relations = new LinkedList<FriendUser>();
    public LinkedList<ContactItem> sortedContacts = new LinkedList<ContactItem>();

    public int batchSize;

    /**
     * A set, so adding the same listener twice registers it once; destroy empties it.
     */
    public HashSet<ContactsListener<?>> listeners = new HashSet<ContactsListener<?>>();

    public HandlerThread contactThread;
    public Handler mHandler;
    /**
     * Set in startSync and cleared in destroy; volatile so a change made on one thread is seen on
     * others.
     */
    public volatile boolean mRunning = false;
    public Runnable mRunnable;

    /**
     * Set by startSync and used as the key for the stored last-upload time.
     */
    public String accountUid;

    private ContactsUploader() {
    }

    // Accessors used by the sync task and the request callbacks.
    public static int setBatchSize(ContactsUploader uploader, int batchSize) {
        // Returns the value it stores, so a caller can assign and use it in one expression.
        uploader.batchSize = batchSize;
        return batchSize;
    }

    public static void callInsertSorted(ContactsUploader uploader, List<ContactItem> list) {
        uploader.insertSorted(list);
    }

    public static boolean callReadPhoneContacts(ContactsUploader uploader) {
        return uploader.readPhoneContacts();
    }

    public static ArrayList<String> getContactNames(ContactsUploader uploader) {
        return uploader.contactNames;
    }

    public static void callUploadPage(ContactsUploader uploader, int pagesize) {
        uploader.uploadPage(pagesize);
    }

    public static int setOffset(ContactsUploader uploader, int offset) {
        uploader.offset = offset;
        return offset;
    }

    public static HashSet<ContactsListener<?>> getListeners(ContactsUploader uploader) {
        return uploader.listeners;
    }

    public static SocialityHttpMethodUtils.Type callResolveSyncType(ContactsUploader uploader) {
        return uploader.resolveSyncType();
    }

    public static int getBatchSize(ContactsUploader uploader) {
        return uploader.batchSize;
    }

    public static LinkedList<FriendUser> getRelations(ContactsUploader uploader) {
        return uploader.relations;
    }

    public static LinkedHashMap<String, LinkedList<ContactEntry>> getContactsByKey(ContactsUploader uploader) {
        return uploader.contactsByKey;
    }

    public static LinkedList<ContactItem> getSortedContacts(ContactsUploader uploader) {
        return uploader.sortedContacts;
    }

    public static Handler getHandler(ContactsUploader uploader) {
        return uploader.mHandler;
    }

    public static int getOffset(ContactsUploader uploader) {
        return uploader.offset;
    }

    public static boolean callSaveUploadTime(ContactsUploader uploader) {
        return uploader.saveUploadTime();
    }

    public static ContactsUploader getInstance() {
        // The instance is built when InstanceHolder is first initialized, which the JVM does once,
        // so every call returns the same object.
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        public static ContactsUploader instance = new ContactsUploader();
    }

    /**
     * regisit callback to listen updating.
     * */
    public boolean addListener(ContactsListener<?> l) {
        // Returns false when the listener was already registered.
        return listeners.add(l);
    }

    public boolean removeListener(ContactsListener<?> l) {
        return listeners.remove(l);
    }

    /**
     * check to up or get contacts
     */
    private SocialityHttpMethodUtils.Type resolveSyncType() {
        // Both values are seconds since the epoch, the unit saveUploadTime stores.
        long last = System.currentTimeMillis() / 1000;
        long lastUploadTime = getLastUploadTime();
        final SocialityHttpMethodUtils.Type type;

        // More than 86400 seconds since the last upload forces an upload, e.g. 90000 seconds
        // elapsed gives UP_AND_GET and stores a fresh hash; with no stored time getLastUploadTime
        // returns 0, so a first run always takes this branch.
        if ((last - lastUploadTime) > 24 * 60 * 60) {
            if (DEBUG) {
                Log.d(TAG, "up then get");
            }
            final String md5 = computeContactMd5();
            writeContactMd5(md5);
            type = SocialityHttpMethodUtils.Type.UP_AND_GET;
        } else if (!isContactMd5Same()) {
            type = SocialityHttpMethodUtils.Type.UP_AND_GET;
        } else {
            type = SocialityHttpMethodUtils.Type.GET_DIRECT;
        }

        return type;
    }

    /**
     * get contact's md5
     */
    private String computeContactMd5() {
        // Must run after readPhoneContacts fills contactsByKey; numbers are joined without
        // separators in map order, so adding, removing or reordering them changes the hash.
        StringBuilder builder = new StringBuilder();
        for (LinkedList<ContactEntry> entryList : contactsByKey.values()) {
            for (ContactEntry entry : entryList) {
                builder.append(entry.phone);
            }
        }
        String content = builder.toString();
        String md5 = HashUtils.toMd5(content.getBytes(), false);
        if (DEBUG) {
            Log.i(TAG, "getContactMd5 curMD5:" + md5);
        }
        return md5;
    }

    /**
     * check phone is change or not
     */
    private boolean isContactMd5Same() {
        if (DEBUG) {
            Log.i(TAG, "isContactMD5Same");
        }
        SharedPreferences sp = AppContextHolder.getAppContext().getSharedPreferences("contacts_md5_path", 0);
        String curMd5 = computeContactMd5();
        String oldMd5 = sp.getString(contactMd5Key(), "");
        // A missing stored hash counts as a change, and the current hash is written back before
        // returning false.
        if (TextUtils.isEmpty(oldMd5) || TextUtils.isEmpty(curMd5) || !TextUtils.equals(oldMd5, curMd5)) {
            writeContactMd5(curMd5);
            if (DEBUG) {
                Log.d(TAG, "isContactMD5Same false");
            }
            return false;
        }
        if (DEBUG) {
            Log.d(TAG, "isContactMD5Same true");
        }
        return true;

    }

    private void writeContactMd5(String currentMD5) {
        if (DEBUG) {
            Log.i(TAG, "writePhoneMd5:" + currentMD5);
        }
        SharedPreferences sp = AppContextHolder.getAppContext().getSharedPreferences("contacts_md5_path", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(contactMd5Key(), currentMD5);
        // apply writes in the background, unlike saveUploadTime's commit, which blocks and reports
        // success.
        editor.apply();
        if (DEBUG) {
            Log.d(TAG, "isContactMD5Same false");
        }
    }

    private String contactMd5Key() {
        // Scoped to the account uid read fresh here, not to the accountUid field.
        return "contacts_md5" + Utility.getAccountUid(AppContextHolder.getAppContext());
    }

    private long getLastUploadTime() {
        // Keyed by accountUid, so startSync must have set it; returns 0 when nothing is stored.
        return AppInitializer
            .getAppContext()
            .getSharedPreferences("upload_user_contact_book", 0)
            .getLong(accountUid, 0);
    }

    private boolean saveUploadTime() {
        final SharedPreferences sp = AppContextHolder.getAppContext().getSharedPreferences("upload_user_contact_book", 0);
        final SharedPreferences.Editor editor = sp.edit();
        editor.putLong(accountUid, System.currentTimeMillis() / 1000);
        return editor.commit();
    }

    public void destroy() {
        // Same lock as startSync, so a teardown and a start cannot interleave; contactThread must
        // already exist, and relations and offset are left untouched.
        synchronized (this) {
            mRunning = false;
            contactThread.quit();
            mHandler = null;
            listeners.clear();
            contactsByKey.clear();
            contactNames.clear();
            sortedContacts.clear();
        }
    }

    /**
     * start to import contacts
     */
    public void startSync(ContactsListener<?> listener) {
        synchronized (this) {
            // Registered even when a sync is running, so a second caller joins the current run and
            // gets its callbacks.
            addListener(listener);
            if (mRunning) {
                if (DEBUG) {
                    Log.d(TAG, "running");
                }
                return;
            }
            accountUid = Utility.getAccountUid(AppContextHolder.getAppContext());
            // With no account uid nothing starts and mRunning stays false, though the listener
            // stays registered.
            if (TextUtils.isEmpty(accountUid)) {
                return;
            }
            contactThread = new HandlerThread(ContactsUploader.class.getSimpleName(), 5);
            contactThread.start();

            mHandler = new Handler(contactThread.getLooper());
            mRunning = true;

            // Contacts and the upload position are reset so a new run starts from the first
            // contact.
            contactsByKey.clear();
            contactNames.clear();
            sortedContacts.clear();
            offset = 0;

            if (mRunnable != null) {
                mHandler.removeCallbacks(mRunnable);
            }

            mRunnable = new ContactsSyncTask(this);
            mHandler.post(mRunnable);
        }
    }

    /**
     * resort the contact;
     */
    private void insertSorted(List<ContactItem> list) {
        // Assumes sortedContacts is already ordered by sortIndex; each item goes after any item
        // with an equal index, so equal indices keep arrival order.
        for (ContactItem value : list) {
            int lo = 0;
            int hi = sortedContacts.size() - 1;
            // Example: indices [2, 5, 9] and a new 5: mid 1 holds 5, not less, so lo becomes 2;
            // mid 2 holds 9, so hi becomes 1; inserting at 2 gives [2, 5, 5, 9].
            while (lo <= hi) {
                int mid = (hi + lo) / 2;
                // LinkedList.get walks the list, so each probe can cost up to the list length.
                ContactItem midValue = sortedContacts.get(mid);
                if (value.contact.sortIndex < midValue.contact.sortIndex) {
                    hi = mid - 1;
                } else {
                    lo = mid + 1;
                }
            }
            sortedContacts.add(lo, value);
        }
    }

    /**
     * get contact name, phone
     */
    private boolean readPhoneContacts() {
        ContentResolver cr = AppContextHolder.getAppContext().getContentResolver();
        // Listeners hear onSyncStart even when the query then fails.
        for (ContactsListener<?> l : listeners) {
            l.onSyncStart();
        }
        // Get all phone numbers.
        try {
            // Only rows with a non-empty display name in a visible group, ordered by sort_key,
            // which fixes the order of sortIndex.
            Cursor phones = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    CONTACT_PROJECTION,
                    "display_name<>'' AND in_visible_group=1",
                    null,
                    "sort_key");

            // A null cursor or one with no rows is reported as error type 0 with the permission
            // message.
            if (phones == null || !phones.moveToFirst()) {
                if (phones != null) {
                    phones.close();
                }
                for (ContactsListener<?> ll : listeners) {
                    ll.onError(0, AppContextHolder.getAppContext()
                                    .getString(R.string.sociality_contacts_permission));
                }
                if (DEBUG) {
                    Log.d(TAG, "phoneCursor = null");
                }
                return false;
            }
            int i = 0;
            do {
                String name = phones.getString(1);
                String number = phones.getString(0);
                phones.getString(2);
                name = normalizeName(name);
                number = normalizePhone(number);
                // continue in a do-while jumps to the moveToNext test, so rejected rows use no
                // sortIndex and kept rows are numbered 0, 1, 2 and so on.
                if (number == null || name == null) {
                    continue;
                }
                String nameSpelling = name;
                char[] keys = ResourceUtils3.toIndexChars(nameSpelling, '#');
                ContactEntry entry = new ContactEntry(number, name, keys);
                entry.sortIndex = i++;
                if (contactsByKey.containsKey(entry.searchKey)) {
                    contactsByKey.get(entry.searchKey).add(entry);
                } else {
                    LinkedList<ContactEntry> tmp = new LinkedList<ContactEntry>();
                    tmp.add(entry);
                    contactsByKey.put(entry.searchKey, tmp);
                }
                // Added once per kept row, so a repeated key is uploaded more than once.
                contactNames.add(entry.searchKey);
            } while (phones.moveToNext());
            phones.close();
        } catch (Exception e) {
            e.printStackTrace();
            for (ContactsListener<?> ll : listeners) {
                ll.onError(0, AppContextHolder.getAppContext()
                                .getString(R.string.sociality_contacts_permission));
            }
            return false;
        }
        for (ContactsListener<?> l : listeners) {
            l.onSyncFinish();
        }
        return true;
    }

    public void fetchRelationPage(int offset, int pagesize) {
        final ListLoadCallback  cb = new ListLoadCallback(this);
        for (ContactsListener<?> l : listeners) {
            l.onUploadStart();
        }
        SocialityHttpMethodUtils.fetchRelations(AppContextHolder.getAppContext(),
                offset,
                pagesize,
                false,
                cb);
    }

    /**
     * Index of the next contactNames entry to send; reset in startSync and changed through
     * setOffset, never moved inside uploadPage.
     */
    public int offset = 0;
    private void uploadPage(int pagesize) {
        // Example: 250 keys, pagesize 100 and offset 200 send subList(200, 250); offset 250 ends
        // the run.
        if (offset < contactNames.size()) {
            final List<String> batch;
            if (offset + pagesize > contactNames.size()) {
                // subList is a view backed by contactNames, so a structural change to that list
                // afterwards invalidates the batch.
                batch = contactNames.subList(offset, contactNames.size());
            } else {
                batch = contactNames.subList(offset, offset + pagesize);
            }
            ContinuousLoadCallback cb = new ContinuousLoadCallback(this, pagesize);
            for (ContactsListener<?> l : listeners) {
                l.onFetchStart();
            }
            SocialityHttpMethodUtils.uploadContacts(AppContextHolder.getAppContext(),
                    batch, false,
                    cb);
        } else {
            // All pages sent: each listener gets its own copy of sortedContacts through a raw
            // cast, then destroy stops the thread and clears the data, the listener set included.
            for (ContactsListener<?> l : listeners) {
                ((ContactsListener) l).onContactsUploaded(new ArrayList<ContactItem>(sortedContacts));
            }
            destroy();
        }
    }

    private String normalizePhone(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            // Whitespace and dashes are removed, then only the last 11 characters must be a 1
            // followed by 10 digits; "+86 138-0000-0000" becomes "+8613800000000" and its tail
            // "13800000000" is returned, while anything shorter than 11 characters gives null.
            phone = phone.replaceAll("\\s", "");
            phone = phone.replace("-", "");
            int n = phone.length();
            if (n >= 11) {
                String tail = phone.substring(n - 11);
                if (tail.matches("1[0-9]{10}")) {
                    return tail;
                }
            }
        }
        return null;
    }

    private String normalizeName(String name) {
        if (!TextUtils.isEmpty(name)) {
            // Null for null, empty or whitespace-only names; any other name comes back trimmed.
            name = name.trim();
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        }
        return null;
    }
}
