/*
 * Deletes the follow_list row whose _id equals the held item's id, as the body of a DbTransaction;
 * the database handle comes from performTransaction's caller.
 */
package com.baidu.searchbox.follow.followaddrlist.db;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.searchbox.follow.db.DbTransaction;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class DeleteItemTransaction extends DbTransaction {
    public static Interceptable $ic;
    public final DbControl dbControl;
    public final FollowAddrItem followItem;

    public DeleteItemTransaction(DbControl dbControl, FollowAddrItem followItem) {
        this.dbControl = dbControl;
        this.followItem = followItem;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        // Titan hotfix hook
        Interceptable interceptable = $ic;
        // When a hook is installed and gives back a result, its boolean is returned and no row is
        // deleted.
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(17041, this, db);
            if (result != null) {
                return result.booleanValue;
            }
        }
        String whereClause = "_id=?";
        db.delete("follow_list", whereClause, new String[]{String.valueOf(followItem.getId())});
        // Reports success whether or not any row matched the id.
        return true;
    }

}
