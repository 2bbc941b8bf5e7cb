/*
 * Stores picture cache state in one private SharedPreferences file: an album index, a last update
 * time, cache-update and preset-copied flags, and a request sign, each per id, plus one global
 * show-user-guide flag. Each per-id key is a fixed prefix followed by the caller's id, so one id
 * gets a separate entry for each kind of value. Setters write with commit, and getters return a
 * default (0, 0L, false, "" or true) when the entry is absent. Every method first passes the call
 * to the interceptor and uses its result when it is non-null.
 */
package com.baidu.searchbox.discovery.picture.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public final class PictureCachePrefs {
    // Hotfix interceptor installed by the Titan runtime.
    public static Interceptable $ic;

    /**
     * A prefix, not a full key. For example, id "s1" becomes "album_index_s1". A null id becomes
     * "album_index_null" through string concatenation.
     */
    private static final String KEY_ALBUM_INDEX = "album_index_";
    private static final String KEY_COPY_PRESET_DATA = "copy_preset_data_";
    private static final String KEY_LAST_UP_TIME = "last_update_time_";
    private static final String KEY_REQUEST_SIGN = "request_sign_";
    /**
     * This is package-private, unlike the private key prefixes, so it is visible to other classes
     * in this package.
     */
    static final String PREF_NAME = "picture_shared_prefs";
    private static final String REQUEST_KEY_CACHE_UPDATE = "cache_update_";
    /**
     * A complete key with no id suffix, so one flag covers every scene.
     */
    private static final String TYPE_SHOW_USER_GUIDE_DIALOG = "show_user_guide";

    public static void setAlbumIndex(String sceneId, Context context, int index) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLLI(5640, null, sceneId, context, index) != null) {
            return;
        }
        // The context must be non-null; dereferencing a null context throws NullPointerException
        // before the preferences null check is reached.
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        if (preferences == null) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            String key = KEY_ALBUM_INDEX + sceneId;
            editor.putInt(key, index);
            // commit writes to disk synchronously on the calling thread, and its boolean result is
            // ignored.
            editor.commit();
        }
    }

    public static void setLastUpdateTime(String sceneId, Context context, long updateTime) {
        Interceptable interceptable = $ic;
        // invokeCommon takes an Object array, so the long and the boolean are boxed here.
        if (interceptable != null && interceptable.invokeCommon(5641, null, new Object[]{sceneId, context, updateTime}) != null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        if (preferences == null) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            // With sceneId "s1" this writes "last_update_time_s1". getLastUpdateTime reads the
            // value back only when it is given the same id.
            String key = KEY_LAST_UP_TIME + sceneId;
            editor.putLong(key, updateTime);
            editor.commit();
        }
    }

    public static void setCacheUpdate(String cacheKey, Context context, boolean cacheUpdate) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(5644, null, new Object[]{cacheKey, context, cacheUpdate}) != null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        if (preferences == null) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            // The key prefix here differs from the copy-preset prefix, so both flags can be stored
            // for the same cacheKey without overwriting each other.
            String key = REQUEST_KEY_CACHE_UPDATE + cacheKey;
            editor.putBoolean(key, cacheUpdate);
            editor.commit();
        }
    }

    public static void setCopyPresetData(String cacheKey, Context context, boolean cacheUpdate) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(5643, null, new Object[]{cacheKey, context, cacheUpdate}) != null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        if (preferences == null) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            // The boolean parameter, despite its name, is stored under the copy-preset prefix, not
            // the cache-update one.
            String key = KEY_COPY_PRESET_DATA + cacheKey;
            editor.putBoolean(key, cacheUpdate);
            editor.commit();
        }
    }

    public static boolean isCopyPresetData(String cacheKey, Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(5647, null, cacheKey, context);
            if (result != null) {
                return result.booleanValue;
            }
        }
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        if (preferences == null) {
            return false;
        }
        String key = KEY_COPY_PRESET_DATA + cacheKey;
        // An id that was never set reads as false.
        return preferences.getBoolean(key, false);
    }

    public static void setRequestSign(String cacheKey, Context context, String requestKey) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLLL(5642, null, cacheKey, context, requestKey) != null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        if (preferences == null) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            String key = KEY_REQUEST_SIGN + cacheKey;
            // Passing a null requestKey to putString removes the entry, so getRequestSign then
            // returns "".
            editor.putString(key, requestKey);
            editor.commit();
        }
    }

    public static String getRequestSign(String cacheKey, Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(5648, null, cacheKey, context);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        if (preferences == null) {
            return "";
        }
        String key = KEY_REQUEST_SIGN + cacheKey;
        // An absent sign reads as "", the same value returned when preferences are unavailable.
        return preferences.getString(key, "");
    }

    /**
     * The requestSign argument is used as the same suffix that setLastUpdateTime builds from
     * sceneId. Passing a different string reads a different entry and gives 0.
     */
    public static long getLastUpdateTime(String requestSign, Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(5646, null, requestSign, context);
            if (result != null) {
                return result.longValue;
            }
        }
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        if (preferences == null) {
            return 0L;
        }
        String key = KEY_LAST_UP_TIME + requestSign;
        // 0L is returned both when no time was ever stored and when preferences are null.
        return preferences.getLong(key, 0L);
    }

    public static int getAlbumIndex(String requestSign, Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(5649, null, requestSign, context);
            if (result != null) {
                return result.intValue;
            }
        }
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        if (preferences == null) {
            return 0;
        }
        String key = KEY_ALBUM_INDEX + requestSign;
        // An unset album index reads as 0, the same as a stored index of 0.
        return preferences.getInt(key, 0);
    }

    public static boolean isShowUserGuide(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(5645, null, context);
            if (result != null) {
                return result.booleanValue;
            }
        }
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        if (preferences == null) {
            return true;
        }
        // The default is true, so the guide reads as shown until setShowUserGuide(context, false)
        // has been committed.
        return preferences.getBoolean(TYPE_SHOW_USER_GUIDE_DIALOG, true);
    }

    public static void setShowUserGuide(Context context, boolean showUserGuide) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLZ(5650, null, context, showUserGuide) != null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        if (preferences == null) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            // Unlike the other setters, this write has no id suffix, so it changes the single
            // global flag.
            editor.putBoolean(TYPE_SHOW_USER_GUIDE_DIALOG, showUserGuide);
            editor.commit();
        }
    }
}
