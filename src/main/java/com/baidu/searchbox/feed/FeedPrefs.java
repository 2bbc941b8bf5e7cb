/*
 * Routes typed preference reads, writes and removals to one of two stores: a feed-private store
 * named "com.baidu.searchbox.feed.pref" and the app-wide DefaultPrefs store. The plain methods and
 * removeFeedPref go through getFeedPrefs, which passes 0 to selectPrefStore. The "Shared" methods
 * and removeSharedPref pass 1 and so reach DefaultPrefs. The feed store is created once, on first
 * use, through a nested holder class.
 */
package com.baidu.searchbox.feed;

import com.baidu.searchbox.common.preference.PreferenceStore;
import com.baidu.searchbox.config.DefaultPrefs;

public final class FeedPrefs {
    /**
     * Private store bound to the preference file name given to the super constructor; only the
     * holder below constructs it.
     */
    private static class FeedPrefStore extends PreferenceStore {
        private FeedPrefStore() {
            super("com.baidu.searchbox.feed.pref");
        }

        public static FeedPrefStore getInstance() {
            return PrefStoreHolder.getInstance();
        }
    }

    private static final class PrefStoreHolder {
        /**
         * Built when PrefStoreHolder is first initialized, which happens on the first getInstance
         * call; JVM class initialization makes that happen once even with concurrent callers.
         */
        public static final FeedPrefStore instance = new FeedPrefStore();

        private PrefStoreHolder() {
        }

        public static FeedPrefStore getInstance() {
            return instance;
        }
    }

    public static void putString(String prefKey, String value) {
        getFeedPrefs().putString(prefKey, value);
    }

    public static String getString(String prefKey, String defVal) {
        return getFeedPrefs().getString(prefKey, defVal);
    }

    public static void putBoolean(String prefKey, boolean value) {
        getFeedPrefs().putBoolean(prefKey, value);
    }

    public static boolean getBoolean(String prefKey, boolean defVal) {
        return getFeedPrefs().getBoolean(prefKey, defVal);
    }

    public static void putInt(String prefKey, int value) {
        getFeedPrefs().putInt(prefKey, value);
    }

    public static int getInt(String prefKey, int defVal) {
        return getFeedPrefs().getInt(prefKey, defVal);
    }

    public static void putLong(String prefKey, long value) {
        getFeedPrefs().putLong(prefKey, value);
    }

    public static long getLong(String prefKey, long defVal) {
        return getFeedPrefs().getLong(prefKey, defVal);
    }

    public static void removeFeedPref(String prefKey) {
        getFeedPrefs().remove(prefKey);
    }

    public static void removeSharedPref(String prefKey) {
        selectPrefStore(1).remove(prefKey);
    }

    /**
     * Checks the feed store only, so a key written with putSharedString or another shared setter
     * is not seen here.
     */
    public static boolean containsKey(String key) {
        return getFeedPrefs().contains(key);
    }

    public static void putSharedString(String prefKey, String value) {
        selectPrefStore(1).putString(prefKey, value);
    }

    public static String getSharedString(String prefKey, String defVal) {
        return selectPrefStore(1).getString(prefKey, defVal);
    }

    public static void putSharedBoolean(String prefKey, boolean value) {
        selectPrefStore(1).putBoolean(prefKey, value);
    }

    public static boolean getSharedBoolean(String prefKey, boolean defVal) {
        return selectPrefStore(1).getBoolean(prefKey, defVal);
    }

    public static void putSharedInt(String prefKey, int value) {
        selectPrefStore(1).putInt(prefKey, value);
    }

    public static int getSharedInt(String prefKey, int defVal) {
        return selectPrefStore(1).getInt(prefKey, defVal);
    }

    public static void putSharedLong(String prefKey, long value) {
        selectPrefStore(1).putLong(prefKey, value);
    }

    public static long getSharedLong(String prefKey, long defVal) {
        return selectPrefStore(1).getLong(prefKey, defVal);
    }

    /**
     * Every non-shared accessor goes through here, so moving feed keys to another store means
     * changing only this argument.
     */
    private static PreferenceStore getFeedPrefs() {
        return selectPrefStore(0);
    }

    /**
     * 1 selects the shared default preferences, any other value the feed preferences.
     */
    private static PreferenceStore selectPrefStore(int pref) {
        // Example: selectPrefStore(0) and selectPrefStore(2) both give the feed store, and only
        // selectPrefStore(1) gives DefaultPrefs.
        return pref != 1 ? FeedPrefStore.getInstance() : DefaultPrefs.getInstance();
    }
}
