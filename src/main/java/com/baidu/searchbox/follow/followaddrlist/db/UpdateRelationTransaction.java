/*
 * Sets the relation column on every follow_list row whose uk matches, using a parameterized UPDATE
 * run inside a DbTransaction. Any exception is caught and turned into a false result rather than
 * thrown to the caller. Both the statement and any failure are logged only when DbControl.DEBUG is
 * on.
 */
package com.baidu.searchbox.follow.followaddrlist.db;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.follow.db.DbTransaction;
import com.baidu.searchbox.sociality.Relation;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class UpdateRelationTransaction extends DbTransaction {
    public static Interceptable $ic;
    public final DbControl dbControl;
    public final Relation relation;
    public final String uk;

    public UpdateRelationTransaction(DbControl dbControl, Relation relation, String uk) {
        this.dbControl = dbControl;
        this.relation = relation;
        this.uk = uk;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        // Titan hotfix hook
        Interceptable interceptable = $ic;
        // An installed hook that returns a result short-circuits the update with its boolean.
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(17037, this, db);
            if (result != null) {
                return result.booleanValue;
            }
        }
        try {
            String updateSql = "UPDATE follow_list SET relation=? WHERE uk=?";
            // The bind arguments fill the placeholders in order: the relation value first, then
            // uk.
            Object[] bindArgs = new Object[]{relation.getRelation(), uk};
            if (DbControl.DEBUG) {
                Log.i("Follow_DbControl", "updateRelationByUk updateSql: " + updateSql);
            }
            db.execSQL(updateSql, bindArgs);
            return true;
        } catch (Exception e) {
            if (DbControl.DEBUG) {
                Log.e("Follow_DbControl", "updateRelationByUk", e);
            }
            return false;
        }
    }

}
