/*
 * Reacts to every account login or logout. The cached order data is cleared, and the favourites
 * table of the previous user is cleared when the uid changes. After a login it refreshes order
 * news, migrates and syncs favourites, and may pass the session to the account SDK. After a logout
 * it clears cached and local search history instead.
 */
package com.baidu.searchbox;

import android.text.TextUtils;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.account.sdk.BnerSdkManager;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.config.DefaultPrefs;
import com.baidu.searchbox.database.HistoryControl;
import com.baidu.searchbox.personalcenter.orders.data.OrderManager;
import com.baidu.searchbox.search.HisNetCacheManager;
import com.baidu.searchbox.sync.SyncManager;
import com.baidu.searchbox.sync.business.favor.db.FavorDbHelper;
import com.baidu.searchbox.sync.business.favor.db.FavorMigrator;
import com.baidu.searchbox.sync.core.SyncType;
import com.baidu.searchbox.sync.util.AccountUtils;

public class LaunchLoginStatusListener implements BoxAccountManager.AccountStatusChangedListener {
    /**
     * Starts as null, so the first call never clears a table. Each call overwrites it with the
     * current uid.
     */
    public String mUid;//uid是持久存在的，流程里排除uid变化发生FavorTable清空

    /**
     * Set once by the constructor.
     */
    public final LaunchTaskManager this$0;

    public LaunchLoginStatusListener(LaunchTaskManager launchTaskManager) {
        this.this$0 = launchTaskManager;
    }

    @Override
    public void onLoginStatusChanged(boolean oldStatus, boolean newStatus) {
        if (LaunchTaskManager.DEBUG) {
            Log.d("LaunchTaskManager", "oldStatus = " + oldStatus + ", newStatus = " + newStatus);
        }
        OrderManager.getInstance().clearCache();
        String uid = AccountUtils.getUid(AppRuntime.getAppContext());
        // Clears only when a previous uid exists and differs. Example: mUid "a" and new uid "b"
        // clears the table of "a". A new empty uid after logout also clears "a", while null to "a"
        // clears nothing.
        if (!TextUtils.equals(this.mUid, uid) && !TextUtils.isEmpty(this.mUid)) {
            FavorDbHelper.clearFavorTable(this.mUid);
        }
        this.mUid = uid;
        if (BoxAccountManagerFactory.getBoxAccountManager(AppRuntime.getAppContext()).isLogin()) {
            if (LaunchTaskManager.DEBUG) {
                Log.d("LaunchTaskManager", "OrderNews: Account login, request News");
            }
            OrderManager.getInstance().refreshNews(true);
            // Uses the uid that was just stored, so the migration targets the current account.
            FavorMigrator.getInstance().migrate(this.mUid);
            // getInstance is checked for null before use.
            if (SyncManager.getInstance() != null) {
                SyncManager.getInstance().startSync("favorite", SyncType.SYNC, null);
            }
            // The pref defaults to true, so the session is handed over unless the pref has been
            // set to false.
            if (DefaultPrefs.getInstance().getBoolean("bner_sdk_enable", true)) {
                BnerSdkManager.getInstance().setBduss(BoxAccountManagerFactory.getBoxAccountManager(AppRuntime.getAppContext()).getSession("BoxAccount_bduss"));
                return;
            }
            return;
        }
        // This is reached only when not logged in, so history is cleared on logout but kept on
        // login.
        HisNetCacheManager.getInstance(AppRuntime.getAppContext()).clear();
        HistoryControl.getInstance(AppRuntime.getAppContext()).clearHistory();
    }
}
