/*
 * Static helpers around search history: the history count and its version in PreferenceUtils2,
 * sync checks combining a switch with login state, and the "nohistory" setting, which holds the
 * inverse of private mode. A privateModeUpdating flag, set through setSyncing, makes
 * setPrivateMode skip its write while an update runs. updatePrivateMode hands the change to a
 * background task, and remote sync posts the inverse of private mode as the history status.
 */
package com.baidu.searchbox.database;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.BasePreferenceActivity;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.search.HistorySync;
import com.baidu.searchbox.search.SearchManager;

public final class PrivateModeControl {

    /**
     * Shared with setPrivateMode, which checks it under the same class lock that setSyncing holds
     * when writing it.
     */
    public static boolean privateModeUpdating = false;

    public static class PrivateModeResult {
        public boolean success = false;
        public boolean privateMode = false;

        public PrivateModeResult(boolean s, boolean m) {
            this.success = s;
            this.privateMode = m;
        }
    }

    public static boolean syncHistoryWithRemote(boolean privateMode, long time, boolean mistyBox) {
        return syncHistoryRemote(privateMode, time, mistyBox);
    }
    /**
     * Returns the value just assigned, that is, syncing itself.
     */
    public static synchronized boolean setSyncing(boolean syncing) {
        return PrivateModeControl.privateModeUpdating = syncing;
    }
    /**
     * A null or empty version leaves both stored values untouched. Example: count 0 or 25 stores
     * 20, count 7 stores 7.
     */
    public static void setHistoryCount(int count, String version) {
        if (!TextUtils.isEmpty(version)) {
            // Counts outside 1..20 fall back to 20
            com.baidu.searchbox.util.PreferenceUtils2.setInt("history_count",
                    (0 >= count || count > 20) ? 20 : count);
            com.baidu.searchbox.util.PreferenceUtils2.setString("history_count_version", version);
        }
    }
    public static int getHistoryCount() {
        return com.baidu.searchbox.util.PreferenceUtils2.getInt("history_count", 20);
    }
    public static String getHistoryCountVersion() {
        return com.baidu.searchbox.util.PreferenceUtils2.getString("history_count_version", "0");
    }
    /**
     * Needs the switch on (default true), a logged-in account and "nohistory" off; isSyncAllowed
     * is the same check without the last condition.
     */
    public static boolean isHistorySyncEnabled() {
        boolean histroySyncSwitch = com.baidu.searchbox.util.PreferenceUtils2.getBoolean("search_his_sync_switch", true);
        boolean loginState = BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext()).isLogin();
        boolean noHistory = BasePreferenceActivity.getBooleanSetting(AppContextHolder.getAppContext(), "nohistory", false);
        return histroySyncSwitch && loginState && !noHistory;
    }
    public static boolean isLogin() {
        return BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext()).isLogin();
    }
    public static boolean isSyncAllowed() {
        boolean histroySyncSwitch = com.baidu.searchbox.util.PreferenceUtils2.getBoolean("search_his_sync_switch", true);
        boolean loginState = BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext()).isLogin();
        return histroySyncSwitch && loginState;
    }

    public static boolean isNoHistory(Context context) {
        return BasePreferenceActivity.getBooleanSetting(context, "nohistory", false);
    }

    public static boolean isPrivateModeUpdating() {
        return privateModeUpdating;
    }

    public static boolean updatePrivateMode(Context context, boolean privateMode) {
        // Returns true as soon as the task is queued; whether the update succeeds is not reported
        // to the caller.
        TaskExecutor.execute(new PrivateModeUpdateTask(privateMode, context), "Update_Private_Mode");
        return true;
    }

    public static void setPrivateMode(Context context, boolean privateMode) {
        synchronized (PrivateModeControl.class) {
            // While an update is in progress the call does nothing; otherwise nohistory is stored
            // as the inverse of privateMode before the history state is refreshed.
            if (!isPrivateModeUpdating()) {
                BasePreferenceActivity.setBooleanSetting(context, "nohistory", !privateMode);
                SearchManager.refreshHistoryState(false);
            }
        }
    }

    private static boolean syncHistoryRemote(boolean privateMode, long time, boolean mistyBox) {
        // Private mode on posts false, meaning history is not kept.
        return HistorySync.postHistoryStatus(!privateMode, time, mistyBox);
    }

    public static void setHistoryFeedRead(boolean value) {
        BasePreferenceActivity.setBooleanSetting(AppContextHolder.getAppContext(), "history_feed_read", value);
    }

    public static boolean isHistoryFeedRead() {
        // Defaults to true when the setting was never written.
        return BasePreferenceActivity.getBooleanSetting(AppContextHolder.getAppContext(), "history_feed_read", true);
    }
}
