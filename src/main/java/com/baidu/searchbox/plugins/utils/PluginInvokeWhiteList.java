/*
 * Holds the plugin invocation whitelist as a JSON string in a lazily created singleton.
 * getWhiteList serves the in-memory copy, otherwise the cached file, otherwise the bundled preset
 * asset. saveWhiteList replaces the cached file. A preset version stored in DefaultPrefs and
 * compared with INVOKE_PRESET_VERSION_NUM decides whether a cache written under an older preset is
 * deleted. Changes to the list also reset PluginAccessChecker.
 */
package com.baidu.searchbox.plugins.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.util.StreamUtils;
import com.baidu.searchbox.config.DefaultPrefs;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.IOException;
import java.io.InputStream;

public class PluginInvokeWhiteList {
    public static Interceptable $ic;
    public static boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    private static final String INVOKE_PRESET_VERSION_KEY = "invoke_preset_ver";
    /**
     * A cache stamped with a lower stored version is dropped by checkPresetVersion.
     * markPresetVersion writes the literal 4, so the two values must change together.
     */
    private static final int INVOKE_PRESET_VERSION_NUM = 4;
    private static final String PLUGIN_INFO_CACHE_FILE_NAME = "plugin_invoke_whitelist.json";
    private static final String TAG = "PluginInvokeWhiteList";
    /**
     * volatile is needed so the double-checked locking in getInstance never hands out a half-built
     * instance.
     */
    public static volatile PluginInvokeWhiteList instance = null;
    /**
     * Becomes false only after a stale cache has been deleted. While the stored version is already
     * current, the check runs again on every getWhiteList call.
     */
    public static boolean presetChecked = true;
    /**
     * Null or empty means the next getWhiteList reloads from the cache file or the preset.
     */
    public String mWhiteList;

    public static PluginInvokeWhiteList getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(36189, null);
            if (invokeV != null) {
                return (PluginInvokeWhiteList) invokeV.objValue;
            }
        }
        if (instance == null) {
            synchronized (PluginInvokeWhiteList.class) {
                if (instance == null) {
                    instance = new PluginInvokeWhiteList();
                }
            }
        }
        return instance;
    }

    private PluginInvokeWhiteList() {
    }

    /**
     * Memory state is cleared and the file written under the lock that getWhiteList takes, so the
     * next read reloads the new file. The preset version is stamped so checkPresetVersion won't
     * delete the new file. PluginAccessChecker is reset outside that lock, as its reads take its
     * own lock before this one.
     */
    public void saveWhiteList(Context context, String jsonData) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(36188, this, context, jsonData) == null) {
            if (DEBUG) {
                Log.d(TAG, "save white list data to cache. data = " + jsonData);
            }
            synchronized (this) {
                this.mWhiteList = null;
                markPresetVersion();
                Utility.cache(context, PLUGIN_INFO_CACHE_FILE_NAME, jsonData, 0);
            }
            PluginAccessChecker.reset();
        }
    }

    /**
     * Runs inside getWhiteList's lock through checkPresetVersion.
     */
    private void resetWhiteList() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(36191, this) == null) {
            this.mWhiteList = null;
            PluginAccessChecker.reset();
        }
    }

    /**
     * A missing key reads as 0. For example, a stored 3 is below 4, so the cache file is deleted
     * and memory is cleared. The next lookup then finds no file and loads the preset, which stamps
     * version 4.
     */
    private void checkPresetVersion(Context context) {
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeL(36192, this, context) == null) && presetChecked) {
            int pluginInvokerPresetVersion = DefaultPrefs.getInstance().getInt(INVOKE_PRESET_VERSION_KEY, 0);
            if (DEBUG) {
                Log.d(TAG, "cache preset data version = " + pluginInvokerPresetVersion);
            }
            if (INVOKE_PRESET_VERSION_NUM > pluginInvokerPresetVersion) {
                if (DEBUG) {
                    Log.d(TAG, "plugin invoker preset data update.");
                }
                Utility.deleteCache(context, PLUGIN_INFO_CACHE_FILE_NAME);
                resetWhiteList();
                presetChecked = false;
            }
        }
    }

    private void markPresetVersion() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(36190, this) == null) {
            DefaultPrefs.getInstance().putInt(INVOKE_PRESET_VERSION_KEY, 4);
        }
    }

    /**
     * The version check comes before the memory check so that a stale in-memory copy is cleared
     * before it could be returned.
     */
    public synchronized String getWhiteList(Context context) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(36193, this, context)) != null) {
            return (String) invokeL.objValue;
        }
        checkPresetVersion(context);
        if (!TextUtils.isEmpty(this.mWhiteList)) {
            return this.mWhiteList;
        }
        if (!Utility.isCacheFileExist(context, PLUGIN_INFO_CACHE_FILE_NAME)) {
            if (DEBUG) {
                Log.d(TAG, "get preset data.");
            }
            // Stamping the current version here keeps later checks from deleting a cache file
            // saved afterwards.
            markPresetVersion();
            this.mWhiteList = loadPresetWhiteList();
        } else {
            if (DEBUG) {
                Log.d(TAG, "get cache data.");
            }
            this.mWhiteList = Utility.readCacheData(context, PLUGIN_INFO_CACHE_FILE_NAME);
        }
        if (DEBUG) {
            Log.d(TAG, "getWhiteList = " + this.mWhiteList);
        }
        return this.mWhiteList;
    }

    /**
     * Returns null when the asset cannot be opened or read. mWhiteList then stays empty, so the
     * next getWhiteList tries again.
     */
    private String loadPresetWhiteList() {
        Interceptable interceptable = $ic;
        String data = null;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(36194, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        InputStream istream = null;
        try {
            istream = AppContextHolder.getAppContext().getAssets().open("preset/plugin/plugin_invoke_whitelist.json");
            data = StreamUtils.streamToString(istream);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Throwable th) {
            if (istream != null) {
                try {
                    istream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            throw th;
        }
        if (istream != null) {
            try {
                istream.close();
            } catch (IOException e3) {
                e3.printStackTrace();
            }
        }
        return data;
    }
}
