/*
 * Writes a list of IM members into im_member_list, one insert per non-null member, within a single
 * DbTransaction step. The five column names are resolved once from the ImMemberInfoColoum enum
 * before the loop starts. On SQLException the optional callback is told false and the step returns
 * false. On success the callback is not called here and the step returns true.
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

import java.util.List;

public class InsertMemberListTransaction extends DbTransaction {
    public static Interceptable $ic;
    public final BaiduMsgControl.MsgResultCallback callback;
    public final ImMemberDBControl memberControl;
    public final List members;

    public InsertMemberListTransaction(ImMemberDBControl memberControl, List members, BaiduMsgControl.MsgResultCallback callback) {
        this.memberControl = memberControl;
        this.members = members;
        this.callback = callback;
    }

    /**
     * The list must hold only ImBaseMember or null entries, because the loop casts each element;
     * null entries are skipped without notice. The value returned by each insert is not checked,
     * so only a thrown SQLException makes the step return false.
     */
    @Override
    protected boolean performTransaction(SQLiteDatabase database) {
        Interceptable interceptable = $ic;
        InterceptResult result;
        if (interceptable != null && (result = interceptable.invokeL(45443, this, database)) != null) {
            return result.booleanValue;
        }
        boolean success = false;
        String avatarColumn = ImMemberDBControl.ImMemberInfoColoum.avatar.name();
        String displayNameColumn = ImMemberDBControl.ImMemberInfoColoum.displayName.name();
        String remarkColumn = ImMemberDBControl.ImMemberInfoColoum.remark.name();
        String ukColumn = ImMemberDBControl.ImMemberInfoColoum.uk.name();
        String timeColumn = ImMemberDBControl.ImMemberInfoColoum.time.name();
        try {
            for (ImBaseMember member : (List<ImBaseMember>) this.members) {
                if (member != null) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(avatarColumn, member.getAvatar());
                    contentValues.put(displayNameColumn, member.getDisplayName());
                    contentValues.put(remarkColumn, member.getRemark());
                    contentValues.put(ukColumn, member.getUk());
                    contentValues.put(timeColumn, member.getTime());
                    database.insert("im_member_list", null, contentValues);
                }
            }
            if (ImMemberDBControl.DEBUG) {
                Log.d(ImMemberDBControl.TAG, "insertMemberListToDB end at:" + System.currentTimeMillis());
            }
            success = true;
        } catch (SQLException e) {
            if (ImMemberDBControl.DEBUG) {
                Log.e(ImMemberDBControl.TAG, "insertMemberListToDB exception:" + e);
            }
            // The callback may be null, and it is invoked only on this failure path.
            if (this.callback != null) {
                this.callback.onResult(false);
            }
            return success;
        }
        return success;
    }
}
