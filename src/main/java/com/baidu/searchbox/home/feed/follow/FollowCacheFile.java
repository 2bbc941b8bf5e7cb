/*
 * Stores a follow-list cache string in an app-private file and reads it back, and also reads a
 * separate item-sign file. Each method first passes the call to the static $ic hook and runs its
 * own body only when the hook is null or returns null. Both sides convert with the platform
 * default charset.
 */
package com.baidu.searchbox.home.feed.follow;

import android.content.Context;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.FileInputStream;
import java.io.FileOutputStream;

public class FollowCacheFile {
    public static Interceptable $ic = null;
    public static final String FILE_NAME = "userfollow.cache";
    public static final String ITEMSIGN_FILE_NAME = "userfollow.cache.itemsign";

    public static void writeFollowCache(Context context, String data) {
        FileOutputStream fo = null;
        Interceptable interceptable = $ic;
        // The write runs only when $ic is null or its invokeL returns null, so a non-null hook
        // result skips the write.
        if (interceptable == null || interceptable.invokeLL(19337, null, context, data) == null) {
            try {
                // Mode 0 is Context.MODE_PRIVATE, so each call replaces the whole previous cache
                // instead of appending.
                fo = context.openFileOutput(FILE_NAME, 0);
                fo.write(data.getBytes());
                fo.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fo != null) {
                    try {
                        fo.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    public static String readFollowCache(Context context) {
        FileInputStream fi = null;
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        // A non-null hook result short-circuits the file read, and its objValue is returned as the
        // string.
        if (interceptable != null && (invokeL = interceptable.invokeL(19338, (Object) null, context)) != null) {
            return (String) invokeL.objValue;
        }
        String data = null;
        try {
            fi = context.openFileInput(FILE_NAME);
            // The buffer is sized from available() and filled by a single read, so an existing
            // empty file yields "" rather than null.
            byte[] buf = new byte[fi.available()];
            fi.read(buf);
            data = new String(buf);
            fi.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fi != null) {
                try {
                    fi.close();
                } catch (Exception ignored) {
                }
            }
        }
        // Null here means the file could not be opened or read, and callers must handle it.
        return data;
    }

    public static String readFollowItemSign(Context context) {
        FileInputStream fi = null;
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(19339, (Object) null, context)) != null) {
            return (String) invokeL.objValue;
        }
        String data = null;
        try {
            // Same read-all logic as readFollowCache, but against the item-sign file.
            fi = context.openFileInput(ITEMSIGN_FILE_NAME);
            byte[] buf = new byte[fi.available()];
            fi.read(buf);
            data = new String(buf);
            fi.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fi != null) {
                try {
                    fi.close();
                } catch (Exception ignored) {
                }
            }
        }
        return data;
    }
}
