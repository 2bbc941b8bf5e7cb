/*
 * Reads and writes one profile row per account uid, mapping the columns named by the
 * UserInfoColumn constants to the fields of UserInfoData. getUserInfo reads on the caller's
 * thread. saveUserInfo first looks the uid up the same way to choose between an update and an
 * insert transaction, then runs or queues that transaction. getInstance gives one instance per
 * process.
 */
package com.baidu.searchbox.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The profile of each signed-in account as last fetched (age, gender, place, horoscope,
 * signature, vip and level), in the "account_userinfo" table of SearchBox.db, one row a uid.
 */
public final class AccountUserInfoControl extends DBControl {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    /** The columns of account_userinfo. */
    public enum UserInfoColumn {
        /**
         * Each constant's name() is used as the column name in queries, so renaming a constant
         * changes the column it reads.
         */
        uid, age, city, horoscope, province, gender, signature, vip, level
    }

    /** One account's profile; -1 marks an age or gender that is not known. */
    public static class UserInfoData {
        public String mUid;
        public int mAge = -1;
        public String mCity;
        public String mHoroscope;
        public String mProvince;
        public int mGender = -1;
        public String mSignature;
        public int mVip;
        public int mLevel;
        /**
         * getUserInfo never sets this field, so a loaded profile keeps 0 here.
         */
        public int age_group;

        /** The gender as the profile screen shows it (1 male, 0 female), or null. */
        public String getGenderText() {
            Context context = AppContextHolder.getAppContext();
            // Any value other than 1 or 0, including the -1 default, gives null.
            switch (mGender) {
                case 1:
                    return context.getString(R.string.account_user_gender_male_text);
                case 0:
                    return context.getString(R.string.account_user_gender_female_text);
                default:
                    return null;
            }
        }
    }

    private static volatile AccountUserInfoControl sInstance;

    private AccountUserInfoControl(Context context, Executor executor, SQLiteOpenHelper openHelper) {
        super(context, executor, openHelper);
    }

    public static AccountUserInfoControl getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AccountUserInfoControl.class) {
                if (sInstance == null) {
                    Context app = context.getApplicationContext();
                    Executor executor = Executors.newSingleThreadExecutor();
                    sInstance = new AccountUserInfoControl(app, executor,
                            DbOpenHelper.getInstance(app, "SearchBox.db", DB_VERSION, executor));
                }
            }
        }
        return sInstance;
    }

    /** The stored profile of the account, or null. */
    public UserInfoData getUserInfo(String uid) {
        if (uid == null) {
            return null;
        }
        Cursor c = mOpenHelper.getReadableDatabase().query("account_userinfo", null, UserInfoColumn.uid.name() + "=?",
                new String[] {uid}, null, null, null);
        try {
            // An empty result returns null; when the uid has several rows, only the first is read.
            if (!c.moveToFirst()) {
                return null;
            }
            UserInfoData data = new UserInfoData();
            // The uid is taken from the argument, not read back from the row.
            data.mUid = uid;
            data.mAge = c.getInt(c.getColumnIndexOrThrow(UserInfoColumn.age.name()));
            data.mCity = c.getString(c.getColumnIndexOrThrow(UserInfoColumn.city.name()));
            data.mHoroscope = c.getString(c.getColumnIndexOrThrow(UserInfoColumn.horoscope.name()));
            data.mProvince = c.getString(c.getColumnIndexOrThrow(UserInfoColumn.province.name()));
            data.mGender = c.getInt(c.getColumnIndexOrThrow(UserInfoColumn.gender.name()));
            data.mSignature = c.getString(c.getColumnIndexOrThrow(UserInfoColumn.signature.name()));
            data.mVip = c.getInt(c.getColumnIndexOrThrow(UserInfoColumn.vip.name()));
            data.mLevel = c.getInt(c.getColumnIndexOrThrow(UserInfoColumn.level.name()));
            return data;
        } finally {
            // Closing in finally means the early null return and any failed column lookup also
            // release the cursor.
            c.close();
        }
    }

    /** Stores the profile (replacing the account's row), queued when {@code async} is set. */
    public void saveUserInfo(UserInfoData userInfo, boolean async) {
        // Without a uid there is no row to match, so nothing is stored.
        if (userInfo == null || userInfo.mUid == null) {
            return;
        }
        // The existence check reads the table synchronously at call time even when async is set,
        // so update or insert is chosen before the queued transaction runs.
        DatabaseTransaction transaction = getUserInfo(userInfo.mUid) != null
                ? new AccountUserInfoUpdateTransaction(this, userInfo, null)
                : new AccountUserInfoInsertTransaction(this, userInfo, null);
        if (async) {
            enqueueTransaction(transaction);
        } else {
            runTransaction(transaction);
        }
    }
}
