/*
 * Keeps one shared preference store per signed-in account and replaces it whenever a different uid
 * is needed. getInstance creates the store lazily, using double-checked locking, for the account
 * that is current. getInstanceForUid swaps it under LOCK when the uid differs from currentUid.
 * getString and putString first resync the instance to the current account. If the caller's
 * expectedUid is not that account, they throw AccountMismatchException, so a read or write meant
 * for one account never reaches another account's store.
 */
package com.baidu.searchbox.sync.cache;

import android.text.TextUtils;

import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.common.preference.PreferenceStore;
import com.baidu.searchbox.sync.account.AccountMismatchException;
import com.baidu.searchbox.sync.util.AccountUtils;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class UserPreferences {
    public static Interceptable $ic;

    /**
     * The backing store is named from the uid, for example uid "123" gives "123_searchbox".
     */
    public PreferenceStore prefs;

    private UserPreferences(String uid) {
        prefs = new PreferenceStore(uid + "_searchbox");
    }

    public static final Object LOCK = new Object();
    /**
     * Volatile, so the unlocked null check in getInstance sees a fully built instance.
     */
    public static volatile UserPreferences instance = null;
    /**
     * The uid that instance was built for; it stays "anony" until the first instance is created.
     */
    public static String currentUid = "anony";

    public static UserPreferences getInstance() {
        final Interceptable interceptable = $ic;
        InterceptResult r;
        if (interceptable != null && (r = interceptable.invokeV(50386, null)) != null) {
            return (UserPreferences) r.objValue;
        }

        // Checked again inside the lock so that two racing callers build only one instance.
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    final String uid = AccountUtils.getUid(AppRuntime.getAppContext());
                    instance = new UserPreferences(uid);
                    currentUid = uid;
                }
            }
        }
        return instance;
    }

    public static UserPreferences getInstanceForUid(String uid) {
        final Interceptable interceptable = $ic;
        InterceptResult r;
        if (interceptable != null && (r = interceptable.invokeL(50383, null, uid)) != null) {
            return (UserPreferences) r.objValue;
        }

        final String uidTmp;
        synchronized (LOCK) {
            // A null or empty uid falls back to the account that is signed in now.
            uidTmp = TextUtils.isEmpty(uid) ? AccountUtils.getUid(AppRuntime.getAppContext()) : uid;
            // With the same uid the existing instance is kept. For example, with currentUid "a", a
            // request for "b" replaces it with a "b_searchbox" store, while callers still holding
            // the old object keep using the "a" prefs.
            if (instance == null || !TextUtils.equals(currentUid, uidTmp)) {
                instance = new UserPreferences(uidTmp);
                currentUid = uidTmp;
            }
        }
        return instance;
    }

    public String getString(String expectedUid, String key, String defVal) throws AccountMismatchException {
        final Interceptable interceptable = $ic;
        InterceptResult r;
        if (interceptable != null && (r = interceptable.invokeLLL(50384, this, expectedUid, key, defVal)) != null) {
            return (String) r.objValue;
        }

        final String uid = AccountUtils.getUid(AppRuntime.getAppContext());
        // Switches the shared instance if the account changed after it was built.
        if (!TextUtils.equals(currentUid, uid)) {
            getInstanceForUid(uid);
        }

        // The mismatch check runs after the resync, so even a failing call leaves the shared
        // instance pointing at the real account.
        if (!TextUtils.equals(uid, expectedUid)) {
            throw new AccountMismatchException(uid, expectedUid);
        }
        // Reads through getInstanceForUid rather than this.prefs, because this object may be an
        // older instance built for another uid.
        return getInstanceForUid(uid).prefs.getString(key, defVal);
    }

    public void putString(String expectedUid, String key, String value) throws AccountMismatchException {
        final Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLLL(50385, this, expectedUid, key, value) != null) {
            return;
        }

        final String uid = AccountUtils.getUid(AppRuntime.getAppContext());
        if (!TextUtils.equals(currentUid, uid)) {
            getInstanceForUid(uid);
        }
        if (!TextUtils.equals(uid, expectedUid)) {
            throw new AccountMismatchException(uid, expectedUid);
        }
        // Writes through the current account's instance for the same reason as in getString.
        getInstanceForUid(uid).prefs.putString(key, value);
    }
}
