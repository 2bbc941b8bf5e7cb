/*
 * Keeps a shared helper for the "sailor" database, created by the first getInstance call under a
 * class lock with that call's context. Later contexts are ignored, and reset drops the helper so
 * the next call creates another.
 */
package com.baidu.browser.sailor.platform.db;

import android.content.Context;

import com.baidu.browser.core.DbHelper;

public class SailorDbHelper extends DbHelper {

    public static SailorDbHelper instance;

    public SailorDbHelper(Context context) {
        super(context, "sailor");
    }

    public static SailorDbHelper getInstance(final Context context) {
        synchronized (SailorDbHelper.class) {
            if (instance == null) {
                instance = new SailorDbHelper(context);
            }
            return instance;
        }
    }

    public static void reset() {
        instance = null;
    }

}
