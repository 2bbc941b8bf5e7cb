/*
 * Answers cross-app requests about this app's lock screen through ContentProvider.call, while the
 * standard query, insert, update and delete methods do nothing and return null or 0. The
 * "lock_screen_state" method reports whether the lock screen is enabled, which is what
 * ContentProviderQuery.isLockScreenOn reads from other apps. The "share_preference" method reads
 * or writes one string in the preferences returned by LockScreenPrefs.getPref(3).
 */
package com.baidu.searchbox.lockscreen.config;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;

import com.baidu.searchbox.lockscreen.LockScreenPrefs;
import com.baidu.searchbox.lockscreen.LockScreenGlobals;
import com.baidu.searchbox.lockscreen.util.LockScreenUtil;

public class LockScreenContentProvider extends ContentProvider {

    /**
     * The same authority that ContentProviderQuery drops from its list; it is computed from the
     * app context when the class loads, so LockScreenGlobals must already hold a context by then.
     */
    public static String avoidProviderAuthority = LockScreenGlobals.getAppContext().getPackageName() + ".avoid_content_provider";
    public static boolean DEBUG = LockScreenUtil.GLOBAL_DEBUG;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }

    /**
     * Returns an empty bundle for a null method or missing extras, null for an unrecognised
     * method, and otherwise a bundle holding the result.
     */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (LockScreenUtil.GLOBAL_DEBUG) {
            Log.i("avoid", "call " + method + " myPid:" + Process.myPid()
                    + " name:" + Thread.currentThread().getName()
                    + " id:" +Thread.currentThread().getId()
                    + " method:" + method);
        }
        Bundle bundle = new Bundle();
        if (method == null) {
            return bundle;
        }
        switch (method) {
            // The reply puts "lock_screen_state_on" or "lock_screen_state_off" under a key with
            // the same name as the method.
            case "lock_screen_state":
                if (LockScreenPrefs.isLockScreenEnabled(null) == true) {
                    bundle.putString("lock_screen_state", "lock_screen_state_on");
                } else {
                    bundle.putString("lock_screen_state", "lock_screen_state_off");
                }
                return bundle;
            case "share_preference":
                if (extras == null) {
                    return bundle;
                }
                // For extras {ReadWrite:"read", key:"k"}, the reply maps "k" to the stored value,
                // or to "" when none is stored. A "write" stores value under key and returns an
                // empty bundle, and any other ReadWrite value also gets an empty bundle.
                if ("read".equals(extras.getString("ReadWrite"))) {
                    if (extras != null) {
                        bundle.putString(extras.getString("key"), LockScreenPrefs.getPref(3).getString(extras.getString("key"), ""));
                    }
                    return bundle;
                }else if ("write".equals(extras.getString("ReadWrite"))) {
                    if (extras != null) {
                        LockScreenPrefs.getPref(3).putString(extras.getString("key"), extras.getString("value"));
                    }
                }
                return bundle;
            default:
                // Null rather than an empty bundle, so a caller such as ContentProviderQuery skips
                // this provider.
                return null;
        }
    }
}
