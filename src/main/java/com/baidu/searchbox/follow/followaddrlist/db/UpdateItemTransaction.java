/*
 * Overwrites the follow_list row whose _id equals the held item's id with column values that
 * DbControl.toContentValues derives from the item, as the body of a DbTransaction.
 */
package com.baidu.searchbox.follow.followaddrlist.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.searchbox.follow.db.DbTransaction;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class UpdateItemTransaction extends DbTransaction {
    public static Interceptable $ic;
    public final DbControl dbControl;
    public final FollowAddrItem followItem;

    public UpdateItemTransaction(DbControl dbControl, FollowAddrItem followItem) {
        this.dbControl = dbControl;
        this.followItem = followItem;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        // Titan hotfix hook
        Interceptable interceptable = $ic;
        // A non-null result from an installed hook is returned in place of the update.
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(17039, this, db);
            if (result != null) {
                return result.booleanValue;
            }
        }
        ContentValues values = DbControl.toContentValues(dbControl, followItem);
        String updateClause = "_id=?";
        // If no row holds that id, nothing changes and nothing is inserted, yet true is still
        // returned.
        db.update("follow_list", values, updateClause, new String[]{String.valueOf(followItem.getId())});
        return true;
    }

}
