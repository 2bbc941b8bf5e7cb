/*
 * Updates one feature-set row, matched by its id column, with values built from a StatEntry, and
 * returns whether any row changed.
 */
package com.baidu.searchbox.database;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.feature.StatEntry;

public class UpdateFeatureSetTask extends DatabaseTransaction {
    public final FeatureSetBDControl control;
    public final StatEntry featureSet;
    public final FeatureSetBDControl.FeatureSetCallback callback;

    public UpdateFeatureSetTask(FeatureSetBDControl control, StatEntry fs, FeatureSetBDControl.FeatureSetCallback callback) {
        this.control = control;
        this.featureSet = fs;
        this.callback = callback;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        try {
            // A result of zero matched rows returns false without calling the callback. For
            // example, an id absent from the table gives ret 0.
            int ret = db.update("feature_set_table", FeatureSetBDControl.getContentValues(control, featureSet), FeatureSetBDControl.FeatureSetColoum.id
                    .name() + " = ? ", new String[] {
                    featureSet.getId()
            });
            if (FeatureDBControl.DEBUG) {
                Log.d(FeatureSetBDControl.TAG, "updateFeatureToDB:" + featureSet.getId() + "ret:" + ret);
            }
            return ret > 0;
        } catch (SQLException e) {
            if (FeatureDBControl.DEBUG) {
                Log.e(FeatureSetBDControl.TAG, "updateFriendInfoToDB exception:" + e);
            }
            // The callback hears only about SQL failures. A successful update is reported solely
            // through the true return value.
            if (callback != null)
                callback.onResult(false);
        }
        return false;
    }
}
