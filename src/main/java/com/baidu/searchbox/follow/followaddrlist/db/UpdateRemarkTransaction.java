/*
 * Changes the remark on the follow_list rows with a given uk and rewrites their pinyin in the same
 * statement. It first reads the item through DbControl.getItemByUk, because the item's title is
 * needed to build the pinyin. If no item is found, nothing is written. Exceptions are swallowed
 * and reported as false, with logging gated by DbControl.DEBUG.
 */
package com.baidu.searchbox.follow.followaddrlist.db;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.follow.db.DbTransaction;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class UpdateRemarkTransaction extends DbTransaction {
    public static Interceptable $ic;
    public final DbControl dbControl;
    public final String uk;
    public final String remark;

    public UpdateRemarkTransaction(DbControl dbControl, String uk, String remark) {
        this.dbControl = dbControl;
        this.uk = uk;
        this.remark = remark;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        // Titan hotfix hook
        Interceptable interceptable = $ic;
        // A hook result, when present, replaces the rest of the method.
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(17035, this, db);
            if (result != null) {
                return result.booleanValue;
            }
        }
        try {
            FollowAddrItem item = dbControl.getItemByUk(uk);
            if (null != item) {
                // The pinyin depends on both the new remark and the stored title, which is why the
                // lookup above must succeed first.
                String pinyin = DbControl.buildPinyin(dbControl, remark, item.getTitle());
                String updateSql = "UPDATE follow_list SET remark=?,pinyin=? WHERE uk=?";
                if (DbControl.DEBUG) {
                    Log.i("Follow_DbControl", "updateRemarkByUk updateSql: " + updateSql);
                }
                db.execSQL(updateSql, new Object[]{remark, pinyin, uk});
                return true;
            }
        } catch (Exception e) {
            if (DbControl.DEBUG) {
                Log.e("Follow_DbControl", "updateRemarkByUk", e);
            }
        }
        // This is reached when the uk has no item or when the lookup or update threw.
        return false;
    }

}
