/*
 * DatabaseTransaction that writes a list of StatEntry objects into feature_set_table, one insert
 * per non-null entry, inside whatever transaction its runner has opened. Controller, list and
 * callback are fixed at construction, and all work happens in performTransaction.
 */
package com.baidu.searchbox.database;

import android.content.ContentValues;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.feature.StatEntry;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class InsertFeatureListTransaction extends DatabaseTransaction {
    public static Interceptable $ic;
    /**
     * Called with false only when an SQLException ends the loop; a successful run returns true
     * without calling it.
     */
    public final FeatureSetBDControl.FeatureSetCallback callback;
    public final FeatureSetBDControl control;
    /**
     * Raw List read as StatEntry elements; a null list throws NullPointerException from the loop,
     * which the SQLException handler does not catch.
     */
    public final List featureList;

    public InsertFeatureListTransaction(FeatureSetBDControl featureSetBDControl, List list, FeatureSetBDControl.FeatureSetCallback featureSetCallback) {
        this.control = featureSetBDControl;
        this.featureList = list;
        this.callback = featureSetCallback;
    }

    @Override // com.baidu.searchbox.database.DatabaseTransaction
    protected boolean performTransaction(SQLiteDatabase sQLiteDatabase) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(45378, this, sQLiteDatabase)) != null) {
            return invokeL.booleanValue;
        }
        // Column keys are the FeatureSetColoum constant names, so they track the enum
        // declarations.
        String idColumn = FeatureSetBDControl.FeatureSetColoum.id.name();
        String valueColumn = FeatureSetBDControl.FeatureSetColoum.value.name();
        String timeColumn = FeatureSetBDControl.FeatureSetColoum.time.name();
        try {
            for (StatEntry statEntry : (List<StatEntry>) this.featureList) {
                // Null entries are skipped instead of failing the batch.
                if (statEntry != null) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(idColumn, statEntry.getId());
                    contentValues.put(valueColumn, statEntry.getValue());
                    contentValues.put(timeColumn, Long.valueOf(statEntry.getTime()));
                    sQLiteDatabase.insert("feature_set_table", null, contentValues);
                }
            }
            if (FeatureDBControl.DEBUG) {
                Log.d(FeatureSetBDControl.TAG, "insertFeatureListToDB end at:" + System.currentTimeMillis());
            }
            return true;
        } catch (SQLException e) {
            if (FeatureDBControl.DEBUG) {
                Log.e(FeatureSetBDControl.TAG, "insertFeatureListToDB exception:" + e);
            }
            FeatureSetBDControl.FeatureSetCallback featureSetCallback = this.callback;
            if (featureSetCallback != null) {
                featureSetCallback.onResult(false);
            }
            // Returning false lets a runner such as FeatureDBControl.runTransaction skip
            // setTransactionSuccessful, so rows inserted earlier in the loop are rolled back.
            return false;
        }
    }
}
