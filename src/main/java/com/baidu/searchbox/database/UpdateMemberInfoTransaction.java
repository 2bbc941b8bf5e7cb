/*
 * Updates the remark, uk, time and display name of the im_member_list rows whose uk equals the
 * given uk, as a single DbTransaction step. The values written come from the constructor's
 * separate string arguments. The member object is used only for the DEBUG log line.
 */
package com.baidu.searchbox.database;

import android.content.ContentValues;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.account.im.ImBaseMember;
import com.baidu.searchbox.follow.db.DbTransaction;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class UpdateMemberInfoTransaction extends DbTransaction {
    public static Interceptable $ic;
    public final ImBaseMember member;
    public final ImMemberDBControl memberControl;
    public final String remark;
    public final String time;
    public final String uk;
    public final String displayName;

    public UpdateMemberInfoTransaction(ImMemberDBControl memberControl, String remark, String uk, String time, String displayName, ImBaseMember member) {
        this.memberControl = memberControl;
        this.remark = remark;
        this.uk = uk;
        this.time = time;
        this.displayName = displayName;
        this.member = member;
    }

    /**
     * Returns true whenever update does not throw, even if no row matched the uk; an SQLException
     * is logged under DEBUG and returns false. uk is written back with the same value it is
     * matched on, so the key column stays unchanged. Under DEBUG the log line dereferences member
     * and its display name, so both must be non-null.
     */
    @Override
    protected boolean performTransaction(SQLiteDatabase database) {
        Interceptable interceptable = $ic;
        InterceptResult result;
        if (interceptable != null && (result = interceptable.invokeL(45445, this, database)) != null) {
            return result.booleanValue;
        }
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(ImMemberDBControl.ImMemberInfoColoum.remark.name(), this.remark);
            contentValues.put(ImMemberDBControl.ImMemberInfoColoum.uk.name(), this.uk);
            contentValues.put(ImMemberDBControl.ImMemberInfoColoum.time.name(), this.time);
            contentValues.put(ImMemberDBControl.ImMemberInfoColoum.displayName.name(), this.displayName);
            database.update("im_member_list", contentValues, ImMemberDBControl.ImMemberInfoColoum.uk.name() + " = ? ", new String[]{this.uk});
            if (ImMemberDBControl.DEBUG) {
                Log.d(ImMemberDBControl.TAG, this.member.getDisplayName().toString() + "&&" + this.member.getRemark());
            }
            return true;
        } catch (SQLException e) {
            if (ImMemberDBControl.DEBUG) {
                Log.e(ImMemberDBControl.TAG, "updateUserInfoByUkSync exception:" + e);
            }
            return false;
        }
    }
}
