/*
 * Updates the account_userinfo row whose uid matches the held UserInfoData, as a database
 * transaction. performTransaction writes every profile column except uid into ContentValues and
 * runs an update bound to the uid through a ? placeholder. It returns true unless an SQLException
 * is thrown; in that case the optional callback is also told false.
 */
package com.baidu.searchbox.database;

import android.content.ContentValues;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.android.common.logging.Log;

public class AccountUserInfoUpdateTransaction extends DatabaseTransaction {
    public final AccountUserInfoControl userInfoControl;

    public final AccountUserInfoControl.UserInfoData userInfo;

    public final BaiduMsgControl.MsgResultCallback callback;

    public AccountUserInfoUpdateTransaction(AccountUserInfoControl control,
            AccountUserInfoControl.UserInfoData userInfo, BaiduMsgControl.MsgResultCallback callback) {
        this.userInfoControl = control;
        this.userInfo = userInfo;
        this.callback = callback;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        final String userInfoTable = "account_userinfo";
        final String cAge = AccountUserInfoControl.UserInfoColumn.age.name();
        final String cCity = AccountUserInfoControl.UserInfoColumn.city.name();
        final String cHoroscope = AccountUserInfoControl.UserInfoColumn.horoscope.name();
        final String cProvince = AccountUserInfoControl.UserInfoColumn.province.name();
        final String cGender = AccountUserInfoControl.UserInfoColumn.gender.name();
        final String cSignature = AccountUserInfoControl.UserInfoColumn.signature.name();
        final String cVip = AccountUserInfoControl.UserInfoColumn.vip.name();
        final String cLevel = AccountUserInfoControl.UserInfoColumn.level.name();
        // Starts true, unlike the insert transaction, because only a thrown SQLException marks
        // failure.
        boolean isSuccess = true;
        try {
            ContentValues values = new ContentValues();
            values.put(cAge, userInfo.mAge);
            values.put(cCity, userInfo.mCity);
            values.put(cHoroscope, userInfo.mHoroscope);
            values.put(cProvince, userInfo.mProvince);
            values.put(cGender, userInfo.mGender);
            values.put(cSignature, userInfo.mSignature);
            values.put(cVip, userInfo.mVip);
            values.put(cLevel, userInfo.mLevel);
            // The uid is passed as a bound argument rather than spliced into the SQL. If no row
            // matches, zero rows change and the result is still true.
            db.update(userInfoTable, values, AccountUserInfoControl.UserInfoColumn.uid.name() + " = ? ", new String[] {userInfo.mUid});

            if (AccountUserInfoControl.DEBUG) {
                Log.d("AccountUserInfoControl", "insertUserInfoToDB end at:"
                        + System.currentTimeMillis());
            }
        } catch (SQLException e) {
            e.printStackTrace();
            isSuccess = false;
            // The callback is optional and is reached only when the update threw.
            if (this.callback != null) {
                this.callback.onResult(false);
            }
        }
        return isSuccess;
    }
}
