/*
 * Keeps two synced search-history lists, a regular history and a frequent list, as immutable
 * message objects in memory and mirrors each list to its own private app file. The singleton reads
 * both files once, when it is constructed. The getters turn stored records into SuggestionItem
 * objects by building a JSON object and wrapping it in SearchJsonItem. Inserts, deletes and full
 * replacements rebuild the message through its builder, swap the field, and then rewrite the
 * matching file. Most public reads and writes first check PrivateModeControl.isHistorySyncEnabled
 * and do nothing, or return null, when sync is off.
 */
package com.baidu.searchbox.search;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.database.PrivateModeControl;
import com.baidu.searchbox.database.SearchJsonItem;
import com.baidu.searchbox.database.SuggestionItem;
import com.baidu.searchbox.util.PreferenceUtils2;
import com.baidu.searchbox.util.Utility;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class HisNetCacheManager {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    private static final String FREQUENT_HISTORIES_CACHE_FILE = "freqhiscachefile";
    private static final String FREQUENT_HISTORIES_NAME_PREFER = "freq_his_name_prefer_key";
    private static final String HISTORIES_CACHE_FILE = "nethiscachefile";
    private static final String TAG = "HisNetCacheManager";
    /**
     * Created lazily under the class lock in getInstance and never reset here, so one instance
     * serves the whole process.
     */
    public static HisNetCacheManager instance = null;
    /**
     * Null when no frequent cache file could be parsed, after clear, or after a replacement with
     * an empty list.
     */
    public HistoryRecords.InputDialogPresenter frequentHistories;
    /**
     * Newest entry at index 0, because addHistory always inserts at the front; null under the same
     * conditions as the frequent list.
     */
    public HistoryRecords.InputDialogPresenter histories;
    public Context mContext;

    private HisNetCacheManager(Context context) {
        // Keeps the application context rather than the caller's, since the singleton outlives any
        // single screen that asks for it.
        this.mContext = context.getApplicationContext();
        // Both cache files are read synchronously here, so the first getInstance call pays the
        // file I/O on its calling thread.
        loadCaches();
    }

    /**
     * The context matters only on the first call; later calls return the existing instance and
     * ignore the argument.
     */
    public static HisNetCacheManager getInstance(Context context) {
        HisNetCacheManager hisNetCacheManager;
        synchronized (HisNetCacheManager.class) {
            if (instance == null) {
                instance = new HisNetCacheManager(context);
            }
            hisNetCacheManager = instance;
        }
        return hisNetCacheManager;
    }

    private void loadCaches() {
        this.histories = loadHistories(this.mContext);
        this.frequentHistories = loadFrequentHistories(this.mContext);
    }

    /**
     * Returns "" when no name was ever stored and null when sync is disabled, so callers can tell
     * those two cases apart.
     */
    public String getPreferredFreqName() {
        if (PrivateModeControl.isHistorySyncEnabled()) {
            return PreferenceUtils2.getString(FREQUENT_HISTORIES_NAME_PREFER, "");
        }
        return null;
    }

    /**
     * Returns null, not an empty list, when sync is off or there are no records; records that
     * toHistoryItem cannot convert are skipped, so the result can be shorter than the record count
     * or even empty.
     */
    public List<SuggestionItem> getFrequentHistories() {
        if (!PrivateModeControl.isHistorySyncEnabled() || this.frequentHistories == null || this.frequentHistories.getRecordsCount() == 0) {
            return null;
        }
        List<SuggestionItem> list = new ArrayList<>();
        int size = this.frequentHistories.getRecordsCount();
        for (int i = 0; i < size; i++) {
            SuggestionItem item = toHistoryItem(this.frequentHistories.getRecords(i));
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Matching goes through toRecord and isSameRecord, so only type 2000 or 2016 items can match
     * anything; other types give a null record and remove nothing, though the file is still
     * rewritten.
     */
    public void deleteFrequentHistory(SuggestionItem delete) {
        if (PrivateModeControl.isHistorySyncEnabled()) {
            if (DEBUG) {
                Log.i(TAG, "delete frequent his : " + delete.getWord());
            }
            removeFrequentHistory(toRecord(delete));
            saveFrequentHistories();
        }
    }

    public List<SuggestionItem> getHistories() {
        if (!PrivateModeControl.isHistorySyncEnabled() || this.histories == null || this.histories.getRecordsCount() == 0) {
            return null;
        }
        List<SuggestionItem> list = new ArrayList<>();
        int size = this.histories.getRecordsCount();
        for (int i = 0; i < size; i++) {
            SuggestionItem item = toHistoryItem(this.histories.getRecords(i));
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Keeps items that have a thumbnail URL but no title; returns null for null or empty input and
     * an empty list when nothing matches.
     */
    public List<SuggestionItem> filterThumbWithoutExtra(List<SuggestionItem> original) {
        List<SuggestionItem> result = null;
        if (!(original == null || original.size() == 0)) {
            result = new ArrayList<>();
            int size = original.size();
            for (int i = 0; i < size; i++) {
                SuggestionItem item = original.get(i);
                if (!TextUtils.isEmpty(item.getThumbUrl()) && TextUtils.isEmpty(item.getTitle())) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    /**
     * The counterpart of filterThumbWithoutExtra: keeps items that have both a thumbnail URL and a
     * title, with the same null and empty behaviour.
     */
    public List<SuggestionItem> filterThumbWithExtra(List<SuggestionItem> original) {
        List<SuggestionItem> result = null;
        if (!(original == null || original.size() == 0)) {
            result = new ArrayList<>();
            int size = original.size();
            for (int i = 0; i < size; i++) {
                SuggestionItem item = original.get(i);
                if (!TextUtils.isEmpty(item.getThumbUrl()) && !TextUtils.isEmpty(item.getTitle())) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    public void insertHistory(String insert) {
        if (PrivateModeControl.isHistorySyncEnabled()) {
            if (DEBUG) {
                Log.i(TAG, "insert normal his : " + insert);
            }
            HistoryRecords.Record.Builder builder = HistoryRecords.Record.newBuilder();
            // Plain typed-in queries are stored as type 2000 with only a word, which is the same
            // shape toRecord produces for type 2000 items.
            builder.setType(2000);
            builder.setWord(insert);
            HistoryRecords.Record record = builder.build();
            // Skip words already in the frequent list or already at the head of the history list.
            if (!(containsFrequentHistory(record) || indexOfHistory(record) == 0)) {
                // Remove then add moves an existing entry to the front instead of duplicating it:
                // with [a, b, c], inserting c finds index 2, leaves [a, b], then gives [c, a, b].
                removeHistory(record);
                addHistory(record);
                saveHistories();
            }
        }
    }

    public void deleteHistory(SuggestionItem delete) {
        if (PrivateModeControl.isHistorySyncEnabled()) {
            if (DEBUG) {
                Log.i(TAG, "delete his : " + delete.getWord());
            }
            removeHistory(toRecord(delete));
            saveHistories();
        }
    }

    /**
     * Overwrites the whole regular list in the given order, dropping items toRecord cannot
     * convert; a null or empty list clears memory and deletes the file instead of saving.
     */
    public void replaceHistories(List<SuggestionItem> histories) {
        if (DEBUG) {
            Log.i(TAG, "coverAllCache ");
        }
        if (PrivateModeControl.isHistorySyncEnabled()) {
            if (histories == null || histories.size() == 0) {
                this.histories = null;
                deleteHistoryCache();
                return;
            }
            HistoryRecords.InputDialogPresenter.Builder builder = HistoryRecords.InputDialogPresenter.newBuilder();
            for (SuggestionItem item : histories) {
                HistoryRecords.Record record = toRecord(item);
                if (record != null) {
                    builder.addRecords(record);
                }
            }
            this.histories = builder.build();
            saveHistories();
        }
    }

    /**
     * The name is written before the empty check, but on the empty path deleteFrequentHistoryCache
     * resets it to "", so an empty replacement always leaves no name.
     */
    public void replaceFrequentHistories(String name, List<SuggestionItem> frequentHistories) {
        if (DEBUG) {
            Log.i(TAG, "coverAllCache ");
        }
        if (PrivateModeControl.isHistorySyncEnabled()) {
            PreferenceUtils2.setString(FREQUENT_HISTORIES_NAME_PREFER, TextUtils.isEmpty(name) ? "" : name);
            if (frequentHistories == null || frequentHistories.size() == 0) {
                this.frequentHistories = null;
                deleteFrequentHistoryCache();
                return;
            }
            HistoryRecords.InputDialogPresenter.Builder builder = HistoryRecords.InputDialogPresenter.newBuilder();
            for (SuggestionItem item : frequentHistories) {
                HistoryRecords.Record record = toRecord(item);
                if (record != null) {
                    builder.addRecords(record);
                }
            }
            this.frequentHistories = builder.build();
            saveFrequentHistories();
        }
    }

    /**
     * Linear scan using the same equality as isSameRecord; false when either the record or the
     * frequent list is null.
     */
    private boolean containsFrequentHistory(HistoryRecords.Record record) {
        if (!(record == null || this.frequentHistories == null)) {
            int size = this.frequentHistories.getRecordsCount();
            for (int i = 0; i < size; i++) {
                if (isSameRecord(this.frequentHistories.getRecords(i), record)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Inserts at index 0, keeping newest-first order; starts a new message when no list exists
     * yet.
     */
    private void addHistory(HistoryRecords.Record historyRecord) {
        if (historyRecord != null) {
            HistoryRecords.InputDialogPresenter.Builder builder;
            if (this.histories == null) {
                builder = HistoryRecords.InputDialogPresenter.newBuilder();
            } else {
                builder = this.histories.toBuilder();
            }
            builder.addRecords(0, historyRecord);
            this.histories = builder.build();
        }
    }

    private void removeHistory(HistoryRecords.Record historyRecord) {
        if (historyRecord != null) {
            // A non-negative index implies histories is non-null, because indexOfHistory returns
            // -1 when the list is null, so toBuilder below cannot run on a null list.
            int index = indexOfHistory(historyRecord);
            if (index >= 0) {
                HistoryRecords.InputDialogPresenter.Builder builder = this.histories.toBuilder();
                builder.removeRecords(index);
                this.histories = builder.build();
            }
        }
    }

    private void removeFrequentHistory(HistoryRecords.Record historyRecord) {
        if (historyRecord != null) {
            // Same reasoning as removeHistory: a non-negative index guarantees frequentHistories
            // is non-null.
            int index = indexOfFrequentHistory(historyRecord);
            if (index >= 0) {
                HistoryRecords.InputDialogPresenter.Builder builder = this.frequentHistories.toBuilder();
                builder.removeRecords(index);
                this.frequentHistories = builder.build();
            }
        }
    }

    /**
     * Returns the first matching position or -1; insertHistory relies on a result of 0 to mean the
     * query is already the newest entry.
     */
    private int indexOfHistory(HistoryRecords.Record record) {
        if (!(record == null || this.histories == null)) {
            int size = this.histories.getRecordsCount();
            for (int i = 0; i < size; i++) {
                if (isSameRecord(this.histories.getRecords(i), record)) {
                    return i;
                }
            }
        }
        return -1;
    }

    private int indexOfFrequentHistory(HistoryRecords.Record record) {
        if (!(record == null || this.frequentHistories == null)) {
            int size = this.frequentHistories.getRecordsCount();
            for (int i = 0; i < size; i++) {
                if (isSameRecord(this.frequentHistories.getRecords(i), record)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Records are equal when type, word and title match; icon and command are ignored, so two type
     * 2016 records with the same title but different commands count as the same. Two nulls are
     * equal, and one null is not.
     */
    private static boolean isSameRecord(HistoryRecords.Record r1, HistoryRecords.Record r2) {
        if (r1 == null || r2 == null) {
            if (!(r1 == null && r2 == null)) {
                return false;
            }
            return true;
        } else if (r1.getType() != r2.getType() || !TextUtils.equals(r1.getWord(), r2.getWord()) || !TextUtils.equals(r1.getTitle(), r2.getTitle())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Type 2000 keeps only the word; type 2016 keeps title, icon and command but no word; any
     * other type or a null item gives null. Empty strings are skipped, so those fields stay unset
     * rather than set to "".
     */
    private HistoryRecords.Record toRecord(SuggestionItem item) {
        if (item != null) {
            int type = item.getType();
            if (type == 2000) {
                HistoryRecords.Record.Builder builder = HistoryRecords.Record.newBuilder();
                builder.setType(type);
                builder.setWord(item.getWord());
                return builder.build();
            } else if (type == 2016) {
                HistoryRecords.Record.Builder builder2 = HistoryRecords.Record.newBuilder();
                builder2.setType(type);
                if (!TextUtils.isEmpty(item.getTitle())) {
                    builder2.setTitle(item.getTitle());
                }
                if (!TextUtils.isEmpty(item.getIcon())) {
                    builder2.setIcon(item.getIcon());
                }
                if (!TextUtils.isEmpty(item.getCommand())) {
                    builder2.setCommand(item.getCommand());
                }
                return builder2.build();
            }
        }
        return null;
    }

    /**
     * Builds a JSON object from the type and every non-empty field and passes it to
     * SearchJsonItem. Only types 2000 and 2016 produce an item; other types and JSON failures
     * return null, which the list getters skip.
     */
    private SuggestionItem toHistoryItem(HistoryRecords.Record record) {
        if (record != null) {
            int type = record.getType();
            JSONObject jsonItem = new JSONObject();
            try {
                jsonItem.put("type", type);
                if (!TextUtils.isEmpty(record.getWord())) {
                    jsonItem.put("word", record.getWord());
                }
                if (!TextUtils.isEmpty(record.getTitle())) {
                    jsonItem.put("title", record.getTitle());
                }
                if (!TextUtils.isEmpty(record.getIcon())) {
                    jsonItem.put("icon", record.getIcon());
                }
                if (!TextUtils.isEmpty(record.getCommand())) {
                    jsonItem.put("command", record.getCommand());
                }
                if (type == 2000 || type == 2016) {
                    SearchJsonItem item = new SearchJsonItem(jsonItem);
                    // Fall back to the word when the record carries no title.
                    if (TextUtils.isEmpty(item.getTitle())) {
                        item.setTitle(item.getWord());
                    }
                    // These tags mark the item as coming from this cache, which lets it be told
                    // apart from suggestions of other origins.
                    item.markAsHistory();
                    item.setSource("history");
                    return item;
                }
            } catch (JSONException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Writes only a non-null list that serializes to at least one byte; when the list is null
     * nothing is written and the existing file stays as it was.
     */
    private void saveHistories() {
        if (this.histories != null) {
            byte[] data = this.histories.toByteArray();
            if (data != null && data.length > 0) {
                Utility.cache(this.mContext, HISTORIES_CACHE_FILE, data, 0);
            }
        }
    }

    /**
     * Same write rule as saveHistories, applied to the frequent list and its own file.
     */
    private void saveFrequentHistories() {
        if (this.frequentHistories != null) {
            byte[] data = this.frequentHistories.toByteArray();
            if (data != null && data.length > 0) {
                Utility.cache(this.mContext, FREQUENT_HISTORIES_CACHE_FILE, data, 0);
            }
        }
    }

    /**
     * A missing file or any parse exception yields null, logged only in debug builds; the stream
     * is closed on every path. The timing is used only for the debug log.
     */
    private HistoryRecords.InputDialogPresenter loadHistories(Context context) {
        FileInputStream fis = null;
        long startTime = System.currentTimeMillis();
        HistoryRecords.InputDialogPresenter list = null;
        try {
            fis = context.openFileInput(HISTORIES_CACHE_FILE);
            list = HistoryRecords.InputDialogPresenter.parseFrom(fis);
            Utility.closeSafely(fis);
        } catch (FileNotFoundException e) {
            if (DEBUG) {
                Log.d(TAG, "Can not find history sync cache data file, message = ", e);
            }
            Utility.closeSafely(fis);
        } catch (Exception e2) {
            if (DEBUG) {
                Log.d(TAG, "Load history history sync cache data exception, message = ", e2);
            }
            Utility.closeSafely(fis);
        } catch (Throwable th) {
            Utility.closeSafely(fis);
            throw th;
        }
        long endTime = System.currentTimeMillis();
        if (DEBUG) {
            Log.i(TAG, "Load data from cache file, time = " + (endTime - startTime) + " ms");
        }
        return list;
    }

    /**
     * Mirrors loadHistories for the frequent list file, with the same null-on-failure and
     * close-on-every-path behaviour.
     */
    private HistoryRecords.InputDialogPresenter loadFrequentHistories(Context context) {
        FileInputStream fis = null;
        long startTime = System.currentTimeMillis();
        HistoryRecords.InputDialogPresenter list = null;
        try {
            fis = context.openFileInput(FREQUENT_HISTORIES_CACHE_FILE);
            list = HistoryRecords.InputDialogPresenter.parseFrom(fis);
            Utility.closeSafely(fis);
        } catch (FileNotFoundException e) {
            if (DEBUG) {
                Log.d(TAG, "Can not find frequent history sync cache data file, message = ", e);
            }
            Utility.closeSafely(fis);
        } catch (Exception e2) {
            if (DEBUG) {
                Log.d(TAG, "Load history frequent history sync cache data exception, message = ", e2);
            }
            Utility.closeSafely(fis);
        } catch (Throwable th) {
            Utility.closeSafely(fis);
            throw th;
        }
        long endTime = System.currentTimeMillis();
        if (DEBUG) {
            Log.i(TAG, "Load data from cache file, time = " + (endTime - startTime) + " ms");
        }
        return list;
    }

    /** Feed history last loaded, kept in memory only; null until set. */
    private List<SuggestionItem> feedHistories;
    /** Local (database) history last loaded, kept in memory only; null until set. */
    private List<SuggestionItem> localHistories;

    /**
     * Not gated by the sync check, unlike the cached lists; returns whatever was last set,
     * possibly null.
     */
    public List<SuggestionItem> getFeedHistory() {
        return feedHistories;
    }

    public void setFeedHistory(List<SuggestionItem> feedHistories) {
        this.feedHistories = feedHistories;
    }

    public void setLocalHistory(List<SuggestionItem> localHistories) {
        this.localHistories = localHistories;
    }

    /**
     * The local items first, then the source's cached items (net history for WEB, feed history
     * for FEED) whose query is not among them. A null local list means the last one set.
     */
    public List<SuggestionItem> mergeHistory(List<SuggestionItem> local, SuggestionSource source) {
        // Queries are collected separately so cached items can be deduplicated by query alone,
        // whatever their other fields.
        List<SuggestionItem> merged = new ArrayList<>();
        List<String> queries = new ArrayList<>();
        // An explicit local list takes precedence; otherwise the list last passed to
        // setLocalHistory is used, and with neither the merge starts empty.
        List<SuggestionItem> first = local != null ? local : localHistories;
        if (first != null) {
            for (SuggestionItem item : first) {
                merged.add(item);
                queries.add(item.getQuery());
            }
        }
        // For any source other than FEED this goes through getHistories, so it yields null, adding
        // nothing, when sync is disabled.
        List<SuggestionItem> cached = source == SuggestionSource.FEED ? feedHistories : getHistories();
        if (cached != null) {
            for (SuggestionItem item : cached) {
                // Only cached items are checked against local queries; for example, local [q1, q2]
                // and cached [q2, q3] give [q1, q2, q3]. Duplicates within either list are kept,
                // and the list lookup is linear for each cached item.
                if (!queries.contains(item.getQuery())) {
                    merged.add(item);
                }
            }
        }
        return merged;
    }

    /**
     * Runs whether or not sync is enabled, dropping both in-memory lists, both files and the
     * stored frequent-list name.
     */
    public void clear() {
        this.frequentHistories = null;
        this.histories = null;
        deleteAllCaches();
    }

    private void deleteHistoryCache() {
        Utility.deleteCache(this.mContext, HISTORIES_CACHE_FILE);
    }

    /**
     * Clears the stored name together with the file, so getPreferredFreqName returns "" once the
     * frequent list is gone.
     */
    private void deleteFrequentHistoryCache() {
        Utility.deleteCache(this.mContext, FREQUENT_HISTORIES_CACHE_FILE);
        PreferenceUtils2.setString(FREQUENT_HISTORIES_NAME_PREFER, "");
    }

    /**
     * Combines both single-file deletions and the name reset.
     */
    private void deleteAllCaches() {
        Utility.deleteCache(this.mContext, HISTORIES_CACHE_FILE);
        Utility.deleteCache(this.mContext, FREQUENT_HISTORIES_CACHE_FILE);
        PreferenceUtils2.setString(FREQUENT_HISTORIES_NAME_PREFER, "");
    }
}
