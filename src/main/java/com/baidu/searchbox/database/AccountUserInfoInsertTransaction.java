/*
 * Inserts one user-info record into the account_userinfo table as a database transaction.
 * performTransaction copies every field of the held UserInfoData, including uid, into
 * ContentValues keyed by the UserInfoColumn enum names, then inserts the row. The returned boolean
 * reports whether the insert ran without an SQLException. On that exception the optional result
 * callback is also told false; on success no callback is made here.
 */
package com.baidu.searchbox.database;

import android.content.ContentValues;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.android.common.logging.Log;

public class AccountUserInfoInsertTransaction extends DatabaseTransaction {
    public final AccountUserInfoControl userInfoControl;

    public final AccountUserInfoControl.UserInfoData userInfo;

    public final BaiduMsgControl.MsgResultCallback callback;

    public AccountUserInfoInsertTransaction(AccountUserInfoControl control,
            AccountUserInfoControl.UserInfoData userInfo, BaiduMsgControl.MsgResultCallback callback) {
        this.userInfoControl = control;
        this.userInfo = userInfo;
        this.callback = callback;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        final String userInfoTable = "account_userinfo";
        // Column keys are the enum constant names, so renaming a UserInfoColumn constant renames
        // the column written.
        final String cUid = AccountUserInfoControl.UserInfoColumn.uid.name();
        final String cAge = AccountUserInfoControl.UserInfoColumn.age.name();
        final String cCity = AccountUserInfoControl.UserInfoColumn.city.name();
        final String cHoroscope = AccountUserInfoControl.UserInfoColumn.horoscope.name();
        final String cProvince = AccountUserInfoControl.UserInfoColumn.province.name();
        final String cGender = AccountUserInfoControl.UserInfoColumn.gender.name();
        final String cSignature = AccountUserInfoControl.UserInfoColumn.signature.name();
        final String cVip = AccountUserInfoControl.UserInfoColumn.vip.name();
        final String cLevel = AccountUserInfoControl.UserInfoColumn.level.name();
        // Starts false and becomes true only after insert returns and the debug log has run.
        boolean isSuccess = false;
        try {
            ContentValues values = new ContentValues();
            values.put(cUid, userInfo.mUid);
            values.put(cAge, userInfo.mAge);
            values.put(cCity, userInfo.mCity);
            values.put(cHoroscope, userInfo.mHoroscope);
            values.put(cProvince, userInfo.mProvince);
            values.put(cGender, userInfo.mGender);
            values.put(cSignature, userInfo.mSignature);
            values.put(cVip, userInfo.mVip);
            values.put(cLevel, userInfo.mLevel);
            // SQLiteDatabase.insert reports failure by returning -1 rather than throwing, so a
            // failed insert that throws nothing still yields true here.
            db.insert(userInfoTable, null, values);

            if (AccountUserInfoControl.DEBUG) {
                Log.d("AccountUserInfoControl", "insertUserInfoToDB end at:"
                        + System.currentTimeMillis());
            }
            isSuccess = true;
        } catch (SQLException e) {
            e.printStackTrace();
            isSuccess = false;
            // The callback is optional and is only invoked on the failure path.
            if (this.callback != null) {
                this.callback.onResult(false);
            }
        }
        return isSuccess;
    }
}
