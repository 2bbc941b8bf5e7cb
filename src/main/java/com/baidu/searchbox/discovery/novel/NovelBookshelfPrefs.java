/*
 * Keeps one instance tied to the application context and uses the default shared preferences to
 * store when the novel bookshelf was last refreshed. getInstance creates the instance on its first
 * call under double-checked locking, and saveRefreshTime writes the current time under
 * refreshTimeKey.
 */
package com.baidu.searchbox.discovery.novel;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public final class NovelBookshelfPrefs {
    public static Interceptable $ic;
    /**
     * volatile so the double-checked lock in getInstance publishes a fully built instance.
     */
    public static volatile NovelBookshelfPrefs instance;
    /**
     * Static, but assigned in the private constructor, so it stays null until the first
     * getInstance call.
     */
    public static SharedPreferences.Editor mEditor;
    public static SharedPreferences mSp;
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG & true;
    public static String refreshTimeKey = "key_refresh_novel_bookshelf_time";
    public Context mContext;

    public static NovelBookshelfPrefs getInstance(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(48557, null, context);
            if (result != null) {
                return (NovelBookshelfPrefs) result.objValue;
            }
        }
        // Later calls return the first instance, and their context argument is ignored.
        if (instance == null) {
            synchronized (NovelBookshelfPrefs.class) {
                if (instance == null) {
                    instance = new NovelBookshelfPrefs(context);
                }
            }
        }
        return instance;
    }

    private NovelBookshelfPrefs(Context context) {
        // The application context is kept so the instance does not hold on to an activity.
        mContext = context.getApplicationContext();
        mSp = PreferenceManager.getDefaultSharedPreferences(mContext);
        mEditor = mSp.edit();
    }

    public void saveRefreshTime() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(48556, this) == null) {
            long timeStamp = System.currentTimeMillis();
            mEditor.putLong(refreshTimeKey, timeStamp);
            // commit writes synchronously on the calling thread and returns only when the write is
            // done.
            mEditor.commit();
        }
    }
}
