/*
 * Updates the remark, uk and time of the im_member_list rows whose uk matches, as a single
 * DbTransaction step, and leaves displayName untouched. It matches the member-info update without
 * the display-name column and, like it, uses member only for logging.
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

public class UpdateMemberRemarkTransaction extends DbTransaction {
    public static Interceptable $ic;
    public final ImBaseMember member;
    public final ImMemberDBControl memberControl;
    public final String remark;
    public final String time;
    public final String uk;

    /**
     * The argument order here is remark, time, uk, which differs from the info update's remark,
     * uk, time. Passing the arguments in the wrong order would match rows on the time value.
     */
    public UpdateMemberRemarkTransaction(ImMemberDBControl memberControl, String remark, String time, String uk, ImBaseMember member) {
        this.memberControl = memberControl;
        this.remark = remark;
        this.time = time;
        this.uk = uk;
        this.member = member;
    }

    /**
     * Success means only that update did not throw, however many rows matched. On failure, the
     * logging is controlled by ImMemberDBControl.isDebug() rather than the DEBUG field.
     */
    @Override
    protected boolean performTransaction(SQLiteDatabase database) {
        Interceptable interceptable = $ic;
        InterceptResult result;
        if (interceptable != null && (result = interceptable.invokeL(45447, this, database)) != null) {
            return result.booleanValue;
        }
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(ImMemberDBControl.ImMemberInfoColoum.remark.name(), this.remark);
            contentValues.put(ImMemberDBControl.ImMemberInfoColoum.uk.name(), this.uk);
            contentValues.put(ImMemberDBControl.ImMemberInfoColoum.time.name(), this.time);
            database.update("im_member_list", contentValues, ImMemberDBControl.ImMemberInfoColoum.uk.name() + " = ? ", new String[]{this.uk});
            if (ImMemberDBControl.DEBUG) {
                Log.d(ImMemberDBControl.TAG, this.member.getDisplayName().toString() + "&&" + this.member.getRemark());
            }
            return true;
        } catch (SQLException e) {
            if (ImMemberDBControl.isDebug()) {
                Log.e(ImMemberDBControl.TAG, "updateUserInfoByUkSync exception:" + e);
            }
            return false;
        }
    }
}
