/*
 * Keeps "new tip" keys in the new_tip_alert table of SearchBox.db through one shared instance,
 * which getInstance builds lazily on the database executor and the shared open helper.
 * addNewTipKey writes a key through a transaction, and hasNewTipKey and existsNewTipKeys read keys
 * back. Each lookup that reaches the query also queues removal of tips past the age cutoff, so
 * stored keys expire without a separate cleanup call. Each method first offers its call to the $ic
 * hook and returns the hook's result instead when that result is non-null.
 */
package com.baidu.searchbox.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.card.prefs.CardPrefsKeys;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.concurrent.Executor;

public class CardDBControl extends DBControl {
    public static Interceptable $ic;
    public static volatile CardDBControl instance = null;
    public static final boolean DEBUG = CardPrefsKeys.DEBUG;

    protected CardDBControl(Context context, Executor executor, SQLiteOpenHelper openHelper) {
        super(context, executor, openHelper);
    }

    /**
     * Double-checked locking on the volatile field builds the instance at most once. The
     * application context is stored rather than the caller's, so the shared instance does not keep
     * an activity or service context alive.
     */
    public static CardDBControl getInstance(Context context) {
        Interceptable interceptable = $ic;
        InterceptResult result;
        if (interceptable != null && (result = interceptable.invokeL(45466, null, context)) != null) {
            return (CardDBControl) result.objValue;
        }
        if (instance == null) {
            synchronized (CardDBControl.class) {
                if (instance == null) {
                    TaskExecutor.DbExecutor executor = TaskExecutor.getDbExecutor();
                    Context applicationContext = context.getApplicationContext();
                    instance = new CardDBControl(applicationContext, executor,
                            DBControl.DbOpenHelper.getInstance(applicationContext, "SearchBox.db", DBControl.DB_VERSION, executor));
                }
            }
        }
        return instance;
    }

    public void addNewTipKey(String key) {
        Interceptable interceptable = $ic;
        if (!(interceptable == null || interceptable.invokeL(45467, this, key) == null)) {
            return;
        }
        // An empty or null key is dropped without writing anything, and it is logged only when
        // DEBUG is set.
        if (TextUtils.isEmpty(key)) {
            if (DEBUG) {
                Log.e("Card", "the key to insert is empty");
            }
        } else {
            runTransaction(new TipAlertUpsertTransaction(this, key));
        }
    }

    public boolean hasNewTipKey(String key) {
        Interceptable interceptable = $ic;
        InterceptResult result;
        if (interceptable != null && (result = interceptable.invokeL(45468, this, key)) != null) {
            return result.booleanValue;
        }
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        // Wraps the single key as the bind argument for the query's one placeholder.
        return existsNewTipKeys(new String[]{key});
    }

    public boolean existsNewTipKeys(String[] keys) {
        Interceptable interceptable = $ic;
        InterceptResult result;
        if (interceptable != null && (result = interceptable.invokeCommon(45469, this, new Object[]{keys, null})) != null) {
            return result.booleanValue;
        }
        boolean exists = false;
        if (keys == null || keys.length == 0) {
            return false;
        }
        // The query only tests existence: any matching row makes moveToFirst succeed, and the
        // selected columns are never read.
        StringBuilder append = new StringBuilder("select * from new_tip_alert").append(" where new_tip_alert_key=?");
        Cursor cursor = null;
        try {
            cursor = this.mOpenHelper.getReadableDatabase().rawQuery(append.toString(), keys);
            if (cursor != null && cursor.moveToFirst()) {
                exists = true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
            if (DEBUG) {
                Log.d("Card", "query wrong");
            }
            exists = false;
        }
        Utility.closeSafely(cursor);
        // Expiry runs after every lookup that reaches the query, whether it matched, missed or
        // failed.
        deleteExpiredTips();
        return exists;
    }

    private void deleteExpiredTips() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(45463, this) == null) {
            // Tips older than 30 days are removed.
            runTransaction(new TipAlertDeleteTransaction(this, String.valueOf(System.currentTimeMillis() - 2592000000L)));
        }
    }
}
