/*
 * Static front end over the LandingDiskCache singleton for storing, reading and removing landing
 * content keyed by a data string. Each method first lets the static interceptor hook answer, then
 * rejects a null context or empty data, then delegates. IOExceptions from the cache become default
 * results (false, an empty string or null), except in addStream, which reports failures by
 * throwing. Removing one entry and clearing everything also have variants that run on TaskExecutor
 * threads.
 */
package com.baidu.searchbox.feed.hybrid.download;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.IOException;
import java.io.InputStream;

public class LandingCacheUtil {
    public static Interceptable $ic = null;
    /**
     * Gates every Log call in this class, so error details are logged only when
     * FeedState.GLOBAL_DEBUG is set.
     */
    public static final boolean DEBUG = FeedState.GLOBAL_DEBUG;
    public static final String TAG = LandingCacheUtil.class.getSimpleName();

    /**
     * Records filePath as the cached value for data. The result is true when the space check
     * passes and addFileToDisk finishes without an IOException, whatever boolean addFileToDisk
     * itself returns. It is false when arguments are rejected or space is short.
     */
    public static boolean addFile(Context context, String data, String filePath) {
        InterceptResult invokeLLL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeLLL = interceptable.invokeLLL(10339, null, context, data, filePath)) == null) {
            boolean result = false;
            if (context != null && !TextUtils.isEmpty(data) && !TextUtils.isEmpty(filePath)) {
                try {
                    if (LandingDiskCache.getInstance().hasEnoughSpace()) {
                        LandingDiskCache.getInstance().addFileToDisk(data, filePath);
                        result = true;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // On a write failure the possibly partial entry for data is removed, so later
                    // reads do not pick it up.
                    removeLanding(context, data);
                    if (DEBUG) {
                        Log.e(TAG, "addFileToDisk--> Space Not enough size = " + filePath.getBytes());
                    }
                }
            }
            return result;
        }
        return invokeLLL.booleanValue;
    }

    /**
     * Copies inputStream into the cache under data. When hasEnoughSpace fails it throws a plain
     * Exception, which is not an IOException, so it skips the catch below and reaches the caller
     * unchanged. Rejected arguments return silently without writing.
     */
    public static void addStream(Context context, String data, InputStream inputStream) throws Exception {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(10328, null, context, data, inputStream) == null) {
            if (context != null && !TextUtils.isEmpty(data) && inputStream != null) {
                try {
                    if (LandingDiskCache.getInstance().hasEnoughSpace()) {
                        LandingDiskCache.getInstance().addStreamToDisk(data, inputStream);
                    } else {
                        throw new Exception("add stream to disk file space Not enough!!!");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    removeLanding(context, data);
                    if (DEBUG) {
                        Log.e(TAG, "addStreamToDiskFile--> Space Not enough");
                    }
                    // Cleanup runs first, then a new IOException replaces the original, so callers
                    // see that the write failed but not its cause.
                    throw new IOException("add stream to disk file IOException!!!");
                }
            }
        }
    }

    /**
     * Returns the cached value for data as a string, or an empty string when arguments are
     * rejected, nothing is cached or reading fails.
     */
    public static String getLandingId(Context context, String data) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeLL = interceptable.invokeLL(10330, null, context, data)) == null) {
            String result = "";
            if (context != null && !TextUtils.isEmpty(data)) {
                try {
                    result = LandingDiskCache.getInstance().getCacheFromDisk(data);
                } catch (IOException e) {
                    if (DEBUG) {
                        Log.e(TAG, "get landingId-> " + data + "->" + e);
                    }
                }
            }
            return result;
        }
        return (String) invokeLL.objValue;
    }

    /**
     * Returns an open stream over the cached value, which the caller must close, or null on
     * rejected arguments, a miss or an IOException.
     */
    public static InputStream getStream(Context context, String data) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeLL = interceptable.invokeLL(10331, null, context, data)) == null) {
            InputStream result = null;
            if (context != null && !TextUtils.isEmpty(data)) {
                try {
                    result = LandingDiskCache.getInstance().getCacheStreamFromDisk(data);
                } catch (IOException e) {
                    if (DEBUG) {
                        Log.e(TAG, "get landingId-> " + data + "->" + e);
                    }
                }
            }
            return result;
        }
        return (InputStream) invokeLL.objValue;
    }

    /**
     * Checks only whether the cache file for data exists on disk, so the answer does not depend on
     * the LRU cache having opened.
     */
    public static boolean hasLanding(Context context, String data) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeLL = interceptable.invokeLL(10332, null, context, data)) == null) {
            if (context != null && !TextUtils.isEmpty(data)) {
                return LandingDiskCache.getInstance().hasCache(data);
            }
            return false;
        }
        return invokeLL.booleanValue;
    }

    /**
     * Builds the path where the cache file for data would live; the file need not exist. The
     * result is an empty string for rejected arguments or when the landing directory is
     * unavailable.
     */
    public static String getFilePath(Context context, String data) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeLL = interceptable.invokeLL(10333, null, context, data)) == null) {
            String filePath = "";
            if (context != null && !TextUtils.isEmpty(data)) {
                String key = LandingDiskCache.toCacheKey(data);
                if (!TextUtils.isEmpty(key)) {
                    filePath = LandingDiskCache.getInstance().getCacheFilePath(key);
                }
            }
            return filePath;
        }
        return (String) invokeLL.objValue;
    }

    /**
     * Removes the LRU entry for data. Returns false on rejected arguments, when no cache is open
     * or on an IOException.
     */
    public static boolean removeLanding(Context context, String data) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeLL = interceptable.invokeLL(10334, null, context, data)) == null) {
            boolean result = false;
            if (context != null && !TextUtils.isEmpty(data)) {
                try {
                    result = LandingDiskCache.getInstance().removeCacheFromDisk(data);
                } catch (IOException e) {
                    e.printStackTrace();
                    if (DEBUG) {
                        Log.e(TAG, "remove-> failed " + e);
                    }
                }
            }
            return result;
        }
        return invokeLL.booleanValue;
    }

    /**
     * Hands the removal to a RemoveLandingTask on a TaskExecutor thread named
     * remove_landing_thread and returns at once, so the caller learns nothing of the outcome.
     */
    public static void removeLandingAsync(Context context, String data) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(10329, null, context, data) == null) {
            if (context != null && !TextUtils.isEmpty(data)) {
                TaskExecutor.execute(new RemoveLandingTask(context, data), "remove_landing_thread");
            }
        }
    }

    /**
     * Runs synchronously: every entry is deleted and the cache reopened on the calling thread,
     * with the cache lock held throughout.
     */
    public static void clearCache(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(10338, null, context) == null) {
            if (context != null) {
                LandingDiskCache.getInstance().clearDiskCache();
            }
        }
    }

    /**
     * Schedules a RemoveAllLandingTask on the remove_all_landing_thread thread; context is passed
     * on without a null check here.
     */
    public static void clearAllAsync(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(10337, null, context) == null) {
            TaskExecutor.execute(new RemoveAllLandingTask(context), "remove_all_landing_thread");
        }
    }
}
